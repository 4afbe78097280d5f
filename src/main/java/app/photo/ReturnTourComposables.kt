/*
 * Draws the return-tour photo step and reacts to InspectionPhotoViewModel's uiState.
 * ReturnTourContent collects that state and passes the required and optional photo maps through
 * UploadStageContent to StageListContent. StageListContent shows each entry as either SubmitButton
 * or CarPhotoItem. The footer action sets a local flag and starts uploadPhotos, and
 * submit(checkKeyPresent = true) runs only once both upload flags are true. The returnTourResult
 * that follows decides between an error dialog, an overdue warning or a direct
 * submit(checkKeyPresent = false). isReturnSuccess then opens the receipt activity.
 */
package app.photo

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lanvoza.R
import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest.STAGE
import com.lanvoza.receipt.CarReceiptInfo
import com.lanvoza.receipt.LandalioReceiptActivity
import app.theme.ColorPalette
import app.util.ActionButton
import app.util.AlertDialogs
import app.util.LoadingDialog
import app.widget.DialogHelper
import app.widget.VerticalScrollbar
import app.widget.rememberScrollbarAdapter

/**
 * Shows an empty, clickable photo placeholder.
 */
@Composable
fun SubmitButton(onClick: () -> Unit) {
	// The blank Text stands where CarPhotoItem shows its title, so empty slots and photos line up
	// in the same grid row.
	Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
		Text(text = "")
		// The 0.75 width-to-height ratio matches the image in CarPhotoItem, so both kinds of cell
		// have the same height.
		Card(
			modifier = Modifier
				.aspectRatio(0.75f)
				.clickable(onClick = onClick),
			shape = RoundedCornerShape(4.dp),
			colors = CardDefaults.cardColors(containerColor = ColorPalette.accentBlue),
			border = BorderStroke(2.dp, ColorPalette.placeholderBorder),
		) {
			Icon(imageVector = Icons.Filled.Add, contentDescription = null)
		}
	}
}

/**
 * Shows a title and a numbered list built from a string array. Only when onSubmit is given does it
 * add ConfirmButton under the list; UploadStageContent calls it without one.
 */
@Composable
fun RentalNoticeList(onSubmit: (() -> Unit)? = null) {
	val context = LocalContext.current
	Column {
		Text(text = stringResource(id = R.string.return_tour_2_footer_title))
		val strings = context.resources.getStringArray(R.array.return_tour_notice_array)
		// Numbered list; wrapped lines are indented past the number
		val noticeText = buildAnnotatedString {
			withStyle(ParagraphStyle(textIndent = TextIndent(restLine = 22.sp))) {
				// Three strings A, B, C give "1.\t\tA\n2.\t\tB\n3.\t\tC". The newline goes only
				// between items, so no empty line trails the list.
				strings.forEachIndexed { index, value ->
					append("${index + 1}.\t\t")
					append(value)
					if (index < strings.lastIndex) {
						append("\n")
					}
				}
			}
		}
		Text(
			modifier = Modifier
				.fillMaxWidth()
				.padding(vertical = 8.dp),
			text = noticeText
		)
		// Where the notice is a step of its own, confirming it moves on to the photos.
		if (onSubmit != null) ConfirmButton(onClick = onSubmit)
	}
}

/**
 * Shows the confirm footer of the return tour photo step.
 */
@Composable
fun ConfirmButton(onClick: () -> Unit) {
	ActionButton (text = stringResource(id = R.string.return_tour_2_photo_btn), onClick = onClick)
}

/**
 * Connects the view model to the photo grid and runs the finish sequence: upload, submit with the
 * key check, handle the result, then open the receipt.
 */
