package app.tracking

/**
 * The passes the home screen may promote once. prefKey is the DataStore flag that records the
 * promotion was handled; minVersionCode is the first app version that offers the product.
 */
enum class ProductType(val prefKey: String, val minVersionCode: Int) {
    RIDE_PLAN("ride_plan_shown", 6340000),
    WEMO_PASS("wemo_pass_shown", 0)
}
