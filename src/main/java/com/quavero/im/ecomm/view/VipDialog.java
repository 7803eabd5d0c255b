/*
 * Shows a centered popup where the user picks a VIP or SVIP membership plan and pays for it
 * through WeChat or Alipay. onCreate wires the two tab headers, the two pay buttons and the
 * benefit banner. getGoods then loads the plan cards for the current tab (vipTYPE) and keeps the
 * highlighted plan's goods id in spId. Both pay buttons send spId to the server for a signed order
 * and hand that order to EasyPay. Payment success or failure opens ZfResultActivity with selePo +
 * 1 as the page to go to next, and success also calls getUserInfo, which stores the new isvip flag
 * and dismisses the popup.
 */
package com.quavero.im.ecomm.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavero.im.ecomm.R;
import com.quavero.im.ecomm.model.GoodsListMoudle;
import com.quavero.im.ecomm.model.UserInfoMoudle;
import com.quavero.im.ecomm.model.VipBannerBean;
import com.quavero.im.ecomm.model.WechatMoudle;
import com.quavero.im.ecomm.model.ZfbzfMoudle;
import com.quavero.im.ecomm.utils.DateUtils;
import com.quavero.im.ecomm.utils.SPUtils;
import com.quavero.im.ecomm.utils.SystemUtils;
import com.quavero.im.ecomm.utils.VipBannerAdapter;
import com.quavero.im.ecomm.view.adapter.MyQuickAdapter;
import com.lxj.xpopup.core.CenterPopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.xgr.alipay.alipay.AliPay;
import com.xgr.alipay.alipay.AlipayInfoImpli;
import com.xgr.easypay.EasyPay;
import com.xgr.easypay.callback.IPayCallback;
import com.xgr.wechatpay.wxpay.WXPay;
import com.xgr.wechatpay.wxpay.WXPayInfoImpli;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class VipDialog extends CenterPopupView {
    /**
     * Used for toasts, for starting ZfResultActivity and for the pay calls, which cast it to
     * Activity.
     */
    private Context context;

    private TextView svipview;
    private TextView vipviews;
    private Banner mbanner;
    private RecyclerView rls;
    private VipBannerAdapter bannerAdapter;
    /**
     * Shared list behind the banner adapter. initBanner fills it and hands it to VipBannerAdapter,
     * and the tab switches clear and refill it before notifying that adapter.
     */
    private List<VipBannerBean> bannerList = new ArrayList<>();
    /**
     * Plan cards of the current tab; each getGoods reply replaces it with a new list.
     */
    private List<GoodsListMoudle.ResponseBean.ContentBean> goodsList = new ArrayList<>();
    private MyQuickAdapter<GoodsListMoudle.ResponseBean.ContentBean> adapter;
    /**
     * Adapter position of the highlighted plan card. getGoods resets it to 0 so the first card
     * starts highlighted, which matches the spId chosen there.
     */
    private int selePoi = 0;
    /**
     * Entry choice from the two-argument constructor. A value of 1 opens the popup on the SVIP
     * tab. selePo + 1 is passed to ZfResultActivity as jumpAct, so 0 leads to ILikeActivity and 1
     * leads to LikeMeActivity.
     */
    private int selePo = 0;
    private LinearLayout svipll, vll,linearLayoutCompat;
    private LinearLayout wechatll;
    private LinearLayout parentll;
    /**
     * 1 for the VIP tab and 2 for SVIP; sent as content.type when loading plans.
     */
    private int vipTYPE = 1;
    /**
     * Goods id of the highlighted plan, as text. It is spliced unquoted into both pay request
     * bodies as content.id, and it is set by getGoods and by card taps.
     */
    private String spId;


    /**
     * Opens on the VIP tab, since selePo stays 0.
     */
    public VipDialog(Context context) {
        super(context);
        this.context = context;
    }

    public VipDialog(Context context,int sele) {
        super(context);
        this.context = context;
        selePo=sele;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        svipview = findViewById(R.id.svipview);
        vipviews = findViewById(R.id.vipview);
        rls = findViewById(R.id.rl);
        // Horizontal layout, so the plan cards sit side by side.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rls.setLayoutManager(linearLayoutManager);
        wechatll = findViewById(R.id.wechatll);
        // Pays for whichever plan spId holds at the moment of the tap.
        wechatll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getWxInfo();
            }
        });
        linearLayoutCompat = findViewById(R.id.linearLayoutCompat);
        linearLayoutCompat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getZFBInfo();
            }
        });
        mbanner = findViewById(R.id.mbanner);
        parentll = findViewById(R.id.parentll);
        vll = findViewById(R.id.vll);
        // VIP tab: moves the marker and background, restores the six VIP benefits, then reloads
        // plans. vipTYPE must be set before getGoods because both the request body and the
        // stale-reply check read it.
        vll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                vipviews.setVisibility(View.VISIBLE);
                svipview.setVisibility(View.INVISIBLE);
                parentll.setBackgroundResource(R.mipmap.vip_bg);
                addVipBanner();
                vipTYPE = 1;
                getGoods();
            }
        });

        svipll = findViewById(R.id.svipll);
        // SVIP tab, mirroring the VIP tab with type 2 and the four SVIP benefits.
        svipll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                vipviews.setVisibility(View.INVISIBLE);
                svipview.setVisibility(View.VISIBLE);
                vipTYPE = 2;
                parentll.setBackgroundResource(R.mipmap.svip_bg);
                addSvipBanner();
                getGoods();
            }
        });
        // Must run before addSvipBanner below, because that method notifies bannerAdapter and
        // initBanner is what creates it.
        initBanner();
        // Entry with selePo 1 repeats the SVIP tab switch without its request; the shared getGoods
        // call below loads plans for whichever tab is now active.
        if (selePo==1){
            vipviews.setVisibility(View.INVISIBLE);
            svipview.setVisibility(View.VISIBLE);
            vipTYPE = 2;
            parentll.setBackgroundResource(R.mipmap.svip_bg);
            addSvipBanner();
        }
        getGoods();
    }

    /**
     * Asks the server to sign a WeChat order for spId, then hands the fields to EasyPay. As on the
     * Alipay path, success runs getUserInfo and opens the result screen with res 1, and failure
     * opens it with res 0. Cancel does nothing, so the dialog stays open.
     */
    private void getWxInfo() {
        // Body carries action "wxpay", a 14-digit yyyyMMddHHmmss request time and the current
        // spId.
        String json = "{\"request\": {\"common\": {\"action\": \"wxpay\",\"reqtime\": \"" + DateUtils.getFormatDateString("yyyyMMddHHmmss") + "\"},\"content\": {\"id\": " + spId + "}}}";
        // Same three headers as every request in this popup: the stored user token, platform "2"
        // and the app version name.
        PostRequest request = (PostRequest) OkGo.post(com.quavero.im.ecomm.network.InterfaceConfig.BASE_URL + "wxpay")
                .headers("userToken", SPUtils.INSTANCE.getUserData().getUserToken())
                .headers("platform", "2")
                .headers("version", SystemUtils.getVersionName())
                .upJson(json);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("qwer",s);
                // Every WeChat field except the package value comes from response.content of the
                // server reply; the package value is fixed.
                WechatMoudle wechatMoudle = GsonUtils.fromJson(s, WechatMoudle.class);
                WXPay pay = WXPay.getInstance();
                WXPayInfoImpli infoImpli = new WXPayInfoImpli();
                infoImpli.setTimestamp(wechatMoudle.getResponse().getContent().getTimestamp());
                infoImpli.setSign(wechatMoudle.getResponse().getContent().getSign());
                infoImpli.setPrepayId(wechatMoudle.getResponse().getContent().getPrepayId());
                infoImpli.setPartnerid(wechatMoudle.getResponse().getContent().getPartnerid());
                infoImpli.setAppid(wechatMoudle.getResponse().getContent().getAppid());
                infoImpli.setNonceStr(wechatMoudle.getResponse().getContent().getNonceStr());
                infoImpli.setPackageValue("Sign=WXPay");
                // The Activity cast means the popup must be built with an Activity context.
                EasyPay.pay(pay, (Activity) context, infoImpli, new IPayCallback() {
                    @Override
                    public void success() {
                        //支付成功
                        getUserInfo();
                        // selePo + 1 maps the entry choice onto ZfResultActivity's jumpAct codes,
                        // e.g. selePo 1 gives jumpAct 2.
                        ZfResultActivity.start(context,1,selePo+1);

                    }

                    @Override
                    public void failed(int errCode, String msg) {
                        //支付失败
                        ZfResultActivity.start(context,0,selePo+1);
                    }

                    @Override
                    public void cancel() {
                        //支付取消
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Order creation failed before any pay SDK started, so only a toast appears and
                // the popup stays open.
                Toast.makeText(context, "下单失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the plan cards for vipTYPE and builds a new list adapter from them. The first plan
     * becomes both the highlighted card and spId, so paying without tapping a card buys that first
     * plan.
     */
    private void getGoods() {
        selePoi = 0;
        // Tab at send time, compared with vipTYPE when the reply arrives.
        final int type = vipTYPE;
        String json = "{\"request\": {\"common\": {\"action\": \"getGoodsList\",\"reqtime\": \"" + DateUtils.getFormatDateString("yyyyMMddHHmmss") + "\"},\"content\": {\"type\": " + vipTYPE + "}}}";
        PostRequest request = (PostRequest) OkGo.post(com.quavero.im.ecomm.network.InterfaceConfig.BASE_URL + "getGoodsList")
                .headers("userToken", SPUtils.INSTANCE.getUserData().getUserToken())
                .headers("platform", "2")
                .headers("version", SystemUtils.getVersionName())
                .upJson(json);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A reply for the tab the user has left since is dropped.
                if (type != vipTYPE) {
                    return;
                }
                GoodsListMoudle moudle = GsonUtils.fromJson(s, GoodsListMoudle.class);
                goodsList = moudle.getResponse().getContent();
                // Stored as text, e.g. goods id 12 becomes "12", which is later spliced as
                // content.id.
                spId = goodsList.get(0).getGoodsId() + "";
                // A new adapter per reply. The tap handler calls notifyDataSetChanged through the
                // adapter field, which holds the newest adapter.
                adapter = new MyQuickAdapter<GoodsListMoudle.ResponseBean.ContentBean>(R.layout.itemview_pay_info, goodsList) {
                    @Override
                    protected void convert(BaseViewHolder baseViewHolder, GoodsListMoudle.ResponseBean.ContentBean contentBean) {
                        super.convert(baseViewHolder, contentBean);
                        ConstraintLayout bg = baseViewHolder.getView(R.id.bg);
                        // A tap moves the highlight to this position and redraws every row so the
                        // old card loses its colors. It also makes this plan the one the pay
                        // buttons send.
                        bg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selePoi = baseViewHolder.getLayoutPosition();
                                adapter.notifyDataSetChanged();
                                spId = contentBean.getGoodsId() + "";
                            }
                        });
                        TextView tv1 = baseViewHolder.getView(R.id.timeITV);
                        tv1.setText(contentBean.getDescs());
                        TextView tv2 = baseViewHolder.getView(R.id.priceITV);
                        tv2.setText(contentBean.getPrice() + "");
                        TextView zhekou = baseViewHolder.getView(R.id.zhekou);
                        TextView tip = baseViewHolder.getView(R.id.tip);
                        zhekou.setText(contentBean.getLabel());
                        TextView tv3 = baseViewHolder.getView(R.id.originalPriceITV);
                        // Original price gets a ￥ prefix and a strike-through. OR-ing the flag
                        // keeps the view's other paint flags.
                        tv3.setText("￥" + contentBean.getOriginalPrice());
                        tv3.setPaintFlags(tv3.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        // The highlighted card gets the checked background and orange price,
                        // original price and tip; other cards get the plain background, gray price
                        // and tip, and a darker original price. Both branches set every color
                        // because RecyclerView reuses row views.
                        if (selePoi == baseViewHolder.getLayoutPosition()) {
                            bg.setBackgroundResource(R.drawable.shape_pay_info_checked);
                            tv2.setTextColor(Color.parseColor("#FFA945"));
                            tv3.setTextColor(Color.parseColor("#FFA945"));
                            tip.setTextColor(Color.parseColor("#FFA945"));
                        } else {
                            bg.setBackgroundResource(R.drawable.shape_pay_info);
                            tv2.setTextColor(Color.parseColor("#626266"));
                            tip.setTextColor(Color.parseColor("#626266"));
                            tv3.setTextColor(Color.parseColor("#313133"));
                        }
                    }
                };
                rls.setAdapter(adapter);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed load leaves the current adapter and spId in place.
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Alipay counterpart of getWxInfo. It sends action "aliPay" with the current spId, passes the
     * reply's content.data as the signed order string, and handles success and failure the same
     * way.
     */
    private void getZFBInfo() {
        String json = "{\"request\": {\"common\": {\"action\": \"aliPay\",\"reqtime\": \"" + DateUtils.getFormatDateString("yyyyMMddHHmmss") + "\"},\"content\": {\"id\": " + spId + "}}}";
        PostRequest request = (PostRequest) OkGo.post(com.quavero.im.ecomm.network.InterfaceConfig.BASE_URL + "aliPay")
                .headers("userToken", SPUtils.INSTANCE.getUserData().getUserToken())
                .headers("platform", "2")
                .headers("version", SystemUtils.getVersionName())
                .upJson(json);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ZfbzfMoudle zfbzfMoudle = GsonUtils.fromJson(s, ZfbzfMoudle.class);
                AliPay aliPay = new AliPay();
                AlipayInfoImpli info = new AlipayInfoImpli();
                info.setOrderInfo(zfbzfMoudle.getResponse().getContent().getData());
                EasyPay.pay(aliPay, (Activity) context, info, new IPayCallback() {
                    @Override
                    public void success() {
                        getUserInfo();
                        ZfResultActivity.start(context,1,selePo+1);
                    }

                    @Override
                    public void failed(int errCode, String msg) {
                        ZfResultActivity.start(context,0,selePo+1);
                    }

                    @Override
                    public void cancel() {
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // As on the WeChat path, no pay SDK has started here, so only a toast appears.
                Toast.makeText(context, "下单失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Refills the shared list with the same six VIP benefits that initBanner loads, then redraws
     * the banner.
     */
    private void addVipBanner() {
        bannerList.clear();
        VipBannerBean vipBannerBean = new VipBannerBean("无线次右滑卡", R.mipmap.v1, "无限滑卡次数，给你更多可能");
        VipBannerBean vipBannerBean1 = new VipBannerBean("个性装扮", R.mipmap.v2, "个性卡片，会员标识");
        VipBannerBean vipBannerBean2 = new VipBannerBean("超级喜欢", R.mipmap.v3, "每天十次直接私信");
        VipBannerBean vipBannerBean3 = new VipBannerBean("优先推荐", R.mipmap.v4, "更多曝光");
        VipBannerBean vipBannerBean4 = new VipBannerBean("高级筛选", R.mipmap.v5, "精准匹配你中意的Ta");
        VipBannerBean vipBannerBean5 = new VipBannerBean("随时反悔", R.mipmap.v6, "找回不小心滑错的Ta");
        bannerList.add(vipBannerBean);
        bannerList.add(vipBannerBean1);
        bannerList.add(vipBannerBean2);
        bannerList.add(vipBannerBean3);
        bannerList.add(vipBannerBean4);
        bannerList.add(vipBannerBean5);
        bannerAdapter.notifyDataSetChanged();
    }
    /**
     * Refills the shared list with the four SVIP benefits; the third reuses the VIP image v3.
     */
    private void addSvipBanner() {
        bannerList.clear();
        VipBannerBean vipBannerBean = new VipBannerBean("所有会员特权", R.mipmap.sv1, "解锁全部会员特权，享更多超值权益");
        VipBannerBean vipBannerBean1 = new VipBannerBean("谁喜欢我", R.mipmap.sv2, "解锁“谁喜欢我”无限制查看");
        VipBannerBean vipBannerBean2 = new VipBannerBean("超级喜欢", R.mipmap.v3, "直接私信不限次数");
        VipBannerBean vipBannerBean3 = new VipBannerBean("精选页面优先展示", R.mipmap.sv4, "曝光到平台精选用户");
        bannerList.add(vipBannerBean);
        bannerList.add(vipBannerBean1);
        bannerList.add(vipBannerBean2);
        bannerList.add(vipBannerBean3);
        bannerAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the list with the six VIP benefits and creates the only banner adapter, which the tab
     * switches later notify. It therefore has to run before addVipBanner or addSvipBanner.
     */
    private void initBanner() {
        VipBannerBean vipBannerBean = new VipBannerBean("无线次右滑卡", R.mipmap.v1, "无限滑卡次数，给你更多可能");
        VipBannerBean vipBannerBean1 = new VipBannerBean("个性装扮", R.mipmap.v2, "个性卡片，会员标识");
        VipBannerBean vipBannerBean2 = new VipBannerBean("超级喜欢", R.mipmap.v3, "每天十次直接私信");
        VipBannerBean vipBannerBean3 = new VipBannerBean("优先推荐", R.mipmap.v4, "更多曝光");
        VipBannerBean vipBannerBean4 = new VipBannerBean("高级筛选", R.mipmap.v5, "精准匹配你中意的Ta");
        VipBannerBean vipBannerBean5 = new VipBannerBean("随时反悔", R.mipmap.v6, "找回不小心滑错的Ta");
        bannerList.add(vipBannerBean);
        bannerList.add(vipBannerBean1);
        bannerList.add(vipBannerBean2);
        bannerList.add(vipBannerBean3);
        bannerList.add(vipBannerBean4);
        bannerList.add(vipBannerBean5);
        bannerAdapter = new VipBannerAdapter(bannerList);
        mbanner.setAdapter(bannerAdapter);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_vip;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at 90% of screen height, e.g. a 2000 px screen gives 1800.
        return (int) (ScreenUtils.getScreenHeight() * .9);
    }

    /**
     * Called only after a successful payment. It posts "updateVIP" at once, then reloads the user
     * record by the stored real-user id. Only when that reload succeeds does it save isvip and
     * dismiss the popup, so a failed reload leaves the popup open.
     */
    private void getUserInfo() {
        EventBus.getDefault().post("updateVIP");
        String json = "{\"request\": {\"common\": {\"action\": \"getUserMess\",\"reqtime\": \"" + DateUtils.getFormatDateString("yyyyMMddHHmmss") + "\"},\"content\": {\"id\": " + SPUtils.INSTANCE.getRealUserData().getId() + "}}}";
        PostRequest request = (PostRequest) OkGo.post(com.quavero.im.ecomm.network.InterfaceConfig.BASE_URL + "getUserMess")
                .headers("userToken", SPUtils.INSTANCE.getUserData().getUserToken())
                .headers("platform", "2")
                .headers("version", SystemUtils.getVersionName())
                .upJson(json);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                UserInfoMoudle userInfoMoudle = GsonUtils.fromJson(s, UserInfoMoudle.class);
                // Stored as an int under "isvip" in blankj's SPUtils, which is separate from the
                // app's own SPUtils that supplies the token.
                com.blankj.utilcode.util.SPUtils.getInstance().put("isvip", userInfoMoudle.getResponse().getContent().getIsvip().intValue());
                dismiss();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });

    }
}
