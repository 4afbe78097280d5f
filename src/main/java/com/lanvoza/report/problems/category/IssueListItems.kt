package com.lanvoza.report.problems.category

import android.content.Context
import com.lanvoza.model.domain.Issue
import issuelist.IssueListItem

/** One category of the report's problem list (keyed by its category key) as a list row. */
fun Map.Entry<String, Issue>.toItem(context: Context): IssueListItem =
    IssueListItem(key, value.category.text, value.items.size)

/** One problem of a category as a list row. */
fun Issue.Item.toItem(context: Context): IssueListItem = IssueListItem(key, text, 0)
