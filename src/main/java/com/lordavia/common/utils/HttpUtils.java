package com.lordavia.common.utils;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Blocking HTTP GET; call it off the main thread.
 */
public class HttpUtils {
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * The response body as text; a status other than 2xx throws.
     */
    public static String get(String url) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            return response.body().string();
        }
    }
}
