/*
 * Supplies two actions bound to one fragment, chosen by kind. Kind 0 returns the FeatureQuest
 * parcelled under "featureQuest" in the fragment's arguments and throws if it is absent. Any other
 * kind shows the quest's note, or empty text when there is none, in a message dialog.
 */
package app.quest

import android.os.Parcelable
import com.lanvoza.model.domain.FeatureQuest
import app.dialog3.MessageDialog

public class FeatureQuestSupplier(@JvmField val fragment: MissionQuestFragment2, @JvmField val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        val fragment = this.fragment
        return when (kind) {
            0 -> {
                val parcelable = fragment.requireArguments().getParcelable<Parcelable>("featureQuest")
                parcelable!! as FeatureQuest
            }
            else -> {
                val messageDialog = MessageDialog(fragment.requireContext())
                messageDialog.addMessages((fragment.featureQuest.value as FeatureQuest).note ?: "")
                messageDialog.showDialog()
                Unit
            }
        }
    }
}
