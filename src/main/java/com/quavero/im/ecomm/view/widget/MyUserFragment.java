/*
 * Shows the signed-in user's profile header and routes taps on its tiles to the matching screens:
 * the match, like and liked-by lists, my posts, my orders, settings, profile editing and a
 * membership popup. initEvent resolves the views and attaches every click listener, and each
 * onResume calls getUserInfo, which posts a getUserMess request and fills the header from the
 * reply. The reply is also kept in userInfoMoudle, which the membership tile reads, so that tile
 * does nothing until a first reply has arrived.
 */
package com.quavero.im.ecomm.view.widget;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.quavero.im.ecomm.R;
import com.quavero.im.ecomm.base.BaseFragment;
import com.quavero.im.ecomm.model.UserInfoMoudle;
import com.quavero.im.ecomm.utils.DateUtils;
import com.quavero.im.ecomm.utils.SPUtils;
import com.quavero.im.ecomm.utils.SystemUtils;
import com.quavero.im.ecomm.view.DataEditingActivity;
import com.quavero.im.ecomm.view.ILikeActivity;
import com.quavero.im.ecomm.view.LikeMeActivity;
import com.quavero.im.ecomm.view.MatchMeActivity;
import com.quavero.im.ecomm.view.MyDtActivity;
import com.quavero.im.ecomm.view.MyOrderActivity;
import com.quavero.im.ecomm.view.SettingsActvity;
import com.quavero.im.ecomm.view.VipDialog;
import com.quavero.im.ecomm.view.dialog.VipTipPop;
import com.quavero.im.ecomm.view.shadow.ShadowLayout;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.raphets.roundimageview.RoundImageView;

public class MyUserFragment extends BaseFragment {

    private ShadowLayout pairedWithMeCL,iLikeCL,likeMeCL;

    private RoundImageView headPicIV;

    private TextView nickNameTV;

    private ImageView vipLogoIV,realname;

    private TextView userIdTV;

    private TextView personalSignatureTV;

    private ImageView settingsIV;

    private ConstraintLayout myDynamicsCL,myOrderCL,constraintLayout11;

    private ImageView editIV;

    /**
     * Last parsed profile reply. It is null until the first getUserMess reply arrives and is
     * replaced on each later reply, which is why the membership click handler checks it for null
     * before reading it.
     */
    private UserInfoMoudle userInfoMoudle;

    public static MyUserFragment newInstance() {
        return new MyUserFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.f_user;
    }

    @Override
    protected void initPage() {

    }

