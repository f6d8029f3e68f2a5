/*
 * Shows a fixed text screen titled "Appreciation", styled from the shared preferences. The stored
 * text-size code sets the size of the label and the close button. The night-mode flag chooses a
 * black or white background, with the opposite colour for the label text. The close button
 * finishes the activity.
 */
package com.obvovex.robert.ofwenygiroho;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AppSettings extends AppCompatActivity {
    LinearLayout layout;
    TextView lblText1;
    TextView lblText2;
    TextView tvDHUrl;
    Button btnClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_settings);

        setTitle("Appreciation");


        SharedPreferences SP = PreferenceManager
                .getDefaultSharedPreferences(getBaseContext());
        String name = SP.getString("username", "");
        Boolean mode = SP.getBoolean("mode", false);
        // Defaults to "1", so with no stored choice both views use the medium size.
        String font = SP.getString("font", "1");

        lblText1 = findViewById(R.id.lblText1);

        layout = findViewById(R.id.layout);
        btnClose = findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSettings.this.finish();
            }
        });

        // "1" is medium, "0" small and "2" large; every other code, "3" included, falls to the
        // extra-large size R.dimen.xlarge.
        if (font.equalsIgnoreCase("1")) {
            // getDimension returns pixels, hence COMPLEX_UNIT_PX, so the size is not scaled a
            // second time.
            lblText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                    .getDimension(R.dimen.medium));
            btnClose.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                    .getDimension(R.dimen.medium));
        } else if (font.equalsIgnoreCase("0")) {
            lblText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                    .getDimension(R.dimen.small));
            btnClose.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                    .getDimension(R.dimen.small));
        } else if (font.equalsIgnoreCase("2")) {
            lblText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                    .getDimension(R.dimen.large));
            btnClose.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                    .getDimension(R.dimen.large));
        } else {
            lblText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                    .getDimension(R.dimen.xlarge));
            btnClose.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                    .getDimension(R.dimen.xlarge));
        }

        // Day mode (false, also the default) gives black text on white, and night mode swaps the
        // two. Only the layout and the label change colour; the close button keeps its own.
        if (!mode) {
            layout.setBackgroundColor(Color.WHITE);
            lblText1.setTextColor(Color.BLACK);
        } else {
            layout.setBackgroundColor(Color.BLACK);
            lblText1.setTextColor(Color.WHITE);
        }
    }
}
