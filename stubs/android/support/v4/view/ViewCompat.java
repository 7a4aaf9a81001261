// Stand-in for the old support library's ViewCompat, which the hellocharts library calls; it hands
// on to the AndroidX ViewCompat.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {
    public static void postInvalidateOnAnimation(View view) {
        androidx.core.view.ViewCompat.postInvalidateOnAnimation(view);
    }
}
