package app.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/** Wraps a {@link Constructor} and rethrows its failures as {@link ReflectionException}.
 */
public final class ConstructorWrapper {
    private final Constructor constructor;

    ConstructorWrapper (Constructor constructor) {
        this.constructor = constructor;
    }

    /** @see Constructor#getDeclaringClass()
     * @return the {@link Class} object of the class that declares the underlying constructor. */
    public Class getOwnerClass () {
        return constructor.getDeclaringClass();
    }

    /** @see Constructor#newInstance(Object...)
     * @return the new instance.
     * @throws ReflectionException if the instance cannot be created. */
    public Object newInstance (Object... parameters) throws ReflectionException {
        // Each checked reflection failure becomes a ReflectionException naming the declaring
        // class, with the original as cause.
        try {
            return constructor.newInstance(parameters);
        } catch (IllegalArgumentException e) {
            throw new ReflectionException("Illegal argument(s) supplied to constructor for class: " + getOwnerClass().getName(), e);
        } catch (InstantiationException e) {
            throw new ReflectionException("Could not instantiate instance of class: " + getOwnerClass().getName(), e);
        } catch (IllegalAccessException e) {
            throw new ReflectionException("Could not instantiate instance of class: " + getOwnerClass().getName(), e);
        } catch (InvocationTargetException e) {
            throw new ReflectionException("Exception occurred in constructor for class: " + getOwnerClass().getName(), e);
        }
    }

    /** @see java.lang.reflect.AccessibleObject#setAccessible(boolean) */
    public void setAccessible (boolean accessible) {
        constructor.setAccessible(accessible);
    }
}
