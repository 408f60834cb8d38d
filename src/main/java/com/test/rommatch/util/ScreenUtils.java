/*
 * Converts dp to whole pixels with the system display density, so it needs no Context.
 */
package com.test.rommatch.util;

import android.content.res.Resources;

public class ScreenUtils {

    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
