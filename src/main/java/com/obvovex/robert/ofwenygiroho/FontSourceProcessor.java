package com.obvovex.robert.ofwenygiroho;

import android.content.Context;
import android.graphics.Typeface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes a Typeface from a font in res/raw: the font is copied to a file in the cache folder, once,
 * and the typeface is made from that file.
 */
public class FontSourceProcessor {
    private FontSourceProcessor() {
    }

    public static Typeface process(int rawId, Context context) {
        // The file is named after the raw resource, e.g. caviardreams gives caviardreams.ttf, so
        // each font has its own file.
        File file = new File(context.getCacheDir(), context.getResources().getResourceEntryName(rawId) + ".ttf");
        // The song list asks for a font on every row it binds: the copy is made only once.
        if (!file.exists()) {
            try {
                Util.copy(context.getResources().openRawResource(rawId), new FileOutputStream(file));
            } catch (IOException e) {
                // Callers get no checked exception; a failed copy ends in an unchecked one.
                throw new IllegalStateException(e);
            }
        }
        return Typeface.createFromFile(file);
    }
}
