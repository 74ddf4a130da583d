package shared.app.player;

/**
 * Set on the player to be told when the user has sent no input for a check period.
 */
public interface UserOperationListener {
}
