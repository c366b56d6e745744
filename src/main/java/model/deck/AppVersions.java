/*
 * Immutable value holding a database version number and a string-to-string map; equality, hashing
 * and printing all use both fields.
 */
package model.deck;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class AppVersions {

    public final int lastDatabaseVersion;
    public final Map<String, String> databaseUpdates;

    public AppVersions(int lastDatabaseVersion, Map<String, String> databaseUpdates) {
        // A null map fails here with an exception naming the parameter, so hashCode can call it
        // without a check.
        Intrinsics.checkNotNullParameter(databaseUpdates, "databaseUpdates");
        this.lastDatabaseVersion = lastDatabaseVersion;
        this.databaseUpdates = databaseUpdates;
    }

    /**
     * Defaults to version 0 with an empty map.
     */
    public AppVersions() {
        this(0, MapsKt.emptyMap());
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AppVersions)) {
            return false;
        }
        AppVersions that = (AppVersions) other;
        if (this.lastDatabaseVersion != that.lastDatabaseVersion) {
            return false;
        }
        else if (!Intrinsics.areEqual(this.databaseUpdates, that.databaseUpdates)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "AppVersions(" +
                "lastDatabaseVersion=" + this.lastDatabaseVersion +
                ", databaseUpdates=" + this.databaseUpdates +
                ')';
    }

    @Override
    public final int hashCode() {
        // Example: version 2 with an empty map gives 2 * 31 + 0 = 62, consistent with equals,
        // which also compares only these two fields.
        return (((Integer.hashCode(this.lastDatabaseVersion) * 31) + this.databaseUpdates.hashCode()));
    }
}
