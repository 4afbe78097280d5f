/*
 * Gives fragments a shared base built on view binding: onCreateView inflates the subclass binding
 * and keeps it until onDestroyView, and onViewCreated passes it to setupView. A resumed flag backs
 * isActive; it is set on attach, view creation, start and resume, and cleared on pause and state
 * saving. Rx disposables live until onDestroy, so they outlast any single view. Activity launches
 * carry a slide transition unless started through startActivityRaw, and a helper requests only the
 * permissions not yet granted.
 */
package app.di

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.lanvoza.R
import app.ui.ActiveStateProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.ArrayList

abstract class BaseFragment<T : ViewBinding> : Fragment(), ActiveStateProvider {
    private var resumed = false

    /**
     * Disposed in onDestroy; CompositeDisposable disposes anything added after that right away.
     */
    private val disposables by lazy { CompositeDisposable() }

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: T? = null

    final override fun isActive(): Boolean {
        return resumed
    }

    abstract fun createBinding(inflater: LayoutInflater): T

    abstract fun setupView(binding: T, savedInstanceState: Bundle?)

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    final override fun startActivity(intent: Intent) {
        // The transition goes through ActivityOptions rather than overridePendingTransition and
        // uses the same slide pair as the activity base.
        super.startActivity(
            intent,
            ActivityOptions.makeCustomAnimation(
                activity, R.anim.slide_in_right, R.anim.slide_out_left
            ).toBundle()
        )
    }

    final override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super.startActivityForResult(
            intent,
            requestCode,
            ActivityOptions.makeCustomAnimation(
                activity, R.anim.slide_in_right, R.anim.slide_out_left
            ).toBundle()
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        resumed = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        resumed = true
        val binding = createBinding(inflater).also { this.binding = it }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        resumed = false
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        resumed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Relies on onCreateView having stored the binding, so a subclass that replaces
        // onCreateView without calling super fails here.
        setupView(binding!!, savedInstanceState)
    }

    fun setupToolbar(toolbar: Toolbar, title: String) {
        toolbar.run {
            setTitle(title)
            setNavigationIcon(R.drawable.ic_toolbar_navigation_back)
            // Back navigation goes to the host activity and does nothing when the fragment is
            // detached.
            setNavigationOnClickListener {
                activity?.let {
                    it.onBackPressed()
                }
            }
        }
    }

    // Starts the activity without the custom transition animation
    fun startActivityRaw(intent: Intent) {
        // Request code -1 means no result is returned to this fragment.
        super.startActivityForResult(intent, -1)
    }

    fun requestMissingPermissions(
        requestCode: Int,
        requestedPermissions: ArrayList<String>,
    ): Boolean {
        // Returns false when there is no context and true when the fragment is not added, so a
        // detached fragment requests nothing.
        val context = context ?: return false
        if (!isAdded) {
            return true
        }

        // Granted entries are removed from the caller's list in place. For example, [CAMERA,
        // RECORD_AUDIO] with CAMERA granted leaves [RECORD_AUDIO], which is then requested, and
        // the method returns false.
        requestedPermissions.removeAll { permission ->
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }

        if (requestedPermissions.isNotEmpty()) {
            // The request code is used as given, and no denial message is recorded, unlike the
            // activity version.
            requestPermissions(requestedPermissions.toTypedArray(), requestCode)
            return false
        } else {
            return true
        }
    }
}
