// Stand-in for RongCloud IMKit's RongIM (RongCloud's own repository only, not served by Maven). There is no IM
// server here: connecting reports an error, the status stays DISCONNECTED, server calls fail through their callbacks.
// What the app hands it (the receive listener, the user info provider, refreshed user info) is kept, as IMKit keeps it.
package io.rong.imkit;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static RongIMClient.OnReceiveMessageListener receiveListener;
    private static UserInfoProvider userInfoProvider;
    private final java.util.Map<String, UserInfo> userInfoCache = new java.util.HashMap<>();

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String appKey) {
    }

    public static RongIM connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.getInstance().connect(token, callback);
        return INSTANCE;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        userInfoCache.put(userInfo.getUserId(), userInfo);
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
    }

    /** The blacklist is kept here, as the IM service would keep it for this user. */
    private final java.util.Set<String> blacklist = new java.util.HashSet<>();

    public void addToBlacklist(String userId, RongIMClient.OperationCallback callback) {
        blacklist.add(userId);
        if (callback != null) callback.onSuccess();
    }

    public void removeFromBlacklist(String userId, RongIMClient.OperationCallback callback) {
        blacklist.remove(userId);
        if (callback != null) callback.onSuccess();
    }

    public void getUnreadCount(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Integer> callback) {
        if (callback != null) callback.onSuccess(0);
    }

    public void getTotalUnreadCount(RongIMClient.ResultCallback<Integer> callback) {
        if (callback != null) callback.onSuccess(0);
    }

    /** Opens the app's conversation screen the way IMKit does: rong://<package>/conversation/<type>?targetId=&title=. */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon().appendPath("conversation")
                .appendPath(type.getName().toLowerCase(Locale.US)).appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public void disconnect() {
    }

    public void logout() {
    }
}
