/*
 * Draws a list of section entries as Compose UI and picks the layout from the stored integer
 * variant each time the instance is invoked from composable code. Variants 0 to 2 expect
 * SectionItemData elements and lay them out in a full-width row with 28dp side padding. Any other
 * variant expects strings and stacks them in a column.
 */
package app.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.measurement.J2_2
import g0.z0_2
import U0.v_2

/** Renders [items] in one of four layouts selected by [variant]. */
class SectionListContent(
    val variant: Int,
    val items: List<Any>,
) {
    @Composable
    operator fun invoke() { when (variant) {
        // Variant 0 gives each item a button with 8dp rounded corners. The buttons are spaced 28dp
        // apart, and each one calls its item's onClick.
        0 -> Row(Modifier.fillMaxWidth().padding(horizontal = 28.dp), Arrangement.spacedBy(28.dp)) {
        for (item in items as List<SectionItemData>) {
            Button(item.onClick, J2_2.Q(Modifier), shape = RoundedCornerShape(8.dp), colors = ButtonDefaults.buttonColors(v_2.f)) {
                ReadEmpty(item, stable = 0)
            }
        }
    }
        // Variant 1 passes each item to ContentName with a fixed 56 by 56 dp icon size. Variant 2
        // below makes the same call without a size argument.
        1 -> Row(Modifier.fillMaxWidth().padding(horizontal = 28.dp)) {
        for (item in items) {
            val imagePath = (item as SectionItemData).icon
            ContentName(
                modifier = z0_2.a.a(J2_2.Q(Modifier)),
                text = item.label,
                style = MaterialTheme.typography.h,
                icon = imagePath,
                size = DpSize(56.dp, 56.dp),
                shape = RoundedCornerShape(8.dp),
                onClick = item.onClick
            )
        }
    }
        2 -> Row(Modifier.fillMaxWidth().padding(horizontal = 28.dp)) {
        for (item in items) {
            val imagePath = (item as SectionItemData).icon
            ContentName(modifier = z0_2.a.a(J2_2.Q(Modifier)), text = item.label, style = MaterialTheme.typography.h, icon = imagePath, shape = RoundedCornerShape(8.dp), onClick = item.onClick)
        }
    }
        else -> Column(Modifier) {
        // Any variant other than 0, 1 or 2 reaches this branch, including negative values, so the
        // items must then be strings.
        for (s in items as List<String>) {
            // Bullet marker followed by the entry text
            Row(Modifier) {
                Text("\u30fb")
                Text(s)
            }
        }
    }
    } }
}
