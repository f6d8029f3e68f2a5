/*
 * Reads and writes songs in the nyagendia table of a database that the constructor copies into
 * place through Connection. Each query method checks that the database exists, opens it, runs one
 * statement, and closes both the database and the connection before returning, so no connection is
 * held between calls. If the check fails, lists come back empty and lookups return "0". Titles and
 * stanzas are stored encrypted: reads pass non-empty values through Util.decrypt, and updateSong
 * passes new values through Util.encrypt, both with "DES" as the algorithm name.
 */
package com.obvovex.robert.ofwenygiroho;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class DBHelper {
    private Connection connection;
    private static final String DATABASE_NAME = "test.db";
    private static final int DATABASE_VERSION = 2;
    /**
     * Reused as a scratch reference while result lists are built; each row gets a fresh object, so
     * the entries in a returned array are distinct.
     */
    private SongsInfo songsInfo;

    public DBHelper(Context context) {
        connection = new Connection(context);
        try {
            // A failed copy is only logged, and later calls then depend on checkDataBase to skip
            // their work when the file is missing.
            connection.copyDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects the keys "id", "title" and "stanza", with "id" filling the num column; values are
     * written exactly as given in the map.
     */
    public void insertSong(HashMap<String, String> queryValues) {
        if (connection.checkDataBase()) {
            connection.openDataBase();
            SQLiteDatabase database = connection.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("num", queryValues.get("id"));
            values.put("title", queryValues.get("title"));
            values.put("stanza", queryValues.get("stanza"));
            database.insert("nyagendia", null, values);
            database.close();
            connection.close();
        }
    }

    public SongsInfo[] getAllSongs() {
        ArrayList<SongsInfo> songsList = new ArrayList<>();
        // Sorted by num, so rows appear in that order in the returned array.
        String selectQuery = "SELECT  num, title, stanza FROM nyagendia ORDER BY num ASC";
        if (connection.checkDataBase()) {
            connection.openDataBase();
            SQLiteDatabase database = connection.getWritableDatabase();
            Cursor cursor = database.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    songsInfo = new SongsInfo();
                    songsInfo.setId(cursor.getString(0));
                    String val = cursor.getString(1);
                    // Null or empty cells skip decryption and are kept as they are in the
                    // SongsInfo.
                    if (val != null && !val.isEmpty()) {
                        val = Util.decrypt("DES", "des-key-placeholder", val);
                    }
                    songsInfo.setTitle(val);
                    val = cursor.getString(2);
                    if (val != null && !val.isEmpty()) {
                        val = Util.decrypt("DES", "des-key-placeholder", val);
                    }
                    songsInfo.setStanza(val);
                    songsList.add(songsInfo);
                } while (cursor.moveToNext());
            }
            cursor.close();
            database.close();
            connection.close();
        }
        // toArray fills the presized array; with no rows, or no database, the result is an empty
        // array, never null.
        SongsInfo[] data = new SongsInfo[songsList.size()];
        songsList.toArray(data);
        return data;
    }

    /**
     * Returns the num of the row whose num equals id, which is id itself when such a row exists
     * and "0" otherwise; e.g. getNum("5") gives "5" only if song 5 is present.
     */
    public String getNum(String id) {
        String selectQuery = "SELECT  num FROM nyagendia WHERE num=?";
        String val = "0";
        if (connection.checkDataBase()) {
            connection.openDataBase();
            SQLiteDatabase database = connection.getWritableDatabase();
            Cursor cursor = database.rawQuery(selectQuery, new String[]{id});
            if (cursor.moveToFirst()) {
                val = cursor.getString(0);
            }
            cursor.close();
            database.close();
            connection.close();
        }
        return val;
    }

    /**
     * Same query as getNum: the given num comes back when a row has it, and "0" otherwise.
     */
    public String getID(String num) {
        String selectQuery = "SELECT  num FROM nyagendia WHERE num=?";
        String val = "0";
        if (connection.checkDataBase()) {
            connection.openDataBase();
            SQLiteDatabase database = connection.getWritableDatabase();
            Cursor cursor = database.rawQuery(selectQuery, new String[]{num});
            if (cursor.moveToFirst()) {
                val = cursor.getString(0);
            }
            cursor.close();
            database.close();
            connection.close();
        }
        return val;
    }

    public SongsInfo[] searchSongs(String search) {
        ArrayList<SongsInfo> songsList = new ArrayList<>();
        // Matches the num column exactly, so a search finds a song only by its number, never by
        // words in its title or text.
        String selectQuery = "SELECT  num, title, stanza FROM nyagendia WHERE num=?";
        if (connection.checkDataBase()) {
            connection.openDataBase();
            SQLiteDatabase database = connection.getWritableDatabase();
            // The search string is bound as a parameter rather than pasted into the SQL.
            Cursor cursor = database.rawQuery(selectQuery, new String[]{search});
            if (cursor.moveToFirst()) {
                do {
                    songsInfo = new SongsInfo();
                    songsInfo.setId(cursor.getString(0));
                    String val = cursor.getString(1);
                    if (val != null && !val.isEmpty()) {
                        val = Util.decrypt("DES", "des-key-placeholder", val);
                    }
                    songsInfo.setTitle(val);
                    val = cursor.getString(2);
                    if (val != null && !val.isEmpty()) {
                        val = Util.decrypt("DES", "des-key-placeholder", val);
                    }
                    songsInfo.setStanza(val);
                    songsList.add(songsInfo);
                } while (cursor.moveToNext());
            }
            cursor.close();
            database.close();
            connection.close();
        }
        SongsInfo[] data = new SongsInfo[songsList.size()];
        songsList.toArray(data);
        return data;
    }

    public void updateSong(int id, String title, String message) {
        // Apostrophes become backticks before encryption, because the statement below puts text
        // between single quotes; e.g. "God's" is saved as "God`s".
        title = title.replace("'", "`");
        if (!title.isEmpty() || title != null) {
            title = Util.encrypt("DES", "des-key-placeholder", title);
        }
        // id is an int, so the WHERE clause always receives a plain number.
        String updateSQL = "UPDATE nyagendia SET title='" + title +
                "', stanza='" + Util.encrypt("DES", "des-key-placeholder", message.replace("'", "`")) +
                "' WHERE num=" + id;
        if (connection.checkDataBase()) {
            connection.openDataBase();
            SQLiteDatabase database = connection.getWritableDatabase();
            database.execSQL(updateSQL);
            database.close();
            connection.close();
        }
    }
}
