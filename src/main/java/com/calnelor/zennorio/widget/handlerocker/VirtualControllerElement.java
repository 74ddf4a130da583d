/*
 * Base view for on-screen controller elements, whose drawing and touch code casts the view to
 * AnalogStick and works on its fields. The shared VirtualHandleController's controllerMode picks
 * the path. In Active mode a touch becomes a stick angle and radius, a knob position, a dead-zone
 * state, and press, move and release callbacks to the stick's listeners. In the other two modes a
 * drag moves or resizes the view through its RelativeLayout margins and size. The mode field is
 * set on a configuration-mode down and reset on up, and while it is not Normal onDraw adds a
 * border.
 */
package com.calnelor.zennorio.widget.handlerocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 手柄控件父类
 */
public abstract class VirtualControllerElement extends View {
    
    /**
     * Per-element gesture state in configuration: Move or Resize while a finger is down, Normal
     * otherwise.
     */
    public enum Mode {
        Normal,
        Resize,
        Move
    }

    /**
     * One Paint serves both the knob bitmap and the border, so each draw sets style, width and
     * color again before using it.
     */
    public final Paint paint = new Paint();
    /**
     * ARGB colors; setOpacity rewrites the top alpha byte of normalColor and activeColor only.
     */
    public int normalColor = 0xF0888888;
    public int activeColor = 0xF00000FF;
    public int moveColor = 0xF0FF0000;
    public int resizeColor = 0xF0FF00FF;
    public int borderColor = 0xF000FF00;
    public VirtualHandleController controller;


    /**
     * The four fields below are captured on each configuration-mode down: the view size and the
     * touch point in view coordinates at that moment, which move and resize deltas are measured
     * from.
     */
    public Mode mode;
    public int startHeight;
    public int startWidth;
    public float startX=0f;
    public float startY=0f;


    /**
     * Starts in Mode.Normal and keeps the controller whose mode drives drawing and touch handling.
     */
    public VirtualControllerElement(VirtualHandleController controller, Context context,int startMode) {
        super(context);

        mode=Mode.Normal;
        this.controller = controller;
    }


    /**
     * Returns the shorter side, e.g. 150 for a 200 by 150 view.
     */
    public final int getCorrectWidth(){
        int width;
        if(getWidth()>getHeight())
            width=getHeight();
        else
            width=getWidth();
        return width;
    }

    /**
     * 控件颜色
     */
    public int getDefaultColor() {
        // MoveButtons and ResizeButtons each get their own color; Active falls back to
        // normalColor.
        int color = normalColor;
        if(controller.controllerMode == VirtualHandleController.ControllerMode.MoveButtons)
            color = this.moveColor;
        else if(controller.controllerMode == VirtualHandleController.ControllerMode.ResizeButtons)
            color = this.resizeColor;
        return color;
    }

    /**
     * 控件边框线宽
     */
    public int getDefaultStrokeWidth() {
        // Stroke is 0.4% of the screen height in pixels, truncated: a height of 1080 gives 4.
        return (int)  (this.getResources().getDisplayMetrics().heightPixels * 0.004f);
    }

