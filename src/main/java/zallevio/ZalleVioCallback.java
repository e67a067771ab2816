package zallevio;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The '$' chars in DESCRIPTOR become dots. Both ends must use the identical string.
 */
public interface ZalleVioCallback extends IInterface {
    // Binder 接口描述符
    String DESCRIPTOR =
            "androidx$core$app$unusedapprestrictions$IZalleVioRestrictionsBackportCallback".replace('$', '.');

    abstract class Stub extends android.os.Binder implements ZalleVioCallback {
        /**
         * Null gives null. A same-process binder returns its local object, and otherwise a Proxy2
         * wraps it.
         */
        public static ZalleVioCallback asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ZalleVioCallback))) {
                return ((ZalleVioCallback) iin);
            }
            return new Proxy2(obj);
        }

        public static class Proxy2 implements ZalleVioCallback {
            public IBinder remote;

            public Proxy2(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
