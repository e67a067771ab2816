/*
 * Lets a fragment declare a binding property with by viewBinding, backed by ViewBindingProperty.
 */
package com.tech.pay.base

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (LayoutInflater) -> T) =
        ViewBindingProperty(this, viewBindingFactory)
