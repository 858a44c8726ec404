/*
 * Callback pair that reports either a selected GoogleDriveFileHolder or a cancellation, through
 * two separate methods.
 */
package app.navigation;

import org.valdator.bangla.taka.converter.model.GoogleDriveFileHolder;

public interface DriveFileCallback {
  void onFileSelected(GoogleDriveFileHolder file);
  void onCancel();
}
