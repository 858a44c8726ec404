/*
 * Dialog base that fetches the bookkeeping service from the application object and restarts the
 * password-protection timer when it is created and each time it pauses.
 */
package org.valdator.bangla.taka.converter.dialog;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;

import app.billing.AppPreferences;

import org.valdator.bangla.taka.converter.CurrencyConverterApplication;
import org.valdator.bangla.taka.converter.service.BookkeepingService;

public class BaseSyncFragment extends DialogFragment {

    protected BookkeepingService bookkeepingService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context must be a CurrencyConverterApplication, or this cast throws
        // ClassCastException.
        bookkeepingService = ((CurrencyConverterApplication) requireActivity().getApplicationContext())
                .getBookkeepingService();

        // On create, the timer restarts only if protection is on, a password is set and time
        // remains. onPause restarts it unconditionally.
        if (AppPreferences.isPasswordProtectionEnabled(requireActivity())
                && !TextUtils.isEmpty(AppPreferences.getPasswordProtectionPassword(requireActivity()))
                && AppPreferences.getRemainingPasswordProtectionTime(requireActivity()) > 0L) {
            AppPreferences.startPasswordProtectionTimer(requireActivity()
                    , AppPreferences.getDelayBeforePasswordScreen(requireActivity()));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppPreferences.startPasswordProtectionTimer(requireContext()
                , AppPreferences.getDelayBeforePasswordScreen(requireContext()));
    }

}
