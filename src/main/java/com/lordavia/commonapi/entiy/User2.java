/*
 * Serializable profile for one signed-in user: identity and contact fields, login and token
 * timing, VIP and subscription state, an optional Campaign and a free-form other_data map. Integer
 * constants give the codes expected in login_way, pay_method and subscribe_status, but the setters
 * accept any int without checking. Apart from the static helper that builds a local file name for
 * a head image, every method reads or writes a single field, so any consistency between fields
 * rests on whoever fills the object.
 */
package com.lordavia.commonapi.entiy;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户信息
 */
public class User2 implements Serializable {
    /**
     * Fixed serialization version for stored User2 objects; changing it breaks reading ones
     * written earlier, and Campaign keeps its own separate version.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 离线状态默认本地用户登录ID
     */
    public static final String LOCAL_DEFAULT_USER_ID = "local";

    /**
     * Codes for login_way; phone is -1, so the default 0 of an unset field reads as LOGIN_WAY_QQ.
     */
    public static final int LOGIN_WAY_PHONE = -1;
    public static final int LOGIN_WAY_QQ = 0;
    public static final int LOGIN_WAY_WECHAT = 1;
    public static final int LOGIN_WAY_ZHIFUBAO = 2;
    public static final int LOGIN_WAY_EMAIL = 3;
    public static final int LOGIN_WAY_HUAWEI = 4;

    /**
     * Codes for pay_method start at 1, so the default 0 of an unset field matches none of them.
     */
    public static final int PAY_METHOD_HUAWEI = 1;
    public static final int PAY_METHOD_SUB_HUAWEI = 2;
    public static final int PAY_METHOD_ZFB = 3;
    public static final int PAY_METHOD_SUB_ZFB = 4;
    public static final int PAY_METHOD_WECHAT = 5;
    public static final int PAY_METHOD_SUB_WECHAT = 6;

    /**
     * Codes for subscribe_status; an unset field is 0, which equals SUB_STATUS_not.
     */
    public static final int SUB_STATUS_not = 0;
    public static final int SUB_STATUS_vip = 1;
    public static final int SUB_STATUS_DEDUCTIONS_PERIOD = 2;
    public static final int SUB_STATUS_BUCKLING_FAILURE = 3;

    private String id;
    private String head_portrait;
    private String e_image_type;
    private String e_birthday;
    private String account;
    private String other_account;
    private String e_name;
    private int e_sex;
    private String email;
    private String activate;
    private String mobile;
    private Date created_at;
    private Date updated_at;
    /**
     * Both expiry times are kept as raw strings and are never parsed or compared in this class.
     */
    private String expired_at;//VIP过期时间
    private String token_expired;//登录的Token到期时间
    private String device_id;
    private String latest_product_id;
    private String user_token;
    private int e_integral;
    private int login_way;
    private String user_login_time;//用户最近一次登录时间
    /**
     * UserAndVipTime carries its own first_login, separate from this one.
     */
    private boolean first_login;
    private Campaign campaign;
    private int pay_method;//1 华为 2 华为订阅，3 支付宝，4 支付宝订阅 5 微信 6 微信订阅
    private boolean oauth_is_bound;//是否已绑定
    private int subscribe_status; //订阅状态 0:未订阅，1：已订阅，2:扣费期，3:扣费失败
    /**
     * Values must themselves be serializable, or writing the user with Java serialization fails
     * with NotSerializableException.
     */
    private HashMap<String, Object> other_data;
    /**
     * Set explicitly and read back as is; isVip never looks at expired_at or subscribe_status.
     */
    private boolean vip = false;
    private int valid_days;

    /**
     * Promotion entry attached to a user, with its own serialization version; its expired_at is a
     * long, unlike the string expired_at of User2.
     */
    public static class Campaign implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Prefix strings offered to code that reads openUrl; Campaign stores openUrl as given and
         * never checks it against them.
         */
        public static final String OPEN_ACTION_ACTIVITY = "activity://";
        public static final String OPEN_ACTION_HTTP = "http://";
        private String imgUrl;
        private String openUrl;
        private Map<String, String> params;
        private long expired_at;

