/*
 * Offers static shortcuts that each pass one raw font resource to FontSourceProcessor.process with
 * the caller's context and return the Typeface it builds; the private constructor prevents
 * instances.
 */
package com.obvovex.robert.ofwenygiroho;

import android.content.Context;
import android.graphics.Typeface;

public class EasyFonts {
    private EasyFonts() {
    }

    public static Typeface robotoRegular(Context context) {
        return FontSourceProcessor.process(R.raw.roboto_regular, context);
    }

    public static Typeface walkwayOblique(Context context) {
        return FontSourceProcessor.process(R.raw.walkway_oblique_black, context);
    }
    public static Typeface caviarDreams(Context context) {
        return FontSourceProcessor.process(R.raw.caviardreams, context);
    }

}
