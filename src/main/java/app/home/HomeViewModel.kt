/*
 * Holds the home screen's whole state as one UiState in a MutableStateFlow. refresh starts
 * parallel coroutines that fill the profile, status, unpaid orders and two news sections. Each
 * state update reads the current value, copies it with one field changed and retries compareAndSet
 * until no other writer has changed it in between. That way concurrent coroutines never overwrite
 * each other's fields. Profile, status and orders failures go to the error reporter, while news
 * failures are stored in the state.
 */
package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.MinevelEventTracker
import app.core.PreferenceStore
import app.core.SessionManager2
import app.data.Dispatcher
import app.data.continuations.PostRequester
import app.di.ErrorMapper
import app.support2.DateTimeUtils
import app.support3.Clock
import com.lanvoza.model.domain.News
import com.lanvoza.model.domain.UserProfile
import com.lanvoza.model.domain.UserStatus
import kotlinx.coroutines.rx3.awaitFirst
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class HomeViewModel(
    val newsRepository: PostRequester,
    val clock: Clock,
    val configRepository: PreferenceStore,
    val userRepository: SessionManager2,
    val newsFetcher: Dispatcher,
    val analyticsTracker: MinevelEventTracker,
    private val errorReporter: ErrorMapper,
) : ViewModel() {
    /**
     * Assigned only in the init block below, and every write goes through a compareAndSet retry
     * loop.
     */
    private val _uiState: MutableStateFlow<UiState>
    /**
     * The read-only view given to observers.
     */
    val uiStateFlow: StateFlow<UiState>

    /** The writable state, for refreshHomeTask (RefreshHomeTask.kt). */
    internal val uiState: MutableStateFlow<UiState> get() = _uiState


    fun reportError(th: Throwable) {
        // Used for the profile, status and orders failures in refresh. News failures are kept in
        // state instead.
        errorReporter.handleError(th)
    }

    suspend fun loadNews() {
        var value: UiState
        // compareAndSet compares with equals. If another coroutine changed the state after it was
        // read, the set fails and the loop reads again, so that change is not lost.
        do {
            value = _uiState.value
        } while (!_uiState.compareAndSet(
                value,
                value.copy(sessionBlogs = SessionUiState(isLoading = true))
            )
        )
        (newsRepository.fetchFilteredPosts(listOf(14)) as Result<List<News>>).fold(
            onSuccess = { filteredPosts: List<News> ->
                do {
                    // On success the loading flag is cleared, the posts become the content and any
                    // earlier error is dropped.
                    value = _uiState.value
                } while (!_uiState.compareAndSet(
                        value,
                        value.copy(
                            sessionBlogs = SessionUiState(
                                isLoading = false,
                                content = filteredPosts,
                                error = null
                            )
                        )
                    )
                )
            },
            onFailure = { th ->
                do {
                    // On failure the content is cleared and the throwable is stored for the UI.
                    value = _uiState.value
                } while (!_uiState.compareAndSet(
                        value,
                        value.copy(
                            sessionBlogs = SessionUiState(
                                isLoading = false,
                                content = null,
                                error = th
                            )
                        )
                    )
                )
            },
        )
    }

    suspend fun loadActiveNews() {
        var value: UiState
        do {
            value = _uiState.value
        } while (!_uiState.compareAndSet(
                value,
                value.copy(sessionNews = SessionUiState(isLoading = true))
            )
        )
        // The whole list is fetched and then filtered by date window before being stored.
        newsRepository.fetchPosts().fold(
            onSuccess = { response: List<News> ->
                var arrayList: ArrayList<News>
                do {
                    value = _uiState.value
                    // The list is rebuilt on each retry, so a failed compareAndSet never leaves
                    // duplicates from the previous attempt.
                    arrayList = ArrayList()
                    // Keep only news that has started and not yet ended
                    for (item in response) {
                        val news =
                            item
                        val beginAt = news.beginAt
                        val endAt = news.endAt
                        // An item without beginAt counts as not begun and is left out. An item
                        // with beginAt yesterday and endAt tomorrow is kept, and one whose endAt
                        // was yesterday is dropped.
                        val hasBegun = if (beginAt != null) DateTimeUtils.isBeforeNow(beginAt) else false
                        val hasEnded = if (endAt != null) DateTimeUtils.isBeforeNow(endAt) else true
                        if (hasBegun && !hasEnded) {
                            arrayList.add(item)
                        }
                    }
                } while (!_uiState.compareAndSet(
                        value,
                        value.copy(
                            sessionNews = SessionUiState(
                                isLoading = false,
                                content = arrayList,
                                error = null
                            )
                        )
                    )
                )
            },
            onFailure = { th ->
                do {
                    value = _uiState.value
                } while (!_uiState.compareAndSet(
                        value,
                        value.copy(
                            sessionNews = SessionUiState(
                                isLoading = false,
                                content = null,
                                error = th
                            )
                        )
                    )
                )
            },
        )
    }

    fun refresh(refresh: Boolean) {
        // The four launches below run concurrently and finish in any order. Each changes only its
        // own field.
        viewModelScope.launch {
            runCatching {
                // awaitFirst takes the first emission. runCatching turns an error or a failed cast
                // into the failure branch.
                userRepository.userProfile.awaitFirst() as UserProfile
            }.fold(
                onSuccess = { profile: UserProfile ->
                    var value: UiState
                    do {
                        value = _uiState.value
                    } while (!_uiState.compareAndSet(
                            value,
                            value.copy(userProfile = profile)
                        )
                    )
                },
                onFailure = { th ->
                    reportError(th)
                },
            )
        }
        viewModelScope.launch {
            runCatching {
                userRepository.fetchProfile().awaitFirst() as UserStatus
            }.fold(
                onSuccess = { status: UserStatus ->
                    var value: UiState
                    do {
                        value = _uiState.value
                    } while (!_uiState.compareAndSet(
                            value,
                            value.copy(userStatus = status)
                        )
                    )
                },
                onFailure = { th ->
                    reportError(th)
                },
            )
        }
        viewModelScope.launch {
            // On success, the list returned by this task is stored as unpaidOrders.
            newsFetcher.runSuspendTask().fold(
                onSuccess = { list ->
                    var value: UiState
                    do {
                        value = _uiState.value
                    } while (!_uiState.compareAndSet(
                            value,
                            value.copy(unpaidOrders = list)
                        )
                    )
                },
                onFailure = { th ->
                    reportError(th)
                },
            )
        }
        viewModelScope.launch {
            var value: UiState
            // isRefreshing is raised only for an explicit refresh, so a plain load shows no
            // refresh indicator.
            if (refresh) {
                do {
                    value = _uiState.value
                } while (!_uiState.compareAndSet(
                        value,
                        value.copy(isRefreshing = true)
                    )
                )
            }
            // The two loads run one after the other in this coroutine. isRefreshing is cleared
            // only after both finish, whether they succeed or fail. The profile, status and orders
            // launches are not awaited, so the flag may clear before they are done.
            loadActiveNews()
            loadNews()
            if (refresh) {
                do {
                    value = _uiState.value
                } while (!_uiState.compareAndSet(
                        value,
                        value.copy(isRefreshing = false)
                    )
                )
            }
        }
    }

    /**
     * Both news sections start in their default state and the other fields stay null until refresh
     * fills them.
     */
    init {
        val initialState = UiState(
            userStatus = null,
            userProfile = null,
            unpaidOrders = null,
            isRefreshing = false,
            sessionNews = SessionUiState(),
            sessionBlogs = SessionUiState()
        )
        _uiState = MutableStateFlow<UiState>(
            initialState
        )
        uiStateFlow = _uiState.asStateFlow()
    }
}
