package listener;

/**
 * Listener set on HomeWatcher. HomeKeyReceiver does the work itself and calls no method on it.
 */
public interface OnHomePressedListener {
}
