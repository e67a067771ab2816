package com.tech.pay.bean.roulettemodel

import com.google.gson.annotations.SerializedName

/** config: the roulette entry's logo. */
data class ConfigRouletteData(
    @SerializedName("lucky_roulette_logo") val luckyRouletteLogo: String? = null
)

/** One roulette: its prizes, rule, draws left and open time (unix seconds, as strings). */
data class RouletteListData(
    @SerializedName("title") val title: String? = null,
    @SerializedName("roulette_id") val rouletteId: String? = null,
    @SerializedName("list") val list: List<RouletteItemData>? = null,
    @SerializedName("rule_content") val ruleContent: String? = null,
    @SerializedName("draw_times") val drawTimes: Int = 0,
    @SerializedName("start_unix_timestamp") val startUnixTimestamp: String? = null,
    @SerializedName("end_unix_timestamp") val endUnixTimestamp: String? = null
)

/** One prize on the wheel. */
data class RouletteItemData(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("bonus") val bonus: String? = null,
    @SerializedName("pic") val pic: String? = null
)

/** A draw's result: the prize drawn (status 2 or 3 is a win) and the draws left. */
data class RouletteDrawData(
    @SerializedName("id") val id: String? = null,
    @SerializedName("draw_times") val drawTimes: Int = 0,
    @SerializedName("status") val status: Int = 0,
    @SerializedName("title") val title: String? = null,
    @SerializedName("bonus") val bonus: String? = null,
    @SerializedName("pic") val pic: String? = null
)

/** A line of the reward record: who won what, when. */
data class RewardRecord(
    @SerializedName("username") var username: String? = null,
    @SerializedName("win") var win: String? = null,
    @SerializedName("create_time") var createTime: String? = null
)
