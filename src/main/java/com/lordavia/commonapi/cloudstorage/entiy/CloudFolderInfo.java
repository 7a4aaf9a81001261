/*
 * Serializable pair holding a folder's total size in bytes and its list of file path keys, as the
 * field comments state, with plain getters and setters.
 */
package com.lordavia.commonapi.cloudstorage.entiy;

import java.io.Serializable;
import java.util.List;

public class CloudFolderInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<String> folderKey;//目录下文件路径标记
    private long folderSize;//目录下文件总共大小，字节
    /**
     * Takes the size first and the keys second, the reverse of field order; the list reference is
     * stored as passed.
     */
    public CloudFolderInfo(long folderSize,List<String> folderKey) {
        this.folderKey = folderKey;
        this.folderSize = folderSize;
    }

    public List<String> getFolderKey() {
        return folderKey;
    }

    public long getFolderSize() {
        return folderSize;
    }

    public void setFolderKey(List<String> folderKey) {
        this.folderKey = folderKey;
    }

    public void setFolderSize(long folderSize) {
        this.folderSize = folderSize;
    }


}
