/*
 * Builds a log line for a captured BillingResult on demand, and every kind gives "BillingResult: "
 * followed by the result's text.
 */
package purchase;

import com.android.billingclient.api.BillingResult;

/**
 * Deferred producer of a log string.
 */
public final class RepositoryLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
	public final int kind;
	public final Object captured;

	public RepositoryLambda(Object captured, int kind) {
		super(0);
		this.kind = kind;
		this.captured = captured;
	}

	/** @noinspection EnhancedSwitchMigration*/
    @Override
    public final Object invoke() {
        switch (this.kind) {
			case 0:
            default:
                // A null captured value prints as null, while a value that is not a BillingResult
                // throws ClassCastException.
                return "BillingResult: " + (BillingResult) this.captured;
        }
    }

}
