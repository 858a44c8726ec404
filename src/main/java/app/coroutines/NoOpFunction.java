/*
 * Stateless three-argument function that ignores all its inputs and always returns null, shared
 * through one instance.
 */
package app.coroutines;

import app.functions.TriFunction;

final class NoOpFunction implements TriFunction {
    public static final NoOpFunction INSTANCE = new NoOpFunction();

    @Override
    public final Void invoke(Object obj, Object obj2, Object obj3) {
        return null;
    }
}
