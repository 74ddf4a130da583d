/*
 * Callback through which a splash-screen ad reports that it showed, that it closed, or that it
 * failed.
 */
package d.s.a.w;

/**
 * What a splash-screen ad reports: shown, closed, or failed to load or show.
 */
public interface ScreenAdListener {

    void onShow();

    void onClose();

    void onFail();
}
