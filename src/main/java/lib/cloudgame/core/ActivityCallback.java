/*
 * One-method callback that receives the request code, the result code and the Intent of a finished
 * activity result. The Intent may be null.
 */
package lib.cloudgame.core;

import android.content.Intent;

/** Receives the activity results that BaseActivity forwards to its resultListener. */
public interface ActivityCallback {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
