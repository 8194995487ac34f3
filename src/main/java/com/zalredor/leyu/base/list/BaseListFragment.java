/*
 * Fragment version of the list screen: init places an optional top view, header and footer around
 * a ListView in a SmartRefreshLayout, creates the public adapter and then calls initData.
 * Subclasses load rows with setData or addData, which redraw the list and switch the page status
 * between empty and filled. They drive the gestures through setRefreshState, onRefresh, onLoadMore
 * and finishRefreshing. The adapter also carries an int state that, on every bind, it passes with
 * the row position to ItemHolder.refreshItem.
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
import com.zalredor.leyu.base.mvp.BaseMvpFragment;
import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.util.AppContextUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment<P extends BasePresenter> extends BaseMvpFragment<P> implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Null until init and readable from outside; the helpers here check it before use.
     */
    public FragmentListAdapter adapter;
    private SmartRefreshLayout refreshLayout;

    protected abstract void onRefresh();

    protected abstract void onLoadMore();


    protected void initTop(View top) {
    }

    protected void initHeader(View header) {
    }

    protected void initFooter(View footer) {

    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener((new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                BaseListFragment.this.onRefresh();
            }
        }));
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                BaseListFragment.this.onLoadMore();
            }
        });
        // Both gestures start off until a subclass calls setRefreshState.
        this.setRefreshState(4);
    }

    /**
     * Stores the given list itself, so later addData calls append into that same list and getItems
     * returns it.
     */
    protected void setData(List data) {
        if (this.hasAdapter()) {
            this.adapter.setItems(data);
            this.updateEmptyState();
        }

    }

    protected void addData(List data) {
        if (this.hasAdapter()) {
            this.adapter.addItems(data);
            this.updateEmptyState();
        }

    }

    protected List getItems() {
        return this.hasAdapter() ? this.adapter.items : null;
    }

    /**
     * 4 disables both gestures, 3 enables both, 1 only refresh, 2 only load-more, any other value
     * disables both; it uses refreshLayout directly, so call it only after init.
     */
    public void setRefreshState(int state) {
        if (state == 4) {
            this.refreshLayout.setEnableLoadmore(false);
            this.refreshLayout.setEnableRefresh(false);
        } else {
            if (state != 3 && state != 1) {
                this.refreshLayout.setEnableRefresh(false);
            } else {
                this.refreshLayout.setEnableRefresh(true);
            }

            if (state != 3 && state != 2) {
                this.refreshLayout.setEnableLoadmore(false);
            } else {
                this.refreshLayout.setEnableLoadmore(true);
            }
        }

    }

    public void finishRefreshing() {
        if (this.refreshLayout != null) {
            this.refreshLayout.finishRefresh();
            this.refreshLayout.finishLoadmore();
        }

    }

    protected abstract void initData(Bundle bundle);

    protected int getItemTypeCount() {
        return 1;
    }

    protected int getItemType(int position) {
        return 0;
    }

    protected abstract ItemHolder createItemHolder();

    protected ItemHolder createHolder(int type) {
        return null;
    }


    @Override
    protected int getContentLayout() {
        return R.layout.base_list_fragment;
    }

    protected int getTopLayoutId() {
        return 0;
    }

    protected int getHeaderLayoutId() {
        return 0;
    }

    protected int getFooterLayoutId() {
        return 0;
    }

    /**
     * refreshLayout is found before setupRefresh uses it, the header and footer are added before
     * setAdapter, and initData runs last so its setData calls reach the new adapter.
     */
    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
        LinearLayout ll = rootView.findViewById(R.id.ll_root);
        if (this.getTopLayoutId() != 0) {
            View top = AppContextUtils.inflateLayout(this.getTopLayoutId());
            this.initTop(top);
            ll.addView(top, 0);
        }
        ListView listView = rootView.findViewById(R.id.list_view);
        this.refreshLayout = rootView.findViewById(R.id.refresh_layout);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        this.setupRefresh();
        if (this.getHeaderLayoutId() != 0) {
            View header = AppContextUtils.inflateLayout(this.getHeaderLayoutId());
            this.initHeader(header);
            listView.addHeaderView(header);
        }
        if (this.getFooterLayoutId() != 0) {
            View footer = AppContextUtils.inflateLayout(this.getFooterLayoutId());
            this.initFooter(footer);
            listView.addFooterView(footer);
        }

        this.adapter = new FragmentListAdapter();
        listView.setAdapter(this.adapter);
        this.initData(savedInstanceState);
    }

    /**
     * Redraws the rows, for example after setAdapterState, without touching the page status.
     */
    public void notifyDataChanged() {
        if (this.hasAdapter()) {
            this.adapter.notifyDataSetChanged();
        }

    }

    /**
     * Only stores the value; rows pick it up the next time they are bound, such as after
     * notifyDataChanged.
     */
    public void setAdapterState(int state) {
        if (this.hasAdapter()) {
            this.adapter.setState(state);
        }

    }

    // 根据列表是否为空切换页面状态
    protected void updateEmptyState() {
        // After notifying the adapter, status 65283 with an empty list becomes 65282, and any
        // other status with rows becomes 65283; every other case stays unchanged.
        if (this.hasAdapter()) {
            this.adapter.notifyDataSetChanged();
            int status = this.getPageStatus();
            if (status == 65283 && this.getItems().isEmpty()) {
                this.setPageStatus(65282);
            } else if (status != 65283 && !this.getItems().isEmpty()) {
                this.setPageStatus(65283);
            }
        }

    }

    private boolean hasAdapter() {
        return this.adapter != null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    public class FragmentListAdapter extends BaseAdapter {
        private List items = new ArrayList();
        /**
         * Stays -1 until setAdapterState and is passed unchanged to every holder's refreshItem.
         */
        public int state = -1;

        private void setState(int state) {
            this.state = state;
        }

        private void setItems(List items) {
            this.items = items;
        }

        private void addItems(List items) {
            this.items.addAll(items);
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int position) {
            // Positions past the end give null, e.g. with two items, position 2.
            return position > this.getCount() - 1 ? null : this.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return BaseListFragment.this.getItemType(position);
        }

        @Override
        public int getViewTypeCount() {
            return BaseListFragment.this.getItemTypeCount();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder holder = null;
            // A holder is made only for a fresh view and kept in its tag; with several types,
            // createHolder must be overridden or holder stays null here.
            if (convertView == null) {
                int curLayout;
                if (this.getViewTypeCount() != 1) {
                    curLayout = this.getItemViewType(position);
                    holder = BaseListFragment.this.createHolder(curLayout);
                } else {
                    holder = BaseListFragment.this.createItemHolder();
                }

                convertView = AppContextUtils.inflateLayout(holder.getItemLayout());
                holder.init(convertView);
                convertView.setTag(holder);
            }

            holder = (holder == null) ? (ItemHolder) convertView.getTag() : holder;
            Object item = this.items.get(position);
            holder.bindData(item);
            // Runs after bindData, so refreshItem sees a view already filled with the row's data.
            holder.refreshItem(this.state, position);
            return convertView;
        }
    }
}
