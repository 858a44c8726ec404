/*
 * Failure handler for signing in with a saved credential. When the exception is an invalid-user or
 * invalid-credentials error, the credential is passed to the credentials client's e method first.
 * Every failure then starts the default sign-in flow, whatever its type.
 */
package app.signin;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;

import app.credentials.CredentialsHelper;

class CredentialSaveFailureListener implements OnFailureListener {
    final Credential credential;
    final SignInFlowHandler handler;

    @Override
    public void onFailure(Exception e) {
        if ((e instanceof FirebaseAuthInvalidUserException) || (e instanceof FirebaseAuthInvalidCredentialsException)) {
            CredentialsHelper.getClient(handler.getAppContext()).e(credential);
        }
        handler.startDefaultFlow();
    }

    CredentialSaveFailureListener(SignInFlowHandler handler, Credential credential) {
        this.handler = handler;
        this.credential = credential;
    }
}
