/*
 * Inflates several data-binding layouts and checks what the generated bindings do. DataBindingUtil
 * returns the Impl class for each layout, included layouts and views with ids map to binding
 * fields, and bound variables reach their views once pending bindings run. A detached FrameLayout
 * serves as the parent for every inflation.
 */
package com.calnelor.zennorio.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.calnelor.zennorio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingImplTest {

    /**
     * The parent only supplies layout params; each inflation passes attachToRoot false, so the
     * views are never added to it.
     */
    private final FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

    @Test
    public void bindFindsTheImplByTheRootTagAndSetsTheText() {
        // bind works on a view that is already inflated and finds the binding class through the
        // tag on its root.
        ItemFeedbackListTypeBinding binding = DataBindingUtil.bind(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_feedback_list_type, parent, false));
        assertTrue(binding instanceof ItemFeedbackListTypeBindingImpl);
        binding.setText("卡顿");
        // Setters only mark the binding dirty; executePendingBindings applies them now instead of
        // on the next frame.
        binding.executePendingBindings();
        assertEquals("卡顿", binding.textView.getText().toString());
    }

    @Test
    public void includedHeaderAndIdViewsAreMapped() {
        ActivityOpenVipBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.activity_open_vip, parent, false);
        binding.executePendingBindings();
        assertTrue(binding.header instanceof LayoutHeaderBindingImpl);
        // The included header's title field and the view found by id_page_text are the same
        // object, so the include is bound to the real view.
        assertSame(binding.header.title, binding.getRoot().findViewById(R.id.id_page_text));
        assertSame(binding.privilegeList, binding.getRoot().findViewById(R.id.id_privilege_list));

        LayoutGamePlayGuideBinding guide = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.layout_game_play_guide, parent, false);
        // Views in the guide layout are mapped to fields named differently from their ids:
        // rl_setting becomes settingLayout, and so on.
        assertSame(guide.settingLayout, guide.getRoot().findViewById(R.id.rl_setting));
        assertSame(guide.switchLayout, guide.getRoot().findViewById(R.id.fl_switch));
        assertSame(guide.keyboardLayout, guide.getRoot().findViewById(R.id.id_keyboard_layout));
    }

    @Test
    public void taggedViewsTakeTheBoundMessageAndPercent() {
        LayoutGameLoadingStatusBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.layout_game_loading_status, parent, false);
        binding.setMessage("正在加载存档");
        binding.setPercent(42);
        binding.executePendingBindings();
        assertEquals("正在加载存档", binding.messageView.getText().toString());
        // The int 42 is shown as "42%", so the layout expression adds the percent sign.
        assertEquals("42%", binding.percentView.getText().toString());
    }
}
