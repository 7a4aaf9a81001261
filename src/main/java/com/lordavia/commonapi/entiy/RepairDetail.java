/*
 * Holds one repair ticket with its type, creation time and an ordered list of Record entries. Each
 * Record carries text, image links and a User2 reference. RepairHistoryBean reuses Record for its
 * last_record, so a change to Record affects both classes. Times are kept as strings and are not
 * parsed here.
 */
package com.lordavia.commonapi.entiy;

import java.io.Serializable;
import java.util.List;

public class RepairDetail implements Serializable {
    private static final long serialVersionUID = 1;
    private String created_at;
    private String id;
    private int issue_type;
    /**
     * Stored and returned as the same List object, with no copy. Java serialization of this class
     * succeeds only if the runtime list implementation, every Record and each User2 are
     * serializable.
     */
    private List<Record> records;

    public String getCreated_at() {
        return this.created_at;
    }

    public String getId() {
        return this.id;
    }

    public int getIssue_type() {
        return this.issue_type;
    }

    public List<Record> getRecords() {
        return this.records;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIssue_type(int issue_type) {
        this.issue_type = issue_type;
    }

    public void setRecords(List<Record> records) {
        this.records = records;
    }

    /**
     * Declares no serialVersionUID, so the computed one changes whenever fields are added or
     * removed, and older streams then fail to load.
     */
    public static class Record implements Serializable {
        private String created_at;
        private String image_type;
        private String issue_content;
        /**
         * Independent of image_type; nothing checks that this list is non-null or agrees with that
         * string.
         */
        private List<String> issue_images;
        private User2 user;

        public String getCreated_at() {
            return this.created_at;
        }

        public String getImage_type() {
            return this.image_type;
        }

        public String getIssue_content() {
            return this.issue_content;
        }

        public List<String> getIssue_images() {
            return this.issue_images;
        }

        public User2 getUser() {
            return this.user;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setImage_type(String image_type) {
            this.image_type = image_type;
        }

        public void setIssue_content(String issue_content) {
            this.issue_content = issue_content;
        }

        public void setIssue_images(List<String> issue_images) {
            this.issue_images = issue_images;
        }

        public void setUser(User2 user) {
            this.user = user;
        }
    }
}
