/*
 * Non-cancelable consent dialog whose text holds two clickable titles and whose agree and decline
 * buttons report to a ProtocolListener. The constructor wires AgreeClickListener and
 * DisagreeClickListener to the buttons, and a UserAgreementSpan and a PrivacyPolicySpan over the
 * titles. Each span opens a ProtocolWebDialog over the stored activity. Call setListener before
 * the user taps a button, or the tap only closes the dialog.
 */
package com.lanlaria.mixsdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanlaria.mixsdk.constant.ResourceUtil;

public final class ProtocolDialog extends Dialog {
    ProtocolListener listener;
    /**
     * Kept for the spans, which need an Activity to open their web dialogs.
     */
    Activity activity;

    public ProtocolDialog(Activity activity) {
        super(activity, ResourceUtil.getStyleId(activity, "CustomDialog"));
        this.activity = activity;
        setContentView(ResourceUtil.getLayoutId(activity, "sdk_layout_protocol"));
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setDimAmount(0.0F);
        window.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        TextView tv = (TextView) findViewById(ResourceUtil.getId(activity, "tvProtocol"));
        findViewById(ResourceUtil.getId(activity, "btnYes")).setOnClickListener(new AgreeClickListener(this));
        findViewById(ResourceUtil.getId(activity, "btnNo")).setOnClickListener(new DisagreeClickListener(this));
        int linkColor = Color.parseColor("#f04b5a");
        String text = "我们非常重视您的个人信息和隐私保护，为了保障您的个人权益，在使用之前，请务必阅读《用户协议》和《隐私政策》";
        String userAgreement = "《用户协议》";
        String privacyPolicy = "《隐私政策》";
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        // Both titles must appear word for word in text; otherwise indexOf returns -1, and setSpan
        // throws on the negative start.
        int userAgreementStart = text.indexOf(userAgreement);
        int privacyPolicyStart = text.indexOf(privacyPolicy);
        // Text inserted at either edge does not join the link.
        spannable.setSpan(new UserAgreementSpan(this, userAgreement, linkColor), userAgreementStart, userAgreementStart + userAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new PrivacyPolicySpan(this, privacyPolicy, linkColor), privacyPolicyStart, privacyPolicyStart + privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannable);
        // LinkMovementMethod is what routes taps on the text to the ClickableSpans.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // A highlight color of 0 is transparent, so tapped links show no highlight box.
        tv.setHighlightColor(0);
    }

    public final void setListener(ProtocolListener listener) {
        this.listener = listener;
    }

    public interface ProtocolListener {
        void onProtocolAgreed();

        void onProtocolDonotAgree();
    }
}
