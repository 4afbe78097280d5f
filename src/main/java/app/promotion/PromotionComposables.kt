/*
 * Builds the promotion screen: a code field, paged voucher and rental plan lists behind tabs, and
 * the dialogs that answer code checks and redemptions. PromotionActivityScreen holds the local UI
 * state, reads RedeemViewModel's flows and turns its pending result flags and error events into
 * dialogs, navigation or tab changes. It then hands plain values and callbacks to
 * PromotionContent, which lays out the top bar, PromoCodeTextField and a tab row over a pager
 * whose pages are each a PromotionPagingList. A code always goes through checkPromotion first, and
 * redeemPromotion runs only from the confirm button of PromotionCheckDialog.
 */
package app.promotion

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.ui.components.DialogIcon
import app.scan.ScanPromoCodeContract
import app.theme.ExtColor
import app.ui.LoadingOverlay
import app.ui.StatusBanner
import app.util.openAppStore
import com.lanvoza.R
import com.lanvoza.components.CouponItemUiModel
import com.lanvoza.model.domain.PromotionCheck
import com.lanvoza.model.domain.PromotionDiscount.DiscountType
import kotlinx.coroutines.launch

/**
 * Failure banner for a discount type the app cannot handle; confirming opens the app store and
 * then calls onDismiss, so the caller's flag is cleared on either exit.
 */
@Composable
fun UnsupportedPromotionDialog(
    onDismiss: () -> Unit,
) {
    // Read during composition because openAppStore runs later inside a click lambda, where
    // composition locals cannot be read.
    val context = LocalContext.current
    StatusBanner(
        icon = DialogIcon.FAIL,
        onDismissRequest = onDismiss,
        onConfirmClick = {
            openAppStore(context)
            onDismiss()
        },
        title = stringResource(R.string.unsupported_title),
        content = { Text(text = stringResource(R.string.promotion_unsupported_desc)) },
        confirmButtonTitle = stringResource(R.string.unsupported_update),
        dismissButtonTitle = stringResource(R.string.unsupported_later),
    )
}

/**
 * Empty-state block with an illustration, a title and a centered description, spaced 10dp apart;
 * the caller sets the width through modifier.
 */
