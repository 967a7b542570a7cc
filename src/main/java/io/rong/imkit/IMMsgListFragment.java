package io.rong.imkit;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.briralin.base.BaseFragment;
import com.briralin.base.event.EventReceiver;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

public abstract class IMMsgListFragment extends BaseFragment {

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerEventBus(this);

        // A null title hides the action bar completely instead of showing an empty header.
        String title = getTitle();
        if (title!=null) {
            setTitle(title);
        } else {
            View actionbar = view.findViewById(R.id.actionbar);
            if (actionbar!=null) {
                actionbar.setVisibility(View.GONE);
            }
        }

        ConversationListFragment fragment = new ConversationListFragment();
        Uri uri = Uri.parse("rong://" + getContext().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(),
                        "false")//设置私聊会话非聚合显示
                .build();
        fragment.setUri(uri);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Replacing the fragment, rather than adding it, keeps a repeated view creation from
        // stacking duplicate lists in the container.
        transaction.replace(R.id.framelayout, fragment);
        transaction.commit();

        IM.connect(getContext(), getConnectedListener());
    }

    /**
     * Called again on every connect, including reconnects after login.
     */
    public abstract IM.OnIMConnectedListener getConnectedListener();

    public abstract String getTitle();

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_im_msg_list;
    }

    public static final int ACTION_LOGIN = 1;
    @Override
    public void onReceiveEvent(EventReceiver eventReceiver) {
        // Any action other than ACTION_LOGIN is ignored.
        switch (eventReceiver.getAction()) {
            case ACTION_LOGIN:
                IM.connect(getContext(), getConnectedListener());
                break;
        }
    }
}
