/*
 * Phone-number sign-in provider: startSignIn launches PhoneActivity for a result, and
 * onActivityResult turns the matching result into the provider's outcome. That outcome is a
 * success carrying the IdpResponse, or a cancellation failure when no response can be read from
 * the Intent.
 */
package app.signin;

import android.app.Application;
import android.content.Intent;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.ui.phone.PhoneActivity;
import com.google.firebase.auth.FirebaseAuth;

import app.flow.CancelledFlowError;
import app.flow.FlowResults;
import app.ui.ActivityHost;

public class PhoneProvider extends IdpProvider {
    public PhoneProvider(Application application) {
        super(application, "phone");
    }

    @Override
    public void startSignIn(FirebaseAuth firebaseAuth, ActivityHost activityHost, String str) {
        // 107 is the request code answered in onActivityResult
        activityHost.startActivityForResult(PhoneActivity.P1(activityHost, activityHost.getFlowParams(), ((AuthUI.IdpConfig) getArguments()).a()), 107);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results for any other request code are ignored and leave the outcome unset.
        if (requestCode == 107) {
            IdpResponse response = IdpResponse.i(intent);
            // A null response is treated as cancellation rather than as an error.
            if (response == null) {
                setResult(FlowResults.forFailure(new CancelledFlowError()));
            } else {
                setResult(FlowResults.forSuccess(response));
            }
        }
    }
}
