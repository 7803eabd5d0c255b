/*
 * Runs the publish screen over two lists: paths holds picked local files and urls holds uploaded
 * addresses, and urls.size() is the index of the next path to upload. A tap on fabu clears urls
 * and calls uploadNext. Each onCosUploadSucceed appends a URL and calls uploadNext again, until
 * both lists are the same length and addPublish sends the request. fabu is disabled when
 * publishing starts and enabled again only when addPublish reports a failure.
 */
package com.quavero.im.ecomm.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.quavero.im.ecomm.R;
import com.quavero.im.ecomm.network.InterfaceConfig;
import com.quavero.im.ecomm.utils.DateUtils;
import com.quavero.im.ecomm.utils.SPUtils;
import com.quavero.im.ecomm.utils.SystemUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.obvofen.elecbike.reg.base.BaseActivity;
import com.obvofen.elecbike.reg.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Publishes a post: the text in et and up to nine pictures. The pictures go to the object store
 * one after another through the presenters' COS upload, then addPublish carries the text and the
 * comma-separated picture URLs. On success "refeshList" is posted so the feeds reload.
 */
public class SendPublicActivity extends BaseActivity {

    /**
     * Code passed to the image selector; onActivityResult ignores results carrying any other code.
     */
    private static final int PICK_REQUEST_CODE = 301;
    /**
     * Caps paths both when the add button is tapped and while picked files are added, so picks
     * beyond nine are dropped.
     */
    private static final int MAX_PICTURES = 9;

    private EditText et;
    private LinearLayout imgLL;
    private View fabu;
    /**
     * Kept in pick order; since uploads run one at a time in this order, urls entry i is the
     * uploaded address of paths entry i.
     */
    private final List<String> paths = new ArrayList<>();
    private final List<String> urls = new ArrayList<>();
    private BasePresenter uploader;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SendPublicActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_send_public;
    }

    @Override
    protected void initPage() {

    }

    @Override
    protected void initEvent() {
        et = findViewById(R.id.et);
        imgLL = findViewById(R.id.imgLL);
        fabu = findViewById(R.id.fabu);
        // Each finished upload starts the next one; the last one sends the post.
        uploader = new BasePresenter(this) {
            @Override
            public void onCosUploadSucceed(String url) {
                urls.add(url);
                uploadNext();
            }
        };
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.addImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only blocks opening the picker once nine are chosen; a multi-pick that
                // would pass nine is trimmed in onActivityResult.
                if (paths.size() >= MAX_PICTURES) {
                    showToast("最多选择" + MAX_PICTURES + "张图片");
                    return;
                }
                ImageSelector.builder()
                        .useCamera(false)
                        .setSingle(false)
                        .canPreview(false)
                        .start(SendPublicActivity.this, PICK_REQUEST_CODE);
            }
        });
        fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishing needs non-blank text or at least one picture; text of only spaces
                // counts as empty.
                if (et.getText().toString().trim().length() == 0 && paths.isEmpty()) {
                    showToast("说点什么吧~");
                    return;
                }
                // Disabled before uploads start so a second tap cannot start another chain.
                fabu.setEnabled(false);
                // Cleared so a retry after a failed request uploads every picture again from the
                // first.
                urls.clear();
                uploadNext();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing result Intent changes nothing.
        if (requestCode != PICK_REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> picked = data.getStringArrayListExtra("select_result");
        if (picked == null) {
            return;
        }
        // Thumbnails are 80 dp square; at density 3.0 that is 240 px with a 30 px end margin.
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        for (String path : picked) {
            if (paths.size() >= MAX_PICTURES) {
                break;
            }
            paths.add(path);
            ImageView iv = new ImageView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMarginEnd(size / 8);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imgLL.addView(iv, lp);
            Glide.with(this).load(path).into(iv);
        }
    }

    private void uploadNext() {
        if (urls.size() < paths.size()) {
            // With two paths and one URL so far, this uploads paths entry 1; once two URLs exist
            // the else branch sends the post.
            uploader.setMFilePath(paths.get(urls.size()));
            uploader.initCOSService();
        } else {
            // Also reached at once when nothing was picked, so a text-only post skips uploading
            // and sends an empty imagelist.
            addPublish();
        }
    }

    private void addPublish() {
        // Text and picture list are quoted and escaped so they cannot break the JSON body.
        String json = "{\"request\": {\"common\": {\"action\": \"addPublish\",\"reqtime\": \"" + DateUtils.getFormatDateString("yyyyMMddHHmmss") + "\"},\"content\": {\"content\":" + JSONObject.quote(et.getText().toString()) + ",\"imagelist\":" + JSONObject.quote(TextUtils.join(",", urls)) + "}}}";
        OkGo.post(InterfaceConfig.BASE_URL + InterfaceConfig.addPublish)
                .headers("userToken", SPUtils.INSTANCE.getUserData().getUserToken())
                .headers("platform", "2")
                .headers("version", SystemUtils.getVersionName())
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject info = null;
                        try {
                            // A body that is not JSON or lacks response.info leaves info null,
                            // which is reported as a failure below.
                            info = new JSONObject(s).getJSONObject("response").getJSONObject("info");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only code 100000 counts as success; any other code shows the server's
                        // msg, or the default text when msg is absent.
                        if (info != null && info.optInt("code") == 100000) {
                            showToast("发布成功");
                            EventBus.getDefault().post("refeshList");
                            finish();
                        } else {
                            fabu.setEnabled(true);
                            showToast(info == null ? "发布失败" : info.optString("msg", "发布失败"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // After a network or HTTP error the button works again; URLs already
                        // uploaded are cleared on the next tap.
                        fabu.setEnabled(true);
                        showToast("发布失败");
                    }
                });
    }
}
