/*
 * Renders a swipeable vehicle picker and a reservation form for a car rental flow in Jetpack
 * Compose, reading StateFlow-backed UI state from view models and passing user actions back
 * through callbacks. VehicleListScreen feeds the available vehicle types into a pager and reports
 * each page the user lands on to a VehiclePanelHolder. ReservationScreen waits until the vehicle,
 * dates and location are all present, then draws ReservationDetails and layers dialogs, toasts and
 * a loading indicator on top, depending on which optional fields of the UI state are set. Checkbox
 * and expansion state lives locally in the child composables and is mirrored back to the view
 * model through callbacks. The confirm button is enabled from that local state plus the signature
 * and payment type.
 */
package app.pelvevo

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanvoza.R
import com.lanvoza.model.domain.PaymentInfo
import com.lanvoza.model.domain.LandalioReservationDetail
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.model.domain.VehicleType
import com.lanvoza.model.domain.landalio.LandalioLocation
import com.lanvoza.model.domain.landalio.getStringRes
import com.lanvoza.receipt.CarReceiptInfo
import java.text.DecimalFormat
import java.time.LocalDateTime
import kotlinx.coroutines.flow.update
import app.map.CarBookingPanel
import app.payment3.PaymentViewModel
import app.photo.LocationsWithHours
import app.plans.ChangePaymentMethodContract
import app.receipt.MapsLinkClickHandler
import app.support2.UiUtils
import app.theme.ColorPalette
import app.ui.components.DialogIcon
import app.util.AlertDialogs.AlertDialog
import app.util.DateRangeRow
import app.util.DialogButton
import app.util.ReservationDetailContent
import history.VehicleType2
import java.time.ZoneId

/**
 * Collects the view model state and shows the vehicle list only once availabilities exist. The
 * holder receives both the pager selection and the research button click.
 */
@Composable
fun VehicleListScreen(
    viewModel: LandalioViewModel = hiltViewModel(),
    holder: VehiclePanelHolder,
) {
    // collectAsState recomposes this screen on every emission of the view model's state flow.
    val state by viewModel.state.collectAsState()
    // Keyed on Unit, so observeSelection starts once when the screen enters composition, not on
    // each recomposition. The effect's coroutine is cancelled when the screen leaves composition.
    LaunchedEffect(Unit) { viewModel.observeSelection(holder) }

    val availabilities = state.availabilities
    // A null list renders nothing at all. An empty list still reaches VehicleListContent, which
    // shows EmptyVehicleList instead.
    if (availabilities != null) {
        VehicleListContent(
            availabilities = availabilities,
            onClick = remember(holder) { { holder.onVehicleSelected(it) } },
            onClickResearch = remember(holder) { holder::onResearchNeeded }
        )
    }
}

/**
 * Lays out the pager and research button at a fixed height, or the empty view when there are no
 * vehicles.
 */
@Composable
fun VehicleListContent(
    availabilities: List<VehicleType>,
    onClick: (VehicleType) -> Unit,
    onClickResearch: () -> Unit,
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    // getDimension returns pixels, and dividing by density turns them back into dp. For example,
    // 480px at density 3.0 gives a 160.dp tall column.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height((context.resources.getDimension(R.dimen.vehicle_list_height) / density.density).dp)
    ) {
        // With an empty list the research button is not shown, so onClickResearch can only fire
        // when at least one vehicle is listed.
        if (availabilities.isEmpty()) {
            EmptyVehicleList()
        } else {
            // weight(1f) gives the pager all the height left after the DialogButton below it has
            // been measured.
            VehicleItemList(
                modifier = Modifier.weight(1f),
                vehicleTypes = availabilities,
                onClick = onClick,
            )
            DialogButton(
                modifier = Modifier.padding(20.dp),
                text = stringResource(R.string.research),
                onClick = onClickResearch,
            )
        }
    }
}

/**
 * Shows one VehicleCard per page with a row of dot indicators, and calls onClick with the vehicle
 * on the current page.
 */
