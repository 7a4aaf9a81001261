/*
 * Summarizes one repair ticket for a history listing: id, type, status, content, creation time and
 * the latest Record, borrowed from RepairDetail.
 */
package com.lordavia.commonapi.entiy;

import java.io.Serializable;

public class RepairHistoryBean implements Serializable {
    private static final long serialVersionUID = 1;
    private String created_at;
    private String id;
    private String issue_content;
    private int issue_type;
    /**
     * Uses the same Record class that RepairDetail lists, so a history row and a detail view can
     * hold one shared Record instance. Null until set.
     */
    private RepairDetail.Record last_record;
    /**
     * A raw int with no named constants in this class, so its values mean whatever the code that
     * fills it assigns.
     */
    private int status;

    public String getCreated_at() {
        return this.created_at;
    }

    public String getId() {
        return this.id;
    }

    public String getIssue_content() {
        return this.issue_content;
    }

    public int getIssue_type() {
        return this.issue_type;
    }

    public RepairDetail.Record getLast_record() {
        return this.last_record;
    }

    public int getStatus() {
        return this.status;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIssue_content(String issue_content) {
        this.issue_content = issue_content;
    }

    public void setIssue_type(int issue_type) {
        this.issue_type = issue_type;
    }

    public void setLast_record(RepairDetail.Record last_record) {
        this.last_record = last_record;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
