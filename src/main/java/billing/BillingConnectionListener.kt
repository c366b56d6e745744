package billing

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Resumes the call waiting for the billing connection once, when the client reports its state. */
class BillingConnectionListener(private val continuation: Continuation<Unit>) : BillingClientStateListener {
    private var done = false

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (done) return
        done = true
        continuation.resume(Unit)
    }

    override fun onBillingServiceDisconnected() {
        if (done) return
        done = true
        continuation.resumeWithException(IllegalStateException("Billing service disconnected"))
    }
}
