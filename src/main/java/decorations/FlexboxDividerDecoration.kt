package decorations

import android.content.Context
import com.google.android.flexbox.FlexboxItemDecoration

/** Flexbox item spacing; its divider drawable is set with setDrawable. */
class FlexboxDividerDecoration(context: Context) : FlexboxItemDecoration(context)
