/*
 * Holds an app configuration as a Serializable object tree. The outer Config carries feature
 * flags, discount values and a fetch timestamp, and points at nested holders for version,
 * discount, music, hifiv and pangrowth settings. Each member is a plain field behind a getter and
 * setter, with no validation and no cross-field logic, so any rule that ties values together lives
 * with the callers. The nested classes are static and Serializable, so Java serialization writes
 * the whole tree in one pass. Each nested branch stays null until its setter fills it.
 */
package com.lordavia.commonapi.entiy;

import java.io.Serializable;

public class Config implements Serializable {
    /**
     * Changing this value makes streams written with the old value fail to deserialize with
     * InvalidClassException. Bump it only when stored Config objects from before the change should
     * be rejected.
     */
    private static final long serialVersionUID = 2;
    private boolean applyCreditCard;
    private HifivConfig hifivConfig;
    private MusicIringConfig musicIringConfig;
    private PangrowthConfig pangrowthConfig;
    private VersionInfo verisonInfo;
    /**
     * The initializers on this field and the next four run only when a Config is built through its
     * constructor. Java deserialization does not run them, and a field missing from an older
     * stream comes back as false or 0. For example, isOpenCreateLimit read from a stream that
     * lacks it is false, not true.
     */
    private boolean isShowDiscounts = false;
    private boolean isOpenCreateLimit = true;
    private boolean isOpenLoginCreateLimit = false;
    private boolean isShowPhoneBind = true;
    /**
     * Stays 0 until setLastGetTime is called. It is independent of the lastGetTime inside
     * Discounts, and neither setter touches the other field.
     */
    private long lastGetTime = 0;
    /**
     * discountsExpire and discountsSurplus sit beside this object rather than inside it. Discounts
     * has its own discountsExpire and isShowDiscounts, and no method here copies values between
     * the two levels.
     */
    private Discounts discounts;
    private long discountsExpire;
    private long discountsSurplus;

    public Discounts getDiscounts() {
        return this.discounts;
    }

    public long getDiscountsExpire() {
        return this.discountsExpire;
    }

    public long getDiscountsSurplus() {
        return this.discountsSurplus;
    }

    public HifivConfig getHifivConfig() {
        return this.hifivConfig;
    }

    public long getLastGetTime() {
        return this.lastGetTime;
    }

    public MusicIringConfig getMusicIringConfig() {
        return this.musicIringConfig;
    }

    public PangrowthConfig getPangrowthConfig() {
        return this.pangrowthConfig;
    }

    public VersionInfo getVerisonInfo() {
        return this.verisonInfo;
    }

    public boolean isApplyCreditCard() {
        return this.applyCreditCard;
    }

    public boolean isOpenCreateLimit() {
        return this.isOpenCreateLimit;
    }

    public boolean isOpenLoginCreateLimit() {
        return this.isOpenLoginCreateLimit;
    }

    public boolean isShowDiscounts() {
        return this.isShowDiscounts;
    }

    public boolean isShowPhoneBind() {
        return this.isShowPhoneBind;
    }

    public void setApplyCreditCard(boolean applyCreditCard) {
        this.applyCreditCard = applyCreditCard;
    }

    public void setDiscounts(Discounts discounts) {
        this.discounts = discounts;
    }

    public void setDiscountsExpire(long discountsExpire) {
        this.discountsExpire = discountsExpire;
    }

    public void setDiscountsSurplus(long discountsSurplus) {
        this.discountsSurplus = discountsSurplus;
    }

    public void setHifivConfig(HifivConfig hifivConfig) {
        this.hifivConfig = hifivConfig;
    }

    public void setLastGetTime(long lastGetTime) {
        this.lastGetTime = lastGetTime;
    }

    public void setMusicIringConfig(MusicIringConfig musicIringConfig) {
        this.musicIringConfig = musicIringConfig;
    }

    public void setOpenCreateLimit(boolean isOpenCreateLimit) {
        this.isOpenCreateLimit = isOpenCreateLimit;
    }

    public void setOpenLoginCreateLimit(boolean isOpenLoginCreateLimit) {
        this.isOpenLoginCreateLimit = isOpenLoginCreateLimit;
    }

    public void setShowDiscounts(boolean isShowDiscounts) {
        this.isShowDiscounts = isShowDiscounts;
    }

    public void setShowPhoneBind(boolean isShowPhoneBind) {
        this.isShowPhoneBind = isShowPhoneBind;
    }

    /**
     * Writes pangrowthConfig, the same field that getPangrowthConfig returns.
     */
    public void setSmallVideoConfig(PangrowthConfig pangrowthConfig) {
        this.pangrowthConfig = pangrowthConfig;
    }

    public void setVerisonInfo(VersionInfo verisonInfo) {
        this.verisonInfo = verisonInfo;
    }

    /**
     * Describes a discount offer: display flags, image and open URLs, a VipProducts reference and
     * timing values. interval, lastGetTime and discountsExpire are plain longs, and this class
     * enforces no unit or ordering on them.
     */
    public static class Discounts implements Serializable {
        private static final long serialVersionUID = 1;
        private int continuous;
        private long discountsExpire;
        private String imgUrl;
        private boolean isShowDiscounts = false;
        private boolean isSpecialOffer;
        private long interval;
        private long lastGetTime;
        private String openUrl;
        private VipProducts vipProducts;

