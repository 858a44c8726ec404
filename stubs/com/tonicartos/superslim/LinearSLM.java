// Stand-in for superslim's linear section layout (not served by Maven Central): only its id.
package com.tonicartos.superslim;

public class LinearSLM {
    public static final int ID = 1;
}
