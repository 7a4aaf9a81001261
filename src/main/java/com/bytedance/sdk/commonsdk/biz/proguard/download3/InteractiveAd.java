package com.bytedance.sdk.commonsdk.biz.proguard.download3;

import com.bytedance.sdk.commonsdk.biz.proguard.download.AdStatus;
import com.bytedance.sdk.commonsdk.biz.proguard.error.DownloadError;

import org.json.JSONObject;

/**
 * Holds the state of one download control. valid, enabledFlag, sync, allowed and active start
 * true; every other flag starts false, numbers at 0 and objects at null.
 */
public class InteractiveAd implements AdStatus {

    /**
     * Only Builder.setPaused writes it; the instance itself has no setter for it.
     */
    protected boolean isPaused;

    /**
     * Only Builder.setMaxSpeed writes it; it stays 0 otherwise.
     */
    protected int maxSpeed;

    //错误异常
    protected DownloadError exception = null;

    protected int status;

    protected int progress;

    protected boolean finished;

    protected boolean valid = true;

    protected boolean enabledFlag = true;

    protected boolean sync = true;

    protected boolean allowed = true;

    //用于存储额外的JSON数据
    protected JSONObject extraJson;

    protected boolean active = true;

    /**
     * Defaults to false, the opposite of ClickableAd.supportRange, which starts true.
     */
    protected boolean supportsRange;

    protected Object payload;

    protected Object result;
    //是否能断点续传
    protected boolean canResume;

    /**
     * 设置下载是否支持 Range
     *
     * @param supportsRange 下载是否支持 Range
     */
    public void setSupportsRange(boolean supportsRange) {
        // Also settable through Builder.setSupportsRange; both write the same field.
        this.supportsRange = supportsRange;
    }

    @Override
    public Object getPayload() {
        return payload;
    }

    @Override
    public boolean isAllowed() {
        return allowed;
    }

    @Override
    public boolean isSync() {
        return sync;
    }

    /**
     * 返回当前下载控制是否被激活了
     *
     * @return 是否激活当前下载控制
     */
    public boolean isActive() {
        return active;
    }

