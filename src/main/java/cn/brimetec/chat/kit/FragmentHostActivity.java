/*
 * Hosts any kit fragment in a bare activity. intent() packs the fragment's class name, its
 * argument bundle and a title as extras, and onCreate rebuilds the fragment by that name through
 * the fragment factory and places it in the content view. The up arrow finishes the activity.
 */
package cn.brimetec.chat.kit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/** Shows one kit fragment, named by class in the intent, full screen under an action bar. */
public class FragmentHostActivity extends AppCompatActivity {
    private static final String EXTRA_FRAGMENT = "fragment";
    private static final String EXTRA_ARGS = "args";
    private static final String EXTRA_TITLE = "title";

    /**
     * The class is stored only by name, so the fragment needs a no-argument constructor the
     * fragment factory can call.
     */
    public static Intent intent(Context context, Class<? extends Fragment> fragment, Bundle args, String title) {
        return new Intent(context, FragmentHostActivity.class)
                .putExtra(EXTRA_FRAGMENT, fragment.getName())
                .putExtra(EXTRA_ARGS, args)
                .putExtra(EXTRA_TITLE, title);
    }

    public static void start(Context context, Class<? extends Fragment> fragment, Bundle args, String title) {
        context.startActivity(intent(context, fragment, args, title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate to take effect for this activity.
        setTheme(R.style.Theme_MaterialComponents_Light_DarkActionBar);
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra(EXTRA_FRAGMENT);
        // Without a fragment name there is nothing to show, so the activity closes at once.
        if (name == null) {
            finish();
            return;
        }
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // After recreation the fragment manager restores the fragment itself; adding another here
        // would stack a duplicate on top.
        if (savedInstanceState == null) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), name);
            fragment.setArguments(getIntent().getBundleExtra(EXTRA_ARGS));
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
