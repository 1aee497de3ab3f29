/*
 * Clickable span for the user agreement title in ProtocolDialog's text: a tap opens a full-screen
 * ProtocolWebDialog over the dialog's activity, titled with the span text and loading a fixed
 * page.
 */
package com.lanlaria.mixsdk.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

final class UserAgreementSpan extends ClickableSpan {
    final ProtocolDialog owner;
    final String title;
    final int color;

    UserAgreementSpan(ProtocolDialog dialog, String title, int color) {
        this.owner = dialog;
        this.title = title;
        this.color = color;
    }

    @Override
    public final void onClick(View widget) {
        new ProtocolWebDialog(this.owner.activity, this.title, "http://www.sdk-vendor.example/xy/zc.html").show();
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        // Restyles the link in the given color, with no underline, no shadow and a transparent
        // background.
        super.updateDrawState(paint);
        paint.setColor(this.color);
        paint.clearShadowLayer();
        paint.setUnderlineText(false);
        paint.bgColor = 0;
    }
}
