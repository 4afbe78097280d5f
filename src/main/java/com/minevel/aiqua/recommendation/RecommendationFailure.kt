/*
 * A sealed pair of singleton exceptions, so a when over RecommendationFailure can be exhaustive.
 */
package com.minevel.aiqua.recommendation

sealed class RecommendationFailure: Exception() {
    object NoResultFailure: RecommendationFailure()
    object InvalidResultFailure: RecommendationFailure()
}
