/*
 * Pairs a Deck with a selection flag as an immutable value; two items are equal only when their
 * decks are equal and their flags match.
 */
package model.deck;

import kotlin.jvm.internal.Intrinsics;

/** A deck item that can be selected. */
public final class DeckListItem<T> {
  public final Deck data;
  // Whether the item is selected.
  public final boolean isSelected;

  public DeckListItem(Deck data, boolean isSelected) {
    this.data = data;
    this.isSelected = isSelected;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof DeckListItem)) return false;
    DeckListItem<?> that = (DeckListItem<?>) other;
    return Intrinsics.areEqual(this.data, that.data) && this.isSelected == that.isSelected;
  }

  @Override
  public final int hashCode() {
    // Null data adds 0 and the flag adds 1231 or 1237, as Boolean.hashCode does; a selected item
    // with null data gives 1231.
    return (data == null ? 0 : data.hashCode()) * 31 + (isSelected ? 1231 : 1237);
  }

  @Override
  public final String toString() {
    return "Selectable(data=" + data + ", isSelected=" + isSelected + ")";
  }
}