    /**
     * 设置错误异常
     *
     * @param exception 错误异常
     */
    public void setException(DownloadError exception) {
        this.exception = exception;
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    /**
     * 设置返回结果
     *
     * @param result 返回结果
     */
    public void setResult(Object result) {
        // result and payload are separate: setResult never fills payload, and payload has no
        // setter here, so getPayload() stays null unless a subclass assigns it.
        this.result = result;
    }

    /**
     * 设置额外的JSON数据
     *
     * @param extraJson 额外的JSON
     */
    public void setExtraJson(JSONObject extraJson) {
        this.extraJson = extraJson;
    }

    /**
     * 设置当前下载控制是否激活状态
     *
     * @param active 是否激活当前下载控制
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public int getMaxSpeed() {
        return maxSpeed;
    }

    public DownloadError getException() {
        // Null until setException is called; only setException(null) clears it again.
        return exception;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public boolean isSupportsRange() {
        return supportsRange;
    }

    @Override
    public int getMaxRetries() {
        // Always 1 whatever was built; this class keeps no retry field, unlike ClickableAd, whose
        // default is 2.
        return 1;
    }

    @Override
    public JSONObject getExtraJson() {
        return extraJson;
    }

    @Override
    public Object getResult() {
        return result;
    }

    //返回是否能断点续传
    @Override
    public boolean canResume() {
        // Set only through Builder.setCanResume; false unless the Builder set it.
        return canResume;
    }

    @Override
    public boolean isPaused() {
        return isPaused;
    }

    @Override
    public boolean isDeprecatedFlag() {
        // Always false; Builder.setDeprecatedFlag ignores its argument, so nothing can change
        // this.
        return false;
    }

    @Override
    public boolean isValid() {
        return valid;
    }

    @Override
    public boolean isEnabledFlag() {
        return enabledFlag;
    }

    @Override
    public int getProgress() {
        return progress;
    }

    @Override
    public void setProgress(int progress) {
        // Any int is stored; no range check is made here.
        this.progress = progress;
    }

    @Override
    public void setStatus(int status) {
        // Stored as given; the Builder's setStatus writes the same field.
        this.status = status;
    }

    @Override
    public void setValid(boolean valid) {
        this.valid = valid;
    }

    @Override
    public void setEnabledFlag(boolean enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public static final class Builder {

        //预构建的 InteractiveAd 实例
        InteractiveAd config = new InteractiveAd();

        /**
         * 设置 enabledFlag
         *
         * @param enabledFlag enabledFlag
         * @return 构建的 InteractiveAd 实例对象
         */
        public Builder setEnabledFlag(boolean enabledFlag) {
            config.enabledFlag = enabledFlag;
            return this;
        }

        /**
         * 设置最大限速
         *
         * @param maxSpeed 最大限速
         * @return 构建的 InteractiveAd 实例对象
         */
        public Builder setMaxSpeed(int maxSpeed) {
            config.maxSpeed = maxSpeed;
            return this;
        }

        /**
         * 不做任何设置
         *
         * @param deprecatedFlag 无用参数
         * @return 构建的 InteractiveAd 实例对象
         */
        @Deprecated
        public Builder setDeprecatedFlag(boolean deprecatedFlag) {
            // Returns the Builder unchanged; the argument is dropped.
            return this;
        }

        /**
         * 设置是否允许
         *
         * @param allowed 是否允许
         * @return 构建的 InteractiveAd 实例对象
         */
        public Builder setAllowed(boolean allowed) {
            config.allowed = allowed;
            return this;
        }

        /**
         * 设置状态
         *
         * @param status 状态
         * @return 构建的 InteractiveAd 实例对象
         */
        public Builder setStatus(int status) {
            config.status = status;
            return this;
        }

        /**
         * 设置返回结果
         *
         * @param result 返回结果
         * @return 构建的 InteractiveAd 实例对象
         */
        public Builder setResult(Object result) {
            config.result = result;
            return this;
        }

        /**
         * 设置当前下载的额外JSON信息
         *
         * @param extraJson 额外的json
         * @return 构建的 InteractiveAd 实例对象
         */
        public Builder setExtraJson(JSONObject extraJson) {
            config.extraJson = extraJson;
            return this;
        }

        /**
         * 设置是否完成了下载
         *
         * @param hasFinished 是否完成了下载
         * @return 构建的 InteractiveAd 实例对象
         */
        public Builder setFinished(boolean hasFinished) {
            config.finished = hasFinished;
            return this;
        }

        /**
         * 构造 InteractiveAd 实例
         *
         * @return {@link InteractiveAd} 实例
         */
        public InteractiveAd build() {
            // Returns the one instance created with the Builder, unchecked. Repeated build() calls
            // give the same object, and later Builder setters change it.
            return config;
        }

        /**
         * 设置是否支持 Range
         *
         * @param extra 是否支持 Range
         * @return 构建的 InteractiveAd 实例对象
         */
        public Builder setSupportsRange(boolean extra) {
            config.supportsRange = extra;
            return this;
        }

        /**
         * 设置是否激活当前下载控制
         *
         * @param active 是否激活当前下载控制
         * @return 构建的 InteractiveAd 实例对象
         */
        public Builder setActive(boolean active) {
            config.active = active;
            return this;
        }

        /**
         * 设置是否暂停
         *
         * @param paused 是否暂停
         * @return 构建的 InteractiveAd 实例对象
         */
        public Builder setPaused(boolean paused) {
            config.isPaused = paused;
            return this;
        }

        /**
         * 表示当前下载控制是否是同步调用
         *
         * @param sync 是否是同步调用
         * @return 构建的 InteractiveAd 实例对象
         */
        public Builder setSync(boolean sync) {
            // Default true; pass false to mark the control as not a synchronous call.
            config.sync = sync;
            return this;
        }

        /**
         * 设置是否有效
         *
         * @param valid 是否有效
         * @return 构建的 InteractiveAd 实例对象
         */
        public Builder setValid(boolean valid) {
            config.valid = valid;
            return this;
        }

        /**
         * 设置进度
         *
         * @param progress 进度
         * @return 构建的 InteractiveAd 实例对象
         */
        public Builder setProgress(int progress) {
            config.progress = progress;
            return this;
        }

        /**
         * 设置能否断点续传
         *
         * @param canResume 能否断点续传
         * @return 构建的 InteractiveAd 实例对象
         */
        public Builder setCanResume(boolean canResume) {
            config.canResume = canResume;
            return this;
        }

    }
}
