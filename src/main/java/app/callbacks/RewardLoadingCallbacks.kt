package app.callbacks

import androidx.fragment.app.Fragment
import app.di.BaseActivity
import app.quest.QuestListModelFactory
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

// The reward tab branches of the merged ActionConsumer / ActionRunnable: the host activity's loading
// dialog shows while the reward page data loads and goes when loading ends, either way.

class RewardLoadingStart(private val presenter: QuestListModelFactory) : Consumer<Any> {
    override fun accept(t: Any) {
        ((presenter.view as Fragment?)?.activity as BaseActivity<*>?)?.showLoadingDialog(false)
    }
}

class RewardLoadingEnd(private val presenter: QuestListModelFactory) : Action {
    override fun run() {
        ((presenter.view as Fragment?)?.activity as BaseActivity<*>?)?.dismissDialog()
    }
}
