/*
 * Shows a two-column grid of user cards from the getSearchList service, first unfiltered and then
 * again each time a filter model is passed in. Each reply rebuilds the adapter from scratch with a
 * placeholder view for an empty result. Two promotional views are hidden when
 * UIUtils.ISVIPPRSVIP() is nonzero at setup, or later when an "updateVIP" string arrives over
 * EventBus. The fragment registers for those events in initEvent and unregisters in onDestroy.
 */
package com.quavero.im.ecomm.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavero.im.ecomm.R;
import com.quavero.im.ecomm.base.BaseApplication;
import com.quavero.im.ecomm.base.BaseFragment;
import com.quavero.im.ecomm.model.FilterLocalModel;
import com.quavero.im.ecomm.model.JingxuanListMoudle;
import com.quavero.im.ecomm.model.UserListBean;
import com.quavero.im.ecomm.network.HttpUtils;
import com.quavero.im.ecomm.network.OKHttpCallBack;
import com.quavero.im.ecomm.network.Server;
import com.quavero.im.ecomm.utils.DateUtils;
import com.quavero.im.ecomm.utils.GlideRoundedCornersTransform;
import com.quavero.im.ecomm.utils.UIUtils;
import com.quavero.im.ecomm.view.adapter.MyQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TuijianFragment extends BaseFragment {
    private List<JingxuanListMoudle.ResponseBean.ContentBean> mlist=new ArrayList<>();
    private RecyclerView tuijianrl;
    private MyQuickAdapter<JingxuanListMoudle.ResponseBean.ContentBean> adapter;
    private View ztv;
    private LinearLayout bpv;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initEvent so the bus no longer delivers events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so it can hide views directly whichever thread posted the message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msg) {
        if ("updateVIP".equals(msg)){
            ztv.setVisibility(View.GONE);
            bpv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {
        // The guard avoids registering twice, which EventBus rejects with an exception, if
        // initEvent runs again.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        tuijianrl=getMView().findViewById(R.id.tuijianrl);
        ztv=getMView().findViewById(R.id.ztv);
        bpv=getMView().findViewById(R.id.bpv);
        ztv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtils.showVIPdia(getActivity());
            }
        });
        if (UIUtils.ISVIPPRSVIP()!=0){
            ztv.setVisibility(View.GONE);
            bpv.setVisibility(View.GONE);
        }
        tuijianrl.setLayoutManager(new GridLayoutManager(getActivity(),2));
        tuijianrl.setNestedScrollingEnabled(false);
        tuijianrl.setHasFixedSize(true);
    }

    /**
     * Entry point for a filter screen; each call sends a new search and replaces the grid with its
     * result.
     */
    public void getFilterLocalModel(FilterLocalModel listModel) {
        getSearchList(listModel);
    }

    @Override
    protected void initPage() {
        // A null model sends the request with no filter fields set.
        getSearchList(null);
    }
    private void getSearchList(FilterLocalModel listModel){
        UserListBean userListBean=new UserListBean();
        UserListBean.RequestBean requestBean=new UserListBean.RequestBean();
        UserListBean.RequestBean.CommonBean commonBean=new UserListBean.RequestBean.CommonBean();
        commonBean.setAction("getSearchList");
        commonBean.setReqtime(DateUtils.getFormatDateString("yyyyMMddHHmmss"));
        requestBean.setCommon(commonBean);
        UserListBean.RequestBean.ContentBean contentBean=new UserListBean.RequestBean.ContentBean();
        if (listModel!=null) {
            contentBean.setEndage(listModel.getEndAge());
            // Only 1 or 2 set the sex filter; any other value, such as 0, leaves it unset so both
            // are returned.
            if (listModel.getGender() == 1 || listModel.getGender() == 2) {
                contentBean.setSex(listModel.getGender());
            }
            contentBean.setStartage(listModel.getStartAge());
            contentBean.setDistance(listModel.getDistance());
            contentBean.setIsnewuser(listModel.getIsnewuser());
            contentBean.setIsactive(listModel.getIsactive());
            contentBean.setIsrealavatar(listModel.getIsrealavatar());
        }
        requestBean.setContent(contentBean);
        userListBean.setRequest(requestBean);
        HttpUtils.getInstance().post("getSearchList", GsonUtils.toJson(userListBean), new OKHttpCallBack() {
            @Override
            public void onSucceed(String s) {
                super.onSucceed(s);
                JingxuanListMoudle jingxuanListMoudle=GsonUtils.fromJson(s,JingxuanListMoudle.class);
                // A reply that arrives after the user left the screen, or a failure reply, leaves the
                // list as it is.
                if (getView() == null || jingxuanListMoudle.getResponse() == null || jingxuanListMoudle.getResponse().getInfo() == null
                        || jingxuanListMoudle.getResponse().getInfo().getCode() != Server.RESP_SUC) return;
                mlist=jingxuanListMoudle.getResponse().getContent();
                initAd();
            }
        });
    }
    private void initAd(){
        // A fresh adapter is built on every reply and wraps the new mlist, so results replace
        // rather than add to the previous ones.
        adapter=new MyQuickAdapter<JingxuanListMoudle.ResponseBean.ContentBean>(R.layout.tuijianitem, mlist){
            @Override
            protected void convert(BaseViewHolder holder, JingxuanListMoudle.ResponseBean.ContentBean personal) {
                super.convert(holder, personal);
                ImageView photo = holder.getView(R.id.fengmian);
                // Uses the application context so the load is not bound to this fragment's
                // lifecycle.
                Glide.with(BaseApplication.Companion.getContext())
                        .load(personal.getPortrait())
                        .transform(new GlideRoundedCornersTransform(getActivity(), 16, GlideRoundedCornersTransform.CornerType.ALL))
                        .error(R.drawable.home_card)
                        .into(photo);
                holder.setText(R.id.nickname,personal.getName());
                // Sex 1 picks the first label and any other value the second, joined with age and
                // address by slashes, e.g. sex 1, age 25 gives "男/25/" followed by the address.
                holder.setText(R.id.jianjie,(personal.getSex()==1?"男":"女")+"/"+personal.getAge()+"/"+personal.getAddress());
                photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UsersActivity.start(getActivity(),personal.getId());
                    }
                });
            }
        };
        tuijianrl.setAdapter(adapter);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.msglist_empty,null);
        TextView tip=emptyView.findViewById(R.id.tip);
        tip.setText("没找到目标人群\n换个筛选试试");
        // Shown in place of the grid when mlist is empty, asking the user to try another filter.
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_tuijian;
    }
}