        public int getContinuous() {
            return this.continuous;
        }

        public long getDiscountsExpire() {
            return this.discountsExpire;
        }

        public String getImgUrl() {
            return this.imgUrl;
        }

        public long getInterval() {
            return this.interval;
        }

        public long getLastGetTime() {
            return this.lastGetTime;
        }

        public String getOpenUrl() {
            return this.openUrl;
        }

        public VipProducts getVipProducts() {
            return this.vipProducts;
        }

        public boolean isShowDiscounts() {
            return this.isShowDiscounts;
        }

        public boolean isSpecialOffer() {
            return this.isSpecialOffer;
        }

        public void setContinuous(int continuous) {
            this.continuous = continuous;
        }

        public void setDiscountsExpire(long discountsExpire) {
            this.discountsExpire = discountsExpire;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setInterval(long interval) {
            this.interval = interval;
        }

        public void setLastGetTime(long lastGetTime) {
            this.lastGetTime = lastGetTime;
        }

        public void setOpenUrl(String openUrl) {
            this.openUrl = openUrl;
        }

        public void setShowDiscounts(boolean isShowDiscounts) {
            this.isShowDiscounts = isShowDiscounts;
        }

        public void setSpecialOffer(boolean isSpecialOffer) {
            this.isSpecialOffer = isSpecialOffer;
        }

        public void setVipProducts(VipProducts vipProducts) {
            this.vipProducts = vipProducts;
        }
    }

    /**
     * Describes an app release: identifiers, display name, download location, a text version, an
     * int versionCode and isForces. Nothing here compares versionCode with anything; callers make
     * any such comparison.
     */
    public static class VersionInfo implements Serializable {
        private static final long serialVersionUID = 1;
        private String applicationId;
        private String appname;
        private String downloadUrl;
        private boolean isForces;
        private String market;
        private String version;
        private String version_desc;
        private int versionCode;

        public String getApplicationId() {
            return this.applicationId;
        }

        public String getAppname() {
            return this.appname;
        }

        public String getDownloadUrl() {
            return this.downloadUrl;
        }

        public String getMarket() {
            return this.market;
        }

        public String getVersion() {
            return this.version;
        }

        public int getVersionCode() {
            return this.versionCode;
        }

        public String getVersion_desc() {
            return this.version_desc;
        }

        public boolean isForces() {
            return this.isForces;
        }

        public void setApplicationId(String applicationId) {
            this.applicationId = applicationId;
        }

        public void setAppname(String appname) {
            this.appname = appname;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        /**
         * The field is isForces but the accessors are isForces() and setForces, so bean-style
         * introspection sees a property named forces.
         */
        public void setForces(boolean forces) {
            this.isForces = forces;
        }

        public void setMarket(String market) {
            this.market = market;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public void setVersion_desc(String version_desc) {
            this.version_desc = version_desc;
        }
    }

    /**
     * Has no explicit serialVersionUID, like PangrowthConfig and HifivConfig below. The JVM
     * therefore derives one from the class shape, and adding or removing a field breaks reading of
     * previously serialized Config trees.
     */
    public static class MusicIringConfig implements Serializable {
        private String iringDiyringUrl;

        public String getIringDiyringUrl() {
            return this.iringDiyringUrl;
        }

        public void setIringDiyringUrl(String iringDiyringUrl) {
            this.iringDiyringUrl = iringDiyringUrl;
        }
    }

    /**
     * Three values with no checks: adUnLockDJ and freeDJ accept any int, including zero or
     * negative, and isOpenDJ is false until set.
     */
    public static class PangrowthConfig implements Serializable {
        private int adUnLockDJ;
        private int freeDJ;
        private boolean isOpenDJ;

        public int getAdUnLockDJ() {
            return this.adUnLockDJ;
        }

        public int getFreeDJ() {
            return this.freeDJ;
        }

        public boolean isOpenDJ() {
            return this.isOpenDJ;
        }

        public void setAdUnLockDJ(int adUnLockDJ) {
            this.adUnLockDJ = adUnLockDJ;
        }

        public void setFreeDJ(int freeDJ) {
            this.freeDJ = freeDJ;
        }

        public void setOpenDJ(boolean isOpenDJ) {
            this.isOpenDJ = isOpenDJ;
        }
    }

    /**
     * newResUrl and isChangeResUrl are independent fields; setting one never changes the other, so
     * any link between them is up to callers.
     */
    public static class HifivConfig implements Serializable {
        private String domain;
        private boolean isChangeResUrl;
        private String newResUrl;

        public String getDomain() {
            return this.domain;
        }

        public String getNewResUrl() {
            return this.newResUrl;
        }

        public boolean isChangeResUrl() {
            return this.isChangeResUrl;
        }

        public void setChangeResUrl(boolean isChangeResUrl) {
            this.isChangeResUrl = isChangeResUrl;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public void setNewResUrl(String newResUrl) {
            this.newResUrl = newResUrl;
        }
    }
}
