/*
 * Exercises ConstructorWrapper, MethodWrapper and ReflectArrays against the nested Counter and
 * Shape classes. Success cases check the computed results. Each failure case checks that the
 * reflection error comes back as a ReflectionException, with a message naming the class or method
 * and, where asserted, the original error kept as its cause.
 */
package app.reflect;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import java.lang.reflect.InvocationTargetException;

class ReflectTest {

    /**
     * Counter throws from its constructor on a negative start and from plus on a zero step. This
     * lets the tests provoke an exception inside the reflected call itself rather than in the
     * reflection layer.
     */
    public static class Counter {
        private final int start;

        public Counter(int start) {
            if (start < 0) throw new IllegalStateException("negative");
            this.start = start;
        }

        /**
         * Private, so reflection refuses it until setAccessible is called; it yields start 1, so
         * plus(1) gives 2.
         */
        private Counter() {
            this(1);
        }

        public int plus(int step) {
            if (step == 0) throw new IllegalStateException("zero");
            return start + step;
        }
    }

    /**
     * Abstract but with a public constructor, so getConstructor succeeds and only the
     * instantiation fails, with InstantiationException.
     */
    public abstract static class Shape {
        public Shape() {
        }
    }

    @Test
    void constructorWrapperBuildsAndNamesTheClassInEachFailure() throws Exception {
        ConstructorWrapper constructor = new ConstructorWrapper(Counter.class.getConstructor(int.class));
        assertEquals(5, ((Counter) constructor.newInstance(2)).plus(3));

        // -1 passes reflection's argument check and reaches Counter's own check, so the
        // constructor's exception arrives wrapped in InvocationTargetException.
        ReflectionException thrown = assertThrows(ReflectionException.class, () -> constructor.newInstance(-1));
        assertEquals("Exception occurred in constructor for class: " + Counter.class.getName(), thrown.getMessage());
        assertInstanceOf(InvocationTargetException.class, thrown.getCause());
        // A String where int is declared is rejected by reflection with IllegalArgumentException
        // before Counter's code runs.
        thrown = assertThrows(ReflectionException.class, () -> constructor.newInstance("two"));
        assertEquals("Illegal argument(s) supplied to constructor for class: " + Counter.class.getName(), thrown.getMessage());
        thrown = assertThrows(ReflectionException.class, () -> new ConstructorWrapper(Shape.class.getConstructor()).newInstance());
        assertInstanceOf(InstantiationException.class, thrown.getCause());

        ConstructorWrapper hidden = new ConstructorWrapper(Counter.class.getDeclaredConstructor());
        // Without setAccessible, reflection refuses the private constructor; the wrapper reports
        // that with the 'Could not instantiate' message.
        thrown = assertThrows(ReflectionException.class, hidden::newInstance);
        assertEquals("Could not instantiate instance of class: " + Counter.class.getName(), thrown.getMessage());
        hidden.setAccessible(true);
        assertEquals(2, ((Counter) hidden.newInstance()).plus(1));
    }

    @Test
    void methodWrapperInvokesAndNamesTheMethodInEachFailure() throws Exception {
        MethodWrapper plus = new MethodWrapper(Counter.class.getMethod("plus", int.class));
        Counter counter = new Counter(4);
        assertEquals(6, plus.invoke(counter, 2));

        ReflectionException thrown = assertThrows(ReflectionException.class, () -> plus.invoke(counter, 0));
        assertEquals("Exception occurred in method: plus", thrown.getMessage());
        // The cause sits two levels down: the wrapper's cause is the InvocationTargetException
        // from Method.invoke, and that in turn holds plus's IllegalStateException.
        assertInstanceOf(IllegalStateException.class, thrown.getCause().getCause());
        thrown = assertThrows(ReflectionException.class, () -> plus.invoke(counter, "two"));
        assertEquals("Illegal argument(s) supplied to method: plus", thrown.getMessage());
        thrown = assertThrows(ReflectionException.class,
                () -> new MethodWrapper(Object.class.getDeclaredMethod("clone")).invoke(counter));
        assertEquals("Illegal access to method: clone", thrown.getMessage());
    }

    @Test
    void reflectArraysMakesAndFillsArraysOfAnyComponentType() {
        int[] numbers = (int[]) ReflectArrays.newArray(int.class, 3);
        ReflectArrays.setElement(numbers, 1, 7);
        assertArrayEquals(new int[]{0, 7, 0}, numbers);
        String[] words = (String[]) ReflectArrays.newArray(String.class, 2);
        ReflectArrays.setElement(words, 0, "a");
        assertArrayEquals(new String[]{"a", null}, words);
        // A String cannot be stored in an int array; the test expects IllegalArgumentException
        // rather than ReflectionException here.
        assertThrows(IllegalArgumentException.class, () -> ReflectArrays.setElement(numbers, 0, "seven"));
    }
}
