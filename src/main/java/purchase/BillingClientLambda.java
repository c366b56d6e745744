package purchase;

import app.injection.MelteFenApplication;

import k3.K_2;

import s1.u_2;

/**
 * Lazily builds the billing client bound to the repository's purchase listener.
 */
public final class BillingClientLambda extends o8.k_2 implements n8.a_2 {
	public final MelteFenApplication context;
	public final PurchaseRepositoryImpl repository;

	public BillingClientLambda(MelteFenApplication context, PurchaseRepositoryImpl repository) {
		super(0);
		this.context = context;
		this.repository = repository;
	}

	@Override
	public final Object a() {
		MelteFenApplication context = this.context;
		s1.a_2.a_3 builder = new s1.a_2.a_3(context);
		// Pending purchases support must be set, or the checks below throw.
		builder.a = new K_2(9);
		PurchaseRepositoryImpl purchaseRepository = this.repository;
		builder.c = new CallbackHandler(purchaseRepository, 0);
		// The checks run after assignment, so only a null context can fail here in practice.
		if (context == null) {
			throw new IllegalArgumentException("Please provide a valid Context.");
		}
		if (builder.c == null) {
			throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
		}
		if (builder.a == null) {
			throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
		}
		s1.b_2 billingClient;
		if (builder.c != null) {
			K_2 pendingPurchasesParams = builder.a;
			CallbackHandler listener = builder.c;
			// builder.a() selects between the two client implementations with the same arguments.
			billingClient = builder.a() ? new u_2(pendingPurchasesParams, context, listener) : new s1.b_2(pendingPurchasesParams, context, listener);
		} else {
			K_2 pendingPurchasesParams = builder.a;
			// The listener was set above, so this branch is not reached from this method.
			billingClient = builder.a() ? new u_2(pendingPurchasesParams, context) : new s1.b_2(pendingPurchasesParams, context);
		}
		return billingClient;
	}
}
