/*
 * Empty class; it declares no fields, methods or constructors.
 */
package app.gameplay.ui.misc;

public class EmptyPlaceholder {
}
