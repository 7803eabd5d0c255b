// Stand-in for the IM client's GeneralCallback2 (called on the main thread).
package cn.wildfirechat.remote;

public interface GeneralCallback2 {
    void onSuccess(String result);

    void onFail(int errorCode);
}
