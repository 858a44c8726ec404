/*
 * Wraps a list of record types so callers can map a type id to its position in the list or to its
 * type text, and can swap the list with updateTypes. The list is stored as given, not copied.
 */
package org.valdator.bangla.taka.converter.data;

import java.io.Serializable;
import java.util.List;

import org.valdator.bangla.taka.converter.database.dao.DBRecordType;

public class RecordTypes implements Serializable {
    private List<DBRecordType> recordTypes;

    public RecordTypes(List<DBRecordType> recordTypes) {
        this.recordTypes = recordTypes;
    }

    /**
     * Returns the first index whose id equals recordTypeId, or 0 when the list is null or nothing
     * matches; e.g. ids [5, 9] give 1 for id 9 and 0 for id 7.
     */
    public int getRecordIndexById(Long recordTypeId) {
        if (recordTypes != null) {
            for (int index = 0; index < recordTypes.size(); index++) {
                DBRecordType type = recordTypes.get(index);
                if (type.getId().equals(recordTypeId)) {
                    return index;
                }
            }
        }
        return 0;
    }

    /**
     * Returns the type text of the first matching id, or an empty string when none matches; unlike
     * getRecordIndexById it assumes the list is non-null.
     */
    public String getRecordTypeById(Long recordTypeId) {
        for (DBRecordType type : recordTypes) {
            if (type.getId().equals(recordTypeId)) {
                return type.getType();
            }
        }
        return "";
    }

    public List<DBRecordType> getRecordTypes() {
        return recordTypes;
    }

    public void updateTypes(List<DBRecordType> recordTypes) {
        this.recordTypes = recordTypes;
    }
}
