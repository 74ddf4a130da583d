/*
 * Click handler for the hot-recommend row. It opens MiniGameFragment in a
 * FragmentContainerActivity and passes the mini game stored under key "2" in the shared
 * MiniGameMapUtils map.
 */
package app.find.callback;

import android.os.Bundle;
import android.view.View;

import com.calnelor.zennorio.FragmentContainerActivity;
import com.calnelor.zennorio.http.model.MiniGameModel;
import com.calnelor.zennorio.main.find.TopicAllAdapter;
import com.calnelor.zennorio.minigame.MiniGameFragment;
import com.calnelor.zennorio.minigame.MiniGameMapUtils;

public class HotRecommendClickListener implements View.OnClickListener {

    public final TopicAllAdapter.HotRecommendHolder holder;

   public HotRecommendClickListener(TopicAllAdapter.HotRecommendHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // Writes the shared static field before the lookup, so other code reading CURRENT_ADV_TYPE
        // sees "2", the same key used for the map below.
        MiniGameMapUtils.CURRENT_ADV_TYPE = "2";
        // If the map has no entry for "2", null is put in the bundle and the fragment is still
        // started.
        MiniGameModel.MiniGameBean miniGame = MiniGameMapUtils.INSTANCE.getMiniGameMap().get("2");
        Bundle bundle = new Bundle();
        bundle.putSerializable("mini_game", miniGame);
        FragmentContainerActivity.start(holder.itemView.getContext(), MiniGameFragment.class.getName(), bundle);

    }
}
