/*
 * Holds one row of a sectioned record list: either a header row for a date or an entry row that
 * wraps a stored record. Both constructors store the position of the first item in the row's
 * section. Entry rows keep a null date and zero credit and debit unless the setters change them.
 */
package org.valdator.bangla.taka.converter.data;

import java.util.Date;

import org.valdator.bangla.taka.converter.database.dao.DBRecord;

public class RecordListItem {
    private final int sectionFirstPosition;
    private final boolean isHeader;
    private Date date;
    private final DBRecord record;
    private double credit;
    private double debit;

    public RecordListItem(DBRecord record, int sectionFirstPosition) {
        isHeader = false;
        this.record = record;
        this.sectionFirstPosition = sectionFirstPosition;
    }

    public double getCredit() {
        return credit;
    }

    public Date getDate() {
        return date;
    }

    public double getDebit() {
        return debit;
    }

    public DBRecord getRecord() {
        return record;
    }

    public int getSectionFirstPosition() {
        return sectionFirstPosition;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setCredit(double credit) {
        this.credit = credit;
    }

    public void setDebit(double debit) {
        this.debit = debit;
    }

    /**
     * Header constructor: isHeader is true and record stays null, so callers must check isHeader
     * before using getRecord.
     */
    public RecordListItem(Date date, int sectionFirstPosition) {
        isHeader = true;
        this.date = date;
        this.credit = 0;
        this.debit = 0;
        this.record = null;
        this.sectionFirstPosition = sectionFirstPosition;
    }
}
