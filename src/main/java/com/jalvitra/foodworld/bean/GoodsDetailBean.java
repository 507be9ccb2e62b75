/*
 * Plain data holder for one product's detail. Top-level fields have getters only, except
 * is_collection, whose setter lets callers change the collected state in place. The nested types
 * follow the response's nesting: CommentListBean holds the sample comment, and SkuBean holds the
 * specification title, its choices and the SKU rows, each row with its own LadderBean tiers.
 * Choices and rows are linked only through symbol strings, and each choice also carries its own
 * mutable selection flag.
 */
package com.jalvitra.foodworld.bean;

import java.util.List;

/**
 * Product detail (data of index/product/productDetail). p_imgs is a list here, unlike
 * ProductListBean's; is_collection is 1 for not collected and 2 for collected; p_storage_mode is
 * 1 常温, 2 冷藏, 3 冷冻. comment_list is one sample comment, not a list, and like sku may be null.
 */
public class GoodsDetailBean {

    /**
     * Product id. sku_id identifies a single SKU row instead.
     */
    private int id;
    private String p_name;
    private int p_sales;
    private String p_img;
    private List<String> p_imgs;
    private String p_video;
    private String p_video_img;
    private String p_html;
    /**
     * If the value is missing, the field keeps Java's default 0, which is neither of the two
     * codes.
     */
    private int is_collection;
    /**
     * Count of all comments, while comment_list carries only one of them.
     */
    private int comment_num;
    private CommentListBean comment_list;
    private SkuBean sku;
    private String p_brand;
    private String p_leibie;
    private String p_isjinkou;
    private String p_yuanchan;
    private String p_codes;
    private String p_shelf_life;
    private String p_name_of_factory;
    /**
     * As with is_collection, a missing value leaves 0, which is outside the three codes.
     */
    private int p_storage_mode;
    private String p_garde;
    private String p_baozhuang;
    private String p_shengchan;
    private String p_shoumai;
    private String p_techan;
    private String p_ingredient_list;
    private String p_weight;
    private String p_production_license;
    private String p_huohao;

    public int getId() {
        return id;
    }

    public String getP_name() {
        return p_name;
    }

    public int getP_sales() {
        return p_sales;
    }

    public String getP_img() {
        return p_img;
    }

    public List<String> getP_imgs() {
        return p_imgs;
    }

    public String getP_video() {
        return p_video;
    }

    public String getP_video_img() {
        return p_video_img;
    }

    public String getP_html() {
        return p_html;
    }

    public int getIs_collection() {
        return is_collection;
    }

    /**
     * The only top-level setter, so a caller can switch between 1 and 2 locally without reloading
     * the detail.
     */
    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public int getComment_num() {
        return comment_num;
    }

    public CommentListBean getComment_list() {
        return comment_list;
    }

    public SkuBean getSku() {
        return sku;
    }

    public String getP_brand() {
        return p_brand;
    }

    public String getP_leibie() {
        return p_leibie;
    }

    public String getP_isjinkou() {
        return p_isjinkou;
    }

    public String getP_yuanchan() {
        return p_yuanchan;
    }

    public String getP_codes() {
        return p_codes;
    }

    public String getP_shelf_life() {
        return p_shelf_life;
    }

    public String getP_name_of_factory() {
        return p_name_of_factory;
    }

    public int getP_storage_mode() {
        return p_storage_mode;
    }

    public String getP_garde() {
        return p_garde;
    }

    public String getP_baozhuang() {
        return p_baozhuang;
    }

    public String getP_shengchan() {
        return p_shengchan;
    }

    public String getP_shoumai() {
        return p_shoumai;
    }

    public String getP_techan() {
        return p_techan;
    }

    public String getP_ingredient_list() {
        return p_ingredient_list;
    }

    public String getP_weight() {
        return p_weight;
    }

    public String getP_production_license() {
        return p_production_license;
    }

    public String getP_huohao() {
        return p_huohao;
    }

    /**
     * The sample comment: the author's avatar and nickname, the star rating, the text and its
     * image URLs.
     */
    public static class CommentListBean {

        private String m_thumb;
        private String m_nickname;
        /**
         * Rating kept as a float, so fractional values pass through unrounded.
         */
        private float star;
        private String comment;
        private List<String> img;

        public String getM_thumb() {
            return m_thumb;
        }

        public String getM_nickname() {
            return m_nickname;
        }

        public float getStar() {
            return star;
        }

        public String getComment() {
            return comment;
        }

        public List<String> getImg() {
            return img;
        }
    }

    /**
     * The one specification dimension (sku_key), its values (sku_value) and the SKUs (sku_data).
     */
    public static class SkuBean {

        private SkuKeyBean sku_key;
        private List<SkuValueBean> sku_value;
        /**
         * Held separately from sku_value. Only the symbol text links a row to a choice, and the
         * caller does that lookup.
         */
        private List<SkuDataBean> sku_data;

        public SkuKeyBean getSku_key() {
            return sku_key;
        }

        public List<SkuValueBean> getSku_value() {
            return sku_value;
        }

        public List<SkuDataBean> getSku_data() {
            return sku_data;
        }

        /**
         * The title of the specification, e.g. "规格".
         */
        public static class SkuKeyBean {

            private String attr_name;

            public String getAttr_name() {
                return attr_name;
            }
        }

        /**
         * One choice: its text, its symbol (found inside a SKU's attr_symbol_path) and whether it
         * is selected.
         */
        public static class SkuValueBean {

            private String attr_value;
            private String symbol;
            /**
             * Selection state lives on the bean, so the chosen value stays in this object for as
             * long as the object lives.
             */
            private boolean is_checked;

            public String getAttr_value() {
                return attr_value;
            }

            public String getSymbol() {
                return symbol;
            }

            public boolean isIs_checked() {
                return is_checked;
            }

            /**
             * Does not clear the other values; keeping at most one choice checked is up to the
             * caller.
             */
            public void setIs_checked(boolean is_checked) {
                this.is_checked = is_checked;
            }
        }

        /**
         * One SKU: the symbols it stands for, its base price, stock, id and wholesale price tiers.
         */
        public static class SkuDataBean {

            private String attr_symbol_path;
            /**
             * Base price as a String; parse it before comparing or adding, e.g. "12.50" to 12.5.
             */
            private String price;
            /**
             * Stock of this SKU alone, not of the whole product.
             */
            private int stock;
            private int sku_id;
            /**
             * Tiers stay in the order received; this class picks no tier for a quantity itself.
             */
            private List<LadderBean> ladder;

            public String getAttr_symbol_path() {
                return attr_symbol_path;
            }

            public String getPrice() {
                return price;
            }

            public int getStock() {
                return stock;
            }

            public int getSku_id() {
                return sku_id;
            }

            public List<LadderBean> getLadder() {
                return ladder;
            }

            /**
             * A wholesale tier: the unit price from num pieces on.
             */
            public static class LadderBean {

                /**
                 * Lower bound of the tier; e.g. num 10 with price "8.50" means 8.50 per piece for
                 * 10 or more pieces.
                 */
                private int num;
                /**
                 * A String like SkuDataBean.price, so it needs the same parsing.
                 */
                private String price;

                public int getNum() {
                    return num;
                }

                public String getPrice() {
                    return price;
                }
            }
        }
    }
}
