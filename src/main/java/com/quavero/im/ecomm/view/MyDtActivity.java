/*
 * Shows the signed-in user's own published posts as a list and lets them open, delete, like or
 * unlike each one. getData sends a getMyPublishList request for page 1 with the user token,
 * platform and version headers. Its reply replaces mlist, and initAd builds a fresh adapter over
 * that list. The delete and like buttons on each row send their own requests, and their success
 * callbacks find the post in mlist by id and update only that row. A "refeshList" string posted on
 * the EventBus reloads the whole list; the activity registers in initEvent and unregisters in
 * onDestroy.
 */
package com.quavero.im.ecomm.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavero.im.ecomm.R;
import com.quavero.im.ecomm.model.ShequListMoudle;
import com.quavero.im.ecomm.utils.DateUtils;
import com.quavero.im.ecomm.utils.SPUtils;
import com.quavero.im.ecomm.utils.SystemUtils;
import com.quavero.im.ecomm.view.adapter.MyQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.obvofen.elecbike.reg.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//发布的动态
public class MyDtActivity extends BaseActivity {
    private ImageView back;
    private RecyclerView rl;
    private MyQuickAdapter<ShequListMoudle.ResponseBean.ContentBean> adapter;
    /**
     * The delete and like callbacks find their post in this list by id when the reply arrives, and
     * use its index there as the adapter position, so it must keep the same order as the rows.
     */
    private List<ShequListMoudle.ResponseBean.ContentBean> mlist = new ArrayList<>();

