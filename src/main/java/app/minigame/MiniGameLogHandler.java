/*
 * JS bridge callback that accepts a mini-game fragment and ignores whatever data the page sends
 * back.
 */
package app.minigame;

import com.calnelor.zennorio.minigame.MiniGameFragment;

import com.github.lzyzsd.jsbridge.CallBackFunction;

public class MiniGameLogHandler implements CallBackFunction {
    public MiniGameLogHandler(MiniGameFragment miniGameFragment) {
    }

    @Override
    public void onCallBack(String data) {
    }
}