@Composable
fun VehicleItemList(modifier: Modifier, vehicleTypes: List<VehicleType>, onClick: (VehicleType) -> Unit) {
    // The page count is read from the lambda, so it follows the size of whatever list was passed
    // on the latest composition.
    val pagerState = rememberPagerState { vehicleTypes.size }
    // The effect restarts whenever the list instance changes. snapshotFlow emits the current page
    // as soon as collection starts, so the vehicle at page 0 is reported without any swipe, and
    // again each time currentPage changes. getOrNull skips an index that is past the end of a list
    // that has just shrunk.
    LaunchedEffect(pagerState, vehicleTypes) {
        snapshotFlow { pagerState.currentPage }.collect { index ->
            vehicleTypes.getOrNull(index)?.let(onClick)
        }
    }
    Column(modifier = modifier) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f),
        ) { pageIndex ->
            VehicleCard(
                modifier = Modifier.padding(20.dp),
                vehicleType = vehicleTypes[pageIndex],
            )
        }
        // Dot indicator row, centered under the pager.
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.Center,
        ) {
            // One 8.dp dot per page. Only the dot for the current page gets the accent color; for
            // example, with three vehicles on page 1, the second dot is highlighted.
            repeat(pagerState.pageCount) {
                val color = if (pagerState.currentPage == it) ColorPalette.Accent else ColorPalette.Divider
                Box(
                    modifier = Modifier
                        .padding(6.dp)
                        .clip(CircleShape)
                        .background(color)
                        .size(8.dp)
                )
            }
        }
    }
}

/**
 * Draws a vehicle's photo beside its title, energy type, seat count, optional luggage counts and
 * total price.
 */
@Composable
fun VehicleCard(
    modifier: Modifier,
    vehicleType: VehicleType,
) {
    val context = LocalContext.current
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Uses only the first photo URL. The model is null when photoUrls is null or empty. The
        // image takes 40% of the row width and the full row height.
        AsyncImage(
            model = vehicleType.photoUrls?.firstOrNull(),
            contentDescription = "Vehicle Image",
            modifier = Modifier.fillMaxWidth(0.4f).fillMaxHeight(),
        )

        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(
                text = vehicleType.displayTitle,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
            // IntrinsicSize.Min limits the row to its tallest child's minimum height, so the
            // VerticalDividers, which fill the height, stay as tall as the text instead of
            // stretching.
            Row(
                modifier = Modifier.height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null energyType gives an empty string, but the divider and seat group after it
                // are still drawn.
                Text(
                    text = vehicleType.energyType?.getStringRes(context).orEmpty(),
                    color = ColorPalette.SecondaryText,
                    fontSize = 12.sp,
                )
                VerticalDivider(color = ColorPalette.Divider)
                Icon(
                    painter = painterResource(R.drawable.ic_people),
                    contentDescription = "People Icon",
                    tint = Color.Unspecified,
                )
                Text(
                    text = "${vehicleType.seats}",
                    color = ColorPalette.SecondaryText,
                    fontSize = 12.sp,
                )
                // When luggage is null, the whole divider, icon and text group is left out.
                // Otherwise the resource string is formatted with the large count first, then the
                // small count.
                vehicleType.luggage?.let {
                    VerticalDivider(color = ColorPalette.Divider)
                    Icon(
                        painter = painterResource(R.drawable.ic_suitcase),
                        contentDescription = "Suitcase Icon",
                        tint = Color.Unspecified,
                    )
                    Text(
                        text = stringResource(R.string.vehicle_suitcase, it.large, it.small),
                        color = ColorPalette.SecondaryText,
                        fontSize = 12.sp,
                    )
                }
            }
            // The amount is inserted into the total price resource string as given, with no extra
            // formatting.
            Text(
                text = stringResource(R.string.total_price_for_vehicle, vehicleType.amount),
                color = ColorPalette.Highlight,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/**
 * Centers an empty-state image and a no-vehicle message across the full available area.
 */
@Composable
fun EmptyVehicleList() {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_empty),
            contentDescription = "Empty Image",
        )
        Text(
            text = stringResource(R.string.no_vehicle_found),
            color = ColorPalette.SecondaryText,
        )
    }
}