@Composable
fun NoCouponPlaceholder(
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Color.Unspecified keeps the illustration's own colours instead of tinting it with the
        // icon content colour.
        Icon(
            painter = painterResource(id = R.drawable.img_discount_illustration),
            contentDescription = "No Coupon Image",
            tint = Color.Unspecified,
        )

        Text(
            text = stringResource(id = R.string.coupon_placeholder_title),
            color = ExtColor.vista_blue,
        )

        Text(
            text = stringResource(id = R.string.coupon_placeholder_description),
            color = ExtColor.vista_blue,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Shows a ready-made message; the OK button and a dismiss request both call onDismiss, which is
 * the caller's only way to hide it.
 */
@Composable
fun PromotionErrorDialog(
    message: String,
    onDismiss: () -> Unit,
) {
    StatusBanner(
        icon = DialogIcon.FAIL,
        onDismissRequest = onDismiss,
        onConfirmClick = onDismiss,
        title = stringResource(R.string.error_title),
        content = { Text(text = message) },
        confirmButtonTitle = stringResource(R.string.status_dialog_ok),
    )
}

/**
 * Connects RedeemViewModel to the UI: startExchange decides whether back presses reach onBack,
 * onNavigate receives routes from promotionRoute after a redemption, and onActionClick is bound to
 * the info button.
 */
@Composable
fun PromotionActivityScreen(
    viewModel: RedeemViewModel = hiltViewModel(),
    startExchange: Boolean,
    onBack: () -> Unit,
    onNavigate: (String) -> Unit,
    onActionClick: () -> Unit,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val uiState by viewModel.uiFlow.collectAsStateWithLifecycle()
    // Each list keeps its own selected sort; both flows are collected so the chips can follow
    // whichever tab is current.
    val voucherSort by viewModel.statusFlow.collectAsStateWithLifecycle()
    val rentalPlanSort by viewModel.planStatusFlow.collectAsStateWithLifecycle()
    val isLoading = uiState.isProgressing

    // The first visible tab comes from the navigation argument.
    val initialPage = when (viewModel.state.get<String>("arg_page")) {
        "Vouchers" -> PromotionPage.VOUCHER
        "Rentalplans" -> PromotionPage.RENTAL_PLANS
        else -> PromotionPage.VOUCHER
    }
    // Page count equals the number of PromotionPage entries, so pages, tabs and ordinals stay one
    // to one; for example arg_page "Rentalplans" opens at RENTAL_PLANS.ordinal, while a missing
    // value or any other string such as "Coupons" falls back to VOUCHER.
    val pagerState = rememberPagerState(initialPage = initialPage.ordinal) {
        PromotionPage.entries.size
    }

    // Collected here, above the pager, so both lists and their loaded pages outlive switching
    // between tabs.
    val vouchers = viewModel.couponPagingFlow.collectAsLazyPagingItems()
    val rentalPlans = viewModel.planDiscountPagingFlow.collectAsLazyPagingItems()

    // While userStatus is still null, purchases count as not allowed, which disables the code
    // field, scanning and checking.
    val isAllowPurchase = uiState.userStatus?.isAllowPurchase ?: false

    // Plain remember, not rememberSaveable, so the text is lost if the activity is recreated; it
    // is filled by typing, scanning or redeemCode and cleared by the clear button or a finished
    // redemption.
    val (promoCode, setPromoCode) = remember { mutableStateOf("") }
    var showCheckFailedDialog by remember { mutableStateOf(false) }
    var showUnsupportedDialog by remember { mutableStateOf(false) }
    var showPurchaseDeniedDialog by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf<String?>(null) }

    // A scanned code skips manual entry: a non-empty result is shown and checked at once, while a
    // null or empty result is ignored.
    val scanLauncher = rememberLauncherForActivityResult(ScanPromoCodeContract()) { code ->
        if (!code.isNullOrEmpty()) {
            setPromoCode(code)
            viewModel.checkPromotion(code)
        }
    }

    // Intercepts back only when startExchange is true; otherwise the normal back handling applies
    // and onBack is not called from here.
    BackHandler(enabled = startExchange) {
        onBack()
    }

    // Re-reads the user status on every resume, so returning to the screen updates
    // isAllowPurchase; the pause callback has nothing to undo.
    LifecycleResumeEffect(Unit) {
        viewModel.refreshUserStatus()
        onPauseOrDispose { }
    }

    // Keyed on Unit, so it runs once when the screen enters composition and uses the
    // isAllowPurchase value from that moment; it does not rerun when the status arrives later. A
    // pending redeemCode is only placed in the field, not checked.
    LaunchedEffect(Unit) {
        viewModel.redeemCode?.let { code ->
            if (isAllowPurchase) {
                setPromoCode(code)
            } else {
                showPurchaseDeniedDialog = true
            }
        }
    }

    // Collects error events for as long as the screen is composed; CheckFailed and
    // UnsupportedDiscount map to their fixed dialogs, and any other error becomes text through
    // getMessage for PromotionErrorDialog.
    LaunchedEffect(Unit) {
        viewModel.errorEvents.collect { error ->
            when (error) {
                PromotionError.CheckFailed -> showCheckFailedDialog = true
                PromotionError.UnsupportedDiscount -> showUnsupportedDialog = true
                else -> errorMessage = error.getMessage(context)
            }
        }
    }

    // Keyed on the whole loadState, so it reruns on every load state change and toasts whenever
    // refresh is an Error at that moment; a change in another part of loadState while refresh is
    // still an Error toasts again.
    LaunchedEffect(vouchers.loadState) {
        val error = vouchers.loadState.refresh as? LoadState.Error ?: return@LaunchedEffect
        Toast.makeText(context, error.error.localizedMessage, Toast.LENGTH_SHORT).show()
    }

    // Same refresh-error toast for the rental plan list.
    LaunchedEffect(rentalPlans.loadState) {
        val error = rentalPlans.loadState.refresh as? LoadState.Error ?: return@LaunchedEffect
        Toast.makeText(context, error.error.localizedMessage, Toast.LENGTH_SHORT).show()
    }

    // Copied to a local val because errorMessage is a delegated property and cannot be smart cast
    // to String.
    val message = errorMessage
    if (message != null) {
        PromotionErrorDialog(
            message = message,
            onDismiss = { errorMessage = null },
        )
    }

    if (showCheckFailedDialog) {
        PromotionUnavailableDialog(onDismiss = { showCheckFailedDialog = false })
    }

    if (showUnsupportedDialog) {
        UnsupportedPromotionDialog(onDismiss = { showUnsupportedDialog = false })
    }

    // Raised only by the redeemCode effect above when purchases were not allowed.
    if (showPurchaseDeniedDialog) {
        showDeniedDialog(onDismiss = { showPurchaseDeniedDialog = false })
    }

    if (isLoading) {
        LoadingOverlay()
    }

    // A non-null showCheckSuccess means a check result is waiting. Missing check data or an
    // UNKNOWN type is reported and both consumed at once; otherwise the dialog stays until cancel,
    // which resets and consumes, or confirm, which redeems the text currently in the field.
    if (uiState.showCheckSuccess != null) {
        val check = uiState.promotionCheck
        if (check == null) {
            viewModel.resetPromotionCheck()
            viewModel.onCheckEventConsumed()
            errorMessage = stringResource(R.string.promo_zone_code_ontime_fail_discount_promo_code_desc)
        } else if (check.discount.type == DiscountType.UNKNOWN) {
            viewModel.resetPromotionCheck()
            viewModel.onCheckEventConsumed()
            showUnsupportedDialog = true
        } else {
            PromotionCheckDialog(
                check = check,
                onDismiss = {
                    viewModel.resetPromotionCheck()
                    viewModel.onCheckEventConsumed()
                },
                onConfirm = { viewModel.redeemPromotion(promoCode) },
            )
        }
    }

    // Handles a finished redemption: the field is cleared, then the discount type picks the
    // follow-up. For example, RIDE_PLAN reloads the rental plan list if it has loaded before,
    // animates to the rental plans tab and consumes the event, while PURCHASE_WEMO_PASS navigates
    // straight to promotionRoute(check).
    if (uiState.showRedeemCodeSuccess != null) {
        val check = uiState.promotionCheck
        if (check == null) {
            viewModel.resetPromotionCheck()
            viewModel.onCheckEventConsumed()
            errorMessage = stringResource(R.string.promo_zone_code_ontime_fail_discount_promo_code_desc)
        } else {
            setPromoCode("")
            when (check.discount.type) {
                DiscountType.PURCHASE_WEMO_PASS -> {
                    viewModel.resetPromotionCheck()
                    viewModel.onRedeemEventConsumed()
                    onNavigate(promotionRoute(check))
                }

                DiscountType.RIDE_PLAN,
                DiscountType.PERCENT_RIDE_PLAN,
                DiscountType.AMOUNT_RIDE_PLAN -> {
                    // Invalidating the paging source makes the rental plan list reload so the
                    // redeemed plan appears. This is skipped until the first page has loaded.
                    if (!viewModel.isFirstLoad) {
                        viewModel.planDiscountRepository.pagingSource?.invalidate()
                    }
                    // Page animation is a suspend call, so it runs in the remembered scope; the
                    // event is consumed right after launching, without waiting for the scroll to
                    // finish.
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(PromotionPage.RENTAL_PLANS.ordinal)
                    }
                    viewModel.resetPromotionCheck()
                    viewModel.onRedeemEventConsumed()
                }

                // Voucher counterpart of the rental plan branch: reloads the coupon list unless it
                // has never loaded, then moves to the voucher tab.
                DiscountType.REBATE_VOUCHER -> {
                    if (!viewModel.isFirstLoad) {
                        viewModel.couponRepository.pagingSource?.invalidate()
                    }
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(PromotionPage.VOUCHER.ordinal)
                    }
                    viewModel.resetPromotionCheck()
                    viewModel.onRedeemEventConsumed()
                }

                // Redeemed but not supported by this app: raises the update prompt and clears the
                // pending result.
                DiscountType.UNKNOWN -> {
                    showUnsupportedDialog = true
                    viewModel.resetPromotionCheck()
                    viewModel.onRedeemEventConsumed()
                }

                else -> {
                    // Reached by discount types not matched above, such as CREDIT; this when is
                    // used as a value without an else, so it must be exhaustive over DiscountType.
                    val successMessage = when (check.discount.type) {
                        DiscountType.CREDIT -> stringResource(R.string.success_credit)
                        DiscountType.REBATE_VOUCHER -> stringResource(R.string.success_voucher)
                        DiscountType.RIDE_PLAN -> stringResource(R.string.success_ride_plan)
                        DiscountType.PERCENT_RIDE_PLAN,
                        DiscountType.AMOUNT_RIDE_PLAN -> ""
                        DiscountType.PURCHASE_WEMO_PASS,
                        DiscountType.UNKNOWN -> ""
                    }
                    // Stays open until the user acts; confirming navigates to
                    // promotionRoute(check), while dismissing resets the check and consumes the
                    // redeem event.
                    PromotionSuccessDialog(
                        message = successMessage,
                        onConfirm = { onNavigate(promotionRoute(check)) },
                        onDismiss = {
                            viewModel.resetPromotionCheck()
                            viewModel.onRedeemEventConsumed()
                        },
                    )
                }
            }
        }
    }

    // Chips show the sort of the settled tab, e.g. planStatusFlow on the rental plans page; any
    // other index falls back to the voucher sort.
    val sort = when (pagerState.currentPage) {
        PromotionPage.VOUCHER.ordinal -> voucherSort
        PromotionPage.RENTAL_PLANS.ordinal -> rentalPlanSort
        else -> voucherSort
    }

    // Everything below gets plain values and callbacks; submitting passes the field text to
    // checkPromotion, and scanning launches ScanPromoCodeContract with Unit as input.
    PromotionContent(
        promoCode = promoCode,
        isAllowPurchase = isAllowPurchase,
        pagerState = pagerState,
        vouchers = vouchers,
        rentalPlans = rentalPlans,
        onBack = onBack,
        onScanClick = { scanLauncher.launch(Unit) },
        onCodeChange = { setPromoCode(it) },
        onClearCode = { setPromoCode("") },
        onSubmitCode = { viewModel.checkPromotion(it) },
        sort = sort,
        onSortSelected = { page, selected -> viewModel.updateSort(page, selected) },
        onActionClick = onActionClick,
    )
}

