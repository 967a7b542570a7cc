// Stand-in for RongCloud's io.rong.imkit.RongIM (chat cloud UI kit): connecting with a token reports CONNECTED,
// a private chat opens IMChatActivity by its rong:// uri and is kept for the conversation list, user names and
// portraits come from the app's provider, the unread count is 0 until setUnReadCount sets it.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class RongIM {
    private static final RongIM instance = new RongIM();
    private static RongIMClient.ConnectionStatusListener statusListener;

    /** targetId → title of the private chats opened, in the order first opened */
    private final Map<String, String> conversations = new LinkedHashMap<>();
    private final Map<String, String> userNames = new HashMap<>();
    private final Map<String, String> userPortraits = new HashMap<>();
    private final List<IUnReadMessageObserver> observers = new ArrayList<>();
    private UserInfoProvider userInfoProvider;
    private int unReadCount;

    public static RongIM getInstance() {
        return instance;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        statusListener = listener;
    }

    /**
     * Reports the status at once, on the caller's thread. RongIM connects in the background and
     * answers later.
     */
    public static void connect(String token, RongIMClient.ConnectionStatusListener callback) {
        RongIMClient.ConnectionStatusListener.ConnectionStatus status = token == null || token.isEmpty()
                ? RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED
                : RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;
        if (statusListener != null) {
            statusListener.onChanged(status);
        }
        if (callback != null) {
            callback.onChanged(status);
        }
    }

    /**
     * The types go unused here, so the count covers every chat. RongIM counts only the
     * conversation types passed.
     */
    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer, Conversation.ConversationType... types) {
        observers.add(observer);
        observer.onCountChanged(unReadCount);
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        observers.remove(observer);
    }

    public void setUnReadCount(int count) {
        unReadCount = count;
        for (IUnReadMessageObserver observer : new ArrayList<>(observers)) {
            observer.onCountChanged(count);
        }
    }

    public void setUserInfoProvider(UserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public void refreshUserInfoCache(String userId, String name, String portrait) {
        userNames.put(userId, name);
        userPortraits.put(userId, portrait);
    }

    public Map<String, String> getConversations() {
        return conversations;
    }

    public String getUserName(String userId) {
        return userNames.get(userId);
    }

    public String getUserPortrait(String userId) {
        return userPortraits.get(userId);
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        conversations.put(targetId, title);
        if (!userNames.containsKey(targetId) && userInfoProvider != null) {
            userInfoProvider.getUserInfo(targetId);
        }
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName())
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /** Asked for the name of a user the kit does not know yet; answers later by refreshUserInfoCache. */
    public interface UserInfoProvider {
        void getUserInfo(String userId);
    }
}
