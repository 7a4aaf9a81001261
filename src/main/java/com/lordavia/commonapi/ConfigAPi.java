package com.lordavia.commonapi;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.af.d;
import com.bytedance.sdk.commonsdk.biz.proguard.file.b;
import com.bytedance.sdk.commonsdk.biz.proguard.ve.f;
import com.bytedance.sdk.commonsdk.biz.proguard.ve.g;
import com.bytedance.sdk.commonsdk.biz.proguard.ve.h;
import com.bytedance.sdk.commonsdk.biz.proguard.ve.j;
import com.bytedance.sdk.commonsdk.biz.proguard.account.a_2;
import com.bytedance.sdk.commonsdk.biz.proguard.account.i;
import com.bytedance.sdk.commonsdk.biz.proguard.xg.x;
import com.lordavia.commonapi.entiy.Config;
import com.lordavia.commonapi.entiy.Discount;
import com.lordavia.commonapi.entiy.DiscountRequest;
import com.lordavia.commonapi.entiy.ResponseResult;
import com.lordavia.commonapi.entiy.UpdateOaidConfigResult;

import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

public class ConfigAPi {
    private final ConfigHttpService http;

    /**
     * Only the application context reaches ConfigHttpService, so no reference to this Activity is
     * kept.
     */
    public ConfigAPi(Activity context) {
        String baseUrl = "https://config-api.example/";
        // The channel must be non-null; contains() is case-sensitive, so a channel with lowercase
        // "alpha" keeps the default URL.
        String appChannel = i.d().c().getChannel();
        // Alpha 渠道使用 alpha 环境地址
        if (appChannel.contains("Alpha")){
            baseUrl = "https://config-alpha.example/";
        }
        http = new ConfigHttpService(context.getApplicationContext(), baseUrl);
    }

    /**
     * 统一的线程处理
     */
    public static <T> j<T, T> requestTransformer() {
        // No token retry and no C timeout here; requests that can hit InvalidAppTokenException use
        // requestTransformerNetWork.
        return new j<T, T>() {

            @Override
            public com.bytedance.sdk.commonsdk.biz.proguard.ve.i<T> a(f<T> upstream) {
                return upstream
                        .B(com.bytedance.sdk.commonsdk.biz.proguard.lf.a_2.b())
                        .s(com.bytedance.sdk.commonsdk.biz.proguard.xe.a_2.a());
            }
        };
    }

    /**
     * 统一的线程处理,AppToken失效时重新获取并重试，最多重试一次
     */
    private static <T> j<T, T> requestTransformerNetWork() {
        return new j<T, T>() {
            @Override
            public com.bytedance.sdk.commonsdk.biz.proguard.ve.i<T> a(f<T> upstream) {
                // A fresh handler, and so a retryCount of 0, is built each time a() wraps an
                // upstream, giving each wrapped request its own single retry.
                return upstream.u(new d<f<Throwable>, com.bytedance.sdk.commonsdk.biz.proguard.ve.i<?>>() {
                    /**
                     * 已经错误的次数
                     */
                    private int retryCount = 0;

                    @Override
                    public com.bytedance.sdk.commonsdk.biz.proguard.ve.i<?> apply(f<Throwable> objectObservable) throws Exception {
                        return objectObservable.l(new d<Throwable, com.bytedance.sdk.commonsdk.biz.proguard.ve.i<?>>() {
                            @Override
                            public com.bytedance.sdk.commonsdk.biz.proguard.ve.i<?> apply(Throwable ex) throws Exception {
                                b.d("发生错误=", ex);
                                // Checked first: after one refresh, any later error, even another
                                // InvalidAppTokenException, becomes the max-retry Throwable and
                                // the original exception is not kept.
                                if (retryCount > 0) {
                                    return f.j(new Throwable("重试次数达到最大"));
                                } else {
                                    // Only this exception type leads to a refresh; all other
                                    // errors go to f.j unchanged, without retry.
                                    if (ex instanceof ResponseResult.InvalidAppTokenException) {
                                        // AppToken 过期了
                                        retryCount += 1;
                                        //重新获取 token
                                        return a_2.b().c();
                                    } else {
                                        return f.j(ex);
                                    }
                                }
                            }
                        });
                    }
                })
                        .B(com.bytedance.sdk.commonsdk.biz.proguard.lf.a_2.b())
                        //超时设置 30s
                        .C(30, TimeUnit.SECONDS)
                        .s(com.bytedance.sdk.commonsdk.biz.proguard.xe.a_2.a());
            }
        };
    }