/**
 * Stateless layout: the top bar stacks the app bar, the code field and a tab row driving the same
 * PagerState as the HorizontalPager, so tapping a tab and swiping stay in step.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PromotionContent(
    promoCode: String,
    isAllowPurchase: Boolean,
    pagerState: PagerState,
    vouchers: LazyPagingItems<CouponItemUiModel>,
    rentalPlans: LazyPagingItems<CouponItemUiModel>,
    onBack: () -> Unit,
    onScanClick: () -> Unit,
    onCodeChange: (String) -> Unit,
    onClearCode: () -> Unit,
    onSubmitCode: (String) -> Unit,
    sort: PromotionStatus,
    onSortSelected: (PromotionPage, PromotionStatus) -> Unit,
    onActionClick: () -> Unit,
) {
    // Scope for tab clicks, since animateScrollToPage suspends and cannot be called directly from
    // onClick.
    val coroutineScope = rememberCoroutineScope()

    Scaffold(
        topBar = {
            Column {
                TopAppBar(
                    title = { Text(text = stringResource(R.string.menu_item_coupon)) },
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = null,
                            )
                        }
                    },
                    actions = {
                        IconButton(onClick = onActionClick) {
                            Icon(
                                imageVector = Icons.Outlined.Info,
                                contentDescription = null,
                            )
                        }
                    },
                )

                // Submitting reads promoCode from this function's parameter, which is the text the
                // field currently shows.
                PromoCodeTextField(
                    promoCode = promoCode,
                    enabled = isAllowPurchase,
                    onValueChange = onCodeChange,
                    onScanClick = onScanClick,
                    onClearClick = onClearCode,
                    onSubmitClick = { onSubmitCode(promoCode) },
                )

                TabRow(selectedTabIndex = pagerState.currentPage) {
                    // Tabs follow PromotionPage entry order, so a tab's position equals the page
                    // ordinal the pager uses.
                    PromotionPage.entries.forEach { page ->
                        Tab(
                            selected = pagerState.currentPage == page.ordinal,
                            onClick = {
                                coroutineScope.launch {
                                    pagerState.animateScrollToPage(page.ordinal)
                                }
                            },
                            text = { Text(text = stringResource(page.titleRes)) },
                        )
                    }
                }
            }
        },
    ) { innerPadding ->
        HorizontalPager(state = pagerState) { page ->
            val pagingItems = if (page == PromotionPage.RENTAL_PLANS.ordinal) rentalPlans else vouchers
            // Each page gets the list matching its index but the same sort value; innerPadding
            // keeps the first row clear of the top bar, and the index is mapped back through
            // entries so a chip tap updates the sort of the page it was tapped on.
            PromotionPagingList(
                modifier = Modifier.fillMaxSize(),
                contentPadding = innerPadding,
                pagingItems = pagingItems,
                sort = sort,
                onSortSelected = { onSortSelected(PromotionPage.entries[page], it) },
            )
        }
    }
}

/**
 * Code entry that disables typing, scanning and checking when enabled is false; the trailing area
 * follows the text, offering the scanner when empty and clear plus check otherwise. All four
 * border colours are the same outline colour, so focus, error or disabled state never changes the
 * border.
 */
