package com.tech.pay.ui.message

/**
 * Pairs each importance state with its string code, "1" or "2".
 */
enum class MessageIsImportant(val type: String) {
    IS_IMPORTANT("1"),
    NOT_IMPORTANT("2")
}
