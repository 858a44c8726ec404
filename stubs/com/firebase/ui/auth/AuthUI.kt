// STAND-IN for FirebaseUI auth's sign-in screen (com.firebase.ui.auth; it needs Firebase Auth and
// Play services, which are not served here). A plain sign-in screen, no sign-in service: it takes an
// e-mail address and reports a signed-in user for it through the Auth stand-in
// (FirebaseAuth.updateCurrentUser); no password, no server. The uid is made from the address, so the
// same address is the same user. It finishes with RESULT_OK once signed in; back cancels.
package com.firebase.ui.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.Patterns
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import java.util.UUID

class AuthUI private constructor() {

    fun createSignInIntentBuilder(): SignInIntentBuilder = SignInIntentBuilder()

    class SignInIntentBuilder internal constructor() {
        /** The intent that opens the sign-in screen, for startActivityForResult. */
        fun build(context: Context): Intent = Intent(context, SignInActivity::class.java)
    }

    companion object {
        @JvmStatic
        fun getInstance(): AuthUI = AuthUI()
    }
}

class SignInActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val email = EditText(this).apply {
            hint = "Email"
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
        val signIn = Button(this).apply { text = "Sign in" }
        signIn.setOnClickListener {
            val address = email.text.toString().trim()
            if (!Patterns.EMAIL_ADDRESS.matcher(address).matches()) {
                email.error = "Enter a valid email address"
                return@setOnClickListener
            }
            val uid = UUID.nameUUIDFromBytes(address.lowercase().toByteArray()).toString()
            FirebaseAuth.getInstance().updateCurrentUser(FirebaseUser(uid, address))
            setResult(RESULT_OK)
            finish()
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(email)
            addView(signIn)
        })
    }
}
