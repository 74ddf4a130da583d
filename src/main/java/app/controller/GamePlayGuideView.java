/*
 * Inflates the game play guide layout, binds it with data binding and passes itself to the binding
 * as its guide, keeping the context and parent for later use.
 */
package app.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.calnelor.zennorio.databinding.LayoutGamePlayGuideBinding;
import com.calnelor.cloudpc.R;

/**
 * 游戏指引View控制器
 */
public class GamePlayGuideView {
    public final LayoutGamePlayGuideBinding binding;
    public Context context;
    public ViewGroup parent;

    public GamePlayGuideView(Context context, ViewGroup parent) {
        // With attachToRoot false the inflater uses parent only for layout params, so the caller
        // must add binding's root to a container itself.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_game_play_guide, parent, false);
        binding = DataBindingUtil.bind(v);
        this.context = context;
        this.parent = parent;

        // binding can be null here, so setGuide is guarded.
        if (binding != null) {
            binding.setGuide(this);
        }
    }

}
