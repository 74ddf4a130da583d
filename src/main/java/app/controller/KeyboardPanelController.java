/*
 * Drives an on-screen keyboard made of three rows (function, number and symbol) plus a toggle
 * button, and keeps the state that decides what the keys show. collapsePanels and expandPanels
 * hide or show all three rows, then move and reskin the toggle. onClick, registered as the click
 * listener, handles the symbol/letter switch, the language switch and the caps switch. Three flags
 * are shared by these branches: charEnabled picks the letter or symbol layout, panelExpanded picks
 * the language label, and capsOn picks the case. The row fields must be assigned before any method
 * runs, since the constructor leaves them null.
 */
package app.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calnelor.cloudpc.R;

import app.util.DisplayUtils;

/**
 * 虚拟键盘面板控制器
 * 统一管理功能行、数字行和符号行的显示、切换和事件处理逻辑。
 */
public class KeyboardPanelController implements View.OnClickListener {

    /**
     * Used for dp-to-pixel conversion; in onClick, if it implements TriggerListener, it also
     * receives the key press and release events of the language switch.
     */
    public final Context context;
    /**
     * Not set by the constructor: the caller assigns all three rows after construction, and every
     * method dereferences them without a null check.
     */
    public InputModeLabel functionRow;
    public KeyboardLayout numberRow;
    public KeyboardRightLayout symbolRow;

    public final FrameLayout container;
    public final TextView toggleView;

    /**
     * True while the letter keys are in upper case; cleared by every language switch.
     */
    public boolean capsOn = false;
    /**
     * True while the rows show letters and digits, false while they show the symbol layout; in
     * symbol mode the language switch is ignored.
     */
    public boolean charEnabled = true;
    /**
     * Only the language switch in onClick toggles this: true shows English mode in the function
     * row, false shows Chinese mode. It is also passed to the number row's case methods.
     * collapsePanels and expandPanels never change it.
     */
    public boolean panelExpanded = true;

    public KeyboardPanelController(Context context, FrameLayout container, TextView toggleView) {
        this.context = context;
        this.container = container;
        this.toggleView = toggleView;
    }


    /**
     * 收起键盘面板，并更新切换按钮样式
     */
    public void collapsePanels() {
        functionRow.rootView.setVisibility(View.GONE);
        numberRow.rootView.setVisibility(View.GONE);
        symbolRow.rootView.setVisibility(View.GONE);

        // The cast needs the toggle's layout params to be margin params, as supplied by its
        // parent, or it throws ClassCastException. A 12dp bottom margin drops the toggle down once
        // the rows are hidden.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toggleView.getLayoutParams();
        params.bottomMargin = DisplayUtils.dpToPx(context, 12f);
        toggleView.setLayoutParams(params);

        toggleView.setBackgroundResource(R.mipmap.up_icon_keyboard);
    }

    /**
     * 展开键盘面板，并更新切换按钮样式
     */
    public void expandPanels() {
        functionRow.rootView.setVisibility(View.VISIBLE);
        numberRow.rootView.setVisibility(View.VISIBLE);
        symbolRow.rootView.setVisibility(View.VISIBLE);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toggleView.getLayoutParams();
        // 183dp lifts the toggle above the shown rows; this value and the 12dp in collapsePanels
        // fix where the toggle sits in each state.
        params.bottomMargin = DisplayUtils.dpToPx(context, 183f);
        toggleView.setLayoutParams(params);

        toggleView.setBackgroundResource(R.mipmap.down_icon_keyboard);
    }

