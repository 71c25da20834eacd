package com.solbedor.holeymoley.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import android.widget.EditText
import com.solbedor.holeymoley.HoleyMoleyApplication
import com.solbedor.holeymoley.R
import com.solbedor.holeymoley.rx.EmailDialogEvents
import com.solbedor.holeymoley.rx.RxBus
import com.solbedor.holeymoley.toast
import java.util.regex.Pattern
import javax.inject.Inject

class EmailRequestDialog : DialogFragment() {

    companion object {
        fun newInstance() = EmailRequestDialog()
    }

    @Inject
    lateinit var rxBus: RxBus

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HoleyMoleyApplication.component.inject(this)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = activity.layoutInflater.inflate(R.layout.v_email_request_dialog, null)
        val builder = AlertDialog.Builder(activity).apply {
            setView(view)
            setTitle(R.string.email_request_title)
            setMessage(R.string.email_request_hint)
            // Click handling for the positive button is set in onResume so the dialog stays open on invalid input
            setPositiveButton(android.R.string.ok, null)
            setNegativeButton(android.R.string.cancel, { _, _ ->
                rxBus.post(EmailDialogEvents.OnDialogCanceled())
                dismiss()
            })
            // Back press and outside touches cannot close the dialog, so it leaves only through
            // the buttons, and a cancel always posts OnDialogCanceled. The fragment's flag is set:
            // the fragment hands it on to the dialog when it shows it.
            this@EmailRequestDialog.isCancelable = false
        }
        return builder.create()
    }

    override fun onResume() {
        super.onResume()
        val dialog = dialog as? AlertDialog
        // The button exists only once the dialog is shown, which has happened by onResume;
        // replacing its listener drops AlertDialog's automatic dismiss.
        dialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.setOnClickListener({
            val emailInput: EditText = dialog.findViewById<EditText>(R.id.emailRequestEditText)
            val email = emailInput.text.toString()
            if (isEmailValid(email)) {
                rxBus.post(EmailDialogEvents.OnEmailEntered(email))
                dismiss()
            } else {
                context.toast(getString(R.string.auth_email_invalid_error_msg))
            }
        })
    }

    private fun isEmailValid(email: String): Boolean {
        val emailPattern = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                "(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+")
        return emailPattern.matcher(email).matches()
    }
}
