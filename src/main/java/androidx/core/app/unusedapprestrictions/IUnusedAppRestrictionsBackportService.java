/*
 * Declares a Binder interface through which a client registers a callback object with a service,
 * plus a Stub base class the service extends to receive that call. The Stub attaches itself under
 * DESCRIPTOR so that in-process lookups get the object directly. For remote calls, onTransact
 * checks the interface token, answers descriptor queries, and unmarshals the callback binder for
 * registerCallback.
 */
package androidx.core.app.unusedapprestrictions;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IUnusedAppRestrictionsBackportService extends IInterface {

    void registerCallback(IUnusedAppRestrictionsBackportCallback callback) throws RemoteException;


    // Binder 接口描述符
    String DESCRIPTOR = "androidx$core$app$unusedapprestrictions$IUnusedAppRestrictionsBackportService".replace('$', '.');

    abstract class Stub extends Binder implements IUnusedAppRestrictionsBackportService {

        public Stub() {
            // Lets queryLocalInterface(DESCRIPTOR) return this object, so same-process callers
            // skip parceling.
            this.attachInterface(this, DESCRIPTOR);
        }


        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                // Rejects a call whose token differs from DESCRIPTOR; enforceInterface throws a
                // SecurityException in that case.
                data.enforceInterface(descriptor);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(descriptor);
                return true;
            }
            // Only FIRST_CALL_TRANSACTION is handled, and other codes fall back to
            // Binder. A null binder passes null to registerCallback.
            if (code != FIRST_CALL_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            registerCallback(IUnusedAppRestrictionsBackportCallback.Stub.asInterface(data.readStrongBinder()));
            return true;
        }
    }
}
