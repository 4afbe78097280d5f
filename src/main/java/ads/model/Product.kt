/*
 * Describes one catalog product; every field except productId and productCategories has an empty
 * or zero default.
 */
package ads.model

data class Product(
    val productId: String?,
    val name: String? = "",
    val brand: String? = "",
    val category: String? = "",
    val productCategories: List<*>?,
    val price: Float = 0.0f,
    val salePrice: Float = 0.0f,
    val currency: String? = "",
    val productLink: String? = "",
    val productImage: String? = ""
)
