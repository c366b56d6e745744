package app.consent;

import android.app.Activity;

import androidx.annotation.NonNull;

/** Consent form that can be shown in an activity. */
public interface ConsentForm {

    /** Listener that is invoked when the consent form is dismissed. */
    public interface DismissListener {

        /**
         * Takes no arguments, so the form passes no result back to the listener.
         */
        void onDismissed();
    }

    /**
     * Shows the consent form.
     *
     * @param listener called when the consent form is dismissed.
     */
    void show(@NonNull Activity activity, @NonNull DismissListener listener);
}
