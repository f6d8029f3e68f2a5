/*
 * Builds the settings screen from the preferences XML resource and attaches a listener to each
 * entry. The name, night-mode, text-size and font-style listeners keep each entry's summary in
 * step with its value. The mode, size and style listeners store the value themselves and return
 * false, so the framework does not store it a second time. The contact entry opens an email
 * chooser. The default entry asks for confirmation, then resets the mode, size and name entries
 * and overwrites the songs database file with the copy bundled in the app's assets.
 */
package com.obvovex.robert.ofwenygiroho;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AppPreferences extends PreferenceActivity {
    /**
     * Shared by all instances as a static; onCreate sets it to the application context, not the
     * activity, each time the screen is created.
     */
    static Context context;

    /**
     * Fixed directory where the restore step writes test.db; the restore creates it first if it is
     * missing.
     */
    private static String DB_PATH = "/data/data/com.obvovex.robert.ofwenygiroho/databases/";
    private EditTextPreference name;
    private ListPreference font;
    private CheckBoxPreference mode;
    private ListPreference style;

    @SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getApplicationContext();
        // Must run before any findPreference call, because the entries looked up below only exist
        // once the XML has been added.
        addPreferencesFromResource(R.xml.preferences);

        mode = (CheckBoxPreference) findPreference("mode");
        font = (ListPreference) findPreference("font");
        // Text size starts at "1" (medium) until one is chosen; a stored choice is kept.
        if (font.getValue() == null) {
            font.setValue("1");
        }
        style = (ListPreference) findPreference("style");
        // The summary starts as "Day Mode" whatever value is stored; only a later change through
        // the listener switches it to "Night Mode".
        mode.setSummary("Day Mode");
        mode.setDefaultValue(false);

        SharedPreferences SP = PreferenceManager.
                getDefaultSharedPreferences(getBaseContext());
        // An empty default means no name is stored yet; the summary is only replaced when a name
        // exists, so otherwise the summary from the XML stays.
        String text = SP.getString("username", "");
        name = (EditTextPreference) findPreference("username");

        if (!text.isEmpty()) {
            name.setSummary(text);
        }

        name.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // EditTextPreference delivers its new value as a String.
                String value = (String) newValue;
                name.setSummary(value);
                // Returning true lets the framework store newValue.
                return true;
            }
        });

        mode.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // A check box delivers newValue as a Boolean, which is unboxed in the test below.
                Boolean value = (Boolean) newValue;
                if (value) {
                    mode.setSummary("Night Mode");
                    mode.setChecked(true);
                } else {
                    mode.setSummary("Day Mode");
                    mode.setChecked(false);
                }
                // setChecked above has already stored the value, so returning false stops the
                // framework from applying the same change again.
                return false;
            }
        });

        font.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                String value = (String) newValue;
                // Maps each code to a label: "0" Small, "1" Medium, "2" Large, "3" Extra Large.
                // Any other code is replaced by "1" with a generic summary, e.g. a value "7" ends
                // up stored as "1" under "Change Text Size".
                if (value.equalsIgnoreCase("0")) {
                    font.setSummary("Small");
                    font.setValue("0");
                } else if (value.equalsIgnoreCase("1")) {
                    font.setSummary("Medium");
                    font.setValue("1");
                } else if (value.equalsIgnoreCase("2")) {
                    font.setSummary("Large");
                    font.setValue("2");
                } else if (value.equalsIgnoreCase("3")) {
                    font.setSummary("Extra Large");
                    font.setValue("3");
                } else {
                    font.setSummary("Change Text Size");
                    font.setValue("1");
                }
                // setValue in each branch has already stored the value. Returning false keeps the
                // framework from storing newValue, which would undo the fallback to "1".
                return false;
            }
        });

        style.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                String value = (String) newValue;
                // Codes "0" to "3" each get a font name as their summary; any other code gets
                // "Change Font Style".
                if (value.equals("0")) {
                    style.setSummary("Roboto");
                } else if (value.equals("1")) {
                    style.setSummary("Cavier Dreams");

                } else if (value.equals("2")) {
                    style.setSummary("Walkaway");

                } else if (value.equals("3")) {
                    style.setSummary("Droid Serif");
                } else {
                    style.setSummary("Change Font Style");
                    style.setValue("1");
                }
                // Stores the chosen code here, because the listener returns false and the
                // framework will not store it.
                style.setValue(value);
                return false;
            }
        });

        Preference contact = findPreference("contact");
        contact.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // ACTION_SENDTO with a mailto: URI limits the chooser to apps that handle email
                // addresses.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:feedback@songbook.example"));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");

                try {
                    // The chooser lets the user pick among several email apps each time.
                    startActivity(Intent.createChooser(emailIntent, "Choose Your Email Client"));

                } catch (ActivityNotFoundException e) {

                    // Reached when no installed app can handle the mailto intent.
                    Toast.makeText(AppPreferences.this, "Couldn't Find an Email client and Account",
                            Toast.LENGTH_LONG).show();
                }

                return false;
            }
        });

        Preference preference = findPreference("default");
        preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AppPreferences.this);
                builder.setTitle("Confirm");
                builder.setMessage("Do you want to Restore Your Default Songs?");

                // All the reset work happens in this handler, so nothing changes until the user
                // confirms with YES.
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        File dFile;
                        InputStream mInput = null;
                        OutputStream mOutput = null;

                        // Resets night mode, text size and name to their starting values; the font
                        // style entry is left as it is.
                        mode.setChecked(false);
                        font.setValue("1");
                        name.setText("");
                        name.setSummary("Name of User");

                        File path = new File(DB_PATH);
                        // mkdirs creates the whole path, parent folders included, when the
                        // directory is missing.
                        if (!path.isDirectory()) {
                            path.mkdirs();
                        }

                        dFile = new File(path.getAbsolutePath()
                                + File.separator + "test.db");
                        // Deleting the old file first lets the next check find no file, so the
                        // copy runs. If the delete fails, the copy is skipped.
                        if (dFile.exists()) {
                            dFile.delete();
                        }
                        if (!dFile.exists()) {
                            try {
                                mInput = getAssets().open("test.db");

                                mOutput = new FileOutputStream(dFile.getAbsolutePath());

                                // Copies in 1 KB chunks, and read returns -1 at the end of the
                                // stream, which ends the loop. For example, a 2,500-byte asset is
                                // read as 1024, 1024 and 452 bytes.
                                byte[] mBuffer = new byte[1024];
                                int mLength;

                                while ((mLength = mInput.read(mBuffer)) > 0) {
                                    mOutput.write(mBuffer, 0, mLength);

                                }
                                // The success toast only appears if every read and write finished
                                // without an IOException.
                                Toast.makeText(getApplicationContext(), "221 Songs Restored Successfully!", Toast.LENGTH_SHORT).show();

                            } catch (IOException e) {
                                // A failed copy is only logged; no message is shown, and the file
                                // may be left partly written.
                                e.printStackTrace();
                            } finally {
                                //Close the streams; one that could not be opened is still null
                                try {
                                    if (mInput != null) {
                                        mInput.close();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    if (mOutput != null) {
                                        mOutput.close();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });

                // NO only closes the dialog and changes nothing.
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                AlertDialog alert = builder.create();
                alert.show();
                return false;
            }
        });

    }
}
