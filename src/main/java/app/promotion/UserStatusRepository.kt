package app.promotion

import app.core.SessionManager2
import com.lanvoza.model.domain.UserStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The signed-in rider's status for RedeemViewModel: the one the session last loaded. */
class UserStatusRepository(private val session: SessionManager2) {
    val userStatus: Flow<UserStatus?> = flow { emit(session.userStatus) }
}
