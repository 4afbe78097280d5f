package app.quest

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of the featured quests on the reward page: one MissionQuestFragment2 per quest in
 * [items] (a FeatureQuest each, handed over as the "featureQuest" argument). [kind] is the call
 * site.
 */
class FeatureQuestAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, private val kind: Int) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    var items: MutableList<Any?> = ArrayList()

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment {
        val fragment = MissionQuestFragment2()
        val args = Bundle()
        args.putParcelable("featureQuest", items[position] as Parcelable?)
        fragment.arguments = args
        return fragment
    }
}
