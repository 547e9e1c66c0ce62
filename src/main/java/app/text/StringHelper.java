/*
 * Appends prefix then suffix to the caller's builder and returns all its text.
 */
package app.text;

public abstract class StringHelper {
    public static String concat(String prefix, String suffix, StringBuilder builder) {
        builder.append(prefix);
        builder.append(suffix);
        return builder.toString();
    }
}