/**
 * Drives the reservation form from two view models and turns optional UI state fields into
 * dialogs, toasts or navigation to the receipt on the hosting CarBookingPanel fragment.
 */
@Composable
fun ReservationScreen(
    viewModel: LandalioViewModel2 = hiltViewModel(),
    paymentViewModel: PaymentViewModel = hiltViewModel(),
    listener: PelveVoMarker?,
) {
    val context = LocalContext.current
    val uiState by viewModel.uiStateFlow.collectAsState()
    val paymentState by paymentViewModel.uiStateFlow.collectAsState()
    // Each early return also skips everything below it, including the payment launcher and the
    // LaunchedEffect that calls loadInitialData. That work only starts once vehicleType, startAt,
    // endAt and landalioLocation are all non-null. A missing vehicle type shows the empty-list
    // view; any other missing value renders nothing.
    val vehicleType = uiState.vehicleType ?: run {
        EmptyVehicleList()
        return
    }
    val startAt = uiState.startAt ?: return
    val endAt = uiState.endAt ?: return
    val landalioLocation = uiState.landalioLocation ?: return
    val carInsuranceType = uiState.carInsuranceType
    // Prefers the signature URI held in UI state and falls back to parsing the saved personalInfo
    // signatureLink. It is null when neither exists.
    val signatureUri = uiState.signatureUri
        ?: uiState.personalInfo?.signatureLink?.let { Uri.parse(it) }
    // Only CREDIT_CARD is kept. Any other payment type becomes null, which disables the confirm
    // button and makes PaymentMethodRow show the cash caption.
    val paymentType = paymentState.currentUserPaymentType
        .takeIf { it == UserPaymentType.CREDIT_CARD }
    // The launcher is registered with the composition, and its result goes straight to
    // paymentViewModel.onPaymentMethodResult.
    val paymentLauncher = rememberLauncherForActivityResult(ChangePaymentMethodContract()) {
        paymentViewModel.onPaymentMethodResult(it)
    }
    // These strings are resolved here because stringResource is composable and cannot be called
    // inside the onPaymentMethod click lambda, where they are used.
    val retryLicenseCheck = stringResource(R.string.retry_license_check)
    val goToPayment = stringResource(R.string.go_to_payment)
    // Runs once, and only after all the early returns above have passed.
    LaunchedEffect(Unit) { viewModel.loadInitialData(listener) }

    // The loading indicator is drawn alongside the form below it, not in place of it.
    if (uiState.isLoading) {
        LoadingIndicator()
    }

    // Confirm and dismiss both call clearLocation, so either button closes this dialog the same
    // way.
    uiState.showVerifyLicense?.let {
        ConfirmationDialog(
            onConfirm = viewModel::clearLocation,
            onDismiss = viewModel::clearLocation,
        )
    }

    // Confirm and dismiss both call clearSignature, just as the license dialog above uses
    // clearLocation for both.
    uiState.showVerifyLicenseFail?.let {
        ErrorDialog(
            onConfirm = viewModel::clearSignature,
            onDismiss = viewModel::clearSignature,
        )
    }

    // Confirming passes the listener on to the view model, while dismissing passes the current
    // credit-card-or-null payment type and the same detail.
    uiState.reservationDetail?.let { reservationDetail ->
        ReservationDetailDialog(
            reservationDetail = reservationDetail,
            onConfirm = { viewModel.onReservationDetailConfirmed(reservationDetail, listener) },
            onDismiss = { viewModel.onReservationDetailDismissed(paymentType, reservationDetail) },
        )
    }

    // Handled during composition: the bottom sheet is hidden and the receipt is shown, then
    // carReceiptInfo is reset to null. The reset is what stops the next recomposition from opening
    // the receipt again. Without a listener, only the reset happens.
    uiState.carReceiptInfo?.let { carReceiptInfo ->
        if (listener != null) {
            (listener as CarBookingPanel).fragment.apply {
                setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN)
                showCarReceipt(carReceiptInfo)
            }
        }
        viewModel.mutableUiState.update { it.copy(carReceiptInfo = null) }
    }

    // Builds the receipt info from the failed reservation's id and the insurance type read from
    // the flow's current value. The two middle fields are left null.
    uiState.showPaymentFail?.let { showPaymentFail ->
        val carReceiptInfo = CarReceiptInfo(
            showPaymentFail.reservationId,
            null,
            null,
            viewModel.uiStateFlow.value.carInsuranceType,
        )
        val landalioError = showPaymentFail.error
        // With no error object, the user gets a toast, with the generic message as fallback, and
        // the dialog state is cleared. The receipt then opens right away, without an error dialog.
        if (landalioError == null) {
            val message = showPaymentFail.message ?: stringResource(R.string.somethings_wrong)
            UiUtils.showToast(context, message)
            viewModel.clearDialog()
            if (listener != null) {
                (listener as CarBookingPanel).fragment.apply {
                    setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN)
                    showCarReceipt(carReceiptInfo)
                }
            }
        } else {
            // The message comes from one of three sources: the local string resource when
            // shouldUseLocalResourceString is true, the error's own message when stringResource
            // equals -2, and otherwise the generic something-went-wrong string.
            val message = if (landalioError.shouldUseLocalResourceString()) {
                stringResource(landalioError.stringResource)
            } else if (landalioError.stringResource == -2) {
                landalioError.message
            } else {
                stringResource(R.string.somethings_wrong)
            }
            // Confirm only clears the dialog. Dismiss also hides the bottom sheet and opens the
            // receipt.
            ErrorMessageDialog(
                message = message,
                onConfirm = viewModel::clearDialog,
                onDismiss = {
                    viewModel.clearDialog()
                    if (listener != null) {
                        (listener as CarBookingPanel).fragment.apply {
                            setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN)
                            showCarReceipt(carReceiptInfo)
                        }
                    }
                },
            )
        }
    }

    // rentalNotice is read from the config client under the key "landalio_notice" on each
    // recomposition. Confirm hands the already-resolved vehicleType to createReservation.
    ReservationDetails(
        vehicleType = vehicleType,
        startDate = startAt,
        endDate = endAt,
        location = landalioLocation,
        carInsuranceType = carInsuranceType,
        selectCarInsurance = viewModel::setDialog,
        rentalNotice = viewModel.configRepository.client.getString("landalio_notice"),
        signatureUri = signatureUri,
        onSignatureExpandedChange = viewModel::setSignatureExpanded,
        enterSignature = { viewModel.enterSignature(listener) },
        onClickContract = { listener?.showRentalContract(landalioLocation) },
        updateTermsCheckedState = viewModel::setTermsChecked,
        updateAgreementCheckedState = viewModel::setAgreementChecked,
        paymentType = paymentType,
        paymentInfo = paymentViewModel.paymentRepository.paymentInfo,
        onPaymentMethod = {
            viewModel.onPaymentMethodClick(paymentLauncher, retryLicenseCheck, goToPayment, paymentType)
        },
        onConfirm = { viewModel.createReservation(vehicleType) },
    )
}