@Composable
fun ReturnTourContent(
	viewModel: InspectionPhotoViewModel,
	onBack: () -> Unit,
	onPhotoSelected: (String) -> Unit,
	onFinished: () -> Unit
) {
	val context = LocalContext.current
	val uiState by viewModel.uiState.collectAsState()
	// Set when the footer action is pressed and cleared when the submit starts. The uploading
	// dialog and the automatic submit both depend on it.
	var showFinishDialog by remember { mutableStateOf(false) }

	BackHandler(onBack = onBack)

	// True only after the user asked to finish and both the required and the optional uploads
	// report complete.
	val showFinish = showFinishDialog &&
		uiState.allRequiredUploadsCompleted &&
		uiState.allOptionalUploadsCompleted

	// Clearing the flag first makes showFinish false again. The effect restarts on that key change
	// but does nothing, so submit runs once for each press.
	LaunchedEffect(showFinish) {
		if (showFinish) {
			showFinishDialog = false
			viewModel.submit(checkKeyPresent = true)
		}
	}

	val onPhotoRemoved: (String) -> Unit = { viewModel.removePhoto(it) }
	val onSubmit: () -> Unit = {
		showFinishDialog = true
		viewModel.uploadPhotos()
	}

	// Shown while the user is waiting to finish and at least one upload group is still incomplete.
	if (showFinishDialog &&
		(!uiState.allRequiredUploadsCompleted || !uiState.allOptionalUploadsCompleted)
	) {
		LoadingDialog(message = stringResource(id = R.string.return_tour_2_uploading_text))
	}

	// Shown with no message while uiState.showIButtonDialog is true.
	if (uiState.showIButtonDialog) {
		LoadingDialog()
	}

	// A result leads to one of three outcomes, and each ends in submit(checkKeyPresent = false).
	val returnTourResult = uiState.returnTourResult
	if (returnTourResult != null) {
		// When the car is not at the return location, confirming or dismissing the error dialog
		// both call submit again without the key check.
		if (!returnTourResult.isInReturnLocation) {
			val tenantName = returnTourResult.tenant.name
			val locationName = returnTourResult.returnLocation?.name.orEmpty()
			val message = stringResource(
				id = R.string.return_tour_2_wrong_rental_station_text,
				tenantName,
				locationName,
				returnTourResult.tenant.name,
				returnTourResult.tenant.csPhone
			)
			ErrorDialog(message = message) {
				viewModel.submit(checkKeyPresent = false)
			}
		} else {
			// The comparison with true is needed because isOverDue is nullable; null counts as not
			// overdue. For example, an overdue time of 1 day 3 hours with a fee of 12.7 formats as
			// 1, 3 and 12, because toInt truncates.
			if (returnTourResult.isOverDue == true) {
				val days = returnTourResult.overdueTime!!.days
				val hours = returnTourResult.overdueTime!!.hours
				val fee = returnTourResult.overdueFee!!.toInt()
				val message = stringResource(
					id = R.string.return_tour_2_overdue_text,
					days,
					hours,
					fee
				)
				WarningDialog(message = message) {
					viewModel.submit(checkKeyPresent = false)
				}
			} else {
				// Keyed on the result, so an in-time return submits once for each new result with
				// no dialog shown.
				LaunchedEffect(returnTourResult) {
					viewModel.submit(checkKeyPresent = false)
				}
			}
		}
	}

	// Runs once while isReturnSuccess stays true. onFinished is called before the activity starts.
	// requireNotNull throws IllegalArgumentException if reservationId is null.
	if (uiState.isReturnSuccess == true) LaunchedEffect(Unit) {
		onFinished()
		val reservationId = requireNotNull(viewModel.reservationId)
		val intent = Intent(context, LandalioReceiptActivity::class.java).apply {
			putExtra(
				"extra_car_receipt_info",
				CarReceiptInfo(reservationId, null, null, null)
			)
		}
		context.startActivity(intent)
	}

	// The required photos go in as photoUrls and the optional photos as photoLabels.
	UploadStageContent(
		onBack = onBack,
		stage = viewModel.stage,
		photoUrls = uiState.requiredPhotos,
		photoLabels = uiState.optionalPhotos,
		onPhotoSelected = onPhotoSelected,
		onPhotoRemoved = onPhotoRemoved,
		onAction = onSubmit
	)
}

/**
 * Lays out the back button, the stage-specific footer and the photo grid.
 */
@Composable
fun UploadStageContent(
	onBack: () -> Unit,
	stage: STAGE,
	photoUrls: Map<String, Uri?>,
	photoLabels: Map<String, Uri?>,
	onPhotoSelected: (String) -> Unit,
	onPhotoRemoved: (String) -> Unit,
	onAction: () -> Unit
) {
	// In the RETURN stage the action button stays disabled until the checkbox is ticked. In any
	// other stage the flag is unused, because ConfirmButton is shown instead. remember has no key,
	// so the value is kept if stage changes.
	var isButtonEnabled by remember { mutableStateOf(stage != STAGE.RETURN) }

	Scaffold(
		topBar = {
			IconButton(onClick = onBack) {
				Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
			}
		},
		bottomBar = {
			if (stage == STAGE.RETURN) {
				Column {
					RentalNoticeList()
					// The checkbox and the button's enabled state share this one flag.
					Checkbox(checked = isButtonEnabled, onCheckedChange = { isButtonEnabled = it })
					EnabledButton(enabled = isButtonEnabled, onClick = onAction)
				}
			} else {
				ConfirmButton(onClick = onAction)
			}
		},
		content = { innerPadding ->
			Box(modifier = Modifier.padding(innerPadding)) {
				StageListContent(
					stage = stage,
					photoUrls = photoUrls,
					photoLabels = photoLabels,
					onPhotoSelected = onPhotoSelected,
					onPhotoRemoved = onPhotoRemoved
				)
			}
		}
	)
}

