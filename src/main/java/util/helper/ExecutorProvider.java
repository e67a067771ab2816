/*
 * Chooses, when the class loads, between a plain thread-pool provider and one that posts work to
 * the Android main thread, and shares that choice as a single instance. Each execute call asks
 * newExecutor for a fresh executor. On a plain JVM every call therefore builds a new cached pool,
 * while on Android every call builds a handler on the main looper.
 */
package util.helper;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ExecutorProvider {

    public static final ExecutorProvider instance = createInstance();

    // Uses the main-thread provider when running on Android.
    public static ExecutorProvider createInstance() {
        try {
            // Loading this platform class succeeds on Android and throws on a plain JVM, which
            // picks the provider.
            Class.forName("android.os.Build");
            return new MainThreadProvider();
        } catch (ClassNotFoundException ex) {
            return new ExecutorProvider();
        }
    }

    public Executor newExecutor() {
        return Executors.newCachedThreadPool();
    }

    public void execute(Runnable runnable) {
        newExecutor().execute(runnable);
    }

    public static ExecutorProvider getInstance() {
        return instance;
    }


    public static class MainThreadProvider extends ExecutorProvider {

        public static class MainThreadExecutor implements Executor {
            public final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void execute(@NonNull Runnable command) {
                handler.post(command);
            }
        }

        @Override
        public Executor newExecutor() {
            return new MainThreadExecutor();
        }

    }
}
