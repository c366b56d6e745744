package purchase;

import store.StoreInfo;

public final class DeckStoreInfoImpl implements StoreInfo {
    public final s1.g_2 productDetails;

    public DeckStoreInfoImpl(s1.g_2 productDetails) {
        this.productDetails = productDetails;
    }

    @Override
    public final String getProductTitle() {
        // Missing offer details or a missing title both yield an empty string, never null.
        s1.g_2.a_2 offerDetails = this.productDetails.a();
        String title = offerDetails != null ? offerDetails.a : null;
        return title == null ? "" : title;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeckStoreInfoImpl)) {
            return false;
        }
        // Equality follows the wrapped product details, not object identity.
        return o8.j_2.a(this.productDetails, ((DeckStoreInfoImpl) obj).productDetails);
    }

    public final int hashCode() {
        // Hashes only the details' field a, so that field must be non-null.
        return this.productDetails.a.hashCode();
    }

    public final String toString() {
        return "DeckStoreInfoImpl(productDetails=" + this.productDetails + ")";
    }
}
