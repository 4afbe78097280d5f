/*
 * A sealed pair of singleton exceptions; SendDataCallback reports InvalidResponseFailure for every
 * kind of bad response.
 */
package com.minevel.aiqua.sdk.datacollection

sealed class CollectionFailure: Exception() {
    object InvalidResponseFailure: CollectionFailure()
    object NullResponseFailure: CollectionFailure()
}
