/*
 * Continuation run after a sign-in task. When the signed-in user lacks a display name or a photo
 * URI, it fills only the missing ones from the identity provider's profile and sends one profile
 * update. It then continues with the original AuthResult whether or not that update succeeds; a
 * complete profile returns the AuthResult at once.
 */
package app.signin;

import android.net.Uri;
import android.text.TextUtils;

import app.util.LogFailureListener;
import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.data.model.User;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;

public class ProfileMerger implements Continuation {
    private final IdpResponse idpResponse;

    @Override
    public Task then(Task task) {
        // getResult throws if the previous task failed, so this continuation expects a successful
        // sign-in.
        AuthResult authResult = (AuthResult) task.getResult();
        FirebaseUser user = authResult.T0();
        String displayName = user.Z();
        Uri photoUri = user.B1();
        // E.g. name set and photo null: only the photo comes from the provider, and the existing
        // name is sent back unchanged.
        if (TextUtils.isEmpty(displayName) || photoUri == null) {
            // Fill in what the signed-in user lacks from the provider's profile
            User profile = this.idpResponse.r();
            if (TextUtils.isEmpty(displayName)) {
                displayName = profile.c();
            }
            if (photoUri == null) {
                photoUri = profile.d();
            }
            // An update failure is only logged; AuthResultContinuation then replaces the outcome
            // with the AuthResult.
            return user.J1(new UserProfileChangeRequest.Builder().b(displayName).c(photoUri).a()).addOnFailureListener(new LogFailureListener("ProfileMerger", "Error updating profile")).continueWithTask(new AuthResultContinuation(this, authResult));
        }
        return Tasks.forResult(authResult);
    }

    public ProfileMerger(IdpResponse idpResponse) {
        this.idpResponse = idpResponse;
    }
}
