package com.tech.pay.ui.message

/**
 * Pairs each pinning state with its string code, "1" or "2".
 */
enum class MessageIsTop(val type: String) {
    IS_TOP("1"),
    NOT_TOP("2")
}
