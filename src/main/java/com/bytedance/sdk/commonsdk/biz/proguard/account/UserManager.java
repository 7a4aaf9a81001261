/*
 * Keeps the signed-in user in memory and in preferences under one key, and wraps the account,
 * repair and payment endpoints as RxJava Observables. Most requests start from getTokenObservable,
 * which fails when a cached app or user token is missing. They then flatMap into the service call
 * and pass through applyRetryAndSchedule, which reloads a token once per error kind and delivers
 * results on the main thread. Login paths end in loginSuccess, which stores the user token and
 * user and then reloads the user from the server.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.account;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import io.reactivex.functions.Function;
import com.bytedance.sdk.commonsdk.biz.proguard.file.FileUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.file.Logger;
import com.bytedance.sdk.commonsdk.biz.proguard.file.BroadcastHelper;
import io.reactivex.schedulers.Schedulers;
import com.bytedance.sdk.commonsdk.biz.proguard.login.LoginType;
import com.bytedance.sdk.commonsdk.biz.proguard.statistics.LoginStatistics;
import com.bytedance.sdk.commonsdk.biz.proguard.guide.NewUserGuide;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import com.google.gson.Gson;
import com.lordavia.commonui.CommonBaseActivity;
import com.lordavia.commonapi.entiy.HuaweiPayOrderInfo;
import com.lordavia.commonapi.entiy.LoginingInfo;
import com.lordavia.commonapi.entiy.NewRepairResult;
import com.lordavia.commonapi.entiy.PayOrderResult;
import com.lordavia.commonapi.entiy.RepairDetail;
import com.lordavia.commonapi.entiy.RepairHistoryBean;
import com.lordavia.commonapi.entiy.ResponseResult;
import com.lordavia.commonapi.entiy.User2;
import com.lordavia.commonapi.entiy.UserAndVipTime;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class UserManager {
    private final AccountApi apiProvider;
    @Nullable
    private User2 currentUser;
    private boolean loggedIn = false;

    protected UserManager(AccountApi apiProvider) {
        this.apiProvider = apiProvider;
        // Restores the user that onLoginSuccess or updateCurrentUser last saved, so a signed-in
        // state survives a process restart; yields null when nothing was saved.
        this.currentUser = FileUtils.getObjectFromPrefs(getUserInfoKey(), User2.class);
    }

    /**
     * Reloads the user with the cached user token and applies it through onLoginSuccess, which
     * logs login statistics and broadcasts event 1 again each time. A response with a non-zero
     * code changes nothing.
     */
    private void refreshUserInfo(final User2 oldUser) {
        getTokenObservable(true)
                .flatMap(new Function<String, Observable<ResponseResult<User2>>>() {
                    @Override
                    public Observable<ResponseResult<User2>> apply(String token) throws Exception {
                        return apiProvider.getService().getUserInfo();
                    }
                })
                .compose(UserManager.<ResponseResult<User2>>applyRetryAndSchedule())
                .subscribe(new Observer<ResponseResult<User2>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.debug("refreshUserInfoForLogin getUser onSubscribe.");
                    }

                    @Override
                    public void onNext(ResponseResult<User2> value) {
                        if (value.getCode() == 0) {
                            User2 user = value.getData();
                            onLoginSuccess(user);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("refreshUserInfoForLogin getUser onError.", e);
                        // After retries or the timeout fail, the previous user is applied again,
                        // so the app stays signed in with local data instead of losing the
                        // session.
                        onLoginSuccess(oldUser);
                    }

                    @Override
                    public void onComplete() {
                        Logger.debug("refreshUserInfoForLogin getUser onComplete.");
                    }
                });
    }

    /**
     * Wraps a request so that a token error triggers a token reload and a resubscribe. Upstream
     * then runs on the io scheduler, a 60-second timeout applies, and items are observed on the
     * Android main thread. Every chain built through compose gets its own retry counters.
     */
    protected static <T> ObservableTransformer<T, T> applyRetryAndSchedule() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    // These counters live in the Function made when compose runs, so they are
                    // shared by every subscription to that composed Observable and never reset.
                    // Example: the first InvalidAppTokenException moves the counter from 0 to 1
                    // and reloads; a second one ends the stream with the "max retries" error.
                    private int invalidTokenRetries = 0;
                    private int userTokenRetries = 0;

                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> errors) throws Exception {
                        return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                                Logger.error("发生错误=", throwable);
                                if (throwable instanceof ResponseResult.InvalidAppTokenException) {
                                    if (invalidTokenRetries > 0) {
                                        return Observable.error(new Throwable("重试次数达到最大"));
                                    }
                                    invalidTokenRetries++;
                                    // An item emitted by obtainToken makes retryWhen resubscribe
                                    // upstream, which reruns the deferred cache read in
                                    // getTokenObservable. An error from it ends the stream with
                                    // that error.
                                    return AppTokenLoader.getInstance().obtainToken();
                                }
                                if (throwable instanceof ResponseResult.UserTokenException) {
                                    if (userTokenRetries > 0) {
                                        return Observable.error(new Throwable("UserToken重试次数达到最大"));
                                    }
                                    userTokenRetries++;
                                    return UserTokenLoader.getInstance().getToken();
                                }
                                // Any other error passes through unchanged, with no retry.
                                return Observable.error(throwable);
                            }
                        });
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .timeout(60L, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * defer makes the cache reads happen on each subscription rather than at build time, which is
     * what lets a retry see a freshly loaded token. The emitted app token is ignored by the
     * flatMaps below; the thrown exceptions are the ones applyRetryAndSchedule turns into reloads.
     */
    protected static Observable<String> getTokenObservable(final boolean withUserToken) {
        return Observable.defer(new Callable<ObservableSource<String>>() {
            @Override
            public ObservableSource<String> call() throws Exception {
                String token = AppTokenLoader.getInstance().readCachedToken();
                if (TextUtils.isEmpty(token)) {
                    throw new ResponseResult.InvalidAppTokenException();
                }
                if (withUserToken) {
                    String userToken = UserTokenLoader.getInstance().getCachedToken();
                    if (TextUtils.isEmpty(userToken)) {
                        throw new ResponseResult.UserTokenException();
                    }
                    Logger.debug("获取到缓存userToken=***");
                }
                Logger.debug("获取到缓存Token=***");
                return Observable.just(token);
            }
        });
    }

    public boolean checkLogin(Context context) {
        return CommonBaseActivity.requireLogin(context);
    }

    public void clearCurrentUser() {
        Logger.debug("cleanCurrentUser");
        // Writing null under the user key erases the saved copy, so the constructor finds nothing
        // next launch; the user token is left in place.
        currentUser = null;
        FileUtils.saveObjectToPrefs(null, getUserInfoKey());
    }

    public void clearLoginState() {
        Logger.debug("cleanCurrentUser");
        // Unlike clearCurrentUser, this also blanks the user token, so later
        // getTokenObservable(true) calls fail with UserTokenException until a new login.
        UserTokenLoader.getInstance().setUserToken("", true);
        FileUtils.saveObjectToPrefs(null, getUserInfoKey());
        currentUser = null;
    }

    /**
     * Calls the service's unsignAlipaySubscription with the user token checked first.
     */
    public Observable<ResponseResult<String>> getSubscribeApi() {
        return getTokenObservable(true)
                .flatMap(new Function<String, Observable<ResponseResult<String>>>() {
                    @Override
                    public Observable<ResponseResult<String>> apply(String token) throws Exception {
                        return apiProvider.getService().unsignAlipaySubscription();
                    }
                })
                .compose(UserManager.<ResponseResult<String>>applyRetryAndSchedule());
    }

    /**
     * The login type picks the UserApi call and the LoginingInfo fields sent: 4 uses the Huawei id
     * token, open id and isHuaweiInti; 3 and -1 use phone-or-email and password; 0 the QQ access
     * token; 1 the Weicin code; 2 the Zfb auth code. No retry or scheduler is applied, so the
     * caller picks threads.
     */
    public Observable<ResponseResult<UserAndVipTime>> login(final Activity activity, final LoginingInfo loginInfo) {
        Observable observable = null;
        int type = loginInfo.getType();
        switch (type) {
            case 4:
                observable = SdkManager.getApi().setAutoRenew(loginInfo.getThreeLoginInfo().getHuaweiIdToken(), loginInfo.getThreeLoginInfo().getHuaweiOpenId(), loginInfo.isHuaweiInti());
                break;
            case 3:
                observable = SdkManager.getApi().getUserAndVip(loginInfo.getPhoneOrEmail(), loginInfo.getPwd());
                break;
            case 0:
                observable = SdkManager.getApi().queryUserVip(loginInfo.getThreeLoginInfo().getQqAccessToken());
                break;
            case 1:
                observable = SdkManager.getApi().queryUserByToken(loginInfo.getThreeLoginInfo().getWeicinCode());
                break;
            case 2:
                observable = SdkManager.getApi().queryUserAccount(loginInfo.getThreeLoginInfo().getZfbAuthCode());
                break;
            case -1:
                observable = SdkManager.getApi().refreshUserVip(loginInfo.getPhoneOrEmail(), loginInfo.getPwd());
                break;
        }
        return observable
                .map(new Function<ResponseResult, ResponseResult>() {
                    @Override
                    public ResponseResult apply(ResponseResult result) throws Exception {
                        // Stores the signed-in user as the response passes, before the caller's
                        // subscriber sees it.
                        return onLoginResponse(activity, loginInfo, result);
                    }
                });
    }

    /**
     * Order matters: the old user is cleared first, and the new user token is stored before
     * refreshUserInfo runs, so its getTokenObservable(true) finds a token.
     */
    protected void loginSuccess(Activity activity, User2 user, int loginType) {
        clearCurrentUser();
        Logger.debug("loginSuccess user:" + user);
        UserTokenLoader.getInstance().setUserToken(user.getUser_token(), true);
        this.currentUser = user;
        onLoginSuccess(user);
        refreshUserInfo(user);
    }

    /**
     * Does nothing when nobody is signed in. Otherwise it deletes the local avatar file named by
     * head_portrait, blanks the user token, clears the saved user and broadcasts event 3.
     */
    public void logout() {
        if (getCurrentUser() == null) {
            return;
        }
        LoginStatistics.getInstance().logLogout(getLoginType(getCurrentUser()));
        if (getCurrentUser() != null && !TextUtils.isEmpty(getCurrentUser().getHead_portrait())) {
            FileUtils.delete(new File(getCurrentUser().getHead_portrait()));
        }
        UserTokenLoader.getInstance().setUserToken("", true);
        clearCurrentUser();
        BroadcastHelper.sendUserEvent(3);
    }

    /**
     * The app list is turned into JSON when the method is called, not at subscription. Gson writes
     * a null list as "null". The fixed "huawei" value goes along with it.
     */
    public Observable<ResponseResult<NewRepairResult>> uploadRepair(final int openRepairTag, final String id, final List<String> appsList, final String fee, final String phone) {
        String appsString = new Gson().toJson(appsList);
        final String apps = appsString;

        return getTokenObservable(true)
                .flatMap(new Function<String, ObservableSource<ResponseResult<NewRepairResult>>>() {
                    @Override
                    public ObservableSource<ResponseResult<NewRepairResult>> apply(String token) throws Exception {
                        return apiProvider.getService().submitRepair(openRepairTag, id, "huawei", apps, fee, phone);
                    }
                }).compose(UserManager.<ResponseResult<NewRepairResult>>applyRetryAndSchedule());
    }

    /**
     * Shared by login, refreshUserInfo and bindPhone, so each call logs a login, saves the user,
     * broadcasts event 1 and may show the new-user guide again when first_login is set.
     */
    protected void onLoginSuccess(final User2 user) {
        Logger.debug("onLoginSuccessResult user:" + user);
        LoginStatistics.getInstance().logLogin(getLoginType(user), String.valueOf(user.getId()));
        loggedIn = true;
        currentUser = user;
        FileUtils.saveObjectToPrefs(user, getUserInfoKey());
        BroadcastHelper.sendUserEvent(1);

        if (user.isFirst_login()) {
            NewUserGuide.getInstance().show();
        }
    }

    /**
     * Maps login_way to the statistics type: 0 QQ, 1 Weixin, 2 Alipay, -1 phone number, 3 e-mail.
     * Any other value, or a null user, gives UNDEFINED.
     */
    private LoginType getLoginType(User2 user) {
        if (user != null) {
            if (user.getLogin_way() == 0) {
                return LoginType.OPEN_QQ;
            } else if (user.getLogin_way() == 1) {
                return LoginType.OPEN_WEIXIN;
            } else if (user.getLogin_way() == 2) {
                return LoginType.OPEN_ALIPAY;
            } else if (user.getLogin_way() == -1) {
                return LoginType.PHONE_NO;
            } else if (user.getLogin_way() == 3) {
                return LoginType.EMAIL;
            }
        }
        return LoginType.UNDEFINED;
    }

    /**
     * Does nothing with a null argument or when nobody is signed in, so it can update a session
     * but not start one.
     */
    public void updateCurrentUser(User2 user) {
        if (user == null) {
            return;
        }
        if (currentUser != null) {
            // An unchanged, non-empty e_image means the cached avatar file still matches, so its
            // local path is carried over to the new user object. Otherwise the old file is
            // deleted, and a failure there is only logged.
            if (!TextUtils.isEmpty(user.getE_image()) && user.getE_image().equals(currentUser.getE_image())) {
                user.setHead_portrait(currentUser.getHead_portrait());
            } else {
                try {
                    if(!TextUtils.isEmpty(currentUser.getHead_portrait())){
                        FileUtils.delete(new File(currentUser.getHead_portrait()));
                    }
                } catch (Exception e) {
                    Logger.warn("updateCurrentUser error.",e);
                }
            }
            // Both writes go to the same preference key, so the null written by clearCurrentUser
            // is overwritten at once by the new user.
            clearCurrentUser();
            FileUtils.saveObjectToPrefs(user, getUserInfoKey());
            currentUser = user;
            // Event 2 is the broadcast for updates; login sends 1 and logout 3.
            BroadcastHelper.sendUserEvent(2);
        }
    }

    private String getUserInfoKey() {
        // The one key used by the constructor and by every save and clear.
        return "KEY_USES_INFO";
    }

    /**
     * Login type 3 registers by e-mail, any other type by phone. Only code 0 triggers
     * loginSuccess. There is no retry or scheduler here.
     */
    public Observable<ResponseResult<User2>> loginWithVerifyCode(final Activity activity, String phone, String pwd, String name, String key, int loginType) {
        Observable<ResponseResult<User2>> observable = SdkManager.getApi().register(phone, pwd, name, key);
        if (loginType == 3) {
            observable = SdkManager.getApi().registerByEmail(phone, pwd, name, key);
        }
        // The login type is passed to loginSuccess, which doesn't use it.
        final int finalLoginType = loginType;
        return observable.map(new Function<ResponseResult<User2>, ResponseResult<User2>>() {
            @Override
            public ResponseResult<User2> apply(ResponseResult<User2> result) throws Exception {
                if (result.getCode() == 0) {
                    User2 user = result.getData();
                    loginSuccess(activity, user, finalLoginType);
                }
                return result;
            }
        });
    }

    public String getVersion() {
        throw null;
    }

    /**
     * Sends the profile fields but leaves currentUser untouched. Storing the returned user is up
     * to the caller, for example through updateCurrentUser.
     */
    public Observable<ResponseResult<User2>> updateUserInfo(final String image, final String imageType, final String name, final String email, final int sex, final String birthday) {
        return getTokenObservable(true)
                .flatMap(new Function<String, Observable<ResponseResult<User2>>>() {
                    @Override
                    public Observable<ResponseResult<User2>> apply(String token) throws Exception {
                        return apiProvider.getService().updateUserInfo(image, imageType, name, email, sex, birthday);
                    }
                })
                .compose(UserManager.<ResponseResult<User2>>applyRetryAndSchedule());
    }

    /**
     * Calls setEmail; the result isn't applied to currentUser.
     */
    public Observable<ResponseResult<String>> bindEmail(final String email) {
        return getTokenObservable(true)
                .flatMap(new Function<String, ObservableSource<ResponseResult<String>>>() {
                    @Override
                    public ObservableSource<ResponseResult<String>> apply(String token) throws Exception {
                        return apiProvider.getService().setEmail(email);
                    }
                }).compose(UserManager.<ResponseResult<String>>applyRetryAndSchedule());
    }

    /**
     * Calls the service's destroy endpoint; local login state isn't cleared here.
     */
    public Observable<ResponseResult<String>> destroyAccount() {
        return getTokenObservable(true)
                .flatMap(new Function<String, Observable<ResponseResult<String>>>() {
                    @Override
                    public Observable<ResponseResult<String>> apply(String token) throws Exception {
                        return apiProvider.getService().destroy();
                    }
                })
                .compose(UserManager.<ResponseResult<String>>applyRetryAndSchedule());
    }

    /**
     * Sends the phone, verification code and code token. The map sits after the scheduling, so on
     * code 0 it runs on the main thread and re-applies the local user before reloading it from the
     * server. The returned user data itself is not stored.
     */
    public Observable<ResponseResult<User2>> bindPhone(final String phone, final String code, final String codeToken) {
        return getTokenObservable(true)
                .flatMap(new Function<String, ObservableSource<ResponseResult<User2>>>() {
                    @Override
                    public ObservableSource<ResponseResult<User2>> apply(String token) throws Exception {
                        return apiProvider.getService().setPhone(phone, code, codeToken);
                    }
                }).compose(UserManager.<ResponseResult<User2>>applyRetryAndSchedule()).
                        map(new Function<ResponseResult<User2>, ResponseResult<User2>>() {
                            @Override
                            public ResponseResult<User2> apply(ResponseResult<User2> result) throws Exception {
                                if (result.getCode() == 0) {
                                    onLoginSuccess(currentUser);
                                    refreshUserInfo(currentUser);
                                }
                                return result;
                            }
                        });
    }

    public void onClearCache() {
    }

    @Nullable
    public User2 getCurrentUser() {
        return currentUser;
    }

    /**
     * A null app list is replaced by an empty one, so the server gets "[]" rather than "null".
     */
    public Observable<ResponseResult<RepairDetail>> getRepairDetail(final String id, final String fee, List<String> appsList) {
        List<String> tempApps = appsList;
        if (tempApps == null) {
            tempApps = new ArrayList<>();
        }
        final List<String> finalApps = tempApps;
        String s = new Gson().toJson(finalApps);
        final String finalAppsJson = s;

        return getTokenObservable(true)
                .flatMap(new Function<String, ObservableSource<ResponseResult<RepairDetail>>>() {
                    @Override
                    public ObservableSource<ResponseResult<RepairDetail>> apply(String token) throws Exception {
                        return apiProvider.getService().replyRepair(id, fee, "huawei", finalAppsJson);
                    }
                }).compose(UserManager.<ResponseResult<RepairDetail>>applyRetryAndSchedule());
    }

    /**
     * Sends the order id, purchase token and pay type to verifyHuaweiPurchase.
     */
    public Observable<ResponseResult<PayOrderResult>> createPayOrder(final String orderId, final String proToken, final int payType) {
        return getTokenObservable(true)
                .flatMap(new Function<String, ObservableSource<ResponseResult<PayOrderResult>>>() {
                    @Override
                    public ObservableSource<ResponseResult<PayOrderResult>> apply(String token) throws Exception {
                        return apiProvider.getService().verifyHuaweiPurchase(orderId, proToken, payType);
                    }
                }).compose(UserManager.<ResponseResult<PayOrderResult>>applyRetryAndSchedule());
    }

    /**
     * Despite the method name, this calls verifyHuaweiSubscription with the order type, purchase
     * token and pay type.
     */
    public Observable<ResponseResult<PayOrderResult>> createAliPayOrder(final String orderType, final String proToken, final int payType) {
        return getTokenObservable(true)
                .flatMap(new Function<String, ObservableSource<ResponseResult<PayOrderResult>>>() {
                    @Override
                    public ObservableSource<ResponseResult<PayOrderResult>> apply(String token) throws Exception {
                        return apiProvider.getService().verifyHuaweiSubscription(orderType, proToken, payType);
                    }
                }).compose(UserManager.<ResponseResult<PayOrderResult>>applyRetryAndSchedule());
    }

    /**
     * Needs the VIP flag, bit 0 of subscribe_status set and bit 1 clear. Example: status 1 gives
     * true, 3 and 2 give false, and a null user gives false.
     */
    public boolean isVip() {
        if (currentUser == null) {
            return false;
        }
        return currentUser.isVip() && (1 & currentUser.getSubscribe_status()) != 0
                && (2 & currentUser.getSubscribe_status()) == 0;
    }

    public boolean isLoggedIn() {
        // Reads only currentUser; the loggedIn field is not consulted.
        return currentUser != null;
    }

    /** The instance that SdkManager holds (set up by user.UserManager.init). */
    public static UserManager getInstance() {
        return SdkManager.getUserManager();
    }

    /** True while the user's subscription is active (subscribe_status 1). */
    public boolean isSubscribed() {
        return currentUser != null && currentUser.getSubscribe_status() == User2.SUB_STATUS_vip;
    }

    /** A new user may claim the free VIP until a VIP is bought (see NewUserGuide). */
    public boolean hasFreeVipRight() {
        return NewUserGuide.getInstance().isShowing();
    }

    /** Called when a bind page after login (phone or e-mail) is left: reloads the user from the server. */
    public void onBindPageClosed() {
        if (currentUser != null) {
            refreshUserInfo(currentUser);
        }
    }

    /**
     * Checks only the VIP flag, unlike isVip which also tests subscribe_status; a null user counts
     * as not VIP.
     */
    public boolean isNotVip() {
        if (currentUser != null) {
            return !currentUser.isVip();
        }
        return true;
    }

    public boolean isVipUser() {
        if (currentUser != null) {
            return currentUser.isVip();
        }
        return false;
    }

    @Nullable
    public String buildFeedbackImagePath(String s) {
        if (getCurrentUser() == null) {
            return null;
        }
        String imagPath = UUID.randomUUID() + "_" + System.currentTimeMillis();
        return "image_assets/feedback/" + getCurrentUser().getId() + "/" + imagPath + s;
    }

    @Nullable
    public String buildUserInfoImagePath() {
        if (getCurrentUser() == null) {
            return null;
        }
        String BASE_PATH = "image_assets/user_info/" + getCurrentUser().getId() + "/";
        String s = BASE_PATH + UUID.randomUUID() + ".jpeg";
        return s;
    }

    /**
     * Calls finishRepair for the given repair id.
     */
    public Observable<ResponseResult<String>> finishRepair(final String id) {
        return getTokenObservable(true)
                .flatMap(new Function<String, Observable<ResponseResult<String>>>() {
                    @Override
                    public Observable<ResponseResult<String>> apply(String token) throws Exception {
                        return apiProvider.getService().finishRepair(id);
                    }
                })
                .compose(UserManager.<ResponseResult<String>>applyRetryAndSchedule());
    }

    /**
     * Asks createHuaweiOrder for a new order of the given type and pay type.
     */
    public Observable<ResponseResult<HuaweiPayOrderInfo>> getHuaweiPayOrder(final String orderType, final int payType) {
        return getTokenObservable(true)
                .flatMap(new Function<String, ObservableSource<ResponseResult<HuaweiPayOrderInfo>>>() {
                    @Override
                    public ObservableSource<ResponseResult<HuaweiPayOrderInfo>> apply(String token) throws Exception {
                        return apiProvider.getService().createHuaweiOrder(orderType, payType);
                    }
                }).compose(UserManager.<ResponseResult<HuaweiPayOrderInfo>>applyRetryAndSchedule());
    }

    /**
     * Fetches one repair by id through getRepairDetail.
     */
    public Observable<ResponseResult<RepairDetail>> getRepairInfo(final String id) {
        return getTokenObservable(true)
                .flatMap(new Function<String, ObservableSource<ResponseResult<RepairDetail>>>() {
                    @Override
                    public ObservableSource<ResponseResult<RepairDetail>> apply(String token) throws Exception {
                        return apiProvider.getService().getRepairDetail(id);
                    }
                }).compose(UserManager.<ResponseResult<RepairDetail>>applyRetryAndSchedule());
    }

    /**
     * Fetches the user's repair list through getRepairs.
     */
    public Observable<ResponseResult<List<RepairHistoryBean>>> getRepairHistory() {
        return getTokenObservable(true)
                .flatMap(new Function<String, ObservableSource<ResponseResult<List<RepairHistoryBean>>>>() {
                    @Override
                    public ObservableSource<ResponseResult<List<RepairHistoryBean>>> apply(String token) throws Exception {
                        return apiProvider.getService().getRepairs();
                    }
                }).compose(UserManager.<ResponseResult<List<RepairHistoryBean>>>applyRetryAndSchedule());
    }

    /**
     * Fetches the user but, unlike syncCurrentUser and refreshUserInfo, stores nothing.
     */
    public Observable<ResponseResult<User2>> refreshUser() {
        return getTokenObservable(true)
                .flatMap(new Function<String, Observable<ResponseResult<User2>>>() {
                    @Override
                    public Observable<ResponseResult<User2>> apply(String token) throws Exception {
                        return apiProvider.getService().getUserInfo();
                    }
                })
                .compose(UserManager.<ResponseResult<User2>>applyRetryAndSchedule());
    }

    // Fetches the user from the server and stores it as the current user on success
    public Observable<ResponseResult<User2>> syncCurrentUser() {
        return getTokenObservable(true)
                .flatMap(new Function<String, Observable<ResponseResult<User2>>>() {
                    @Override
                    public Observable<ResponseResult<User2>> apply(String token) throws Exception {
                        return apiProvider.getService().getUserInfo();
                    }
                })
                // the user is replaced on the main thread, which reads it
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<ResponseResult<User2>, ResponseResult<User2>>() {
                    @Override
                    public ResponseResult<User2> apply(ResponseResult<User2> result) throws Exception {
                        // Because this map sits upstream of retryWhen, a token retry reruns the
                        // request and this step. updateCurrentUser ignores the call when nobody is
                        // signed in.
                        if (result.getCode() == 0) {
                            User2 user = result.getData();
                            SdkManager.getUserManager().updateCurrentUser(user);
                        }
                        return result;
                    }
                })
                .compose(UserManager.<ResponseResult<User2>>applyRetryAndSchedule());
    }

    /**
     * A non-zero code is returned untouched, so the caller must check getCode to see a failed
     * login.
     */
    private ResponseResult<UserAndVipTime> onLoginResponse(Activity activity, final LoginingInfo loginInfo, ResponseResult<UserAndVipTime> result) throws Exception {
        if (result.getCode() == 0) {
            UserAndVipTime userAndVipTime = result.getData();
            loginSuccess(activity, userAndVipTime.getUser(), loginInfo.getType());
        }
        return result;
    }

}
