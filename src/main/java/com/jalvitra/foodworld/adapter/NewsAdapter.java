/*
 * Shows each message entry as a row of the item_news layout, filling its title and content text
 * views from the bean's title and message; nothing else is bound.
 */
package com.jalvitra.foodworld.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.NewsListBean;

/**
 *
 * 消息
 *
 */
public class NewsAdapter extends BaseQuickAdapter<NewsListBean, BaseViewHolder> {
    public NewsAdapter() {
        super(R.layout.item_news);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListBean item) {
        helper.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_content,item.getMessage());
    }
}
