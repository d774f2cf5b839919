package unnamed;

public class TextValidator {

    /** True for empty or whitespace-only text. */
    public static boolean isBlank(String text) {
        return text.isBlank();
    }

}
