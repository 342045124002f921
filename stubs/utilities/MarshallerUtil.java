/*
 * Stand-in for the maker's utility library (utilities.*), which no registry serves; written from its callers.
 */
package utilities;

public class MarshallerUtil {
}
