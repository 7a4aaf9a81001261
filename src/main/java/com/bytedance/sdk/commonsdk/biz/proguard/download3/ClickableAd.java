/*
 * Holds the settings of one download request (source and backup addresses, target directory and
 * file name, retry, threading, range and cache flags, headers and callback) and exposes them to
 * download code through the AdData getters. Instances come from the nested Builder, which writes
 * straight into one pre-made object and returns that same object from build(), or from subclasses,
 * since the constructor is protected. After building, the chainable setters and a few AdData calls
 * (pause, disableCache, disableSupportRange, updateExtension) keep changing the same fields, so
 * readers always see whatever was last written. checkMd5 ties the stored md5 to the JSON body set
 * through the Builder.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download3;

import com.bytedance.sdk.commonsdk.biz.proguard.download.AdData;
import com.bytedance.sdk.commonsdk.biz.proguard.model.DownloadHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.model.NetworkConfig;
import com.ss.android.socialbase.downloader.jy.j;
import com.ss.android.socialbase.downloader.r.tj;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ClickableAd implements AdData {

    /**
     * Primary download address read by getUrl; null until setUrl or Builder.setUrl assigns it.
     */
    protected String url;
    protected String dirName;
    /**
     * File name and directory name are stored separately and never combined here; getFileName and
     * getDirName return them as given.
     */
    protected String fileName;

    /**
     * Only stored and returned by getReferer; setting it here does not add anything to headerMap.
     */
    protected String referer;
    protected String sourceHint;

    /**
     * Defaults to false, and only Builder.setForceNew can change it.
     */
    protected boolean forceNew;

    //最大重试次数
    protected int maxRetries = 2;
    /**
     * Kept apart from headerMap; setHost and Builder.setHost only store it for getHost.
     */
    protected String host;
    //是否开启多线程下载，默认为true
    protected boolean allowMultiThread = true;
    /**
     * Independent of allowMultiThread: the defaults are multi-threading allowed with a count of 1,
     * and setting one field never adjusts the other.
     */
    protected int threadCount = 1;
    /**
     * suffix and extension are separate fields with separate setters; writing one leaves the other
     * unchanged.
     */
    protected String suffix;
    protected JSONObject extraJson;
    protected String tag;

    protected boolean autoRetry = true;
    protected String md5;

    /**
     * Separate from maxRetries (default 2): setRetryCount writes only this field and
     * Builder.setMaxRetries writes only maxRetries, although both are documented as setting the
     * retry count.
     */
    protected int retryCount;

    //开始下载的位置，默认从0开始
    protected long startOffset;
    protected long totalBytes;
    /**
     * totalBytes and fileSize are independent; setting the file size does not update the total, so
     * a reader may see 0 for one and a real size for the other.
     */
    protected long fileSize;

    /**
     * Starts true; disableCache only turns it off, while setCacheEnabled can switch it either way.
     */
    protected boolean cacheEnabled = true;

    //是否允许断点续传，默认为true
    protected boolean resumable = true;

    /**
     * Starts true and can be changed by setSupportRange, Builder.setSupportRange or the one-way
     * disableSupportRange.
     */
    protected boolean supportRange = true;

    /**
     * A single backup address kept apart from backupUrls; neither setter fills in the other.
     */
    protected String backupUrl;
    /**
     * Stored by reference, so later changes the caller makes to the same list are visible through
     * getIpList.
     */
    protected List<String> ipList;
    /**
     * path and savePath are separate fields; the Builder documents path as the save directory and
     * savePath as the save path, and nothing here derives one from the other.
     */
    protected String path;

    /**
     * Can only be set through Builder.setRuleSet; getRuleSet returns it as given.
     */
    protected tj ruleSet;
    protected List<String> backupUrls;

    protected String extension;
    /**
     * The caller's map is kept as-is and getHeaderMap hands back that same map, so edits on either
     * side affect both.
     */
    protected Map<String, String> headerMap;

    protected DownloadHandler handler;

    //默认不暂停
    protected boolean paused = false;
    /**
     * No setter in this class writes it, so it reads false unless a subclass or same-package code
     * assigns it.
     */
    @Deprecated
    protected boolean legacyFlag;
    protected String savePath;
    protected boolean secure;

    /**
     * Defaults to 0 until setPriority or Builder.setPriority changes it.
     */
    protected int priority;

    /**
     * Has no initializer, so network use reads false unless a setter enables it, matching the
     * Builder's stated default.
     */
    protected boolean allowNetwork;

    /**
     * Set only through Builder.setNetworkConfig; null otherwise.
     */
    protected NetworkConfig networkConfig;

    protected String mimeType;

    /**
     * Set only through Builder.setJsonBody and used as the input to checkMd5.
     */
    protected JSONObject jsonBody;

    /**
     * 设置 secure 标志
     *
     * @param secure secure 标志
     * @return 当前对象实例
     */
    public ClickableAd setSecure(boolean secure) {
        // Chainable; returns this so calls can be strung after build().
        this.secure = secure;
        return this;
    }

    /**
     * 设置请求头中的Referer字段
     *
     * @param referer Referer字段
     */
    public void setReferer(String referer) {
        // Returns void, unlike Builder.setReferer, so it cannot sit inside a chain of setters.
        this.referer = referer;
    }

    /**
     * 设置文件的md5值
     *
     * @param md5 md5值
     * @return 当前对象实例
     */
    public ClickableAd setMd5(String md5) {
        this.md5 = md5;
        return this;
    }

    /**
     * 设置任务对应文件的后缀
     *
     * @param suffix 任务对应文件的后缀
     * @return 当前对象实例
     */
    public ClickableAd setSuffix(String suffix) {
        this.suffix = suffix;
        return this;
    }

    public ClickableAd setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /**
     * 设置 IP 地址列表
     *
     * @param ipList IP 地址列表
     * @return 当前对象实例
     */
    public ClickableAd setIpList(List<String> ipList) {
        // Stores the caller's list itself rather than a copy.
        this.ipList = ipList;
        return this;
    }

    /**
     * 设置开始下载位置
     *
     * @param startOffset 开始下载的文件偏移量
     */
    public void setStartOffset(long startOffset) {
        // Returns void; the value is read by getStartOffset, with 0 meaning the start of the file.
        this.startOffset = startOffset;
    }

    /**
     * 设置备份地址
     *
     * @param backupUrl 备份地址
     */
    public void setBackupUrl(String backupUrl) {
        this.backupUrl = backupUrl;
    }

    /**
     * 是否支持Range
     *
     * @param supportRange 是否支持range
     */
    public void setSupportRange(boolean supportRange) {
        // Unlike disableSupportRange, this can switch range support back on.
        this.supportRange = supportRange;
    }

    /**
     * 构造函数
     */
    protected ClickableAd() {

    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public long getStartOffset() {
        return startOffset;
    }

    @Override
    public String getSuffix() {
        return suffix;
    }

    @Override
    public String getExtension() {
        return extension;
    }

    @Override
    public boolean isAllowMultiThread() {
        return allowMultiThread;
    }

    @Override
    public int getThreadCount() {
        return threadCount;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public String getHost() {
        return host;
    }

    public ClickableAd setTag(String tag) {
        this.tag = tag;
        return this;
    }

    /**
     * 设置下载文件分片数量
     *
     * @param threadCount 下载文件分片数量
     * @return 当前对象实例
     */
    public ClickableAd setThreadCount(int threadCount) {
        // Only stores the count; allowMultiThread is left as it was.
        this.threadCount = threadCount;
        return this;
    }

    @Override
    public int getMaxRetries() {
        return maxRetries;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public String getMd5() {
        return md5;
    }

    @Override
    public DownloadHandler getHandler() {
        return handler;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public JSONObject getExtraJson() {
        return extraJson;
    }

    @Override
    public void pause() {
        // Only sets the flag; setPaused(false) or Builder.setPaused(false) is the only way to
        // clear it again.
        paused = true;
    }

    @Override
    public AdData updateExtension(String extension) {
        // Delegates to setExtension and returns this same object typed as AdData, so callers of
        // the interface can keep chaining.
        return setExtension(extension);
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    public String getSourceHint() {
        return sourceHint;
    }

    @Override
    public void disableCache() {
        // One-way switch through the interface; setCacheEnabled(true) is needed to turn caching
        // back on.
        cacheEnabled = false;
    }

    @Override
    public NetworkConfig getNetworkConfig() {
        return networkConfig;
    }

    @Override
    public int getRetryCount() {
        return retryCount;
    }

    @Override
    public long getTotalBytes() {
        return totalBytes;
    }

    @Override
    public void disableSupportRange() {
        // One-way switch through the interface; setSupportRange(true) re-enables it.
        supportRange = false;
    }

    @Override
    public String getReferer() {
        return referer;
    }

    @Override
    public boolean isResumable() {
        return resumable;
    }

    /**
     * 设置请求 HTTP 请求头
     *
     * @param headers HTTP 请求头
     * @return 当前对象实例
     */
    public ClickableAd setHeaderMap(Map<String, String> headers) {
        // Keeps the caller's map by reference; a null map is stored as null.
        this.headerMap = headers;
        return this;
    }

    @Override
    public Map<String, String> getHeaderMap() {
        return headerMap;
    }

    @Override
    public List<String> getBackupUrls() {
        return backupUrls;
    }

    public void setExtraJson(JSONObject extraJson) {
        this.extraJson = extraJson;
    }

    @Override
    public boolean isSupportRange() {
        return supportRange;
    }

    @Override
    public long getFileSize() {
        return fileSize;
    }

    @Override
    public boolean isForceNew() {
        return forceNew;
    }

    @Override
    public boolean isAllowNetwork() {
        return allowNetwork;
    }

    @Override
    public String getSavePath() {
        return savePath;
    }

    public void setPaused(boolean paused) {
        // Counterpart of pause(); passing false is how a paused request is un-paused.
        this.paused = paused;
    }

    public ClickableAd setAllowNetwork(boolean allowNetwork) {
        this.allowNetwork = allowNetwork;
        return this;
    }

    @Override
    public boolean isSecure() {
        return secure;
    }

    @Override
    public String getPath() {
        return path;
    }

    public void setSourceHint(String requestSourceHint) {
        this.sourceHint = requestSourceHint;
    }

    @Override
    public boolean checkMd5() {
        // Checks the stored md5 against the value j.j derives from getJsonBody(), so the outcome
        // depends on the JSON body given to Builder.setJsonBody and the md5 given to setMd5 or
        // Builder.setMd5.
        return com.bytedance.sdk.commonsdk.biz.proguard.util.Md5Checker.check(j.j(getJsonBody()), getMd5());
    }

    @Override
    public String getBackupUrl() {
        return backupUrl;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    @Override
    public JSONObject getJsonBody() {
        return jsonBody;
    }

    @Override
    public tj getRuleSet() {
        return ruleSet;
    }

    @Override
    public boolean isLegacyFlag() {
        return legacyFlag;
    }

    @Override
    public boolean isAutoRetry() {
        return autoRetry;
    }

    @Override
    public List<String> getIpList() {
        return ipList;
    }

    public ClickableAd setHost(String host) {
        this.host = host;
        return this;
    }

    /**
     * 设置指定的文件名
     *
     * @param fileName 指定的文件名
     * @return 当前对象实例
     */
    public ClickableAd setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public ClickableAd setFileSize(long fileSize) {
        // Writes fileSize only; totalBytes keeps its own value.
        this.fileSize = fileSize;
        return this;
    }

    /**
     * 设置是否自动重试
     *
     * @param autoRetry 是否自动重试
     * @return 当前对象实例
     */
    public ClickableAd setAutoRetry(boolean autoRetry) {
        this.autoRetry = autoRetry;
        return this;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * 设置下载地址
     *
     * @param url 下载地址
     * @return 当前对象实例
     */
    public ClickableAd setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    public String getDirName() {
        return dirName;
    }

    /**
     * 设置重试次数
     *
     * @param retryCount 重试次数
     * @return 当前对象实例
     */
    public ClickableAd setRetryCount(int retryCount) {
        // Writes retryCount only; maxRetries keeps its default of 2 unless Builder.setMaxRetries
        // changes it.
        this.retryCount = retryCount;
        return this;
    }

    /**
     * 设置下载过程中的回调
     *
     * @param handler 下载过程中的回调接口
     * @return 当前对象实例
     */
    public ClickableAd setHandler(DownloadHandler handler) {
        this.handler = handler;
        return this;
    }

    /**
     * 设置备份下载地址
     *
     * @param backupUrls 备份下载地址列表
     * @return 当前对象实例
     */
    public ClickableAd setBackupUrls(List<String> backupUrls) {
        // Stored by reference; backupUrl is not touched.
        this.backupUrls = backupUrls;
        return this;
    }

    /**
     * Returns void, unlike setFileSize, so it cannot be chained.
     */
    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public ClickableAd setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        return this;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * 设置文件后缀名
     *
     * @param extension 文件后缀名
     * @return 当前对象实例
     */
    public ClickableAd setExtension(String extension) {
        // Also the body of updateExtension, so both paths write the same field.
        this.extension = extension;
        return this;
    }

    /**
     * 设置文件存放的文件夹名称
     *
     * @param dirName 文件存放的文件夹名称
     * @return 当前对象实例
     */
    public ClickableAd setDirName(String dirName) {
        this.dirName = dirName;
        return this;
    }


    /**
     * 设置文件保存的路径
     *
     * @param savePath 文件保存路径
     * @return 当前对象实例
     */
    public ClickableAd setSavePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    /**
     * Builder模式构建 ClickableAd 实例的构建器
     */
    public static final class Builder {

        //预构建的 ClickableAd 实例
        ClickableAd request = new ClickableAd();


        /**
         * 设置是否暂停此下载，默认不暂停
         *
         * @param paused 是否暂停此下载
         * @return 构建器实例
         */
        public Builder setPaused(boolean paused) {
            // Writes the field directly on the pending instance; the default is not paused.
            request.paused = paused;
            return this;
        }

        public Builder setMd5(String md5) {
            request.md5 = md5;
            return this;
        }

        /**
         * 设置是否强制开启新的下载任务
         *
         * @param forceNew 指定是否是强制开启新的下载任务
         * @return 构建器实例
         */
        public Builder setForceNew(boolean forceNew) {
            // The only setter for forceNew anywhere in this class.
            request.forceNew = forceNew;
            return this;
        }

        /**
         * 设置文件存放的文件夹名称
         *
         * @param dirName 文件存放的文件夹名称
         * @return 构建器实例
         */
        public Builder setDirName(String dirName) {
            request.dirName = dirName;
            return this;
        }

        /**
         * 设置 secure 标志
         *
         * @param secure secure 标志
         * @return 构建器实例
         */
        public Builder setSecure(boolean secure) {
            request.secure = secure;
            return this;
        }

        public Builder setMimeType(String mimeType) {
            request.mimeType = mimeType;
            return this;
        }

        /**
         * 设置来源提示
         *
         * @param sourceHint 来源提示
         * @return 构建器实例
         */
        public Builder setSourceHint(String sourceHint) {
            request.sourceHint = sourceHint;
            return this;
        }


        /**
         * 设置下载优先级
         *
         * @param priority 优先级
         * @return 构建器实例
         */
        public Builder setPriority(int priority) {
            request.priority = priority;
            return this;
        }

        /**
         * 等同于 {@link #setFileSize(long)}
         *
         * @param fileSize 文件大小
         */
        @Deprecated
        public Builder setFileSizeCompat(long fileSize) {
            // Delegates to setFileSize, so both write fileSize and return this builder.
            return setFileSize(fileSize);
        }

        /**
         * 设置指定的文件名
         *
         * @param fileName 指定的文件名
         * @return 构建器实例
         */
        public Builder setFileName(String fileName) {
            request.fileName = fileName;
            return this;
        }

        /**
         * 设置 IP 地址列表
         *
         * @param ipList IP 地址列表
         * @return 构建器实例
         */
        public Builder setIpList(List<String> ipList) {
            request.ipList = ipList;
            return this;
        }

        /**
         * @param object 上传的json对象
         * @return 构建器实例
         */
        public Builder setJsonBody(JSONObject object) {
            request.jsonBody = object;
            return this;
        }

        /**
         * 设置是否支持 Range 请求
         *
         * @param supportRange 是否支持 Range 请求
         * @return 构建器实例
         */
        public Builder setSupportRange(boolean supportRange) {
            request.supportRange = supportRange;
            return this;
        }

        /**
         * 设置文件保存的目录
         *
         * @param path 指定的文件保存路径
         * @return 构建器实例
         */
        public Builder setPath(String path) {
            request.path = path;
            return this;
        }

        /**
         * 设置是否允许断点续传
         *
         * @param resumable 是否允许断点续传
         * @return 构建器实例
         */
        public Builder setResumable(boolean resumable) {
            request.resumable = resumable;
            return this;
        }

        /**
         * 设置重试次数
         *
         * @param maxRetries 最大重试次数
         * @return 构建器实例
         */
        public Builder setMaxRetries(int maxRetries) {
            // Writes maxRetries, not retryCount; use setRetryCount for that field.
            request.maxRetries = maxRetries;
            return this;
        }

        /**
         * 设置下载文件大小
         *
         * @param fileSize 文件大小
         * @return 构建器实例
         */
        public Builder setFileSize(long fileSize) {
            // Sets only fileSize; call setTotalBytes as well if both values are needed.
            request.fileSize = fileSize;
            return this;
        }

        /**
         * 设置文件保存的路径
         *
         * @param savePath 文件保存路径
         * @return 构建器实例
         */
        public Builder setSavePath(String savePath) {
            request.savePath = savePath;
            return this;
        }

        /**
         * 设置是否启用缓存
         *
         * @param cacheEnabled 是否启用缓存
         * @return 构建器实例
         */
        public Builder setCacheEnabled(boolean cacheEnabled) {
            request.cacheEnabled = cacheEnabled;
            return this;
        }

        /**
         * 设置文件后缀名
         *
         * @param extension 文件后缀名
         * @return 构建器实例
         */
        public Builder setExtension(String extension) {
            request.extension = extension;
            return this;
        }

        /**
         * 是否开启多线程分片进行下载，默认为 true
         *
         * @param multiThread 是否开启多线程进行下载
         * @return 构建器实例
         */
        public Builder setAllowMultiThread(boolean multiThread) {
            request.allowMultiThread = multiThread;
            return this;
        }

        /**
         * 设置重试次数
         *
         * @param retryCount 重试次数
         * @return 构建器实例
         */
        public Builder setRetryCount(int retryCount) {
            // Writes retryCount, leaving maxRetries at its default of 2.
            request.retryCount = retryCount;
            return this;
        }

        /**
         * 设置此下载的总大小
         *
         * @param total 指定的总下载总大小
         * @return 构建器实例
         */
        public Builder setTotalBytes(long total) {
            request.totalBytes = total;
            return this;
        }

        /**
         * 设置下载过程中的回调
         */
        public Builder setHandler(DownloadHandler handler) {
            request.handler = handler;
            return this;
        }

        /**
         * 设置下载中的网络请求配置
         *
         * @param networkConfig 网络请求配置
         * @return 构建器实例
         */
        public Builder setNetworkConfig(NetworkConfig networkConfig) {
            request.networkConfig = networkConfig;
            return this;
        }

        /**
         * 设置下载规则集配置
         *
         * @param ruleSet 下载规则集配置
         * @return 构建器实例
         */
        public Builder setRuleSet(tj ruleSet) {
            request.ruleSet = ruleSet;
            return this;
        }

        /**
         * 设置备份下载地址
         *
         * @param backupUrl 备份下载地址
         * @return 构建器实例
         */
        public Builder setBackupUrl(String backupUrl) {
            request.backupUrl = backupUrl;
            return this;
        }

        /**
         * 设置备份下载地址
         *
         * @return 构建器实例
         */
        public Builder setBackupUrls(List<String> backupUrls) {
            request.backupUrls = backupUrls;
            return this;
        }

        /**
         * 设置请求 HTTP 请求头
         *
         * @param headers HTTP 请求头
         * @return 构建器实例
         */
        public Builder setHeaderMap(Map<String, String> headers) {
            request.headerMap = headers;
            return this;
        }

        /**
         * 设置额外的JSON数据
         *
         * @param extraJson 额外的JSON数据
         * @return 构建器实例
         */
        public Builder setExtraJson(JSONObject extraJson) {
            request.extraJson = extraJson;
            return this;
        }

        /**
         * 设置是否自动重试
         *
         * */
        public Builder setAutoRetry(boolean autoRetry) {
            request.autoRetry = autoRetry;
            return this;
        }

        /**
         * 构造 ClickableAd 实例
         *
         * @return {@link ClickableAd} 实例
         */
        public ClickableAd build() {
            // Returns the single instance created with the builder each time, so two build() calls
            // give the same object, and setter calls made on the builder afterwards still change
            // the request already handed out.
            return request;
        }

        /**
         * Referer
         *
         * @param referer Referer
         * @return 构建器实例
         */
        public Builder setReferer(String referer) {
            request.referer = referer;
            return this;
        }

        /**
         * Host
         *
         * @param host Host
         * @return 构建器实例
         */
        public Builder setHost(String host) {
            request.host = host;
            return this;
        }

        /**
         * 设置是否允许使用网络，默认不允许
         *
         * @param allowNetwork 是否允许指定任务使用网络
         * @return 构建器实例
         */
        public Builder setAllowNetwork(boolean allowNetwork) {
            // Without this call allowNetwork stays false.
            request.allowNetwork = allowNetwork;
            return this;
        }

        /**
         * 设置任务对应文件的后缀
         *
         * @param suffix 任务对应文件的后缀
         * @return 构建器实例
         */
        public Builder setSuffix(String suffix) {
            request.suffix = suffix;
            return this;
        }

        /**
         * 设置任务的标签
         *
         * @param tag 任务的标签
         * @return 构建器实例
         */
        public Builder setTag(String tag) {
            request.tag = tag;
            return this;
        }

        /**
         * 设置开始下载位置
         *
         * @param startOffset 开始下载的文件偏移量
         * @return 构建器实例
         */
        public Builder setStartOffset(long startOffset) {
            // Offset from which downloading starts; unset means 0.
            request.startOffset = startOffset;
            return this;
        }

        /**
         * 设置下载地址
         *
         * @param url 下载地址
         * @return 构建器实例
         */
        public Builder setUrl(String url) {
            request.url = url;
            return this;
        }
    }
}
