/*
 * Shows one community post passed in by intent (its text, author, date, image carousel and comment
 * count) above a paged list of its comments. initEvent reads the post, wires the views, builds the
 * banner and list layout, then fetches comment page one. getPldata requests page pageIndex and
 * hands the reply to initAd, which builds a new adapter on page one or appends later pages, then
 * re-arms the load-more helper; that helper's callback moves pageIndex and calls getPldata again.
 * Sending a comment resets paging to page one and reloads. Like buttons post addNum or delNum and
 * flip the flag on the adapter's item.
 */
package com.quavero.im.ecomm.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavero.im.ecomm.R;
import com.quavero.im.ecomm.model.PlBean;
import com.quavero.im.ecomm.model.PlListModele;
import com.quavero.im.ecomm.model.ShequListMoudle;
import com.quavero.im.ecomm.utils.DateUtils;
import com.quavero.im.ecomm.utils.LoadMoreUtils;
import com.quavero.im.ecomm.utils.SPUtils;
import com.quavero.im.ecomm.utils.SystemUtils;
import com.quavero.im.ecomm.view.adapter.MyQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.obvofen.elecbike.reg.base.BaseActivity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ShequXqActivity extends BaseActivity {
    private EditText input;
    private Banner banner;
    private ShequListMoudle.ResponseBean.ContentBean contentBean;
    private TextView content,name,time;
    /**
     * Holds only the page most recently fetched; getPldata replaces it on each reply rather than
     * appending to it.
     */
    private List<PlListModele.ResponseBean.ContentBean> plList=new ArrayList<>();
    private TextView page,numpl,send;
    /**
     * Page to request next, starting at 1; initAd treats 1 as the signal to build a fresh adapter
     * instead of appending.
     */
    private int pageIndex=1;
    private FrameLayout flm;
    private MyQuickAdapter<PlListModele.ResponseBean.ContentBean> pladapter;
    private RecyclerView plrl;
    /**
     * Built with the current pageIndex and rebuilt whenever paging restarts at page one.
     */
    private LoadMoreUtils utils;
    private ImageView tx,back,choose;
    /**
     * Packs the post as a Serializable extra under "contentBean", the same key initEvent reads
     * back, so the two must stay in step.
     */
    public static void start(Context context, ShequListMoudle.ResponseBean.ContentBean post){
        Intent intent=new Intent(context,ShequXqActivity.class);
        intent.putExtra("contentBean",post);
        context.startActivity(intent);
    }

    @Override
    protected void initEvent() {
        // keyboardEnable lets the bar library adjust the layout when the soft keyboard opens, so
        // the comment box at the bottom stays usable.
        ImmersionBar.with(this)
                .statusBarColor(R.color.touming)
                .keyboardEnable(true).
                 init();
        utils=new LoadMoreUtils(pageIndex);
        // Every later step reads this post, so starting the screen without the extra leaves
        // contentBean null and the first use of it fails.
        contentBean= (ShequListMoudle.ResponseBean.ContentBean) getIntent().getSerializableExtra("contentBean");
        choose=findViewById(R.id.choose);
        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(ShequXqActivity.this)
                        .autoDismiss(false) // 操作完毕后是否自动关闭弹窗，默认true
                        .asBottomList("", new String[]{"举报"},
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        // The only menu entry builds a report request carrying the
                                        // post's id and the current time as a yyyyMMddHHmmss
                                        // string.
                                        String contentData = "{" +
                                                "\"request\": {" +
                                                "\"common\": {" +
                                                "\"action\": \"report\"," +
                                                "\"reqtime\": \"" +
                                                DateUtils.getFormatDateString("yyyyMMddHHmmss") + "\"" +
                                                "}," +
                                                "\"content\": {" +
                                                "\"userid\": "+contentBean.getId() +
                                                "}" +
                                                "}" +
                                                "}";
                                        OkGo.<String>post(com.quavero.im.ecomm.network.InterfaceConfig.BASE_URL + "report")
                                                .headers("userToken", SPUtils.INSTANCE.getUserData().getUserToken())
                                                .headers("platform", "2")
                                                .headers("version", SystemUtils.getVersionName())
                                                .upJson(contentData)
                                                .execute(new StringCallback() {
                                                    @Override
                                                    public void onSuccess(String s, Call call, Response response) {
                                                        Toast.makeText(ShequXqActivity.this, "举报成功", Toast.LENGTH_SHORT).show();
                                                        // A successful report also closes the detail screen,
                                                        // which in turn removes the popup that
                                                        // autoDismiss(false) kept open.
                                                        finish();
                                                    }

                                                    @Override
                                                    public void onError(Call call, Response response, Exception e) {
                                                        super.onError(call, response, e);
                                                    }
                                                });
                                    }
                                }).show();
            }
        });
        page=findViewById(R.id.page);
        flm=findViewById(R.id.flm);
        send=findViewById(R.id.send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty box sends nothing and only shows a toast; any non-empty text, even
                // spaces, is sent.
                if (input.getText().toString().length()>0){
                    // the comment text is serialized as a JSON string so quotes and backslashes are escaped
                    String contentData = "{" +
                            "\"request\": {" +
                            "\"common\": {" +
                            "\"action\": \"addComment\"," +
                            "\"reqtime\": \"" +
                            DateUtils.getFormatDateString("yyyyMMddHHmmss") + "\"" +
                            "}," +
                            "\"content\": {" +
                            "\"publishid\": "+contentBean.getId() +
                            ",\"content\":"+GsonUtils.toJson(input.getText().toString())+
                            "}" +
                            "}" +
                            "}";

                    OkGo.<String>post(com.quavero.im.ecomm.network.InterfaceConfig.BASE_URL + "addComment")
                            .headers("userToken", SPUtils.INSTANCE.getUserData().getUserToken())
                            .headers("platform", "2")
                            .headers("version", SystemUtils.getVersionName())
                            .upJson(contentData)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    // Success is judged by the reply text containing the success
                                    // phrase, not by parsing a code, so any other reply leaves the
                                    // box and count untouched.
                                    if (s.contains("评论成功")){
                                        KeyboardUtils.hideSoftInput(ShequXqActivity.this);
                                        Toast.makeText(ShequXqActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                                        // Resetting pageIndex to 1 and rebuilding the paging
                                        // helper makes initAd create a new adapter, so the list
                                        // reloads from the first page and shows the new comment.
                                        pageIndex=1;
                                        utils=new LoadMoreUtils(pageIndex);
                                        getPldata();
                                        // The stored post's count rises by one with each comment
                                        // and is shown.
                                        contentBean.setCommentnum(contentBean.getCommentnum()+1);
                                        numpl.setText(contentBean.getCommentnum()+"条");
                                        input.setText("");
                                    }
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                }
                            });

                }else{
                    Toast.makeText(ShequXqActivity.this, "请填写评论内容", Toast.LENGTH_SHORT).show();
                }
            }
        });
        input=findViewById(R.id.input);
        back=findViewById(R.id.back);
        plrl=findViewById(R.id.plrl);
        numpl=findViewById(R.id.numpl);
        // The initial count comes from the post object handed in, not from the comment list reply.
        numpl.setText(contentBean.getCommentnum()+"条");
        tx=findViewById(R.id.tx);
        tx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The author's id is turned into a string for the profile screen.
                UsersActivity.start(ShequXqActivity.this,contentBean.getUserid()+"");
            }
        });
        content=findViewById(R.id.content);
        content.setText(contentBean.getContent());
        name=findViewById(R.id.name);
        time=findViewById(R.id.time);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        name.setText(contentBean.getName());
        // Keeps only the first ten characters of the formatted timestamp, which under the
        // library's default yyyy-MM-dd HH:mm:ss pattern is the date part.
        time.setText(TimeUtils.millis2String(contentBean.getCreatetime()).substring(0,10));
        Glide.with(ShequXqActivity.this).load(contentBean.getPortrait()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(tx);
        // The banner and list layout must be set up before getPldata, because its reply attaches
        // an adapter to plrl.
        initBanner();
        initRl();
        getPldata();
    }

    /**
     * Builds the typed request from beans and serializes it with Gson, asking for page pageIndex
     * of the comments on this post; the reply overwrites plList and is passed on to initAd.
     */
    private void getPldata(){
        PlBean bean=new PlBean();
        PlBean.RequestBean requestBean=new PlBean.RequestBean();
        PlBean.RequestBean.CommonBean commonBean=new PlBean.RequestBean.CommonBean();
        commonBean.setAction("getCommentList");
        commonBean.setReqtime(DateUtils.getFormatDateString("yyyyMMddHHmmss"));
        PlBean.RequestBean.ContentBean requestContent=new PlBean.RequestBean.ContentBean();
        requestContent.setCurrentPage(pageIndex);
        requestContent.setPublishid(contentBean.getId());
        requestBean.setCommon(commonBean);
        requestBean.setContent(requestContent);
        bean.setRequest(requestBean);
        OkGo.<String>post(com.quavero.im.ecomm.network.InterfaceConfig.BASE_URL + "getCommentList")
                .headers("userToken", SPUtils.INSTANCE.getUserData().getUserToken())
                .headers("platform", "2")
                .headers("version", SystemUtils.getVersionName())
                .upJson(GsonUtils.toJson(bean))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        PlListModele modele=GsonUtils.fromJson(s,PlListModele.class);
                        // Replaces plList with just this page's items; earlier pages live only in
                        // the adapter after initAd appends them.
                        plList=modele.getResponse().getContent();
                        initAd();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }
    /**
     * On page one a new adapter is built over plList and attached, dropping whatever was shown. On
     * later pages the fetched items are appended, skipping an empty page. Either way the load-more
     * helper is given the adapter and the latest page and calls back with the next page number.
     */
    private void initAd(){
        if (pageIndex==1) {
            pladapter=new MyQuickAdapter<PlListModele.ResponseBean.ContentBean>(R.layout.pl_item, plList) {
                @Override
                protected void convert(BaseViewHolder holder, PlListModele.ResponseBean.ContentBean contentBean) {
                    super.convert(holder, contentBean);
                    holder.setText(R.id.time, TimeUtils.millis2String(contentBean.getCreatetime()).substring(0,10));
                    holder.setText(R.id.neir,contentBean.getContent());
                    ImageView dz=holder.getView(R.id.dianzan);
                    dz.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tap toggles by the comment's current isgooded flag: 0 sends a
                            // like, anything else removes it; the layout position is read at tap
                            // time so the reply updates the right row.
                            if (contentBean.getIsgooded() == 0) {
                                dianzan(contentBean.getId() + "",holder.getLayoutPosition());
                            } else {
                                deldianzan(contentBean.getId() + "",holder.getLayoutPosition());
                            }
                        }
                    });
                    // The icon mirrors the same flag, so after a reply changes the flag and the
                    // row is redrawn, the icon flips.
                    if (contentBean.getIsgooded() == 0) {
                        dz.setImageResource(R.mipmap.wei_dz);
                    } else {
                        dz.setImageResource(R.mipmap.dianzan);
                    }
                        holder.setText(R.id.name,contentBean.getName());
                        ImageView tx=holder.getView(R.id.tx);
                        tx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UsersActivity.start(ShequXqActivity.this,contentBean.getUserid()+"");
                            }
                        });
                        Glide.with(ShequXqActivity.this).load(contentBean.getPortrait()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(tx);
                }
            };
            plrl.setAdapter(pladapter);
        }else{
            if (plList.size()!=0) {
                pladapter.addData(plList);
            }
        }
        // Called after both branches so each newly loaded page re-arms paging; the callback stores
        // the requested page and fetches it.
        utils.loadMore(pladapter, plrl, plList, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int pages) {
                pageIndex=pages;
                getPldata();
            }
        });
    }
    /**
     * Posts addNum with type 2 for the given comment id; on success the item at pos is marked
     * liked and that row alone is redrawn. Failures change nothing on screen.
     */
    private void dianzan(String id, int pos){
        String contentData = "{" +
                "\"request\": {" +
                "\"common\": {" +
                "\"action\": \"addNum\"," +
                "\"reqtime\": \"" +
                DateUtils.getFormatDateString("yyyyMMddHHmmss") + "\"" +
                "}," +
                "\"content\": {" +
                "\"id\": "+id +",\"type\":2"+
                "}" +
                "}" +
                "}";
        OkGo.<String>post(com.quavero.im.ecomm.network.InterfaceConfig.BASE_URL + "addNum")
                .headers("userToken", SPUtils.INSTANCE.getUserData().getUserToken())
                .headers("platform", "2")
                .headers("version", SystemUtils.getVersionName())
                .upJson(contentData)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // the adapter holds every loaded page, plList only the last one
                        pladapter.getData().get(pos).setIsgooded(1);
                        pladapter.notifyItemChanged(pos);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }
    /**
     * Mirror of dianzan using delNum, clearing the liked flag at pos on success.
     */
    private void deldianzan(String id, int pos){
        String contentData = "{" +
                "\"request\": {" +
                "\"common\": {" +
                "\"action\": \"delNum\"," +
                "\"reqtime\": \"" +
                DateUtils.getFormatDateString("yyyyMMddHHmmss") + "\"" +
                "}," +
                "\"content\": {" +
                "\"id\": "+id +",\"type\":2"+
                "}" +
                "}" +
                "}";
        OkGo.<String>post(com.quavero.im.ecomm.network.InterfaceConfig.BASE_URL + "delNum")
                .headers("userToken", SPUtils.INSTANCE.getUserData().getUserToken())
                .headers("platform", "2")
                .headers("version", SystemUtils.getVersionName())
                .upJson(contentData)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        pladapter.getData().get(pos).setIsgooded(0);
                        pladapter.notifyItemChanged(pos);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    private void initRl(){
        plrl.setLayoutManager(new LinearLayoutManager(this));
        // Turning off nested scrolling and fixing the size suit a list placed inside an outer
        // scrolling container.
        plrl.setNestedScrollingEnabled(false);
        plrl.setHasFixedSize(true);
    }

    private void initBanner(){
        List<String> imgList=new ArrayList<>();
        // A post with no image list hides the whole banner frame, and banner stays unassigned.
        if (StringUtils.isEmpty(contentBean.getImagelist())){
            flm.setVisibility(View.GONE);
        }else{
            // The image field is a comma-separated list of URLs; for three URLs the counter starts
            // at "1/3".
            String[] urls=contentBean.getImagelist().split(",");
            page.setText("1/"+urls.length);
            for (int i=0;i<urls.length;i++) {
                imgList.add(urls[i]);
            }
            banner = this.findViewById(R.id.banner);
            banner.setAdapter(new BannerImageAdapter<String>(imgList) {
                @Override
                public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                    //图片加载自己实现
                    Glide.with(holder.itemView)
                            .load(data)
                            .into(holder.imageView);
                }
            });
            banner.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Positions are zero-based, so selecting position 2 of three images shows
                    // "3/3".
                    page.setText((position+1)+"/"+urls.length);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }


    }
    /**
     * Wraps a single ImageView as the entire item view and keeps a direct reference to it.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_shequ_xq;
    }

    @Override
    protected void initPage() {

    }
}
