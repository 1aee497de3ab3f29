// Stand-in for the QQ SDK's IUiListener: the callback through which sign-in and user-info calls answer.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
