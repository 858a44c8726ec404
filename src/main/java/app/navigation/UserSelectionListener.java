/*
 * Spinner listener that sets the active user of the fragment's BookkeepingService to the user at
 * the chosen position; it changes nothing when the selection is cleared.
 */
package app.navigation;

import android.view.View;
import android.widget.AdapterView;

import org.valdator.bangla.taka.converter.database.dao.DBUser;
import org.valdator.bangla.taka.converter.service.BookkeepingService;

public final class UserSelectionListener
  implements AdapterView.OnItemSelectedListener
    {
    final BalanceOverviewFragment fragment;

    UserSelectionListener(BalanceOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
        BookkeepingService bookkeepingService = fragment.bookkeepingService;
        // Position i indexes the list that loadUsers() returns, which is fetched again on every
        // selection, so the adapter's items must follow the same order.
        bookkeepingService.setActiveUser( (DBUser) bookkeepingService.loadUsers().get(i) );
    }
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
