/*
 * Rebuilds a zzc from a Parcel by reading field headers up to the bound obtained at the start:
 * field 1 is read as a string, field 2 as an int, and any other field is skipped.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appset.zzc;

import g6.a_2;

public final class AppSetScopeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int dataPosition = a_2.u(parcel);
        // Scope stays 0 when field 2 is absent.
        int scope = 0;
        String value = null;
        while (parcel.dataPosition() < dataPosition) {
            int fieldId = parcel.readInt();
            // Only the low 16 bits of the header select the case; fields may arrive in any order.
            switch ((char) fieldId) {
                case 1:
                    value = a_2.h(parcel, fieldId);
                    break;
                case 2:
                    scope = a_2.q(parcel, fieldId);
                    break;
                default:
                    a_2.t(parcel, fieldId);
                    break;
            }
        }
        a_2.m(parcel, dataPosition);
        // The arguments are passed in the order (value, scope), not in field-number order.
        return new zzc(value, scope);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzc[size];
    }
}
