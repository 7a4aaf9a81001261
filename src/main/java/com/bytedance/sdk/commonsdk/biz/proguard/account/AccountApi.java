/*
 * Declares the HTTP endpoints for account, sign-in, support ticket, email, token and in-app order
 * calls as one annotated interface, and holds a single implementation of it built for one base
 * URL. The constructor passes the URL and the interface class to the inherited create and keeps
 * the result, and callers then reach every endpoint through getService. Each endpoint returns an
 * Observable of a ResponseResult typed to its expected body, so parsing and delivery depend on how
 * create sets up the client. The only state kept is the context and that one service object.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.account;

import android.content.Context;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;
import io.reactivex.Observable;
import com.lordavia.commonapi.entiy.BaiduToken;
import com.lordavia.commonapi.entiy.HuaweiPayOrderInfo;
import com.lordavia.commonapi.entiy.NewRepairResult;
import com.lordavia.commonapi.entiy.PayOrderResult;
import com.lordavia.commonapi.entiy.QuestionBean;
import com.lordavia.commonapi.entiy.RepairDetail;
import com.lordavia.commonapi.entiy.RepairHistoryBean;
import com.lordavia.commonapi.entiy.ResponseResult;
import com.lordavia.commonapi.entiy.ToutiaoAccessResult;
import com.lordavia.commonapi.entiy.User2;
import com.lordavia.commonapi.entiy.UserAndVipTime;
import com.lordavia.commonapi.entiy.VipProducts;

import java.util.List;

/**
 * Built only through its protected constructor, so instances come from this class, a subclass or
 * code in the same package.
 */
public class AccountApi extends ApiServiceFactory{

    /**
     * Kept alongside the copy already passed to the superclass constructor, but not read again
     * within this class.
     */
    private Context context;
    /**
     * Final and set once in the constructor, so every caller of getService shares the same service
     * object for this base URL.
     */
    private final AccountService service;

    /**
     * The superclass constructor must run first, because create is inherited and may rely on the
     * context it was given.
     */
    protected AccountApi(Context context,String url) {
        super(context);
        this.context = context;
        // The annotated paths begin with a slash, so they replace any path in url and keep only
        // its scheme, host and port.
        service = create(url, AccountService.class);
    }

    /**
     * The Observable return types need an RxJava call adapter on whatever create builds, or the
     * service cannot be made.
     */
    public interface AccountService{

        @FormUrlEncoded
        @POST("/api/v2/user/register")
        Observable<ResponseResult<User2>> register(@Field("device_id") String deviceId, @Field("phone") String phoneNumber, @Field("password") String password, @Field("code") String code, @Field("code_token") String codeToken);

        @FormUrlEncoded
        @POST("/api/v3/user/email_register")
        Observable<ResponseResult<User2>> registerByEmail(@Field("device_id") String deviceId, @Field("email") String email, @Field("password") String password, @Field("code") String code, @Field("code_token") String codeToken);

        @FormUrlEncoded
        @POST("/api/v2/user/set_phone")
        Observable<ResponseResult<User2>> setPhone(@Field("phone") String phoneNumber, @Field("code") String code, @Field("code_token") String codeToken);

        @FormUrlEncoded
        @POST("/api/v2/user/forget_password")
        Observable<ResponseResult<User2>> forgetPassword(@Field("account") String phoneNumber, @Field("code") String code, @Field("code_token") String codeToken, @Field("new_password") String resetPassword);

        /**
         * No body is declared here, so the user is identified only by headers or parameters that
         * create adds to the client.
         */
        @POST("/api/v2/user/get_user_info")
        Observable<ResponseResult<User2>> getUserInfo();

        /**
         * The sex value is an int, so it is always sent, even as 0, while null strings such as
         * birthday are left out.
         */
        @FormUrlEncoded
        @POST("/api/v2/user/update_user_info")
        Observable<ResponseResult<User2>> updateUserInfo(@Field("e_image") String image, @Field("e_image_type") String imageType, @Field("e_name") String name, @Field("e_email") String email, @Field("e_sex") int sex, @Field("e_birthday") String birthday);

