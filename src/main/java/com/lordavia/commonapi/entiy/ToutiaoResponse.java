/*
 * Serializable response holder with a message, an integer error code and a list of predicts
 * entries, each pairing a model name with a hit flag. The outer toString prints the list, which in
 * turn calls each entry's own toString.
 */
package com.lordavia.commonapi.entiy;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

public class ToutiaoResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String message;
    private int error;
    /**
     * Null until set, and getPredicts returns the stored list itself, so callers need a null check
     * before iterating.
     */
    private List<predicts> predicts;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public List<ToutiaoResponse.predicts> getPredicts() {
        return predicts;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPredicts(List<ToutiaoResponse.predicts> predicts) {
        this.predicts = predicts;
    }

    @NonNull
    @Override
    public String toString() {
        return "ToutiaoResponse{" +
                "message='" + message + '\'' +
                ", error=" + error +
                ", predicts=" + predicts +
                '}';
    }

    /**
     * Static nested, so entries can be created without an outer ToutiaoResponse; the lowercase
     * name is the real type name used by the list above.
     */
    public static class predicts implements Serializable {

        private String model_name;
        private boolean hit;

        public String getModel_name() {
            return model_name;
        }

        public boolean isHit() {
            return hit;
        }

        public void setHit(boolean hit) {
            this.hit = hit;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        @NonNull
        @Override
        public String toString() {
            return "predicts{" +
                    "model_name='" + model_name + '\'' +
                    ", hit=" + hit +
                    '}';
        }
    }
}
