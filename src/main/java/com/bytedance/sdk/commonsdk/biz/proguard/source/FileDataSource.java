/*
 * Implements DataSource over a local file opened read-only through RandomAccessFile, with each
 * method passing straight to that file.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.source;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileDataSource implements DataSource {

    /**
     * 用于读取文件数据
     */
    private final RandomAccessFile file;

    /**
     * 根据文件初始化 {@link RandomAccessFile}
     *
     * @param f 待读取的文件
     * @throws FileNotFoundException 文件不存在
     */
    public FileDataSource(File f) throws FileNotFoundException {
        // Mode "r" opens read-only; a missing or unreadable file throws FileNotFoundException from
        // the constructor.
        file = new RandomAccessFile(f, "r");
    }

    @Override
    public long length() throws IOException {
        return file.length();
    }

    @Override
    public void close() throws IOException {
        file.close();
    }

    @Override
    public int read(byte[] bytes, int off, int len) throws IOException {
        // Returns the number of bytes read, or -1 once the end of the file is reached.
        return file.read(bytes, off, len);
    }

    @Override
    public void seek(long pos, long offset) throws IOException {
        // The position counts from the start of the file; seeking past the end is allowed and the
        // next read then returns -1.
        file.seek(pos);
    }

}
