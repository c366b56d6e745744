package app.consent;

import androidx.annotation.NonNull;

/**
 * Listens for failures to update consent information.
 */
public interface ConsentInfoUpdateFailureListener {

    /** Called when updating consent information fails. */
    void onConsentInfoUpdateFailure(@NonNull ConsentError consentError);
}
