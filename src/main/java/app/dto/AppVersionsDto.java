/*
 * A Gson-mapped record of the latest database version and a string-keyed map of database updates,
 * with equals, hashCode and toString that compare and print both fields.
 */
package app.dto;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AppVersionsDto {
    @SerializedName("lastDatabaseVersion")
    public final int lastDatabaseVersion;
    @SerializedName("databaseUpdates")
    public final Map<String, String> databaseUpdates;

    /**
     * Defaults for absent JSON fields are version 0 and an empty map; Gson can overwrite these
     * final fields by reflection.
     */
    public AppVersionsDto() {
        this.lastDatabaseVersion = 0;
        this.databaseUpdates = MapsKt.emptyMap();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppVersionsDto)) {
            return false;
        }
        AppVersionsDto appVersionsDto = (AppVersionsDto) obj;
        // Maps compare by content, so two instances with equal entries are equal even if the map
        // classes differ.
        return this.lastDatabaseVersion == appVersionsDto.lastDatabaseVersion && Intrinsics.areEqual(this.databaseUpdates, appVersionsDto.databaseUpdates);
    }

    @Override
    public final int hashCode() {
        // For example, version 3 with an empty map hashes to 3 * 31 + 0 = 93, since an empty map's
        // hash is 0.
        return (this.lastDatabaseVersion * 31) + this.databaseUpdates.hashCode();
    }

    @Override
    public final String toString() {
        return "AppVersionsDTO(lastDatabaseVersion=" + this.lastDatabaseVersion + ", databaseUpdates=" + this.databaseUpdates + ")";
    }
}
