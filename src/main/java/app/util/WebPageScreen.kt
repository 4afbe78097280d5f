@file:JvmName("ReviewAndUiHelpers")

package app.util

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.components.WebViewFactory
import com.lanvoza.R

/**
 * The web page route of the home tab (RouteComposable calls it as ReviewAndUiHelpers.ActionButton):
 * a top bar whose back arrow calls [onClick], and a web view of [text] (the page URL); links the
 * page opens go to [content].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ActionButton(text: String, onClick: () -> Unit, content: (String) -> Unit) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("") },
                navigationIcon = {
                    IconButton(onClick = onClick) {
                        Icon(painterResource(R.drawable.ic_arrow_back), contentDescription = null)
                    }
                },
            )
        },
    ) { padding ->
        val factory = remember(text, content) { WebViewFactory(text, content) }
        AndroidView(factory = factory, modifier = Modifier.fillMaxSize().padding(padding))
    }
}
