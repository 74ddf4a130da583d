/*
 * Pads a chronometer's elapsed-time text to a fixed hours field by changing its format on every
 * tick, based on how long it has run.
 */
package app.game.start;

import android.os.SystemClock;
import android.widget.Chronometer;

import com.calnelor.zennorio.window.GameInfoDialog;

public class ChronometerFormatListener implements Chronometer.OnChronometerTickListener {
    public ChronometerFormatListener(GameInfoDialog dialog) {

    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        long time = SystemClock.elapsedRealtime() - chronometer.getBase();
        // Each threshold sits one second early because the tick listener runs after the text is
        // drawn. For example, at 3,599,000 ms the 0%s format is already set for the one-hour tick.
        if (time >= 10 * 60 * 60 * 1000 - 1000) {
            chronometer.setFormat("%s");
        } else if (time >= 60 * 60 * 1000 - 1000) {
            chronometer.setFormat("0%s");
        } else {
            chronometer.setFormat("00:%s");
        }
    }
}
