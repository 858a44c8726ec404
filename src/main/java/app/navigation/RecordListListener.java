package app.navigation;

import org.valdator.bangla.taka.converter.database.dao.DBRecord;

/**
 * Implemented by the host activity: a record row of the record list was tapped.
 */
public interface RecordListListener {
  void onRecordSaved(DBRecord record);
}
