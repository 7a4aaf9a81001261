// Stand-in for a DJX content SDK widget (com.bytedance.sdk.djx.IDJXWidget).
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

public interface IDJXWidget {

    Fragment getFragment();
}
