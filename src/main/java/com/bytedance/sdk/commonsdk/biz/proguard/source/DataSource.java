package com.bytedance.sdk.commonsdk.biz.proguard.source;

import java.io.IOException;

/**
 * 数据源接口
 * 字节流
 */
public interface DataSource {

    /**
     * @return 数据大小
     * @throws IOException 异常
     */
    long length() throws IOException;

    /**
     * 关闭数据源
     *
     * @throws IOException 异常
     */
    void close() throws IOException;

    /**
     * 读取数据至缓冲区中
     *
     * @param buffer 缓冲区
     * @param off    缓冲区中的起始偏移量
     * @param len    最多读取len个字节
     * @return 实际读取的字节的个数，如果已达到末尾，则返回-1
     * @throws IOException 异常
     */
    int read(byte[] buffer, int off, int len) throws IOException;

    /**
     * 将读取的偏移量设置到 pos
     *
     * @param pos    将来读取的偏移量
     * @param offset 偏移量
     * @throws IOException 异常
     */
    void seek(long pos, long offset) throws IOException;
}
