/*
 * Mutable record of a file's ID, name, size, starred flag and two Google API client DateTime
 * stamps, one for the last edit and one for insertion. The full constructor passes each reference
 * argument to n_2.f before storing it, as the reference setters do. The mask constructor swaps
 * chosen arguments for defaults and then delegates to the full one, and the no-argument
 * constructor asks for every default.
 */
package org.valdator.bangla.taka.converter.data;

import com.google.api.client.util.DateTime;

import java.util.Calendar;

import s6.i_2;
import s6.n_2;

public final class GoogleDriveFileHolder {
    private String id;
    private String name;
    private DateTime lastEditTime;
    private long size;
    private DateTime insertDate;
    private boolean starred;

    public final String getId() {
        return this.id;
    }

    public final DateTime getInsertDate() {
        return this.insertDate;
    }

    public final DateTime getLastEditTime() {
        return this.lastEditTime;
    }

    public final String getName() {
        return this.name;
    }

    public final long getSize() {
        return this.size;
    }

    public final boolean getStarred() {
        return this.starred;
    }

    public final void setId(String id) {
        n_2.f(id, "<set-?>");
        this.id = id;
    }

    public final void setInsertDate(DateTime insertDate) {
        n_2.f(insertDate, "<set-?>");
        this.insertDate = insertDate;
    }

    public final void setLastEditTime(DateTime lastEditTime) {
        n_2.f(lastEditTime, "<set-?>");
        this.lastEditTime = lastEditTime;
    }

    public final void setName(String name) {
        n_2.f(name, "<set-?>");
        this.name = name;
    }

    public final void setSize(long size) {
        this.size = size;
    }

    public final void setStarred(boolean starred) {
        this.starred = starred;
    }

    public GoogleDriveFileHolder(String id, String name, DateTime lastEditTime, long size, DateTime insertDate, boolean starred) {
        n_2.f(id, "id");
        n_2.f(name, "name");
        n_2.f(lastEditTime, "lastEditTime");
        n_2.f(insertDate, "insertDate");
        this.id = id;
        this.name = name;
        this.lastEditTime = lastEditTime;
        this.size = size;
        this.insertDate = insertDate;
        this.starred = starred;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public GoogleDriveFileHolder(String id, String name, DateTime lastEditTime, long size, DateTime insertDate, boolean starred,
                                 int mask, i_2 marker) {
        // Bit 1 blanks id, bit 2 blanks name, bit 4 sets lastEditTime to now, bit 8 sets size to
        // 0, bit 16 sets insertDate to now and bit 32 clears starred. For example, mask 5 uses ""
        // for id and the current time for lastEditTime, and keeps the other four arguments as
        // given.
        this((mask & 1) != 0 ? "" : id, (mask & 2) == 0 ? name : "",
                (mask & 4) != 0 ? new DateTime(Calendar.getInstance().getTimeInMillis()) : lastEditTime,
                (mask & 8) != 0 ? 0L : size,
                (mask & 16) != 0 ? new DateTime(Calendar.getInstance().getTimeInMillis()) : insertDate,
                (mask & 32) != 0 ? false : starred);
    }

    public GoogleDriveFileHolder() {
        // Mask 63 is 1+2+4+8+16+32, so every argument is replaced: "" for ID and name, size 0, not
        // starred, and two timestamps each read separately from the clock, which may differ by a
        // few milliseconds.
        this(null, null, null, 0L, null, false, 63, null);
    }
}
