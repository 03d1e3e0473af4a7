/*
 * Defines a Binder interface for Room's multi-instance invalidation service, with a stub that
 * unpacks incoming transactions and a proxy that packs outgoing ones. Both sides share one
 * descriptor string and the transaction codes: 1 registers a callback and returns a client id, 2
 * unregisters a callback with its id, and 3 broadcasts invalidated table names. The proxy writes
 * fields in the exact order the stub reads them, so a change on one side must be matched on the
 * other.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.room.MultiInstanceInvalidationService;
import androidx.room.MultiInstanceInvalidationService$a;

import app.ipc.h_2;

public interface InvalidationServiceApi extends IInterface {
    /**
     * The proxy sends this one-way, so it returns without waiting for the service and gets no
     * reply.
     */
    void broadcastInvalidation(int clientId, String[] tables) throws RemoteException;

    /**
     * No checked exception is declared; the proxy passes a RemoteException from transact through
     * rethrowUnchecked unchanged.
     */
    int register(h_2 callback, String name);

    public static abstract class InvalidationServiceStub extends Binder implements InvalidationServiceApi {
        public static final int interfaceId = 0;

        public InvalidationServiceStub() {
            // Attaching under the descriptor lets queryLocalInterface return this object to
            // callers in the same process, so they skip parceling.
            attachInterface(this, "androidx.room.IMultiInstanceInvalidationService");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Call transactions (1..0xFFFFFF) carry the interface token
            if (code >= 1 && code <= 16777215) {
                // Checks the token the proxy writes first; a mismatched token throws
                // SecurityException before any argument is read.
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
            }
            // 1598968902 is IBinder.INTERFACE_TRANSACTION
            if (code == 1598968902) {
                reply.writeString("androidx.room.IMultiInstanceInvalidationService");
                return true;
            }
            switch (code) {
                case 1: {
                    h_2 callback = h_2.a_2.d0(data.readStrongBinder());
                    String name = data.readString();
                    // Dispatch casts this stub to MultiInstanceInvalidationService$a, whose
                    // register supplies the id written back after writeNoException.
                    int clientId = ((MultiInstanceInvalidationService$a) this).register(callback, name);
                    reply.writeNoException();
                    reply.writeInt(clientId);
                    return true;
                }
                case 2: {
                    h_2 callback = h_2.a_2.d0(data.readStrongBinder());
                    int clientId = data.readInt();
                    MultiInstanceInvalidationService$a stub = (MultiInstanceInvalidationService$a) this;
                    a.g_2.j(callback, "callback");
                    MultiInstanceInvalidationService service = stub.this$0;
                    // The callback list w and the id map v change under one lock on w, so code
                    // holding that lock sees them agree.
                    synchronized (service.w) {
                        service.w.unregister(callback);
                        service.v.remove(Integer.valueOf(clientId));
                    }
                    reply.writeNoException();
                    return true;
                }
                case 3: {
                    int clientId = data.readInt();
                    String[] tables = data.createStringArray();
                    ((MultiInstanceInvalidationService$a) this).broadcastInvalidation(clientId, tables);
                    return true;
                }
                default:
                    // Any other code goes to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static final class InvalidationServiceProxy implements InvalidationServiceApi {
            public IBinder remote;

            public InvalidationServiceProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public int register(h_2 callback, String name) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                        data.writeStrongInterface(callback);
                        data.writeString(name);
                        // Code 1 with flags 0 blocks until the service replies. readException
                        // rethrows any exception the service wrote before the id is read.
                        this.remote.transact(1, data, reply, 0);
                        reply.readException();
                        return reply.readInt();
                    } finally {
                        // Both parcels are recycled in finally, on success or failure.
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    // transact() may throw RemoteException, which this method does not declare
                    throw rethrowUnchecked(thrown);
                }
            }

            @Override
            public void broadcastInvalidation(int clientId, String[] tables) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    obtain.writeInt(clientId);
                    obtain.writeStringArray(tables);
                    // Flag 1 is FLAG_ONEWAY, so the reply parcel is null and only the data parcel
                    // needs recycling.
                    this.remote.transact(3, obtain, null, 1);
                } finally {
                    obtain.recycle();
                }
            }

            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
                // Casting to the unchecked type variable lets a checked exception leave without a
                // throws clause. The RuntimeException return type only lets callers write throw.
                throw (T) thrown;
            }
        }
    }
}
