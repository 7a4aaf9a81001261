package com.tencent.tauth;

/** Stand-in for the Tencent QQ Connect SDK (not available here): the error of a QQ call. */
public class UiError {
    public int errorCode;
    public String errorMessage;
}
