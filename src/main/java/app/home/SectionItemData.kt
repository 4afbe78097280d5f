/*
 * One section entry: drawable icon, label text and its click action.
 */
package app.home

import androidx.annotation.DrawableRes

data class SectionItemData(
    @DrawableRes val icon: Int,
    val label: String,
    val onClick: () -> Unit,
)
