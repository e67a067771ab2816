/*
 * Backs a fragment binding property: getValue inflates through the factory using the fragment's
 * layout inflater, caches the binding and watches the view lifecycle. On ON_DESTROY it clears the
 * cache through the main thread, so the first read after a new view is created inflates again.
 */
package com.tech.pay.base

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

class ViewBindingProperty<T : ViewBinding>(
        private val fragment: Fragment,
        private val viewBindingFactory: (LayoutInflater) -> T
) {
    private var binding: T? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Inflates on the first read, then returns the cached binding on every later read
     * until the fragment's view is destroyed.
     */
    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }

        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        // INITIALIZED sits just above DESTROYED, so only a destroyed view lifecycle fails here.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            throw IllegalStateException("Should not attempt to get bindings when Fragment views are destroyed.")
        }

        return viewBindingFactory(thisRef.layoutInflater).also { created ->
            binding = created
            lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // The identity check keeps a binding made for a newer view from being cleared.
                    mainHandler.post { if (binding === created) binding = null }
                }
            })
        }
    }

}