    /**
     * Starts this screen with no extras, since the list is fetched from the server once the screen
     * is set up.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyDtActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_dt;
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread. Only the exact string "refeshList"
     * triggers a reload, which fetches page 1 again and rebuilds the adapter; any other string is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if ("refeshList".equals(event)) {
            getData();
        }
    }


    /**
     * Activity销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initEvent, so the bus stops holding and calling this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initPage() {
    }

    @Override
    protected void initEvent() {
        // EventBus throws if the same subscriber is registered twice, so the check makes a
        // repeated initEvent harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rl = findViewById(R.id.rl);
        // A LinearLayoutManager gives a single vertical column of posts.
        rl.setLayoutManager(new LinearLayoutManager(this));
        // This is the first load; later loads come only from the "refeshList" event.
        getData();
    }

    private void getData() {
        // The body is built by string concatenation, with reqtime as a 14-digit yyyyMMddHHmmss
        // timestamp of the current moment. Only currentPage 1 is requested, and nothing here asks
        // for later pages.
        String json = "{\"request\": {\"common\": {\"action\": \"getMyPublishList\",\"reqtime\": \"" + DateUtils.getFormatDateString("yyyyMMddHHmmss") + "\"},\"content\": {\"currentPage\": 1}}}";
        OkGo.post(com.quavero.im.ecomm.network.InterfaceConfig.BASE_URL + "getMyPublishList")
                .headers("userToken", SPUtils.INSTANCE.getUserData().getUserToken())
                .headers("platform", "2")
                .headers("version", SystemUtils.getVersionName())
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ShequListMoudle shequListMoudle = GsonUtils.fromJson(s, ShequListMoudle.class);
                        // The reply's list object replaces mlist instead of being copied into it,
                        // so the adapter built next and every later delete or like callback work
                        // on this same list.
                        mlist = shequListMoudle.getResponse().getContent();
                        // A new adapter is created on every successful load, so a reload replaces
                        // the old adapter and all of its rows.
                        initAd();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Shows a load-failed toast; mlist and any adapter already shown keep what
                        // they had.
                        showToast("加载失败");
                    }
                });
    }

    private void initAd() {
        // convert runs each time a row is bound or rebound, so every listener below is set again,
        // and each one captures the item shown in that row at bind time.
        adapter = new MyQuickAdapter<ShequListMoudle.ResponseBean.ContentBean>(R.layout.mydt_item, mlist) {
            @Override
            protected void convert(BaseViewHolder helper, ShequListMoudle.ResponseBean.ContentBean item) {
                super.convert(helper, item);
                LinearLayout sqll = helper.getView(R.id.sqll);
                sqll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the row body opens the detail screen and passes it this post.
                        ShequXqActivity.start(MyDtActivity.this,item);
                    }
                });


                // This sets the full showTime first; the split below overwrites it when the string
                // has two parts.
                helper.setText(R.id.time, item.getShowTime());
                ImageView delete = helper.getView(R.id.delete);
                View line = helper.getView(R.id.line);
                LinearLayout youll = helper.getView(R.id.youll);
                // post defers the work until after layout, so getHeight returns the measured
                // height of youll instead of 0. The divider line is then sized to 1dp wide and
                // that height, with a 10dp end margin.
                youll.post(new Runnable() {
                    @Override
                    public void run() {
                        int height = youll.getHeight();
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(SizeUtils.dp2px(1), height);
                        lp.setMarginEnd(SizeUtils.dp2px(10));
                        line.setLayoutParams(lp);
                    }
                });

                TextView yuefen = helper.getView(R.id.yuefen);
                TextView time1 = helper.getView(R.id.time);

                // showTime is read as two parts joined by '-'. For example, "12-05" puts "12" in
                // time and "05月" in yuefen. Any other shape leaves time showing the whole string
                // and does not touch yuefen.
                String[] split = item.getShowTime().split("-");
                if (split.length == 2) {
                    time1.setText(split[0]);
                    yuefen.setText(split[1] + "月");
                }
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens a bottom list with a single entry, so any selection leads to the
                        // delete.
                        new XPopup.Builder(MyDtActivity.this)
                                .asBottomList("", new String[]{"删除"},
                                        new OnSelectListener() {
                                            @Override
                                            public void onSelect(int position, String text) {
                                                // The id is turned into a string so it can go into
                                                // the JSON body and be matched against mlist when
                                                // the reply arrives.
                                                deletePub(item.getId() + "");

                                            }
                                        })
                                .show();
                    }
                });


                helper.setText(R.id.content, item.getContent());

                NineGridView ninegrid = helper.getView(R.id.ry_imglist);
                List<ImageInfo> imageInfo = new ArrayList<>();
                // imagelist is a comma-separated string of URLs, and each URL serves as both the
                // thumbnail and the full image. For example, "a.jpg,b.jpg" gives two grid cells.
                // When imagelist is null the grid is hidden.
                if (item.getImagelist() != null) {
                    String imgs[] = item.getImagelist().split(",");
                    for (int i = 0; i < imgs.length; i++) {
                        ImageInfo info = new ImageInfo();
                        info.setBigImageUrl(imgs[i]);
                        info.setThumbnailUrl(imgs[i]);
                        info.setVideo(false);
                        imageInfo.add(info);
                    }
                    ninegrid.setVisibility(View.VISIBLE);
                } else {
                    ninegrid.setVisibility(View.GONE);
                }
                // An adapter is set in both branches, so a recycled row never keeps the previous
                // post's images.
                ninegrid.setAdapter(new NineGridViewClickAdapter(MyDtActivity.this, imageInfo));

                ImageView dianzan = helper.getView(R.id.dianzan);
                TextView dznum = helper.getView(R.id.dznum);
                TextView plnum = helper.getView(R.id.plnum);
                // An isgooded value of 0 shows the not-liked icon and dark count text. Any other
                // value shows the liked icon and highlighted count.
                if (item.getIsgooded() == 0) {
                    dianzan.setImageResource(R.mipmap.wei_dz);
                    dznum.setTextColor(Color.parseColor("#2D2D2D"));
                } else {
                    dianzan.setImageResource(R.mipmap.dianzan);
                    dznum.setTextColor(Color.parseColor("#8271FF"));
                }

                dznum.setText(item.getNum() + "");
                // A tap toggles by the current flag: 0 sends addNum, anything else sends delNum.
                // The icon and count change only in those requests' success callbacks, not on the
                // tap itself.
                dianzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.getIsgooded() == 0) {
                            //去点赞
                            dianzan(item.getId() + "");
                        } else {
                            deldianzan(item.getId() + "");
                        }
                    }
                });
                // Shows the comment count; nothing on this screen changes it.
                plnum.setText(item.getCommentnum() + "");
            }
        };
        rl.setAdapter(adapter);
        // The empty view is inflated with no parent, and the adapter shows it when mlist has no
        // items. Its send button is hidden by default in that layout use, so it is made visible
        // here and opens the publishing screen.
        View inflate = LayoutInflater.from(this).inflate(R.layout.msglist_empty, null);
        TextView send = inflate.findViewById(R.id.send);
        send.setVisibility(View.VISIBLE);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SendPublicActivity.start(MyDtActivity.this);
            }
        });

        adapter.setEmptyView(inflate);
    }


    /** The index in mlist of the post with this id now, or -1 once it is gone. */
    private int indexOf(String dzId) {
        for (int i = 0; i < mlist.size(); i++) {
            if ((mlist.get(i).getId() + "").equals(dzId)) {
                return i;
            }
        }
        return -1;
    }

