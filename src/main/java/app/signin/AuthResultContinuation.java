/*
 * Task continuation that ignores the previous task's outcome and always yields the AuthResult
 * captured at construction, so a failed profile update still continues with the sign-in result.
 */
package app.signin;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.AuthResult;

class AuthResultContinuation implements Continuation {
    final ProfileMerger owner;
    final AuthResult authResult;

    @Override
    public Task then(Task it) {
        return Tasks.forResult(this.authResult);
    }

    AuthResultContinuation(ProfileMerger owner, AuthResult authResult) {
        this.owner = owner;
        this.authResult = authResult;
    }
}
