/*
 * Keeps the problem report's screen state in one MutableStateFlow of ProblemReportState. The
 * constructor parses the issue catalogue from the remote config key report_issue_items and merges
 * it into the state, keyed by category key. Selection changes go through setIssueSelected, and
 * chip removals go through removeItem. Each copies the selected map, edits the copy and writes a
 * new state with compareAndSet, retrying when the value changed meanwhile. Readers use getUiState,
 * a read-only view of the same flow.
 */
package report.problems.ui;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.gson.reflect.TypeToken;
import com.lanvoza.model.domain.Issue;

import app.input.TaggedHolder;
import app.data.continuations.ReportUploader;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import app.di.ErrorMapper;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ReportIssueViewModel extends ViewModel {

    public final ReportUploader repository;

    public final SavedStateHandle savedStateHandle;

    public final ErrorMapper configStore;

    /**
     * The only store of screen state; every write replaces the whole ProblemReportState.
     */
    public final MutableStateFlow mutableState;
    public final StateFlow state;

    public ReportIssueViewModel(TaggedHolder keyValueStore, ReportUploader repository, SavedStateHandle savedStateHandle, ErrorMapper configStore) {
        this.repository = repository;
        this.savedStateHandle = savedStateHandle;
        this.configStore = configStore;
        // Starts with an empty map and zeroed fields; the catalogue is merged in below.
        MutableStateFlow flow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new ProblemReportState(false, null, MapsKt.emptyMap(), 0, 0, 0, null));
        this.mutableState = flow;
        this.state = kotlinx.coroutines.flow.FlowKt.asStateFlow(flow);
        String json = keyValueStore.remoteConfig.getString("report_issue_items");
        Type type = new TypeToken<List<Issue>>() {}.getType();
        // Gson needs the TypeToken so the elements come back as Issue rather than as generic maps.
        // The result must be non-null for the sizing below.
        List<Issue> issues = (List) keyValueStore.jsonParser.fromJson(json, type);
        // Sizes the map so it need not grow. For 20 issues mapCapacity gives 27; for 5 issues it
        // gives 7, which is raised to the floor of 16.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(issues, 10));
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        Iterator<Issue> it = issues.iterator();
        while (it.hasNext()) {
            Issue next = it.next();
            // A repeated category key keeps its first position in the map but takes the later
            // Issue as its value.
            linkedHashMap.put(next.getCategory().getKey(), next);
        }
        MutableStateFlow mutableStateFlow = this.mutableState;
        Object value;
        // Retry until the issues map is stored atomically in the state.
        do {
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, ProblemReportState.copy((ProblemReportState) value, false, linkedHashMap, null, 0, 0, 0, null, 125)));
    }

    public final void removeItem(Issue.Item item) {
        Object value;
        MutableStateFlow mutableStateFlow = this.mutableState;
        // Works on a copy so the current state's map is never changed in place.
        LinkedHashMap selected = new LinkedHashMap(((ProblemReportState) mutableStateFlow.getValue()).getSelectedItems());
        Iterator it = selected.entrySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            Set<Issue.Item> set = (Set) entry.getValue();
            // Only the first category holding the item is edited; an item found in no category
            // leaves the state untouched.
            if (set.contains(item)) {
                // Drop the item from its category; an emptied category is removed.
                Set<Issue.Item> remaining = CollectionsKt.toMutableSet(set);
                remaining.remove(item);
                // Example: with a mapped to {x, y}, removing x leaves a mapped to {y}; removing y
                // after that drops a.
                if (remaining.isEmpty()) {
                    selected.remove(key);
                } else {
                    selected.put(key, remaining);
                }
                do {
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(value, ProblemReportState.copy((ProblemReportState) value, false, null, selected, 0, 0, 0, null, 123)));
                break;
            }
        }
    }

    /** The screen state as the report screen and its pages read it. */
    @SuppressWarnings("unchecked")
    public final StateFlow<ProblemReportState> getUiState() {
        // Read-only view over the same flow; the cast only changes the declared type.
        return (StateFlow<ProblemReportState>) state;
    }

    /** The writable state, for the report's own updates (submit, counts). */
    @SuppressWarnings("unchecked")
    public final MutableStateFlow<ProblemReportState> getStateFlow() {
        return (MutableStateFlow<ProblemReportState>) mutableState;
    }

    /** The writable state under the name the accessory pages use. */
    public final MutableStateFlow<ProblemReportState> getMutableUiState() {
        return getStateFlow();
    }

    /** Chooses or drops the problem category [key] (a page button was tapped). */
    public final void onChange(String key) {
        ProblemReportState current = getStateFlow().getValue();
        // Decides from the current state: a key already present is dropped, and any other key is
        // chosen.
        setIssueSelected(key, !current.getSelectedItems().containsKey(key));
    }

    /**
     * Each of the three page update methods passes straight through to setIssueSelected.
     */
    public final void updateAccessoryCandyIssue(String key, boolean selected) {
        setIssueSelected(key, selected);
    }

    public final void updateAccessoryIoneflyIssue(String key, boolean selected) {
        setIssueSelected(key, selected);
    }

    public final void updateSidescooterIssue(String key, boolean selected) {
        setIssueSelected(key, selected);
    }

    /**
     * A chosen category is kept under its key with its own category item (what the screen lists as
     * a chosen problem); dropping it removes the key. Unknown keys are ignored.
     */
    private void setIssueSelected(String key, boolean selected) {
        MutableStateFlow<ProblemReportState> flow = getStateFlow();
        while (true) {
            // Re-read on each pass so a failed compareAndSet retries against the newest state.
            ProblemReportState current = flow.getValue();
            LinkedHashMap<String, Set<Issue.Item>> selectedMap = new LinkedHashMap<>(current.getSelectedItems());
            if (selected) {
                Map<String, Issue> issues = current.getCategoryMap();
                Issue issue = issues.get(key);
                if (issue == null) {
                    return;
                }
                java.util.LinkedHashSet<Issue.Item> items = new java.util.LinkedHashSet<>();
                items.add(issue.getCategory());
                // Choosing a key again replaces its set with just the category item, so any items
                // chosen under it before are dropped.
                selectedMap.put(key, items);
            } else {
                selectedMap.remove(key);
            }
            ProblemReportState next = ProblemReportState.copy(current, false, null, selectedMap, 0, 0, 0, null, 123);
            if (flow.compareAndSet(current, next)) {
                return;
            }
        }
    }
}
