package adapters;

import java.util.Comparator;

import org.valdator.bangla.taka.converter.model.Notification;

import util.TextCollator;

public final class NotificationDateDescComparator implements Comparator {

  @Override
  public final int compare(Object leftObj, Object rightObj) {
    final Notification left = (Notification) leftObj;
    final Notification right = (Notification) rightObj;
    // Arguments are swapped, so notifications come in reverse of TextCollator's insert-date order.
    return TextCollator.compare(right.getInsertDate(), left.getInsertDate());
  }
}
