/*
 * Holds one flat set of values for a bridge response, where each response fills only the fields it
 * uses.
 */
package com.lanvoza.jsbridge.model

/**
 * Every property is a nullable var defaulting to null, so an instance can start empty and be
 * filled field by field.
 */
data class JsBridgeResponseData(
    var wemo: String? = null,
    var easyWallet: String? = null,
    var language: String? = null,
    var workerToken: String? = null,
    var lat: Double? = null,
    var lng: Double? = null,
    var post: List<String>? = null,
    var subscribe: List<String>? = null,
    var photos: List<String>? = null,
    var visible: Boolean? = null,
    var paymentTypes: List<String>? = null,
    var reason: String? = null,
    var rentId: String? = null,
    var launchId: String? = null,
    var userId: String? = null,
    var type: String? = null,
    var isSupported: Boolean? = null
)
