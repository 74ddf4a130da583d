/*
 * Drives the right half of the on-screen keyboard: digits 6 to 0 and the remaining thirteen
 * letters. Case switching works as on the left half. The labels change, the scan codes stay the
 * same, and only the need-shift flag marks upper case.
 */
package app.controller;

import android.content.Context;
import android.view.View;

import com.calnelor.zennorio.widget.KeyBoardTextView;

// Right keyboard layout controller.
public class KeyboardRightLayout {

    /**
     * The key views are public and must be assigned by the caller before any method runs. spareKey
     * is never touched by any method here.
     */
    public View rootView;
    public Context context;

    public KeyBoardTextView key6, key7, key8, key9, key0;
    public KeyBoardTextView keyY, keyU, keyI, keyO, keyP;
    public KeyBoardTextView spareKey, keyG, keyH, keyJ, keyK;
    public KeyBoardTextView keyL, keyB, keyN, keyM;

    public KeyboardRightLayout(Context context) {
        this.context = context;
    }

    /**
     * Only the five digit keys are updated. The letter keys keep their current labels, codes and
     * shift flags.
     */
    public void showDigits() {
        key6.setText("6");
        key7.setText("7");
        key8.setText("8");
        key9.setText("9");
        key0.setText("0");

        key6.setScanCode(0x23);
        key7.setScanCode(0x24);
        key8.setScanCode(0x25);
        key9.setScanCode(0x26);
        key0.setScanCode(0x27);

        key6.setNeedShift(false);
        key7.setNeedShift(false);
        key8.setNeedShift(false);
        key9.setNeedShift(false);
        key0.setNeedShift(false);
    }

    public void showLowerCase() {
        keyY.setText("y");
        keyU.setText("u");
        keyI.setText("i");
        keyO.setText("o");
        keyP.setText("p");
        keyG.setText("g");
        keyH.setText("h");
        keyJ.setText("j");
        keyK.setText("k");
        keyL.setText("l");
        keyB.setText("b");
        keyN.setText("n");
        keyM.setText("m");

        // The same scan codes are used in both cases, so applyScanCodes is shared by both case
        // methods.
        applyScanCodes();
        setShift(false);
    }

    public void showUpperCase() {
        keyY.setText("Y");
        keyU.setText("U");
        keyI.setText("I");
        keyO.setText("O");
        keyP.setText("P");
        keyG.setText("G");
        keyH.setText("H");
        keyJ.setText("J");
        keyK.setText("K");
        keyL.setText("L");
        keyB.setText("B");
        keyN.setText("N");
        keyM.setText("M");

        applyScanCodes();
        // Setting shift on the unchanged codes is what turns these presses into capital letters.
        setShift(true);
    }

    /**
     * Covers exactly the thirteen letter keys that setShift covers. A letter added to one method
     * must also be added to the other.
     */
    public final void applyScanCodes() {
        keyY.setScanCode(0x1c);
        keyU.setScanCode(0x18);
        keyI.setScanCode(0x0c);
        keyO.setScanCode(0x12);
        keyP.setScanCode(0x13);
        keyG.setScanCode(0x0a);
        keyH.setScanCode(0x0b);
        keyJ.setScanCode(0x0d);
        keyK.setScanCode(0x0e);
        keyL.setScanCode(0x0f);
        keyB.setScanCode(0x05);
        keyN.setScanCode(0x11);
        keyM.setScanCode(0x10);
    }

    public final void setShift(boolean need) {
        keyY.setNeedShift(need);
        keyU.setNeedShift(need);
        keyI.setNeedShift(need);
        keyO.setNeedShift(need);
        keyP.setNeedShift(need);
        keyG.setNeedShift(need);
        keyH.setNeedShift(need);
        keyJ.setNeedShift(need);
        keyK.setNeedShift(need);
        keyL.setNeedShift(need);
        keyB.setNeedShift(need);
        keyN.setNeedShift(need);
        keyM.setNeedShift(need);
    }
}
