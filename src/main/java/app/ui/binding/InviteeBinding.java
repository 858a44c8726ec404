/*
 * Holds final references to the invitation screen's six views (an email button and field, a list
 * and three text labels), so callers reach them without looking them up by id. A subclass
 * constructor passes in the views it has located and the local field count, and the
 * ViewDataBinding superclass receives the count first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("all")
public abstract class InviteeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnEmailInvitee;

  @NonNull
  public final EditText etInviteeEmail;

  @NonNull
  public final RecyclerView rvInviteeList;

  @NonNull
  public final TextView tvInvitationIntro;

  @NonNull
  public final TextView tvInviteeListTitle;

  @NonNull
  public final TextView tvTypeInviteeEmail;

  /**
   * The fields are assigned only after super runs, and they are final, so each view reference
   * stays fixed for the life of the binding.
   */
  protected InviteeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnEmailInvitee, EditText etInviteeEmail, RecyclerView rvInviteeList,
      TextView tvInvitationIntro, TextView tvInviteeListTitle, TextView tvTypeInviteeEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEmailInvitee = btnEmailInvitee;
    this.etInviteeEmail = etInviteeEmail;
    this.rvInviteeList = rvInviteeList;
    this.tvInvitationIntro = tvInvitationIntro;
    this.tvInviteeListTitle = tvInviteeListTitle;
    this.tvTypeInviteeEmail = tvTypeInviteeEmail;
  }
}
