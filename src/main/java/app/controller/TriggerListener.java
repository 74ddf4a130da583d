/*
 * Reports a trigger change as a boolean state with a key code.
 */
package app.controller;

public interface TriggerListener
{
  public void onTriggerChanged(boolean flag, int keyCode);
}
