// Stand-in for the IM client's GeneralCallback (called on the main thread).
package cn.wildfirechat.remote;

public interface GeneralCallback {
    void onSuccess();

    void onFail(int errorCode);
}
