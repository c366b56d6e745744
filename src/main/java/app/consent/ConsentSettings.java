/*
 * Holds one enabled flag. The Builder passed to the constructor is not kept, and the Builder
 * itself holds only the application context and a list of test devices.
 */
package app.consent;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * Consent settings created together with a {@link Builder}.
 */
public final class ConsentSettings {

    public final boolean enabled;

    public ConsentSettings(boolean enabled, Builder builder) {
        this.enabled = enabled;
    }

    public static final class Builder {
        public final Context context;

        public Builder(@NonNull Context context) {
            // Keeps the application context instead of the given one.
            this.context = context.getApplicationContext();
        }

        public final ArrayList testDevices = new ArrayList<>();
    }
}
