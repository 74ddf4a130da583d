/*
 * Static helpers that start and extend StringBuilders, inflate a layout with a parent's context,
 * resolve a colour resource onto a TextView, and set click listeners on two child views.
 */
package app.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Small shared helpers for building strings, inflating item views and wiring views.
 */
public class MessageBuilder {

    public static StringBuilder create(String start) {
        // A null start is appended by StringBuilder as the text "null".
        return new StringBuilder().append(start);
    }

    public static StringBuilder start(String start) {
        return create(start);
    }

    public static StringBuilder concat(String first, String second, String third) {
        return create(first).append(second).append(third);
    }

    /**
     * Appends to the caller's builder, so that builder is changed as well as turned into the
     * returned string.
     */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        // parent only supplies the context; the view is inflated into root, and attachToRoot
        // decides whether it is added there.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    public static void applyTextColor(View view, int colorRes, TextView textView) {
        // The colour resource is resolved with view's context, while the colour is applied to
        // textView.
        textView.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
    }

    public static void bindClickListeners(View root, int firstId, View.OnClickListener firstListener,
                                          int secondId, View.OnClickListener secondListener) {
        // findViewById returns null when an id is absent from root, and the call then throws a
        // NullPointerException.
        root.findViewById(firstId).setOnClickListener(firstListener);
        root.findViewById(secondId).setOnClickListener(secondListener);
    }
}
