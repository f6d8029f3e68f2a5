/*
 * Shows one song. A factory packs a title and lyric text into the fragment's arguments, and
 * onCreateView reads them back, sets the toolbar title, and adds colour, bold and size spans to
 * short lines and to the first "Chorus". settings() then applies the stored font style, text size
 * and day or night colours to the lyric view. onResume runs it again, so changes made on the
 * preferences screen show on return. The lyric view and root view are static fields shared by
 * every instance, so settings() styles whichever views the latest onCreateView stored.
 */
package com.obvovex.robert.ofwenygiroho;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class BlankFragment extends Fragment {

    /**
     * Argument keys for the Bundle built in newInstance and read back in onCreateView.
     */
    public static final String _title = "title";
    public static final String _Engtitle = "EngTitle";
    public static final String _message = "stanza";
    /**
     * Static, so each new onCreateView replaces these views for every instance, and settings()
     * works on the latest ones.
     */
    public static TextView tfStanza, tfEnglish;
    public static View rootView;
    /**
     * Storing the title and text in the arguments Bundle, rather than in fields, keeps them when
     * the framework recreates the fragment.
     */
    public static final BlankFragment newInstance(String title,
                                                  String message) {
        BlankFragment f = new BlankFragment();
        Bundle bdl = new Bundle();
        bdl.putString(_title, title);
        bdl.putString(_message, message);
        f.setArguments(bdl);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void settings() {

        SharedPreferences SP = PreferenceManager
                .getDefaultSharedPreferences(getContext());
        Boolean mode = SP.getBoolean("mode", false);
        // The size default here is "2" (large), unlike the "1" used on the preferences screen, so
        // with nothing stored the lyrics show large.
        String font = SP.getString("font", "2");
        String style = SP.getString("style", "1");

        // Style codes: "0" robotoRegular, "1" caviarDreams (also the default), "2" walkwayOblique,
        // and anything else the system serif face.
        if (style.equalsIgnoreCase("0")) {
            tfStanza.setTypeface(EasyFonts.robotoRegular(getContext()));

        } else if (style.equalsIgnoreCase("1")) {
            tfStanza.setTypeface(EasyFonts.caviarDreams(getContext()));

        } else if (style.equalsIgnoreCase("2")) {
            tfStanza.setTypeface(EasyFonts.walkwayOblique(getContext()));

        } else {
            tfStanza.setTypeface(Typeface.SERIF);
        }

        // "0" small, "1" medium, "2" large and any other code extra large; the sizes are pixel
        // dimensions, hence COMPLEX_UNIT_PX.
        if (font.equalsIgnoreCase("1")) {
            tfStanza.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                    .getDimension(R.dimen.medium));
        } else if (font.equalsIgnoreCase("0")) {
            tfStanza.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                    .getDimension(R.dimen.small));
        } else if (font.equalsIgnoreCase("2")) {
            tfStanza.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                    .getDimension(R.dimen.large));
        } else {
            tfStanza.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                    .getDimension(R.dimen.xlarge));
        }

        // Night mode paints the root view black with white lyrics; day mode does the reverse.
        if (!mode) {
            rootView.setBackgroundColor(Color.WHITE);
            tfStanza.setTextColor(Color.BLACK);
        } else {
            rootView.setBackgroundColor(Color.BLACK);
            tfStanza.setTextColor(Color.WHITE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.content_start, container, false);
        rootView = view;

        // Reads back the values stored by newInstance.
        String title = getArguments().getString(_title);
        Toolbar toolBar = view.findViewById(R.id.toolbar);
        toolBar.setTitle(title);


        String message = getArguments().getString(_message);
        tfStanza = view.findViewById(R.id.tfMessage);
        // BufferType.SPANNABLE makes getText return a Spannable, which the cast below relies on;
        // spans set on it show without setting the text again.
        tfStanza.setText(message, TextView.BufferType.SPANNABLE);
        final Spannable spannable = (Spannable) tfStanza.getText();

        String txt = tfStanza.getText().toString();

        int length = txt.length();
        ArrayList<Character> num = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            Character f = txt.charAt(i);
            if (Character.isDigit(f)) {
                num.add(f);
            }
        }

        // split drops only trailing empty lines, and each kept line is followed by exactly one
        // "\n" in txt, so lineStart stays on the right offset.
        String[] lines = txt.split("\n");
        int lineStart = 0;
        for (int i = 0; i < lines.length; i++) {
            // Lines of 1 to 3 characters, such as a verse number "12", are coloured, bolded and
            // enlarged 1.3 times where that line starts.
            if (lines[i].length() < 4 && lines[i].length() > 0) {
                spannable.setSpan(
                        new ForegroundColorSpan(getResources().getColor(
                                R.color.colorAccent)), lineStart, lineStart
                                + lines[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(
                        new StyleSpan(Typeface.BOLD), lineStart, lineStart
                                + lines[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new RelativeSizeSpan(1.3f), lineStart, lineStart + lines[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Adds one for the newline that split removed. For example, lines "12" and "Lord"
            // start at offsets 0 and 3, so "12" is styled over offsets 0 to 2.
            lineStart += lines[i].length() + 1;
        }

        if (txt.contains("Chorus")) {
            // Only the first "Chorus" is styled. The span covers the word plus the character after
            // it, e.g. "Chorus:", or the word alone at the end of the text.
            int index = txt.indexOf("Chorus");
            int end = Math.min(index + 7, length);
            spannable.setSpan(
                    new ForegroundColorSpan(getResources().getColor(
                            R.color.colorAccent)), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(
                    new StyleSpan(Typeface.BOLD_ITALIC), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannable.setSpan(new RelativeSizeSpan(1.3f), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        }

        // Applies the stored style to the newly built view; onResume applies it again each time
        // the fragment returns to the foreground.
        settings();



        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the preferences so a change made on the preferences screen shows when the user
        // returns.
        settings();
    }


}
