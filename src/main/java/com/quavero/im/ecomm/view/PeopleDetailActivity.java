/*
 * Opens a detail page for a user: start puts the id under the userid extra, and initEvent reads
 * that same key into the userid field, which is null if the extra is missing.
 */
package com.quavero.im.ecomm.view;

import android.content.Context;
import android.content.Intent;

import com.quavero.im.ecomm.R;
import com.obvofen.elecbike.reg.base.BaseActivity;

public class PeopleDetailActivity extends BaseActivity {

    private String userid;

    public static void start(Context context, String userid) {
        Intent starter = new Intent(context, PeopleDetailActivity.class);
        starter.putExtra("userid", userid);
        context.startActivity(starter);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void initPage() {

    }

    @Override
    protected void initEvent() {
        userid = getIntent().getStringExtra("userid");
    }
}
