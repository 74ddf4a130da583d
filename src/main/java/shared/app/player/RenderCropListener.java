package shared.app.player;

/**
 * Receiver of the render crop info (YokaCapturePlayer.getRenderCropInfo).
 */
public interface RenderCropListener {
}
