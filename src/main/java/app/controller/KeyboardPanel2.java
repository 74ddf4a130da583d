/*
 * Builds an on-screen PC keyboard panel and turns each key tap into a
 * KeyBoardModel.KeyBoardTextBean handed to a HandleInputListener. createView inflates the keyboard
 * layout and passes the key view IDs, two per call, to MessageBuilder.bindClickListeners with this
 * panel as the handler. onClick then maps the tapped view's ID to a display label and one numeric
 * scan code. Every bean gets the same fixed position, size and press type, plus a command list
 * holding just the label, and with a null listener a tap builds the bean and drops it.
 */
package app.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnelor.zennorio.http.model.KeyBoardModel;
import com.calnelor.cloudpc.R;

import app.util.MessageBuilder;

import java.util.ArrayList;

/**
 * One instance is the handler for the keys passed in createView, so onClick tells keys apart only
 * by view ID; a second view created from the same panel sends its taps to the same listener.
 */
public class KeyboardPanel2 implements View.OnClickListener {
    /**
     * Used only to get a LayoutInflater in createView; it is public and not final, so reassigning
     * it changes which context later inflations use.
     */
    public Context context;
    /**
     * Receives one bean per tap; null is allowed and makes onClick build the bean without
     * delivering it.
     */
    public HandleInputListener listener;

