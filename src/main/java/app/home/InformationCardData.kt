/*
 * Card content: optional event type, title, message and optional click action.
 */
package app.home

import app.analytics.events.PendingIssueType

data class InformationCardData(
    val eventType: PendingIssueType? = null,
    val title: String,
    val message: String,
    val onClick: (() -> Unit)? = null,
)
