package app.point

import navigation.PointNavigationController

/** Launch tag of PointDetailActivity for a point product. */
object PointTags {
    const val POINT_TAG = PointNavigationController.POINT_PRODUCT_TAG
}