/**
 * Scrollable reservation form above a pinned payment method row and confirm button. Confirm is
 * enabled only when the signature, both checkboxes and a payment type are all present.
 */
@Composable
fun ReservationDetails(
    vehicleType: VehicleType,
    startDate: LocalDateTime,
    endDate: LocalDateTime,
    location: LandalioLocation,
    carInsuranceType: LandalioUiError?,
    selectCarInsurance: (LandalioUiError) -> Unit,
    rentalNotice: String,
    signatureUri: Uri?,
    onSignatureExpandedChange: (Boolean) -> Unit,
    enterSignature: () -> Unit,
    onClickContract: () -> Unit,
    updateTermsCheckedState: (Boolean) -> Unit,
    updateAgreementCheckedState: (Boolean) -> Unit,
    paymentType: UserPaymentType?,
    paymentInfo: PaymentInfo?,
    onPaymentMethod: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Terms start unchecked and the agreement starts checked. These are plain remembered values,
    // so they go back to false and true whenever this composable leaves and re-enters composition.
    // The view model gets copies through the callbacks but is never read back here.
    var termsChecked by remember { mutableStateOf(false) }
    var agreementChecked by remember { mutableStateOf(true) }
    // For example, with a signature, terms checked and the agreement checked, but paymentType null
    // because the user pays in cash, the confirm button stays disabled.
    val isValidContractAgreement =
        signatureUri != null && termsChecked && agreementChecked && paymentType != null
    // The interop connection passes nested scroll events from the inner verticalScroll to a
    // View-based parent.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(rememberNestedScrollInteropConnection()),
    ) {
        // Only this weighted inner column scrolls. The payment row and confirm button below it
        // stay fixed at the bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState()),
        ) {
            VehicleCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 20.dp)
                    .padding(horizontal = 20.dp),
                vehicleType = vehicleType,
            )
            HorizontalDivider(color = ColorPalette.Divider)
            // The three price lines map to hourlyRate, holidayHourlyRate and odoRate, in that
            // order.
            PriceSection(
                priceWeekday = vehicleType.pricing.hourlyRate,
                priceHoliday = vehicleType.pricing.holidayHourlyRate,
                pricePassenger = vehicleType.pricing.odoRate,
            )
            HorizontalDivider(color = ColorPalette.Divider)
            RentalPeriodSection(
                startDate = startDate,
                endDate = endDate,
                location = location,
            )
            HorizontalDivider(color = ColorPalette.Divider)
            // The insurance section and its divider appear only for vehicles whose licenseType is
            // VehicleType2.CAR.
            if (vehicleType.licenseType == VehicleType2.CAR) {
                CarInsuranceSection(
                    carInsuranceType = carInsuranceType,
                    selectCarInsurance = selectCarInsurance,
                )
                HorizontalDivider(color = ColorPalette.Divider)
            }
            CollapsibleText(
                modifier = Modifier.padding(start = 16.dp, end = 4.dp),
                text = rentalNotice,
            )
            HorizontalDivider(color = ColorPalette.Divider)
            SignatureSection(
                uri = signatureUri,
                enterSignature = enterSignature,
                onExpandedChange = onSignatureExpandedChange,
            )
            HorizontalDivider(color = ColorPalette.Divider)
            // Each checkbox change updates the local state that gates the confirm button first,
            // then forwards the value to the view model.
            ContractAgreementRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp)
                    .padding(vertical = 8.dp),
                termsChecked = termsChecked,
                onClickContract = onClickContract,
                updateTermsCheckedState = {
                    termsChecked = it
                    updateTermsCheckedState(it)
                },
            )
            HorizontalDivider(color = ColorPalette.Divider)
            AgreementCheckRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp)
                    .padding(vertical = 8.dp),
                checked = agreementChecked,
                onCheckedChange = {
                    agreementChecked = it
                    updateAgreementCheckedState(it)
                },
            )
            HorizontalDivider(color = ColorPalette.Divider)
        }
        // PaymentMethodRow sits outside the scrolling column, so it is always visible.
        PaymentMethodRow(
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp),
            paymentType = paymentType,
            paymentInfo = paymentInfo,
            onPaymentMethod = onPaymentMethod,
        )
        // The enabled flag is recomputed from the local state on every recomposition.
        DialogButton(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
            text = stringResource(R.string.confirm_form),
            enabled = isValidContractAgreement,
            onClick = onConfirm,
        )
    }
}

