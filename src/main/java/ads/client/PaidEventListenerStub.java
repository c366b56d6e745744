/*
 * Paid-event listener that ignores every event it receives and always reports itself valid.
 */
package ads.client;

public final class PaidEventListenerStub extends PaidEventListenerBase {
    // Constructor
    public PaidEventListenerStub() {
        super("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }

    @Override
    public final void onPaidEvent(PaidEvent paidEvent) {
    }

    @Override
    public final boolean isValid() {
        return true;
    }
}
