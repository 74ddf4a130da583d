/*
 * Drives the left half of an on-screen keyboard: digit keys 1 to 5, thirteen letter keys, an enter
 * key and a mode icon. Each show method first rewrites the key labels, then reassigns scan codes,
 * then sets the shift flags. Upper and lower case send the same scan codes and differ only in the
 * need-shift flag, so case reaches the receiver through shift.
 */
package app.controller;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.calnelor.zennorio.widget.KeyBoardTextView;
import com.calnelor.cloudpc.R;

/**
 * 主键盘布局控制器
 */
public class KeyboardLayout {

    public final Context context;

    /**
     * These views are public and filled in by the caller. Every method here dereferences them
     * without null checks.
     */
    public View rootView;
    public ImageView iconView;
    public KeyBoardTextView altIconView;

    // 数字键、字母键与换行键
    public KeyBoardTextView key1, key2, key3, key4, key5;
    /**
     * setShift and setScanCodes cover only these thirteen letter keys. The digit keys are
     * configured separately in showDigits.
     */
    public KeyBoardTextView keyQ, keyW, keyE, keyR, keyT;
    public KeyBoardTextView enterKey, keyA, keyS, keyD, keyF;
    public KeyBoardTextView keyZ, keyX, keyC, keyV;

    public KeyboardLayout(Context context) {
        this.context = context;
    }

    /**
     * 设置是否需要 shift
     */
    public final void setShift(boolean need) {
        // Only the letter keys change here. The digit keys and the enter key keep whatever flag
        // they had.
        keyQ.setNeedShift(need);
        keyW.setNeedShift(need);
        keyE.setNeedShift(need);
        keyR.setNeedShift(need);
        keyT.setNeedShift(need);
        keyA.setNeedShift(need);
        keyS.setNeedShift(need);
        keyD.setNeedShift(need);
        keyF.setNeedShift(need);
        keyZ.setNeedShift(need);
        keyX.setNeedShift(need);
        keyC.setNeedShift(need);
        keyV.setNeedShift(need);
    }

    /**
     * 设置按键扫描码
     */
    public final void setScanCodes(boolean isSmallKeyboard) {
        // These codes are the same for both cases, so they are reapplied on every case switch.
        keyQ.setScanCode(0x14);
        keyW.setScanCode(0x1a);
        keyE.setScanCode(0x08);
        keyR.setScanCode(0x15);
        keyT.setScanCode(0x17);
        keyA.setScanCode(0x4);
        keyS.setScanCode(0x16);
        keyD.setScanCode(0x07);
        keyF.setScanCode(0x09);
        keyZ.setScanCode(0x1d);
        keyX.setScanCode(0x1b);
        keyC.setScanCode(0x06);
        keyV.setScanCode(0x19);

        // 回车键
        enterKey.setText("换行");
        enterKey.setNeedShift(false);
        enterKey.setScanCode(0x58);

        // 显示图标或文字按键
        if (isSmallKeyboard) {
            iconView.setVisibility(View.VISIBLE);
            altIconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.GONE);
            altIconView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示小写字母键盘
     */
    public void showLowerCase(boolean isSmallKeyboard) {
        // 更新行显示
        keyQ.setText("q");
        keyW.setText("w");
        keyE.setText("e");
        keyR.setText("r");
        keyT.setText("t");
        keyA.setText("a");
        keyS.setText("s");
        keyD.setText("d");
        keyF.setText("f");
        keyZ.setText("z");
        keyX.setText("x");
        keyC.setText("c");
        keyV.setText("v");
        // Scan codes are set before the shift flag, so when the call returns each letter key has
        // its lowercase label, its code and no shift.
        setScanCodes(isSmallKeyboard);
        setShift(false);
        // This image change shows only when iconView is visible, which setScanCodes allows just
        // for the small keyboard.
        iconView.setImageResource(R.mipmap.icon_keyboard_small);
    }

    /**
     * 显示大写字母键盘
     */
    public void showUpperCase(boolean isSmallKeyboard) {
        keyQ.setText("Q");
        keyW.setText("W");
        keyE.setText("E");
        keyR.setText("R");
        keyT.setText("T");
        keyA.setText("A");
        keyS.setText("S");
        keyD.setText("D");
        keyF.setText("F");
        keyZ.setText("Z");
        keyX.setText("X");
        keyC.setText("C");
        keyV.setText("V");
        setScanCodes(isSmallKeyboard);
        // With shift set, a press sends the same code as in lower case but marked as needing
        // shift. That is how the capital letter is produced.
        setShift(true);
        iconView.setImageResource(R.mipmap.icon_keyboard_upper);
    }

    /**
     * Sets up the 1 to 5 keys. It does not touch the letter keys.
     */
    public void showDigits() {
        key1.setText("1");
        key2.setText("2");
        key3.setText("3");
        key4.setText("4");
        key5.setText("5");
        // 更新扫描码
        key1.setScanCode(0x1E);
        key2.setScanCode(0x1F);
        key3.setScanCode(0x20);
        key4.setScanCode(0x21);
        key5.setScanCode(0x22);
        // 取消 shift
        key1.setNeedShift(false);
        key2.setNeedShift(false);
        key3.setNeedShift(false);
        key4.setNeedShift(false);
        key5.setNeedShift(false);

        // Unlike the letter modes, this makes iconView visible regardless of keyboard size, and it
        // does not hide altIconView.
        iconView.setVisibility(View.VISIBLE);
    }
}
