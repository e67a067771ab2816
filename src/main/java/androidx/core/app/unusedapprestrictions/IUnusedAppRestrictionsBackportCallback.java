package androidx.core.app.unusedapprestrictions;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The '$' chars in DESCRIPTOR become dots. Both ends must use the identical string.
 */
public interface IUnusedAppRestrictionsBackportCallback extends IInterface {
    // Binder 接口描述符
    String DESCRIPTOR =
            "androidx$core$app$unusedapprestrictions$IUnusedAppRestrictionsBackportCallback".replace('$', '.');

    abstract class Stub extends android.os.Binder implements IUnusedAppRestrictionsBackportCallback {
        /**
         * Null gives null. A same-process binder returns its local object, and otherwise a Proxy
         * wraps it.
         */
        public static IUnusedAppRestrictionsBackportCallback asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IUnusedAppRestrictionsBackportCallback) {
                return (IUnusedAppRestrictionsBackportCallback) iin;
            }
            return new Proxy(obj);
        }

        public static class Proxy implements IUnusedAppRestrictionsBackportCallback {
            public IBinder remote;

            public Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
