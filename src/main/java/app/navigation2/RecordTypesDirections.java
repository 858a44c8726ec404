package app.navigation2;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import org.valdator.bangla.taka.converter.activity.R;

/**
 * The type Record types directions.
 */
public abstract class RecordTypesDirections {
  
  /**
   * Action nav record types to nav in app purchase nav direction.
   *
   * @return the nav direction
   */
  @NonNull
  public static NavDirections actionNavRecordTypesToNavInAppPurchase() {
    // ActionOnlyNavDirections carries only the action id, and its arguments bundle is empty.
    return new ActionOnlyNavDirections(R.id.nav_record_types_to_nav_in_app_purchase);
  }
}
