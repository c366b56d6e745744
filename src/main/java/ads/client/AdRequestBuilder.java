/*
 * Mutable holder whose collections and defaults AdRequestSnapshot reads field by field when it is
 * constructed.
 */
package ads.client;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Collects the values for an {@link AdRequestSnapshot}.
 */
public final class AdRequestBuilder {

    public int gender;

    /**
     * These collection fields are final references, but their contents stay changeable, including
     * after a snapshot has been taken from this builder.
     */
    public final HashSet contentUrls;

    public final Bundle customEventExtras;

    public final HashSet testDevices;

    public boolean designedForFamilies;

    public final Bundle networkExtras;

    public final HashSet keywords;

    public final HashMap customTargeting;

    public final ArrayList customEvents;

    public final int timeoutMillis;

    public AdRequestBuilder() {
        this.networkExtras = new Bundle();
        this.contentUrls = new HashSet<>();
        this.customEventExtras = new Bundle();
        this.testDevices = new HashSet<>();
        this.customEvents = new ArrayList<>();
        this.customTargeting = new HashMap<>();
        this.keywords = new HashSet<>();
        // gender defaults to -1. timeoutMillis is final and fixed at 60000 ms (60 s), so it cannot
        // be changed through a builder.
        this.gender = -1;
        this.timeoutMillis = 60000;
    }
}
