/*
 * Base activity with one helper for the action bar.
 */
package uyg.kuranikerimdinlefree.com.activty;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    /** Titles the action bar and shows its home button. */
    public void setActionBarTitle(String title) {
        // Needs a theme or toolbar that supplies an action bar; without one, getSupportActionBar
        // returns null.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(title);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }
}
