/*
 * Feeds one file to the Android print framework. onLayout reports a document named after the file
 * with an unknown page count. onWrite then copies the file's bytes into the descriptor the
 * framework supplies, 16384 bytes at a time. It reports the write as finished, cancelled or
 * failed.
 */
package adapters;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import logging.Logger;

/**
 * Prints given file
 *
 */
public class FilePrintAdapter extends PrintDocumentAdapter {

  /**
   * File reference
   */
  private final File file;

  /**
   * Create new instance of this printing adapter
   *
   * @param file to print
   */
  public FilePrintAdapter(File file) {
    this.file = file;
  }

  @Override
  public void onLayout(PrintAttributes oldPrintAttributes, PrintAttributes newPrintAttributes, CancellationSignal cancellationSignal, LayoutResultCallback layoutResultCallback, Bundle bundle) {

    // A cancelled layout returns early without building document info.
    if (cancellationSignal.isCanceled()) {
      layoutResultCallback.onLayoutCancelled();
      return;
    }

    final PrintDocumentInfo.Builder builder = new PrintDocumentInfo.Builder(file.getName());

    builder.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN).build();

    final PrintDocumentInfo info = builder.build();
    // The layout counts as changed only when the new attributes differ from the old ones, which
    // tells the framework whether the content must be written again.
    final boolean callbackFinished = !newPrintAttributes.equals(oldPrintAttributes);

    layoutResultCallback.onLayoutFinished(info, callbackFinished);
  }

  @Override
  public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor parcelFileDescriptor, CancellationSignal cancellationSignal, WriteResultCallback writeResultCallback) {

    InputStream input = null;

    OutputStream output = null;

    try {

      final File path = new File(file.getAbsolutePath());
      input = new FileInputStream(path);

      output = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());

      final byte[] buf = new byte[16384];

      int readBytes;
      // The copy stops at end of file, when read returns -1, or as soon as cancellation is seen,
      // so a cancelled write may leave only part of the file copied.
      while ((readBytes = input.read(buf)) >= 0 && !cancellationSignal.isCanceled()) {
        output.write(buf, 0, readBytes);
      }

      if (cancellationSignal.isCanceled()) {
        writeResultCallback.onWriteCancelled();
      } else {
        // The whole file is reported as written, whatever page ranges were requested.
        writeResultCallback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
      }

    } catch (Exception e) {

      // Any exception, such as a missing file, ends in onWriteFailed; its message may be null.
      writeResultCallback.onWriteFailed(e.getMessage());

      Logger.logException(e);

    } finally {

      try {

        // A stream is still null here when opening failed before it was assigned.
        if (input != null) {
          input.close();
        }
        if (output != null) {
          output.close();
        }

      } catch (IOException | NullPointerException e) {
        Logger.logException(e);
      }
    }
  }
}
