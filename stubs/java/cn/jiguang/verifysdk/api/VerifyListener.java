// Stand-in for JVerification's VerifyListener: one-tap sign-in result (6000 = token, 2000 = token for getToken).
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
