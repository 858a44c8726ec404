/*
 * Failure callback that reports any sign-in exception to the flow handler, unchanged, as a failed
 * result.
 */
package app.signin;

import com.google.android.gms.tasks.OnFailureListener;

import app.flow.FlowResults;

class SignInFailureListener implements OnFailureListener {
    final SignInFlowHandler handler;

    @Override
    public void onFailure(Exception e) {
        handler.setResult(FlowResults.forFailure(e));
    }

    SignInFailureListener(SignInFlowHandler handler) {
        this.handler = handler;
    }
}
