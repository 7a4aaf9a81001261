/*
 * Mutable carrier for an app id, an access token and image data held as a string, with a toString
 * that prints all three.
 */
package com.lordavia.commonapi.entiy;

import androidx.annotation.NonNull;

public class ToutiaoBean {

    private static final long serialVersionUID = 1L;

    private String access_token;
    private String app_id;
    private String image_data;

    public String getAccess_token() {
        return access_token;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getImage_data() {
        return image_data;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setImage_data(String image_data) {
        this.image_data = image_data;
    }

    @NonNull
    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field shows as 'null' rather than
        // disappearing from the output.
        return "ToutiaoBean{" +
                "app_id='" + app_id + '\'' +
                ", access_token='" + access_token + '\'' +
                ", image_data='" + image_data + '\'' +
                '}';
    }
}
