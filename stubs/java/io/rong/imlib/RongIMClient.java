// Stand-in for RongCloud IMLib's RongIMClient (not served by Maven): callback types and a client connected to
// no server; connect keeps the token it was handed, reports an error and the status stays DISCONNECTED (a test that
// plays a server accepting the connection sets status).
package io.rong.imlib;

import io.rong.imlib.model.Message;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private String token;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public void connect(String token, ConnectCallback callback) {
        this.token = token;
        if (callback != null) callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
    }

    public enum ErrorCode {
        RC_NET_UNAVAILABLE, IPC_DISCONNECT
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            CONNECTED, CONNECTING, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT, NETWORK_UNAVAILABLE, TOKEN_INCORRECT
        }
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public abstract static class ConnectCallbackEx extends ConnectCallback {
        public abstract void OnDatabaseOpened(DatabaseOpenStatus status);
    }
}
