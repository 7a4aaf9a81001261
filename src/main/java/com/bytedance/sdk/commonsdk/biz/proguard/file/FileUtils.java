/*
 * Stores objects either in LocalCache as Gson JSON or in files through Java serialization. It also
 * creates subdirectories under the cache, files or external directory, and copies streams into
 * files. Read and copy errors are logged through Logger and reported as null or false.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.file;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * 文件与对象存储工具：对象存为 JSON（LocalCache）或序列化文件，缓存/外部目录下的子目录，复制与删除。
 */
public class FileUtils {
    private static final Gson GSON = new Gson();

    /** 文件的显示信息（名称）。 */
    public static class FileInfo {
        private final String name;

        FileInfo(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public static <T> T getObjectFromPrefs(String key, Class<T> clazz) {
        String json = LocalCache.getInstance().get(key);
        // A missing or empty entry returns null without calling Gson.
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (RuntimeException e) {
            Logger.error("getObjectFromPrefs error.", e);
            return null;
        }
    }

    /** object 为 null 时删除该键。 */
    public static void saveObjectToPrefs(Object object, String key) {
        LocalCache.getInstance().put(key, object == null ? null : GSON.toJson(object));
    }

    public static Object readObjectFromFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        // The file must hold an object written by an ObjectOutputStream, such as
        // writeObjectToFile's. The caller casts the result.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            Logger.error("readObjectFromFile error.", e);
            return null;
        }
    }

    public static void writeObjectToFile(Object object, String path) {
        File file = new File(path);
        // Missing parent directories are created first so the stream can open. If that creation
        // fails, it shows up as the IOException below.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
        } catch (IOException e) {
            Logger.error("writeObjectToFile error.", e);
        }
    }

    /** 删除文件或整个目录。 */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // listFiles returns null for a plain file, so only directories recurse. Children are
        // deleted first because a non-empty directory cannot be deleted. The return value reflects
        // only the top-level delete.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    private static File subDir(File parent, String name) {
        File dir = new File(parent, name);
        // The result of mkdirs is ignored, and an existing directory is returned as it is.
        dir.mkdirs();
        return dir;
    }

    public static File getCacheSubDir(String name) {
        return subDir(SdkManager.getInstance().getContext().getCacheDir(), name);
    }

    public static File getFilesSubDir(String name) {
        return subDir(SdkManager.getInstance().getContext().getFilesDir(), name);
    }

    /** 应用专属外部目录，没有外部存储时用内部 files 目录。 */
    public static File getExternalSubDir(Context context, String name) {
        File base = context.getExternalFilesDir(null);
        return subDir(base != null ? base : context.getFilesDir(), name);
    }

    public static boolean copyFile(String from, String to) {
        try (InputStream in = new FileInputStream(from)) {
            return copy(in, new File(to));
        } catch (IOException e) {
            Logger.error("copyFile error.", e);
            return false;
        }
    }

    public static boolean copyUriToFile(Uri uri, File to) {
        try (InputStream in = SdkManager.getInstance().getContext().getContentResolver().openInputStream(uri)) {
            // openInputStream may return null, which counts as a failed copy. try-with-resources
            // skips closing a null stream.
            return in != null && copy(in, to);
        } catch (IOException e) {
            Logger.error("copyUriToFile error.", e);
            return false;
        }
    }

    private static boolean copy(InputStream in, File to) throws IOException {
        if (to.getParentFile() != null) {
            to.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            // Reads in 8 KB chunks until read returns no bytes. The target is truncated first,
            // because FileOutputStream opens without append.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        // Once the loop finishes this is always true. A failure reaches the caller as an
        // IOException.
        return true;
    }

    public static FileInfo getFileInfo(Uri uri, Context context) {
        String name = uri.getLastPathSegment();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            Logger.warn("getFileInfo error.", e);
        }
        return new FileInfo(name);
    }
}
