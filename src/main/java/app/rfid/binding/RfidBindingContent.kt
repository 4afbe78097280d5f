/*
 * Lays out the RFID binding screen as one horizontally centered column. It holds an optional
 * countdown, a centered description text and a full-width hint image card.
 */
package app.rfid.binding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material3.Text
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core2.ImageCard
import app.util.CountdownText
import java.time.Instant
import com.lanvoza.R

/**
 * countdownVisible only reaches CountdownText, so it has no effect while countDownEndTime is null.
 */
@Composable
fun RfidBindingContent(
    countDownEndTime: Instant?,
    countdownVisible: Boolean,
    paddingValues: PaddingValues
) {
    Column(
        modifier = Modifier
            .background(Color(0xfffffaf3))
            .padding(paddingValues)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With no end time, the countdown is left out entirely and the description and image move
        // up to the top.
        countDownEndTime?.let {
            CountdownText(countdownVisible, it, 0)
        }
        Text(
            text = stringResource(R.string.rfid_binding_desc),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 22.dp, end = 22.dp, top = 0.dp, bottom = 10.dp),
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
        ImageCard(
            painter = painterResource(R.drawable.ic_img_rfid_hint),
            contentDescription = "Binding Rfid Hint",
            modifier = Modifier.fillMaxWidth().clipToBounds()
        )
    }
}
