package app.navigation2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Calendar;

/**
 * The interface Record dialog listener.
 */
public interface RecordDialogListener {

    /**
     * On open record types.
     */
    void onOpenRecordTypes();

    /**
     * On pick edit date.
     *
     * @param date the edited record's date
     */
    void onPickEditDate(@Nullable Calendar date);

    /**
     * On pick new date.
     *
     * @param date the new record's date
     */
    void onPickNewDate(@Nullable Calendar date);

    /**
     * On delete drive receipt.
     *
     * @param fileName the file name
     */
    void onDeleteDriveReceipt(@Nullable String fileName);

    /**
     * On export started.
     */
    void onExportStarted();

    /**
     * On open accounts.
     */
    void onOpenAccounts();

    /**
     * On export failed.
     */
    void onExportFailed();

    /**
     * On record deleted.
     */
    void onRecordDeleted();

    /**
     * On upload receipt.
     *
     * @param file the file
     */
    void onUploadReceipt(@NonNull File file);

    /**
     * On record created.
     */
    void onRecordCreated();

    /**
     * On record edited.
     */
    void onRecordEdited();
}
