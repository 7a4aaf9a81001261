/*
 * Reads an input stream fully into memory and decodes it as a string.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 流Utils类
 */
public class StreamUtils {


    /**
     * 读取一个输入流, 返回一个字符串 读取的终止判读标志是: 读取到的内容为-1
     */
    public static String readStreamToString(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // 先读取到一个字节数组中, 数组大小为1024
        byte[] buffer = new byte[1024];
        // 读取到的字节的个数
        int len = 0;
        try {
            while ((len = in.read(buffer)) != -1) {
                // 写入字节数组中本次读取到的长度
                out.write(buffer, 0, len);
            }
            // Bytes are decoded with the platform default charset; on IOException null is
            // returned, and the stream is never closed here, so the caller owns it.
            return new String(out.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
