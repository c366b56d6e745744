package app.consent;

import androidx.annotation.RecentlyNonNull;

/**
 * Listens for failures to load a consent form.
 */
public interface ConsentFormLoadFailureListener {

    /** Called when the consent form fails to load. */
    void onConsentFormLoadFailure(@RecentlyNonNull ConsentError consentError);
}
