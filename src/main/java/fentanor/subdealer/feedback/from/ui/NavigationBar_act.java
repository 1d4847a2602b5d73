package fentanor.subdealer.feedback.from.ui;

import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/** Base of the inner screens: a title on the action bar and a back arrow that goes back. */
public class NavigationBar_act extends AppCompatActivity {

    /**
     * Call after setContentView. With no action bar present, neither the title nor the back arrow
     * is set, and nothing fails.
     */
    public void createNew(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow shown by createNew acts as the back key, so a subclass's onBackPressed,
        // with its exit animation, runs for both.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
