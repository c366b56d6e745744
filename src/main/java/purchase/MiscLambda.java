package purchase;

import P8.p_2;

import com.android.billingclient.api.BillingResult;

/**
 * Deferred producer: a debug message, an ad error text, or release of a file registration.
 */
public final class MiscLambda extends o8.k_2 implements n8.a_2 {
	public final int kind;
	public final Object captured;

	public MiscLambda(Object captured, int kind) {
		super(0);
		this.kind = kind;
		this.captured = captured;
	}

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                String debugMessage = ((BillingResult) this.captured).b;
                // Fails fast if the billing result has no debug message.
                o8.j_2.d(debugMessage, "getDebugMessage(...)");
                return debugMessage;
            case 1:
                return "Cannot request ad: " + ((Exception) this.captured);
            default:
                z4.b_2 lock = i0.e_2.g;
                i0.e_2 storage = (i0.e_2) this.captured;
                // Releases the file so another store may open it
                synchronized (lock) {
                    i0.e_2.f.remove(((p_2) storage.e.getValue()).a.t());
                }
                // Returns the unit value once the path is released.
                return a8.n_2.a;
        }
    }

}
