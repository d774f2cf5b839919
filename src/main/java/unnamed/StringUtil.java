/*
 * Null and zero-length text count as empty; spaces alone do not.
 */
package unnamed;

public class StringUtil {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

}
