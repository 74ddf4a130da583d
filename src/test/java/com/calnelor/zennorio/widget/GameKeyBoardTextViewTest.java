/*
 * Builds a single GameKeyBoardTextView in lock-click mode with scan code 26 and records each down
 * and up event that its controller listener reports. The first tap sends 26 down and switches to
 * the pressed background, and while the key is held more events follow on the main looper. The
 * second tap sends a single 26 up and restores the normal background.
 */
package com.calnelor.zennorio.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.calnelor.zennorio.R;
import com.calnelor.zennorio.http.model.KeyBoardModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The lock-mode rule of an on-screen key: a tap holds the key down (repeated) until the next tap. */
@RunWith(RobolectricTestRunner.class)
public class GameKeyBoardTextViewTest {

    @Test
    public void aLockKeyIsHeldFromTheFirstTapUntilTheSecond() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> sent = new ArrayList<>();
        GameKeyBoardTextView key = new GameKeyBoardTextView(activity);
        KeyBoardModel.KeyBoardTextBean bean = new KeyBoardModel.KeyBoardTextBean();
        bean.typePress = KeyBoardModel.KeyBoardBaseBean.LOCK_CLICK_TYPE;
        key.setKeyBoard(bean);
        key.setScanCodeArray(Collections.singletonList(26));
        key.setControllerListener((down, code) -> sent.add(code + (down ? " down" : " up")));
        // The two background resources are set directly, so the test can tell pressed from normal
        // by the drawable's resource id.
        key.pressedBackgroundRes = R.mipmap.select_keyboard_handle_base_background;
        key.normalBackgroundRes = R.mipmap.normal_keyboard_handle_base_background;

        key.performClick();
        assertEquals("[26 down]", sent.toString());
        assertEquals(R.mipmap.select_keyboard_handle_base_background, shadowOf(key.getBackground()).getCreatedFromResId());
        // In 1250 ms the held key grows sent from 1 to 4 entries, so three more events arrive
        // while the key is locked down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1250));
        assertEquals(4, sent.size());

        key.performClick();
        // Two more seconds after the second tap add only the up: 4 + 1 = 5 entries, which shows
        // the repeats stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("26 up", sent.get(sent.size() - 1));
        assertEquals(5, sent.size());
        assertEquals(R.mipmap.normal_keyboard_handle_base_background, shadowOf(key.getBackground()).getCreatedFromResId());
    }
}
