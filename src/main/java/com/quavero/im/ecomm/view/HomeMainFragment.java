/*
 * Shows a swipeable stack of other users' profile cards and sends the user's reactions to the
 * server. The `getUserList` endpoint fills `imgList`, and the adapter, the card-switch listener
 * and the like calls all read that list by index, so they share it. `initEvent` starts location
 * updates, sets the push alias, restores today's like counters and wires the panel listener; it
 * also assigns `cardSlidePanel` and `empty_img`, which the list callbacks use. Swipes and buttons
 * then call the like, super-like or dislike requests, and a reply that signals a match opens a
 * popup.
 */
package com.quavero.im.ecomm.view;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.quavero.im.ecomm.R;
import com.quavero.im.ecomm.base.BaseApplication;
import com.quavero.im.ecomm.base.BaseFragment;
import com.quavero.im.ecomm.model.EditMeBean;
import com.quavero.im.ecomm.model.FilterLocalModel;
import com.quavero.im.ecomm.model.GetUserListContent;
import com.quavero.im.ecomm.model.GetUserListResponse;
import com.quavero.im.ecomm.model.LikeMoudle;
import com.quavero.im.ecomm.model.UserListBean;
import com.quavero.im.ecomm.network.HttpUtils;
import com.quavero.im.ecomm.network.OKHttpCallBack;
import com.quavero.im.ecomm.network.Server;
import com.quavero.im.ecomm.utils.DateUtils;
import com.quavero.im.ecomm.utils.GlideRoundedCornersTransform;
import com.quavero.im.ecomm.utils.SPUtils;
import com.quavero.im.ecomm.utils.SystemUtils;
import com.quavero.im.ecomm.utils.UIUtils;
import com.quavero.im.ecomm.view.dialog.PeiduiPop;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.stone.card.library.CardAdapter;
import com.stone.card.library.CardSlidePanel;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

public class HomeMainFragment extends BaseFragment implements TencentLocationListener {

    /**
     * Last parsed `getUserList` reply. Both the filtered search and the plain load overwrite it,
     * so it only reflects whichever reply arrived most recently.
     */
    private GetUserListResponse userListResponse;
    /**
     * Backing data for the card panel. The adapter reads this field on every call rather than
     * keeping its own copy, so replacing the reference (as the search does) changes what the panel
     * shows once it is notified.
     */
    private List<GetUserListContent> imgList = new ArrayList<>();
    private CardSlidePanel cardSlidePanel;
    private LinearLayout empty_img;
    /**
     * Page counter for the filtered search: it is reset to 1 before each search and incremented
     * after each non-empty reply. The empty placeholder is only shown when it is still 1.
     */
    private int mpage=1;
    /**
     * Count of today's ordinary likes by non-VIP users, persisted under "LIKENUM" and restored or
     * zeroed in `initEvent`.
     */
    private int likeNum=0;
    /**
     * Count of today's `slikebtn` uses, persisted under "SLIKE" and restored or zeroed together
     * with `likeNum`.
     */
    private int SLIKE=0;
    private TencentLocationManager mLocationManager;

