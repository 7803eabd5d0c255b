/*
 * Lists the user's orders from a single getorderlist request for page 1 and offers a contact
 * popup. initEvent sets up the RecyclerView and sends the request. The success callback parses the
 * reply, replaces mlist and only then builds and attaches the adapter, so the list shows nothing
 * until the reply arrives. Each row shows the order id, goods title, creation date and amount, and
 * maps status codes 0 to 3 to a label and a colour.
 */
package com.quavero.im.ecomm.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavero.im.ecomm.R;
import com.quavero.im.ecomm.model.DingdanMoudle;
import com.quavero.im.ecomm.utils.DateUtils;
import com.quavero.im.ecomm.utils.SPUtils;
import com.quavero.im.ecomm.utils.SystemUtils;
import com.quavero.im.ecomm.view.adapter.MyQuickAdapter;
import com.quavero.im.ecomm.view.dialog.LxkfPop;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.obvofen.elecbike.reg.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

//订单界面
public class MyOrderActivity extends BaseActivity {
    private RecyclerView ordrl;
    private MyQuickAdapter<DingdanMoudle.ResponseBean.ContentBean> adapter;
    private List<DingdanMoudle.ResponseBean.ContentBean> mlist=new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initPage() {

    }

    @Override
    protected void initEvent() {
        ordrl=findViewById(R.id.ordrl);

        // A LinearLayoutManager gives a single vertical column of orders.
        ordrl.setLayoutManager(new LinearLayoutManager(MyOrderActivity.this));

        // The request body has the same envelope as the other list calls, with reqtime as a
        // 14-digit yyyyMMddHHmmss timestamp. Only currentPage 1 is requested.
        String json="{\"request\": {\"common\": {\"action\": \"getorderlist\",\"reqtime\": \""+ DateUtils.getFormatDateString("yyyyMMddHHmmss")+"\"},\"content\": {\"currentPage\": 1}}}";
        OkGo.post(com.quavero.im.ecomm.network.InterfaceConfig.BASE_URL + "getorderlist")
                .headers("userToken", SPUtils.INSTANCE.getUserData().getUserToken())
                .headers("platform", "2")
                .headers("version", SystemUtils.getVersionName())
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Logs the raw reply under the tag "qwer" before it is parsed.
                        Log.i("qwer", s);
                        DingdanMoudle dingdanMoudle = GsonUtils.fromJson(s, DingdanMoudle.class);
                        mlist = dingdanMoudle.getResponse().getContent();
                        // The adapter is created inside the callback because it needs the parsed
                        // list. A failed request leaves ordrl with no adapter and no empty view.
                        adapter = new MyQuickAdapter<DingdanMoudle.ResponseBean.ContentBean>(R.layout.dingdan_item, mlist) {
                            @Override
                            protected void convert(BaseViewHolder helper, DingdanMoudle.ResponseBean.ContentBean item) {
                                super.convert(helper, item);
                                helper.setText(R.id.ordnum,"订单号:"+item.getOrderId());
                                helper.setText(R.id.name,item.getGoodsTitle());
                                // millis2String formats createTime with the library's default
                                // yyyy-MM-dd HH:mm:ss pattern, so the first ten characters are the
                                // date. For example, a value formatting to "2000-01-01 08:30:00"
                                // shows "2000-01-01".
                                helper.setText(R.id.time,TimeUtils.millis2String(item.getCreateTime()).substring(0,10));
                                helper.setText(R.id.money,item.getAmount()+"");
                                TextView status = helper.getView(R.id.status);
                                // A status outside 0 to 3 matches no case, so the label keeps
                                // whatever text and colour the view already had.
                                switch (item.getStatus()){
                                    case 0:
                                        status.setText("未支付");
                                        status.setTextColor(Color.parseColor("#ffff4b4b"));
                                        break;
                                    case 1:
                                        status.setText("已支付");
                                        status.setTextColor(Color.parseColor("#939399"));
                                        break;
                                    case 2:
                                        status.setText("已取消");
                                        status.setTextColor(Color.parseColor("#939399"));
                                        break;
                                    case 3:
                                        status.setText("使用中");
                                        status.setTextColor(Color.parseColor("#8271FF"));
                                        break;
                                }
                            }
                        };
                        ordrl.setAdapter(adapter);

                        View inflate = LayoutInflater.from(MyOrderActivity.this).inflate(R.layout.msglist_empty, null);
                        // The empty view is inflated with no parent, and the adapter shows it when
                        // the order list has no items.
                        adapter.setEmptyView(inflate);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Shows a load-failed toast; the list stays without an adapter.
                        showToast("加载失败");
                    }
                });

        // This listener is set right away, separate from the request, so the contact popup works
        // while the list loads or after it fails.
        findViewById(R.id.lxkf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new XPopup.Builder(MyOrderActivity.this).asCustom(new LxkfPop(MyOrderActivity.this)).show();
            }
        });
    }
}