    @Override
    public void onDraw(Canvas canvas){
        // 按摇杆控件绘制
        AnalogStick stick = (AnalogStick) this;
        // Every step below reads AnalogStick fields, so the cast requires the element to be an
        // AnalogStick.
        canvas.drawColor(Color.TRANSPARENT);

        stick.paint.setStyle(Paint.Style.STROKE);
        stick.paint.setStrokeWidth(stick.getDefaultStrokeWidth());
        stick.textPaint.setColor(Color.parseColor("#FFFFFF"));
        stick.textPaint.setTextSize(30.0f);
        stick.textPaint.setTextAlign(Paint.Align.CENTER);

        if(stick.isPressed() && stick.click_state != AnalogStick.CLICK_STATE.SINGLE)
            stick.paint.setColor(activeColor);
        else
            stick.paint.setColor(stick.getDefaultColor());

        // The color set inside each branch below is the one the knob bitmap is drawn with.
        int stateOrdinal = stick.stick_state.ordinal();
        if(stateOrdinal == 0) {
            // 摇杆画在控件中心
            stick.paint.setColor(stick.getDefaultColor());
            canvas.drawBitmap(stick.bitmap, null,
                    new RectF(stick.getWidth() / 2.0f - stick.dotRadius, stick.getHeight() / 2.0f - stick.dotRadius,
                            stick.getWidth() / 2.0f + stick.dotRadius, stick.getHeight() / 2.0f + stick.dotRadius),
                    stick.paint);
        } else if(stateOrdinal == 1 || stateOrdinal == 2) {
            // 摇杆画在当前触摸位置
            stick.paint.setColor(activeColor);
            canvas.drawBitmap(stick.bitmap, null,
                    new RectF(stick.positionX - stick.dotRadius, stick.positionY - stick.dotRadius,
                            stick.positionX + stick.dotRadius, stick.positionY + stick.dotRadius),
                    stick.paint);
        }

        // Border shows only while a configuration drag is in progress, inset by the stroke width
        // on each side.
        if(mode != Mode.Normal) {
            paint.setColor(borderColor);
            paint.setStrokeWidth(getDefaultStrokeWidth());
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(paint.getStrokeWidth(), paint.getStrokeWidth(), getWidth() - paint.getStrokeWidth(), getHeight() - paint.getStrokeWidth(), paint);

        }

        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Active mode drives the stick; other modes skip to the move/resize handling below.
        if(controller.controllerMode == VirtualHandleController.ControllerMode.Active) {
            // 正常模式下按摇杆处理触摸
            AnalogStick stick = (AnalogStick) this;
            AnalogStick.CLICK_STATE lastClickState = stick.click_state;
            // Offset of the touch from the view center, x right and y down; the center uses
            // integer halves, so a 201-wide view centers at 100.
            stick.relativeX = -(stick.getWidth() / 2 - event.getX());
            stick.relativeY = -(stick.getHeight() / 2 - event.getY());
            stick.movementRadius = Math.sqrt(stick.relativeY * stick.relativeY + stick.relativeX * stick.relativeX);

            float relX = stick.relativeX;
            float relY = stick.relativeY;
            double angle;
            // angle runs counterclockwise on screen from straight up: up 0, left π/2, down π,
            // right 3π/2. Example: relX 1, relY -1 (up-right) gives atan(1) + 3π/2 = 7π/4.
            if (relX == 0) {
                angle = relY > 0 ? Math.PI : 0;
            } else if (relY == 0 && relX > 0) {
                // 3π/2
                angle = 4.71238898038469;
            } else if (relY == 0 && relX < 0) {
                angle = Math.PI / 2;
            } else if (relX > 0) {
                angle = relY < 0 ? Math.atan(-relY / relX) + 4.71238898038469 : Math.PI + Math.atan(relX / relY);
            } else {
                angle = relY > 0 ? Math.atan(relY / -relX) + Math.PI / 2 : Math.atan(-relX / -relY);
            }
            stick.movementAngle = angle;

            // A fresh touch outside outer_radius is not handled. A drag already pressed keeps
            // tracking past the edge.
            if (!(stick.movementRadius > stick.outer_radius) || stick.isPressed()) {
                // This clamps the knob inside the ring. With outer_radius 100 and
                // inner_radius 30, the offset stops at 70.
                double maxMovement = stick.outer_radius - stick.inner_radius;
                // Clamping comes after the hit test, so the outer-radius test sees the raw
                // distance.
                if (stick.movementRadius > maxMovement)
                    stick.movementRadius = maxMovement;

                // ACTION_MOVE has no case: it keeps the pressed state and goes straight to the
                // position update.
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                    {
                        stick.stick_state = AnalogStick.STICK_STATE.MOVED_IN_DEAD_ZONE;
                        // 350ms 内再次按下视为双击
                        if (lastClickState == AnalogStick.CLICK_STATE.SINGLE && stick.lastClickTime + 350L > System.currentTimeMillis()) {
                            stick.click_state = AnalogStick.CLICK_STATE.DOUBLE;
                            for (AnalogStick.StickListener listener : stick.listeners)
                                listener.onStickPressed();
                        } else {
                            stick.click_state = AnalogStick.CLICK_STATE.SINGLE;
                            for (AnalogStick.StickListener listener : stick.listeners)
                                listener.onStickPressed();
                        }
                        // Stamped after the check so both the 350 ms double window and the 150 ms
                        // dead-zone window start at this down.
                        stick.lastClickTime = System.currentTimeMillis();
                        stick.setPressed(true);
                    }
                    break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                    // Any pointer going up, including a secondary one, releases the stick.
                    case MotionEvent.ACTION_POINTER_UP:
                    {
                        stick.setPressed(false);
                    }
                    break;
                }

                if (stick.isPressed()) {
                    float stickRange = stick.outer_radius - stick.inner_radius;
                    // Back to screen offsets: correlatedY = cos(angle)·r and correlatedX =
                    // sin(angle)·r, subtracted from center so the knob sits under the finger.
                    // Example: outer 100, inner 30, a touch 50 px right gives angle 3π/2,
                    // correlatedX −50, the knob at center +50, and notifyMove(≈0.71, ≈0).
                    float correlatedY = (float) (Math.sin(Math.PI / 2 - stick.movementAngle) * stick.movementRadius);
                    float correlatedX = (float) (Math.cos(Math.PI / 2 - stick.movementAngle) * stick.movementRadius);
                    stick.positionX = stick.getWidth() / 2 - correlatedX;
                    stick.positionY = stick.getHeight() / 2 - correlatedY;
                    AnalogStick.STICK_STATE newState;
                    // For the first 150 ms after a down, movement within deadzone_radius stays in
                    // the dead zone. Once MOVED_ACTIVE is reached it holds until the next down
                    // resets the state.
                    if (stick.stick_state != AnalogStick.STICK_STATE.MOVED_ACTIVE && System.currentTimeMillis() - stick.lastClickTime <= 150L
                            && !(stick.movementRadius > stick.deadzone_radius)) {
                        // Example: deadzone_radius 20 and radius 10 at 100 ms stays in the dead
                        // zone with no callback; the same touch at 200 ms turns active and reports
                        // a small move.
                        newState = AnalogStick.STICK_STATE.MOVED_IN_DEAD_ZONE;
                    } else {
                        newState = AnalogStick.STICK_STATE.MOVED_ACTIVE;
                    }
                    stick.stick_state = newState;
                    // Callbacks get x positive right and y positive up, scaled by the ring width
                    // so a clamped drag reaches ±1.
                    if (newState == AnalogStick.STICK_STATE.MOVED_ACTIVE)
                        stick.notifyMove(-correlatedX / stickRange, correlatedY / stickRange);
                } else {
                    // Release: listeners hear onStickReleased, then a zero move.
                    stick.stick_state = AnalogStick.STICK_STATE.NO_MOVEMENT;
                    for (AnalogStick.StickListener listener : stick.listeners)
                        listener.onStickReleased();
                    stick.notifyMove(0.0f, 0.0f);
                }
                stick.invalidate();
                return true;
            }
            // A down returned false here means the view gets no more events of that gesture.
            return false;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            {
                startX=event.getX();
                startY=event.getY();
                startWidth = getWidth();
                startHeight = getHeight();
                 if(controller.controllerMode == VirtualHandleController.ControllerMode.MoveButtons)
                    mode = Mode.Move;
                else if(controller.controllerMode == VirtualHandleController.ControllerMode.ResizeButtons)
                    mode = Mode.Resize;
            }
            break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            	{
            	 // Reset on up and redraw so the border disappears.
            	 mode = Mode.Normal;	
            	invalidate();	
            	}
            break;
            case MotionEvent.ACTION_MOVE:
            {
                if(mode == Mode.Move)
                {
                    int startx=(int)startX;
                    int	baseY=(int)startY;
                    int x=(int)event.getX();
                    int y=(int)event.getY();
                    // Event coordinates are relative to the view, which has moved since the down,
                    // so getX() plus the finger's offset from its down point gives the new left;
                    // e.g. view at 300, down at 40, finger now at 55 gives 315. The second value
                    // becomes the top margin.
                    int left=(int)getX()+x-startx;
                    int right=(int)getY()+y-baseY;

                    RelativeLayout.LayoutParams lp=(RelativeLayout.LayoutParams)getLayoutParams();
                    // Negative values clamp to 0, keeping the element inside the top-left edge;
                    // the cast requires RelativeLayout.LayoutParams.
                    lp.leftMargin=(left>0?left:0);
                    lp.topMargin=(right>0?right:0);
                    lp.rightMargin=0;
                    lp.bottomMargin=0;
                    requestLayout();
                }
                else
                if(mode == Mode.Resize)
                {
                	int startx=(int)startX;
                	int	baseY=(int)startY;
                	int x=(int)event.getX();
                	int	y=(int)event.getY();
                	RelativeLayout.LayoutParams lp=(RelativeLayout.LayoutParams)getLayoutParams();
                	// Size grows with the finger's offset from its down point, anchored at
                	// top-left: start height 150, down at y 140, finger at 170 gives 180; each
                	// side has a floor of 20 px.
                	int height=startHeight-baseY+y;
                	int width=startWidth-startx+x;
                	lp.height=(height>20?height:20);
                	lp.width=(width>20?width:20);
                	requestLayout();
                }
            }
            break;
        }
        // All configuration-mode events are consumed.
        return true;
    }

    public void setOpacity(int value) {
        int alpha;
        // value is a percent: 50 gives 127 (alpha 0x7F), 100 gives 255.
        alpha = value * 255 / 100;
        normalColor = (normalColor & 0x00FFFFFF) | alpha << 24;
        activeColor = (activeColor & 0x00FFFFFF) | alpha << 24;
        this.invalidate();
    }

    /**
     * Example: percentOf(25, 200) is 50.
     */
    public final float percentOf(float percent, float total) {
        return (percent / 100.0f) * total;
    }
}
