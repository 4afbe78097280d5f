/*
 * Builds the Compose overlay of the Landalio map screen. LandalioContent collects the presenter's
 * badge, UI and scooter-info flows, reads one preference flag, and passes plain values and
 * callbacks down to LandalioSettingCard. The card stacks a photo label with a Balloon hint on the
 * left and a right-aligned column of round action buttons. When a search setting exists, it adds a
 * date-range row hosted in a classic View through AndroidView. Values flow down as parameters and
 * user actions flow back up as lambdas, and the card keeps one piece of local state: whether the
 * history tooltip was dismissed.
 */
package app.map

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.rememberBalloonBuilder
import com.lanvoza.R
import com.lanvoza.model.domain.landalio.LandalioSearchSetting
import java.time.LocalDateTime
import app.core.BadgeState

const val noFlags: Int = 0

/**
 * Near-white container color shared by PhotoHintToggle, IconActionButton and HintDismissButton;
 * HistoryTooltip takes its color from a resource instead.
 */
val contentColor: Color = Color(0xFFFEFFFE)

/**
 * Round button that reports the opposite of isExpanded, so the caller owns the state. For example,
 * when expanded is true, a tap sends false, and the icon shows a down arrow while expanded.
 */
@Composable
fun PhotoHintToggle(
    isExpanded: Boolean,
    onToggle: (Boolean) -> Unit,
) {
    FloatingActionButton(
        onClick = { onToggle(!isExpanded) },
        shape = CircleShape,
        containerColor = contentColor,
    ) {
        Icon(
            imageVector = if (isExpanded) Icons.Default.KeyboardArrowDown else Icons.Default.KeyboardArrowUp,
            contentDescription = null,
        )
    }
}

@Composable
fun LandalioContent(
    presenter: MapPresenter,
    onBackClick: () -> Unit,
    onMyLocationClick: () -> Unit,
    onSettingsClick: (Any?) -> Unit,
    onPhotoHintClick: (Any?) -> Unit,
) {
    // Runs on every resume, not just the first, so the presenter can refresh each time the screen
    // comes back.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        presenter.onResume()
    }
    val context = LocalContext.current
    // Until the flow emits, all four badge flags start out false, and collection pauses below
    // STARTED, so the badge can lag while the screen is in the background.
    val badgeState by presenter.badgeState.collectAsStateWithLifecycle(
        initialValue = BadgeState(false, false, false, false),
        minActiveState = Lifecycle.State.STARTED,
    )
    // Called without an initial value, which requires a StateFlow whose current value seeds the
    // state; unlike badgeState, this collection does not follow the lifecycle.
    val uiState by presenter.uiState.collectAsState()
    val landalioSetting = uiState.landalioSearchSetting
    val scooterInfoState by presenter.scooterInfoState.collectAsState()
    // Seeded once from preferences; writing true to it in onPhotoHintClick forces a recomposition,
    // which makes the flag1Value read below run again.
    var userHasSeenPreviousPhotoHint by remember {
        mutableStateOf(
            presenter.preferenceStore.preferences.getBoolean("key-user-has-seen-previous-photo-hint", false)
        )
    }
    val rentStatus = scooterInfoState.rentStatus
    val keyPageInfo = scooterInfoState.keyPageInfo
    // Keyed on the two fields only, so showKeyPageInfo runs again when either one changes, but not
    // for other changes to scooterInfoState; each run gets the state captured by that composition.
    LaunchedEffect(rentStatus, keyPageInfo) {
        showKeyPageInfo(context, scooterInfoState)
    }
    val previousPhotoUrl = uiState.lastReturnPhotoUrl
    // Read from the preferences on every recomposition; the remembered state above only triggers it.
    val flag1Value = presenter.preferenceStore.preferences.getBoolean("key-user-has-seen-previous-photo-hint", false)

    // Through the callbacks passed here, a tap on notifications calls onBackClick, and a tap on
    // history calls presenter.onHistoryClick() followed by onMyLocationClick.
    LandalioSettingCard(
        title = previousPhotoUrl,
        showPhotoHint = flag1Value,
        onPhotoHintClick = {
            presenter.onPreviousPhotoHintShown()
            userHasSeenPreviousPhotoHint = true
        },
        onPhotoHintDismiss = { photoUrl -> showPreviousPhoto(context, photoUrl, uiState) },
        showLanraTec = uiState.showLanraTecButton,
        onLanraTecClick = { presenter.onLanraTecToggle(it) },
        showNotification = uiState.showNotificationButton,
        showHistory = badgeState.hasBadge,
        onNotificationClick = onBackClick,
        showMyLocation = uiState.showMyLocationButton,
        onMyLocationClick = { presenter.onLocateClick() },
        showLandalioHistory = uiState.showLandalioHistoryButton,
        onHistoryClick = {
            presenter.onHistoryClick()
            onMyLocationClick()
        },
        setting = landalioSetting,
        onStartClick = onSettingsClick,
        onEndClick = onPhotoHintClick,
    )
}

