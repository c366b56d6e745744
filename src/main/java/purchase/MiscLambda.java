/*
 * Returns a string only when invoked, with kind deciding how captured is read: kind 0 takes the
 * debug message of a BillingResult, and any other kind formats an Exception as an ad request
 * error.
 */
package purchase;

import com.android.billingclient.api.BillingResult;

/**
 * Deferred producer: a debug message or an ad error text.
 */
public final class MiscLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
	public final int kind;
	public final Object captured;

	public MiscLambda(Object captured, int kind) {
		super(0);
		this.kind = kind;
		this.captured = captured;
	}

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String debugMessage = ((BillingResult) this.captured).getDebugMessage();
                // Throws if the library gives a null debug message, because the result is declared
                // non-null.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(debugMessage, "getDebugMessage(...)");
                return debugMessage;
            case 1:
            default:
                return "Cannot request ad: " + ((Exception) this.captured);
        }
    }

}
