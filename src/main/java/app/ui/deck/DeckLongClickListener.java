/*
 * Returns false on every long press, leaving the event unconsumed.
 */
package app.ui.deck;

import android.view.View;

public final class DeckLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(final View v) {
        return false;
    }
}