    //删除动态
    private void deletePub(String dzId) {
        // The id is inserted without quotes, so the body carries it as a JSON number.
        String json = "{\"request\": {\"common\": {\"action\": \"delMyPublish\",\"reqtime\": \"" + DateUtils.getFormatDateString("yyyyMMddHHmmss") + "\"},\"content\": {\"id\": " + dzId + "}}}";
        OkGo.post(com.quavero.im.ecomm.network.InterfaceConfig.BASE_URL + "delMyPublish")
                .headers("userToken", SPUtils.INSTANCE.getUserData().getUserToken())
                .headers("platform", "2")
                .headers("version", SystemUtils.getVersionName())
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Removes the post's row where it is now, as rows above it may have gone
                        // meanwhile. notifyItemRemoved animates that single row instead of
                        // rebinding the whole list.
                        int position = indexOf(dzId);
                        if (position >= 0) {
                            mlist.remove(position);
                            adapter.notifyItemRemoved(position);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On failure a delete-failed toast appears and the row stays in the list.
                        showToast("删除失败");
                    }
                });
    }

    //点赞
    private void dianzan(String dzId) {
        // The body differs from the delNum request only in its action name; both carry the same id
        // and type fields.
        String json = "{\"request\": {\"common\": {\"action\": \"addNum\",\"reqtime\": \"" + DateUtils.getFormatDateString("yyyyMMddHHmmss") + "\"},\"content\": {\"id\": " + dzId + ",\"type\":1}}}";
        OkGo.post(com.quavero.im.ecomm.network.InterfaceConfig.BASE_URL + "addNum")
                .headers("userToken", SPUtils.INSTANCE.getUserData().getUserToken())
                .headers("platform", "2")
                .headers("version", SystemUtils.getVersionName())
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Mirrors the server change locally: the post is marked liked, the count
                        // rises by one, and only its row, where it is now, is rebound.
                        int position = indexOf(dzId);
                        if (position < 0) {
                            return;
                        }
                        mlist.get(position).setIsgooded(1);
                        mlist.get(position).setNum(mlist.get(position).getNum() + 1);
                        adapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Failures go only to the superclass, with no toast, and the row keeps its
                        // previous like state.
                        super.onError(call, response, e);
                    }
                });
    }

    //取消点赞
    private void deldianzan(String dzId) {
        // Same request shape as addNum, with delNum as both the action and the URL path.
        String json = "{\"request\": {\"common\": {\"action\": \"delNum\",\"reqtime\": \"" + DateUtils.getFormatDateString("yyyyMMddHHmmss") + "\"},\"content\": {\"id\": " + dzId + ",\"type\":1}}}";
        OkGo.post(com.quavero.im.ecomm.network.InterfaceConfig.BASE_URL + "delNum")
                .headers("userToken", SPUtils.INSTANCE.getUserData().getUserToken())
                .headers("platform", "2")
                .headers("version", SystemUtils.getVersionName())
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The reverse of the like: the post is marked not liked, the count drops
                        // by one, and only its row is rebound.
                        int position = indexOf(dzId);
                        if (position < 0) {
                            return;
                        }
                        mlist.get(position).setIsgooded(0);
                        mlist.get(position).setNum(mlist.get(position).getNum() - 1);
                        adapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // As with the like, a failure is passed only to the superclass and the row
                        // is left unchanged.
                        super.onError(call, response, e);
                    }
                });
    }
}
