package billing

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes the call waiting for the billing connection when the client reports it is set up. */
class BillingConnectionListener(private val continuation: Continuation<Unit>) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Resumes on any result, success or error. The BillingResult is not passed on.
        continuation.resume(Unit)
    }
}
