/*
 * Three mouse input modes; the player receives their ordinals 0, 1 and 2.
 */
package com.calnelor.yokaplayer.view;

public enum MouseMode {
    RELATIVE,
    ABSOLUTE_EXTERN,
    ABSOLUTE
}
