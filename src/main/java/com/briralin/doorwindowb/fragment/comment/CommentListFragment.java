/*
 * Lists comments page by page for one review state, which is sent to the server as the state
 * parameter. setState must be called before the first request, or the field's default of 0 is
 * sent. Events are ignored until the list is initialised; a refresh reloads from the first page,
 * and a returned reply text is passed to the adapter.
 */
package com.briralin.doorwindowb.fragment.comment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.briralin.base.BaseListAdapter;
import com.briralin.base.BaseListFragment;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.http.RequestParams;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.activity.EditTextActivity;
import com.briralin.doorwindowb.adapter.comment.CommentApdater;
import com.briralin.doorwindowb.bean.Comment;

public class CommentListFragment extends BaseListFragment<Comment> {

    private int state;

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public BaseListAdapter<Comment, ?> getAdapter() {
        return new CommentApdater();
    }

    @Override
    public RequestParams getRequestParams() {
        RequestParams params = new RequestParams("http://www.shop-api.example/api/shop/evalute/getReviewsByToken");
        // The int is sent as text; an unset state is sent as "0".
        params.addParamter("state", state + "");
        return params;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerEventBus(this);
    }

    @Override
    public void onReceiveEvent(EventReceiver r) {
        if (!isInit())
            return;
        switch (r.getAction()) {
            case ACTION_REFRESH:
                getData(true);
                break;
            case EditTextActivity.ACTION_GET_RESULT:
                // Several instances can receive the same event, so only the one the user can
                // currently see hands the reply to its adapter.
                if (getUserVisibleHint())
                    ((CommentApdater) adapter).replay(r.getMap().get(EditTextActivity.RESULT).toString());
                break;
        }
    }

    @Override
    public int getDividerHeight() {
        return 10;
    }
}
