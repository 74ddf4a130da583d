/*
 * Public timing fields: start and end times, frames, active flag, all zero or false initially.
 */
package app.model;

public class TimingState {
    public long startTime;
    public int frames;
    public boolean active;
    public long endTime;
}
