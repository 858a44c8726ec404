// STAND-IN for MPAndroidChart (not served here). Written from the callers in src/main/java:
// the chart's legend, which can only be switched on or off here.
package com.github.mikephil.charting.components;

public class Legend {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