    /**
     * Created once by the first successful `getUserInfo` reply and then only notified; `initEvent`
     * nulls it so a recreated view gets a new adapter bound to the new panel.
     */
    private CardAdapter mAdapter;

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment.
     * Delayed alias retries therefore run there.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // MSG_SET_ALIAS must carry the alias String in obj, because it is cast straight back.
            // Tags are sent as null on every retry.
            if (msg.what == UIUtils.MSG_SET_ALIAS) {
                JPushInterface.setAliasAndTags(getActivity(), (String) msg.obj, null, mAliasCallback);
            }
        }
    };

    /**
     * Receives the result of each `setAliasAndTags` call, both the first one from `initEvent` and
     * every retry. Code 0 only logs success.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            if (code != 0) {
                if (code != 6002) {
                    Log.e("qwer", "Failed with errorCode = " + code);
                } else {
                    //超时后60秒重试
                    Log.i("qwer", "Failed to set alias and tags due to timeout. Try again after 60s.");
                    // Only result code 6002 is retried. The same alias is re-sent through
                    // MSG_SET_ALIAS every 60 s for as long as 6002 keeps coming back, with no cap on
                    // attempts. Any other nonzero code is only logged.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(UIUtils.MSG_SET_ALIAS, alias), 60000L);
                }
            } else {
                Log.i("qwer", "Set tag and alias success");
            }
        }
    };

    /**
     * Public entry point for applying a filter from elsewhere. It resets the page so that an empty
     * result is treated as a first page and shows the placeholder.
     */
    public void getFilterLocalModel(FilterLocalModel filterLocalModel){
        mpage = 1;
        getSearchList(filterLocalModel);
    }

    /**
     * Builds the `getUserList` request from the filter fields and stamps it with the current time
     * as yyyyMMddHHmmss. The user token, the platform and the app version are sent as headers.
     */
    private void getSearchList(FilterLocalModel filterLocalModel){
        UserListBean userListBean = new UserListBean();
        UserListBean.RequestBean requestBean = new UserListBean.RequestBean();
        UserListBean.RequestBean.CommonBean commonBean = new UserListBean.RequestBean.CommonBean();
        commonBean.setAction("getUserList");
        commonBean.setReqtime(DateUtils.getFormatDateString("yyyyMMddHHmmss"));
        requestBean.setCommon(commonBean);
        UserListBean.RequestBean.ContentBean contentBean = new UserListBean.RequestBean.ContentBean();
        contentBean.setDistance(filterLocalModel.getDistance());
        contentBean.setIsnewuser(filterLocalModel.getIsnewuser());
        contentBean.setIsactive(filterLocalModel.getIsactive());
        contentBean.setIsrealavatar(filterLocalModel.getIsrealavatar());
        contentBean.setEndage(filterLocalModel.getEndAge());
        // Only gender values 1 and 2 are copied into the request; any other value leaves `sex`
        // unset.
        if (filterLocalModel.getGender()==1||filterLocalModel.getGender()==2) {
            contentBean.setSex(filterLocalModel.getGender());
        }
        contentBean.setStartage(filterLocalModel.getStartAge());
        requestBean.setContent(contentBean);
        userListBean.setRequest(requestBean);
        OkGo.<String>post(com.quavero.im.ecomm.network.InterfaceConfig.BASE_URL + "getUserList")
                .headers("userToken",SPUtils.INSTANCE.getUserData().getUserToken())
                .headers("platform", "2")
                .headers("version", SystemUtils.getVersionName())
                .upJson(GsonUtils.toJson(userListBean))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        userListResponse = GsonUtils.fromJson(s, GetUserListResponse.class);
                        // A reply that arrives after the user left the screen, or a failure reply,
                        // changes nothing.
                        if (getView() == null || userListResponse.getResponse() == null || userListResponse.getResponse().getInfo() == null
                                || userListResponse.getResponse().getInfo().getCode() != Server.RESP_SUC) return;
                        // An empty first page swaps the card panel for the placeholder image. Any
                        // other reply shows the panel again and hides the placeholder.
                        if(mpage == 1 && userListResponse.getResponse().getContent().size()==0){//无数据
                            empty_img.setVisibility(View.VISIBLE);
                            cardSlidePanel.setVisibility(View.GONE);
                        }else{
                            cardSlidePanel.setVisibility(View.VISIBLE);
                            empty_img.setVisibility(View.GONE);
                            mpage++;
                            // The list is replaced rather than appended, so the search results
                            // become the whole stack. The adapter only learns of the change if it
                            // already exists.
                            imgList = userListResponse.getResponse().getContent();
                            if (mAdapter != null){
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_homemain;
    }

    @Override
    protected void initEvent() {
        // Registers this fragment for location updates with a default request; each fix goes to
        // `onLocationChanged`.
        mLocationManager = TencentLocationManager.getInstance(getActivity());
        mLocationManager.requestLocationUpdates(TencentLocationRequest.create(), this);
        // The alias is the stored integer "myid" turned into a String, because `handleMessage`
        // casts `obj` back to String.
        mHandler.sendMessage(mHandler.obtainMessage(UIUtils.MSG_SET_ALIAS, com.blankj.utilcode.util.SPUtils.getInstance().getInt("myid") + ""));
        // Forces the next successful `getUserInfo` reply to build an adapter and attach it to the
        // panel found below.
        mAdapter = null;
        // The counters are only kept while "TODAYDATE" falls on today. Otherwise today's time is
        // stored and both counters are written back as 0, so later starts on the same day restore
        // the saved values instead of resetting them.
        if (TimeUtils.isToday(com.blankj.utilcode.util.SPUtils.getInstance().getLong("TODAYDATE"))) {
            likeNum = com.blankj.utilcode.util.SPUtils.getInstance().getInt("LIKENUM");
            SLIKE = com.blankj.utilcode.util.SPUtils.getInstance().getInt("SLIKE");
        } else {
            com.blankj.utilcode.util.SPUtils.getInstance().put("TODAYDATE",TimeUtils.getNowMills());
            likeNum = 0;
            com.blankj.utilcode.util.SPUtils.getInstance().put("LIKENUM",likeNum);
            SLIKE = 0;
            com.blankj.utilcode.util.SPUtils.getInstance().put("SLIKE",SLIKE);
        }
        // `getMView()` must already be inflated here, because both views are looked up from it and
        // the list callbacks use them.
        cardSlidePanel = getMView().findViewById(R.id.cardsp);
        empty_img = getMView().findViewById(R.id.empty_img);
        cardSlidePanel.setCardSwitchListener(new CardSlidePanel.CardSwitchListener() {

            @Override
            public void onShow(int pIndex) {
                // Fetches more cards once the last one is on show. For example, with 10 cards,
                // showing index 9 makes 9 + 1 == 10, so another batch is requested and appended.
                if(pIndex + 1 == imgList.size()){
                    getUserInfo();
                }
            }

            @Override
            public void onCardVanish(int index, int type) {
                // Type 0 sends a dislike for the card at that index; every other type goes through
                // the like path below.
                if(type==0){
                    useradddislike(imgList.get(index).getId());
                }else{
                    // Users for whom `ISVIPPRSVIP()` is nonzero like without a limit. Everyone
                    // else is counted against a daily cap of 50.
                    if(UIUtils.ISVIPPRSVIP()!=0){
                        useraddlike(imgList.get(index).getId(),index);
                    }else{
                        // The counter is raised and saved before the cap check, so rejected swipes
                        // still count. The 50th like of the day gives 50 and is sent; the 51st
                        // gives 51, opens the VIP dialog and pulls the card back onto the stack.
                        likeNum+=1;
                        com.blankj.utilcode.util.SPUtils.getInstance().put("LIKENUM",likeNum);
                        if(likeNum<=50){
                            useraddlike(imgList.get(index).getId(),index);
                        }else{
                            UIUtils.showVIPdia(getActivity());
                            cardSlidePanel.retractItem();
                        }
                    }
                }

            }

            @Override
            public void onCardRetract(int position, int sta) {
                Log.e("Card", "正在撤回-" + (position == 1 ? "撤回成功 " : "已经没有可以撤回的数据") + " 撤回type=" + sta);
            }

            @Override
            public void onCardMove(float distanceFrac, View topView,View next) {
                Log.e("Card", "移动距离百分比---=" + distanceFrac);
                if(topView!=null){
                    // Both icons on the top card are cleared first, so only the next card's icons
                    // reflect the drag.
                    topView.findViewById(R.id.likeicon).setAlpha(0);
                    topView.findViewById(R.id.unlike).setAlpha(0);
                }
                // For a non-negative fraction, the like icon's opacity follows the drag distance;
                // for example, 0.3 gives alpha 0.3.
                if(distanceFrac>=0){
                    //右滑 likeicon
                    next.findViewById(R.id.likeicon).setAlpha(distanceFrac == -1? 0.0f:Math.abs(distanceFrac));
                }else{
                    //左滑 unlike
                    next.findViewById(R.id.unlike).setAlpha(distanceFrac == -1? 0.0f:Math.abs(distanceFrac));
                    // At exactly -1 both icons on the next card end up hidden. Any other negative
                    // fraction, such as -0.4, shows the unlike icon at 0.4.
                    if(distanceFrac == -1.0f){
                        next.findViewById(R.id.likeicon).setAlpha(0.0f);
                    }
                }
            }

            @Override
            public int onFunctionEnabled() {
                return 7;
            }
        });
    }

    @Override
    protected void initPage() {
        getUserInfo();
    }

    // 获取用户列表
    private void getUserInfo() {
        // Same endpoint as the filtered search, but sent with an empty content object, so no
        // filter fields go with it.
        String usersJson = "{ \"request\": { \"common\": { \"action\":\"getUserList\",\"reqtime\":\"" + DateUtils.getFormatDateString("yyyyMMddHHmmss") + "\" } ,\"content\":{}} }";
        OkGo.<String>post(com.quavero.im.ecomm.network.InterfaceConfig.BASE_URL + "getUserList")
                .headers("userToken",SPUtils.INSTANCE.getUserData().getUserToken())
                .headers("platform", "2")
                .headers("version", SystemUtils.getVersionName())
                .upJson(usersJson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        userListResponse = GsonUtils.fromJson(s, GetUserListResponse.class);
                        if (getView() == null || userListResponse.getResponse() == null || userListResponse.getResponse().getInfo() == null
                                || userListResponse.getResponse().getInfo().getCode() != Server.RESP_SUC) return;
                        // The first reply's list becomes `imgList` itself, and later replies
                        // append to that same list. This keeps the indices of cards already on
                        // screen unchanged.
                        if(imgList.size() == 0){
                            imgList = userListResponse.getResponse().getContent();
                        }else{
                            imgList.addAll(userListResponse.getResponse().getContent());
                        }
                        // The adapter is built only once, and later replies just notify it. It
                        // keeps reading `imgList` through the field, so every append shows up
                        // after the notify.
                        if(mAdapter != null){
                            mAdapter.notifyDataSetChanged();
                        }else{
                            mAdapter = new CardAdapter() {
                                @Override
                                public int getCount() {
                                    return imgList.size();
                                }

                                @Override
                                public int getLayoutId() {
                                    return R.layout.homepage_item;
                                }

                                @Override
                                public void bindView(View view, int index) {
                                    // Views are reused: a holder stored in the view's tag is taken
                                    // back instead of looking up all the children again.
                                    Object tag = view.getTag();
                                    ViewHolder viewHolder = null;
                                    if (tag != null) {
                                        viewHolder = (ViewHolder) tag;
                                    } else {
                                        viewHolder = new ViewHolder(view);
                                        view.setTag(viewHolder);
                                    }
                                    viewHolder.bindData(imgList.get(index));
                                }

                                @Override
                                public Object getItem(int index) {
                                    return imgList.get(index);
                                }
                            };
                            cardSlidePanel.setAdapter(mAdapter);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Holds the child views of one card layout and rebinds them for each profile. Its listeners
     * act on the shared panel and on the fragment's counters.
     */
    class ViewHolder {
        ImageView vipicon;
        ImageView fanhui;
        ImageView slikebtn;
        ImageView touch_retract;
        ImageView touch_right;
        ImageView posterIIV;
        ImageView img1;
        ImageView img2;
        ImageView img3;
        ImageView vipuser_bg;
        TextView nickNameITV;
        TextView areaITV;
        TextView tagsITV;
        TextView ageITV;
        TextView distanceITV;
        View likeicon;//喜欢的图标
        View unlike;//不喜欢的图标
        public ViewHolder(View view) {
            vipicon = view.findViewById(R.id.vipicon);
            img3 = view.findViewById(R.id.img3);
            img2 = view.findViewById(R.id.img2);
            img1 = view.findViewById(R.id.img1);
            vipuser_bg = view.findViewById(R.id.vipuser_bg);
            posterIIV = view.findViewById(R.id.posterIIV);
            fanhui = view.findViewById(R.id.fanhui);
            areaITV = view.findViewById(R.id.areaITV);
            distanceITV = view.findViewById(R.id.distanceITV);
            nickNameITV = view.findViewById(R.id.nickNameITV);
            ageITV = view.findViewById(R.id.ageITV);
            tagsITV = view.findViewById(R.id.tagsITV);
            touch_retract = view.findViewById(R.id.touch_retract);
            touch_right = view.findViewById(R.id.touch_right);
            slikebtn = view.findViewById(R.id.slikebtn);

            likeicon = view.findViewById(R.id.likeicon);
            unlike = view.findViewById(R.id.unlike);
        }

        /**
         * Rebinds every child view and listener, so a reused card carries nothing over from the
         * profile it showed before.
         */
        public void bindData(final GetUserListContent itemData) {
            //撤回（仅VIP）
            fanhui.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pulling a card back needs `ISVIPPRSVIP()` to be nonzero; otherwise the VIP
                    // dialog is shown instead.
                    if (UIUtils.ISVIPPRSVIP()!=0) {
                        cardSlidePanel.retractItem();
                    } else {
                        UIUtils.showVIPdia(getActivity());
                    }
                }
            });
            //调超级喜欢
            slikebtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(UIUtils.ISVIPPRSVIP()!=0){
                        // When `ISSVIP()` is true the button has no daily limit. Other users who
                        // pass the first check get 10 uses a day: the counter is raised and saved
                        // first, so the 10th use is sent and the 11th opens the dialog.
                        if (UIUtils.ISSVIP()) {
                            cardSlidePanel.delItem(1);
                            useraddSlike(itemData.getId()+"",itemData.getPortrait(),itemData.getName());
                        } else {
                            SLIKE+=1;
                            com.blankj.utilcode.util.SPUtils.getInstance().put("SLIKE",SLIKE);
                            if(SLIKE<=10){
                                // The top card is removed before the request is sent, so the stack
                                // moves on whatever the server answers.
                                cardSlidePanel.delItem(1);
                                useraddSlike(itemData.getId()+"",itemData.getPortrait(),itemData.getName());
                            }else{
                                UIUtils.showVIPdia(getActivity());
                            }
                        }
                    }else{
                        UIUtils.showVIPdia(getActivity());
                    }
                }
            });
            //点击右侧按钮（预留）
            touch_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            //切换调回
            touch_retract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cardSlidePanel.retractItem();
                }
            });
            //设置VIP 背景
            if(itemData.getIsvip() == 0){
                vipuser_bg.setVisibility(View.INVISIBLE);
                vipicon.setVisibility(View.GONE);
            }else{
                vipuser_bg.setVisibility(View.VISIBLE);
                vipicon.setVisibility(View.VISIBLE);
                if(itemData.getIsvip() == 1){
                    vipicon.setImageResource(R.drawable.ic_user_viplogo);
                }else{
                    vipicon.setImageResource(R.mipmap.a31);
                }
            }
            // The background is loaded even when it is hidden, so it is already rounded if the
            // view is reused for a VIP profile.
            Glide.with(getActivity()).load(R.mipmap.vipuser_bg)
                    .transform(new GlideRoundedCornersTransform(getActivity(), 16, GlideRoundedCornersTransform.CornerType.ALL))
                    .into(vipuser_bg);
            //主页图片
            Glide.with(BaseApplication.Companion.getContext()).load(itemData.getPortrait())
                    .transform(new GlideRoundedCornersTransform(getActivity(), 16, GlideRoundedCornersTransform.CornerType.ALL))
                    .error(R.drawable.home_card).into(posterIIV);
            //其它图片
            if(StringUtils.isEmpty(itemData.getImageslist())){
                img1.setVisibility(View.GONE);
                img2.setVisibility(View.GONE);
                img3.setVisibility(View.GONE);
            }else{
                // The comma-separated image list fills up to three slots. One image goes into the
                // middle slot `img2`; two go into `img1` and `img2`; three or more use only the
                // first three, so "a,b,c,d" shows a, b and c.
                String[] images = itemData.getImageslist().split(",");
                if(images.length==1){
                    img1.setVisibility(View.GONE);
                    img3.setVisibility(View.GONE);
                    img2.setVisibility(View.VISIBLE);
                    Glide.with(BaseApplication.Companion.getContext()).load(images[0])
                            .transform(new GlideRoundedCornersTransform(getActivity(), 6, GlideRoundedCornersTransform.CornerType.ALL))
                            .error(R.drawable.home_card).into(img2);
                }else if(images.length==2){
                    img1.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.GONE);
                    img2.setVisibility(View.VISIBLE);
                    Glide.with(BaseApplication.Companion.getContext()).load(images[0])
                            .transform(new GlideRoundedCornersTransform(getActivity(), 6, GlideRoundedCornersTransform.CornerType.ALL))
                            .error(R.drawable.home_card).into(img1);
                    Glide.with(BaseApplication.Companion.getContext()).load(images[1])
                            .transform(new GlideRoundedCornersTransform(getActivity(), 6, GlideRoundedCornersTransform.CornerType.ALL))
                            .error(R.drawable.home_card).into(img2);
                }else{
                    img1.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    Glide.with(BaseApplication.Companion.getContext()).load(images[0])
                            .transform(new GlideRoundedCornersTransform(getActivity(), 6, GlideRoundedCornersTransform.CornerType.ALL))
                            .error(R.drawable.home_card).into(img1);
                    Glide.with(BaseApplication.Companion.getContext()).load(images[1])
                            .transform(new GlideRoundedCornersTransform(getActivity(), 6, GlideRoundedCornersTransform.CornerType.ALL))
                            .error(R.drawable.home_card).into(img2);
                    Glide.with(BaseApplication.Companion.getContext()).load(images[2])
                            .transform(new GlideRoundedCornersTransform(getActivity(), 6, GlideRoundedCornersTransform.CornerType.ALL))
                            .error(R.drawable.home_card).into(img3);
                }
            }
            posterIIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the profile screen for the user on this card.
                    UsersActivity.start(getActivity(), itemData.getId());
                }
            });
            nickNameITV.setText(itemData.getName());
            areaITV.setText(itemData.getAddress());
            if (StringUtils.isEmpty(itemData.getConstellation())) {
                tagsITV.setVisibility(View.INVISIBLE);
            } else {
                tagsITV.setText(itemData.getConstellation());
                tagsITV.setVisibility(View.VISIBLE);
            }
            // An empty distance leaves the text blank rather than showing a bare "km".
            if(StringUtils.isEmpty(itemData.getDistance())){
                distanceITV.setText("");
            }else{
                distanceITV.setText(itemData.getDistance()+"km");
            }
            ageITV.setText(itemData.getAge()+"");
            // Both swipe icons start hidden, and `onCardMove` raises their alpha later.
            likeicon.setAlpha(0);
            unlike.setAlpha(0);
        }
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        // Each location fix is sent to `updateUserMess` as `lat` and `lgd`, with the same headers
        // as the list requests. The reply body is ignored.
        EditMeBean editMeBean = new EditMeBean();
        EditMeBean.RequestBean requestBean = new EditMeBean.RequestBean();
        EditMeBean.RequestBean.CommonBean commonBean = new EditMeBean.RequestBean.CommonBean();
        commonBean.setAction("updateUserMess");
        commonBean.setReqtime(DateUtils.getFormatDateString("yyyyMMddHHmmss"));
        EditMeBean.RequestBean.ContentBean contentBean = new EditMeBean.RequestBean.ContentBean();
        contentBean.setLat(tencentLocation.getLatitude());
        contentBean.setLgd(tencentLocation.getLongitude());
        requestBean.setCommon(commonBean);
        requestBean.setContent(contentBean);
        editMeBean.setRequest(requestBean);
        OkGo.<String>post(com.quavero.im.ecomm.network.InterfaceConfig.BASE_URL + "updateUserMess")
                .headers("userToken",SPUtils.INSTANCE.getUserData().getUserToken())
                .headers("platform", "2")
                .headers("version", SystemUtils.getVersionName())
                .upJson(GsonUtils.toJson(editMeBean))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }
    //不喜欢
    private void useradddislike(String Id) {
        // The id is inserted without quotes, so it must be numeric text for the JSON to parse. The
        // reply is not read.
        String usersJson = "{ \"request\": { \"common\": { \"action\":\"useradddislike\",\"reqtime\":\"" + DateUtils.getFormatDateString("yyyyMMddHHmmss") + "\" } ,\"content\":{\"likeid\":" + Id + "}} }";
        HttpUtils.getInstance().post("useradddislike", usersJson, new OKHttpCallBack() {
            @Override
            public void onSucceed(String s) {
                super.onSucceed(s);
            }
        });
    }

    private void useraddSlike(String Id,String tx,String name) {
        // Same action as an ordinary like, with `issliked` set to 1. The portrait and name passed
        // in are used only for the match popup.
        String usersJson = "{ \"request\": { \"common\": { \"action\":\"useraddlike\",\"reqtime\":\"" + DateUtils.getFormatDateString("yyyyMMddHHmmss") + "\" } ,\"content\":{\"likeid\":" + Id + ",\"issliked\":1}}}";
        HttpUtils.getInstance().post("useraddlike", usersJson, new OKHttpCallBack() {
            @Override
            public void onSucceed(String s) {
                super.onSucceed(s);
                // No popup once the user has left the screen.
                if (getView() == null) return;
                LikeMoudle likeMoudle = GsonUtils.fromJson(s, LikeMoudle.class);
                // The popup appears only when `matching` is present and equal to 1; a null value
                // or any other value does nothing.
                if (likeMoudle.getResponse().getContent().getMatching() != null) {
                    if (likeMoudle.getResponse().getContent().getMatching() == 1) {
                        new XPopup.Builder(getActivity())
                                .asCustom(new PeiduiPop(getActivity(),tx,name,Id))
                                .show();
                    }
                }
            }
        });
    }

    private void useraddlike(String Id,int index) {
        // The match popup shows the card liked, whatever list a later search puts in imgList.
        final GetUserListContent liked = imgList.get(index);
        String usersJson = "{ \"request\": { \"common\": { \"action\":\"useraddlike\",\"reqtime\":\"" + DateUtils.getFormatDateString("yyyyMMddHHmmss") + "\" } ,\"content\":{\"likeid\":" + Id + "}} }";
        HttpUtils.getInstance().post("useraddlike", usersJson, new OKHttpCallBack() {
            @Override
            public void onSucceed(String s) {
                super.onSucceed(s);
                // A reply that arrives after the view is gone opens no popup.
                if (getView() == null) return;
                LikeMoudle likeMoudle = GsonUtils.fromJson(s, LikeMoudle.class);
                // As with the super like, only a `matching` value of 1 opens the popup. It shows
                // the profile captured above, while the id is the one sent in the request.
                if (likeMoudle.getResponse().getContent().getMatching() != null) {
                    if (likeMoudle.getResponse().getContent().getMatching() == 1) {
                            new XPopup.Builder(getActivity())
                                    .asCustom(new PeiduiPop(getActivity(),liked.getPortrait(),liked.getName(),Id))
                                    .show();
                    }
                }
            }
        });
    }

}
