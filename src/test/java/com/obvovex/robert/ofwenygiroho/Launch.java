package com.obvovex.robert.ofwenygiroho;

import android.widget.Button;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric, its host here: starts the launcher activity as Android would
 * and prints what its screen shows. Run it with mvn test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        // Runs the activity through create, start and resume, as a launch would.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.listview);
        System.out.println(activity.getTitle());
        // Only rows that have been laid out are children of the list.
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println(((Button) list.getChildAt(i)).getText());
        }
    }
}