@Composable
fun PromoCodeTextField(
    promoCode: String,
    enabled: Boolean,
    onValueChange: (String) -> Unit,
    onScanClick: () -> Unit,
    onClearClick: () -> Unit,
    onSubmitClick: () -> Unit,
) {
    OutlinedTextField(
        value = promoCode,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(16.dp),
        enabled = enabled,
        placeholder = {
            Text(
                text = stringResource(R.string.redeem_hint_enter_coupon_code),
                color = if (enabled) ExtColor.vista_blue else ExtColor.outline,
            )
        },
        trailingIcon = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (promoCode.isEmpty()) {
                    IconButton(onClick = onScanClick, enabled = enabled) {
                        Icon(
                            painter = painterResource(R.drawable.ic_scan),
                            contentDescription = null,
                        )
                    }
                } else {
                    // Clear is not gated by enabled, so a code placed while purchases are off can
                    // still be removed.
                    IconButton(onClick = onClearClick) {
                        Icon(
                            painter = painterResource(R.drawable.ic_close),
                            contentDescription = "Close Button Icon",
                        )
                    }
                    TextButton(onClick = onSubmitClick, enabled = enabled) {
                        Text(text = stringResource(R.string.coupon_check_btn_title))
                    }
                }
            }
        },
        singleLine = true,
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = ExtColor.outline,
            unfocusedBorderColor = ExtColor.outline,
            disabledBorderColor = ExtColor.outline,
            errorBorderColor = ExtColor.outline,
        ),
    )
}

