/*
 * Shows one promotion as a page: a title, up to five product thumbnails with prices, and a tap
 * that opens the promotion's detail screen. newInstance stores the promotion in the arguments
 * bundle, onCreate reads it back into promotionListBean, and initView lays out the product slots
 * from it. A null promotion, a null product list and an empty product list all get the same
 * placeholder layout. setImageSize fills one slot. The view fields are assigned by the matching
 * binding class and can be used only while it is bound.
 */
package com.jalvitra.foodworld.ui.shouye;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.shouye.ProductListBean;
import com.jalvitra.foodworld.bean.shouye.PromotionListBean;
import com.jalvitra.foodworld.ui.base.BaseFragment;
import com.jalvitra.foodworld.util.GlideApp;

import java.util.List;

public class ShouyeViewPagerFragment extends BaseFragment {

    /**
     * Container for the whole page; taps on it are routed to onClick.
     */
    @BindView(R.id.ll_item)
    LinearLayout llItem;
    @BindView(R.id.rv)
    RecyclerView rv;

    @Override
    public int getResourceId() {
        // Layout inflated for the page; the binding class requires every id bound in this class to
        // exist in it, or binding fails.
        return R.layout.item_shouye_jin_ri_xin_pin;
    }

    /**
     * Promotion shown by this page; null when the fragment was created without arguments, in which
     * case the title is empty and taps do nothing.
     */
    PromotionListBean promotionListBean;

    /**
     * Use this instead of the constructor so the promotion travels in the arguments bundle under
     * the key "param1", which the framework keeps across fragment recreation and onCreate reads
     * back.
     */
    public static ShouyeViewPagerFragment newInstance(PromotionListBean bean) {
        ShouyeViewPagerFragment fragment = new ShouyeViewPagerFragment();
        Bundle args = new Bundle();
        args.putParcelable("param1", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was not created through newInstance;
        // promotionListBean then stays null.
        if (getArguments() != null) {
            promotionListBean = getArguments().getParcelable("param1");
        }
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(promotionListBean == null ? "" : promotionListBean.getName());
        ProductListBean productListBean;
        // Only a promotion with at least one product takes this branch; null promotion, null list
        // and empty list all fall through to the placeholder branch below.
        if (promotionListBean != null && promotionListBean.getProduct_list() != null && promotionListBean.getProduct_list().size() > 0) {
            // Show at most the first five products, each image sized to a fifth of the available width
            List<ProductListBean> list = promotionListBean.getProduct_list();
            WindowManager wm = mActivity.getWindowManager();
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            // Available width is the screen width minus the layout_dimen_172 dimension and a
            // further 60 pixels; for example, a 1080-pixel screen with the dimension resolving to
            // 300 pixels gives 1080 - 300 - 60 = 720.
            int width = metrics.widthPixels - getResources().getDimensionPixelSize(R.dimen.layout_dimen_172) - 60;
            // Math.min(6, 5) is always 5, so each slot is one fifth of the width; in the example
            // above unit = 720 / 5 = 144 pixels, used as both image width and height.
            int unit = width / Math.min(6, 5);
            // Every slot is hidden first so that only those filled by the loop show; setImageSize
            // switches a slot back to VISIBLE.
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
            ll3.setVisibility(View.GONE);
            ll4.setVisibility(View.GONE);
            ll5.setVisibility(View.GONE);
            ll6.setVisibility(View.GONE);
            // List index i fills slot i + 1, so a list of three products fills slots 1 to 3 and
            // leaves the rest gone.
            for (int i = 0; i < Math.min(5, list.size()); i++) {
                productListBean = list.get(i);
                switch (i) {
                    case 0:
                        setImageSize(ll1, iv1, tvDesc1, unit, productListBean);
                        break;
                    case 1:
                        setImageSize(ll2, iv2, tvDesc2, unit, productListBean);
                        break;
                    case 2:
                        setImageSize(ll3, iv3, tvDesc3, unit, productListBean);
                        break;
                    case 3:
                        setImageSize(ll4, iv4, tvDesc4, unit, productListBean);
                        break;
                    case 4:
                        setImageSize(ll5, iv5, tvDesc5, unit, productListBean);
                        break;
                    case 5:
                        setImageSize(ll6, iv6, tvDesc6, unit, productListBean);
                        break;
                    default:
                        break;
                }
            }
        } else {
            WindowManager wm = mActivity.getWindowManager();
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels - getResources().getDimensionPixelSize(R.dimen.layout_dimen_172) - 60;
            int unit = width / Math.min(6, 5);
            // INVISIBLE, unlike GONE, keeps the first slot's space in the layout, and sizing its
            // image to unit gives the empty page the same row height as a page with products.
            ll1.setVisibility(View.INVISIBLE);
            LinearLayout.LayoutParams lp;
            lp = (LinearLayout.LayoutParams) iv1.getLayoutParams();
            lp.width = unit;
            lp.height = unit;
            iv1.setLayoutParams(lp);
            ll2.setVisibility(View.GONE);
            ll3.setVisibility(View.GONE);
            ll4.setVisibility(View.GONE);
            ll5.setVisibility(View.GONE);
            ll6.setVisibility(View.GONE);
        }
    }

    /**
     * Makes one slot visible, sizes its image to a unit-by-unit square, loads the product image
     * with Glide and shows the old price after the yuan sign. The cast requires the image's parent
     * to be a LinearLayout, or a ClassCastException is thrown.
     */
    private void setImageSize(LinearLayout ll, ImageView iv, TextView tvDesc, int unit, ProductListBean productListBean) {
        ll.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams lp;
        lp = (LinearLayout.LayoutParams) iv.getLayoutParams();
        lp.width = unit;
        lp.height = unit;
        iv.setLayoutParams(lp);
        // Loading is asynchronous and tied to the activity's lifecycle through
        // GlideApp.with(mActivity).
        GlideApp.with(mActivity).load(productListBean.getP_img()).into(iv);
        tvDesc.setText("￥" + productListBean.getP_oldprice());
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.ll_3)
    LinearLayout ll3;
    @BindView(R.id.ll_4)
    LinearLayout ll4;
    @BindView(R.id.ll_5)
    LinearLayout ll5;
    @BindView(R.id.ll_6)
    LinearLayout ll6;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.iv_4)
    ImageView iv4;
    @BindView(R.id.iv_5)
    ImageView iv5;
    @BindView(R.id.iv_6)
    ImageView iv6;
    @BindView(R.id.tv_desc1)
    TextView tvDesc1;
    @BindView(R.id.tv_desc2)
    TextView tvDesc2;
    @BindView(R.id.tv_desc3)
    TextView tvDesc3;
    @BindView(R.id.tv_desc4)
    TextView tvDesc4;
    @BindView(R.id.tv_desc5)
    TextView tvDesc5;
    @BindView(R.id.tv_desc6)
    TextView tvDesc6;

    @OnClick({R.id.ll_item})
    public void onClick(View view) {
        // ll_item is the only id registered for this handler, so other ids fall through with no
        // action.
        switch (view.getId()) {
            case R.id.ll_item:
                // Without a promotion there is nothing to open.
                if (promotionListBean == null) {
                    return;
                }
                Intent intent = new Intent(mActivity, CuxiaoActivity.class);
                // The promotion id goes to the next screen under the extra key "id".
                intent.putExtra("id", promotionListBean.getId());
                startActivity(intent);
                break;
        }
    }
}