    /**
     * Same single token retry as requestTransformerNetWork, but no B, C or s step is added, so no
     * 30 s limit applies here.
     */
    private static <T> j<T, T> requestTransformerNetWorkSync() {
        return new j<T, T>() {
            @Override
            public com.bytedance.sdk.commonsdk.biz.proguard.ve.i<T> a(f<T> upstream) {
                return upstream.u(new d<f<Throwable>, com.bytedance.sdk.commonsdk.biz.proguard.ve.i<?>>() {
                    /**
                     * 已经错误的次数
                     */
                    private int retryCount = 0;

                    @Override
                    public com.bytedance.sdk.commonsdk.biz.proguard.ve.i<?> apply(f<Throwable> objectObservable) throws Exception {
                        return objectObservable.l(new d<Throwable, com.bytedance.sdk.commonsdk.biz.proguard.ve.i<?>>() {
                            @Override
                            public com.bytedance.sdk.commonsdk.biz.proguard.ve.i<?> apply(Throwable ex) throws Exception {
                                b.m("发生错误=", ex);
                                if (retryCount > 0) {
                                    return f.j(new Throwable("重试次数达到最大"));
                                } else {
                                    if (ex instanceof ResponseResult.InvalidAppTokenException) {
                                        // AppToken 过期了
                                        retryCount += 1;
                                        //重新获取 token
                                        return a_2.b().c();
                                    } else {
                                        return f.j(ex);
                                    }
                                }
                            }
                        });
                    }
                });
            }
        };

    }

    /**
     * 下载文件，超时时间 30s
     *
     * @param fileUrl
     */
    public f<ResponseBody> downloadFile(String fileUrl) {
        // Emits the body and then completes only when b() is 200 and a() is non-null; any other
        // result becomes "download error" without the original details.
        return f.g(new h<ResponseBody>() {
            @Override
            public void a(g<ResponseBody> emitter) throws Exception {
                x<ResponseBody> response = http.getDownloadInterface().downloadFile(fileUrl).execute();
                if (response.b() == 200 && response.a() != null) {
                    emitter.b(response.a());
                    emitter.a();
                } else {
                    emitter.onError(new Throwable("download error"));
                }
            }
        }).B(com.bytedance.sdk.commonsdk.biz.proguard.lf.a_2.b())
                .C(30, TimeUnit.SECONDS)
                .s(com.bytedance.sdk.commonsdk.biz.proguard.xe.a_2.a());
    }

    /**
     * 取配置信息接口
     *
     * @param versionCode
     */
    public f<ResponseResult<Config>> getConfig(int versionCode) {
        // Uses requestTransformerNetWork, so an expired AppToken gets one refresh and retry before
        // the error reaches the subscriber.
        return http.getCommonInterface().getConfig(versionCode)
                .f(ConfigAPi.<ResponseResult<Config>>requestTransformerNetWork());
    }

    public f<ResponseResult<Discount>> getDiscount(String repTiming) {
        DiscountRequest request = new DiscountRequest();
        //是否是vip
        request.setVip(i.g().y());
        //vip过期时间
        request.setVipExpire(i.g().y() ?
                i.g().l().getExpired_at() : null);
        //timing
        request.setRepTiming(repTiming);
        request.setRecord();
        return http.getCommonInterface().getDiscount(request)
                .f(ConfigAPi.<ResponseResult<Discount>>requestTransformerNetWork());
    }

    public f<ResponseResult<UpdateOaidConfigResult>> updateOaidConfig(int record_type) {
        // The application id is read from i.d().c() on every call, not cached in this class.
        return http.getCommonInterface().updateOaidConfig(record_type, i.d().c().getApplicationId())
                .f(ConfigAPi.<ResponseResult<UpdateOaidConfigResult>>requestTransformerNetWork());
    }

    public f<ResponseResult<String>> useDiscount(String id, String order_id) {
        return http.getCommonInterface().useDiscount(id, order_id)
                .f(ConfigAPi.<ResponseResult<String>>requestTransformerNetWork());
    }

}