/**
 * Success banner after a redemption; the confirm button calls onConfirm, and dismiss requests call
 * onDismiss.
 */
@Composable
fun PromotionSuccessDialog(
    message: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    StatusBanner(
        icon = DialogIcon.SUCCESS,
        onDismissRequest = onDismiss,
        onConfirmClick = onConfirm,
        title = stringResource(R.string.success_title),
        content = { Text(text = message) },
        confirmButtonTitle = stringResource(R.string.success_view),
        dismissButtonTitle = stringResource(R.string.payment_button_ok),
    )
}

/**
 * One tab page: pull to refresh around a list whose first row is the sort chips, followed by
 * either the empty placeholder or the loaded items.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PromotionPagingList(
    modifier: Modifier,
    contentPadding: PaddingValues,
    pagingItems: LazyPagingItems<CouponItemUiModel>,
    sort: PromotionStatus,
    onSortSelected: (PromotionStatus) -> Unit,
) {
    val sortOptions = PromotionStatus.entries
    // Set only by a pull gesture, so the indicator never shows for the first load or for paging
    // source invalidations.
    var isRefreshing by remember { mutableStateOf(false) }

    // Clears the indicator once refresh leaves Loading: a pull sets isRefreshing true, refresh
    // goes Loading then NotLoading, and the rerun on NotLoading sets it false; an Error result
    // also clears it.
    LaunchedEffect(pagingItems.loadState.refresh) {
        if (pagingItems.loadState.refresh !is LoadState.Loading) {
            isRefreshing = false
        }
    }

    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = {
            isRefreshing = true
            pagingItems.refresh()
        },
    ) {
        LazyColumn(
            modifier = modifier,
            contentPadding = contentPadding,
        ) {
            item {
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    sortOptions.forEach { option ->
                        FilterChip(
                            selected = option == sort,
                            onClick = { onSortSelected(option) },
                            label = { Text(text = stringResource(option.titleRes)) },
                        )
                    }
                }
            }

            // itemCount is also 0 while the first page is still loading, so the placeholder shows
            // under the chips then as well.
            if (pagingItems.itemCount == 0) {
                item {
                    NoCouponPlaceholder(modifier = Modifier.fillMaxWidth())
                }
            }

            // Reading pagingItems[index] lets paging see which positions are in view and load
            // further pages; null entries render nothing.
            items(count = pagingItems.itemCount) { index ->
                pagingItems[index]?.let { PromotionItemCard(item = it) }
            }
        }
    }
}

/**
 * Failure banner for a pending code that arrived while purchases were not allowed; confirm and
 * dismiss both call onDismiss.
 */
