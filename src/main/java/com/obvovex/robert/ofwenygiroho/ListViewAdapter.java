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
 * Adapter for the song list. worldpopulationlist is the list shown and is changed in place by
 * filter; arraylist is a private snapshot taken once at construction and is the source every
 * filter rebuilds from.
 */
public class ListViewAdapter extends BaseAdapter {

    // Declare Variables
    Context mContext;
    LayoutInflater inflater;
    private List<SongsInfo> worldpopulationlist = null;
    private ArrayList<SongsInfo> arraylist;
    private int lastPosition=-1;

    public ListViewAdapter(Context context,
                           List<SongsInfo> worldpopulationlist) {
        mContext = context;
        this.worldpopulationlist = worldpopulationlist;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<SongsInfo>();
        // The snapshot is needed because filter clears worldpopulationlist; without it the songs
        // removed by one filter could never come back.
        this.arraylist.addAll(worldpopulationlist);
    }

    public class ViewHolder {
        Button rank;
    }

    @Override
    public int getCount() {
        return worldpopulationlist.size();
    }

    @Override
    public SongsInfo getItem(int position) {
        return worldpopulationlist.get(position);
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
            holder.rank = (Button) view.findViewById(R.id.tfStanza);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Set the song number and title into the button
        Typeface tf1 = EasyFonts.caviarDreams(mContext);
        holder.rank.setTypeface(tf1);
        holder.rank.setGravity(Gravity.CENTER);
        // Builds the label as number, dot, title, for example "12. " followed by the title of song
        // 12.
        holder.rank.setText(worldpopulationlist.get(position).getId() + ". " + worldpopulationlist.get(position).getTitle());

        // A fresh listener is set on every bind so a recycled row opens the song at its current
        // position, not the one it was first built for.
        holder.rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(mContext.getApplicationContext(),Start.class);
                String title = worldpopulationlist.get(position).getTitle();
                String lyrics = worldpopulationlist.get(position).getStanza();
                in.putExtra("number",worldpopulationlist.get(position).getId());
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
        worldpopulationlist.clear();
        // An empty query restores the full snapshot in its original order.
        if (charText.length() == 0) {
            worldpopulationlist.addAll(arraylist);
        } else {
            for (SongsInfo wp : arraylist) {
                // The number match is a substring test on the id's decimal text, so "1" matches 1,
                // 10, 12 and 21.
                if (wp.getTitle().toUpperCase().contains(charText) || String.valueOf(wp.getId()).contains(charText)) {
                    worldpopulationlist.add(wp);
                }
            }
        }
        // Without this the list view would keep showing rows for the old contents.
        notifyDataSetChanged();
    }

}
