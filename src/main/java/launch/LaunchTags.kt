package launch

import navigation.PointNavigationController

/** What PointDetailActivity is opened with ("key_launch_tag"): a point product or a coupon. */
object LaunchTags {
    const val FROM_REWARD = PointNavigationController.POINT_PRODUCT_TAG
    const val COUPON = PointNavigationController.COUPON_TAG
}
