/*
 * A sealed pair of singleton exceptions; UserServerFetchCallback reports ServerFailure whenever
 * its fetch result is null.
 */
package com.minevel.aiqua.sdk

sealed class FetchFailure: Exception() {
    object CancelledFailure: FetchFailure()
    object ServerFailure: FetchFailure()
}
