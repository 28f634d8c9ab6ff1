/*
 * Wraps a reflected Method so callers catch one checked ReflectionException; each message names
 * the method and keeps the original exception as cause.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Wraps a {@link Method} and rethrows its failures as {@link ReflectionException}.
 */
public final class MethodWrapper {
    private final Method method;

    MethodWrapper (Method method) {
        this.method = method;
    }

    /** @see Method#getName() */
    public String getName () {
        return method.getName();
    }

    /** @see Method#invoke(Object, Object...) */
    public Object invoke (Object instance, Object... parameters) throws ReflectionException {
        try {
            // An exception thrown by the invoked method arrives inside InvocationTargetException,
            // which becomes the cause below.
            return method.invoke(instance, parameters);
        } catch (IllegalArgumentException e) {
            throw new ReflectionException("Illegal argument(s) supplied to method: " + getName(), e);
        }   catch (IllegalAccessException e) {
            throw new ReflectionException("Illegal access to method: " + getName(), e);
        }  catch (InvocationTargetException e) {
            throw new ReflectionException("Exception occurred in method: " + getName(), e);
        }
    }
}
