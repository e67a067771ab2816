/*
 * Sealed result state: Init, Success with non-null data, or Error with optional message, message
 * id and code.
 */
package com.tech.pay.base

sealed class Result2<out T> {
    data class Init<T:Any>(var data: Any? = null):Result2<T>()
    data class Success<T : Any>(var data: T) : Result2<T>()
    data class Error<T:Any>(var data: Any? = null, val message: String? = null, val messageId: Int? = null, val errorCode: Int? = null) : Result2<T>()
}
