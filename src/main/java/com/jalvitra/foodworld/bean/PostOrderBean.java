package com.jalvitra.foodworld.bean;

import java.util.List;

/**
 * Checkout preview (data of index/order/orderDetail and index/order/cartDetail): the goods, the
 * delivery options, the default address, the pickup station and the amounts as strings. s_integral
 * points deduct q_total; is_beijing 2 shows the free-shipping hint with freight_ex still to buy;
 * dispatching is the platform delivery fee and freight the express fee.
 */
public class PostOrderBean {

    private List<ProductBean> product;
    private List<PeisongTypeBean> peisong_type;
    private AddressBean address;
    private StorageRoomBean storage_room;
    private String s_integral;
    private String q_total;
    private int is_beijing;
    private String price;
    private String freight;
    private String dispatching;
    private String freight_ex;
    private String totals;

    public List<ProductBean> getProduct() {
        return product;
    }

    public List<PeisongTypeBean> getPeisong_type() {
        return peisong_type;
    }

    public AddressBean getAddress() {
        return address;
    }

    public StorageRoomBean getStorage_room() {
        return storage_room;
    }

    public String getS_integral() {
        return s_integral;
    }

    public String getQ_total() {
        return q_total;
    }

    public int getIs_beijing() {
        return is_beijing;
    }

    public String getPrice() {
        return price;
    }

    public String getFreight() {
        return freight;
    }

    public String getDispatching() {
        return dispatching;
    }

    public String getFreight_ex() {
        return freight_ex;
    }

    public String getTotals() {
        return totals;
    }

    /**
     * One line of goods. p_price_ladder, when not empty, is the tier price shown instead of
     * p_price; c_id is the cart line (0 for a direct purchase).
     */
    public static class ProductBean {

        private String p_img;
        private String p_name;
        private String p_price_ladder;
        private String p_price;
        private String sku;
        private int p_num;
        private int c_id;

        public String getP_img() {
            return p_img;
        }

        public String getP_name() {
            return p_name;
        }

        public String getP_price_ladder() {
            return p_price_ladder;
        }

        public String getP_price() {
            return p_price;
        }

        public String getSku() {
            return sku;
        }

        public int getP_num() {
            return p_num;
        }

        public void setP_num(int p_num) {
            this.p_num = p_num;
        }

        public int getC_id() {
            return c_id;
        }
    }

    /**
     * A delivery option: its name (站点自提, 平台配送, 物流配送 or 快递发货), its id sent back as
     * peisong_type, and is_check 1 when chosen.
     */
    public static class PeisongTypeBean {

        private String type;
        private int is_check;
        private int id;

        public String getType() {
            return type;
        }

        public int getIs_check() {
            return is_check;
        }

        public void setIs_check(int is_check) {
            this.is_check = is_check;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * The pickup station for 站点自提.
     */
    public static class StorageRoomBean {

        private String name;
        private String phone;
        private String address;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }
    }
}
