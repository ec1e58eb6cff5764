package app.progress;

/**
 * Package-private monitor object guarding the count of active progress dialogs.
 */
final class DialogLock {
	// Intentionally empty; used only as a synchronization lock
}
