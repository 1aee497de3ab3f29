/*
 * Non-cancelable loading dialog with a message line that closes itself after a timeout. The
 * canceled flag links the parts: showWithTimeout clears it, and the cancel and dismiss callbacks
 * set it. DismissTimeoutRunnable dismisses only while the flag is still false, so a stale timeout
 * does not dismiss a dialog that was already closed.
 */
package com.lanlaria.mixsdk.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanlaria.mixsdk.constant.ResourceUtil;

public final class LoadingDialog extends Dialog implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Shared with DismissTimeoutRunnable; it is package-private so the runnable can read it.
     */
    boolean canceled = false;
    /**
     * Created on the constructing thread's looper, so the timeout runs on that thread.
     */
    private Handler handler = new Handler();
    private Runnable dismissTask = new DismissTimeoutRunnable(this);
    private TextView messageView;

    public LoadingDialog(Context context) {
        super(context, ResourceUtil.getStyleId(context, "CustomDialog"));
        setContentView(ResourceUtil.getLayoutId(context, "sdk_loading_dlg"));
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.messageView = (TextView) findViewById(ResourceUtil.getId(context, "tvMessage"));
        setOnDismissListener(this);
        setOnCancelListener(this);
    }

    public final void showWithTimeout() {
        this.canceled = false;
        // Timeout is 15000 ms; an earlier showing's pending timeout is dropped first.
        this.handler.removeCallbacks(this.dismissTask);
        this.handler.postDelayed(this.dismissTask, 15000L);
        show();
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.canceled = true;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.canceled = true;
    }

    public final void setMessage(CharSequence message) {
        // If the layout has no tvMessage view, the message is ignored.
        if (this.messageView != null) {
            this.messageView.setText(message);
        }
    }
}
