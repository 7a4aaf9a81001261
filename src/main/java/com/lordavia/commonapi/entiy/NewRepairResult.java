package com.lordavia.commonapi.entiy;

import java.io.Serializable;

/**
 * Reply to a new feedback ticket: the ticket's id.
 */
public class NewRepairResult implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;

    public String getId() {
        return id;
    }
}
