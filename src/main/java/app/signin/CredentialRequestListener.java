/*
 * Handles a finished credential request in the sign-in flow: on success the returned credential
 * goes to handleCredential, a resolvable error with status 6 becomes a failure wrapping e.a() with
 * code 101, and any other API error starts the default flow.
 */
package app.signin;

import com.google.android.gms.auth.api.credentials.CredentialRequestResponse;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.flow.ErrorWithCode;
import app.flow.FlowResults;

class CredentialRequestListener implements OnCompleteListener {
    final SignInFlowHandler handler;

    @Override
    public void onComplete(Task task) {
        // The ResolvableApiException catch has to stay ahead of the ApiException one, as it is a
        // subclass; the reverse order would not compile.
        try {
            handler.handleCredential(((CredentialRequestResponse) task.getResult(ApiException.class)).f());
        } catch (ResolvableApiException e) {
            // Status 6: the user has to resolve the request first
            if (e.getStatusCode() == 6) {
                handler.setResult(FlowResults.forFailure(new ErrorWithCode(e.a(), 101)));
            } else {
                // Resolvable errors with any other status fall back exactly as plain API errors
                // do.
                handler.startDefaultFlow();
            }
        } catch (ApiException e) {
            handler.startDefaultFlow();
        }
    }

    CredentialRequestListener(SignInFlowHandler handler) {
        this.handler = handler;
    }
}
