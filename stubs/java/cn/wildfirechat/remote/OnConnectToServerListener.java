// Stand-in for the IM client's OnConnectToServerListener (called on the main thread).
package cn.wildfirechat.remote;

public interface OnConnectToServerListener {
    void onConnectToServer(String host, String ip, int port);
}
