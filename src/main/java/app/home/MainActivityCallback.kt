/*
 * Runs one home-screen callback, picked by the type code fixed at construction, on a value whose
 * runtime type depends on that code: a deep-link path, a Boolean flag, a Ticket, a CarReceiptInfo,
 * a category string or an Intent. Each branch casts value directly, so a value of the wrong type
 * for its code throws ClassCastException. Most branches start an activity from the HomeFragment
 * receiver or call into its host MainActivity. Any code outside 0 to 5 is treated as carrying an
 * Intent.
 */
package app.home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.lanvoza.authentication.AuthenticationActivity
import com.lanvoza.maincontainer.MainActivity
import com.lanvoza.model.domain.Ticket
import com.lanvoza.model.domain.landalio.VehicleCategory
import com.lanvoza.receipt.CarReceiptInfo
import app.authentication.RegistrationStep
import app.deeplink.ActivityHost
import app.logging.Logger3
import app.support2.UiUtils
import com.lanvoza.R

class MainActivityCallback(
    private val type: Int,
    private val `$receiver`: HomeFragment,
) : (Any?) -> Unit {
    /** The (receiver, type) order the home route passes. */
    constructor(receiver: HomeFragment, type: Int) : this(type, receiver)

    /**
     * Every branch touches requireActivity, requireContext or startActivity on the receiver, so
     * the fragment must be attached when this is invoked.
     */
    override fun invoke(value: Any?): Unit {
        when (type) {
            0 -> {
                val path = value as String
                val context = `$receiver`.requireActivity()
                val intent = Intent(
                    "android.intent.action.VIEW",
                )
                // A path such as "Mappage" gains the scheme prefix, while a path already starting
                // with it passes through unchanged.
                val fullAppDeepLinkPath = if (path.startsWith(
                        "lanvoza://",
                    )
                ) {
                    path
                } else {
                    "lanvoza://$path"
                }
                intent.data = Uri.parse(fullAppDeepLinkPath)
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    val intent = Intent(
                        "android.intent.action.VIEW",
                    )
                    intent.data = Uri.parse(
                        "lanvoza://Mappage",
                    )
                    context.startActivity(intent)
                    Logger3.report(e)
                }
            }
            1 -> {
                // Branches 1 and 2 differ only in the sign-up step extra, FILL_PROFILE here and
                // RESUBMIT below; both pass the Boolean through as the ID-card-side extra and
                // start from the fragment.
                val isEnableJudgeIdCardSide = value as Boolean
                val intent = Intent(
                    `$receiver`.requireActivity(),
                    AuthenticationActivity::class.java,
                )
                intent.putExtra(
                    "key_sign_up_flow",
                    RegistrationStep.FILL_PROFILE,
                )
                intent.putExtra(
                    "key_enable_judge_id_card_side",
                    isEnableJudgeIdCardSide,
                )
                `$receiver`.startActivity(intent)
            }
            2 -> {
                val isEnableJudgeIdCardSide = value as Boolean
                val intent = Intent(
                    `$receiver`.requireActivity(),
                    AuthenticationActivity::class.java,
                )
                intent.putExtra(
                    "key_sign_up_flow",
                    RegistrationStep.RESUBMIT,
                )
                intent.putExtra(
                    "key_enable_judge_id_card_side",
                    isEnableJudgeIdCardSide,
                )
                `$receiver`.startActivity(intent)
            }
            3 -> {
                val ticket = value as Ticket
                // Hard cast with no null check, unlike the other activity cases. A host that is
                // not an ActivityHost throws here.
                val activity = `$receiver`.requireActivity() as ActivityHost
                // The ticket's informationPostId is the only field forwarded to the information
                // center.
                val informationPostId = ticket.informationPostId
                val mainActivity = activity as MainActivity
                mainActivity.openInformationCenter(informationPostId)
            }
            4 -> {
                val carReceiptInfo = value as CarReceiptInfo
                // Unlike branch 3, a host that is not an ActivityHost is skipped silently here.
                val host = `$receiver`.requireActivity() as? ActivityHost
                if (host != null) {
                    val mainActivity = host as MainActivity
                    mainActivity.openReceiptDeepLink(carReceiptInfo)
                }
            }
            5 -> {
                val category = value as String
                val host = `$receiver`.requireActivity() as? ActivityHost
                if (host != null) {
                    val mainActivity = host as MainActivity
                    // Only the exact strings "scooter", "car" and "ebike" match, mapping to
                    // SCOOTER, CAR and BIKE; any other string, including a different letter case,
                    // does nothing.
                    when (category) {
                        "scooter" -> {
                            mainActivity.showFindWemo(VehicleCategory.SCOOTER)
                        }
                        "car" -> {
                            mainActivity.showFindWemo(VehicleCategory.CAR)
                        }
                        "ebike" -> {
                            mainActivity.showFindWemo(VehicleCategory.BIKE)
                        }
                    }
                }
            }
            else -> {
                // Reached for every type outside 0 to 5. An Intent with no data string is ignored;
                // otherwise only its data is reused in a fresh VIEW intent, so its original
                // action, extras and flags are not carried over.
                val intent = value as Intent
                val dataString = intent.dataString
                if (dataString != null) {
                    try {
                        `$receiver`.startActivity(
                            Intent(
                                "android.intent.action.VIEW",
                                Uri.parse(dataString),
                            ),
                        )
                    } catch (anfe: ActivityNotFoundException) {
                        // When no app can open the link, the error is logged and a toast built
                        // from no_app_to_open_link is shown.
                        Logger3.error(anfe)
                        UiUtils.showFormattedToast(`$receiver`.requireContext(), R.string.no_app_to_open_link)
                    }
                }
            }
        }
    }
}
