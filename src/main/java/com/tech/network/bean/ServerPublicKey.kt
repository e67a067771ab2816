/*
 * Carries a public key string together with its pkt and version strings.
 */
package com.tech.network.bean

data class ServerPublicKey(
        val pkt: String,
        val version: String,
        val publicKey: String
)
