package support

import javax.inject.Inject

/**
 * Gives the screens that show the customer-service entry (with its badge) the one support launcher.
 */
class SupportLauncherHolder @Inject constructor(val supportLauncher: SupportLauncher)
