/* Stand-in for the HMS task failure listener of the Huawei HMS SDK (not available here). */
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
