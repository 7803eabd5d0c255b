/*
 * Shows another user's profile page, opened through start with that user's id, and lets the viewer
 * like, super-like or report that user. initEvent binds every view and then posts a profile
 * request. Its reply fills in the name, the summary line, the about text, a blurred background,
 * the avatar, a horizontal photo strip and a two-column grid of the user's posts. Tapping a photo
 * opens a full-screen preview of the whole strip; tapping a post opens its detail page with author
 * data taken from the profile. Like and super-like go through HttpUtils, while the profile and
 * report requests call OkGo directly with token, platform and version headers.
 */
package com.quavero.im.ecomm.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavero.im.ecomm.R;
import com.quavero.im.ecomm.model.ShequListMoudle;
import com.quavero.im.ecomm.model.UsersMoudle;
import com.quavero.im.ecomm.network.HttpUtils;
import com.quavero.im.ecomm.network.OKHttpCallBack;
import com.quavero.im.ecomm.utils.BlurTransformation;
import com.quavero.im.ecomm.utils.DateUtils;
import com.quavero.im.ecomm.utils.GlideRoundedCornersTransform;
import com.quavero.im.ecomm.utils.SPUtils;
import com.quavero.im.ecomm.utils.SystemUtils;
import com.quavero.im.ecomm.utils.UIUtils;
import com.quavero.im.ecomm.view.adapter.MyQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.obvofen.elecbike.reg.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Profile screen for one user id. All view wiring and loading happen in initEvent, and the text of
 * the like and super-like labels reflects that user's state.
 */
public class UsersActivity extends BaseActivity {

    private TextView sign;
    private TextView like;
    private ImageView bg;
    /**
     * Id of the profile being shown, read from the launching intent. The report, like and
     * super-like requests all read this field at click time, so it must be set before any of them
     * can be sent.
     */
    private String userId;
    private TextView superlike;
    /**
     * Photo URLs for the horizontal strip. The field is replaced on load, and the preview click
     * handler reads it when tapped, so the preview always uses the current list.
     */
    private List<String> txlist = new ArrayList<>();
    private RecyclerView dtrl, txrl;
    private MyQuickAdapter<String> txadapter;
    private TextView desc, name;
    private MyQuickAdapter<UsersMoudle.ResponseBean.ContentBean.PublishListBean> dtadapter;
    private ImageView tx;
    /**
     * Persisted count of super likes sent without SVIP. It is read once from preferences in
     * initEvent and written back on every counted tap.
     */
    private int SLIKE;

    @Override
    protected void initPage() {
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_users;
    }

    private List<UsersMoudle.ResponseBean.ContentBean.PublishListBean> dtlist = new ArrayList<>();

