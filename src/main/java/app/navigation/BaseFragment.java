package app.navigation;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.l0_2;

import app.billing.AppPreferences;

import org.valdator.bangla.taka.converter.CurrencyConverterApplication;
import org.valdator.bangla.taka.converter.service.BookkeepingService;

/**
 * Base for fragments that need the application's BookkeepingService and restart the password
 * timer.
 */
public class BaseFragment extends l0_2 {

    protected BookkeepingService bookkeepingService;

    /**
     * True only when protection is enabled, a non-empty password is stored and the remaining time
     * is positive.
     */
    private boolean hasValidSelection() {
        return AppPreferences.isPasswordProtectionEnabled(Q1()) &&
                !TextUtils.isEmpty(AppPreferences.getPasswordProtectionPassword(Q1())) &&
                AppPreferences.getRemainingPasswordProtectionTime(Q1()) > 0L;
    }

    @Override
    public void M0(Bundle savedInstanceState) {
        super.M0(savedInstanceState);
        // Casts the application context to CurrencyConverterApplication; any other type throws
        // ClassCastException.
        CurrencyConverterApplication application = (CurrencyConverterApplication) s().getApplicationContext();
        bookkeepingService = application.getBookkeepingService();
    }

    @Override
    public void i1() {
        super.i1();
        // The timer restarts with the configured delay only when all three conditions hold.
        if (hasValidSelection()) {
            AppPreferences.startPasswordProtectionTimer(
                    Q1(),
                    AppPreferences.getDelayBeforePasswordScreen(Q1())
            );
        }
    }
}
