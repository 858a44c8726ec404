package adapters;

import android.widget.TextView;

/**
 * Holds the title view of a spinner row
 *
 * @see android.widget.Spinner
 *
 */
class TitleHolder {

  /**
   * Title TextView
   */
  public TextView titleView;
}
