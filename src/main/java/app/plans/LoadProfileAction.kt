package app.plans

import app.data.FirstItemSource
import app.util.awaitValue
import com.lanvoza.model.domain.UserProfile
import kotlinx.coroutines.flow.update

class LoadProfileAction(private val viewModel: WemoPassPanelViewModel) {
    /**
     * Any failure is dropped silently, and greetings keeps its previous value.
     */
    suspend operator fun invoke() {
        runCatching<UserProfile> { FirstItemSource(viewModel.vipRepository.observe(), 0).awaitValue() }
            .onSuccess { userProfile ->
                viewModel._uiState.update { it.copy(greetings = userProfile.firstName) }
            }
    }
}
