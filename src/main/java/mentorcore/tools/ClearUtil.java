package mentorcore.tools;

/**
 * Removes the mask of documents and codes typed by the user.
 */
public class ClearUtil {

    /**
     * The text without the punctuation of masks (. - / \ ( ) , : ;): 12.345.678/0001-90 gives
     * 12345678000190.
     */
    public static String refina(String text) {
        return text == null ? null : text.replaceAll("[.\\-/\\\\(),:;]", "");
    }

    /**
     * Only the letters and digits of the text.
     */
    public static String refinaAll(String text) {
        return text == null ? null : text.replaceAll("[^\\p{L}\\p{N}]", "");
    }
}
