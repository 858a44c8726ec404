/*
 * Wraps one required ExchangeRate as the argument of the action from the converter screen to the
 * exchange rate dialog. The constructor rejects null and stores the rate in a map. getArguments
 * turns it into a Bundle entry under "exchangeRate", and equals and hashCode combine that value
 * with the action id.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

import org.valdator.bangla.taka.converter.activity.R;
import org.valdator.bangla.taka.converter.model.ExchangeRate;

public class ExchangeRateNavArgs implements NavDirections {
  private final HashMap values = new HashMap();

  @SuppressWarnings("unchecked")
  ExchangeRateNavArgs(ExchangeRate exchangeRate) {
    if (exchangeRate == null) {
      throw new IllegalArgumentException("Argument \"exchangeRate\" is marked as non-null but was passed a null value.");
    }
    this.values.put("exchangeRate", exchangeRate);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (this.values.containsKey("exchangeRate")) {
      ExchangeRate exchangeRate = (ExchangeRate) this.values.get("exchangeRate");
      // Storage is chosen from ExchangeRate's declared class. Parcelable wins if it applies,
      // otherwise Serializable is used. A type that is neither makes every call throw
      // UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(ExchangeRate.class) || exchangeRate == null) {
        __result.putParcelable("exchangeRate", Parcelable.class.cast(exchangeRate));
      } else if (Serializable.class.isAssignableFrom(ExchangeRate.class)) {
        __result.putSerializable("exchangeRate", Serializable.class.cast(exchangeRate));
      } else {
        throw new UnsupportedOperationException(ExchangeRate.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_nav_converter_to_nav_exchange_rate_dialog;
  }

  @SuppressWarnings("unchecked")
  public ExchangeRate getExchangeRate() {
    return (ExchangeRate) this.values.get("exchangeRate");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ExchangeRateNavArgs that = (ExchangeRateNavArgs) object;
    if (this.values.containsKey("exchangeRate") != that.values.containsKey("exchangeRate")) {
      return false;
    }
    // Null-aware comparison: two rates are equal only if both are null or the first rate's equals
    // accepts the second.
    if (getExchangeRate() != null ? !getExchangeRate().equals(that.getExchangeRate()) : that.getExchangeRate() != null) {
      return false;
    }
    if (getActionId() != that.getActionId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Standard 31-multiplier hash. For a rate hashing to 5 and an action id A, the result is 31 *
    // (31 * 1 + 5) + A = 1116 + A.
    result = 31 * result + (getExchangeRate() != null ? getExchangeRate().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionNavConverterToNavExchangeRateDialog(actionId=" + getActionId() + "){"
        + "exchangeRate=" + getExchangeRate()
        + "}";
  }
}
