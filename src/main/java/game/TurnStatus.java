package game;

/** A turn waits in the lobby, is played, then reviewed. */
public enum TurnStatus {
	LOBBY,
	ONGOING,
	REVIEW
}
