/*
 * Tests the keypad screen, reached through the launcher's search menu item. press taps keys by id
 * in order and returns the number label's text, so a test can check the entry after each step. The
 * tests cover keys drawing their own digit, the entry rules and the Go key's outcomes: a toast for
 * an unknown number, nothing for an empty entry, and a Start screen for a song that exists.
 */
package com.obvovex.robert.ofwenygiroho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.os.Vibrator;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private Search search;

    @Before
    public void openKeypadFromLauncher() {
        new File("/data/data/com.obvovex.robert.ofwenygiroho/databases/test.db").delete();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.action_search);
        // The intent the launcher asked for is built into the keypad, so it starts just as the
        // menu would start it.
        search = Robolectric.buildActivity(Search.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private String press(int... ids) {
        for (int id : ids) {
            search.findViewById(id).performClick();
        }
        return ((TextView) search.findViewById(R.id.lblNum)).getText().toString();
    }

    @Test
    public void keysShowTheirDigitsThoughTheirTextIsCleared() {
        BigTextButton key = (BigTextButton) search.findViewById(R.id.btn7);
        assertEquals("", key.getText().toString());
        Canvas canvas = new Canvas();
        key.draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        // The last text drawn on the canvas is the key's own label, drawn by onDraw over the
        // emptied button text.
        assertEquals("7", shadow.getDrawnTextEvent(shadow.getTextHistoryCount() - 1).text);
    }

    @Test
    public void entryRulesAndGo() {
        // A leading zero is ignored yet still vibrates for 10 ms; the entry stops at three digits,
        // so 4 after 120 is dropped, and back removes the last digit.
        assertEquals("", press(R.id.btn0));
        assertEquals(10, shadowOf(search.getSystemService(Vibrator.class)).getMilliseconds());
        assertEquals("120", press(R.id.btn1, R.id.btn2, R.id.btn0));
        assertEquals("120", press(R.id.btn4));
        assertEquals("12", press(R.id.btnback));
        press(R.id.btnGo);
        assertEquals("No song with that number!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        ShadowToast.reset();
        assertEquals("", press(R.id.btnback, R.id.btnback, R.id.btnback, R.id.btnGo));
        assertNull(shadowOf(search).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());

        press(R.id.btn3, R.id.btnGo);
        Start start = Robolectric.buildActivity(Start.class, shadowOf(search).getNextStartedActivity()).setup().get();
        assertEquals("No :3", start.getTitle().toString());
    }
}
