package com.test.rommatch.style;

import android.graphics.Color;

public class ColorUtils {

    /**
     * The highlight colour of the style code, as a colour int.
     */
    public static int toColor(int code) {
        return Color.parseColor(StyleResources.getHighlightColor(code));
    }
}
