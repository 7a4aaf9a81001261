/*
 * Generic reply holding a status code, a message and a typed payload. Three IOException subclasses
 * mark an invalid app token, an invalid user token and a reply that carries no outer data. Because
 * they extend IOException, they travel through the I/O error paths of any method that declares
 * IOException.
 */
package com.lordavia.commonapi.entiy;

import java.io.IOException;
import java.io.Serializable;

/**
 * 服务端返回的内层信封 {"code","msg","data"}，由转换器从外层 data 中解出。
 */
public class ResponseResult<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /** App token 失效（code 3333 / 2222），或本地没有 app token。 */
    public static class InvalidAppTokenException extends IOException {
        /**
         * The message is fixed and no code is kept, so callers tell these cases apart only by
         * exception type.
         */
        public InvalidAppTokenException() {
            super("invalid app token");
        }
    }

    /** User token 失效（code 55555），或本地没有 user token。 */
    public static class UserTokenException extends IOException {
        public UserTokenException() {
            super("invalid user token");
        }
    }

    /** 响应没有外层 data，只带 errMsg。 */
    public static class InnerRequestException extends IOException {
        public InnerRequestException(String errMsg) {
            super(errMsg);
        }
    }
}
