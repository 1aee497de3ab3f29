/*
 * Per-second tick of the user center's send-code countdown, reposting countdownRunnable through
 * the activity's handler while countdown stays above zero.
 */
package com.lanlaria.sdk.view;

final class UserCenterCountdownTask
implements Runnable {
    final AXEUserCenterViewActivity activity;

    UserCenterCountdownTask(AXEUserCenterViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.countdown > 0) {
            this.activity.sendCodeButton.setEnabled(false);
            // Values below 10 get a leading zero, so 5 becomes 05S and 15 stays 15S.
            String text = this.activity.countdown < 10 ? "0" + this.activity.countdown : this.activity.countdown + "";
            this.activity.sendCodeButton.setText(text + "S");
            this.activity.countdown--;
            this.activity.handler.postDelayed(this.activity.countdownRunnable, 1000L);
        } else {
            this.activity.sendCodeButton.setEnabled(true);
            this.activity.sendCodeButton.setText("\u91cd\u65b0\u83b7\u53d6");
            // At zero the button is enabled with a fixed label, and the activity resets the
            // countdown state.
            AXEUserCenterViewActivity.resetCountdown(this.activity);
        }
    }
}
