package com.briralin.doorwindowb.fragment;

import android.content.Intent;

import com.briralin.base.event.EventReceiver;
import com.briralin.doorwindowb.activity.user.LoginActivity;
import com.briralin.widget.dialog.MsgDialog;

import io.rong.imkit.IM;
import io.rong.imkit.IMMsgListFragment;

/**
 * 消息
 */
public class MsgFragment extends IMMsgListFragment {
    @Override
    public IM.OnIMConnectedListener getConnectedListener() {
        return null;
    }

    @Override
    public String getTitle() {
        return "消息";
    }

    public static final int ACTION_LOGOUT = 0x0000;

    @Override
    public void onReceiveEvent(EventReceiver eventReceiver) {
        switch (eventReceiver.getAction()) {
            case ACTION_LOGOUT:
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MsgDialog dialog = new MsgDialog(context, "该账号在其它地方登录，重新登录？");
                        dialog.setclickListener(new MsgDialog.MsgDialogClick() {
                            @Override
                            public void buttonClick(boolean bt) {
                                if (bt) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }
                        });
                        dialog.showDialog();
                    }
                });
                break;
        }
    }
}