    @Override
    public void onClick(View v) {
        // Only three view ids are handled; clicks from any other view do nothing.
        int id = v.getId();

        // 符号键盘与字母键盘切换
        if (id == R.id.id_keyboard_character) {
            // Switches from letters to symbols: the function row shows the labels for going back
            // to letters, and each key is rewritten with a label, a shift flag and a scan code.
            if (charEnabled) {
                charEnabled = false;
                functionRow.titleView.setText("abc");
                functionRow.modeView.setText("En");
                functionRow.modeView.setTextColor(functionRow.context.getResources().getColor(com.example.core.R.color.c_2BABE7));

                // Two keys can share a scan code and differ only in the shift flag, e.g. "`" is 53
                // without shift and "~" is 53 with shift, so the flag is what tells such a pair
                // apart.
                numberRow.key1.setText(".");
                numberRow.key1.setNeedShift(false);
                numberRow.key1.setScanCode(55);
                numberRow.key2.setText("@");
                numberRow.key2.setNeedShift(true);
                numberRow.key2.setScanCode(31);
                numberRow.key3.setText("`");
                numberRow.key3.setNeedShift(false);
                numberRow.key3.setScanCode(53);
                numberRow.key4.setText("~");
                numberRow.key4.setNeedShift(true);
                numberRow.key4.setScanCode(53);
                numberRow.key5.setText("!");
                numberRow.key5.setNeedShift(true);
                numberRow.key5.setScanCode(30);

                numberRow.keyQ.setText("$");
                numberRow.keyQ.setNeedShift(true);
                numberRow.keyQ.setScanCode(33);
                numberRow.keyW.setText("%");
                numberRow.keyW.setNeedShift(true);
                numberRow.keyW.setScanCode(34);
                numberRow.keyE.setText("^");
                numberRow.keyE.setNeedShift(true);
                numberRow.keyE.setScanCode(35);
                numberRow.keyR.setText("&");
                numberRow.keyR.setNeedShift(true);
                numberRow.keyR.setScanCode(36);
                numberRow.keyT.setText("*");
                numberRow.keyT.setNeedShift(true);
                numberRow.keyT.setScanCode(37);

                numberRow.enterKey.setText("(");
                numberRow.enterKey.setNeedShift(true);
                numberRow.enterKey.setScanCode(38);
                numberRow.keyA.setText(")");
                numberRow.keyA.setNeedShift(true);
                numberRow.keyA.setScanCode(39);

                numberRow.keyS.setText("_");
                numberRow.keyS.setNeedShift(true);
                numberRow.keyS.setScanCode(45);
                numberRow.keyD.setText("-");
                numberRow.keyD.setNeedShift(false);
                numberRow.keyD.setScanCode(45);
                numberRow.keyF.setText("+");
                numberRow.keyF.setNeedShift(true);
                numberRow.keyF.setScanCode(46);

                // This key gets an escaped text label and scan code 88 without shift.
                numberRow.keyZ.setText("\u6362\u884c");
                numberRow.keyZ.setNeedShift(false);
                numberRow.keyZ.setScanCode(88);

                // The number row's two icons are hidden, and keys X and C get an empty label, no
                // shift and scan code -1, so they carry no symbol in this layout.
                numberRow.iconView.setVisibility(View.GONE);
                numberRow.altIconView.setVisibility(View.GONE);
                numberRow.keyX.setText("");
                numberRow.keyX.setNeedShift(false);
                numberRow.keyX.setScanCode(-1);
                numberRow.keyC.setText("");
                numberRow.keyC.setNeedShift(false);
                numberRow.keyC.setScanCode(-1);
                numberRow.keyV.setText("{");
                numberRow.keyV.setNeedShift(true);
                numberRow.keyV.setScanCode(47);

                // The symbol row is rewritten the same way; N and M are left blank with scan code
                // -1.
                symbolRow.key6.setText("=");
                symbolRow.key6.setNeedShift(false);
                symbolRow.key6.setScanCode(46);
                symbolRow.key7.setText(";");
                symbolRow.key7.setNeedShift(false);
                symbolRow.key7.setScanCode(51);
                symbolRow.key8.setText("\\");
                symbolRow.key8.setNeedShift(false);
                symbolRow.key8.setScanCode(49);
                symbolRow.key9.setText("|");
                symbolRow.key9.setNeedShift(true);
                symbolRow.key9.setScanCode(49);
                symbolRow.key0.setText(":");
                symbolRow.key0.setNeedShift(true);
                symbolRow.key0.setScanCode(51);

                symbolRow.keyY.setText("\"");
                symbolRow.keyY.setNeedShift(true);
                symbolRow.keyY.setScanCode(52);
                symbolRow.keyU.setText("'");
                symbolRow.keyU.setNeedShift(false);
                symbolRow.keyU.setScanCode(52);
                symbolRow.keyI.setText("#");
                symbolRow.keyI.setNeedShift(true);
                symbolRow.keyI.setScanCode(32);
                symbolRow.keyO.setText(",");
                symbolRow.keyO.setNeedShift(false);
                symbolRow.keyO.setScanCode(54);
                symbolRow.keyP.setText("/");
                symbolRow.keyP.setNeedShift(false);
                symbolRow.keyP.setScanCode(56);

                symbolRow.keyG.setText("<");
                symbolRow.keyG.setNeedShift(true);
                symbolRow.keyG.setScanCode(54);
                symbolRow.keyH.setText(">");
                symbolRow.keyH.setNeedShift(true);
                symbolRow.keyH.setScanCode(55);
                symbolRow.keyJ.setText("?");
                symbolRow.keyJ.setNeedShift(true);
                symbolRow.keyJ.setScanCode(56);
                symbolRow.keyK.setText("[");
                symbolRow.keyK.setNeedShift(false);
                symbolRow.keyK.setScanCode(47);
                symbolRow.keyL.setText("]");
                symbolRow.keyL.setNeedShift(false);
                symbolRow.keyL.setScanCode(48);

                symbolRow.keyB.setText("}");
                symbolRow.keyB.setNeedShift(true);
                symbolRow.keyB.setScanCode(48);
                symbolRow.keyN.setText("");
                symbolRow.keyN.setNeedShift(false);
                symbolRow.keyN.setScanCode(-1);
                symbolRow.keyM.setText("");
                symbolRow.keyM.setNeedShift(false);
                symbolRow.keyM.setScanCode(-1);

            } else {
                // Switches back to letters: the function row label follows panelExpanded and both
                // rows reload their digits. The case is then reapplied from capsOn, because the
                // symbol layout had overwritten the letter keys.
                charEnabled = true;
                if (panelExpanded) {
                    functionRow.showEnglishMode();
                } else {
                    functionRow.showChineseMode();
                }
                numberRow.showDigits();
                symbolRow.showDigits();

                // 同步大小写状态UI
                if (capsOn) {
                    numberRow.showUpperCase(panelExpanded);
                    symbolRow.showUpperCase();
                } else {
                    numberRow.showLowerCase(panelExpanded);
                    symbolRow.showLowerCase();
                }
            }
        }
        // 语言切换
        else if (id == R.id.id_language_switch) {
            // While the symbol layout is active the click is ignored, so no flag changes and no
            // key events are sent.
            if (!charEnabled) {
                return;
            }

            // Flips panelExpanded and shows the matching mode, English to Chinese or back.
            if (panelExpanded) {
                panelExpanded = false;
                functionRow.showChineseMode();
            } else {
                panelExpanded = true;
                functionRow.showEnglishMode();
            }

            // 依次按下并释放键码 226、225
            if (context instanceof TriggerListener) {
                // When the context is not a TriggerListener, the mode label still flips but no key
                // events are sent.
                TriggerListener listener = (TriggerListener) context;

                // Both codes are pressed in this order and only then released, so the receiver
                // sees them held down together as a key combination.
                listener.onTriggerChanged(true, 226);
                listener.onTriggerChanged(true, 225);
                listener.onTriggerChanged(false, 226);
                listener.onTriggerChanged(false, 225);
            }

            // 重置大小写开关状态
            capsOn = false;
            // Caps is forced off after every language switch, so both rows return to lower case
            // whatever capsOn was before.
            numberRow.showLowerCase(panelExpanded);
            symbolRow.showLowerCase();
        }
        // 大小写切换按钮
        else if (id == R.id.id_switch_caps) {
            // Flips capsOn and redraws both rows in the new case; the number row also gets
            // panelExpanded.
            if (capsOn) {
                capsOn = false;
                numberRow.showLowerCase(panelExpanded);
                symbolRow.showLowerCase();
            } else {
                capsOn = true;
                numberRow.showUpperCase(panelExpanded);
                symbolRow.showUpperCase();
            }
        }
    }


}
