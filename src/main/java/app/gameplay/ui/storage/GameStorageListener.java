package app.gameplay.ui.storage;

/**
 * Interface with no methods.
 */
public interface GameStorageListener {
}
