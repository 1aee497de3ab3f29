/*
 * One tick of the send-code countdown, reposted every second while countdownSeconds is above zero.
 */
package com.lanlaria.sdk.view;

final class LoginCountdownTask implements Runnable {

    final AXELoginViewActivity activity;

    LoginCountdownTask(AXELoginViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.countdownSeconds > 0) {
            activity.codeButton.setEnabled(false);
            activity.codeButton.setText(
                    (activity.countdownSeconds < 10 ? "0" : "") + activity.countdownSeconds + "S");
            activity.countdownSeconds--;
            activity.countdownHandler.postDelayed(activity.countdownRunnable, 1000);
        } else {
            activity.codeButton.setEnabled(true);
            activity.codeButton.setText("重新获取");
            // At zero the button is enabled again and the activity resets its countdown state.
            AXELoginViewActivity.resetCountdown(this.activity);
        }
    }

}
