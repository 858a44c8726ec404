/*
 * Holds sentinel StateToken constants, each built with its own label, plus one shared no-op
 * TriFunction that getNoOpFunction hands out.
 */
package app.coroutines;

import app.functions.TriFunction;

import app.symbols.StateToken;

public abstract class CoroutineStates {
    /**
     * Taken from the singleton, so every caller of getNoOpFunction receives the same instance.
     */
    private static final TriFunction noOpFunction = NoOpFunction.INSTANCE;
    private static final StateToken stateReg = new StateToken("STATE_REG");
    private static final StateToken stateCompleted = new StateToken("STATE_COMPLETED");
    private static final StateToken stateCancelled = new StateToken("STATE_CANCELLED");
    private static final StateToken noResult = new StateToken("NO_RESULT");
    private static final StateToken paramClause0 = new StateToken("PARAM_CLAUSE_0");

    public static final TriFunction getNoOpFunction() {
        return noOpFunction;
    }
}
