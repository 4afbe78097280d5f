package app.navigation

import androidx.fragment.app.Fragment

/**
 * One tab of a [NavigationController]: the fragment tag, the fragment class, the deep-link
 * redirections ("routes") the tab answers to, and whether it is the navigator's primary tab.
 */
class TabSpec(
    val tag: String,
    val fragmentClass: Class<out Fragment>,
    val tags: Set<String>,
    val isPrimary: Boolean
) {
    /** The redirections of deep links this tab opens (same as [tags]); matched exactly (case-sensitive). */
    val routes: Set<String> get() = tags

    override fun toString(): String = "TabSpec($tag)"
}
