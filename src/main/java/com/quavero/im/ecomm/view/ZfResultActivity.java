/*
 * Shows the outcome of a membership payment as a full-screen image and moves on when that image is
 * tapped. Callers pass res (0 for failure, anything else for success) and jumpAct, which picks the
 * next page, through start.
 */
package com.quavero.im.ecomm.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.quavero.im.ecomm.R;
import com.obvofen.elecbike.reg.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class ZfResultActivity extends BaseActivity {
    private int res;
    private int jumpAct;
    private ImageView full ;
    public static void start(Context c,int res,int jumpAct){
        Intent intent = new Intent(c, ZfResultActivity.class);
        intent.putExtra("res",res);
        intent.putExtra("jumpAct",jumpAct);
        c.startActivity(intent);
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_zf_result;
    }

    @Override
    protected void initPage() {

    }

    @Override
    protected void initEvent() {
        full=findViewById(R.id.full);
        // Missing extras default to 1, which means success and ILikeActivity.
        res=getIntent().getIntExtra("res",1);
        jumpAct =getIntent().getIntExtra("jumpAct",1);
        // Only failure swaps the image; success keeps the image from the layout.
        if (res==0)
            full.setImageResource(R.mipmap.a37);
        full.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After success it posts "jumpMe", then opens LikeMeActivity for jumpAct 2 or
                // ILikeActivity for 1; any other value opens nothing. Every tap closes this
                // screen.
                if (res!=0) {
                    EventBus.getDefault().post("jumpMe");
                    if (jumpAct == 2){
                        startActivity(new Intent(ZfResultActivity.this, LikeMeActivity.class));
                    }else if (jumpAct == 1){
                        startActivity(new Intent(ZfResultActivity.this, ILikeActivity.class));
                    }
                }
                finish();
            }
        });
    }
}
