/*
 * Static factories for the navigation actions that leave the bookkeeper screen. Three of them wrap
 * their arguments in argument classes whose constructors reject a null filter or record. toAccount
 * returns an ActionOnlyNavDirections for the account action, which carries no arguments.
 */
package app.navigation;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import org.valdator.bangla.taka.converter.activity.R;
import org.valdator.bangla.taka.converter.data.RecordFilter;
import org.valdator.bangla.taka.converter.database.dao.DBRecord;

public abstract class BookkeeperNavDirections {
  public static RecordFilterNavArgs toRecordFilter(RecordFilter recordFilter) {
    return new RecordFilterNavArgs(recordFilter);
  }

  public static ExportRecordNavArgs toExportRecord(RecordFilter recordFilter) {
    return new ExportRecordNavArgs(recordFilter);
  }

  public static NavDirections toAccount() {
    return new ActionOnlyNavDirections(R.id.action_nav_bookkeeper_to_nav_account);
  }

  public static RecordNavArgs toRecord(DBRecord record, boolean editRecord, boolean showDebitView) {
    return new RecordNavArgs(record, editRecord, showDebitView);
  }
}
