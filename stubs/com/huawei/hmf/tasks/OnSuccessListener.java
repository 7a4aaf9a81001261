/* Stand-in for the HMS task success listener of the Huawei HMS SDK (not available here). */
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
