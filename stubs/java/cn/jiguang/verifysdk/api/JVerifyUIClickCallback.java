// Stand-in for JVerification's JVerifyUIClickCallback: tap on a custom view of the auth page.
package cn.jiguang.verifysdk.api;

public interface JVerifyUIClickCallback {
    void onClicked(android.content.Context context, android.view.View view);
}
