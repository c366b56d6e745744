/*
 * Checks that the card returned by GameCard.withHit changes the hit for the given round only,
 * while other rounds keep the constructor's TeamColor.BLUE. It also checks that null clears a
 * round and that round 4 throws IllegalStateException.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameCardTest {
	private final GameCard card = new GameCard(1L, "Cat", "#ff0000", null, TeamColor.BLUE, null);

	@Test
	public void withHitChangesOnlyTheGivenRound() {
		GameCard hit = card.withHit(1, TeamColor.RED);
		assertEquals(TeamColor.RED, hit.getHit(1));
		assertEquals(TeamColor.BLUE, hit.getHit(2));
		assertNull(hit.withHit(2, null).getHit(2));
	}

	@Test
	public void roundsOutsideOneToThreeAreRejected() {
		assertThrows(IllegalStateException.class, () -> card.withHit(4, TeamColor.RED));
	}
}
