package app.notificationcenter

/** The presenter and its callbacks name the notification center screen their base fragment. */
typealias BaseFragment = NotificationCenterFragment
