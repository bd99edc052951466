package app.parcel2;

import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Stand-in for a Play services FIDO parcelable under a name no jar has (not served; nothing in the tree sends one): the values the merged app.parcel2.TypedParcelCreator kind 0 reads. */
public final class BaseLayer extends ClientExtensions {
    public final StringParcelable stringValue;
    public final ActionListParcelable actionList;
    public final FragmentStateExtraHolder stateExtra;
    public final MetadataParcelable metadata;
    public final LayerExtensionParcelable layerExtension;
    public final DeviceUtils deviceUtils;
    public final EmptyParcelable empty;
    public final CompletionBlock completion;
    public final BooleanParcelable flag;
    public final BuildingPreview preview;
    public final RecordParcelable record;
    public final FlagsParcelable flags;

    public BaseLayer(StringParcelable stringValue, ActionListParcelable actionList, FragmentStateExtraHolder stateExtra, MetadataParcelable metadata, LayerExtensionParcelable layerExtension, DeviceUtils deviceUtils, EmptyParcelable empty, CompletionBlock completion, BooleanParcelable flag, BuildingPreview preview, RecordParcelable record, FlagsParcelable flags) {
        this.stringValue = stringValue;
        this.actionList = actionList;
        this.stateExtra = stateExtra;
        this.metadata = metadata;
        this.layerExtension = layerExtension;
        this.deviceUtils = deviceUtils;
        this.empty = empty;
        this.completion = completion;
        this.flag = flag;
        this.preview = preview;
        this.record = record;
        this.flags = flags;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 2, this.stringValue, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 3, this.actionList, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 4, this.stateExtra, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 5, this.metadata, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 6, this.layerExtension, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 7, this.deviceUtils, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 8, this.empty, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 9, this.completion, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 10, this.flag, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 11, this.preview, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 12, this.record, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 13, this.flags, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