    /**
     * Launch helper; the id travels as the "userId" extra that initEvent reads back.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, UsersActivity.class);
        intent.putExtra("userId", id);
        context.startActivity(intent);
    }

    /**
     * Sets up listeners before reading userId. This order works because none of the handlers run
     * until the user taps, and by then the id has been read.
     */
    @Override
    protected void initEvent() {
        findViewById(R.id.choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // autoDismiss(false) keeps the sheet open after a choice; on a successful report
                // the whole activity finishes instead.
                new XPopup.Builder(UsersActivity.this).autoDismiss(false)
                        .asBottomList("", new String[]{"举报"},
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        // Builds the JSON envelope by hand: request.common holds
                                        // the action and a yyyyMMddHHmmss request time, and
                                        // request.content holds the target. userId is concatenated
                                        // without quotes, so it lands in the JSON as a bare value.
                                        String s = "{" +
                                                "\"request\": {" +
                                                "\"common\": {" +
                                                "\"action\": \"report\"," +
                                                "\"reqtime\": \"" + DateUtils.getFormatDateString("yyyyMMddHHmmss") + "\"" +
                                                "}," +
                                                "\"content\": {" +
                                                "\"userid\": " + userId +
                                                "}" +
                                                "}" +
                                                "}";

                                        // Success shows a toast and closes the profile. Failure
                                        // only shows a toast, so the user stays on the page and
                                        // can try again.
                                        OkGo.<String>post(com.quavero.im.ecomm.network.InterfaceConfig.BASE_URL + "report")
                                                .headers("userToken", SPUtils.INSTANCE.getUserData().getUserToken())
                                                .headers("platform", "2")
                                                .headers("version", SystemUtils.getVersionName())
                                                .upJson(s)
                                                .execute(new StringCallback() {
                                                    @Override
                                                    public void onSuccess(String s, Call call, Response response) {
                                                        Toast.makeText(UsersActivity.this, "举报成功", Toast.LENGTH_SHORT).show();
                                                        finish();
                                                    }

                                                    @Override
                                                    public void onError(Call call, Response response, Exception e) {
                                                        super.onError(call, response, e);
                                                        Toast.makeText(UsersActivity.this, "举报失败", Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                    }
                                })
                        .show();
            }
        });

        // Loaded once here; taps after this update the field and preferences together, so both
        // stay in step while the page is open.
        SLIKE = com.blankj.utilcode.util.SPUtils.getInstance().getInt("SLIKE");
        superlike = findViewById(R.id.superlike);
        superlike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("qwer", "sad==" + UIUtils.ISVIPPRSVIP());
                // Three tiers: a result of 0 from UIUtils.ISVIPPRSVIP shows the VIP dialog; SVIP
                // users super-like without a limit; any other user spends the counted allowance.
                if (UIUtils.ISVIPPRSVIP() == 0) {
                    UIUtils.showVIPdia(UsersActivity.this);
                } else {

                    if (UIUtils.ISSVIP()) {
                        useraddSlike(userId);
                    } else {
                        // Non-SVIP users get a limited number of super likes
                        SLIKE = SLIKE + 1;
                        com.blankj.utilcode.util.SPUtils.getInstance().put("SLIKE", SLIKE);
                        if (SLIKE <= 10) {
                            useraddSlike(userId);
                        } else {
                            UIUtils.showVIPdia(UsersActivity.this);
                        }
                    }
                }


            }
        });

        like = findViewById(R.id.like);
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Liking has no tier or count check; it posts straight away for the current
                // userId.
                useraddlike(userId);
            }
        });
        dtrl = findViewById(R.id.dtrl);
        // Posts are shown in a two-column grid, while the photos below scroll in a single
        // horizontal row.
        dtrl.setLayoutManager(new GridLayoutManager(this, 2));
        txrl = findViewById(R.id.txrl);
        txrl.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        sign = findViewById(R.id.sign);
        desc = findViewById(R.id.desc);
        name = findViewById(R.id.name);
        bg = findViewById(R.id.bg);
        tx = findViewById(R.id.tx);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        userId = getIntent().getStringExtra("userId");
        // Same envelope shape as the report request, with the profile id under content.id. The
        // action field here says delNum while the URL path selects getUserMess.
        String s = "{" +
                "\"request\": {" +
                "\"common\": {" +
                "\"action\": \"delNum\"," +
                "\"reqtime\": \"" + DateUtils.getFormatDateString("yyyyMMddHHmmss") + "\"" +
                "}," +
                "\"content\": {" +
                "\"id\": " + userId +
                "}" +
                "}" +
                "}";

        OkGo.<String>post(com.quavero.im.ecomm.network.InterfaceConfig.BASE_URL + "getUserMess")
                .headers("userToken", SPUtils.INSTANCE.getUserData().getUserToken())
                .headers("platform", "2")
                .headers("version", SystemUtils.getVersionName())
                .upJson(s)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.i("qwer", s);
                        // The user may have left the page meanwhile; Glide refuses a destroyed one.
                        if (isDestroyed()) {
                            return;
                        }
                        UsersMoudle usersMoudle = GsonUtils.fromJson(s, UsersMoudle.class);
                        // The server marks an existing like or super like with 1. Only then are
                        // the labels switched to their done text; otherwise the layout defaults
                        // stay.
                        if (usersMoudle.getResponse().getContent().getIsLikeed() == 1) {
                            like.setText("已喜欢");
                        }
                        if (usersMoudle.getResponse().getContent().getIssLikeed() == 1) {
                            superlike.setText("已超级喜欢");
                        }
                        // The same portrait URL is loaded twice: once blurred for the header
                        // background and once center-cropped for the avatar.
                        Glide.with(UsersActivity.this)
                                .load(usersMoudle.getResponse().getContent().getPortrait())
                                .apply(RequestOptions.bitmapTransform(new BlurTransformation(UsersActivity.this, 25, 3)))
                                .into(bg);
                        Glide.with(UsersActivity.this)
                                .load(usersMoudle.getResponse().getContent().getPortrait())
                                .apply(new RequestOptions().centerCrop())
                                .into(tx);
                        name.setText(usersMoudle.getResponse().getContent().getName());
                        if (!StringUtils.isEmpty(usersMoudle.getResponse().getContent().getAboutme())) {
                            sign.setText(usersMoudle.getResponse().getContent().getAboutme());
                        }
                        // The summary is sex, then age if it is non-zero, then address if it is
                        // non-empty, joined with slashes. For example, sex 1, age 25 and an empty
                        // address give the sex text followed by "/25". Any sex value other than 1
                        // keeps the first label.
                        String descText = "女/";
                        if (usersMoudle.getResponse().getContent().getSex() == 1) {
                            descText = "男/";
                        }
                        if (usersMoudle.getResponse().getContent().getAge() != 0) {
                            descText += usersMoudle.getResponse().getContent().getAge();
                        }
                        if (!StringUtils.isEmpty(usersMoudle.getResponse().getContent().getAddress())) {
                            descText += "/";
                            descText += usersMoudle.getResponse().getContent().getAddress();
                        }
                        desc.setText(descText);
                        // imageslist is one comma-separated string. When it is empty, the strip is
                        // hidden and no adapter is attached, so txadapter stays null.
                        if (!StringUtils.isEmpty(usersMoudle.getResponse().getContent().getImageslist())) {
                            // Arrays.asList gives a fixed-size list backed by the split array; the
                            // adapter only reads it.
                            txlist = Arrays.asList(usersMoudle.getResponse().getContent().getImageslist().split(","));
                            txadapter = new MyQuickAdapter<String>(R.layout.oneitem, txlist) {
                                @Override
                                protected void convert(BaseViewHolder helper, String item) {
                                    super.convert(helper, item);
                                    ImageView tx = helper.getView(R.id.txs);
                                    Glide.with(UsersActivity.this).load(item).transform(new GlideRoundedCornersTransform(UsersActivity.this, 6, GlideRoundedCornersTransform.CornerType.ALL)).into(tx);
                                    tx.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Builds preview entries for every photo in the strip,
                                            // not just the tapped one. The big image and the
                                            // thumbnail use the same URL.
                                            List<ImageInfo> imageInfo = new ArrayList<>();
                                            for (int i = 0; i < txlist.size(); i++) {
                                                ImageInfo info = new ImageInfo();
                                                info.setBigImageUrl(txlist.get(i));
                                                info.setThumbnailUrl(txlist.get(i));
                                                imageInfo.add(info);
                                            }
                                            Intent intent = new Intent(UsersActivity.this, ImagePreviewActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("IMAGE_INFO", (Serializable) imageInfo);
                                            // The layout position is read at click time, so the
                                            // preview opens on the tapped photo's index within
                                            // txlist.
                                            bundle.putInt("CURRENT_ITEM", helper.getLayoutPosition());
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                            // Passing 0, 0 removes the animation for switching
                                            // into the preview.
                                            overridePendingTransition(0, 0);
                                        }
                                    });
                                }
                            };
                            txrl.setAdapter(txadapter);
                        } else {
                            txrl.setVisibility(View.GONE);
                        }
                        // The adapter is built directly on the server's publish list. The empty
                        // view set below shows the empty layout when the user has no posts.
                        dtlist = usersMoudle.getResponse().getContent().getPublishList();
                        dtadapter = new MyQuickAdapter<UsersMoudle.ResponseBean.ContentBean.PublishListBean>(R.layout.twoitem, dtlist) {
                            @Override
                            protected void convert(BaseViewHolder helper, UsersMoudle.ResponseBean.ContentBean.PublishListBean item) {
                                super.convert(helper, item);
                                LinearLayout ll = helper.getView(R.id.ll);
                                ll.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The detail screen expects the community-list model, so
                                        // the publish item is copied field by field. The portrait
                                        // and name come from the loaded profile rather than from
                                        // the item itself.
                                        ShequListMoudle.ResponseBean.ContentBean content = new ShequListMoudle.ResponseBean.ContentBean();
                                        content.setId(item.getId());
                                        content.setCommentnum(item.getCommentnum());
                                        content.setContent(item.getContent());
                                        content.setCreatetime(item.getCreatetime());
                                        content.setPortrait(usersMoudle.getResponse().getContent().getPortrait());
                                        content.setImagelist(item.getImagelist());
                                        content.setName(usersMoudle.getResponse().getContent().getName());
                                        ShequXqActivity.start(UsersActivity.this, content);
                                    }
                                });
                                ImageView tx = helper.getView(R.id.tx);
                                ImageView zan = helper.getView(R.id.zan);
                                // Only the first image of a post is shown as its cover. For
                                // example, "a.jpg,b.jpg" becomes "a.jpg", and an empty value
                                // becomes "" so that Glide falls back to the error image.
                                String imagelist = item.getImagelist();
                                if (StringUtils.isEmpty(imagelist)) {
                                    imagelist = "";
                                } else {
                                    // split drops trailing empty strings, so a value made only of
                                    // commas, such as ",,", gives length 0. In that case the raw
                                    // string is kept.
                                    if (imagelist.split(",").length == 0) {
                                        imagelist = item.getImagelist();
                                    } else {
                                        imagelist = item.getImagelist().split(",")[0];
                                    }
                                }
                                // The error drawable covers both failed loads and the empty string
                                // set above.
                                Glide.with(UsersActivity.this).load(imagelist)
                                        .transform(new GlideRoundedCornersTransform(UsersActivity.this, 8, GlideRoundedCornersTransform.CornerType.ALL))
                                        .error(R.mipmap.a12)
                                        .into(tx);
                                helper.setText(R.id.jianjie, item.getContent());
                                helper.setText(R.id.zannum, item.getNum() + "");
                                // Formats the millisecond creation time as a string and keeps the
                                // first ten characters, which is the date part of a yyyy-MM-dd
                                // HH:mm:ss result.
                                helper.setText(R.id.time, TimeUtils.millis2String(item.getCreatetime()).substring(0, 10));
                            }
                        };
                        dtrl.setAdapter(dtadapter);
                        View empty_view = LayoutInflater.from(UsersActivity.this).inflate(R.layout.msglist_empty, null, false);
                        // The empty view is attached after setAdapter. The adapter shows it
                        // whenever dtlist has no entries.
                        dtadapter.setEmptyView(empty_view);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(UsersActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Sends a plain like through the shared HttpUtils helper, with likeid as a bare value. Only
     * the success callback is overridden, so the label changes only on success.
     */
    private void useraddlike(String id) {
        String s = "{ \"request\": { \"common\": { \"action\":\"useraddlike\"," +
                "\"reqtime\":\"" + DateUtils.getFormatDateString("yyyyMMddHHmmss") + "\" " +
                "} ,\"content\":{\"likeid\":" + id + "}} }";
        HttpUtils.getInstance().post("useraddlike", s, new OKHttpCallBack() {
            @Override
            public void onSucceed(String responseString) {
                super.onSucceed(responseString);
                Log.i("qwer", "like---" + responseString);
                like.setText("已喜欢");

            }
        });
    }

    /**
     * Same action and endpoint as a plain like, with issliked set to 1 to mark it as a super like.
     * The label is updated only on success, but the non-SVIP counter was already increased by the
     * caller.
     */
    private void useraddSlike(String id) {
        String s = "{ \"request\": { \"common\": { \"action\":\"useraddlike\"," +
                "\"reqtime\":\"" + DateUtils.getFormatDateString("yyyyMMddHHmmss") + "\" " +
                "} ,\"content\":{\"likeid\":" + id + ",\"issliked\":1}}}";
        HttpUtils.getInstance().post("useraddlike", s, new OKHttpCallBack() {
            @Override
            public void onSucceed(String responseString) {
                super.onSucceed(responseString);
                Log.i("qwer", "like---" + responseString);
                superlike.setText("已超级喜欢");
            }
        });
    }


}
