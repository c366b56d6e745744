/*
 * Holds the nine views of the purchase screen that are passed through the constructor, plus the
 * PurchaseDeckViewModel they bind to, and leaves setViewModel to the subclass. The super call
 * reserves three observable field slots, which CardBinding uses as slots 0 to 2 for the coin
 * balance, store info and purchasing flows.
 */
package app.ui.binding;

import app.deck.viewmodel.PurchaseDeckViewModel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnolin.meltefen.common.feature.ui.button.ImageButtonView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CardBindingBase extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;

    public final ImageButtonView backButton;
    public final TextView badgeLabel;
    public final LinearLayout purchaseRow;
    public final LinearLayout unlockWithCoinsRow;
    public final View divider;
    public final View spacer;
    public final TextView titleLabel;
    public final TextView subtitleLabel;
    public final TextView priceLabel;

    /**
     * Written by setViewModel and read at the start of executeBindings and handleCallback; it is
     * null until setViewModel runs, because the constructor never sets it.
     */
    public PurchaseDeckViewModel viewModel;

    public abstract void setViewModel(PurchaseDeckViewModel viewModel);

    public CardBindingBase(@NonNull Object bindingComponent, @NonNull View view, @NonNull ImageButtonView backButton, @NonNull LinearLayout purchaseRow, @NonNull LinearLayout unlockWithCoinsRow, @NonNull View divider, @NonNull View spacer, @NonNull TextView titleLabel, @NonNull TextView subtitleLabel, @NonNull TextView priceLabel, @NonNull TextView badgeLabel) {
        super(bindingComponent, view, 3);
        this.backButton = backButton;
        this.purchaseRow = purchaseRow;
        this.unlockWithCoinsRow = unlockWithCoinsRow;
        this.divider = divider;
        this.spacer = spacer;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.priceLabel = priceLabel;
        this.badgeLabel = badgeLabel;
    }

}
