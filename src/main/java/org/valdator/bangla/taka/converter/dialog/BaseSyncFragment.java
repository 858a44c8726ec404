package org.valdator.bangla.taka.converter.dialog;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.x_2;

import app.billing.AppPreferences;

import org.valdator.bangla.taka.converter.CurrencyConverterApplication;
import org.valdator.bangla.taka.converter.service.BookkeepingService;

public class BaseSyncFragment extends x_2 {

    protected BookkeepingService bookkeepingService;

    @Override
    public void M0(Bundle savedInstanceState) {
        super.M0(savedInstanceState);
        // The application context must be a CurrencyConverterApplication, or this cast throws
        // ClassCastException.
        bookkeepingService = ((CurrencyConverterApplication) s().getApplicationContext())
                .getBookkeepingService();

        // The timer restarts here only when protection is on, a password is set and time is left.
        // d1 restarts it every time.
        if (AppPreferences.isPasswordProtectionEnabled(s())
                && !TextUtils.isEmpty(AppPreferences.getPasswordProtectionPassword(s()))
                && AppPreferences.getRemainingPasswordProtectionTime(s()) > 0L) {
            AppPreferences.startPasswordProtectionTimer(s()
                    , AppPreferences.getDelayBeforePasswordScreen(s()));
        }
    }

    @Override
    public void d1() {
        super.d1();
        AppPreferences.startPasswordProtectionTimer(Q1()
                , AppPreferences.getDelayBeforePasswordScreen(Q1()));
    }

}
