/*
 * Drives the launcher under Robolectric on a freshly deleted database, so its list comes from the
 * asset copy. It checks that every song shows as a numbered row in the list's font, and that the
 * filter box narrows rows by title in any case or by number, an empty filter bringing all rows
 * back. rows is also used by StartTest to read the launcher after an edit.
 */
package com.obvovex.robert.ofwenygiroho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void freshDatabase() {
        new File("/data/data/com.obvovex.robert.ofwenygiroho/databases/test.db").delete();
    }

    static List<String> rows(MainActivity activity) {
        // Running the main looper's pending work lets the list lay out its rows after a filter
        // change before the children are read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) activity.findViewById(R.id.listview);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((Button) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    @Test
    public void listsEverySongFromTheAsset() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(Arrays.asList("1. Morning Light", "2. River of Peace", "3. Walking Home",
                "4. Harvest Song", "5. Evening Rest"), rows(activity));
        Button row = (Button) ((ListView) activity.findViewById(R.id.listview)).getChildAt(0);
        // The typeface is made from a cache file named after the raw resource, so its family name
        // ends in that file's name.
        assertTrue(shadowOf(row.getTypeface()).getFontDescription().getFamilyName().endsWith("caviardreams.ttf"));
    }

    @Test
    public void filterMatchesTitleInAnyCaseOrNumberAndEmptyBringsAllBack() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        EditText filter = (EditText) activity.findViewById(R.id.inputSearch);
        filter.setText("rIvEr");
        assertEquals(Arrays.asList("2. River of Peace"), rows(activity));
        filter.setText("4");
        assertEquals(Arrays.asList("4. Harvest Song"), rows(activity));
        filter.setText("");
        assertEquals(5, rows(activity).size());
    }
}
