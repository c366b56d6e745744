/*
 * Binds one row of the turn review card list: the card's name and a checkbox showing whether the
 * card was hit. A tap on the checkbox goes back to the view model as a toggle. Each setter sets
 * its dirty bit under the lock and requests a rebind. executeBindings takes and clears those bits,
 * attaches the click listener only on a full rebind, and refreshes the name and checkbox when the
 * card or a full rebind is pending. handleCallback reads the card and view model at click time and
 * does nothing unless both are set.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListener;
import app.BR;

import game.ui.TurnReviewCardUiModel;
import game.viewmodel.TurnReviewViewModel;

import listeners.ClickBindings;

/**
 * Binding of adapter__card_review: a card of the turn and whether it was guessed.
 */
public class CardReviewBinding extends ViewDataBinding implements ClickListener.ClickHandler {
    public final TextView nameView;
    public final CheckBox hitBox;
    public TurnReviewCardUiModel mCard;
    public TurnReviewViewModel mViewModel;
    /**
     * Created once per binding and attached in executeBindings on a full rebind; handleCallback
     * here does not look at the source id.
     */
    private final ClickListener hitClick = new ClickListener(this, 1);
    // Dirty bits: 1 card, 2 view model, 4 full rebind.
    private long mDirtyFlags = -1;

    public CardReviewBinding(DataBindingComponent component, View root) {
        // Three bound views: index 0 is the root, 1 the name text and 2 the checkbox, as the
        // constructor below casts them.
        this(component, root, mapBindings(component, root, 3, null, null));
    }

    private CardReviewBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        ((View) bindings[0]).setTag(null);
        nameView = (TextView) bindings[1];
        nameView.setTag(null);
        hitBox = (CheckBox) bindings[2];
        hitBox.setTag(null);
        setRootTag(root);
        // Sets bit 4 so the first executeBindings attaches the listener and, because 4 & 5 is
        // non-zero, also fills the name and checkbox.
        invalidateAll();
    }

    public void setCard(TurnReviewCardUiModel card) {
        mCard = card;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    public void setViewModel(TurnReviewViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void handleCallback(int sourceId) {
        TurnReviewCardUiModel card = mCard;
        TurnReviewViewModel viewModel = mViewModel;
        if (card == null || viewModel == null) {
            return;
        }
        // The tap inverts the card's state: a card marked hit is reported as a miss and the
        // reverse. The checkbox shows card.isHit again only once a card is set and rebound.
        if (card.isHit) {
            viewModel.onMiss(card);
        } else {
            viewModel.onHit(card);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the bits inside the lock before binding means a setter called during this
            // pass sets its bit again and causes another pass, rather than being lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 4) != 0) {
            ClickBindings.setOnClick(hitBox, hitClick);
        }
        // Mask 5 is the card bit 1 plus the full-rebind bit 4. A view model change alone (bit 2)
        // redraws nothing, because only handleCallback reads the view model.
        if ((dirtyFlags & 5) != 0) {
            TurnReviewCardUiModel card = mCard;
            TextViewBindingAdapter.setText(nameView, card != null ? card.gameCard.name : null);
            // With a null card the name is cleared and the box is unchecked.
            hitBox.setChecked(card != null && card.isHit);
        }
    }
}
