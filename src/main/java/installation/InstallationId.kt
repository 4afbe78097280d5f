/*
 * Pairs an installation identifier with its auth token, and both may be null.
 */
package installation

data class InstallationId(
    val fid: String?,
    val authToken: String?
) {

    override fun toString(): String {
        return "FirebaseInstallationId(fid=$fid, authToken=$authToken)"
    }
}
