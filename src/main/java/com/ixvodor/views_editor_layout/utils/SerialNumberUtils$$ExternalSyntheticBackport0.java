/*
 * Builds a hash code and a string form from an array of field values and a type.
 */
package com.ixvodor.views_editor_layout.utils;

public final class SerialNumberUtils$$ExternalSyntheticBackport0 {
  public static int hashValues(Class type, Object[] values) {
    // The hash is the array hash of the values times 31 plus the type's hash.
    return java.util.Arrays.hashCode(values) * 31 + type.hashCode();
  }

  /**
   * Builds a string of the form {@code SimpleName[name=value, ...]} from ';'-separated names.
   */
  public static String describeValues(java.lang.Object[] values, java.lang.Class type, java.lang.String description) {
    // Names come from ';'-separated text and pair with values by index; an empty description gives
    // "Name[]". Example: "a;b" with {1, 2} for type Point gives "Point[a=1, b=2]".
    final String[] names = description.length() == 0 ? new String[] {} : description.split(";");
    final StringBuilder result = new StringBuilder();
    result.append(type.getSimpleName()).append("[");
    for (int i = 0; i < names.length; i++) {
    result.append(names[i]).append("=").append(values[i]);
    if (i != names.length - 1) {
      result.append(", ");
    }
    }
    result.append("]");
    return result.toString();
  }
}
