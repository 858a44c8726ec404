/*
 * Callback with one method, onRecordSaved, that receives a DBRecord.
 */
package app.navigation;

import org.valdator.bangla.taka.converter.database.dao.DBRecord;

public interface RecordCallback {
  void onRecordSaved(DBRecord record);
}
