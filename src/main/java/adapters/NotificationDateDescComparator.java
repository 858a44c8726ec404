/*
 * Orders notifications by insert date, newest first; passing anything but a Notification throws
 * ClassCastException.
 */
package adapters;

import java.util.Comparator;

import org.valdator.bangla.taka.converter.model.Notification;

import kotlin.comparisons.ComparisonsKt;

public final class NotificationDateDescComparator implements Comparator {

  @Override
  public final int compare(Object leftObj, Object rightObj) {
    // Example: for insert dates earlier d1 and later d2, compareValues(d2, d1) is positive, so d2
    // sorts ahead; null dates sort last.
    final Notification left = (Notification) leftObj;
    final Notification right = (Notification) rightObj;
    // Arguments are swapped, so the newest insert date comes first.
    return ComparisonsKt.compareValues(right.getInsertDate(), left.getInsertDate());
  }
}
