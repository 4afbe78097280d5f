/*
 * Holds one tutorial entry: an image reference, a title and body text.
 */
package composables

data class OperationTutorialItem(
    val image: Int,
    val title: String,
    val content: String,
)
