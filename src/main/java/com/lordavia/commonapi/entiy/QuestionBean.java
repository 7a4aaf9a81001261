package com.lordavia.commonapi.entiy;

import java.io.Serializable;

/**
 * One frequently asked question: its title and the page that answers it.
 */
public class QuestionBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