    /**
     * Both references are stored as given with no null check, so a null context fails only later,
     * in createView.
     */
    public KeyboardPanel2(Context context, HandleInputListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Returns a fresh keyboard view on each call; because attachToRoot is false, container only
     * supplies layout parameters and the caller must add the returned view to a parent itself.
     */
    public View createView(ViewGroup container) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_config_keyboard_view, container,
            false);
        // Each call passes two key IDs, each followed by this panel as its handler, so this ID
        // list and the cases in onClick must be kept in step: an ID added here without a matching
        // case yields a bean with an empty scan code list.
        MessageBuilder.bindClickListeners(view, R.id.id_esc, this, R.id.id_f1, this);
        MessageBuilder.bindClickListeners(view, R.id.id_f2, this, R.id.id_f3, this);
        MessageBuilder.bindClickListeners(view, R.id.id_f4, this, R.id.id_f5, this);
        MessageBuilder.bindClickListeners(view, R.id.id_f6, this, R.id.id_f7, this);
        MessageBuilder.bindClickListeners(view, R.id.id_f8, this, R.id.id_f9, this);
        MessageBuilder.bindClickListeners(view, R.id.id_f10, this, R.id.id_f11, this);
        MessageBuilder.bindClickListeners(view, R.id.id_f12, this, R.id.id_grave, this);
        MessageBuilder.bindClickListeners(view, R.id.id_num_1, this, R.id.id_num_2, this);
        MessageBuilder.bindClickListeners(view, R.id.id_num_3, this, R.id.id_num_4, this);
        MessageBuilder.bindClickListeners(view, R.id.id_num_5, this, R.id.id_num_6, this);
        MessageBuilder.bindClickListeners(view, R.id.id_num_7, this, R.id.id_num_8, this);
        MessageBuilder.bindClickListeners(view, R.id.id_num_9, this, R.id.id_num_0, this);
        MessageBuilder.bindClickListeners(view, R.id.id_minus, this, R.id.id_equals, this);
        MessageBuilder.bindClickListeners(view, R.id.id_backspace, this, R.id.id_tab, this);
        MessageBuilder.bindClickListeners(view, R.id.id_q, this, R.id.id_w, this);
        MessageBuilder.bindClickListeners(view, R.id.id_e, this, R.id.id_r, this);
        MessageBuilder.bindClickListeners(view, R.id.id_t, this, R.id.id_y, this);
        MessageBuilder.bindClickListeners(view, R.id.id_u, this, R.id.id_i, this);
        MessageBuilder.bindClickListeners(view, R.id.id_o, this, R.id.id_p, this);
        MessageBuilder.bindClickListeners(view, R.id.id_left_bracket, this, R.id.id_right_bracket, this);
        MessageBuilder.bindClickListeners(view, R.id.id_backslash, this, R.id.id_caps, this);
        MessageBuilder.bindClickListeners(view, R.id.id_a, this, R.id.id_s, this);
        MessageBuilder.bindClickListeners(view, R.id.id_d, this, R.id.id_f, this);
        MessageBuilder.bindClickListeners(view, R.id.id_g, this, R.id.id_h, this);
        MessageBuilder.bindClickListeners(view, R.id.id_j, this, R.id.id_k, this);
        MessageBuilder.bindClickListeners(view, R.id.id_l, this, R.id.id_semicolon, this);
        // Enter's ID comes from com.example.core.R rather than this app's R, and onClick matches
        // the same com.example.core.R.id.id_enter, so both places must keep using that class for
        // Enter to be recognised.
        MessageBuilder.bindClickListeners(view, R.id.id_apostrophe, this, com.example.core.R.id.id_enter, this);
        MessageBuilder.bindClickListeners(view, R.id.id_left_shift, this, R.id.id_z, this);
        MessageBuilder.bindClickListeners(view, R.id.id_x, this, R.id.id_c, this);
        MessageBuilder.bindClickListeners(view, R.id.id_v, this, R.id.id_b, this);
        MessageBuilder.bindClickListeners(view, R.id.id_n, this, R.id.id_m, this);
        MessageBuilder.bindClickListeners(view, R.id.id_comma, this, R.id.id_period, this);
        MessageBuilder.bindClickListeners(view, R.id.id_slash, this, R.id.id_right_shift, this);
        MessageBuilder.bindClickListeners(view, R.id.id_left_ctrl, this, R.id.id_left_alt, this);
        // Space is looked up as v_space, not with the id_ prefix the other keys use, and the case
        // in onClick uses the same name.
        MessageBuilder.bindClickListeners(view, R.id.v_space, this, R.id.id_right_alt, this);
        MessageBuilder.bindClickListeners(view, R.id.id_right_ctrl, this, R.id.id_insert, this);
        MessageBuilder.bindClickListeners(view, R.id.id_delete, this, R.id.id_num, this);
        MessageBuilder.bindClickListeners(view, R.id.id_divide, this, R.id.id_multiply, this);
        MessageBuilder.bindClickListeners(view, R.id.id_kp_minus, this, R.id.id_home, this);
        MessageBuilder.bindClickListeners(view, R.id.id_end, this, R.id.id_kp_num_7, this);
        MessageBuilder.bindClickListeners(view, R.id.id_kp_num_8, this, R.id.id_kp_num_9, this);
        MessageBuilder.bindClickListeners(view, R.id.id_pgup, this, R.id.id_pgdn, this);
        MessageBuilder.bindClickListeners(view, R.id.id_kp_num_4, this, R.id.id_kp_num_5, this);
        MessageBuilder.bindClickListeners(view, R.id.id_kp_num_6, this, R.id.id_plus, this);
        MessageBuilder.bindClickListeners(view, R.id.id_up, this, R.id.id_kp_num_1, this);
        MessageBuilder.bindClickListeners(view, R.id.id_kp_num_2, this, R.id.id_kp_num_3, this);
        MessageBuilder.bindClickListeners(view, R.id.id_left, this, R.id.id_down, this);
        MessageBuilder.bindClickListeners(view, R.id.id_right, this, R.id.id_kp_num_0, this);
        MessageBuilder.bindClickListeners(view, R.id.id_kp_period, this, R.id.id_kp_enter, this);
        return view;
    }

    /**
     * Runs for each tap: it fills a new bean with fixed geometry, looks up the label and scan code
     * by view ID, copies the label into the command list and passes the bean to the listener. For
     * example, tapping the A key yields text "A", scanCodeArray [4] and command ["A"].
     */
    @Override
    public void onClick(View view) {
        // A new bean per tap, so the listener can keep it without later taps changing it.
        KeyBoardModel.KeyBoardTextBean keyBoardTextBean = new KeyBoardModel.KeyBoardTextBean();
        // These geometry and press-type values are the same for every key, so beans differ only in
        // text, scan code and command; where the key sits in this panel is not recorded.
        keyBoardTextBean.typePress = 0;
        keyBoardTextBean.x = 35;
        keyBoardTextBean.y = 35;
        keyBoardTextBean.width = 58;
        keyBoardTextBean.height = 58;
        // Both lists start empty here, so a view ID with no matching case leaves scanCodeArray
        // empty rather than null.
        keyBoardTextBean.scanCodeArray = new ArrayList<>();
        keyBoardTextBean.command = new ArrayList<>();
        // Each key gets its label and its scan code
        switch (view.getId()) {
            // The switch has no default: an ID not listed keeps whatever text the bean starts with
            // and adds no scan code, and that text still goes into command.
            case R.id.id_backslash:
                keyBoardTextBean.text = "\\";
                keyBoardTextBean.scanCodeArray.add(49);
                break;
            case R.id.id_f2:
                keyBoardTextBean.text = "F2";
                keyBoardTextBean.scanCodeArray.add(59);
                break;
            // The four arrow keys use single CJK characters as labels rather than Latin names;
            // their codes run 79 for right, 80 left, 81 down and 82 up.
            case R.id.id_right:
                keyBoardTextBean.text = "右";
                keyBoardTextBean.scanCodeArray.add(79);
                break;
            // Letter keys run in alphabetical order from A at 4 to Z at 29, so a letter's code is
            // 4 plus its zero-based place in the alphabet; E is at place 4 and gets 4 + 4 = 8.
            case R.id.id_e:
                keyBoardTextBean.text = "E";
                keyBoardTextBean.scanCodeArray.add(8);
                break;
            case R.id.id_h:
                keyBoardTextBean.text = "H";
                keyBoardTextBean.scanCodeArray.add(11);
                break;
            // Space, 44, ends the run Enter 40, Esc 41, Backspace 42, Tab 43.
            case R.id.v_space:
                keyBoardTextBean.text = "Space";
                keyBoardTextBean.scanCodeArray.add(44);
                break;
            // Top-row digits run from 1 at 30 to 9 at 38, so digit d from 1 to 9 maps to 29 + d; 4
            // gives 33.
            case R.id.id_num_4:
                keyBoardTextBean.text = "4";
                keyBoardTextBean.scanCodeArray.add(33);
                break;
            // 0 comes after 9 in this run, at 39, rather than before 1, so it does not follow the
            // 29 + d rule.
            case R.id.id_num_0:
                keyBoardTextBean.text = "0";
                keyBoardTextBean.scanCodeArray.add(39);
                break;
            case R.id.id_v:
                keyBoardTextBean.text = "V";
                keyBoardTextBean.scanCodeArray.add(25);
                break;
            case R.id.id_n:
                keyBoardTextBean.text = "N";
                keyBoardTextBean.scanCodeArray.add(17);
                break;
            case R.id.id_k:
                keyBoardTextBean.text = "K";
                keyBoardTextBean.scanCodeArray.add(14);
                break;
            case R.id.id_j:
                keyBoardTextBean.text = "J";
                keyBoardTextBean.scanCodeArray.add(13);
                break;
            // Function keys run from F1 at 58 to F12 at 69, so Fn maps to 57 + n; F3 gives 60.
            case R.id.id_f3:
                keyBoardTextBean.text = "F3";
                keyBoardTextBean.scanCodeArray.add(60);
                break;
            // Home 74, PgUp 75, Del 76, End 77 and PgDn 78 sit in one run, with Ins just before at
            // 73.
            case R.id.id_home:
                keyBoardTextBean.text = "Home";
                keyBoardTextBean.scanCodeArray.add(74);
                break;
            // Keypad digits use their own run, 1 at 89 to 9 at 97 and 0 at 98, so keypad 3 is 88 +
            // 3 = 91 while the top-row 3 is 32; the labels alone cannot tell the two apart.
            case R.id.id_kp_num_3:
                keyBoardTextBean.text = "3";
                keyBoardTextBean.scanCodeArray.add(91);
                break;
            case R.id.id_kp_num_4:
                keyBoardTextBean.text = "4";
                keyBoardTextBean.scanCodeArray.add(92);
                break;
            // Right Ctrl is 228, four above left Ctrl at 224; the same gap of four separates left
            // and right Shift (225, 229) and Alt (226, 230), so the shared labels stay distinct by
            // code.
            case R.id.id_right_ctrl:
                keyBoardTextBean.text = "Ctrl";
                keyBoardTextBean.scanCodeArray.add(228);
                break;
            // Keypad Enter sends 88 while the main Enter sends 40, so the two Enter keys share a
            // label but differ by code.
            case R.id.id_kp_enter:
                keyBoardTextBean.text = "Enter";
                keyBoardTextBean.scanCodeArray.add(88);
                break;
            case R.id.id_q:
                keyBoardTextBean.text = "Q";
                keyBoardTextBean.scanCodeArray.add(20);
                break;
            case R.id.id_x:
                keyBoardTextBean.text = "X";
                keyBoardTextBean.scanCodeArray.add(27);
                break;
            // Main-block punctuation runs minus 45, equals 46, brackets 47 and 48, backslash 49,
            // semicolon 51, apostrophe 52, grave 53, comma 54, period 55 and slash 56; no key here
            // sends 50.
            case R.id.id_apostrophe:
                keyBoardTextBean.text = "'";
                keyBoardTextBean.scanCodeArray.add(52);
                break;
            case R.id.id_num_5:
                keyBoardTextBean.text = "5";
                keyBoardTextBean.scanCodeArray.add(34);
                break;
            case R.id.id_f9:
                keyBoardTextBean.text = "F9";
                keyBoardTextBean.scanCodeArray.add(66);
                break;
            case R.id.id_f10:
                keyBoardTextBean.text = "F10";
                keyBoardTextBean.scanCodeArray.add(67);
                break;
            case R.id.id_esc:
                keyBoardTextBean.text = "Esc";
                keyBoardTextBean.scanCodeArray.add(41);
                break;
            case R.id.id_r:
                keyBoardTextBean.text = "R";
                keyBoardTextBean.scanCodeArray.add(21);
                break;
            case R.id.id_kp_num_8:
                keyBoardTextBean.text = "8";
                keyBoardTextBean.scanCodeArray.add(96);
                break;
            case R.id.id_kp_num_9:
                keyBoardTextBean.text = "9";
                keyBoardTextBean.scanCodeArray.add(97);
                break;
            case R.id.id_period:
                keyBoardTextBean.text = ".";
                keyBoardTextBean.scanCodeArray.add(55);
                break;
            case R.id.id_comma:
                keyBoardTextBean.text = ",";
                keyBoardTextBean.scanCodeArray.add(54);
                break;
            case R.id.id_right_bracket:
                keyBoardTextBean.text = "]";
                keyBoardTextBean.scanCodeArray.add(48);
                break;
            case R.id.id_tab:
                keyBoardTextBean.text = "Tab";
                keyBoardTextBean.scanCodeArray.add(43);
                break;
            // Num gets 83, the first of the keypad codes that continue with divide 84, multiply
            // 85, minus 86, plus 87 and Enter 88.
            case R.id.id_num:
                keyBoardTextBean.text = "Num";
                keyBoardTextBean.scanCodeArray.add(83);
                break;
            case R.id.id_delete:
                keyBoardTextBean.text = "Del";
                keyBoardTextBean.scanCodeArray.add(76);
                break;
            case R.id.id_l:
                keyBoardTextBean.text = "L";
                keyBoardTextBean.scanCodeArray.add(15);
                break;
            case R.id.id_end:
                keyBoardTextBean.text = "End";
                keyBoardTextBean.scanCodeArray.add(77);
                break;
            case R.id.id_plus:
                keyBoardTextBean.text = "+";
                keyBoardTextBean.scanCodeArray.add(87);
                break;
            case R.id.id_f:
                keyBoardTextBean.text = "F";
                keyBoardTextBean.scanCodeArray.add(9);
                break;
            // Left-hand modifiers are Ctrl 224, Shift 225 and Alt 226; Caps, at 57, lies outside
            // this range.
            case R.id.id_left_ctrl:
                keyBoardTextBean.text = "Ctrl";
                keyBoardTextBean.scanCodeArray.add(224);
                break;
            case R.id.id_y:
                keyBoardTextBean.text = "Y";
                keyBoardTextBean.scanCodeArray.add(28);
                break;
            case R.id.id_f5:
                keyBoardTextBean.text = "F5";
                keyBoardTextBean.scanCodeArray.add(62);
                break;
            case R.id.id_s:
                keyBoardTextBean.text = "S";
                keyBoardTextBean.scanCodeArray.add(22);
                break;
            case R.id.id_pgdn:
                keyBoardTextBean.text = "PgDn";
                keyBoardTextBean.scanCodeArray.add(78);
                break;
            case R.id.id_z:
                keyBoardTextBean.text = "Z";
                keyBoardTextBean.scanCodeArray.add(29);
                break;
            case R.id.id_left_alt:
                keyBoardTextBean.text = "Alt";
                keyBoardTextBean.scanCodeArray.add(226);
                break;
            case R.id.id_f8:
                keyBoardTextBean.text = "F8";
                keyBoardTextBean.scanCodeArray.add(65);
                break;
            // Keypad period sends 99 and the main period 55, so both show "." but differ by code.
            case R.id.id_kp_period:
                keyBoardTextBean.text = ".";
                keyBoardTextBean.scanCodeArray.add(99);
                break;
            case R.id.id_left:
                keyBoardTextBean.text = "左";
                keyBoardTextBean.scanCodeArray.add(80);
                break;
            case R.id.id_num_6:
                keyBoardTextBean.text = "6";
                keyBoardTextBean.scanCodeArray.add(35);
                break;
            case R.id.id_kp_num_6:
                keyBoardTextBean.text = "6";
                keyBoardTextBean.scanCodeArray.add(94);
                break;
            case R.id.id_caps:
                keyBoardTextBean.text = "Caps";
                keyBoardTextBean.scanCodeArray.add(57);
                break;
            // Right Alt, 230, is the highest code this panel sends.
            case R.id.id_right_alt:
                keyBoardTextBean.text = "Alt";
                keyBoardTextBean.scanCodeArray.add(230);
                break;
            case R.id.id_w:
                keyBoardTextBean.text = "W";
                keyBoardTextBean.scanCodeArray.add(26);
                break;
            // Slash sends 56; the keypad divide key shows the same "/" but sends 84.
            case R.id.id_slash:
                keyBoardTextBean.text = "/";
                keyBoardTextBean.scanCodeArray.add(56);
                break;
            case R.id.id_i:
                keyBoardTextBean.text = "I";
                keyBoardTextBean.scanCodeArray.add(12);
                break;
            // Main-row minus sends 45 and keypad minus 86, again one label for two codes.
            case R.id.id_minus:
                keyBoardTextBean.text = "-";
                keyBoardTextBean.scanCodeArray.add(45);
                break;
            case R.id.id_num_2:
                keyBoardTextBean.text = "2";
                keyBoardTextBean.scanCodeArray.add(31);
                break;
            case R.id.id_g:
                keyBoardTextBean.text = "G";
                keyBoardTextBean.scanCodeArray.add(10);
                break;
            case R.id.id_backspace:
                keyBoardTextBean.text = "Back";
                keyBoardTextBean.scanCodeArray.add(42);
                break;
            case R.id.id_f4:
                keyBoardTextBean.text = "F4";
                keyBoardTextBean.scanCodeArray.add(61);
                break;
            case R.id.id_equals:
                keyBoardTextBean.text = "=";
                keyBoardTextBean.scanCodeArray.add(46);
                break;
            case R.id.id_num_3:
                keyBoardTextBean.text = "3";
                keyBoardTextBean.scanCodeArray.add(32);
                break;
            case R.id.id_up:
                keyBoardTextBean.text = "上";
                keyBoardTextBean.scanCodeArray.add(82);
                break;
            case R.id.id_num_9:
                keyBoardTextBean.text = "9";
                keyBoardTextBean.scanCodeArray.add(38);
                break;
            case R.id.id_kp_num_2:
                keyBoardTextBean.text = "2";
                keyBoardTextBean.scanCodeArray.add(90);
                break;
            case R.id.id_kp_minus:
                keyBoardTextBean.text = "-";
                keyBoardTextBean.scanCodeArray.add(86);
                break;
            case R.id.id_a:
                keyBoardTextBean.text = "A";
                keyBoardTextBean.scanCodeArray.add(4);
                break;
            case R.id.id_c:
                keyBoardTextBean.text = "C";
                keyBoardTextBean.scanCodeArray.add(6);
                break;
            case R.id.id_pgup:
                keyBoardTextBean.text = "PgUp";
                keyBoardTextBean.scanCodeArray.add(75);
                break;
            case R.id.id_kp_num_7:
                keyBoardTextBean.text = "7";
                keyBoardTextBean.scanCodeArray.add(95);
                break;
            case R.id.id_kp_num_5:
                keyBoardTextBean.text = "5";
                keyBoardTextBean.scanCodeArray.add(93);
                break;
            case R.id.id_o:
                keyBoardTextBean.text = "O";
                keyBoardTextBean.scanCodeArray.add(18);
                break;
            case R.id.id_multiply:
                keyBoardTextBean.text = "*";
                keyBoardTextBean.scanCodeArray.add(85);
                break;
            case R.id.id_num_8:
                keyBoardTextBean.text = "8";
                keyBoardTextBean.scanCodeArray.add(37);
                break;
            case R.id.id_semicolon:
                keyBoardTextBean.text = ";";
                keyBoardTextBean.scanCodeArray.add(51);
                break;
            // The grave key is labelled "~", not the backtick character, and sends 53.
            case R.id.id_grave:
                keyBoardTextBean.text = "~";
                keyBoardTextBean.scanCodeArray.add(53);
                break;
            case R.id.id_num_7:
                keyBoardTextBean.text = "7";
                keyBoardTextBean.scanCodeArray.add(36);
                break;
            case R.id.id_f12:
                keyBoardTextBean.text = "F12";
                keyBoardTextBean.scanCodeArray.add(69);
                break;
            case R.id.id_right_shift:
                keyBoardTextBean.text = "Shift";
                keyBoardTextBean.scanCodeArray.add(229);
                break;
            case R.id.id_f7:
                keyBoardTextBean.text = "F7";
                keyBoardTextBean.scanCodeArray.add(64);
                break;
            case R.id.id_b:
                keyBoardTextBean.text = "B";
                keyBoardTextBean.scanCodeArray.add(5);
                break;
            case R.id.id_insert:
                keyBoardTextBean.text = "Ins";
                keyBoardTextBean.scanCodeArray.add(73);
                break;
            case R.id.id_t:
                keyBoardTextBean.text = "T";
                keyBoardTextBean.scanCodeArray.add(23);
                break;
            case R.id.id_m:
                keyBoardTextBean.text = "M";
                keyBoardTextBean.scanCodeArray.add(16);
                break;
            case R.id.id_left_shift:
                keyBoardTextBean.text = "Shift";
                keyBoardTextBean.scanCodeArray.add(225);
                break;
            case R.id.id_d:
                keyBoardTextBean.text = "D";
                keyBoardTextBean.scanCodeArray.add(7);
                break;
            case R.id.id_p:
                keyBoardTextBean.text = "P";
                keyBoardTextBean.scanCodeArray.add(19);
                break;
            case R.id.id_u:
                keyBoardTextBean.text = "U";
                keyBoardTextBean.scanCodeArray.add(24);
                break;
            case R.id.id_left_bracket:
                keyBoardTextBean.text = "[";
                keyBoardTextBean.scanCodeArray.add(47);
                break;
            case com.example.core.R.id.id_enter:
                keyBoardTextBean.text = "Enter";
                keyBoardTextBean.scanCodeArray.add(40);
                break;
            case R.id.id_kp_num_1:
                keyBoardTextBean.text = "1";
                keyBoardTextBean.scanCodeArray.add(89);
                break;
            case R.id.id_down:
                keyBoardTextBean.text = "下";
                keyBoardTextBean.scanCodeArray.add(81);
                break;
            case R.id.id_num_1:
                keyBoardTextBean.text = "1";
                keyBoardTextBean.scanCodeArray.add(30);
                break;
            case R.id.id_divide:
                keyBoardTextBean.text = "/";
                keyBoardTextBean.scanCodeArray.add(84);
                break;
            case R.id.id_f1:
                keyBoardTextBean.text = "F1";
                keyBoardTextBean.scanCodeArray.add(58);
                break;
            case R.id.id_kp_num_0:
                keyBoardTextBean.text = "0";
                keyBoardTextBean.scanCodeArray.add(98);
                break;
            case R.id.id_f11:
                keyBoardTextBean.text = "F11";
                keyBoardTextBean.scanCodeArray.add(68);
                break;
            case R.id.id_f6:
                keyBoardTextBean.text = "F6";
                keyBoardTextBean.scanCodeArray.add(63);
                break;
        }
        // The label doubles as the only command entry; for an ID with no case this adds the bean's
        // starting text instead.
        keyBoardTextBean.command.add(keyBoardTextBean.text);
        // Delivery is a direct call on the thread that ran onClick, made after every field is set,
        // so the listener always sees a complete bean.
        if (listener != null) {
            listener.onKeyboardInput(keyBoardTextBean);
        }
    }
}
