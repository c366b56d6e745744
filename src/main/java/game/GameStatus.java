package game;

/** The life of a game; stored by name, so the order is fixed. */
public enum GameStatus {
	DRAFT,
	ONGOING,
	FINISHED,
	CANCELED
}
