/*
 * Success callback for sign-ins that have no prior IdpResponse. It builds one from values read off
 * the AuthResult's credential and user, then passes the response and the AuthResult to
 * handleSuccess. Unlike SignInResultListener, it needs no response captured up front.
 */
package app.signin;

import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.data.model.d_2;
import com.firebase.ui.auth.j_2;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;

class SignInSuccessListener implements OnSuccessListener {
    final SignInFlowHandler handler;

    @Override
    public void onSuccess(Object object) {
        AuthResult authResult = (AuthResult) object;
        j_2 builder = new j_2(new d_2(authResult.getCredential().Z(), authResult.T0().e1()).a());
        IdpResponse response = builder.a();
        handler.handleSuccess(response, authResult);
    }

    SignInSuccessListener(SignInFlowHandler handler) {
        this.handler = handler;
    }
}
