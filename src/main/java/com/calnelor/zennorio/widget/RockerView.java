/*
 * Draws an area drawable filling the view and a knob drawable of rockerRadius around knobX/knobY,
 * or around the view centre while those are negative. In play, touches go to moveKnob, which
 * clamps the knob inside the area and maps its angle to one of eight Directions; changeDirection
 * passes only real changes to directionListener, and lifting the finger recentres and reports
 * DIRECTION_CENTER. While KeymapDialogManager.isKeymapShowing is set, touches go to
 * handleEditTouch instead, which drags the view and either saves its dp position into keyBoardBean
 * or turns a tap into a click that opens the edit dialog.
 */
package com.calnelor.zennorio.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnelor.zennorio.R;
import com.calnelor.zennorio.http.model.KeyBoardModel;

import app.controller.ActionCallback;
import app.controller.KeymapDialogManager;
import app.ui.widget.RockerSizeListener;
import app.util.DisplayUtils;

/**
 * On-screen rocker of a key map: a round area with a knob that follows the finger and reports the
 * direction it points to (eight ways). While the key map editor shows, it is dragged like the keys
 * and a tap opens its edit dialog (size, delete).
 */
public class RockerView extends View {

    /**
     * DIRECTION_CENTER is both the idle state and the initial value of direction.
     */
    public enum Direction {
        DIRECTION_LEFT, DIRECTION_RIGHT, DIRECTION_UP, DIRECTION_DOWN,
        DIRECTION_UP_LEFT, DIRECTION_UP_RIGHT, DIRECTION_DOWN_LEFT, DIRECTION_DOWN_RIGHT,
        DIRECTION_CENTER
    }

    public enum DirectionMode {
        DIRECTION_8
    }

    public enum CallBackMode {
        /** Reports every change of direction while the knob moves. */
        CALL_BACK_MODE_MOVE
    }

    public interface OnDirectionChangeListener {
        void onDirectionChanged(Direction direction);
    }

    /**
     * Must be set through setRockerBean before editing: savePosition and showEditDialog read it
     * without a null check.
     */
    public KeyBoardModel.KeyBoardBaseBean keyBoardBean;
    /**
     * Run by the dialog's delete button; while null, delete does nothing and the dialog stays
     * open.
     */
    public ActionCallback removeListener;
    /**
     * Called only when the direction actually changes, never twice in a row with the same value.
     */
    public OnDirectionChangeListener directionListener;
    public DirectionMode directionMode = DirectionMode.DIRECTION_8;
    public CallBackMode callBackMode = CallBackMode.CALL_BACK_MODE_MOVE;
    /**
     * Pixels; it sets the knob's half size, the margin that keeps the knob inside the area, and
     * the dead zone of half this radius.
     */
    public int rockerRadius;
    public Drawable areaDrawable;
    public Drawable rockerDrawable;
    public Direction direction = Direction.DIRECTION_CENTER;
    /** Knob centre, relative to the view. */
    public float knobX = -1;
    /**
     * A negative value in either coordinate means the knob sits at the view centre; onDraw treats
     * it so, and the release and updateRocker paths set -1 to recentre.
     */
    public float knobY = -1;

    /**
     * downX/downY are the finger's offset inside the view at ACTION_DOWN, subtracted while
     * dragging so the view keeps its grip point; downRawX/downRawY are the corrected screen
     * position used for the tap-or-drag test.
     */
    public int downX;
    public int downY;
    public int downRawX;
    public int downRawY;

