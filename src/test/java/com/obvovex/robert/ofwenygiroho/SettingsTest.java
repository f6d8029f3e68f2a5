/*
 * Tests the settings screen, the appreciation screen and how stored choices reach song pages, each
 * from a fresh database and launcher. openSettings opens settings through the launcher's menu, tap
 * clicks a preference row by position and runs the main looper so any dialog or listener work is
 * done, and choose picks an entry in the dialog a list preference opens. Values are read back from
 * the default shared preferences, where the preference screen saves them.
 */
package com.obvovex.robert.ofwenygiroho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    // Rows of the preference screen, in the order of xml/preferences.xml.
    private static final int MODE = 0, FONT = 1, STYLE = 2, USERNAME = 3, CONTACT = 4, DEFAULT = 5;
    private MainActivity main;

    @Before
    public void startLauncher() {
        new File("/data/data/com.obvovex.robert.ofwenygiroho/databases/test.db").delete();
        main = Robolectric.setupActivity(MainActivity.class);
    }

    private AppPreferences openSettings() {
        shadowOf(main).clickMenuItem(R.id.action_settings);
        // getNextStartedActivity takes the recorded intent off the list, so each openSettings call
        // needs its own menu click.
        return Robolectric.buildActivity(AppPreferences.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static void tap(AppPreferences settings, int row) {
        ListView list = settings.getListView();
        list.performItemClick(null, row, list.getItemIdAtPosition(row));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a list preference's row, then the entry at that index in its dialog. */
    private static void choose(AppPreferences settings, int row, int entry) {
        tap(settings, row);
        ListView entries = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // The dialog's entry is clicked with its index as both position and id.
        entries.performItemClick(null, entry, entry);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SharedPreferences stored() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void chosenSettingsAreStoredAndSongPagesApplyThem() {
        AppPreferences settings = openSettings();
        // Tapping the mode row turns it on, and its summary becomes Night Mode.
        tap(settings, MODE);
        assertEquals("Night Mode", settings.findPreference("mode").getSummary());
        // Font entry 3 and style entry 0 are stored as their index strings; the page checks below
        // show they give the xlarge size and the Roboto regular face.
        choose(settings, FONT, 3);
        choose(settings, STYLE, 0);
        assertTrue(stored().getBoolean("mode", false));
        assertEquals("3", stored().getString("font", null));
        assertEquals("0", stored().getString("style", null));
        tap(settings, USERNAME);
        ((EditTextPreference) settings.findPreference("username")).getEditText().setText("Ann");
        // An edit text preference saves only when its dialog's positive button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Reopening settings checks that the choices outlast the activity and that the username
        // shows as its summary.
        settings = openSettings();
        assertEquals("3", stored().getString("font", null));
        assertEquals("Ann", stored().getString("username", null));
        assertEquals("Ann", settings.findPreference("username").getSummary());

        // A song page opened after the changes shows white text on black, the night colours, in
        // the chosen size and font.
        Start start = StartTest.openFromLauncher(1);
        TextView stanza = (TextView) StartTest.page(start, 0).findViewById(R.id.tfMessage);
        assertEquals(Color.WHITE, stanza.getCurrentTextColor());
        assertEquals(Color.BLACK, ((ColorDrawable) StartTest.page(start, 0).getBackground()).getColor());
        assertEquals(start.getResources().getDimension(R.dimen.xlarge), stanza.getTextSize(), 0.01);
        assertTrue(shadowOf(stanza.getTypeface()).getFontDescription().getFamilyName().endsWith("roboto_regular.ttf"));
    }

    @Test
    public void contactOffersEmailOrToastsWhenNoClientCanTakeIt() {
        AppPreferences settings = openSettings();
        tap(settings, CONTACT);
        // The started intent is a chooser whose wrapped intent is the email to send.
        Intent email = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:feedback@songbook.example", email.getDataString());

        // With activity checking on, starting an intent that no activity resolves throws, and the
        // screen answers with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(settings, CONTACT);
        assertEquals("Couldn't Find an Email client and Account", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void restoreAsksAndOnYesBringsBackTheAssetsSongs() {
        DBHelper db = new DBHelper(main);
        // A song is changed first so the restore can be seen to undo it.
        db.updateSong(1, "Changed", "Changed words");
        AppPreferences settings = openSettings();

        tap(settings, DEFAULT);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to Restore Your Default Songs?", shadowOf(dialog).getMessage().toString());
        // No closes the dialog and leaves the changed title in place.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("Changed", db.searchSongs("1")[0].getTitle());

        tap(settings, DEFAULT);
        // Yes brings back the asset's songs and confirms with a toast.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Morning Light", db.searchSongs("1")[0].getTitle());
        assertEquals("221 Songs Restored Successfully!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appreciationShowsItsTextInTheStoredSizeAndColours() {
        // Night mode with font index 0 is stored before the screen opens; the checks expect the
        // small size and white on black.
        stored().edit().putBoolean("mode", true).putString("font", "0").commit();
        shadowOf(main).clickMenuItem(R.id.action_appreciation);
        AppSettings appreciation = Robolectric.buildActivity(AppSettings.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Appreciation", appreciation.getTitle().toString());
        TextView text = (TextView) appreciation.findViewById(R.id.lblText1);
        assertEquals(appreciation.getResources().getDimension(R.dimen.small), text.getTextSize(), 0.01);
        assertEquals(Color.WHITE, text.getCurrentTextColor());
        assertEquals(Color.BLACK, ((ColorDrawable) appreciation.findViewById(R.id.layout).getBackground()).getColor());
        appreciation.findViewById(R.id.btnClose).performClick();
        assertTrue(appreciation.isFinishing());
    }
}
