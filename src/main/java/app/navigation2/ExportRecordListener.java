package app.navigation2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Calendar;

/**
 * The interface Export record listener.
 */
public interface ExportRecordListener {

    /**
     * On cancelled.
     */
    void onCancelled();

    /**
     * On min date set.
     *
     * @param minDate the min date
     */
    void onMinDateSet(@Nullable Calendar minDate);

    /**
     * On max date set.
     *
     * @param maxDate the max date
     */
    void onMaxDateSet(@Nullable Calendar maxDate);

    /**
     * On file name set.
     *
     * @param fileName the file name
     */
    void onFileNameSet(@Nullable String fileName);

    /**
     * On export started.
     */
    void onExportStarted();

    /**
     * On export stopped.
     */
    void onExportStopped();

    /**
     * On export failed.
     */
    void onExportFailed();

    /**
     * On records exported.
     */
    void onRecordsExported();

    /**
     * On file exported.
     *
     * @param file the file
     */
    void onFileExported(@NonNull File file);

    /**
     * On record created.
     */
    void onRecordCreated();

    /**
     * On record edited.
     */
    void onRecordEdited();
}
