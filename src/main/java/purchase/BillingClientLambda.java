/*
 * Supplies a BillingClient on demand: each invoke() builds a new client bound to the application
 * context, enables pending purchases for one-time products, and routes purchase updates to the
 * repository.
 */
package purchase;

import app.injection.MelteFenApplication;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PendingPurchasesParams;

public final class BillingClientLambda extends kotlin.jvm.internal.Lambda<BillingClient> implements kotlin.jvm.functions.Function0<BillingClient> {
	public final MelteFenApplication context;
	public final PurchaseRepository repository;

	public BillingClientLambda(MelteFenApplication context, PurchaseRepository repository) {
		super(0);
		this.context = context;
		this.repository = repository;
	}

	@Override
	public final BillingClient invoke() {
		MelteFenApplication context = this.context;
		BillingClient.Builder builder = BillingClient.newBuilder(context);
		// Pending purchases support must be set, or build() throws.
		builder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build());
		PurchaseRepository purchaseRepository = this.repository;
		// Purchase updates reach the repository through CallbackHandler, whose onPurchasesUpdated
		// casts its target to PurchaseRepository.
		builder.setListener(new CallbackHandler(purchaseRepository, 0));
		return builder.build();
	}
}
