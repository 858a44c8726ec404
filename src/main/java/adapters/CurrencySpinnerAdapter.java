/*
 * Adapts three parallel lists (currency types, country names and flag bitmaps) to spinner rows
 * built from the spinner_item layout. Each row shows the entries at one shared position, and a
 * SpinnerItemHolder stored as the view's tag caches the three child views between recycled calls.
 */
package adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.valdator.bangla.taka.converter.activity.R;

public class CurrencySpinnerAdapter extends BaseAdapter {

  private final Context context;

  private final List<String> countries;

  private final List<String> types;

  private final List<Bitmap> flags;

  public CurrencySpinnerAdapter(Context context, List<String> countries, List<String> types, List<Bitmap> flags) {
    this.context = context;
    this.countries = countries;
    this.types = types;
    this.flags = flags;
  }

  public List<String> getCountries() {
    return countries;
  }

  public List<String> getTypes() {
    return types;
  }

  public List<Bitmap> getFlags() {
    return flags;
  }

  /**
   * The row count comes from types alone, so countries and flags need at least as many entries or
   * getView throws IndexOutOfBoundsException.
   */
  public int getCount() {
    return types.size();
  }

  public Object getItem(int position) {
    return null;
  }

  public long getItemId(int position) {
    return 0;
  }

  public View getView(int position, View convertView, ViewGroup parent) {

    SpinnerItemHolder spinnerItemHolder = new SpinnerItemHolder();

    // Only a freshly inflated view gets a new holder tag; a recycled convertView already carries
    // one from an earlier call.
    if (convertView == null) {
      LayoutInflater layoutInflater = (LayoutInflater) context
          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      convertView = layoutInflater.inflate(R.layout.spinner_item, null);

      // TypeView
      spinnerItemHolder.typeView = (TextView) convertView.findViewById(R.id.tvCurrencyType);

      // CountryView
      spinnerItemHolder.countryView = (TextView) convertView.findViewById(R.id.tvCurrencyCountry);

      // FlagView
      spinnerItemHolder.flagView = (ImageView) convertView.findViewById(R.id.imvFlag);

      convertView.setTag(spinnerItemHolder);
    }

    // Reading the tag back serves both paths and replaces the holder created at the top of the
    // method when the view was recycled.
    spinnerItemHolder = (SpinnerItemHolder) convertView.getTag();

    // One position indexes all three lists, so they must stay aligned entry for entry.
    spinnerItemHolder.typeView.setText((CharSequence) types.get(position));
    spinnerItemHolder.countryView.setText((CharSequence) countries.get(position));
    spinnerItemHolder.flagView.setImageBitmap((Bitmap) flags.get(position));

    return convertView;

  }
}
