/*
 * Base for the SDK's full-screen views. onCreate locks the orientation taken from SDKConfig,
 * creates the loading dialog, inflates "axe_layout_main", finds its "rl_main" container and
 * measures the screen width, and only then calls the subclass's init. Because of that order, code
 * in init can rely on mainLayout and screenWidth, for example when it calls addCenteredView.
 * Views, layouts, strings and dimensions are all looked up by resource name through ResourceUtils.
 * The static helpers encode and sign request parameter maps.
 */
package com.lanlaria.sdk.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlaria.sdk.constant.DeviceUtils;
import com.lanlaria.sdk.constant.ResourceUtils;
import com.lanlaria.sdk.model.AXEOrientation;
import com.lanlaria.sdk.widget.LoadingDialog;

import java.util.Map;

/**
 * 继承该类来实现各个view
 */
@SuppressWarnings("unchecked")
public abstract class BaseViewActivity extends Activity {
    protected int screenWidth = 0;
    public Activity activity;

    private LoadingDialog loadingDialog;

    public RelativeLayout mainLayout;

    /**
     * The map is serialized first and then Base64-encoded with DEFAULT flags, which also insert
     * line breaks into long output.
     */
    public static String encodeParams(Map params) {
        String json = DeviceUtils.serializeParams(params);
        return Base64.encodeToString(json.getBytes(), Base64.DEFAULT);
    }


    //签名
    public static String sign(Map params) {
        // With app key K and joined parameter string P, the digest is taken over K+P+K. If no key
        // is configured, K is "", so only P is digested.
        String paramsStr = DeviceUtils.joinParams(params);
        String appkey = SdkManager.getAppKey();
        return DeviceUtils.digest((appkey + paramsStr + appkey).getBytes());
    }

    private void applyOrientation() {
        AXEOrientation orientation = SDKConfig.getInstance().getOrientation();
        // PORTRAIT selects sensor portrait; every other value, including the LANDSCAPE default,
        // selects sensor landscape. Both let the sensor turn the screen by 180 degrees.
        boolean isPortrait = orientation == AXEOrientation.PORTRAIT;
        setRequestedOrientation(isPortrait ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    public static boolean isNullOrEmpty(String key) {
        // The literal text "null" also counts as empty, as well as null and "".
        return TextUtils.isEmpty(key) || key.equals("null");
    }

    protected abstract void init();

    public final View findDialogView(Dialog dialog, String viewName) {
        return dialog.findViewById(ResourceUtils.getId(this, viewName));
    }

    public final View findViewInLayout(View layoutView, String viewName) {
        return layoutView.findViewById(ResourceUtils.getId(this, viewName));
    }

    /**
     * 把布局xml文件下的布局根据项目中的布局名称返回View
     *
     * @param layoutName
     * @return View
     */
    public final View inflateLayout(String layoutName) {
        int resource = ResourceUtils.getLayoutId(this, layoutName);
        // The view is inflated without a parent, so the root's XML layout params are dropped and
        // the caller supplies its own, as addCenteredView does.
        return getLayoutInflater().inflate(resource, null);
    }

    /**
     * 在居中布局的容器中添加view
     * @param view
     */
    public final void addCenteredView(View view){
        // Requires onCreate to have run, since it uses mainLayout and screenWidth. In portrait the
        // width is the screen minus padding on both sides, e.g. 1080 - 2×48 = 984 px. In landscape
        // it is the fixed dialog_width dimension.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        if (SDKConfig.getInstance().getOrientation() == AXEOrientation.PORTRAIT) {
            int padding = (int) DeviceUtils.getDimension(this, ResourceUtils.getDimenId(this, "dialog_padding"));
            layoutParams.width = screenWidth - padding * 2;
        } else {
            layoutParams.width = (int) DeviceUtils.getDimension(this, ResourceUtils.getDimenId(this, "dialog_width"));
        }
        mainLayout.addView(view, layoutParams);
    }

    /**
     * 加载进度框
     */
    public final void showLoading() {
        // loadingDialog exists only after onCreate. Nothing is shown while the activity is
        // finishing, so no window opens for a screen that is going away.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }

    }

    /**
     * 显示自定义toast
     *
     * @param name
     */
    public final void showToastByName(String name) {
        showToast(getString(ResourceUtils.getStringId(this, name)));
    }

    /**
     * 关闭进度框
     */
    public final void dismissLoading() {
        // The null check lets this be called before onCreate has created the dialog.
        if (!isFinishing() && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 显示自定义toast
     *
     * @param msg
     */
    public final void showToast(String msg) {
        // The toast uses the "axe_layout_toast" view, with the text written into its "tv_message"
        // view and shown centred.
        Toast toast = new Toast(this);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View root = layoutInflater.inflate(ResourceUtils.getLayoutId(this, "axe_layout_toast"), null);
        TextView tv = (TextView) root.findViewById(ResourceUtils.getId(this, "tv_message"));
        tv.setText(msg);
        toast.setView(root);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 获取string.xml文件中的内容
     *
     * @param name
     * @return
     */
    public final String getStringByName(String name) {
        return getString(ResourceUtils.getStringId(this, name));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The orientation request is applied again after each configuration change.
        applyOrientation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        applyOrientation();

        activity = this;
        loadingDialog = new LoadingDialog(this);
        // The back key can still cancel the dialog; only taps outside it cannot.
        loadingDialog.setCancelable(true);

        loadingDialog.setCanceledOnTouchOutside(false);// 点击外部不可取消

        // 显示ContentView
        setContentView(inflateLayout("axe_layout_main"));
        // 设置全屏
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mainLayout = (RelativeLayout) findViewById(ResourceUtils.getId(this, "rl_main"));
        //获取屏幕的宽度
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point p = new Point();
        // Display.getSize gives the size available to the app, without system decorations.
        display.getSize(p);
        // Must be set before the subclass's init runs below, since addCenteredView reads it.
        screenWidth = p.x;
        // 初始化Data
        init();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back key-down is reported as unhandled without reaching super.onKeyDown. On the
        // key-event path, that means back does not close these screens. Other keys go to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no view consumes are not handled by the activity itself.
        return false;
    }
}