    public RockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Outside edit mode a click does nothing.
        setOnClickListener(v -> {
            if (KeymapDialogManager.isKeymapShowing) {
                showEditDialog();
            }
        });
    }

    public void setRockerBean(KeyBoardModel.KeyBoardBaseBean bean) {
        this.keyBoardBean = bean;
    }

    public void setRemoveListener(ActionCallback removeListener) {
        this.removeListener = removeListener;
    }

    public void setAreaBackground(int resId) {
        areaDrawable = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public void setRockerBackground(int resId) {
        rockerDrawable = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public void setRockerRadius(int radius) {
        this.rockerRadius = radius;
        invalidate();
    }

    public void setCallBackMode(CallBackMode mode) {
        this.callBackMode = mode;
    }

    /** Lays the view out again after its size or knob radius changed. */
    public void updateRocker() {
        // Recentres the knob so it isn't left at a spot that no longer fits the new size.
        knobX = -1;
        knobY = -1;
        requestLayout();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (areaDrawable != null) {
            areaDrawable.setBounds(0, 0, getWidth(), getHeight());
            areaDrawable.draw(canvas);
        }
        float x = knobX < 0 ? getWidth() / 2f : knobX;
        float y = knobY < 0 ? getHeight() / 2f : knobY;
        if (rockerDrawable != null) {
            // The knob is a square of side twice rockerRadius around its centre.
            rockerDrawable.setBounds((int) (x - rockerRadius), (int) (y - rockerRadius),
                    (int) (x + rockerRadius), (int) (y + rockerRadius));
            rockerDrawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (KeymapDialogManager.isKeymapShowing) {
            return handleEditTouch(event);
        }
        // Every event is consumed (true is returned below), so the view keeps receiving the rest
        // of the gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                moveKnob(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resets the knob to the centre before reporting DIRECTION_CENTER.
                knobX = -1;
                knobY = -1;
                invalidate();
                changeDirection(Direction.DIRECTION_CENTER);
                break;
            default:
        }
        return true;
    }

    /** Puts the knob under the finger, kept inside the area, and reports the direction it points to. */
    public void moveKnob(float x, float y) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float dx = x - cx;
        float dy = y - cy;
        float distance = (float) Math.hypot(dx, dy);
        // Largest offset that keeps the whole knob inside the shorter side: a 200 by 200 view with
        // radius 30 gives 100 minus 30, 70; a touch at (200, 100) has distance 100 and is scaled
        // to dx 70, so the knob stops at x 170.
        float max = Math.min(cx, cy) - rockerRadius;
        // distance > 0 also keeps the scaling from dividing by zero when the view is too small for
        // the knob.
        if (distance > max && distance > 0) {
            dx = dx * max / distance;
            dy = dy * max / distance;
        }
        knobX = cx + dx;
        knobY = cy + dy;
        invalidate();
        // The dead zone uses the unclamped distance: with radius 30, a touch within 15 px of the
        // centre reports DIRECTION_CENTER while the knob still moves.
        if (distance < rockerRadius / 2f) {
            changeDirection(Direction.DIRECTION_CENTER);
            return;
        }
        // 0 degrees points right and angles grow clockwise (screen y points down).
        double angle = Math.toDegrees(Math.atan2(dy, dx));
        if (angle < 0) angle += 360;
        Direction[] sectors = {Direction.DIRECTION_RIGHT, Direction.DIRECTION_DOWN_RIGHT, Direction.DIRECTION_DOWN,
                Direction.DIRECTION_DOWN_LEFT, Direction.DIRECTION_LEFT, Direction.DIRECTION_UP_LEFT,
                Direction.DIRECTION_UP, Direction.DIRECTION_UP_RIGHT};
        // Rounding angle/45 picks the nearest of eight 45-degree sectors centred on the axes and
        // diagonals: 100 degrees gives 2.22, rounded to 2, DOWN; 350 degrees gives 7.78, rounded
        // to 8, and % 8 wraps it to 0, RIGHT.
        changeDirection(sectors[(int) Math.round(angle / 45) % 8]);
    }

    public void changeDirection(Direction newDirection) {
        // Repeated reports of the same direction stop here, so the listener is told only of
        // changes.
        if (newDirection == direction) {
            return;
        }
        direction = newDirection;
        if (directionListener != null) {
            directionListener.onDirectionChanged(newDirection);
        }
    }

    /** Drags the rocker inside its parent; a touch that moves 8 px or less is a click. */
    public boolean handleEditTouch(MotionEvent event) {
        // Screen coordinates, with x shifted by DisplayUtils.getLeftOffset; both the drag and the
        // tap threshold use these corrected values.
        int rawX = (int) event.getRawX() - DisplayUtils.getLeftOffset(getContext());
        int rawY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                downRawX = rawX;
                downRawY = rawY;
                break;
            case MotionEvent.ACTION_MOVE: {
                ViewGroup parent = (ViewGroup) getParent();
                // Clamps the view inside its parent: a 1000 px parent, a 200 px view, rawX 950 and
                // downX 50 give 900, held to 800.
                int x = Math.max(0, Math.min(rawX - downX, parent.getMeasuredWidth() - getMeasuredWidth()));
                int y = Math.max(0, Math.min(rawY - downY, parent.getMeasuredHeight() - getMeasuredHeight()));
                setX(x);
                setY(y);
                break;
            }
            case MotionEvent.ACTION_UP:
                // The 8 px limit is in raw pixels on either axis; anything larger saves the
                // position, anything within it clicks.
                if (Math.abs(rawX - downRawX) > 8 || Math.abs(rawY - downRawY) > 8) {
                    savePosition();
                } else {
                    performClick();
                }
                break;
            default:
        }
        return true;
    }

    /** Stores the position relative to the parent, in dp, as the key views do. */
    public void savePosition() {
        // Converts the view's pixel position to dp and writes the same values to both the show and
        // the x/y fields.
        keyBoardBean.showX = DisplayUtils.pxToDp(getContext(), getX());
        keyBoardBean.showY = DisplayUtils.pxToDp(getContext(), getY());
        keyBoardBean.x = keyBoardBean.showX;
        keyBoardBean.y = keyBoardBean.showY;
    }

    /** The edit dialog of the key views, with the size bar and delete for a rocker. */
    public void showEditDialog() {
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edit_keyboard_controller_view, null);
        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        // Back and outside taps can't close it; only the back and delete buttons in the layout do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setView(popView);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Window size and dim are applied after show: 400 dp wide, wrapped height, a light 0.1
            // dim, and a transparent window background so only the layout's own background shows.
            lp.width = DisplayUtils.dpToPx(getContext(), 400);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.dimAmount = 0.1f;
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // INVISIBLE keeps the name field's space in the layout, while the command and radio rows
        // are removed with GONE.
        popView.findViewById(R.id.id_edit_name).setVisibility(View.INVISIBLE);
        popView.findViewById(R.id.id_keyboard_command).setVisibility(View.GONE);
        popView.findViewById(R.id.id_radio_group).setVisibility(View.GONE);
        popView.findViewById(R.id.id_delete_keyboard).setOnClickListener(v -> {
            if (removeListener != null) {
                removeListener.onAction();
                dialog.dismiss();
            }
        });
        popView.findViewById(R.id.id_back).setOnClickListener(v -> dialog.dismiss());
        TextView preview = popView.findViewById(R.id.id_keyboard_view);
        preview.setBackground(areaDrawable);
        ViewGroup.LayoutParams previewParams = preview.getLayoutParams();
        // The preview is sized from the bean's dp width and height, converted to pixels.
        previewParams.width = DisplayUtils.dpToPx(getContext(), keyBoardBean.width);
        previewParams.height = DisplayUtils.dpToPx(getContext(), keyBoardBean.height);
        preview.setLayoutParams(previewParams);
        SeekBar seekBar = popView.findViewById(R.id.id_seekbar);
        // RockerSizeListener maps progress 0 to 67 dp.
        seekBar.setProgress(keyBoardBean.width - 67);
        seekBar.setOnSeekBarChangeListener(new RockerSizeListener(this, previewParams, preview));
    }
}
