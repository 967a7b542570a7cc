/*
 * Tests the messages tab of MainActivity and its chat integration. One test opens a chat, returns
 * to the conversation list and checks that restoring the fragment's saved state does not stack a
 * second list. The other feeds connection changes to the chat listener from a background thread
 * and expects a re-login dialog on the main thread. A controller keeps MainActivity alive so it
 * can be paused while the chat screen is checked and then resumed.
 */
package com.briralin.doorwindowb.fragment;

import android.widget.ListView;

import com.briralin.doorwindowb.AppTestBase;
import com.briralin.doorwindowb.R;
import com.briralin.doorwindowb.activity.MainActivity;
import com.briralin.doorwindowb.activity.user.LoginActivity;
import com.briralin.widget.TabView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import io.rong.imkit.IM;
import io.rong.imkit.IMChatActivity;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient.ConnectionStatusListener;

import static com.briralin.doorwindowb.Ui.*;
import static io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class MsgJobTest extends AppTestBase {

    @Test
    public void conversationListOpensTheChatTitledByItsUri() throws Exception {
        login();
        // Built through a controller rather than start() so the test can pause and resume
        // MainActivity around the chat screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        idle();
        ((TabView) main.findViewById(R.id.tabView)).setCurrentTab(1);
        // Opening a chat for "b2" registers that user's portrait and opens IMChatActivity titled
        // with the given name.
        IM.openChat(main, "b2", "王芳");
        controller.pause();
        idle();
        assertEquals("http://img.app-server.example/img/buyer2.png", RongIM.getInstance().getUserPortrait("b2"));
        assertEquals("王芳", text(open(IMChatActivity.class).getWindow().getDecorView(), R.id.tv_title));
        controller.resume();
        idle();

        MsgFragment msg = fragment(main, MsgFragment.class);
        assertEquals("消息", text(msg.getView(), R.id.tv_title));
        // The conversation list is the first child of the framelayout container. Its last item
        // must be the conversation just opened, and clicking it opens the chat titled the same way
        // again.
        ListView list = (ListView) ((android.view.ViewGroup) msg.getView().findViewById(R.id.framelayout)).getChildAt(0);
        int i = list.getAdapter().getCount() - 1;
        assertEquals("王芳", list.getAdapter().getItem(i));
        list.performItemClick(null, i, i);
        assertEquals("王芳", text(open(IMChatActivity.class).getWindow().getDecorView(), R.id.tv_title));
        // Creates a fresh fragment from the saved state of the shown one and adds it. Its
        // container must hold exactly one child, so restoring must not add a second list.
        MsgFragment restored = new MsgFragment();
        restored.setInitialSavedState(main.getSupportFragmentManager().saveFragmentInstanceState(msg));
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, restored).commitNow();
        assertEquals(1, ((android.view.ViewGroup) restored.getView().findViewById(R.id.framelayout)).getChildCount());
    }

    /** The chat kit reports on its own thread: the network lost, then the account logged in elsewhere. */
    @Test
    public void loggedInElsewhereAfterTheNetworkWasLostAsksToLogInAgain() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        ((TabView) main.findViewById(R.id.tabView)).setCurrentTab(1);
        idle();
        clearStarted();
        // Reads the private static listener RongIM holds, which is the one the app registered, so
        // the test can drive it directly.
        Field f = RongIM.class.getDeclaredField("statusListener");
        f.setAccessible(true);
        ConnectionStatusListener status = (ConnectionStatusListener) f.get(null);
        // Calls arrive off the main thread, as they do from the chat kit. The thread is a daemon
        // and the join is capped at 5 s, so a blocking callback fails the isAlive check rather
        // than hanging the run.
        Thread chat = new Thread(() -> {
            status.onChanged(NETWORK_UNAVAILABLE);
            status.onChanged(KICKED_OFFLINE_BY_OTHER_CLIENT);
        });
        chat.setDaemon(true);
        chat.start();
        chat.join(5000);
        assertFalse(chat.isAlive());
        // Work the listener posted to the main thread runs only here, when the looper is idled, so
        // the dialog is looked up after this call.
        idle();
        assertEquals("该账号在其它地方登录，重新登录？", text(dialog().getWindow().getDecorView(), R.id.msg_dialog_content));
        dialogClick(R.id.msg_dialog_sure);
        assertEquals(LoginActivity.class.getName(), started());
    }
}