@Composable
fun LandalioSettingCard(
    title: String?,
    showPhotoHint: Boolean,
    onPhotoHintClick: () -> Unit,
    onPhotoHintDismiss: (String) -> Unit,
    showLanraTec: Boolean,
    onLanraTecClick: (Boolean) -> Unit,
    showNotification: Boolean,
    showHistory: Boolean,
    onNotificationClick: () -> Unit,
    showMyLocation: Boolean,
    onMyLocationClick: () -> Unit,
    showLandalioHistory: Boolean,
    onHistoryClick: () -> Unit,
    setting: LandalioSearchSetting?,
    onStartClick: (Any?) -> Unit,
    onEndClick: (Any?) -> Unit,
) {
    // Kept in remember only, so it resets to false whenever the card leaves composition and comes
    // back, which shows the history tooltip again.
    var historyTooltipDismissed by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // With no last return photo URL, the label and its Balloon hint are left out entirely.
            title?.let {
                ClickableLabel(
                    label = it,
                    enabled = !showPhotoHint,
                    modifier = Modifier.align(Alignment.BottomStart),
                    onClick = onPhotoHintClick,
                    onLongClick = { onPhotoHintDismiss(it) },
                )
            }
            // Children stack top to bottom in this order, 16dp apart and aligned to the right
            // edge, so reordering these calls moves the buttons.
            ContentBox(modifier = Modifier.align(Alignment.BottomEnd)) {
                PhotoHintToggle(isExpanded = showLanraTec, onToggle = onLanraTecClick)
                if (showNotification) {
                    IconActionButton(onClick = onNotificationClick)
                    HintTooltip(visible = showHistory)
                }
                HintDismissButton(enabled = showMyLocation, onDismiss = onMyLocationClick)
                if (showLandalioHistory) {
                    // The first tap goes to the tooltip, which records the dismissal and forwards
                    // the tap; after that, a plain notification-icon button calls onHistoryClick
                    // directly.
                    if (historyTooltipDismissed) {
                        IconActionButton(onClick = onHistoryClick)
                    } else {
                        HistoryTooltip(onClick = {
                            historyTooltipDismissed = true
                            onHistoryClick()
                        })
                    }
                }
            }
        }
        // The date row appears only when a search setting is present.
        setting?.let {
            val startAt = it.startAt
            val endAt = it.endAt
            // These lambdas take no parameter, so `it` is the LandalioSearchSetting from
            // setting?.let. The callbacks receive the whole setting.
            DateRangePicker(
                startAt = startAt,
                endAt = endAt,
                onStart = { onStartClick(it) },
                onEnd = { onEndClick(it) },
            )
        }
    }
}

@Composable
fun DateRangePicker(
    modifier: Modifier = Modifier,
    startAt: LocalDateTime,
    endAt: LocalDateTime,
    onStart: () -> Unit,
    onEnd: () -> Unit,
) {
    // The factory builds LandalioSearchTimeView once; update calls bind right after creation and
    // again when recomposition brings new times or callbacks.
    AndroidView(
        factory = { context -> LandalioSearchTimeView(context) },
        modifier = modifier,
        update = { view -> view.bind(startAt, endAt, onStart, onEnd) },
    )
}

@Composable
fun ContentBox(
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.End,
    ) {
        content()
    }
}

@Composable
fun ClickableLabel(
    label: String,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    // The dismiss listener is the only path to onClick, so a tap on the label text fires
    // onLongClick rather than onClick.
    val builder = rememberBalloonBuilder {
        setOnBalloonDismissListener { onClick() }
    }
    Balloon(
        modifier = modifier,
        builder = builder,
        balloonContent = {
            Icon(imageVector = Icons.Default.Info, contentDescription = null)
        },
    ) { balloonWindow ->
        LaunchedEffect(balloonWindow, enabled) {
            if (enabled) {
                balloonWindow.showAlignTop()
            }
        }
        Text(
            text = label,
            modifier = Modifier
                .padding(8.dp)
                .clickable(onClick = onLongClick),
        )
    }
}

@Composable
fun IconActionButton(onClick: () -> Unit) {
    FloatingActionButton(
        onClick = { onClick() },
        shape = CircleShape,
        containerColor = contentColor,
    ) {
        Icon(
            imageVector = Icons.Default.Notifications,
            contentDescription = null,
        )
    }
}

@Composable
fun HintDismissButton(
    enabled: Boolean,
    onDismiss: () -> Unit,
) {
    FloatingActionButton(
        onClick = { onDismiss() },
        shape = CircleShape,
        containerColor = contentColor,
    ) {
        // enabled only sets the icon's opacity, 1 when true and 0.38 when false, while the click
        // still calls onDismiss.
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = null,
            modifier = Modifier.alpha(if (enabled) 1f else 0.38f),
        )
    }
}

@Composable
fun HintTooltip(visible: Boolean) {
    // The badge dot is drawn only when visible is true, which in the card is badgeState.hasBadge.
    BadgedBox(
        badge = {
            if (visible) {
                Badge()
            }
        },
    ) {
        Icon(imageVector = Icons.Default.Info, contentDescription = null)
    }
}

@Composable
fun HistoryTooltip(onClick: () -> Unit) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // IntrinsicSize.Max makes the Box as large as the bigger of the drawable and the padded
        // text, and fillMaxSize stretches the background image to that size behind the text.
        Box(
            modifier = Modifier
                .width(IntrinsicSize.Max)
                .height(IntrinsicSize.Max)
        ) {
            Image(
                painter = painterResource(R.drawable.ic_landalio_history_tooltip_background),
                contentDescription = "Landalio history tooltips background Image",
                modifier = Modifier.fillMaxSize(),
            )
            Text(
                text = stringResource(R.string.landalio_tooltips),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                color = Color.Gray,
            )
        }
        // The tap goes straight to onClick; in the card, that callback also records the tooltip's
        // dismissal.
        FloatingActionButton(
            onClick = onClick,
            shape = CircleShape,
            containerColor = colorResource(R.color.landalio_fab_container),
        ) {
            Icon(
                imageVector = Icons.Default.DateRange,
                contentDescription = null,
            )
        }
    }
}
