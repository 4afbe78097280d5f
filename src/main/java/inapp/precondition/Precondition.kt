/*
 * Bundles a time range with the excluded and included event groups.
 */
package inapp.precondition

internal data class Precondition(
    val timeRange: TimeRange,
    val excludes: AdditionalCondition,
    val includes: AdditionalCondition
)
