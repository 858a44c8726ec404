/*
 * Callback interface with one method for a saved record and one for refreshing.
 */
package adapters;

import org.valdator.bangla.taka.converter.database.dao.DBRecord;

public interface RecordChangeListener {

  void onRecordSaved(DBRecord record);

  void onRefresh();
}
