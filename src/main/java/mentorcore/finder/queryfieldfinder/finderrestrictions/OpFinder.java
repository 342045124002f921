package mentorcore.finder.queryfieldfinder.finderrestrictions;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Entity;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.tools.DateUtil;

import org.hibernate.Hibernate;

/**
 * The restrictions a field of one class of values offers, and the conversions of its values: the
 * display text (dates in the pattern given) and the native text that searches and parameters
 * store (dates as yyyy-MM-dd HH:mm:ss, entities as their identifier; a date in the display pattern
 * or as dd/MM/yyyy is read as well).
 */
public class OpFinder {

    public static final String NATIVE_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private final Class clazz;
    private final String datePattern;

    public OpFinder(Class clazz, String datePattern) {
        this.clazz = clazz;
        this.datePattern = datePattern;
    }

    private boolean isEntity() {
        return clazz.isAnnotationPresent(Entity.class);
    }

    private boolean isOrdered() {
        return Number.class.isAssignableFrom(clazz) || Date.class.isAssignableFrom(clazz);
    }

    public List<RestrictionOption> getRestrictions() {
        List<RestrictionOption> ret = new ArrayList<RestrictionOption>();
        ret.add(new RestrictionOption(BaseEnumCriteria.EQUAL));
        ret.add(new RestrictionOption(BaseEnumCriteria.NOT_EQUAL));
        if (String.class.equals(clazz)) {
            ret.add(new RestrictionOption(BaseEnumCriteria.LIKE_START));
            ret.add(new RestrictionOption(BaseEnumCriteria.LIKE_ANYWHERE));
            ret.add(new RestrictionOption(BaseEnumCriteria.LIKE_END));
        } else if (isOrdered()) {
            ret.add(new RestrictionOption(BaseEnumCriteria.GREATER));
            ret.add(new RestrictionOption(BaseEnumCriteria.GREATER_EQUAL));
            ret.add(new RestrictionOption(BaseEnumCriteria.LESS));
            ret.add(new RestrictionOption(BaseEnumCriteria.LESS_EQUAL));
            ret.add(new RestrictionOption(BaseEnumCriteria.BETWEEN));
        }
        ret.add(new RestrictionOption(BaseEnumCriteria.IS_NULL));
        ret.add(new RestrictionOption(BaseEnumCriteria.IS_NOT_NULL));
        return ret;
    }

    /**
     * The class the value inputs edit: entities are typed by their identifier.
     */
    public Class getConverterClass() {
        return isEntity() ? Long.class : clazz;
    }

    public Object getDefaultValue() {
        return null;
    }

    /**
     * The value of a display text.
     */
    public Object convertValue(String text) {
        if (Date.class.isAssignableFrom(clazz)) {
            return DateUtil.strToDate(text, datePattern);
        }
        return convertStrNativeValue(text);
    }

    public String convertValueToString(Object value) {
        if (value instanceof Date) {
            return DateUtil.dateToStr((Date) value, datePattern);
        }
        return value == null ? null : String.valueOf(value);
    }

    /**
     * The value of a native text; an entity is loaded by its identifier.
     */
    public Object convertStrNativeValue(String text) {
        if ((text == null) || (text.length() == 0)) {
            return null;
        }
        if (String.class.equals(clazz)) {
            return text;
        }
        if (Date.class.isAssignableFrom(clazz)) {
            // A date typed as the screens show it (the display pattern, dd/MM/yyyy) is read too.
            Date d = DateUtil.strToDate(text, NATIVE_DATE_PATTERN);
            if (d == null) {
                d = DateUtil.strToDate(text, datePattern);
            }
            if (d == null) {
                d = DateUtil.strToDate(text, FinderRestrictionsFactory.DEFAULT_DATE_PATTERN);
            }
            return d;
        }
        if (isEntity()) {
            try {
                return new CoreBaseDAO(clazz).findByPrimaryKey(Long.valueOf(text));
            } catch (ExceptionDatabase e) {
                throw new IllegalArgumentException(e.getMessage(), e);
            }
        }
        if (Boolean.class.equals(clazz)) {
            return Boolean.valueOf(text);
        }
        if (BigDecimal.class.equals(clazz)) {
            return new BigDecimal(text);
        }
        if (Double.class.equals(clazz)) {
            return Double.valueOf(text);
        }
        if (Float.class.equals(clazz)) {
            return Float.valueOf(text);
        }
        if (Number.class.isAssignableFrom(clazz)) {
            Long l = Long.valueOf(text.trim());
            if (Integer.class.equals(clazz)) {
                return l.intValue();
            }
            if (Short.class.equals(clazz)) {
                return l.shortValue();
            }
            return l;
        }
        return text;
    }

    public String convertValueToStringNative(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Date) {
            return DateUtil.dateToStr((Date) value, NATIVE_DATE_PATTERN);
        }
        if (Hibernate.getClass(value).isAnnotationPresent(Entity.class)) {
            try {
                return String.valueOf(value.getClass().getMethod("getIdentificador").invoke(value));
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e.getMessage(), e);
            }
        }
        return String.valueOf(value);
    }
}
