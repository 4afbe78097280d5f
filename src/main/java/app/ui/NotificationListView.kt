package app.ui

import app.di.HostContract

/** View side of InformationPostListPresenter: the notification list page. */
interface NotificationListView : HostContract
