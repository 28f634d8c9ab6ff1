package app.reflect;

import java.lang.reflect.Array;

/** Static helpers for creating and filling arrays through reflection. */
public final class ReflectArrays {
	/**
	 * Creates an array of any component type, including primitive ones, as an Object.
	 */
	public static Object newArray (Class componentType, int size) {
		return Array.newInstance(componentType, size);
	}

	/**
	 * Stores value at index, unboxing it for primitive arrays.
	 */
	public static void setElement (Object array, int index, Object value) {
		Array.set(array, index, value);
	}
}
