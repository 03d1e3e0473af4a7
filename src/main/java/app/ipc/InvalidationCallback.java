/*
 * Defines a Binder interface that delivers table-invalidation notices as arrays of table names,
 * with a stub for the receiving side and a proxy for the sending side, both tied to one interface
 * descriptor string. asInterface gives callers a local object when the binder lives in this
 * process and a proxy otherwise. Transaction code 1 carries the string array. The stub does not
 * handle the array on the binder thread; it hands the array to its owning InvalidationClient's
 * executor as a ClientTask.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InvalidationCallback extends IInterface {
    void onInvalidated(final String[] tables) throws RemoteException;

     abstract class InvalidationCallbackStub extends Binder implements InvalidationCallback{
        public InvalidationCallbackStub() {
            this.attachInterface((IInterface)this, "androidx.room.IMultiInstanceInvalidationCallback");
        }

        /**
         * A null binder yields null; a binder registered in this process under the descriptor is
         * returned directly, with no parceling.
         */
        public static InvalidationCallback asInterface(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            final IInterface queryLocalInterface = binder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
            if (queryLocalInterface != null && queryLocalInterface instanceof InvalidationCallback) {
                return (InvalidationCallback)queryLocalInterface;
            }
            return new InvalidationCallbackProxy(binder);
        }

        final public boolean onTransact(final int n, final Parcel parcel, final Parcel parcel2, final int n2) throws RemoteException {
            // Codes from 1 to 16777215 are user transaction codes, so their parcel must begin with
            // the matching interface token.
            if (n >= 1 && n <= 16777215) {
                parcel.enforceInterface("androidx.room.IMultiInstanceInvalidationCallback");
            }
            // For this code the stub replies with its descriptor string and reports the
            // transaction as handled.
            if (n == 1598968902) {
                parcel2.writeString("androidx.room.IMultiInstanceInvalidationCallback");
                return true;
            }
            if (n != 1) {
                return super.onTransact(n, parcel, parcel2, n2);
            }
            final String[] tables = parcel.createStringArray();
            // The cast requires every concrete stub to be an InvalidationClient.Callback. The
            // tables are processed on the client's executor, so the binder call returns at once.
            final InvalidationClient.Callback callback = (InvalidationClient.Callback) this;
            final InvalidationClient client = callback.owner;
            client.executor.execute(new ClientTask(client, tables, 0));
            return true;
        }

        final public IBinder asBinder() {
            return this;
        }
        public static final class InvalidationCallbackProxy implements InvalidationCallback{
            public IBinder remote;

            public InvalidationCallbackProxy(final IBinder remote) {
                this.remote = remote;
            }
            @Override
           public final void onInvalidated(final String[] array) throws RemoteException {
                final Parcel obtain = Parcel.obtain();

                try {
                    obtain.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
                    obtain.writeStringArray(array);
                    // Flag 1 makes the call one-way, so there is no reply parcel and the caller
                    // does not wait; finally recycles the parcel even when transact throws.
                    this.remote.transact(1, obtain, null, 1);
                } finally {
                    obtain.recycle();
                }
            }

            final public IBinder asBinder() {
                return remote;
            }
        }
    }
}
