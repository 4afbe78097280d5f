/*
 * Shows the rider's mission quests as a list of cards under a toolbar that goes back. setupView
 * keeps the list container that showQuests fills, and onViewStateRestored attaches the presenter
 * and requests the quests through its data source. Each loaded list is stored on the presenter and
 * rebuilt as one MissionQuestView per quest.
 */
package app.quest

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.di.HostContract
import app.dialog3.MessageDialog
import app.scheduler.SchedulerHolder
import app.support2.UiUtils
import app.util.subscribeByObservable
import com.google.android.material.appbar.MaterialToolbar
import com.lanvoza.R
import com.lanvoza.model.domain.MissionQuest
import com.lanvoza.view.widget.MissionQuestView

/**
 * The reward home's mission tab: the rider's quests (GET /v24/users/me/quests), one MissionQuestView
 * card each with its phase strip. A card shows the quest's note; the toolbar goes back. The
 * presenter is the QuestListModel that HiltQuestTabFragment injects.
 */
class MissionQuestFragment : HiltQuestTabFragment<ViewBinding>(), HostContract {

    lateinit var presenter: QuestListModel
    lateinit var questList: LinearLayout

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_mission_quest_list, null, false)
        // The binding only wraps the inflated view, so setupView finds the toolbar and the list by
        // id.
        return ViewBinding { view }
    }

    override fun setupView(binding: ViewBinding, savedInstanceState: Bundle?) {
        val toolbar = binding.root.requireViewById<MaterialToolbar>(R.id.mission_quest_toolbar)
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        questList = binding.root.requireViewById(R.id.mission_quest_list)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        presenter.attachView(this, viewLifecycleOwner.lifecycle)
        // Results arrive on the main thread. A failure shows the common load error, and a response
        // without a body or data leaves the list as it is.
        presenter.addSubscription(
            presenter.dataSource.api.getMissionQuests().observeOn(SchedulerHolder.mainThread()).subscribeByObservable(
                onError = { UiUtils.showMessageRes(this, R.string.common_load_error) },
                onNext = { response -> response.body()?.data?.let { showQuests(it) } }
            )
        )
    }

    fun showQuests(quests: List<MissionQuest>) {
        presenter.quests = quests
        // Clearing first makes each load replace the cards instead of appending to them.
        questList.removeAllViews()
        for (quest in quests) {
            val card = MissionQuestView(requireContext(), null)
            card.titleText.text = quest.title
            card.descriptionText.text = quest.note
            // The counter shows progress over the last phase's target, e.g. 3 and 5 give "3/5".
            card.setProgressCount(R.color.misc_title_details, quest.isProgressing, "${quest.progressCount}/${quest.lastQuestPhase.targetCount}")
            card.setPointText(quest.lastQuestPhase.point?.toString())
            card.setupProgressBar(quest)
            card.setCardClickListener {
                val dialog = MessageDialog(requireContext())
                dialog.addMessages(quest.note)
                dialog.showDialog()
            }
            questList.addView(card)
        }
    }
}