/**
 * The confirm button is labelled close and the dismiss button cancel. Turning off
 * usePlatformDefaultWidth lets the dialog size itself beyond the platform's default dialog width.
 */
@Composable
fun ReservationDetailDialog(
    reservationDetail: LandalioReservationDetail,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        icon = DialogIcon.QUESTION,
        onConfirm = onConfirm,
        onDismiss = onDismiss,
        title = stringResource(R.string.detail_of_reservation),
        text = {
            ReservationDetailContent(reservationDetail)
        },
        confirmText = stringResource(R.string.close),
        dismissText = stringResource(R.string.cancel),
        properties = DialogProperties(usePlatformDefaultWidth = false),
    )
}

/**
 * Only confirmText is given, so this error dialog offers a single close button. The message is
 * shown as plain text.
 */
@Composable
fun ErrorMessageDialog(
    message: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        icon = DialogIcon.FAIL,
        onConfirm = onConfirm,
        onDismiss = onDismiss,
        title = stringResource(R.string.dialog_error),
        text = {
            Text(text = message)
        },
        confirmText = stringResource(R.string.close),
    )
}

/**
 * A 60.dp rounded button with an optional leading icon and a caption, plus a second line shown
 * only when text is not null.
 */
@Composable
fun IconActionButton(
    caption: String,
    icon: Painter?,
    text: String?,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = Modifier.height(60.dp),
        shape = RoundedCornerShape(10.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = ColorPalette.ButtonContainer,
            contentColor = ColorPalette.ButtonContent,
        ),
    ) {
        // A null icon leaves the caption column to start at the button's leading edge.
        if (icon != null) {
            Icon(
                painter = icon,
                contentDescription = null,
                tint = Color.Unspecified,
            )
        }
        Column(modifier = Modifier.weight(1f).padding(start = 8.dp)) {
            Text(text = caption)
            if (text != null) {
                Text(text = text)
            }
        }
    }
}

