/*
 * Per-row view contract: gives a layout id, caches views in init, fills them in bindData, and has
 * an optional refreshItem hook.
 */
package com.zalredor.leyu.base.list;

import android.view.View;

/**
 * Description: 列表的itemHolder
 */

public abstract class ItemHolder<T> {
    // 条目所渲染布局
    public abstract int getItemLayout();
    // 初始化条目
    public abstract void init(View convertView);
    // 绑定数据
    public abstract void bindData(T itemData);

    public void refreshItem(int refreshState,int position){

    }

}
