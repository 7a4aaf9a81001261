package com.tencent.tauth;

/** Stand-in for the Tencent QQ Connect SDK (not available here): the listener of a QQ call. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
