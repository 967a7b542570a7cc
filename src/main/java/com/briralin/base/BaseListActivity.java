/*
 * Paged list screen built on a pull-to-refresh RecyclerView that works in both directions: pulling
 * down reloads page 1 and pulling up appends the next page. getData adds size and page parameters
 * to the subclass request and issues a GET. The callback can cache the raw JSON, then parses it by
 * reflection into a holder whose data object has last and content fields, and feeds the adapter.
 * getData and the callback share the page counter, the isClear flag and isLastPage.
 */
package com.briralin.base;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.briralin.base.data.DBManager;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.http.TypeUtils;
import com.briralin.base.utils.LogUtils;
import com.briralin.base.widget.recyclerview.PullToRefreshRecyclerView;
import com.briralin.widget.RecycleViewDivider;
import com.briralin.base.widget.recyclerview.WrapLinearLayoutManager;
import com.briralin.base.widget.recyclerview.internal.PullToRefreshBase;

import java.lang.reflect.Field;
import java.util.List;

public abstract class BaseListActivity<T> extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<RelativeLayout> {

    /**
     * Last page requested. It starts at 0, so the first getData(false) asks for page 1.
     */
    private int page;
    private PullToRefreshRecyclerView pullToRefreshRecyclerView;
    private RecyclerView recyclerView;
    public BaseListAdapter<T, ?> adapter;
    /**
     * Starts true, so a pull-up before any successful load fetches nothing.
     */
    private boolean isLastPage = true;
    private boolean isAutoLoad = true;
    /**
     * Mode of the request in flight, read by the callback to choose between replacing and
     * appending.
     */
    private boolean isClear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subclass layout must contain a view with id pulltoRefreshRecyclerView.
        pullToRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.pulltoRefreshRecyclerView);
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshRecyclerView.setOnRefreshListener(this);
        recyclerView = pullToRefreshRecyclerView.getRecyclerView();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(getLayoutManager());
        recyclerView.addItemDecoration(new RecycleViewDivider(this, 0, getDividerHeight(), getDividerColor()));
        adapter = getAdapter();
        recyclerView.setAdapter(adapter);

        if (isAutoLoad) {
            getData(false);
        }
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return new WrapLinearLayoutManager(context);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public PullToRefreshRecyclerView getPullToRefreshRecyclerView() {
        return pullToRefreshRecyclerView;
    }

    public int getDividerHeight() {
        return 2;
    }

    public int getDividerColor() {
        return ContextCompat.getColor(this, R.color.background);
    }

    public abstract BaseListAdapter<T, ?> getAdapter();

    public void getData(boolean isClear) {
        this.isClear = isClear;
        // Example: after pages 1 and 2 have loaded, page is 2; getData(false) requests 3, and
        // getData(true) resets to 1.
        page = isClear ? 1 : page + 1;
        RequestParams params = getRequestParams();
        // A null request skips the network call but still ends the refresh indicator.
        if (params != null) {
            params.addParamter("size", "10");
            params.addParamter("page", page + "");
            HttpUtils.getInstance().get(params, callBack);
        } else {
            refreshComplete();
        }
    }

    public abstract RequestParams getRequestParams();

    private CommonCallback<T> callBack = new CommonCallback<T>() {

        @Override
        public void onSuccess(T response, String responseStr) {
            Object bean = null;
            try {
                // -1 means no caching; any other value stores the raw response in DBManager under
                // that cache type.
                if (-1 != getCacheType()) {
                    DBManager.getInstance().saveOrUpdateJsonCache(getCacheType(), responseStr);
                }
                bean = TypeUtils.getResponseBean(responseStr, BaseListActivity.this);
                if (bean != null) {
                    // Expects the parsed bean's superclass to declare a public data field, and
                    // that object to have public last and content fields. Any exception here or in
                    // caching is caught, and the adapter is left as it was.
                    T data = (T) bean.getClass().getSuperclass().getField("data").get(bean);
                    Class dClass = data.getClass();
                    Field isLastPageField = dClass.getField("last");
                    isLastPage = (boolean) isLastPageField.get(data);
                    Field listField = dClass.getField("content");
                    adapter.addAll((List<T>) listField.get(data), isClear);
                }
            } catch (Exception e) {
            }
            if (bean != null) {
                try {
                    // Runs whenever parsing produced a bean, even if the reflective step above
                    // failed; its exceptions are logged.
                    onGetDataSuccess((T) bean, isClear);
                } catch (Exception e) {
                    LogUtils.err(e.toString());
                }
            }
            refreshComplete();
        }

        @Override
        public void onError(Exception e) {
            // Undoes the increment from getData so the next pull-up asks for the same page again;
            // for example, a failed page 3 leaves page at 2.
            if (!isClear) {
                page--;
            }
            refreshComplete();
        }
    };

    public void onGetDataSuccess(T response, boolean isClear) throws Exception {
    }

    public int getCacheType() {
        return -1;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RelativeLayout> refreshView) {
        getData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RelativeLayout> refreshView) {
        if (!isLastPage) {
            getData(false);
        } else {
            refreshComplete();
            Toast.makeText(this, "到底啦，亲~", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * To stop the first load, call this before BaseListActivity.onCreate runs, that is, before
     * super.onCreate in a subclass.
     */
    public void setIsAutoLoad(boolean autoLoad) {
        isAutoLoad = autoLoad;
    }

    private void refreshComplete() {
        if (pullToRefreshRecyclerView != null) {
            pullToRefreshRecyclerView.onRefreshComplete();
            // The empty state is updated only when the adapter has no header view, and it uses the
            // item count without the header.
            if (adapter != null && adapter.getHeaderView() == null) {
                pullToRefreshRecyclerView.setIsEmpty(adapter.getRelItemCount() == 0);
            }
        }
    }
}