@Composable
fun showDeniedDialog(
    onDismiss: () -> Unit,
) {
    StatusBanner(
        icon = DialogIcon.FAIL,
        onDismissRequest = onDismiss,
        onConfirmClick = onDismiss,
        title = stringResource(R.string.login_purchase_denied_title),
        content = { Text(text = stringResource(R.string.login_purchase_denied_desc)) },
        confirmButtonTitle = stringResource(R.string.login_purchase_denied_btn_title),
    )
}

/**
 * Shown for PromotionError.CheckFailed; its single button and a dismiss request both call
 * onDismiss.
 */
@Composable
fun PromotionUnavailableDialog(
    onDismiss: () -> Unit,
) {
    StatusBanner(
        icon = DialogIcon.FAIL,
        onDismissRequest = onDismiss,
        onConfirmClick = onDismiss,
        title = stringResource(R.string.unavailable_title),
        content = { Text(text = stringResource(R.string.promotion_unavailable_desc)) },
        confirmButtonTitle = stringResource(R.string.login_purchase_denied_btn_title),
    )
}

/**
 * Asks for confirmation before a checked code is redeemed; a non-empty conflictPromotionTitle
 * switches the icon to WARNING and the title to the conflict title and is shown as the body,
 * otherwise the body is empty text. Dismissal by tapping outside is off, so an accidental tap
 * cannot cancel the redemption.
 */
@Composable
fun PromotionCheckDialog(
    check: PromotionCheck,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // A conflicting promotion turns the confirmation into a warning.
    val icon = if (!check.conflictPromotionTitle.isNullOrEmpty()) DialogIcon.WARNING else DialogIcon.SUCCESS
    val title = if (!check.conflictPromotionTitle.isNullOrEmpty()) {
        stringResource(R.string.check_conflict_title)
    } else {
        stringResource(R.string.check_title)
    }
    StatusBanner(
        icon = icon,
        onDismissRequest = onDismiss,
        onConfirmClick = onConfirm,
        title = title,
        content = { Text(text = check.conflictPromotionTitle.orEmpty()) },
        confirmButtonTitle = stringResource(R.string.check_redeem),
        dismissButtonTitle = stringResource(R.string.check_cancel),
        properties = DialogProperties(dismissOnClickOutside = false),
    )
}
