/*
 * Checked exception the reflection wrappers throw, carrying a message and cause.
 */
package app.reflect;

/** Generic reflection exception wrapper.
 */
public class ReflectionException extends Exception {
    public ReflectionException (String message, Throwable cause) {
        super(message, cause);
    }
}
