/*
 * Displays a campaign's image as a tappable promo dialog. Tapping the image opens the VIP screen
 * or a web page, depending on the prefix of the campaign's open URL. The "next time" button only
 * closes the dialog. The context and campaign are bound before `initViews`, because the image load
 * reads both. The `show()` override refuses to display a campaign whose URL has neither recognised
 * prefix.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.lordavia.commonapi.entiy.User2;
import com.lordavia.commonui.R;
import com.lordavia.commonui.vip.act.BeComeVipActivity;
import com.lordavia.userdatacollection.core.utils.WebViewActivity;

public class VipPromoDialog extends Dialog implements View.OnClickListener{
    private User2.Campaign campaign;
    private Context context;

    public VipPromoDialog(@NonNull Context context, User2.Campaign campaign) {
        super(context, R.style.unstoppable_dialog);
        bind(context, campaign);
        setCanceledOnTouchOutside(true);
        initViews();
    }

    private void bind(Context context, User2.Campaign campaign) {
        this.context = context;
        this.campaign = campaign;
    }

    private void initViews() {
        setContentView(R.layout.dialog_discounts);
        findViewById(R.id.next_time).setOnClickListener(this);
        ImageView iv = findViewById(R.id.bg);
        iv.setOnClickListener(this);
        // The image is loaded asynchronously into the background view, which is also the click
        // target for opening the campaign.
        Glide.with(context).load(campaign.getImgUrl())
                .into(iv);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bg) {
            if (campaign.getOpenUrl().startsWith("activity://")) {
                context.startActivity(new Intent(context, BeComeVipActivity.class));
            } else if (campaign.getOpenUrl().startsWith("http://")) {
                WebViewActivity.start(context, campaign.getOpenUrl());
            }
            dismiss();
        } else if (id == R.id.next_time) {
            dismiss();
        }

    }

    @Override
    public void show() {
        if (campaign.getOpenUrl().startsWith("activity://") || campaign.getOpenUrl().startsWith("http://")) {
            super.show();
        }
    }
}
