package com.lanlaria.mixsdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Window;
import android.widget.TextView;

import com.lanlaria.mixsdk.constant.ResourceUtil;

/**
 * Non-cancelable consent dialog. Agree or disagree closes it and tells the listener, and each link
 * span opens its page in a web dialog.
 */
public final class ProtocolDialog extends Dialog {
    ProtocolListener listener;
    Activity activity;

    public ProtocolDialog(Activity paramActivity) {
        super(paramActivity, ResourceUtil.getStyleId(paramActivity, "CustomDialog"));
        this.activity = paramActivity;
        setContentView(ResourceUtil.getLayoutId(paramActivity, "sdk_layout_protocol"));
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window localWindow = getWindow();
        localWindow.setBackgroundDrawableResource(17170445);
        localWindow.setDimAmount(0.0F);
        // -1 is MATCH_PARENT, so the dialog spans the full window width.
        localWindow.getAttributes().width = -1;
        TextView tv = ((TextView) findViewById(ResourceUtil.getId(paramActivity, "tvProtocol")));
        findViewById(ResourceUtil.getId(paramActivity, "btnYes")).setOnClickListener(new AgreeClickListener(this));
        findViewById(ResourceUtil.getId(paramActivity, "btnNo")).setOnClickListener(new DisagreeClickListener(this));
        int colorid = Color.parseColor("#f04b5a");
        String str1 = "我们非常重视您的个人信息和隐私保护，为了保障您的个人权益，在使用之前，请务必阅读《用户协议》和《隐私政策》";
        String str2 = "《用户协议》";
        String str3 = "《隐私政策》";
        SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder(str1);
        // Link ranges come from finding each title in the text. If a title is missing, indexOf
        // gives -1 and setSpan throws.
        int j = str1.indexOf(str2);
        int k = str1.indexOf(str3);
        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not join the
        // link.
        localSpannableStringBuilder.setSpan(new UserAgreementSpan(this, str2, colorid), j, j + str2.length(), 33);
        localSpannableStringBuilder.setSpan(new PrivacyPolicySpan(this, str3, colorid), k, k + str3.length(), 33);
        tv.setText(localSpannableStringBuilder);
        // Without LinkMovementMethod, taps never reach the spans' onClick.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // A highlight color of 0 gives no tinted background while a link is pressed.
        tv.setHighlightColor(0);
    }

    public final void setListener(ProtocolListener paramProtocolListener) {
        this.listener = paramProtocolListener;
    }

    public interface ProtocolListener {
        void onProtocolAgreed();

        void onProtocolDonotAgree();
    }
}
