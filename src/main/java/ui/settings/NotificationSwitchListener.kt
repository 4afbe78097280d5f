package ui.settings

import android.widget.CompoundButton
import app.notificationcenter.SwitchViewHolder
import com.lanvoza.model.domain.NotificationSwitch

/**
 * A row switch of the notification settings list (branch 2 of the merged CheckedChangeHandler):
 * records the new state of [item]'s notification type in the holder's state map, which the dialog
 * sends when it is saved.
 */
class NotificationSwitchListener(
    private val holder: SwitchViewHolder,
    private val item: NotificationSwitch,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        @Suppress("UNCHECKED_CAST")
        (holder.states as MutableMap<Any?, Any?>)[item.notificationType] = isChecked
    }
}
