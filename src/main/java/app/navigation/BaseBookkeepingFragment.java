/*
 * Base fragment that takes the bookkeeping service from the application object and attaches
 * application state when it is created. On every resume it starts the password-protection timer,
 * but only when protection is enabled, a password is stored and protection time remains.
 * Subclasses read the protected service field, which is set only once onCreate has run.
 */
package app.navigation;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.billing.AppPreferences;

import org.valdator.bangla.taka.converter.CurrencyConverterApplication;
import org.valdator.bangla.taka.converter.service.BookkeepingService;

public class BaseBookkeepingFragment extends Fragment {

    protected BookkeepingService bookkeepingService;

    /**
     * True only when all three preference checks pass; the first one that fails stops the later
     * preference reads.
     */
    private boolean hasValidSelection() {
        return AppPreferences.isPasswordProtectionEnabled(requireContext()) &&
                !TextUtils.isEmpty(AppPreferences.getPasswordProtectionPassword(requireContext())) &&
                AppPreferences.getRemainingPasswordProtectionTime(requireContext()) > 0L;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the application context to be a CurrencyConverterApplication; any
        // other class throws ClassCastException here.
        CurrencyConverterApplication application = (CurrencyConverterApplication) requireActivity().getApplicationContext();
        bookkeepingService = application.getBookkeepingService();
        AppState.attach(application);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasValidSelection()) {
            // The timer is started with the delay stored in preferences.
            AppPreferences.startPasswordProtectionTimer(
                    requireContext(),
                    AppPreferences.getDelayBeforePasswordScreen(requireContext())
            );
        }
    }
}
