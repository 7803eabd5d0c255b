/*
 * Shows a paged feed of community posts in a RecyclerView and lets the user like or unlike a post
 * in place. initEvent registers the fragment on EventBus, binds the views and click handlers and
 * creates a LoadMoreUtils pager. initPage then calls getData, which posts a JSON request for the
 * current page and passes the parsed page to initAd. initAd builds the adapter while pageIndex is
 * 1 and appends any other page, and the pager's callback sets pageIndex and calls getData again. A
 * "refeshList" event resets paging to page 1, and the like calls change a row's data directly once
 * the server answers.
 */
package com.quavero.im.ecomm.view;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavero.im.ecomm.R;
import com.quavero.im.ecomm.base.BaseFragment;
import com.quavero.im.ecomm.model.GetPublishListBean;
import com.quavero.im.ecomm.model.ShequListMoudle;
import com.quavero.im.ecomm.utils.DateUtils;
import com.quavero.im.ecomm.utils.LoadMoreUtils;
import com.quavero.im.ecomm.utils.SPUtils;
import com.quavero.im.ecomm.utils.SystemUtils;
import com.quavero.im.ecomm.utils.UIUtils;
import com.quavero.im.ecomm.view.adapter.MyQuickAdapter;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShequFragment extends BaseFragment {

    /**
     * Page number sent as currentPage; it starts at 1, is set by the load-more callback and is
     * reset by refresh events, and initAd reads it to choose between rebuilding and appending.
     */
    private int pageIndex = 1;
    /**
     * Pager that drives load-more; it is recreated with the current pageIndex at setup and on
     * every refresh event.
     */
    private LoadMoreUtils utils;
    private MyQuickAdapter<ShequListMoudle.ResponseBean.ContentBean> adapter;
    /**
     * Holds only the most recently fetched page, because each successful getData replaces it.
     */
    private List<ShequListMoudle.ResponseBean.ContentBean> sqList = new ArrayList<>();

    public static ShequFragment newInstance() {
        return new ShequFragment();
    }

    /**
     * Bound in initEvent; initAd attaches the adapter to it, so it must be bound before the first
     * response is handled.
     */
    private RecyclerView socialRV;
    private ImageView sendpub;

    /**
     * Pairs with the registration in initEvent, so EventBus stops holding and delivering to a
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because getData ends in adapter and RecyclerView updates. A
     * refresh reloads from page 1, and paging starts over from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if ("refeshList".equals(event)) {
            pageIndex = 1;
            utils = new LoadMoreUtils(pageIndex);
            getData();
        }
    }

    @Override
    protected void initEvent() {
        // EventBus throws if the same subscriber is registered twice, so the check keeps a
        // repeated initEvent from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            //加上判断
            EventBus.getDefault().register(this);
        }
        utils = new LoadMoreUtils(pageIndex);
        socialRV = getMView().findViewById(R.id.rl_social);
        sendpub = getMView().findViewById(R.id.sendpub);
        getMView().findViewById(R.id.buyvip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtils.showVIPdia(getActivity());
            }
        });
        sendpub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendPublicActivity.start(getActivity());
            }
        });
        // A vertical linear list; without a layout manager the RecyclerView would lay out no rows.
        socialRV.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initPage() {
        // pageIndex is still 1 here, so the first response makes initAd create and attach the
        // adapter.
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Wraps the action name, a timestamp and pageIndex in the request envelope, then posts it with
     * the user token, platform and app version headers; success hands the page to initAd, failure
     * only shows a toast.
     */
    private void getData() {
        GetPublishListBean bean = new GetPublishListBean();
        GetPublishListBean.RequestBean request = new GetPublishListBean.RequestBean();
        GetPublishListBean.RequestBean.CommonBean common = new GetPublishListBean.RequestBean.CommonBean();
        common.setAction("getPublishList");
        // The pattern yields a 14-digit timestamp: four digits of year, then two each for month,
        // day, hour, minute and second.
        common.setReqtime(DateUtils.getFormatDateString("yyyyMMddHHmmss"));
        request.setCommon(common);
        GetPublishListBean.RequestBean.ContentBean content = new GetPublishListBean.RequestBean.ContentBean();
        content.setCurrentPage(pageIndex);
        request.setContent(content);
        bean.setRequest(request);
        OkGo.post(com.quavero.im.ecomm.network.InterfaceConfig.BASE_URL + "getPublishList")
                .headers("userToken", SPUtils.INSTANCE.getUserData().getUserToken())
                .headers("platform", "2")
                .headers("version", SystemUtils.getVersionName())
                .upJson(GsonUtils.toJson(bean))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        ShequListMoudle data = GsonUtils.fromJson(result, ShequListMoudle.class);

                        // The new page replaces sqList instead of being added to it; joining pages
                        // into the shown list is left to initAd.
                        sqList = data.getResponse().getContent();
                        initAd();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception exception) {
                        super.onError(call, response, exception);
                        // On failure the shown rows stay as they are; pageIndex keeps whatever
                        // value the pager last set.
                        ToastUtils.showShort("加载失败");
                    }
                });
    }

    //    加载数据并且加载更多
    private void initAd() {
        // The adapter is rebuilt only while pageIndex is 1, as after a refresh event. Any later
        // page is appended to the rows already shown.
        if (pageIndex == 1) {
            // The adapter starts with the first page's list, and later pages reach it only through
            // addData.
            adapter = new MyQuickAdapter<ShequListMoudle.ResponseBean.ContentBean>(R.layout.sq_item, sqList) {
                @Override
                protected void convert(BaseViewHolder helper, ShequListMoudle.ResponseBean.ContentBean item) {
                    super.convert(helper, item);
                    helper.getView(R.id.sqll).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShequXqActivity.start(getActivity(), item);
                        }
                    });
                    ImageView dz = helper.getView(R.id.dianzan);
                    TextView dznum = helper.getView(R.id.dznum);
                    TextView plnum = helper.getView(R.id.plnum);
                    // An isgooded of 0 means not liked. Both branches set the icon and colour so a
                    // recycled row never keeps the previous post's state.
                    if (item.getIsgooded() == 0) {
                        dz.setImageResource(R.mipmap.wei_dz);
                        dznum.setTextColor(Color.parseColor("#2D2D2D"));
                    } else {
                        dz.setImageResource(R.mipmap.dianzan);
                        dznum.setTextColor(Color.parseColor("#8271FF"));
                    }
                    // Concatenating with an empty string passes a String, so setText shows the
                    // number instead of treating it as a resource id.
                    dznum.setText(item.getNum() + "");
                    dz.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // isgooded is read at tap time, so after a like and rebind the next
                            // tap sends an unlike. The row's position is captured now for the
                            // response handler.
                            if (item.getIsgooded() == 0) {
                                dianzan(item.getId() + "", helper.getLayoutPosition());
                            } else {
                                deldianzan(item.getId() + "", helper.getLayoutPosition());
                            }

                        }
                    });
                    plnum.setText(item.getCommentnum() + "");
                    NineGridView ninegrid = helper.getView(R.id.ry_imglist);
                    List<ImageInfo> sqImg = new ArrayList<>();
                    if (item.getImagelist() != null) {
                        // imagelist is a comma-separated list of URLs, each used as both thumbnail
                        // and full image; "a.jpg,b.jpg" gives two ImageInfo entries.
                        String[] img = item.getImagelist().split(",");
                        for (int i = 0; i < img.length; i++) {
                            ImageInfo imageInfo = new ImageInfo();
                            imageInfo.setBigImageUrl(img[i]);
                            imageInfo.setThumbnailUrl(img[i]);
                            imageInfo.setVideo(false);
                            sqImg.add(imageInfo);
                        }
                        //        动态导入图片
                        ninegrid.setVisibility(View.VISIBLE);
                    } else {
                        ninegrid.setVisibility(View.GONE);
                    }
                    // Set even when the grid is hidden, with an empty list, so a recycled row
                    // cannot show the previous post's images.
                    ninegrid.setAdapter(new NineGridViewClickAdapter(getActivity(), sqImg));
                    // With the default "yyyy-MM-dd HH:mm:ss" pattern, the first 10 characters are
                    // the yyyy-MM-dd date, dropping the time.
                    helper.setText(R.id.time, TimeUtils.millis2String(item.getCreatetime()).substring(0, 10));
                    helper.setText(R.id.content, item.getContent());
                    helper.setText(R.id.name, item.getName());
                    ImageView touxiang = helper.getView(R.id.tx);
                    touxiang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UsersActivity.start(getActivity(), item.getUserid() + "");
                        }
                    });
                    // Loads the avatar through Glide with a circular crop.
                    Glide.with(getActivity()).load(item.getPortrait()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiang);
                }
            };
            socialRV.setAdapter(adapter);
        } else {
            // An empty page adds nothing, so the list is unchanged when the server has no more
            // posts.
            if (sqList.size() != 0) {
                adapter.addData(sqList);
            }
        }
        // Called after every load with the newest page; when the pager asks for more, its callback
        // stores the page number before getData so the next initAd appends instead of rebuilding.
        utils.loadMore(adapter, socialRV, sqList, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int page) {
                pageIndex = page;
                getData();
            }
        });
    }

    private void dianzan(String id, int layoutPosition) {
        // Builds the like request by string concatenation; the id goes in unquoted as a JSON
        // number, so id 42 gives "content": {"id": 42,"type":1}.
        String s = "{\"request\": {\"common\": {\"action\": \"addNum\",\"reqtime\": \""
                + DateUtils.getFormatDateString("yyyyMMddHHmmss") + "\"},\"content\": {\"id\": " + id
                + ",\"type\":1}}}";
        OkGo.post(com.quavero.im.ecomm.network.InterfaceConfig.BASE_URL + "addNum")
                .headers("userToken", SPUtils.INSTANCE.getUserData().getUserToken())
                .headers("platform", "2")
                .headers("version", SystemUtils.getVersionName())
                .upJson(s).execute(new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                // the adapter holds every loaded page, sqList only the last one
                ShequListMoudle.ResponseBean.ContentBean item = adapter.getData().get(layoutPosition);
                // The like is applied locally instead of reloading the page: the row is marked
                // liked and its count goes up by one, e.g. 5 becomes 6.
                item.setIsgooded(1);
                item.setNum(item.getNum() + 1);
                // Rebinding runs convert again, which redraws the icon, colour and count from the
                // changed item.
                adapter.notifyItemChanged(layoutPosition);
            }

            @Override
            public void onError(Call call, Response response, Exception exception) {
                // A failed request leaves the row untouched, so it still shows its earlier like
                // state.
                super.onError(call, response, exception);
            }
        });
    }

    /**
     * Mirrors dianzan with the delNum action: on success the row is marked not liked and its count
     * drops by one.
     */
    private void deldianzan(String id, int layoutPosition) {
        String s = "{\"request\": {\"common\": {\"action\": \"delNum\",\"reqtime\": \""
                + DateUtils.getFormatDateString("yyyyMMddHHmmss") + "\"},\"content\": {\"id\": " + id
                + ",\"type\":1}}}";
        OkGo.post(com.quavero.im.ecomm.network.InterfaceConfig.BASE_URL + "delNum")
                .headers("userToken", SPUtils.INSTANCE.getUserData().getUserToken())
                .headers("platform", "2")
                .headers("version", SystemUtils.getVersionName())
                .upJson(s).execute(new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                // Looked up in the adapter's data, which holds every loaded page, by the position
                // captured at tap time.
                ShequListMoudle.ResponseBean.ContentBean item = adapter.getData().get(layoutPosition);
                item.setIsgooded(0);
                item.setNum(item.getNum() - 1);
                adapter.notifyItemChanged(layoutPosition);
            }

            @Override
            public void onError(Call call, Response response, Exception exception) {
                super.onError(call, response, exception);
            }
        });
    }

    @Override
    protected int getLayout() {
        // Layout that must contain rl_social, sendpub and buyvip, since initEvent looks up all
        // three.
        return R.layout.fragment_shequ;
    }
}
