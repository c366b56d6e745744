package app.consent;

import androidx.annotation.NonNull;

/**
 * Listens for failures to load a consent form.
 */
public interface ConsentFormLoadFailureListener {

    /** Called when the consent form fails to load. */
    void onConsentFormLoadFailure(@NonNull ConsentError consentError);
}