/**
 * Converts both LocalDateTime values to ZonedDateTime in the device's default time zone before
 * passing them to DateRangeRow.
 */
@Composable
fun CalendarRow(
    modifier: Modifier,
    startDate: LocalDateTime,
    endDate: LocalDateTime,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_calendar),
            contentDescription = "Calendar Icon",
            tint = Color.Unspecified,
        )
        DateRangeRow(
            startAt = startDate.atZone(ZoneId.systemDefault()),
            endAt = endDate.atZone(ZoneId.systemDefault()),
        )
    }
}

/**
 * The 38.dp start padding on the rows below matches TitleRow's 30.dp icon plus its 8.dp spacing,
 * so the content lines up under the title text.
 */
@Composable
fun RentalPeriodSection(
    startDate: LocalDateTime,
    endDate: LocalDateTime,
    location: LandalioLocation,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
    ) {
        TitleRow(R.drawable.ic_calendar_filled, stringResource(R.string.reservation_period))

        CalendarRow(
            modifier = Modifier.padding(start = 38.dp),
            startDate = startDate,
            endDate = endDate,
        )

        Spacer(modifier = Modifier.height(12.dp))

        LocationSection(
            modifier = Modifier.padding(start = 38.dp),
            landalioLocation = location,
            startDate = startDate,
            endDate = endDate,
        )
    }
}

/**
 * Shows the pickup and return place and times. The same location is passed as both start and end.
 */
@Composable
fun LocationSection(
    modifier: Modifier,
    landalioLocation: LandalioLocation,
    startDate: LocalDateTime,
    endDate: LocalDateTime,
) {
    val context = LocalContext.current
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Icon(painterResource(R.drawable.ic_location), "Location Icon", tint = Color.Unspecified)
        // Tapping a location opens a maps link built from its address, then its name, and an empty
        // string when both are null. remember(context) keeps one handler lambda per context.
        LocationsWithHours(
            startLocation = landalioLocation,
            endLocation = landalioLocation,
            startTime = startDate,
            endTime = endDate,
            onClick = remember(context) { { location: LandalioLocation -> MapsLinkClickHandler(context, 0).invoke(location.address ?: location.name ?: ""); Unit } },
        )
    }
}

/**
 * Lists the hourly, holiday and additional rates beneath a price title, each formatted with at
 * most one decimal place.
 */
@Composable
fun PriceSection(
    priceWeekday: Double,
    priceHoliday: Double,
    pricePassenger: Double,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
    ) {
        TitleRow(R.drawable.ic_tag_filled, stringResource(R.string.price))
        Column(
            modifier = Modifier.padding(start = 38.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Remembered so the formatter is not rebuilt on each recomposition. With pattern
            // "0.#", 12.0 prints as "12" and 8.34 as "8.3".
            val df = remember { DecimalFormat("0.#") }
            Text(text = stringResource(R.string.hourly_price_2, df.format(priceWeekday)))
            Text(text = stringResource(R.string.holiday_price, df.format(priceHoliday)))
            Text(text = stringResource(R.string.additional_price, df.format(pricePassenger)))
        }
    }
}

