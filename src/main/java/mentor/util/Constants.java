/*
 * Holds constants shared across the application, currently only EMPTY.
 */
package mentor.util;

public class Constants {

    public static final String EMPTY = "";
}
