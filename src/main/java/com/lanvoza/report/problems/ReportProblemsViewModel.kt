/*
 * Holds the UI state of a problem-report screen in a mutable state object and exposes it through a
 * StateHolder. On creation it reads a JSON issue list from remote config, parses it with Gson and
 * stores it keyed by category. Each update reads the current state, copies it with one changed
 * field and retries compareAndSet until no other write came in between. deselectItem removes one
 * issue item from the selected items, and the setters replace page, total or count.
 */
package com.lanvoza.report.problems

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import bk.ReportProblemsUiState
import com.lanvoza.model.domain.Issue
import fr.StateHolder
import ji.ConfigRepository
import ji.IssueListType
import l9.MutableStateFactory
import vg.ErrorAwareViewModelDelegate
import vg.ErrorHandlerImpl
import vi.ReportAnalytics

class ReportProblemsViewModel(
    config: ConfigRepository,
    private val analytics: ReportAnalytics,
    private val savedState: SavedStateHandle,
    private val errorHandler: ErrorHandlerImpl,
) : ViewModel(), ErrorAwareViewModelDelegate by errorHandler {

    private val state = MutableStateFactory.create(
        ReportProblemsUiState(false, null, emptyMap(), 0, 0, 0, null)
    )
    val stateFlow = StateHolder(state)

    init {
        val issueItemsJson = config.remoteConfig.getString("report_issue_items")
        val type = IssueListType().type
        val issues: List<Issue> = config.gson.fromJson(issueItemsJson, type)

        // If two issues share a category key, associateBy keeps the last one.
        val issueMap = issues.associateBy { it.category.key }
        do {
            val current = state.value
        } while (!state.compareAndSet(current, current.copy(issuesByCategory = issueMap)))
    }

    fun deselectItem(item: Issue.Item) {
        // Edits a mutable copy, so the map held by the current state is left unchanged until the
        // compareAndSet below.
        val selectedItems = state.value.selectedItems.toMutableMap()
        // The loop returns right after changing the map, so iteration never continues after a
        // removal; an item found in no category leaves the state unchanged.
        for (en in selectedItems) {
            val key = en.key
            val value = en.value

            if (value.contains(item)) {
                val newValue = value.toMutableSet()
                newValue.remove(item)
                // A category whose last item is removed is dropped entirely. For example, {A: {x}}
                // minus x gives {}, while {A: {x, y}} minus x gives {A: {y}}.
                if (newValue.isEmpty()) {
                    selectedItems.remove(key)
                } else {
                    selectedItems[key] = newValue
                }

                do {
                    val current = state.value
                } while (!state.compareAndSet(current, current.copy(selectedItems = selectedItems)))
                return
            }
        }
    }

    /**
     * Stores the value as given; no range check is made.
     */
    fun setPage(page: Int) {
        do {
            val current = state.value
        } while (!state.compareAndSet(current, current.copy(page = page)))
    }

    fun setTotal(total: Int) {
        do {
            val current = state.value
        } while (!state.compareAndSet(current, current.copy(total = total)))
    }

    fun setCount(count: Int) {
        do {
            val current = state.value
        } while (!state.compareAndSet(current, current.copy(count = count)))
    }
}
