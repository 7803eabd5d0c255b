// Stand-in for JVerification's RequestCallback: result of an async SDK call (8000 = init ok).
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T content);
}