@Composable
fun PaymentMethodRow(
    modifier: Modifier,
    paymentType: UserPaymentType?,
    paymentInfo: PaymentInfo?,
    onPaymentMethod: () -> Unit,
) {
    // Credit card shows its own caption, icon and optional last-four subtext. Every other value,
    // including null, falls to the cash caption with no icon or subtext.
    val caption: String
    val icon: Painter?
    val subText: String?
    if (paymentType == UserPaymentType.CREDIT_CARD) {
        caption = stringResource(R.string.payment_method_credit_card)
        icon = painterResource(R.drawable.ic_credit_card_filled)
        // When the card or its last4Digits is null, subText is null and the button shows only the
        // caption.
        subText = paymentInfo?.creditCard?.last4Digits?.let {
            stringResource(R.string.import_credit_card, it)
        }
    } else {
        caption = stringResource(R.string.payment_method_cash)
        icon = null
        subText = null
    }

    Box(modifier = modifier) {
        // The row does nothing itself on click and only forwards to onPaymentMethod.
        IconActionButton(
            caption = caption,
            icon = icon,
            text = subText,
            onClick = { onPaymentMethod() },
        )
    }
}

/**
 * A bold section title with a 30.dp leading icon, used by the price and rental period sections.
 */
@Composable
fun TitleRow(iconResId: Int, title: String) {
    Row(
        modifier = Modifier.padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(iconResId),
            contentDescription = "Title Car Icon",
            modifier = Modifier.size(30.dp),
            tint = Color.Unspecified,
        )
        Text(
            text = title,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * Header row for the signature requirement, with an expandable area that previews the signature
 * and offers a button to enter one.
 */
@Composable
fun SignatureSection(
    modifier: Modifier = Modifier,
    uri: Uri?,
    enterSignature: () -> Unit,
    onExpandedChange: (Boolean) -> Unit,
) {
    // Expansion is local to this composable, and every toggle is also reported through
    // onExpandedChange.
    var expanded by remember { mutableStateOf(false) }
    val rotation by animateFloatAsState(
        if (expanded) 180f else 0f,
        label = "Arrow Down Rotation Angle",
    )
    Column(modifier = modifier) {
        Row(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .padding(start = 16.dp, end = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.signature_required),
                fontWeight = FontWeight.Bold,
            )
            // The check icon appears only once a signature URI exists.
            if (uri != null) {
                Icon(
                    painterResource(R.drawable.ic_done_filled),
                    contentDescription = "Check Icon",
                    modifier = Modifier.size(32.dp),
                    tint = ColorPalette.Accent,
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = stringResource(R.string.charge_type_cash),
                color = ColorPalette.TertiaryText,
            )
            Text(
                text = stringResource(R.string.signature_agreement),
                color = ColorPalette.SecondaryText,
            )
            // Setting the minimum interactive size to Dp.Unspecified stops the IconButton from
            // being padded up to the Material minimum touch target, keeping the header row
            // compact.
            CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
                // The flag is flipped before the callback runs, so onExpandedChange receives the
                // new value: true when opening, false when closing.
                IconButton(
                    onClick = {
                        expanded = !expanded
                        onExpandedChange(expanded)
                    },
                ) {
                    Icon(
                        painterResource(R.drawable.ic_arrow_down),
                        contentDescription = null,
                        modifier = Modifier.rotate(rotation),
                    )
                }
            }
        }
        // With a null uri, the expanded area still shows the empty 125.dp bordered box and the
        // input button.
        if (expanded) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .height(125.dp)
                    .border(1.dp, ColorPalette.Border, RoundedCornerShape(6.dp)),
            ) {
                // ContentScale.Fit scales the signature down to fit inside the box without
                // cropping it.
                AsyncImage(
                    model = uri,
                    contentDescription = "signature",
                    modifier = Modifier.align(Alignment.Center),
                    contentScale = ContentScale.Fit,
                )
            }

            DialogButton(
                modifier = Modifier.padding(horizontal = 68.dp, vertical = 16.dp),
                text = stringResource(R.string.input_signature),
                onClick = enterSignature,
            )
        }
    }
}

