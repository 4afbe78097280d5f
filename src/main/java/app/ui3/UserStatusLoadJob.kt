/*
 * Returns the cached user status, or suspends until the repository's status stream first emits a
 * present value.
 */
package app.ui3

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx3.awaitFirst
import com.lanvoza.model.domain.UserStatus

/** 負責：取得 UserStatus，沒有現成的就等待第一筆更新 */
class UserStatusLoadJob(
    private val vm: RidePlansViewModel,
) {
    suspend fun load(): UserStatus? = runCatching {
        vm.repository.userStatus ?: vm.repository.userStatusState.filter { it.isPresent }.map { it.get() }.awaitFirst()
    }.getOrElse { if (it is CancellationException) throw it; vm.reportError(it); null }
}
