/*
 * Plain serializable record of server-side timing data for one entry: an id, an e_user_id, four
 * Date fields and a server_open_days count, with getters, setters and a toString for logging.
 * Nothing is computed or validated here, so every value is exactly what a caller or deserializer
 * last set.
 */
package com.lordavia.commonapi.entiy;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Date;

public class ServerInfo implements Serializable {

    /**
     * Fixed serialization version; changing it makes earlier serialized ServerInfo objects fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private int e_user_id;
    private Date start_at;
    private Date end_at;
    private Date created_at;
    private Date updated_at;
    /**
     * Stored on its own and never derived from start_at and end_at, so the two can disagree unless
     * whoever fills the object keeps them in step.
     */
    private int server_open_days;

    /**
     * Date getters return the stored mutable Date itself, so changing it through the returned
     * reference changes this object.
     */
    public Date getCreated_at() {
        return created_at;
    }

    public int getE_user_id() {
        return e_user_id;
    }

    public Date getEnd_at() {
        return end_at;
    }

    public int getId() {
        return id;
    }

    public int getServer_open_days() {
        return server_open_days;
    }

    public Date getStart_at() {
        return start_at;
    }

    public Date getUpdated_at() {
        return updated_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public void setE_user_id(int e_user_id) {
        this.e_user_id = e_user_id;
    }

    public void setEnd_at(Date end_at) {
        this.end_at = end_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setServer_open_days(int server_open_days) {
        this.server_open_days = server_open_days;
    }

    public void setStart_at(Date start_at) {
        this.start_at = start_at;
    }

    public void setUpdated_at(Date updated_at) {
        this.updated_at = updated_at;
    }

    @NonNull
    @Override
    public String toString() {
        // Date fields print through Date.toString, and unset ones print as null.
        return "ServerInfo{" +
                "id=" + id +
                ", e_user_id=" + e_user_id +
                ", start_at=" + start_at +
                ", end_at=" + end_at +
                ", created_at=" + created_at +
                ", updated_at=" + updated_at +
                ", server_open_days=" + server_open_days +
                '}';
    }
}