/**
 * A notice row made of guide text with an underlined clickable contract link, followed by the
 * terms checkbox.
 */
@Composable
fun ContractAgreementRow(
    modifier: Modifier,
    termsChecked: Boolean,
    onClickContract: () -> Unit,
    updateTermsCheckedState: (Boolean) -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_graphic_loud_speaker),
            contentDescription = "Loudspeaker",
            modifier = Modifier.size(30.dp),
            tint = Color.Unspecified,
        )

        Text(
            text = buildAnnotatedString {
                append(stringResource(R.string.verify_license_selection_guide))
                // The link tag is "Contract". Tapping the linked span calls onClickContract only;
                // it does not toggle the checkbox.
                withLink(
                    LinkAnnotation.Clickable(
                        "Contract",
                        TextLinkStyles(
                            SpanStyle(
                                color = ColorPalette.Highlight,
                                textDecoration = TextDecoration.Underline,
                            )
                        ),
                    ) { onClickContract() }
                ) {
                    append(stringResource(R.string.verify_license))
                }
                append(stringResource(R.string.from_statement_landalio_service))
            },
            modifier = Modifier.weight(1f),
        )
        // The checkbox is fully controlled by the caller: it only changes when the caller passes a
        // new termsChecked value.
        Checkbox(
            checked = termsChecked,
            onCheckedChange = updateTermsCheckedState,
        )
    }
}

/**
 * A notice header that toggles the given text in and out below it.
 */
@Composable
fun CollapsibleText(modifier: Modifier, text: String) {
    var expanded by remember { mutableStateOf(false) }
    Column(modifier = modifier) {
        // The header always shows the fixed notice title, not the text passed in. Only the body
        // uses that text.
        ExpandArrow(expanded) {
            expanded = !expanded
        }
        if (expanded) {
            Text(
                text = text,
                modifier = Modifier.padding(bottom = 16.dp),
            )
        }
    }
}

/**
 * A bold title with a toggle arrow. The arrow animates from 0 to 180 degrees as expanded becomes
 * true.
 */
@Composable
fun ExpandArrow(expanded: Boolean, onClick: () -> Unit) {
    val rotation by animateFloatAsState(
        if (expanded) 180f else 0f,
        label = "Arrow Down Rotation Angle",
    )
    Row(
        modifier = Modifier.padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.landalio_notice),
            modifier = Modifier.weight(1f),
            fontWeight = FontWeight.Bold,
        )
        CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
            IconButton(onClick = onClick) {
                Icon(
                    painterResource(R.drawable.ic_arrow_down),
                    contentDescription = null,
                    modifier = Modifier.rotate(rotation),
                )
            }
        }
    }
}

/**
 * Asks the user to verify their license for the reservation, with confirm and later buttons.
 */
@Composable
fun ConfirmationDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        icon = DialogIcon.QUESTION,
        onConfirm = onConfirm,
        onDismiss = onDismiss,
        title = stringResource(R.string.verify_license_title),
        text = {
            Text(text = stringResource(R.string.verify_license_message_for_reservation_v2))
        },
        confirmText = stringResource(R.string.verify_license_confirm),
        dismissText = stringResource(R.string.verify_license_later),
    )
}

/**
 * Tells the user the driver does not qualify, with a single close button.
 */
@Composable
fun ErrorDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        icon = DialogIcon.FAIL,
        onConfirm = onConfirm,
        onDismiss = onDismiss,
        title = stringResource(R.string.driver_not_qualified_title),
        text = {
            Text(text = stringResource(R.string.driver_not_qualified_verify_license_message))
        },
        confirmText = stringResource(R.string.close),
    )
}
