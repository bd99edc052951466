package app.parcel3;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;

/**
 * Stand-in for a Play services service request under a name no jar has (not served, not rebuilt): the values the
 * merged app.parcel3.ParcelCreator kind 4 reads, written by its writeServiceRequest.
 */
public final class ServiceRequest extends parcel.ParcelableBase {
    public static final Parcelable.Creator<ServiceRequest> CREATOR = new ParcelCreator(4);
    public static final Feature[] DEFAULT_FEATURES = new Feature[0];
    public static final Scope[] DEFAULT_SCOPES = new Scope[0];
    public final int version;
    public final int serviceId;
    public final int clientVersion;
    public final String packageName;
    public final IBinder binder;
    public final Scope[] scopes;
    public final Bundle extras;
    public final Account account;
    public final Feature[] features;
    public final Feature[] apiFeatures;
    public final boolean enabled;
    public final int mode;
    public final boolean strict;
    public final String tag;

    public ServiceRequest(int version, int serviceId, int clientVersion, String packageName, IBinder binder, Scope[] scopes,
            Bundle extras, Account account, Feature[] features, Feature[] apiFeatures, boolean enabled, int mode,
            boolean strict, String tag) {
        this.version = version;
        this.serviceId = serviceId;
        this.clientVersion = clientVersion;
        this.packageName = packageName;
        this.binder = binder;
        this.scopes = scopes;
        this.extras = extras;
        this.account = account;
        this.features = features;
        this.apiFeatures = apiFeatures;
        this.enabled = enabled;
        this.mode = mode;
        this.strict = strict;
        this.tag = tag;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelCreator.writeServiceRequest(this, parcel, flags);
    }
}
