// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.entity.MultiItemEntity),
// which is not served by the registry. Written from this app's callers only.
package com.chad.library.adapter.base.entity;

/**
 * A row that chooses its own view type; BaseMultiItemQuickAdapter maps the type to a layout.
 */
public interface MultiItemEntity {
    int getItemType();
}