        /**
         * The code type is a boxed Integer, so passing null drops the type field entirely rather
         * than sending 0.
         */
        @FormUrlEncoded
        @POST("/api/v2/user/get_captcha")
        Observable<ResponseResult<String>> getCaptcha(@Field("phone") String phoneNumber, @Field("type") Integer codeType);

        @FormUrlEncoded
        @POST("/api/v3/user/email_login")
        Observable<ResponseResult<UserAndVipTime>> loginByEmail(@Field("device_id") String deviceId, @Field("email") String account,@Field("password") String password);

        @FormUrlEncoded
        @POST("/api/v3/user/login")
        Observable<ResponseResult<UserAndVipTime>> loginByPhone(@Field("device_id") String deviceId,@Field("phone") String phoneNumber,@Field("password") String password);

        /**
         * Both int flags are always sent, so a caller has to pass an explicit 0 or 1 for the
         * international and refresh flags.
         */
        @FormUrlEncoded
        @POST("/api/v6/user/login_by_huawei")
        Observable<ResponseResult<UserAndVipTime>> loginByHuawei(@Field("device_id") String deviceId, @Field("id_token") String hwIdToken, @Field("authorization_code") String hwAccessToken, @Field("open_id") String hwOpenId, @Field("is_international") int is_international, @Field("is_refresh") int isRefresh);

        /**
         * The login_by_* endpoints each take only the single credential issued by the matching
         * sign-in provider and no device id.
         */
        @FormUrlEncoded
        @POST("/api/v6/user/login_by_qq")
        Observable<ResponseResult<UserAndVipTime>> loginByQq(@Field("access_token") String token);

        @FormUrlEncoded
        @POST("/api/v6/user/login_by_wechat")
        Observable<ResponseResult<UserAndVipTime>> loginByWechat(@Field("code") String code);

        @FormUrlEncoded
        @POST("/api/v6/user/login_by_alipay")
        Observable<ResponseResult<UserAndVipTime>> loginByAlipay(@Field("auth_code") String authCode);

        /** 用户问题 */

        @GET("/api/v5/questions")
        @Headers("Accept-Encoding: application/json")
        Observable<ResponseResult<List<QuestionBean>>> getQuestions(@Query("size") int size);

        /**
         * Images travel as a single issue_images string together with image_type, so any encoding
         * of several images must be done by the caller.
         */
        @FormUrlEncoded
        @Headers("Accept-Encoding: application/json")
        @POST("/api/v5/repairs")
        Observable<ResponseResult<NewRepairResult>> submitRepair(@Field("issue_type") int issue_type,
                                                                 @Field("issue_content") String issue_content,
                                                                 @Field("image_type") String image_type,
                                                                 @Field("issue_images") String issue_images,
                                                                 @Field("contact") String contact,
                                                                 @Field("order_info") String order_info);

        /**
         * GET on the same path as submitRepair, with no query parameters, returns the whole list
         * of tickets.
         */
        @GET("/api/v5/repairs")
        @Headers("Accept-Encoding: application/json")
        Observable<ResponseResult<List<RepairHistoryBean>>> getRepairs();

        /**
         * The id replaces {id} in the path and is URL-encoded, so a value such as "a/b" becomes
         * "a%2Fb" in the request.
         */
        @GET("/api/v5/repairs/{id}")
        @Headers("Accept-Encoding: application/json")
        Observable<ResponseResult<RepairDetail>> getRepairDetail(@Path("id") String id);

        /**
         * Replies land on the ticket named by id, and the result is the updated ticket detail
         * rather than a new ticket.
         */
        @FormUrlEncoded
        @Headers("Accept-Encoding: application/json")
        @POST("/api/v5/repairs/{id}/reply")
        Observable<ResponseResult<RepairDetail>> replyRepair(@Path("id") String id,
                                                             @Field("issue_content") String issue_content,
                                                             @Field("image_type") String image_type,
                                                             @Field("issue_images") String issue_images);

