package com.obvovex.robert.ofwenygiroho;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The song database file, test.db in the folder that Start and AppPreferences declare. The context
 * is only touched when the asset is copied, so a helper built in a field initializer works.
 */
public class Connection {
    private static String DB_PATH = "/data/data/com.obvovex.robert.ofwenygiroho/databases/";
    private static final String DB_NAME = "test.db";
    private final Context context;
    private SQLiteDatabase database;

    public Connection(Context context) {
        this.context = context;
    }

    /**
     * Copies assets/test.db to the database file when the file is missing; an existing file, with
     * its edits, is kept.
     */
    public void copyDataBase() throws IOException {
        if (checkDataBase()) {
            return;
        }
        // mkdirs makes the databases folder and any missing parent; an existing folder is left as
        // it is.
        new File(DB_PATH).mkdirs();
        // Util.copy closes both streams, also when the copy fails.
        Util.copy(context.getAssets().open(DB_NAME), new FileOutputStream(DB_PATH + DB_NAME));
    }

    public boolean checkDataBase() {
        return new File(DB_PATH + DB_NAME).exists();
    }

    /**
     * Call after copyDataBase, since opening needs the file; until this runs, getWritableDatabase
     * gives null and close throws.
     */
    public void openDataBase() {
        database = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
    }

    public SQLiteDatabase getWritableDatabase() {
        return database;
    }

    public void close() {
        database.close();
    }
}
