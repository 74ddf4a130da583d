package app.minigame;

import com.calnelor.zennorio.minigame.MiniGameFragment;

import e.d.b.a.d_2;

/**
 * Handler that accepts data and discards it; the fragment argument is not kept.
 */
public class MiniGameLogHandler implements d_2 {
    public MiniGameLogHandler(MiniGameFragment miniGameFragment) {
    }

    @Override
    public void a(String data) {
    }
}
