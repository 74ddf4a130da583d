/*
 * Receiver of mouse input built from touches. Positions or deltas arrive packed as shorts and
 * button codes as bytes; whether a move is a position or a delta depends on the sender's mode.
 */
package lib.player.core.input;

/**
 * Mouse input made from touches: moves and button presses for the remote side.
 */
public interface MouseEventListener {
    void onMouseMove(short x, short y);

    void onMouseButtonDown(byte button);

    void onMouseButtonUp(byte button);
}
