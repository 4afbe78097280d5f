package app.notificationcenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.core.RemoteRentRepository
import app.scheduler.SchedulerHolder
import app.share.ActionListener
import app.support2.UiUtils
import app.terms.CloseClickListener
import app.util.ViewFinder
import app.util.subscribeBy
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.textview.MaterialTextView
import com.lanvoza.R
import com.lanvoza.model.entity.requestbody.NotificationSwitchRequestBody

class NotificationSettingsDialog(
    context: Context,
    val isSystemNotificationHidden: Boolean,
    val items: List<String>,
    val callback: ActionListener?
) : BottomSheetDialog(context) {
    val adapter by lazy { app.notificationcenter.NotificationSwitchAdapter(items, isSystemNotificationHidden) }

    lateinit var closeButton: AppCompatImageView
    lateinit var systemNotificationLayout: LinearLayout
    lateinit var systemNotificationSwitch: MaterialSwitch
    lateinit var switchRecyclerView: RecyclerView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_notification_settings, null, false)

        val content = ViewFinder.findChildViewById(view, R.id.notification_settings_content)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.notification_settings_content))
        val recyclerView = ViewFinder.findChildViewById(content, R.id.switch_recycler_view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + content.resources.getResourceName(R.id.switch_recycler_view))
        val layout = ViewFinder.findChildViewById(content, R.id.system_notification_container) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + content.resources.getResourceName(R.id.system_notification_container))
        ViewFinder.findChildViewById(content, R.id.notification_settings_system_title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + content.resources.getResourceName(R.id.notification_settings_system_title))
        ViewFinder.findChildViewById(content, R.id.notification_settings_system_desc) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + content.resources.getResourceName(R.id.notification_settings_system_desc))
        val materialSwitch = ViewFinder.findChildViewById(content, R.id.system_notification_switch) as MaterialSwitch?
            ?: throw NullPointerException("Missing required view with ID: " + content.resources.getResourceName(R.id.system_notification_switch))
        val imageView = ViewFinder.findChildViewById(view, R.id.close_button) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.close_button))
        ViewFinder.findChildViewById(view, R.id.notification_settings_title_text) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.notification_settings_title_text))

        setContentView(view)

        closeButton = imageView
        systemNotificationLayout = layout
        systemNotificationSwitch = materialSwitch
        switchRecyclerView = recyclerView

        if (isSystemNotificationHidden) {
            systemNotificationLayout.visibility = View.GONE
            systemNotificationSwitch.visibility = View.GONE
        }

        switchRecyclerView.adapter = adapter

        closeButton.setOnClickListener(CloseClickListener(this, 14))
        systemNotificationSwitch.setOnCheckedChangeListener(InAppLayout(this, 1))
    }

    override fun dismiss() {
        callback?.let { listener ->
            @Suppress("UNCHECKED_CAST") val cache = adapter.cache as Map<String, Boolean>

            val presenter = (listener.fragment as BaseFragment).presenter
            val switchResult = cache.toList().groupBy(Pair<String, Boolean>::second, Pair<String, Boolean>::first)
            val enabledSet = switchResult[true]?.toList() ?: emptyList()
            val disabledSet = switchResult[false]?.toList() ?: emptyList()

            val repository = presenter.repository as RemoteRentRepository
            val body = NotificationSwitchRequestBody()
            body.setEnabled(enabledSet)
            body.setDisabled(disabledSet)
            repository.api.patchUserNotificationSwitch(body)
                .observeOn(SchedulerHolder.mainThread())
                .doOnSubscribe(SubscribeHook(presenter, 1))
                .doOnDispose(DisposeHook(presenter, 1))
                .subscribeBy(
                    onError = NotificationCenterCallbacks(presenter, 1),
                    onNext = NotificationCenterCallbacks(presenter, 2)
                )
                .run { presenter.addDisposable(this) }
        }

        super.dismiss()
    }
}
