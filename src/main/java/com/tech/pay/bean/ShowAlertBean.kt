/*
 * Gson-mapped alert with id, title and content, each of which may be null.
 */
package com.tech.pay.bean

import com.google.gson.annotations.SerializedName

data class ShowAlertBean(@SerializedName("id") val id: String?,
                         @SerializedName("title") val title: String?,
                         @SerializedName("content") val content: String?) {

}
