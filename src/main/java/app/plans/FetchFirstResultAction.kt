/*
 * Passes the card repository's achievements fetch through unchanged, as a suspend call.
 */
package app.plans

class FetchFirstResultAction(private val viewModel: WemoPassPanelViewModel) {
    suspend operator fun invoke(): Result<ConfigurationValues> =
        viewModel.cardRepository.fetchAchievements()
}
