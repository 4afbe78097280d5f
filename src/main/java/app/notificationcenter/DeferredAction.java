/*
 * Runs one of two deferred actions for a NotificationSettingsDialog, chosen by kind. Kind 0 builds
 * a NotificationSwitchAdapter from the dialog's items and its hidden-system-notification flag. Any
 * other kind asks the notification center presenter to open system settings.
 */
package app.notificationcenter;

import app.share.ActionListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredAction implements Function0
{
    public final int kind;
    public final NotificationSettingsDialog state;

    public DeferredAction(NotificationSettingsDialog state, int kind)
    {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke()
    {
        switch (this.kind)
        {
            case 0:
                NotificationSettingsDialog dialog = state;
                return new NotificationSwitchAdapter(dialog.items, dialog.isSystemNotificationHidden);

            default:
                ActionListener listener = state.callback;
                // With no callback set, nothing is opened, but Unit is still returned.
                if (listener != null)
                {
                    ((NotificationCenterFragment)listener.target).getPresenter().openSystemSettings();
                }
                return Unit.INSTANCE;
        }
    }
}
