/*
 * Bundles a context, a FrameLayout container, a keymap dialog manager and an input listener into
 * one object so they can be passed together; it adds no behaviour.
 */
package app.controller;

import android.content.Context;
import android.widget.FrameLayout;

public class ConfigContainer {
    public Context context;
    public FrameLayout container;
    public HandleInputListener listener;
    public KeymapDialogManager adapter;

    public ConfigContainer(Context context, FrameLayout container, KeymapDialogManager adapter, HandleInputListener listener) {
        this.context = context;
        this.container = container;
        this.adapter = adapter;
        this.listener = listener;
    }

}
