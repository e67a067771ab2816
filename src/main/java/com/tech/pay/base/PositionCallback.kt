/*
 * Callback that receives a selected item together with its integer position.
 */
package com.tech.pay.base

interface PositionCallback<T> {
    fun onPositionSelected(item: T,position: Int)
}
