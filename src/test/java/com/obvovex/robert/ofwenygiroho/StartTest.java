/*
 * Tests the song screen Start, opened as a user does by tapping a launcher row, on a freshly
 * deleted database. The pager holds a fragment page per song, and page(start, i) fetches the view
 * of the fragment the pager tagged for position i, so song n is page n - 1 and the title reads No
 * :n. The tests cover styled verse numbers and chorus, paging, the copy, share and edit menu
 * items, and leaving through Up or Back; SettingsTest also uses openFromLauncher and page.
 */
package com.obvovex.robert.ofwenygiroho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void freshDatabase() {
        new File("/data/data/com.obvovex.robert.ofwenygiroho/databases/test.db").delete();
    }

    /** Taps the launcher's row of that song and starts the Start screen that it asks for. */
    static Start openFromLauncher(int number) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((ListView) main.findViewById(R.id.listview)).getChildAt(number - 1).performClick();
        return Robolectric.buildActivity(Start.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    static View page(Start start, int index) {
        return start.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + index).getView();
    }

    @Test
    public void openShowsTheSongWithStyledVerseNumbersAndChorus() {
        Start start = openFromLauncher(2);
        assertEquals("No :2", start.getTitle().toString());
        // Song 2 sits at index 1, the page shown first.
        View page = page(start, 1);
        assertEquals("River of Peace", ((Toolbar) page.findViewById(R.id.toolbar)).getTitle());
        Spanned stanza = (Spanned) ((TextView) page.findViewById(R.id.tfMessage)).getText();
        List<String> accented = new ArrayList<>();
        // Each accent-coloured span is collected to check which pieces were highlighted: the verse
        // numbers and the chorus label.
        for (ForegroundColorSpan span : stanza.getSpans(0, stanza.length(), ForegroundColorSpan.class)) {
            assertEquals(start.getResources().getColor(R.color.colorAccent), span.getForegroundColor());
            accented.add(stanza.subSequence(stanza.getSpanStart(span), stanza.getSpanEnd(span)).toString());
        }
        assertTrue(accented.contains("1"));
        assertTrue(accented.contains("2"));
        assertTrue(accented.contains("Chorus:"));
    }

    @Test
    public void aStanzaEndingInChorusOpens() {
        // The stanza ends in the bare word Chorus with no colon, and the second accent span must
        // still cover it.
        new DBHelper(RuntimeEnvironment.getApplication()).updateSong(2, "River of Peace", "1\nSing on\nChorus");
        Spanned stanza = (Spanned) ((TextView) page(openFromLauncher(2), 1).findViewById(R.id.tfMessage)).getText();
        ForegroundColorSpan[] spans = stanza.getSpans(0, stanza.length(), ForegroundColorSpan.class);
        assertEquals("Chorus", stanza.subSequence(stanza.getSpanStart(spans[1]), stanza.getSpanEnd(spans[1])).toString());
    }

    @Test
    public void browsingToTheNextPageTitlesItsSong() {
        Start start = openFromLauncher(2);
        ((ViewPager) start.findViewById(R.id.viewpager)).setCurrentItem(2);
        assertEquals("No :3", start.getTitle().toString());
    }

    @Test
    public void copyPutsTheShownSongOnTheClipboard() {
        Start start = openFromLauncher(3);
        shadowOf(start).clickMenuItem(R.id.copy);
        ClipData clip = ((ClipboardManager) start.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // The clip is labelled with number and title and holds the stanza.
        assertEquals("3 Walking Home", clip.getDescription().getLabel().toString());
        assertTrue(clip.getItemAt(0).getText().toString().startsWith("1\nThe road is long"));
    }

    @Test
    public void shareOffersTheSongAsPlainText() {
        Start start = openFromLauncher(3);
        shadowOf(start).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Song", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("3 :Walking Home", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("1\nThe road is long"));
    }

    @Test
    public void upAndBackFinishStart() {
        Start start = openFromLauncher(1);
        shadowOf(start).clickMenuItem(android.R.id.home);
        assertTrue(start.isFinishing());
        start = openFromLauncher(1);
        // A second Start is opened because the first is already finishing.
        start.onBackPressed();
        assertTrue(start.isFinishing());
    }

    @Test
    public void editSavesTheSongAndShowsItEverywhere() {
        Start start = openFromLauncher(2);
        shadowOf(start).clickMenuItem(R.id.edit);
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertEquals(Edit.class.getName(),
                start.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        Edit edit = Robolectric.buildActivity(Edit.class, intent).setup().get();
        EditText title = (EditText) edit.findViewById(R.id.txtTitle);
        EditText stanza = (EditText) edit.findViewById(R.id.txtStanza);
        assertEquals("River of Peace", title.getText().toString());
        assertTrue(stanza.getText().toString().startsWith("1\nBeside the river"));

        title.setText("Don't Stop");
        stanza.setText("1\nNew words");
        edit.findViewById(R.id.btnSave).performClick();
        assertTrue(edit.isFinishing());
        // Save starts a new Start on the same song, which must show the stored text.
        Start shown = Robolectric.buildActivity(Start.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        assertEquals("No :2", shown.getTitle().toString());
        View page = page(shown, 1);
        // The saved title comes back with its apostrophe as a backtick, on the page and in the
        // launcher's row.
        assertEquals("Don`t Stop", ((Toolbar) page.findViewById(R.id.toolbar)).getTitle());
        assertEquals("1\nNew words", ((TextView) page.findViewById(R.id.tfMessage)).getText().toString());
        assertEquals("2. Don`t Stop", MainActivityTest.rows(Robolectric.setupActivity(MainActivity.class)).get(1));
    }
}
