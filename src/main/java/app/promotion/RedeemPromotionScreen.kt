package app.promotion

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import app.scan.ScanPromoCodeContract
import app.util.PromotionScreen
import com.lanvoza.R
import kotlinx.coroutines.launch

/**
 * RedeemPromotionActivity's screen: the rider's promotions (PromotionScreen) with a code bar under
 * them. A typed or scanned code is checked (CheckCodeJob); confirming the check redeems it
 * (RedeemCodeJob) and the list reloads. A refused code shows the server's message.
 */
@Composable
fun RedeemPromotionContent(onBack: () -> Unit) {
    val listModel: PromotionViewModel = hiltViewModel()
    val viewModel: RedeemViewModel = hiltViewModel()
    val uiState by viewModel.uiFlow.collectAsStateWithLifecycle()
    var code by remember { mutableStateOf(viewModel.redeemCode.orEmpty()) }
    var message by remember { mutableStateOf<String?>(null) }
    val check = { checked: String ->
        message = null
        viewModel.viewModelScope.launch { CheckCodeJob(viewModel, checked)() }
    }
    val scanLauncher = rememberLauncherForActivityResult(ScanPromoCodeContract()) { scanned ->
        if (!scanned.isNullOrEmpty()) {
            code = scanned
            check(scanned)
        }
    }
    LaunchedEffect(Unit) {
        viewModel.errorHandler.errorFlow.collect { message = it.errorMessage }
    }
    LaunchedEffect(uiState.showRedeemCodeSuccess) {
        if (uiState.showRedeemCodeSuccess != null) {
            code = ""
            viewModel.clearRedeemCodeSuccess()
            viewModel.clearPromotionCheck()
            listModel.retry()
        }
    }

    Column(Modifier.fillMaxSize()) {
        Box(Modifier.weight(1f)) { PromotionScreen(listModel, onBack) }
        message?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(horizontal = 16.dp)) }
        Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                value = code,
                onValueChange = { code = it },
                modifier = Modifier.weight(1f),
                enabled = !uiState.isProgressing,
                singleLine = true,
                label = { Text(stringResource(R.string.s5rewards_promotion_code)) },
            )
            TextButton(onClick = { scanLauncher.launch(Unit) }) { Text(stringResource(R.string.s5rewards_scan)) }
            TextButton(onClick = { check(code.trim()) }, enabled = code.isNotBlank() && !uiState.isProgressing) {
                Text(stringResource(R.string.s5rewards_check))
            }
        }
    }

    val promotionCheck = uiState.promotionCheck
    if (uiState.showCheckSuccess != null && promotionCheck != null) {
        AlertDialog(
            onDismissRequest = {
                viewModel.clearCheckSuccess()
                viewModel.clearPromotionCheck()
            },
            title = { Text(promotionCheck.title ?: promotionCheck.description) },
            text = { Text(promotionCheck.description) },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.viewModelScope.launch { RedeemCodeJob(viewModel, code.trim())() }
                    viewModel.clearCheckSuccess()
                }) { Text(stringResource(R.string.s5rewards_redeem)) }
            },
            dismissButton = {
                TextButton(onClick = {
                    viewModel.clearCheckSuccess()
                    viewModel.clearPromotionCheck()
                }) { Text(stringResource(R.string.cancel)) }
            },
        )
    }
}
