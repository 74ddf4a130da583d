/*
 * Turns joystick direction changes into key presses through keyMapper. Each new direction first
 * calls sendDirectionKeys with the previous one, then presses the keys for the new direction and
 * remembers it in lastDirection. Mode 0 presses letter keys and mode 1 presses arrow keys;
 * diagonals press two keys, and CENTER presses none. Repeated reports of the same direction are
 * ignored, so keys are not pressed twice.
 */
package app.controller;

import com.calnelor.zennorio.widget.RockerView;

import app.util.AppUtils;

/**
 * 方向改变事件回调
 */
public class RockerDirectionListener implements RockerView.OnDirectionChangeListener {
    public final KeyBoardViewBuilder presenter;

    public final TriggerListener keyMapper;
    /**
     * 0 selects the letter codes and 1 the arrow codes; any other value still records directions
     * but presses nothing.
     */
    public final int mode;

    public RockerDirectionListener(KeyBoardViewBuilder presenter, TriggerListener keyMapper, int mode) {
        this.presenter = presenter;
        this.keyMapper = keyMapper;
        this.mode = mode;
        // Starting at CENTER means the first real direction calls sendDirectionKeys with CENTER
        // before pressing its keys.
        lastDirection = RockerView.Direction.DIRECTION_CENTER;
    }

    /**
     * Holds the previous direction, which onDirectionChanged reads and replaces on each change.
     */
    public RockerView.Direction lastDirection;
    @Override
    public void onDirectionChanged(RockerView.Direction direction) {
        // Every report is logged, including repeats that are then ignored.
        AppUtils.logTagged("GamePlayKeyboardPresenter", "Direction:" + direction);

        // Example in mode 0: UP followed by UP_RIGHT calls sendDirectionKeys with UP, then presses
        // 26 and 7 and stores UP_RIGHT; a second UP_RIGHT report does nothing.
        if (direction != lastDirection) {
            //处理上一个方向的按键
            KeyBoardViewBuilder.sendDirectionKeys(presenter, keyMapper, lastDirection, mode);
            //模式0发送WASD，模式1发送方向键
            switch (direction) {
                // Each case sets lastDirection before any press, so the next change passes this
                // direction to sendDirectionKeys.
                case DIRECTION_UP:
                    lastDirection = RockerView.Direction.DIRECTION_UP;
                    if (mode == 0) {
                        keyMapper.onTriggerChanged(true, 26); // W
                    } else if (mode == 1) {
                        keyMapper.onTriggerChanged(true, 82); // 上
                    }
                    break;
                case DIRECTION_RIGHT:
                    lastDirection = RockerView.Direction.DIRECTION_RIGHT;
                    if (mode == 0) {
                        keyMapper.onTriggerChanged(true, 7); // D
                    } else if (mode == 1) {
                        keyMapper.onTriggerChanged(true, 79); // 右
                    }
                    break;
                case DIRECTION_DOWN:
                    lastDirection = RockerView.Direction.DIRECTION_DOWN;
                    if (mode == 0) {
                        keyMapper.onTriggerChanged(true, 22); // S
                    } else if (mode == 1) {
                        keyMapper.onTriggerChanged(true, 81); // 下
                    }
                    break;
                case DIRECTION_LEFT:
                    lastDirection = RockerView.Direction.DIRECTION_LEFT;
                    if (mode == 0) {
                        keyMapper.onTriggerChanged(true, 4); // A
                    } else if (mode == 1) {
                        keyMapper.onTriggerChanged(true, 80); // 左
                    }
                    break;
                // Diagonals press the vertical key first, then the horizontal one: UP_LEFT in mode
                // 1 sends 82, then 80.
                case DIRECTION_UP_LEFT:
                    lastDirection = RockerView.Direction.DIRECTION_UP_LEFT;
                    if (mode == 0) {
                        keyMapper.onTriggerChanged(true, 26);
                        keyMapper.onTriggerChanged(true, 4);
                    } else if (mode == 1) {
                        keyMapper.onTriggerChanged(true, 82);
                        keyMapper.onTriggerChanged(true, 80);
                    }
                    break;
                case DIRECTION_UP_RIGHT:
                    lastDirection = RockerView.Direction.DIRECTION_UP_RIGHT;
                    if (mode == 0) {
                        keyMapper.onTriggerChanged(true, 26);
                        keyMapper.onTriggerChanged(true, 7);
                    } else if (mode == 1) {
                        keyMapper.onTriggerChanged(true, 82);
                        keyMapper.onTriggerChanged(true, 79);
                    }
                    break;
                case DIRECTION_DOWN_LEFT:
                    lastDirection = RockerView.Direction.DIRECTION_DOWN_LEFT;
                    if (mode == 0) {
                        keyMapper.onTriggerChanged(true, 22);
                        keyMapper.onTriggerChanged(true, 4);
                    } else if (mode == 1) {
                        keyMapper.onTriggerChanged(true, 81);
                        keyMapper.onTriggerChanged(true, 80);
                    }
                    break;
                case DIRECTION_DOWN_RIGHT:
                    lastDirection = RockerView.Direction.DIRECTION_DOWN_RIGHT;
                    if (mode == 0) {
                        keyMapper.onTriggerChanged(true, 22);
                        keyMapper.onTriggerChanged(true, 7);
                    } else if (mode == 1) {
                        keyMapper.onTriggerChanged(true, 81);
                        keyMapper.onTriggerChanged(true, 79);
                    }
                    break;
                // Center presses nothing; the keys of the last direction were released above.
                case DIRECTION_CENTER:
                    lastDirection = RockerView.Direction.DIRECTION_CENTER;
                    break;
                // Any other direction leaves lastDirection at the old value, even though
                // sendDirectionKeys has already run for it.
                default:
                    break;
            }
        }
    }

}
