package tutorial

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One step of a paged tutorial: its graphic and the caption shown under it. */
data class TutorialStep(
    @DrawableRes val image: Int,
    @StringRes val text: Int,
)