        /**
         * No body and no form fields are sent, so the id in the path alone picks which ticket is
         * closed.
         */
        @Headers("Accept-Encoding: application/json")
        @PUT("/api//v5/repairs/{id}/finish")
        Observable<ResponseResult<String>> finishRepair(@Path("id") String id);

        @FormUrlEncoded
        @POST("/api/v2/user/send_reset_email")
        Observable<ResponseResult<String>> sendResetEmail(@Field("email") String email);

        /**
         * The language is sent with the address, so the text of the email can depend on it.
         */
        @FormUrlEncoded
        @POST("/api/v3/user/send_validation_email")
        Observable<ResponseResult<String>> sendValidationEmail(@Field("email") String email, @Field("language") String language);

        @FormUrlEncoded
        @POST("/api/v2/user/set_email")
        Observable<ResponseResult<String>> setEmail(@Field("email") String email);

        /**
         * Sends both keys as form fields in the request body and returns the token as a plain
         * string inside ResponseResult.
         */
        @FormUrlEncoded
        @POST("/api/v1/gettoken")
        Observable<ResponseResult<String>> getToken(@Field("app_key") String app_key, @Field("secret_key") String secretKey);
        /**
         * 老用户的token转化为新user-token表用的token
         */
        @FormUrlEncoded
        @POST("/api/v2/token/user")
        Observable<ResponseResult<String>> migrateUserToken(@Field("old_user_token") String userToken);

        /**
         * 获取今日头条的access_token
         */
        @FormUrlEncoded
        @Headers("Accept-Encoding: application/json")
        @POST("/api/v6/token/get_toutiao_access_token")
        Observable<ResponseResult<ToutiaoAccessResult>> getToutiaoAccessToken(@Field("authorization") String authorization);

        /**
         * The goods field is one string, so several product ids have to be joined by the caller
         * before this call.
         */
        @FormUrlEncoded
        @Headers("Accept-Encoding: application/json")
        @POST("/api/v6/orders/huawei_unified_order")
        Observable<ResponseResult<HuaweiPayOrderInfo>> createHuaweiOrder(@Field("goods") String orderIds, @Field("is_international") int isInternational);

        /**
         * 验证华为的支付清单
         */
        @FormUrlEncoded
        @Headers("Accept-Encoding: application/json")
        @POST("/api/v6/orders/verify_huawei_pay_purchase")
        Observable<ResponseResult<PayOrderResult>> verifyHuaweiPurchase(@Field("inAppPurchaseData") String receipt, @Field("inAppPurchaseDataSignature") String sign, @Field("is_international") int isInternational);

        /**
         * Same fields as verifyHuaweiPurchase but a different path, so the caller picks the
         * endpoint by whether the item is a subscription.
         */
        @FormUrlEncoded
        @Headers("Accept-Encoding: application/json")
        @POST("/api/v6/orders/verify_huawei_pay_subscription")
        Observable<ResponseResult<PayOrderResult>> verifyHuaweiSubscription(@Field("inAppPurchaseData") String receipt, @Field("inAppPurchaseDataSignature") String sign, @Field("is_international") int isInternational);

        /**
         * 查询会员商品列表
         */
        @FormUrlEncoded
        @Headers("Accept-Encoding: application/json")
        @POST("/api/v6/vips/products")
        Observable<ResponseResult<VipProducts>> getVipProducts(@Query("is_international") int isInternational, @Field("discountCommodityId") String discountCommodityId);

        /**
         * 支付宝取消订阅
         */
        @Headers("Accept-Encoding: application/json")
        @POST("/api/v6/orders/alipay_subscription_unsign")
        Observable<ResponseResult<String>> unsignAlipaySubscription();

        /**
         * 获取华为资产Token
         */
        @POST("/api/v6/token/get_huawei_assets_token")
        Observable<ResponseResult<BaiduToken>> getHuaweiAssetsToken();

        /**
         * 注销帐号
         */
        @POST("/api/v3/user/destroy")
        Observable<ResponseResult<String>> destroy();
    }

    /**
     * Returns the same stored instance on every call, and it is never null once the constructor
     * has finished.
     */
    public AccountService getService() {
        return service;
    }
}
