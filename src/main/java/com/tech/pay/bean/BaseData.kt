/*
 * Gson-mapped response envelope: errcode and errmsg, a payload of type T that may be null, and
 * nested paging info with the current page, page size and totals.
 */
package com.tech.pay.bean

import com.google.gson.annotations.SerializedName

data class BaseData<T>(
    @SerializedName("errcode") val errcode: Int,
    @SerializedName("errmsg") val errmsg: String,
    @SerializedName("data") val data: T?,
    @SerializedName("page") val page: PageInfo
) {
    data class PageInfo(
        @SerializedName("page_current") val pageCurrent: Int,
        @SerializedName("page_size") val pageSize: Int,
        @SerializedName("total_count") val totalCount: Int,
        @SerializedName("total_page") val totalPage: Int
    )
}
