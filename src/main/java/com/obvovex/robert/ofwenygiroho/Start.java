/*
 * Shows every song as one page of a swipeable pager and keeps the action bar title on the current
 * song's number. onCreate builds one BlankFragment per song from DBHelper.getAllSongs, then picks
 * the starting page from the number extra, treating song number n as page n-1. The page listener
 * and the edit, copy and share actions map back the other way: they query the database with the
 * current page index plus one and use the first row returned. The options menu dispatches to those
 * actions, and the home button closes the activity.
 */
package com.obvovex.robert.ofwenygiroho;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import java.util.List;
import java.util.Vector;

public class Start extends AppCompatActivity{

    ViewPager vp;
    private PagerAdapter mPagerAdapter;
    private static String DB_PATH = "/data/data/com.obvovex.robert.ofwenygiroho/databases/";
    private static String filename;
    private static int length = 0;
    DBHelper dbHelper = new DBHelper(this);
    MediaPlayer myMediaPlayer=null;
    /**
     * Builds the pages in the array order that getAllSongs returns. The page-to-number mapping
     * used elsewhere relies on that order matching the song numbers, so page 0 is song 1.
     */
    private List<Fragment> getFragments(){
        List<Fragment> fList = new Vector<Fragment>();
        SongsInfo[] songsList = dbHelper.getAllSongs();

        for(int i = 0; i < songsList.length; i++){

                fList.add(BlankFragment.newInstance(songsList[i].getTitle(), songsList[i].getStanza()));

        }
        return fList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.vp = findViewById(R.id.viewpager);
        // The adapter is set before setCurrentItem below, so there are pages to select.
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), getFragments());
        vp.setAdapter(myPagerAdapter);

        Intent intent = getIntent();
        // With no extras, the pager opens on page 0 and the title shows song 1.
        if(intent.getExtras() == null){
             this.vp.setCurrentItem(0);
            this.setTitle("No :" + 1);
        }else{
            int x=1;
            String number = intent.getStringExtra("number");
            if(!number.isEmpty() && number != null){
                // The extra is 1-based while pages are 0-based: number "12" gives x = 11, the
                // twelfth page.
                x=Integer.parseInt(number);
                x=x-1;
            }

            this.vp.setCurrentItem(x);
            SongsInfo[] songsInfos = dbHelper.searchSongs(number);
            // The title takes its number from the first search row, not from x.
            this.setTitle("No :" + songsInfos[0].getId());
        }

        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                // Turns the 0-based page back into a 1-based query and shows whatever getID
                // returns; for example, position 4 looks up "5".
                String pos = dbHelper.getID(""+(position+1));
                Start.this.setTitle("No :"+pos);

            }
        });

    }


    @Override
    public void onBackPressed() {
        // While the start drawer is open, Back closes it instead of leaving the activity.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.start, menu);
        return true;
    }

    public void edit(){
        // Uses the same page-to-number rule as the page listener: page index plus one. The first
        // search row supplies the title and stanza sent to the edit screen, which is reached by
        // its action string.
        int queryNum = this.vp.getCurrentItem() + 1;
        String num = ""+queryNum;
        DBHelper myDBHelper = new DBHelper(this);
        SongsInfo[] songsList = myDBHelper.searchSongs(num);
        Intent intent = new Intent("com.obvovex.robert.ofwenygiroho.Edit");
        intent.putExtra("title", songsList[0].getTitle());
        intent.putExtra("stanza",songsList[0].getStanza());
        intent.putExtra("number",num);
        startActivity(intent);
    }

    public void copy(){
        int num = this.vp.getCurrentItem() + 1;
        String query = ""+num;
        DBHelper myDBHelper = new DBHelper(this);
        // Copy the current song to the clipboard
        SongsInfo[] songsList = myDBHelper.searchSongs(query);
        // The clipboard label is the id and title joined by a space, and the copied text is the
        // stanza.
        String title = songsList[0].getId() + " " + songsList[0].getTitle();
        String str = songsList[0].getStanza();
        Util.setClipboard(getApplicationContext(), title, str);
    }

    public void share(){
        int num = this.vp.getCurrentItem() + 1;
        String queryNum = ""+num;
        DBHelper myDBHelper = new DBHelper(this);
        SongsInfo[] songsList = myDBHelper.searchSongs(queryNum);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The subject is the id, a space, a colon and the title. The body is the stanza as plain
        // text, offered through a chooser.
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, songsList[0].getId()+" :"+ songsList[0].getTitle());
        sendIntent.putExtra(Intent.EXTRA_TEXT, songsList[0].getStanza());
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "Share Song"));
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if(id == R.id.edit){
            edit();
            return true;
        }
        if(id == R.id.copy){
            copy();
            return true;
        }
        if(id == R.id.share){
            share();
            return true;
        }
        // The up arrow enabled in onCreate simply ends this activity.
        if(id == android.R.id.home){
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
