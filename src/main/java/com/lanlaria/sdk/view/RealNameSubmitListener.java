/*
 * Validates the real-name form before submitting it. An empty name or card number shows the
 * matching hint string as a toast and stops; only when both fields are filled are they passed to
 * the activity's certification request.
 */
package com.lanlaria.sdk.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

final class RealNameSubmitListener implements View.OnClickListener {

    final AXELoginViewActivity activity;
    final EditText nameView;
    final EditText cardView;

    RealNameSubmitListener(AXELoginViewActivity activity, EditText nameView, EditText cardView) {
        this.activity = activity;
        this.nameView = nameView;
        this.cardView = cardView;
    }

    @Override
    public void onClick(View v) {
        String nameText = nameView.getText().toString();
        // The name is checked first, so with both fields blank only the name hint appears.
        if (TextUtils.isEmpty(nameText)) {
            this.activity.showToast(this.activity.getStringByName("axe_realname_name_hint"));
            return;
        }
        String cardText = cardView.getText().toString();
        if (AXELoginViewActivity.isNullOrEmpty(cardText)) {
            this.activity.showToast(this.activity.getStringByName("axe_realname_card_hint"));
            return;
        }
        AXELoginViewActivity.requestCertification(this.activity, nameText, cardText);
    }

}
