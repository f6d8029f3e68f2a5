/*
 * Checks DBHelper against the song database copied from the assets; each test first deletes the
 * database file, so it sees the five asset songs and not earlier edits. The tests cover reading
 * every song decrypted in number order, lookups by number including a missing one, that number
 * lookups leave the file closed, and that a song inserted with its title and stanza encrypted
 * under the test's key reads back as plain text.
 */
package com.obvovex.robert.ofwenygiroho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {
    private static final String KEY = "des-key-placeholder";
    private DBHelper db;

    @Before
    public void freshDatabase() {
        new File("/data/data/com.obvovex.robert.ofwenygiroho/databases/test.db").delete();
        db = new DBHelper(RuntimeEnvironment.getApplication());
    }

    @Test
    public void getAllSongsGivesTheAssetsSongsDecryptedInNumberOrder() {
        SongsInfo[] songs = db.getAllSongs();
        assertEquals(5, songs.length);
        for (int i = 0; i < songs.length; i++) {
            assertEquals(String.valueOf(i + 1), songs[i].getId());
        }
        assertEquals("Morning Light", songs[0].getTitle());
        assertTrue(songs[0].getStanza().startsWith("1\nWhen morning light"));
    }

    @Test
    public void lookupsFindANumberAndGiveNothingForAMissingOne() {
        assertEquals("Walking Home", db.searchSongs("3")[0].getTitle());
        assertEquals("3", db.getNum("3"));
        // A missing number gives an empty array from searchSongs and the string "0" from getNum,
        // not null.
        assertEquals(0, db.searchSongs("9").length);
        assertEquals("0", db.getNum("9"));
    }

    @Test
    public void numberLookupsLeaveNoHandleOnTheFile() throws Exception {
        db.getNum("3");
        db.getID("3");
        int open = 0;
        // Each entry under /proc/self/fd links to a file this process holds open; resolving it
        // shows any handle left on the database.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            if (fd.getCanonicalPath().endsWith("databases/test.db")) {
                open++;
            }
        }
        assertEquals(0, open);
    }

    @Test
    public void insertedSongIsFoundByItsNumber() {
        HashMap<String, String> song = new HashMap<>();
        song.put("id", "6");
        song.put("title", Util.encrypt("DES", KEY, "Sixth Song"));
        song.put("stanza", Util.encrypt("DES", KEY, "1\nNew words"));
        db.insertSong(song);
        SongsInfo[] found = db.searchSongs("6");
        assertEquals("Sixth Song", found[0].getTitle());
        assertEquals("1\nNew words", found[0].getStanza());
    }
}
