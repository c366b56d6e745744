/*
 * Inflates widget__deck_view into itself and forwards the deck and the selection to its binding.
 * Bindings run at once, so the tile reflects each setter call before the next draw.
 */
package com.talnolin.meltefen.common.feature.ui.deck;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.R;
import app.databinding.StatusBinding;

import model.deck.Deck;

/**
 * Tile of one deck: colours, name, card count, badge, lock and selection state.
 */
public final class DeckView extends FrameLayout {
    private final StatusBinding binding;

    public DeckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's root becomes a child of this frame.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget__deck_view, this, true);
    }

    public void setDeck(Deck deck) {
        binding.setDeck(deck);
        binding.executePendingBindings();
    }

    public void setSelect(boolean selected) {
        binding.setSelected(selected);
        binding.executePendingBindings();
    }
}
