/*
 * Holds an update check result: whether an update is needed, the target version code and the
 * download address, with a toString for logging.
 */
package com.lordavia.commonapi.entiy;

import androidx.annotation.NonNull;

/**
 * 升级信息配置文件
 */
public class UpdateOaidConfigResult {
    /**
     * 是否需要升级
     */
    private boolean needUpdate;

    /**
     * 版本号
     */
    private int version_code;

    /**
     * 下载地址
     */
    private String download_url;

    public String getDownload_url() {
        return download_url;
    }

    public int getVersion_code() {
        return version_code;
    }

    /**
     * needUpdate is stored as given and never worked out from version_code, so the two fields can
     * disagree.
     */
    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    @NonNull
    @Override
    public String toString() {
        // download_url is printed in single quotes, while needUpdate and version_code are printed
        // bare.
        return "UpdateOaidConfigResult{" +
                "needUpdate=" + needUpdate +
                ", version_code=" + version_code +
                ", download_url='" + download_url + '\'' +
                '}';
    }
}
