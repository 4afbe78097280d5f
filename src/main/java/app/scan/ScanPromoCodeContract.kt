package app.scan

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.google.zxing.client.android.Intents
import com.lanvoza.redeemcode.QRCodeScannerActivity

/**
 * Scans a promotion code: opens QRCodeScannerActivity and gives back the text of the scanned QR
 * code, or null when the scan was cancelled.
 */
class ScanPromoCodeContract : ActivityResultContract<Unit, String?>() {
    override fun createIntent(context: Context, input: Unit): Intent = Intent(context, QRCodeScannerActivity::class.java)

    override fun parseResult(resultCode: Int, intent: Intent?): String? =
        if (resultCode == Activity.RESULT_OK) intent?.getStringExtra(Intents.Scan.RESULT) else null
}
