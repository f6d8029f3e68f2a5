/*
 * Builds the launcher from DBHelper's songs: the array becomes a list for ListViewAdapter, the
 * list view shows it, and each change to the search box's text goes to the adapter's filter, so
 * the rows narrow as the user types. The options menu maps three items to the keypad, the settings
 * and the appreciation screen, and any other item falls through to the default handling.
 */
package com.obvovex.robert.ofwenygiroho;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The launcher: every song as a row, a filter box over them, and a menu to the keypad, the
 * settings and the appreciation screen.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Kept as a field because the text watcher, made later in onCreate, filters through it.
     */
    ListViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // filter() clears the list it is given, so it gets a list that can change.
        SongsInfo[] songs = new DBHelper(this).getAllSongs();
        adapter = new ListViewAdapter(this, new ArrayList<>(Arrays.asList(songs)));
        ((ListView) findViewById(R.id.listview)).setAdapter(adapter);

        ((EditText) findViewById(R.id.inputSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Gets the whole current text on each keystroke, not just the change; an empty box
                // gives an empty string, which brings every song back.
                adapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            startActivity(new Intent(this, Search.class));
            return true;
        }
        if (id == R.id.action_settings) {
            startActivity(new Intent(this, AppPreferences.class));
            return true;
        }
        if (id == R.id.action_appreciation) {
            startActivity(new Intent(this, AppSettings.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
