package app.consent;

import androidx.annotation.RecentlyNonNull;

/**
 * Listens for failures to update consent information.
 */
public interface ConsentInfoUpdateFailureListener {

    /** Called when updating consent information fails. */
    void onConsentInfoUpdateFailure(@RecentlyNonNull ConsentError consentError);
}
