/*
 * Opens any fragment by class name inside a bare activity. start() packs the class name and an
 * optional arguments Bundle into the Intent under the two extra keys. onCreate() reads them back,
 * builds the fragment through the fragment manager's factory and places it in the layout's
 * container.
 */
package com.calnelor.zennorio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.calnelor.core.base.BaseActivity;

/**
 * Shows one fragment, named by its class, full screen; the fragments draw their own title bars.
 */
public class FragmentContainerActivity extends BaseActivity {

    public static final String FRAGMENT_NAME = "fragment_name";
    public static final String FRAGMENT_ARGS = "fragment_args";

    /**
     * args (may be null) become the fragment's arguments. A context that is not an activity starts
     * the page in a new task.
     */
    public static void start(Context context, String fragmentClassName, Bundle args) {
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        intent.putExtra(FRAGMENT_NAME, fragmentClassName);
        intent.putExtra(FRAGMENT_ARGS, args);
        // Starting an activity from a non-activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // After a re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            String name = getIntent().getStringExtra(FRAGMENT_NAME);
            // The factory loads the class by name with the app's class loader, so a name that is
            // missing or is not a Fragment subclass makes instantiate throw.
            Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), name);
            // A null args Bundle leaves the fragment with no arguments.
            fragment.setArguments(getIntent().getBundleExtra(FRAGMENT_ARGS));
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, fragment).commit();
        }
    }
}
