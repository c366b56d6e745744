/*
 * Carries an ad error across a binder boundary as a parcel: an error code, a domain, a message, an
 * optional nested cause and an optional binder for response info. toAdError and toResponseInfo
 * turn it into the public error types, and both flatten the cause to one level. writeToParcel
 * serializes all five fields inside a single object header.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import ads.AdError;
import ads.MediationResponseInfo;
import ads.ResponseInfoData;
import parcelutil.ParcelWriter;
import safeparcel.SafeParcelBase;

/**
 * The first three fields are final, while cause and responseInfoBinder are not, so those two can
 * be replaced after construction.
 */
public final class AdErrorParcel extends SafeParcelBase {
    public static final Parcelable.Creator<AdErrorParcel> CREATOR = new AdErrorParcelCreator();
    public final int errorCode;
    public final String domain;
    public final String message;
    public AdErrorParcel cause;
    public IBinder responseInfoBinder;

    public AdErrorParcel(
            int errorCode,
            String domain,
            String message,
            AdErrorParcel cause,
            IBinder responseInfoBinder) {
        this.errorCode = errorCode;
        this.domain = domain;
        this.message = message;
        this.cause = cause;
        this.responseInfoBinder = responseInfoBinder;
    }

    public final AdError toAdError() {
        AdErrorParcel adErrorParcel = this.cause;
        // Only one level of cause survives, because the nested AdError gets null for its own
        // cause; a chain A→B→C becomes A→B.
        AdError adError = adErrorParcel == null ? null : new AdError(adErrorParcel.errorCode, adErrorParcel.domain, adErrorParcel.message, null);
        return new AdError(this.errorCode, this.domain, this.message, adError);
    }

    public final ResponseInfoData toResponseInfo() {
        AdError adError;
        MediationResponseInfo mediationResponseInfo = null;
        AdErrorParcel adErrorParcel = this.cause;
        if (adErrorParcel == null) {
            adError = null;
        } else {
            adError = new AdError(adErrorParcel.errorCode, adErrorParcel.domain, adErrorParcel.message, null);
        }
        // A null binder gives null response info, and ResponseInfoData then receives null
        // mediation info.
        IBinder binder = this.responseInfoBinder;
        ResponseInfo responseInfo;
        if (binder == null) {
            responseInfo = null;
        } else {
            // Use the local implementation when in-process, otherwise wrap the remote binder
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IResponseInfo");
            if (localInterface instanceof ResponseInfo) {
                responseInfo = (ResponseInfo) localInterface;
            } else {
                responseInfo = new ResponseInfoProxy(binder);
            }
        }
        if (responseInfo != null) {
            mediationResponseInfo = new MediationResponseInfo(responseInfo);
        }
        return new ResponseInfoData(this.errorCode, this.domain, this.message, adError, mediationResponseInfo);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int beginObjectHeader = ParcelWriter.beginObjectHeader(20293, out);
        // The int field gets an explicit header with id 1 and size 4 because writeInt writes it
        // raw; the other fields go through helpers that tag them with ids 2 to 5.
        ParcelWriter.writeHeader(out, 1, 4);
        out.writeInt(this.errorCode);
        ParcelWriter.writeString(out, 2, this.domain, false);
        ParcelWriter.writeString(out, 3, this.message, false);
        ParcelWriter.writeParcelable(out, 4, this.cause, flags, false);
        ParcelWriter.writeIBinder(out, 5, this.responseInfoBinder);
        // This closes the header opened at the start, so every field write must sit between the
        // two calls.
        ParcelWriter.finishObjectHeader(beginObjectHeader, out);
    }
}
