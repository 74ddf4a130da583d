/*
 * Checks the generated binding for the mine tab. It inflates the layout, sets the binding's
 * variables and runs the pending bindings, then reads views by id rather than through binding
 * fields, so a wrong mapping would show up. Clicks are collected in a list so both which views
 * fired and their order can be compared.
 */
package com.calnelor.zennorio.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.calnelor.zennorio.R;
import com.calnelor.zennorio.http.bean.UserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentMineBindingTest {

    /** The mine tab's binding: the user's name and code, no mini game, one listener on every entry. */
    @Test
    public void bindsTheUserTheMiniGameAndTheClicks() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        FragmentMineBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.fragment_mine, parent, false);
        assertTrue(binding instanceof FragmentMineBindingImpl);
        View root = binding.getRoot();
        UserInfoBean user = new UserInfoBean();
        user.nickName = "Rio";
        // The id line shows this code after a fixed "ID：" prefix with a full-width colon.
        user.userCode = "u1001";
        List<Integer> clicked = new ArrayList<>();
        binding.setUserInfo(user);
        // With a null mini game the icon ends up GONE.
        binding.setMiniGame(null);
        // Records each clicked view's id in click order.
        binding.setClickListener(v -> clicked.add(v.getId()));
        binding.executePendingBindings();

        assertEquals("Rio", ((TextView) root.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("ID：u1001", ((TextView) root.findViewById(R.id.tv_user_id)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.iv_mini_game).getVisibility());
        // The count-down view reached through the binding field is the same object found by id.
        assertSame(binding.countDownView, root.findViewById(R.id.cdv_timer));
        root.findViewById(R.id.tv_switch2).performClick();
        root.findViewById(R.id.mv_bag).performClick();
        assertEquals(List.of(R.id.tv_switch2, R.id.mv_bag), clicked);
    }
}
