/*
 * Checks FragmentContainerActivity's two halves. start turns a fragment class name and an argument
 * bundle into an intent flagged for a new task. The activity built from that intent places that
 * fragment, with those arguments, in its container. ArgsFragment proves the arguments arrived by
 * printing one of them.
 */
package com.calnelor.zennorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FragmentContainerActivityTest {

    /** A page as the callers pass them: it reads its arguments and draws them. */
    public static class ArgsFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(inflater.getContext());
            // requireArguments throws if no bundle was set, so the text also shows that the
            // arguments reached the fragment.
            text.setText("special " + requireArguments().getInt("special_id"));
            return text;
        }
    }

    @Test
    public void showsTheNamedFragmentWithItsArguments() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle args = new Bundle();
        args.putInt("special_id", 7);
        FragmentContainerActivity.start(app, ArgsFragment.class.getName(), args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The caller is the Application, not an activity, and Android requires
        // FLAG_ACTIVITY_NEW_TASK for a start from a non-activity context.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // setup runs create, start and resume, so the fragment's view exists before it is read.
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
        assertTrue(shown instanceof ArgsFragment);
        assertEquals("special 7", ((TextView) shown.getView()).getText().toString());
    }
}
