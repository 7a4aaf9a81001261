// Stand-in for the DJX content SDK's drama item (com.bytedance.sdk.djx.model.DJXDrama).
package com.bytedance.sdk.djx.model;

public class DJXDrama {

    public long id;
}
