package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.LinkedList;

import org.valdator.bangla.taka.converter.activity.R;

/**
 * Adapts how to draw password protection delay views. Used for {@link android.widget.Spinner}
 *
 */
public class PasswordDelayAdapter extends BaseAdapter {

  /**
   * Context used to inflate the rows
   */
  private final Context context;

  /**
   * Data source
   */
  private final LinkedList delays;

  /**
   * Create new instance of this class
   *
   * @param context  context
   * @param delays   data source
   */
  public PasswordDelayAdapter(Context context, LinkedList delays) {
    this.context = context;
    this.delays = delays;
  }

  /**
   * Get number of rows
   *
   * @return data source size
   */
  public int getCount() {
    return delays.size();
  }

  /**
   * Gets the item at the given position
   *
   * @param position item position
   */
  public Object getItem(int position) {
    // LinkedList.get walks from the nearer end, so each lookup costs time linear in that distance.
    return delays.get(position);
  }

  /**
   * Gets the item row id by position
   *
   * @param position item position
   */
  public long getItemId(int position) {
    // Ids are just positions, so an item's id changes whenever the list is edited.
    return (long) position;
  }

  /**
   * Upon each invocation of this method, it creates a new {@link TitleHolder} object; the row layout is inflated when no view is recycled
   *
   * @param position    position of selected item
   * @param convertView layout
   * @param parent      view group
   * @return row view
   */
  public View getView(final int position, View convertView, ViewGroup parent) {

    TitleHolder titleHolder = new TitleHolder();

    // Only a fresh row is inflated; a recycled convertView already carries its holder tag.
    if (convertView == null) {

      final LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

      convertView = layoutInflater.inflate(R.layout.spinner_password_protection_delay, null);

      titleHolder.titleView = (TextView) convertView.findViewById(R.id.title);
      // Storing the holder as the tag lets a recycled row skip findViewById.
      convertView.setTag(titleHolder);
    }

    titleHolder = (TitleHolder) convertView.getTag();
    // Each delay entry must be a CharSequence, or this cast throws ClassCastException.
    titleHolder.titleView.setText((CharSequence) delays.get(position));

    return convertView;
  }
}
