/*
 * Bundles a points balance with per-activity counters for sign-in, sharing and incentive ads, a
 * no-ad state with an expiry, and a map of named Boolean flags. The counter and no-ad holders are
 * inner classes tied to an enclosing ScoreAll instance.
 */
package com.lordavia.commonapi.entiy;

import java.util.HashMap;

public class ScoreAll {
    private static final long serialVersionUID = 1;
    /**
     * get on a missing key returns null, and unboxing that null to boolean throws
     * NullPointerException, so test for null or use getOrDefault.
     */
    private HashMap<String, Boolean> effect;
    private CommonScoreEntity incentive_ad;
    private NoAd no_ad;
    private int score;
    private CommonScoreEntity sharing;
    private CommonScoreEntity sign_in;

    public HashMap<String, Boolean> getEffect() {
        return this.effect;
    }

    public CommonScoreEntity getIncentive_ad() {
        return this.incentive_ad;
    }

    public NoAd getNo_ad() {
        return this.no_ad;
    }

    public int getScore() {
        return this.score;
    }

    public CommonScoreEntity getSharing() {
        return this.sharing;
    }

    public CommonScoreEntity getSign_in() {
        return this.sign_in;
    }

    public void setEffect(HashMap<String, Boolean> effect) {
        this.effect = effect;
    }

    public void setIncentive_ad(CommonScoreEntity incentive_ad) {
        this.incentive_ad = incentive_ad;
    }

    public void setNo_ad(NoAd no_ad) {
        this.no_ad = no_ad;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSharing(CommonScoreEntity sharing) {
        this.sharing = sharing;
    }

    public void setSign_in(CommonScoreEntity sign_in) {
        this.sign_in = sign_in;
    }

    /**
     * A non-static inner class: each instance needs an enclosing ScoreAll, created as scoreAll.new
     * CommonScoreEntity(), and keeps a hidden reference to it. NoAd below works the same way.
     */
    public class CommonScoreEntity {
        private int num;
        /**
         * num and used are stored separately. A remaining count, for example num 5 and used 2
         * giving 3, has to be computed by the caller, and it goes negative if used exceeds num.
         */
        private int used;

        public int getNum() {
            return this.num;
        }

        public int getUsed() {
            return this.used;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setUsed(int used) {
            this.used = used;
        }
    }

    public class NoAd {
        private String expires_in;
        /**
         * A Boolean object, so it can be null as well as true or false; unboxing a null here
         * throws NullPointerException.
         */
        private Boolean no_ad;

        public String getExpires_in() {
            return this.expires_in;
        }

        public Boolean getNo_ad() {
            return this.no_ad;
        }

        public void setExpires_in(String expires_in) {
            this.expires_in = expires_in;
        }

        public void setNo_ad(Boolean no_ad) {
            this.no_ad = no_ad;
        }
    }
}
