/*
 * Base fragment that inflates the subclass layout, hides the back button inside an optional
 * actionbar view and makes that bar taller by the status bar height. It then binds views with
 * ButterKnife. It keeps the host as a BaseActivity in context and creates a loading dialog lazily.
 * EventBus events whose receiver name matches the registered fragment's simple class name are
 * forwarded to onReceiveEvent.
 */
package com.briralin.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.briralin.base.event.EventReceiver;
import com.briralin.base.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends Fragment {

    /**
     * Same value as BaseActivity.ACTION_REFRESH.
     */
    public static final int ACTION_REFRESH = 0xe982;

    public BaseActivity context;
    private Unbinder unbinder;
    private String receiverName;

    private LoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the host activity to be a BaseActivity. context is set here, before
        // onViewCreated runs in subclasses.
        context = (BaseActivity) getActivity();
        View view = inflater.inflate(getLayoutRes(), container, false);

        View actionbar = view.findViewById(R.id.actionbar);
        if (actionbar != null) {
            View btBack = actionbar.findViewById(R.id.bt_back);
            if (btBack != null) {
                // The back button is hidden in a fragment's action bar.
                btBack.setVisibility(View.GONE);
            }
            ViewGroup.LayoutParams params = actionbar.getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.actionbar) + getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android"));
            actionbar.setLayoutParams(params);
        }
        // Binding uses the inflated view as its root, because getView does not return it until
        // this method has returned.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public abstract int getLayoutRes();

    public void setTitle(String title) {
        View view = getView();
        // Does nothing before the view exists or when the layout has no actionbar view.
        if (getView() != null) {
            View actionBar = view.findViewById(R.id.actionbar);
            if (actionBar != null) {
                TextView tvTitle = (TextView) actionBar.findViewById(R.id.tv_title);
                tvTitle.setText(title);
            }
        }
    }

    public void registerEventBus(Fragment fragment) {
        EventBus.getDefault().register(this);
        // The fragment argument only supplies the receiver name; registration is always for this
        // instance.
        receiverName = fragment.getClass().getSimpleName();
    }

    @Subscribe
    public void onEventMainThread(EventReceiver eventReceiver) {
        // ACTION_FINISH gets no special handling here; every matching event goes to
        // onReceiveEvent.
        if (receiverName.equals(eventReceiver.getReceiverName())) {
            onReceiveEvent(eventReceiver);
        }
    }

    public void onReceiveEvent(EventReceiver eventReceiver) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    public LoadingDialog getLoadingDialog() {
        if (loadingDialog == null) {
            // Created once with the host activity and reused afterwards.
            loadingDialog = new LoadingDialog(getActivity());
        }
        return loadingDialog;
    }
}
