/*
 * Drives the resend-code countdown on the find-password screen, one tick per second through the
 * activity's handler. Each tick disables the code button, shows the remaining seconds, decrements
 * the counter and reposts itself; at zero it re-enables the button, resets its label and calls
 * onCountdownFinished.
 */
package com.lanlaria.sdk.view;

final class FindPassCountdownTask
implements Runnable {
    final AXEFindPassViewActivity activity;

    FindPassCountdownTask(AXEFindPassViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.countdownSeconds > 0) {
            this.activity.codeButton.setEnabled(false);
            // Pads to two digits, so 7 shows as "07S" and 12 as "12S".
            String text = this.activity.countdownSeconds < 10 ? "0" + this.activity.countdownSeconds : this.activity.countdownSeconds + "";
            this.activity.codeButton.setText(text + "S");
            this.activity.countdownSeconds--;
            this.activity.handler.postDelayed(this.activity.countdownTask, 1000L);
        } else {
            this.activity.codeButton.setEnabled(true);
            this.activity.codeButton.setText("\u91cd\u65b0\u83b7\u53d6");
            AXEFindPassViewActivity.onCountdownFinished(this.activity);
        }
    }
}