        public long getExpired_at() {
            return expired_at;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getOpenUrl() {
            return openUrl;
        }

        public void setExpired_at(long expired_at) {
            this.expired_at = expired_at;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setOpenUrl(String openUrl) {
            this.openUrl = openUrl;
        }
    }

    private String e_image;


    /**
     * Builds a file name from user_head_, the current time in milliseconds, an underscore and the
     * last path segment: for "dir/a.png" with "/" as separator and time T it gives
     * user_head_T_a.png.
     */
    public static String getHeadImgLocalName(String appName, String headImgPath) {
        String head_img_prefix = "user_head_";
        // With no separator present, lastIndexOf returns -1, so substring(0) keeps the whole
        // string; a null path throws NullPointerException.
        headImgPath = headImgPath.substring(headImgPath.lastIndexOf(File.separator) + 1);
        // Two calls for the same file within the same millisecond return the same name.
        return head_img_prefix + System.currentTimeMillis() + "_" + headImgPath;
    }

    public String getAccount() {
        return account;
    }

    public String getActivate() {
        return activate;
    }

    public Campaign getCampaign() {
        return campaign;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getE_birthday() {
        return e_birthday;
    }

    public String getE_image() {
        return e_image;
    }

    public String getE_image_type() {
        return e_image_type;
    }

    public int getE_integral() {
        return e_integral;
    }

    public String getE_name() {
        return e_name;
    }

    public int getE_sex() {
        return e_sex;
    }

    public String getEmail() {
        return email;
    }

    public String getExpired_at() {
        return expired_at;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public String getId() {
        return id;
    }

    public String getLatest_product_id() {
        return latest_product_id;
    }

    public int getLogin_way() {
        return login_way;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOther_account() {
        return other_account;
    }

    /**
     * The getter and setter share the map by reference, so edits made on either side are seen by
     * the other.
     */
    public HashMap<String, Object> getOther_data() {
        return other_data;
    }

    public int getPay_method() {
        return pay_method;
    }

    public int getSubscribe_status() {
        return subscribe_status;
    }

    public String getToken_expired() {
        return token_expired;
    }

    public Date getUpdated_at() {
        return updated_at;
    }

    public String getUser_login_time() {
        return user_login_time;
    }

    public String getUser_token() {
        return user_token;
    }

    public int getValid_days() {
        return valid_days;
    }

    public boolean isFirst_login() {
        return first_login;
    }

    public boolean isOauth_is_bound() {
        return oauth_is_bound;
    }

    public boolean isVip() {
        return vip;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setActivate(String activate) {
        this.activate = activate;
    }

    public void setCampaign(Campaign campaign) {
        this.campaign = campaign;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setE_birthday(String e_birthday) {
        this.e_birthday = e_birthday;
    }

    public void setE_image(String e_image) {
        this.e_image = e_image;
    }

    public void setE_image_type(String e_image_type) {
        this.e_image_type = e_image_type;
    }

    public void setE_integral(int e_integral) {
        this.e_integral = e_integral;
    }

    public void setE_name(String e_name) {
        this.e_name = e_name;
    }

    public void setE_sex(int e_sex) {
        this.e_sex = e_sex;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpired_at(String expired_at) {
        this.expired_at = expired_at;
    }

    public void setFirst_login(boolean first_login) {
        this.first_login = first_login;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLatest_product_id(String latest_product_id) {
        this.latest_product_id = latest_product_id;
    }

    public void setLogin_way(int login_way) {
        this.login_way = login_way;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOauth_is_bound(boolean oauth_is_bound) {
        this.oauth_is_bound = oauth_is_bound;
    }

    public void setOther_account(String other_account) {
        this.other_account = other_account;
    }

    public void setOther_data(HashMap<String, Object> other_data) {
        this.other_data = other_data;
    }

    public void setPay_method(int pay_method) {
        this.pay_method = pay_method;
    }

    public void setSubscribe_status(int subscribe_status) {
        this.subscribe_status = subscribe_status;
    }


    public void setToken_expired(String token_expired) {
        this.token_expired = token_expired;
    }

    public void setUpdated_at(Date updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser_login_time(String user_login_time) {
        this.user_login_time = user_login_time;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public void setValid_days(int valid_days) {
        this.valid_days = valid_days;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints a subset of the fields under the label User, with string fields in single quotes;
        // fields such as email, mobile and campaign are left out.
        return "User{" +
                "id=" + id +
                ", account='" + account + '\'' +
                ", e_image='" + e_image + '\'' +
                ", e_name='" + e_name + '\'' +
                ", e_sex='" + e_sex + '\'' +
                ", e_birthday='" + e_birthday + '\'' +
                ", created_at=" + created_at +
                ", updated_at=" + updated_at +
                ", user_token='" + user_token + '\'' +
                ", e_integral=" + e_integral +
                ", isOauth_is_bound=" + isOauth_is_bound() +
                '}';
    }
}