/**
 * Shows a titled photo with an optional delete icon and a button that calls onClick to pick the
 * photo again.
 */
@Composable
fun CarPhotoItem(
	title: String,
	photoUri: Uri?,
	showDelete: Boolean,
	onClick: () -> Unit,
	onDelete: () -> Unit
) {
	Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
		Text(text = title)
		Box {
			AsyncImage(
				model = photoUri,
				contentDescription = "Car Inspection Photo",
				modifier = Modifier
					.aspectRatio(0.75f)
					.clip(RoundedCornerShape(4.dp))
					.border(1.dp, ColorPalette.photoBorder, RoundedCornerShape(4.dp)),
				contentScale = ContentScale.Crop
			)
			if (showDelete) {
				IconButton(
					onClick = onDelete,
					modifier = Modifier
						.align(Alignment.TopEnd)
						.layout { measurable, constraints ->
							val placeable = measurable.measure(constraints)
							layout(placeable.width, placeable.height) {
								placeable.place(placeable.width / 2, -placeable.height / 2)
							}
						}
				) {
					Icon(imageVector = Icons.Filled.Close, contentDescription = null)
				}
			}
		}
		// Uses the same callback as an empty slot, so pressing it starts a new selection for this
		// photo type.
		Button(
			onClick = onClick,
			modifier = Modifier
				.align(Alignment.CenterHorizontally)
				.fillMaxWidth()
				.padding(horizontal = 4.dp),
			contentPadding = PaddingValues()
		) {
			Icon(imageVector = Icons.Filled.Refresh, contentDescription = null)
		}
	}
}

/**
 * Shows every photo slot in a two-column grid with a scrollbar overlaid on the right edge.
 */
@Composable
fun StageListContent(
	stage: STAGE,
	photoUrls: Map<String, Uri?>,
	photoLabels: Map<String, Uri?>,
	onPhotoSelected: (String) -> Unit,
	onPhotoRemoved: (String) -> Unit
) {
	val gridState = rememberLazyGridState()
	val scrollbarAdapter = rememberScrollbarAdapter(gridState)
	Box(modifier = Modifier.fillMaxSize()) {
		LazyVerticalGrid(
			columns = GridCells.Fixed(2),
			state = gridState,
			contentPadding = PaddingValues(horizontal = 24.dp, vertical = 4.dp),
			verticalArrangement = Arrangement.spacedBy(16.dp),
			horizontalArrangement = Arrangement.spacedBy(24.dp)
		) {
			(photoUrls + photoLabels).forEach { (type, uri) ->
				item {
					if (uri == null) {
						SubmitButton(onClick = { onPhotoSelected(type) })
					} else {
						CarPhotoItem(
							title = type,
							photoUri = uri,
							showDelete = stage != STAGE.RETURN,
							onClick = { onPhotoSelected(type) },
							onDelete = { onPhotoRemoved(type) }
						)
					}
				}
			}
		}
		// Reads the grid's own state, so the thumb follows the grid's scroll position.
		VerticalScrollbar(
			scrollbarAdapter,
			Modifier
				.align(Alignment.CenterEnd)
				.fillMaxHeight()
		)
	}
}

/**
 * Shows the enabled footer of the return tour photo step.
 */
@Composable
fun EnabledButton(enabled: Boolean, onClick: () -> Unit) {
	// Shows the footer action used in the RETURN stage. Its text differs from ConfirmButton, and
	// it is gated by enabled.
	ActionButton (text = stringResource(id = R.string.return_tour_2_btn), enabled = enabled, onClick = onClick)
}

/**
 * The confirm button shows the retry label. Confirming and dismissing both call onDismiss.
 */
@Composable
fun ErrorDialog(message: String, onDismiss: () -> Unit) {
	AlertDialogs.show(
		type = DialogHelper.FAIL,
		title = stringResource(id = R.string.return_tour_2_return_fail_title),
		content = { Text(text = message) },
		confirmText = stringResource(id = R.string.key_verification_retry),
		onDismiss = onDismiss,
		onConfirm = onDismiss
	)
}

/**
 * Only the OK button calls onDismiss. Dismissing the dialog any other way runs an empty lambda.
 */
@Composable
fun WarningDialog(message: String, onDismiss: () -> Unit) {
	AlertDialogs.show(
		type = DialogHelper.WARNING,
		title = stringResource(id = R.string.return_tour_2_overdue_alert),
		content = { Text(text = message) },
		confirmText = stringResource(id = R.string.common_btn_ok),
		onDismiss = {},
		onConfirm = onDismiss
	)
}
