/*
 * Renders a padded column with an info-icon header above a plan info section, drawn when the
 * instance is invoked from a composable.
 */
package app.plans

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class LabeledRow (
    private val modifier: Modifier,
    private val title: String,
    private val subtitle: String,
    private val count: Int
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column (
            modifier = Modifier
                .padding(16.dp)
        ) {
            // Only this header receives the constructor modifier, plus 12dp bottom padding; the
            // section below receives a plain Modifier.
            InfoIconHeader(
                modifier
                    .padding(bottom = 12.dp)
            )

            PlanInfoSection(
                Modifier, title, subtitle, count
            )
        }
    }
}
