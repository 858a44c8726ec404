/*
 * Success callback that casts the task's result to AuthResult and passes it to the handler's
 * handleSuccess, along with the IdpResponse captured at construction; a result of another type
 * throws ClassCastException.
 */
package app.signin;

import com.firebase.ui.auth.IdpResponse;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;

class SignInResultListener implements OnSuccessListener {
    final SignInFlowHandler handler;
    final IdpResponse idpResponse;

    @Override
    public void onSuccess(Object object) {
        handler.handleSuccess(idpResponse, (AuthResult) object);
    }

    SignInResultListener(SignInFlowHandler handler, IdpResponse idpResponse) {
        this.handler = handler;
        this.idpResponse = idpResponse;
    }
}
