/*
 * Stand-in for the Huawei OBS client (not available here). It keeps the objects in a local folder,
 * the system property "obs.dir" (default: "obs" in the temp folder), as dir/bucket/key.
 */
package com.obs.services;

import com.obs.services.exception.ObsException;
import com.obs.services.model.GetObjectRequest;
import com.obs.services.model.ObsObject;
import com.obs.services.model.ProgressStatus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class ObsClient {
    private final File root = new File(System.getProperty("obs.dir", new File(System.getProperty("java.io.tmpdir"), "obs").getPath()));

    /**
     * Keys and configuration are ignored here; the real client signs requests to its endpoint with
     * them.
     */
    public ObsClient(String accessKeyId, String secretAccessKey, ObsConfiguration config) {
    }

    public ObsClient(String accessKeyId, String secretAccessKey, String securityToken, ObsConfiguration config) {
    }

    public void putObject(String bucketName, String objectKey, File file) {
        File target = new File(new File(root, bucketName), objectKey);
        try {
            target.getParentFile().mkdirs();
            Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new ObsException("InternalError", e.getMessage());
        }
    }

    public ObsObject getObject(GetObjectRequest request) {
        File source = new File(new File(root, request.getBucketName()), request.getObjectKey());
        if (!source.isFile()) {
            throw new ObsException("NoSuchKey", "no object " + request.getObjectKey());
        }
        try {
            if (request.getProgressListener() != null) {
                // Reports 100 once before reading, unlike the SDK, which reports during download.
                request.getProgressListener().progressChanged(new ProgressStatus(100));
            }
            return new ObsObject(new FileInputStream(source));
        } catch (IOException e) {
            throw new ObsException("InternalError", e.getMessage());
        }
    }
}
