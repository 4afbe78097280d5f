package com.lanvoza.account.invitecode

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.core.DefaultCallback
import app.core.DisposableHolder
import app.di.AppComponent2
import app.util.parseApiErrorBody
import com.lanvoza.R
import com.lanvoza.WemoApplication
import com.lanvoza.model.entity.requestbody.UpdateInvitationCodeRequestBody
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Invite-code entry of the account page (opened from its invite-code banner): the user types a
 * friend's invitation code and submits it (POST /v24/users/me/status/invitationCode). On success the
 * screen closes with RESULT_OK; on failure the error is shown under the field and the code can be
 * corrected. Submit stays disabled while the field is blank or a request runs.
 */
class SubmitInviteCodeActivity : AppCompatActivity() {

    private lateinit var codeField: EditText
    private lateinit var submitButton: Button
    private lateinit var errorText: TextView
    private lateinit var progress: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_submit_invite_code)
        codeField = requireViewById(R.id.invite_code_field)
        submitButton = requireViewById(R.id.invite_code_submit)
        errorText = requireViewById(R.id.invite_code_error)
        progress = requireViewById(R.id.invite_code_progress)
        requireViewById<View>(R.id.invite_code_close).setOnClickListener { finish() }
        submitButton.setOnClickListener { submit() }
    }

    private fun submit() {
        val code = codeField.text.toString().trim()
        if (code.isEmpty()) {
            errorText.setText(R.string.invite_code_empty)
            errorText.visibility = View.VISIBLE
            return
        }
        setLoading(true)
        val userApi = AppComponent2.userApi((application as WemoApplication).appComponent)
        lifecycleScope.launch {
            try {
                userApi.updateInvitationCode(UpdateInvitationCodeRequestBody(code))
                // The account page reloads the user's status on this signal (its banner then hides).
                ((application as WemoApplication).appComponent.disposableHolderProvider.get() as DisposableHolder)
                    .disposables.onNext(DefaultCallback.instance)
                setResult(RESULT_OK)
                finish()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                setLoading(false)
                // The server's own message (e.g. an unknown code); other failures get the generic text.
                val message = (e as? retrofit2.HttpException)?.let { parseApiErrorBody(it.response()?.errorBody()).message }
                errorText.text = message ?: getString(R.string.invite_code_failed)
                errorText.visibility = View.VISIBLE
            }
        }
    }

    private fun setLoading(loading: Boolean) {
        progress.visibility = if (loading) View.VISIBLE else View.GONE
        submitButton.isEnabled = !loading
        codeField.isEnabled = !loading
        if (loading) errorText.visibility = View.GONE
    }
}
