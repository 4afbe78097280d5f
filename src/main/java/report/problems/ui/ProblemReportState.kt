package report.problems.ui

import com.lanvoza.model.domain.Issue

/**
 * State of the problem report screen: [issues] the report categories (from remote config) by key,
 * [selectedItems] the chosen problems by category key (a chosen category holds its own category
 * item), the chosen-problem counts of the three problem pages, and whether the report [isSubmitted].
 */
data class ProblemReportState(
    val isLoading: Boolean = false,
    val issues: Map<String, Issue>? = null,
    val selectedItems: Map<String, Set<Issue.Item>> = emptyMap(),
    val accessorySelectedCount: Int = 0,
    val ioneflyCount: Int = 0,
    val candyCount: Int = 0,
    val isSubmitted: Boolean? = null,
) {
    // Chosen-problem counts of the three problem pages (accessory, front, side), as the tab
    // buttons show them; each page writes its own count.
    val primaryCount: Int
        get() = accessorySelectedCount
    val secondaryCount: Int
        get() = ioneflyCount
    val tertiaryCount: Int
        get() = candyCount

    /** The report categories by key, as each problem page reads them. */
    val categoryMap: Map<String, Issue>
        get() = issues ?: emptyMap()
    val candyIssueMap: Map<String, Issue>
        get() = categoryMap
    val ionefrontIssueMap: Map<String, Issue>
        get() = categoryMap
    val sidescooterCandyMap: Map<String, Issue>
        get() = categoryMap

    /** The keys of the chosen categories, as each problem page reads them. */
    val selectedIssues: Set<String>
        get() = selectedItems.keys
    val accessoryCandySelectedIssues: Set<String>
        get() = selectedIssues
    val accessoryIoneflySelectedIssues: Set<String>
        get() = selectedIssues
    val sidescooterSelectedIssues: Set<String>
        get() = selectedIssues

    companion object {
        /**
         * copy for Java callers: each bit of [mask] (1 = isLoading, 2 = issues, 4 = selectedItems,
         * 8/16/32 = the counts, 64 = isSubmitted) keeps that field of [state] instead of the value
         * passed.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun copy(
            state: ProblemReportState,
            isLoading: Boolean,
            issues: Map<*, *>?,
            selectedItems: Map<*, *>?,
            primaryCount: Int,
            secondaryCount: Int,
            tertiaryCount: Int,
            isSubmitted: Boolean?,
            mask: Int,
        ): ProblemReportState = ProblemReportState(
            if (mask and 1 != 0) state.isLoading else isLoading,
            if (mask and 2 != 0) state.issues else issues as Map<String, Issue>?,
            if (mask and 4 != 0) state.selectedItems else (selectedItems ?: emptyMap<String, Set<Issue.Item>>()) as Map<String, Set<Issue.Item>>,
            if (mask and 8 != 0) state.primaryCount else primaryCount,
            if (mask and 16 != 0) state.secondaryCount else secondaryCount,
            if (mask and 32 != 0) state.tertiaryCount else tertiaryCount,
            if (mask and 64 != 0) state.isSubmitted else isSubmitted,
        )
    }
}
