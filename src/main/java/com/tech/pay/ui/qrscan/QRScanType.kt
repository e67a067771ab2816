package com.tech.pay.ui.qrscan

/**
 * Maps each scan kind to its integer code, from 1 to 3.
 */
enum class QRScanType(val type: Int) {
    WALLET_ADDRESS(1), LOGIN(2), PAY_ORDER(3)
}
