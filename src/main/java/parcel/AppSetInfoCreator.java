/*
 * Rebuilds a zza from a Parcel by reading field headers until the parcel position reaches the
 * bound obtained at the start, keeping fields 1 and 2 as strings and skipping any other field.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appset.zza;

import g6.a_2;

public final class AppSetInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int dataPosition = a_2.u(parcel);
        // A field that never appears in the parcel stays null in the result.
        String appSetId = null;
        String value = null;
        while (parcel.dataPosition() < dataPosition) {
            int fieldId = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header, so the switch selects on
            // those bits alone.
            switch ((char) fieldId) {
                case 1:
                    appSetId = a_2.h(parcel, fieldId);
                    break;
                case 2:
                    value = a_2.h(parcel, fieldId);
                    break;
                default:
                    a_2.t(parcel, fieldId);
                    break;
            }
        }
        // Called after the loop with the same bound that limited the reads.
        a_2.m(parcel, dataPosition);
        return new zza(appSetId, value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zza[size];
    }
}
