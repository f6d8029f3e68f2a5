package com.obvovex.robert.ofwenygiroho;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the song list. songsList is the list shown and is changed in place by
 * filter; allSongs is a private snapshot taken once at construction and is the source every
 * filter rebuilds from.
 */
public class ListViewAdapter extends BaseAdapter {

    // Declare Variables
    Context mContext;
    LayoutInflater inflater;
    private List<SongsInfo> songsList = null;
    private ArrayList<SongsInfo> allSongs;
    private int lastPosition=-1;

    public ListViewAdapter(Context context,
                           List<SongsInfo> songsList) {
        mContext = context;
        this.songsList = songsList;
        inflater = LayoutInflater.from(mContext);
        this.allSongs = new ArrayList<SongsInfo>();
        // The snapshot is needed because filter clears songsList; without it the songs
        // removed by one filter could never come back.
        this.allSongs.addAll(songsList);
    }

    public class ViewHolder {
        Button button;
    }

    @Override
    public int getCount() {
        return songsList.size();
    }

    @Override
    public SongsInfo getItem(int position) {
        return songsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.listview_item, null);
            // Locate the button in listview_item.xml
            holder.button = view.findViewById(R.id.tfStanza);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Set the song number and title into the button
        Typeface tf1 = EasyFonts.caviarDreams(mContext);
        holder.button.setTypeface(tf1);
        holder.button.setGravity(Gravity.CENTER);
        // Builds the label as number, dot, title, for example "12. " followed by the title of song
        // 12.
        holder.button.setText(songsList.get(position).getId() + ". " + songsList.get(position).getTitle());

        // A fresh listener is set on every bind so a recycled row opens the song at its current
        // position, not the one it was first built for.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(mContext.getApplicationContext(),Start.class);
                String title = songsList.get(position).getTitle();
                String lyrics = songsList.get(position).getStanza();
                in.putExtra("number",songsList.get(position).getId());
                in.putExtra("title", title);
                in.putExtra("stanza", lyrics);
                mContext.startActivity(in);
            }
        });
        // Rows arriving below the last bound row slide up, rows above it slide down, so the
        // animation follows the scroll direction.
        Animation animation = AnimationUtils.loadAnimation(mContext,(position > lastPosition)?R.anim.up_from_bottom:R.anim.down_from_top);
        view.startAnimation(animation);
        lastPosition = position;
        return view;
    }

    // Keeps the songs whose title or number contains the given text
    public void filter(String charText) {
        // Upper-casing both the query and each title makes the title match case-insensitive.
        charText = charText.toUpperCase();
        songsList.clear();
        // An empty query restores the full snapshot in its original order.
        if (charText.length() == 0) {
            songsList.addAll(allSongs);
        } else {
            for (SongsInfo song : allSongs) {
                // The number match is a substring test on the id's decimal text, so "1" matches 1,
                // 10, 12 and 21.
                if (song.getTitle().toUpperCase().contains(charText) || String.valueOf(song.getId()).contains(charText)) {
                    songsList.add(song);
                }
            }
        }
        // Without this the list view would keep showing rows for the old contents.
        notifyDataSetChanged();
    }

}
