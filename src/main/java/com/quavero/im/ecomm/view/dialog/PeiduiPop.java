/*
 * A centred XPopup whose content comes from pop_peidui. The constructor only stores the three
 * values; onCreate reads them once the layout exists. onCreate loads the portrait as a circle,
 * writes the match sentence with the name, and wires the chat and close views.
 */
package com.quavero.im.ecomm.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.wildfirechat.model.Conversation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.core.CenterPopupView;
import com.quavero.im.ecomm.R;

/**
 * "It's a match" popup after a mutual like: the other user's portrait and name. Its chat action
 * opens the conversation with that user; the other action just closes it.
 */
public class PeiduiPop extends CenterPopupView {

    private final String portrait;
    private final String name;
    private final String userId;

    /**
     * userId becomes the target of the single chat opened from this popup, so it must be the other
     * user's id.
     */
    public PeiduiPop(@NonNull Context context, String portrait, String name, String userId) {
        super(context);
        this.portrait = portrait;
        this.name = name;
        this.userId = userId;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_peidui;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView txIV = findViewById(R.id.txIV);
        Glide.with(getContext()).load(portrait).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(txIV);
        TextView nameTV = findViewById(R.id.nameTV);
        // When name is null, "TA" is put in the sentence in its place.
        nameTV.setText("你和" + (name == null ? "TA" : name) + "互相喜欢了");
        findViewById(R.id.chatTV).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A single chat whose target is the matched user's id, on line 0.
                Conversation conversation = new Conversation(Conversation.ConversationType.Single, userId, 0);
                // The conversation is passed in the intent under the "conversation" key. The popup
                // is dismissed only after the chat screen has been started.
                Intent intent = new Intent(getContext(), ConversationActivity.class);
                intent.putExtra("conversation", conversation);
                getContext().startActivity(intent);
                dismiss();
            }
        });
        findViewById(R.id.closeTV).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
