package com.lanlaria.mixsdk.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Link span that opens the privacy policy in a ProtocolWebDialog titled with the link text.
 */
final class PrivacyPolicySpan extends ClickableSpan {
    final ProtocolDialog owner;
    final String title;
    final int color;

    PrivacyPolicySpan(ProtocolDialog paramProtocolDialog, String paramString, int paramInt) {
        this.owner = paramProtocolDialog;
        this.title = paramString;
        this.color = paramInt;
    }

    @Override
    public final void onClick(View paramView) {
        new ProtocolWebDialog(owner.activity, title, "http://www.sdk-vendor.example/xy/ys.html").show();
    }

    @Override
    public final void updateDrawState(TextPaint paramTextPaint) {
        // Super applies the default link style; the lines after override it with the given color
        // and no shadow, underline or background.
        super.updateDrawState(paramTextPaint);
        paramTextPaint.setColor(color);
        paramTextPaint.clearShadowLayer();
        paramTextPaint.setUnderlineText(false);
        paramTextPaint.bgColor = 0;
    }
}
