/*
 * Holds every argument of a ScooterScreens.ScooterDetailContent call and makes that call when
 * invoked with a Composer. The constructor takes twenty-four values plus three flag words, in the
 * same order the call uses them, so the call can be repeated with identical arguments. Only the
 * first flag word is changed before reuse. The integer passed to invoke is unboxed and otherwise
 * ignored, so it must be a non-null Integer.
 */
package app.parking;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import com.lanvoza.model.domain.KeyPageInfo;
import com.lanvoza.model.domain.Scooter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScooterScreenContent implements Function2 {
    public final Function0 onBack;
    public final Function0 onCancel;
    public final Function0 onClick;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final Function0 onHelp;
    public final Function0 onLongClick;
    public final Function0 onOpenMap;
    public final Function0 onRefresh;
    public final Function0 onReport;
    public final Function0 onSettings;
    public final Function1 onStateChange;
    public final KeyPageInfo keyPageInfo;
    public final boolean hasKey;
    public final String title;
    public final boolean isRunning;
    public final boolean isLocked;
    public final boolean isCharging;
    public final boolean isSharing;
    public final boolean isReserved;
    public final boolean isEnabled;
    public final Scooter scooter;
    public final Scooter.PowerStatus powerStatus;
    public final boolean showDialog;
    /**
     * changedFlags, changedFlags2 and changedFlags3 are three separate flag words for the call
     * below, and only the first gets its low bit set.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;

    /**
     * Argument order matters here: eleven of the callbacks share the Function0 type, so swapping
     * two of them compiles but changes which action fires.
     */
    public ScooterScreenContent(final Scooter scooter, final Scooter.PowerStatus powerStatus, final KeyPageInfo keyPageInfo, final boolean hasKey, final String title, final boolean isRunning, final boolean isLocked, final boolean isCharging, final boolean isSharing, final boolean isReserved, final boolean isEnabled, final Function0 onClick, final Function0 onLongClick, final Function0 onDismiss, final Function0 onConfirm, final Function0 onCancel, final Function0 onReport, final Function0 onRefresh, final Function0 onOpenMap, final Function0 onBack, final Function0 onHelp, final Function0 onSettings, final boolean showDialog, final Function1 onStateChange, final int changedFlags, final int changedFlags2, final int changedFlags3) {
        this.scooter = scooter;
        this.powerStatus = powerStatus;
        this.keyPageInfo = keyPageInfo;
        this.hasKey = hasKey;
        this.title = title;
        this.isRunning = isRunning;
        this.isLocked = isLocked;
        this.isCharging = isCharging;
        this.isSharing = isSharing;
        this.isReserved = isReserved;
        this.isEnabled = isEnabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onReport = onReport;
        this.onRefresh = onRefresh;
        this.onOpenMap = onOpenMap;
        this.onBack = onBack;
        this.onHelp = onHelp;
        this.onSettings = onSettings;
        this.showDialog = showDialog;
        this.onStateChange = onStateChange;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // For example, a stored changedFlags of 8 reaches a0 as 9, while changedFlags2 and
        // changedFlags3 go in unmodified. onStateChange, the only Function1, comes right after
        // showDialog.
        ScooterScreens.ScooterDetailContent(this.scooter, this.powerStatus, this.keyPageInfo, this.hasKey, this.title, this.isRunning, this.isLocked, this.isCharging, this.isSharing, this.isReserved, this.isEnabled, this.onClick, this.onLongClick, this.onDismiss, this.onConfirm, this.onCancel, this.onReport, this.onRefresh, this.onOpenMap, this.onBack, this.onHelp, this.onSettings, this.showDialog, this.onStateChange, composer, RecomposeScopeImplKt.a0(this.changedFlags | 1), RecomposeScopeImplKt.a0(this.changedFlags2), RecomposeScopeImplKt.a0(this.changedFlags3));
        return Unit.INSTANCE;
    }
}
