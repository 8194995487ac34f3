/*
 * Abstract list screen that builds a ListView inside a SmartRefreshLayout, with optional top,
 * bottom, header and footer views chosen by subclass layout ids. init wires the views, creates the
 * private adapter and then calls initData. Subclasses then feed rows through setData or addData,
 * which also switch the page status between empty and filled. Pull-to-refresh and load-more call
 * the abstract onRefresh and onLoadMore, and finishRefreshing stops both indicators. Each row is
 * drawn by an ItemHolder from createItemHolder, or from createHolder when more than one row type
 * is declared.
 */
package com.zalredor.leyu.base.list;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalredor.leyu.R;
import com.zalredor.leyu.base.mvp.BaseMvpActivity;
import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.util.AppContextUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListActivity<P extends BasePresenter> extends BaseMvpActivity<P> implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Null until init runs, so before then setData, addData and updateEmptyState do nothing and
     * getItems returns null.
     */
    private ActivityListAdapter listAdapter;
    private SmartRefreshLayout refreshLayout;

    private void setupRefresh() {
        // 下拉刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                BaseListActivity.this.onRefresh();
            }
        });

        // 加载更多监听
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                BaseListActivity.this.onLoadMore();
            }
        });

        // Both gestures start disabled; a subclass must call setRefreshState to turn them on.
        setRefreshState(4);

    }

    private boolean hasAdapter() {
        return (listAdapter != null);
    }

    protected abstract void onLoadMore();

    protected abstract void onRefresh();

    //初始化header
    protected void initHeader(View header) {

    }

    //初始化footer
    protected void initFooter(View footer) {

    }

    //初始化底部
    protected void initBottom(View bottom) {

    }

    /**
     * Appends to the adapter's current list in place, so if setData stored a caller's list, that
     * list itself grows.
     */
    protected void addData(List data) {
        if (hasAdapter()) {
            listAdapter.addItems(data);
            updateEmptyState();
        }
    }

    public void finishRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * 4 disables both gestures, 3 enables both, 1 enables only refresh, 2 only load-more, and any
     * other value disables both; before init the call is ignored.
     */
    public void setRefreshState(int state) {
        if (refreshLayout == null) return;

        if (state == 4) {
            refreshLayout.setEnableLoadmore(false);
            refreshLayout.setEnableRefresh(false);
        } else {
            if (state == 3 || state == 1) {
                refreshLayout.setEnableRefresh(true);
            } else {
                refreshLayout.setEnableRefresh(false);
            }

            if (state == 3 || state == 2) {
                refreshLayout.setEnableLoadmore(true);
            } else {
                refreshLayout.setEnableLoadmore(false);
            }
        }
    }

    /**
     * Keeps the given list reference rather than a copy, so later addData calls and getItems work
     * on that same list.
     */
    protected void setData(List data) {
        if (hasAdapter()) {
            listAdapter.setItems(data);
            updateEmptyState();
        }
    }

    /**
     * Returns the adapter's live list, not a copy, or null before init.
     */
    protected List getItems() {
        return hasAdapter() ? listAdapter.items : null;
    }

    protected abstract void initData(Bundle bundle);

    protected void onPrepareList() {

    }

    protected int getItemTypeCount() {
        return 1;
    }

    protected int getItemType(int position) {
        return 0;
    }

    protected abstract ItemHolder createItemHolder();

    /**
     * Called only when getItemTypeCount is not 1; the default null means a subclass declaring
     * several types must override it.
     */
    protected ItemHolder createHolder(int type) {
        return null;
    }



    @Override
    protected int getContentLayout() {
        return R.layout.base_list_activity;
    }
    protected int getTopLayoutId(){

        return 0;
    }
    protected int getBottomLayoutId(){
        return 0;
    }
    protected int getHeaderLayoutId(){
        return 0;
    }

    protected int getFooterLayoutId(){
        return 0;
    }


    /**
     * Order matters here. refreshLayout is found before setupRefresh uses it. Header and footer
     * are added before setAdapter, as older ListView versions require. initData runs last so that
     * its setData calls reach an existing adapter.
     */
    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
        LinearLayout tops = rootView.findViewById(R.id.ll_top);
        LinearLayout bottoms = rootView.findViewById(R.id.ll_bottom);
        // Top and bottom views go in at index 0, ahead of anything already in those containers.
        if(getTopLayoutId()!=0)
            tops.addView(AppContextUtils.inflateLayout(getTopLayoutId()),0);
        if(getBottomLayoutId()!=0){
            View bottom=AppContextUtils.inflateLayout(getBottomLayoutId());
            initBottom(bottom);
            bottoms.addView(bottom,0);
        }




        ListView listView = rootView.findViewById(R.id.list_view);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);

        setupRefresh();
        // 头布局
        if(getHeaderLayoutId()!=0){
            View header=AppContextUtils.inflateLayout(getHeaderLayoutId());
            initHeader(header);
            listView.addHeaderView(header);
        }
        // 尾布局
        if(getFooterLayoutId()!=0){
            View footer=AppContextUtils.inflateLayout(getFooterLayoutId());
            initFooter(footer);
            listView.addFooterView(footer);
        }
        // 初始化其他数据
        onPrepareList();
        listAdapter = new ActivityListAdapter();
        listView.setAdapter(listAdapter);
        initData(savedInstanceState);
    }

    /**
     * position counts ListView header views, so with one header the data index is position minus
     * one.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        return false;
    }



    // 根据列表是否为空切换页面状态
    protected void updateEmptyState() {
        // The adapter is notified first, then the status changes only across 65283. For example,
        // setData of an empty list while at 65283 gives 65282, and a later addData of two rows
        // gives 65283; any other status with an empty list is left as it is.
        if (hasAdapter()) {
            listAdapter.notifyDataSetChanged();
            int status = getPageStatus();
            if (status == 65283 && getItems().isEmpty()) {
                setPageStatus(65282);
            } else if (status != 65283 && !getItems().isEmpty()) {
                setPageStatus(65283);
            }
        }
    }

    /**
     * Adapter over one raw list that delegates row types and holders to the outer activity's
     * hooks.
     */
    private class ActivityListAdapter extends BaseAdapter {
        private List items;

        public ActivityListAdapter() {
            items = new ArrayList();
        }

        private void setItems(List items) {
            this.items = items;
        }

        private void addItems(List items) {
            this.items.addAll(items);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Positions past the end give null, e.g. with three items, position 3.
            return (position > getCount() - 1) ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return getItemType(position);
        }

        @Override
        public int getViewTypeCount() {
            return getItemTypeCount();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder holder = null;
            // A holder is created only for a fresh view and stored as its tag; recycled views
            // reuse the holder in their tag.
            if (convertView == null) {
                if (getViewTypeCount() != 1) {
                    // ListView recycles views per type, so getItemType must return values from 0
                    // to getItemTypeCount minus one.
                    int type = getItemViewType(position);
                    holder = createHolder(type);
                } else {
                    holder = createItemHolder();
                }
                convertView = AppContextUtils.inflateLayout(holder.getItemLayout());
                holder.init(convertView);
                convertView.setTag(holder);
            }
            holder = (holder == null) ? (ItemHolder) convertView.getTag() : holder;
            Object item = items.get(position);
            // 绑定数据到列表项
            holder.bindData(item);
            return convertView;
        }
    }
}
