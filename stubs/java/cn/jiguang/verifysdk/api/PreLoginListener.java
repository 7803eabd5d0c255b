// Stand-in for JVerification's PreLoginListener: pre-login result (7000 = ok).
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String content);
}
