package game;

/**
 * Holds immutable game settings: a card count, a per-round time value and an enabled flag for each
 * of three rounds. All five fields take part in equality, hashing and toString.
 */
public final class GameConfig {
	public final int numCards;
	public final int timePerRound;
	public final boolean roundOneEnabled;
	public final boolean roundTwoEnabled;
	public final boolean roundThreeEnabled;

	/**
	 * Delegates to the single-int constructor, so the no-argument form yields the same defaults.
	 */
	public GameConfig() {
		this(0);
	}

	// Defaults: 40 cards, timePerRound 40, every round enabled; mask is not used
	public GameConfig(int mask) {
		this(40, 40, true, true, true);
	}

	public GameConfig(int numCards, int timePerRound, boolean roundOneEnabled, boolean roundTwoEnabled, boolean roundThreeEnabled) {
		this.numCards = numCards;
		this.timePerRound = timePerRound;
		this.roundOneEnabled = roundOneEnabled;
		this.roundTwoEnabled = roundTwoEnabled;
		this.roundThreeEnabled = roundThreeEnabled;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (!(o instanceof GameConfig)) {
			return false;
		} else {
			GameConfig other = (GameConfig)o;
			if (this.numCards != other.numCards) {
				return false;
			} else if (this.timePerRound != other.timePerRound) {
				return false;
			} else if (this.roundOneEnabled != other.roundOneEnabled) {
				return false;
			} else if (this.roundTwoEnabled != other.roundTwoEnabled) {
				return false;
			} else {
				return this.roundThreeEnabled == other.roundThreeEnabled;
			}
		}
	}

	@Override
	public final int hashCode() {
		// Booleans hash to 1231 for true and 1237 for false, as Boolean.hashCode does. The default
		// config (40, 40, all true) works out to ((40*31+40)*31+1231) = 40911, then 1269472, then
		// 39354863.
		return ((((this.numCards * 31 + this.timePerRound) * 31 + (this.roundOneEnabled ? 1231 : 1237)) * 31 + (this.roundTwoEnabled ? 1231 : 1237)) * 31 + (this.roundThreeEnabled ? 1231 : 1237));
	}

	@Override
	public final String toString() {
		return "GameConfig(numCards=" + this.numCards + ", timePerRound=" + this.timePerRound + ", roundOneEnabled=" + this.roundOneEnabled + ", roundTwoEnabled=" + this.roundTwoEnabled + ", roundThreeEnabled=" + this.roundThreeEnabled + ")";
	}
}
