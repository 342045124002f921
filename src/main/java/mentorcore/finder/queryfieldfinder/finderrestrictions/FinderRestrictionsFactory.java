package mentorcore.finder.queryfieldfinder.finderrestrictions;

/**
 * The restrictions and value conversions of a field, by the class of its values.
 */
public class FinderRestrictionsFactory {

    public static final String DEFAULT_DATE_PATTERN = "dd/MM/yyyy";

    public static OpFinder getRestrictions(Class clazz) {
        return new OpFinder(clazz, DEFAULT_DATE_PATTERN);
    }

    public static OpFinder getRestrictions(String className) {
        return getRestrictions(className, DEFAULT_DATE_PATTERN);
    }

    /**
     * A class name that does not resolve is taken as text.
     */
    public static OpFinder getRestrictions(String className, String datePattern) {
        Class clazz;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException | NullPointerException e) {
            clazz = String.class;
        }
        return new OpFinder(clazz, datePattern);
    }
}
