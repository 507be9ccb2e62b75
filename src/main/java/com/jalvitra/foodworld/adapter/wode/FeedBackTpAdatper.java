/*
 * Shows feedback or review images as square cells whose side is the width passed to the
 * constructor, and draws an empty-string entry as the add-image tile with its delete button
 * hidden. When a comment bean is attached, replaceData and remove both rewrite its img field as a
 * JSON array of the current paths, or as an empty string when no paths remain. Delete taps reach
 * the adapter's child-click listener through the iv_delete id.
 */
package com.jalvitra.foodworld.adapter.wode;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.ui.wode.order.OrderCommentActivity;
import com.jalvitra.foodworld.util.GlideApp;

import java.util.Collection;
import java.util.List;

/**
 * @description  用户反馈图片适配器(有删除、添加事件处理)
 */

public class FeedBackTpAdatper extends BaseQuickAdapter<String, FeedBackTpAdatper.MokuaiViewHolder> {
     int averagewidth;

     /**
      * Optional; while it is null, list changes are not mirrored into any img field, so it has to
      * be set before replaceData for the first list to be recorded.
      */
     OrderCommentActivity.CommentBean commentBean;

     public void setCommentBean(OrderCommentActivity.CommentBean commentBean) {
          this.commentBean = commentBean;
     }

     public FeedBackTpAdatper(int w) {
          super(R.layout.item_feed_back_tp);
          this.averagewidth = w;
     }

     @Override
     public void replaceData(Collection<? extends String> data) {
          super.replaceData(data);
          if (commentBean != null) {
               if (data.size() == 0) {
                    commentBean.img = "";
               } else {
                    // Gson writes the collection as a JSON string array, e.g. the paths a.jpg and
                    // b.jpg become ["a.jpg","b.jpg"].
                    commentBean.img = new Gson().toJson(data);
               }
          }

     }

     @Override
     public void remove(int position) {
          // The item is removed first, so getData below already lacks it when img is rebuilt.
          super.remove(position);
          List<String> data = getData();
          if (commentBean != null) {
               if (data.size() == 0) {
                    commentBean.img = "";
               } else {
                    commentBean.img = new Gson().toJson(data);
               }
          }
     }

     @Override
     protected void convert(MokuaiViewHolder holder, final String s) {
          ImageView im_photo = holder.getView(R.id.tp);
          if (TextUtils.isEmpty(s)) {
               GlideApp.with(mContext)
                       .load(R.mipmap.icon_feed_back_selecte)
                       .into(im_photo);
               // setGone with false removes the delete button from layout, so the add tile cannot
               // be deleted; true below shows it again for a reused view.
               holder.setGone(R.id.iv_delete, false);
          } else {
               GlideApp.with(mContext)
                       .load(s)
                       .into(im_photo);
               holder.setGone(R.id.iv_delete, true);
          }
          holder.addOnClickListener(R.id.iv_delete);

     }

     /**
      * Inner class so its constructor can read averagewidth; it runs once per created view, not
      * per bind, fixing both width and height to that value.
      */
     class MokuaiViewHolder extends BaseViewHolder {

          public MokuaiViewHolder(View view) {
               super(view);
               ViewGroup.LayoutParams lp = itemView.getLayoutParams();
               lp.width = averagewidth;
               lp.height = averagewidth;
               itemView.setLayoutParams(lp);
          }
     }
}
