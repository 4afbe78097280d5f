package app.quest

import android.view.View
import androidx.viewbinding.ViewBinding
import com.lanvoza.view.widget.MissionQuestView

/** Binding of a page holding one mission quest card (both names refer to the card view). */
class MissionQuestCardBinding(val questOne: MissionQuestView, val questTwo: MissionQuestView) : ViewBinding {
    override fun getRoot(): View = questOne
}
