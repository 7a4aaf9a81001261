/* Stand-in for a downloaded Huawei OBS object (not available here): its content. */
package com.obs.services.model;

import java.io.InputStream;

public class ObsObject {
    private final InputStream objectContent;

    public ObsObject(InputStream objectContent) {
        this.objectContent = objectContent;
    }

    public InputStream getObjectContent() {
        return objectContent;
    }
}
