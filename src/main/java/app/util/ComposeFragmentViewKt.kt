/*
 * Hosts a fragment inside a Compose layout. An AndroidView creates a FragmentContainerView whose
 * id is the composition's key hash and keeps it in a remembered one-slot array. A DisposableEffect
 * then passes that view to attachHostedFragment, together with the FragmentManager found from the
 * host view and the latest update callback. For API 26 and above, the file also wraps a view's
 * autofill id.
 */
package app.util

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.autofill.AutofillId
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import app.datastore.FragmentHostState
import app.fragment.HostedFragment
import app.paging.DispatchHolder

/**
 * 在 Compose 中托管 HostedFragment：创建容器视图，并在 DisposableEffect 中挂载 Fragment。
 */
@Composable
fun ComposeFragmentHost(
    modifier: Modifier,
    fragmentState: FragmentHostState,
    arguments: Bundle,
    onUpdate: (HostedFragment) -> Unit,
) {
    // The effect is not restarted when onUpdate changes, so reading it through this state lets the
    // attached fragment always get the newest callback.
    val updateCallback = rememberUpdatedState(onUpdate)
    val hashKey = currentCompositeKeyHash
    val view = LocalView.current
    val fragmentManager = remember(view) {
        FragmentManager.findFragmentManager(view)
    }
    val context = LocalContext.current
    val container = remember { arrayOfNulls<FragmentContainerView>(1) }
    AndroidView(
        factory = {
            FragmentContainerView(context).apply {
                id = hashKey
                // The effect below reads the view from this slot with !!, so it depends on the
                // factory having already run.
                container[0] = this
            }
        },
        modifier = modifier,
    )
    // The effect restarts when the manager or fragmentState changes; the class key never changes.
    DisposableEffect(fragmentManager, HostedFragment::class.java, fragmentState) {
        attachHostedFragment(fragmentManager, container[0]!!, context, updateCallback, fragmentState, arguments, hashKey)
    }
}

/**
 * API 26 及以上返回包装视图自动填充 ID 的对象，否则返回 null。
 */
fun AutofillIdWrapper(view: View): DispatchHolder? {
    // View.autofillId exists only from API 26, so older devices get null.
    if (Build.VERSION.SDK_INT >= 26) {
        val id: AutofillId? = view.autofillId
        return DispatchHolder(id, 25)
    }
    return null
}
