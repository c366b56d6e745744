/*
 * Freezes an AdRequestBuilder into a request. Scalars are copied, the sets and the map are exposed
 * through unmodifiable views, and the list and Bundles are taken as they are.
 */
package ads.client;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * An ad request with configured values.
 *
 */
public final class AdRequestSnapshot {

    public final Map customTargeting;

    public final Set contentUrls;

    public final Bundle customEventExtras;

    public final Set testDevices;

    public final ArrayList customEvents;

    public final Bundle networkExtras;

    public final Set keywords;

    public final int timeoutMillis;

    public final int gender;

    public final boolean designedForFamilies;
    /**
     * This is the only non-final field, and it starts at 0.
     */
    public long startTimeMillis;

    /**
     * The unmodifiable views wrap the builder's collections, so later builder changes still show
     * through. customEvents and both Bundles are shared directly and can be changed from either
     * object.
     */
    public AdRequestSnapshot(AdRequestBuilder builder) {
        this.startTimeMillis = 0L;
        this.customEvents = builder.customEvents;
        this.keywords = Collections.unmodifiableSet(builder.keywords);
        this.networkExtras = builder.networkExtras;
        this.customTargeting = Collections.unmodifiableMap(builder.customTargeting);
        this.gender = builder.gender;
        this.contentUrls = Collections.unmodifiableSet(builder.contentUrls);
        this.customEventExtras = builder.customEventExtras;
        this.testDevices = Collections.unmodifiableSet(builder.testDevices);
        this.designedForFamilies = builder.designedForFamilies;
        this.timeoutMillis = builder.timeoutMillis;
    }


}
