/*
 * Copies every session flow value into the owner's currentSession through kind 0.
 */
package app.session

class SessionCollector(
    private val owner: DialogHelper,
) {

    suspend fun collect() {

        owner.sessionFlow.collect(SessionAction(owner, 0))
    }
}
