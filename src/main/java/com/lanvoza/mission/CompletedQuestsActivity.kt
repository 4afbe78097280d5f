/*
 * Lists the completed quests passed in the start intent, one card each, with the count in the
 * title. The button and safeFinish close the screen. setupView stores the binding before building
 * cards, because createQuestItemBinding inflates each card against it. If the intent has no list,
 * the screen starts finishing and shows nothing.
 */
package com.lanvoza.mission

import app.history.ComponentActivityBase
import android.os.Bundle
import android.view.View
import com.lanvoza.R
import com.lanvoza.databinding.ActivityCompletedQuestsBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.CardTextBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.lanvoza.model.domain.CompletedQuest
import com.lanvoza.model.domain.QuestPointProductType

@AndroidEntryPoint
class CompletedQuestsActivity : ComponentActivityBase<ActivityCompletedQuestsBinding>(3) {

    /**
     * Assigned in setupView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityCompletedQuestsBinding

    /**
     * With no extra, this calls safeFinish and returns an empty list, so setupView still runs with
     * a count of zero and no cards.
     */
    private val questsLazy = lazy { intent.getParcelableArrayListExtra<CompletedQuest>("KEY_COMPLETED_QUEST") ?: run { safeFinish(); emptyList() } }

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

        // For example, three quests put 3 into the title format.
        binding.title.text = getString(R.string.completed_quests_title, quests.size)

        // Cleared first, so running setupView again doesn't duplicate cards.
        binding.container.removeAllViews()
        // Cards are added in the order the intent lists them.
        quests.asSequence()
            .map { createQuestItemBinding(it) }
            .map { it.root }
            .forEach { binding.container.addView(it) }

        val listener = View.OnClickListener { safeFinish() }
        binding.button.setOnClickListener(listener)
    }

    /** Closes the screen unless it is already closing. */
    fun safeFinish() {
        // Keeps a second finish, for example from the missing-list path and then the button, from
        // running again.
        if (!isFinishing) finish()
    }

    /**
     * One completed quest card: its title and what it earned. Points take precedence; otherwise a
     * rebate voucher shows amount and quantity and any other product its title, each with the
     * product's icon.
     */
    fun createQuestItemBinding(quest: CompletedQuest): CardTextBinding {
        // Inflated against completedQuestList for its layout params but not attached; setupView
        // adds the root to container.
        val view = layoutInflater.inflate(R.layout.item_completed_quest, binding.completedQuestList, false)
        // The !! throws if the item layout lacks these ids.
        val titleText = view.findViewById<MaterialTextView>(R.id.completed_quest_title)!!
        val pointText = view.findViewById<MaterialTextView>(R.id.completed_quest_point)!!
        // A non-null point wins: 50 shows "50" with the point icon. Otherwise questPointProduct
        // must be set, or the !! throws.
        val pointLabel = quest.point?.toString() ?: run {
            val product = quest.questPointProduct!!
            if (product.type == QuestPointProductType.REBATE_VOUCHER) {
                getString(R.string.completed_quest_rebate_voucher, product.rebateVoucherAmount, product.rebateVoucherQuantity)
            } else {
                product.title
            }
        }
        val pointIconRes = if (quest.point != null) {
            R.drawable.ic_quest_point
        } else {
            // Covers every product type; CREDIT gets no icon.
            when (quest.questPointProduct!!.type) {
                QuestPointProductType.CLICK_TO_REDEEM_COUPON,
                QuestPointProductType.BULK_CODE_COUPON,
                QuestPointProductType.UNIVERSAL_CODE_COUPON -> R.drawable.ic_quest_coupon
                QuestPointProductType.REBATE_VOUCHER -> R.drawable.ic_quest_rebate_voucher
                QuestPointProductType.CREDIT -> 0
            }
        }
        pointText.text = pointLabel
        pointText.setCompoundDrawablesRelativeWithIntrinsicBounds(pointIconRes, 0, 0, 0)
        titleText.text = quest.quest.title
        // The cast needs the item layout's root to be a MaterialCardView, or it throws
        // ClassCastException.
        return CardTextBinding(view as MaterialCardView, titleText, pointText)
    }
}
