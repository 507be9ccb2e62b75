package com.jalvitra.foodworld.bean.shouye;

import java.util.List;

/**
 * Content of the home page (data of index/index/homePage): banners, notices, categories,
 * recommended zones, promotions and products.
 */
public class ShouyeBean {

    private List<BannerBean> banner;
    private List<NoticeBean> notice;
    private List<HomeCategoryBean> category;
    private List<RecommendCategoryBean> recommend_category;
    private List<PromotionListBean> promotion_list;
    private List<ProductListBean> product_list;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<NoticeBean> getNotice() {
        return notice;
    }

    public List<HomeCategoryBean> getCategory() {
        return category;
    }

    public List<RecommendCategoryBean> getRecommend_category() {
        return recommend_category;
    }

    public List<PromotionListBean> getPromotion_list() {
        return promotion_list;
    }

    public List<ProductListBean> getProduct_list() {
        return product_list;
    }

    /**
     * A banner image; p_id, when set, is the product it opens.
     */
    public static class BannerBean {

        private int id;
        private String img;
        private int p_id;

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public int getP_id() {
            return p_id;
        }
    }

    /**
     * A notice title; its id opens the notice text (index/index/noticeDetail).
     */
    public static class NoticeBean {

        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
