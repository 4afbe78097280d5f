package app.paging

import androidx.fragment.app.Fragment

/** Hands a fragment to an adapter or listener that acts on it later (e.g. the tutorial page's banner buttons). */
class FragmentHolder(@JvmField val fragment: Fragment)