    @Override
    protected void initEvent() {

        // The callback in getUserInfo writes to headPicIV, nickNameTV, vipLogoIV, userIdTV and
        // personalSignatureTV, so these lookups must have run before a reply arrives.
        pairedWithMeCL = getMView().findViewById(R.id.pairedWithMeCL);
        // Both this layout and editIV open DataEditingActivity.
        getMView().findViewById(R.id.constraintLayout8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataEditingActivity.start(getActivity());
            }
        });

        pairedWithMeCL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MatchMeActivity.class));
            }
        });

        iLikeCL = getMView().findViewById(R.id.iLikeCL);

        iLikeCL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ILikeActivity.class));
            }
        });

        likeMeCL = getMView().findViewById(R.id.likeMeCL);

        likeMeCL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LikeMeActivity.class));
            }
        });

        headPicIV = getMView().findViewById(R.id.headPicIV);
        nickNameTV = getMView().findViewById(R.id.nickNameTV);
        vipLogoIV = getMView().findViewById(R.id.vipLogoIV);
        realname = getMView().findViewById(R.id.realname);
        userIdTV = getMView().findViewById(R.id.userIdTV);
        personalSignatureTV = getMView().findViewById(R.id.personalSignatureTV);
        settingsIV = getMView().findViewById(R.id.settingsIV);
        constraintLayout11 = getMView().findViewById(R.id.constraintLayout11);

        //我的动态
        myDynamicsCL = getMView().findViewById(R.id.myDynamicsCL);
        myDynamicsCL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDtActivity.start(getActivity());
            }
        });
        //我的订单
        myOrderCL = getMView().findViewById(R.id.myOrderCL);
        myOrderCL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyOrderActivity.start(getActivity());
            }
        });
        constraintLayout11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 用户信息尚未加载
                if(userInfoMoudle == null){
                    return;
                }
                // Any nonzero isvip is treated as a member and gets VipTipPop with the level and
                // the remaining time, while 0 gets VipDialog instead.
                if(userInfoMoudle.getResponse().getContent().getIsvip()!=0){
                    // The remaining time is the number of whole days between the expiration time
                    // and now, from getTimeSpanByNow with TimeConstants.DAY, with the day unit
                    // appended. For example, an expiration three and a half days ahead gives 3,
                    // because the span is truncated.
                    new XPopup.Builder(getActivity())
                            .asCustom(new VipTipPop(getActivity(),userInfoMoudle.getResponse().getContent().getIsvip(),TimeUtils.getTimeSpanByNow(userInfoMoudle.getResponse().getContent().getExpiration(), TimeConstants.DAY)+"天"))
                            .show();
                }else{
                    new XPopup.Builder(getActivity())
                            .asCustom(new VipDialog(getActivity()))
                            .show();
                }
            }
        });
        //跳转设置页面
        settingsIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingsActvity.start(getActivity());
            }
        });

        //跳转到编辑页面
        editIV = getMView().findViewById(R.id.editIV);
        editIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DataEditingActivity.start(getActivity());
            }
        });

    }

    @Override
    public void onResume() {
        // Refetching on each resume lets changes made in DataEditingActivity or SettingsActvity
        // show on return.
        super.onResume();
        //获取用户信息
        getUserInfo();
    }

    /**
     * Posts getUserMess and, on success, refills the header views. The body is built by string
     * concatenation: a common block with the action and a reqtime stamp in yyyyMMddHHmmss, plus a
     * content object with the user id. For id 42, content is {"id": 42}.
     */
    private void getUserInfo() {
        String serviceUrl = com.quavero.im.ecomm.network.InterfaceConfig.BASE_URL + "getUserMess";
        String content="{\"id\": "+ SPUtils.INSTANCE.getRealUserData().getId()+"}";
        String request = "{\"request\": {\"common\": {\"action\": \"getUserMess\",\"reqtime\": \""+ DateUtils.getFormatDateString("yyyyMMddHHmmss")+"\"},\"content\": "+content+"}}";
        // The token comes from getUserData, while the id in the body comes from getRealUserData.
        // platform is fixed at 2, and version is the app's version name.
        OkGo.<String>post(serviceUrl)
                .headers("userToken", SPUtils.INSTANCE.getUserData().getUserToken())
                .headers("platform","2")
                .headers("version", SystemUtils.getVersionName())
                .upJson(request)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Once the fragment is detached there is no activity for Glide to load into.
                        if (getActivity() == null) {
                            return;
                        }
                        // Storing the parsed model lets the membership click handler show the
                        // values from the most recent reply.
                        userInfoMoudle = GsonUtils.fromJson(s, UserInfoMoudle.class);
                        Glide.with(getActivity()).load(userInfoMoudle.getResponse().getContent().getPortrait()).into(headPicIV);
                        nickNameTV.setText(userInfoMoudle.getResponse().getContent().getName());
                        // For isvip 1, the logo is shown with whatever image it already holds. For
                        // 2, R.mipmap.a31 is swapped in. Any other value hides the logo with
                        // INVISIBLE, which still keeps its space in the layout.
                        if(userInfoMoudle.getResponse().getContent().getIsvip()==1){
                            vipLogoIV.setVisibility(View.VISIBLE);
                        }else if(userInfoMoudle.getResponse().getContent().getIsvip()==2){
                            vipLogoIV.setVisibility(View.VISIBLE);
                            vipLogoIV.setImageResource(R.mipmap.a31);
                        }else{
                            vipLogoIV.setVisibility(View.INVISIBLE);
                        }
                        userIdTV.setText("简友号:"+userInfoMoudle.getResponse().getContent().getId());
                        personalSignatureTV.setText(userInfoMoudle.getResponse().getContent().getAboutme());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Errors only reach the base callback, so the views keep their previous
                        // text and userInfoMoudle keeps its previous value.
                        super.onError(call, response, e);
                    }
                });
    }
}
