package app.consent;

import androidx.annotation.NonNull;

/**
 * Listens for consent forms that were loaded successfully.
 */
public interface ConsentFormLoadSuccessListener {

    /** Called when the consent form is successfully loaded. */
    void onConsentFormLoadSuccess(@NonNull ConsentForm consentForm);
}
