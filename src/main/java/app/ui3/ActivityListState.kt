package app.ui3

import android.app.Application
import app.data.continuations.UserRemoteRepository

/**
 * What RentalPlanViewModel keeps for its navigation (the graph builds it as (0, application,
 * user repository)): the application to start screens from and the user repository.
 */
class ActivityListState(
    @JvmField val kind: Int,
    @JvmField val application: Application,
    @JvmField val userRemoteRepository: UserRemoteRepository,
)
