/*
 * Wraps Billing Library ProductDetails as the StoreInfo for a deck, exposing the one-time purchase
 * price and giving value equality based on the wrapped details.
 */
package purchase;

import com.android.billingclient.api.ProductDetails;

import model.deck.StoreInfo;

public final class DeckStoreInfoImpl implements StoreInfo {
    public final ProductDetails productDetails;

    public DeckStoreInfoImpl(ProductDetails productDetails) {
        this.productDetails = productDetails;
    }

    @Override
    public final String getName() {
        // Missing offer details or a missing price both yield an empty string, never null.
        ProductDetails.OneTimePurchaseOfferDetails offerDetails = this.productDetails.getOneTimePurchaseOfferDetails();
        // getName returns the formatted price text, not a product title; a product with no
        // one-time offer details falls through to the empty string.
        String price = offerDetails != null ? offerDetails.getFormattedPrice() : null;
        return price == null ? "" : price;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeckStoreInfoImpl)) {
            return false;
        }
        // Two wrappers are equal when their ProductDetails are equal, which keeps equals
        // consistent with hashCode below.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.productDetails, ((DeckStoreInfoImpl) obj).productDetails);
    }

    public final int hashCode() {
        return this.productDetails.hashCode();
    }

    public final String toString() {
        return "DeckStoreInfoImpl(productDetails=" + this.productDetails + ")";
    }
}
