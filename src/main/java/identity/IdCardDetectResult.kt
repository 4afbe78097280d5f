/*
 * Holds what detection read from an ID card image: the number, if any, and the side.
 */
package identity

data class IdCardDetectResult(
    val idNumber: String?,
    val idCardSide: CardSide
)
