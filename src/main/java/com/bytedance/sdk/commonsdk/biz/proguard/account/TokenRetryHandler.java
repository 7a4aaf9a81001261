/*
 * Supplies an RxJava retryWhen handler that turns each upstream error into either a resubscription
 * or a final error. The first InvalidAppTokenException is answered with AppTokenLoader's token
 * fetch, whose emission makes retryWhen resubscribe; all other errors, and any later error, end
 * the stream.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.account;

import io.reactivex.functions.Function;
import com.bytedance.sdk.commonsdk.biz.proguard.file.Logger;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import com.lordavia.commonapi.entiy.ResponseResult;

// Retries once after fetching a new app token when the current one is rejected
class TokenRetryHandler implements Function<Observable<Throwable>, ObservableSource<?>> {
    /**
     * Lives on the handler instance rather than per error, so after one token refresh any later
     * error on this handler ends with the maximum-retries error.
     */
    private int retryCount = 0;

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errorStream) throws Exception {
        return errorStream.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                Logger.logError("发生错误=", throwable);
                if (retryCount > 0) {
                    return Observable.error(new Throwable("重试次数达到最大"));
                }
                if (throwable instanceof ResponseResult.InvalidAppTokenException) {
                    retryCount++;
                    return AppTokenLoader.getInstance().obtainToken();
                } else {
                    return Observable.error(throwable);
                }
            }
        });
    }
}
