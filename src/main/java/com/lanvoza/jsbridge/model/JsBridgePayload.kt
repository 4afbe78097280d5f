/*
 * Gathers many unrelated payload fields in one flat type; every field is nullable and defaults to
 * null, so an instance can carry any subset, such as only url and openType.
 */
package com.lanvoza.jsbridge.model

data class JsBridgePayload(
        val url: String? = null,
        val openType: String? = null,

        val photoImageLimit: Int? = null,

        val orderId: String? = null,
        val paymentType: String? = null,

        val amount: Int? = null,
        val campaignName: String? = null,

        val text: String? = null,
        val imageUrl: String? = null,

        val content: String? = null,

        val type: String? = null,

        val requiredMinVersion: String? = null,
        val showUpdate: Boolean? = null
)
