/*
 * Clickable span for the privacy policy title in ProtocolDialog's text: a tap opens a full-screen
 * ProtocolWebDialog over the dialog's activity, titled with the span text and loading a fixed
 * page.
 */
package com.lanlaria.mixsdk.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

final class PrivacyPolicySpan extends ClickableSpan {
    final ProtocolDialog owner;
    final String title;
    final int color;

    PrivacyPolicySpan(ProtocolDialog dialog, String title, int color) {
        this.owner = dialog;
        this.title = title;
        this.color = color;
    }

    @Override
    public final void onClick(View widget) {
        new ProtocolWebDialog(owner.activity, title, "http://www.sdk-vendor.example/xy/ys.html").show();
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        // Paints the link in the given color, with no underline, no shadow and no background tint.
        paint.setColor(color);
        paint.clearShadowLayer();
        paint.setUnderlineText(false);
        paint.bgColor = 0;
    }
}
