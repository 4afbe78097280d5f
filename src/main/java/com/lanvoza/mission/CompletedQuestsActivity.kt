package com.lanvoza.mission

import app.history.ComponentActivityBase
import android.os.Bundle
import android.view.View
import com.lanvoza.R
import com.lanvoza.databinding.ActivityCompletedQuestsBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CompletedQuestsActivity : ComponentActivityBase<ActivityCompletedQuestsBinding>(3) {

    lateinit var binding: ActivityCompletedQuestsBinding

    /**
     * A missing extra finishes the activity but still yields an empty list, so setupView runs and
     * the title shows 0.
     */
    private val questsLazy = lazy { intent.getCompatibleParcelableArrayList<Quest>(KEY_QUESTS) ?: run { safeFinish(); emptyList() } }

    override fun createBinding(): ActivityCompletedQuestsBinding {
        return ActivityCompletedQuestsBinding.inflate(layoutInflater)
    }

    override fun setupView(viewBinding: ActivityCompletedQuestsBinding, savedInstanceState: Bundle?) {
        binding = viewBinding
        val quests = questsLazy.value

        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowTitleEnabled(false)
        }

        binding.title.text = getString(R.string.completed_quests_title, quests.size)

        // Cleared first so a repeated setupView does not add duplicate items.
        binding.container.removeAllViews()
        // One item view per quest, in list order.
        quests.asSequence()
            .map { createQuestItemBinding(it) }
            .map { it.root }
            .forEach { binding.container.addView(it) }

        val listener = View.OnClickListener { safeFinish() }
        binding.button.setOnClickListener(listener)
    }
}
