/*
 * Caches the three child views of one currency spinner row, stored as its tag.
 */
package adapters;

import android.widget.ImageView;
import android.widget.TextView;

class SpinnerItemHolder {

    TextView typeView;
    TextView countryView;
    ImageView flagView;
}
