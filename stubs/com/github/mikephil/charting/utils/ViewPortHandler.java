// STAND-IN for MPAndroidChart (not served here). Written from the callers in src/main/java:
// the drawing area handed to value formatters; this stand-in keeps nothing in it.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
