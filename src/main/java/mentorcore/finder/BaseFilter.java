package mentorcore.finder;

import java.util.LinkedList;
import java.util.List;

import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.finder.enums.BaseEnumJunction;

/**
 * A node of a BaseCriteria: either a restriction on a property path (with one or two values) or
 * a group of nodes joined by AND or OR. The restriction methods add a restriction to this group
 * and return it, so calls can be chained.
 */
public class BaseFilter {

    private String field;
    private BaseEnumCriteria criteria;
    private Object value;
    private Object value1;
    private BaseEnumJunction junction;
    private final List<BaseFilter> filters = new LinkedList<BaseFilter>();

    public BaseFilter(BaseEnumJunction junction) {
        this.junction = junction;
    }

    public BaseFilter(String field, BaseEnumCriteria criteria) {
        this(field, criteria, null, null);
    }

    public BaseFilter(String field, BaseEnumCriteria criteria, Object value) {
        this(field, criteria, value, null);
    }

    public BaseFilter(String field, BaseEnumCriteria criteria, Object value, Object value1) {
        this.field = field;
        this.criteria = criteria;
        this.value = value;
        this.value1 = value1;
    }

    public BaseFilter and() {
        return addJunction(BaseEnumJunction.CONJUNCTION);
    }

    public BaseFilter or() {
        return addJunction(BaseEnumJunction.DISJUNCTION);
    }

    private BaseFilter addJunction(BaseEnumJunction junction) {
        BaseFilter f = new BaseFilter(junction);
        filters.add(f);
        return f;
    }

    public BaseFilter addFilter(String field, BaseEnumCriteria criteria, Object value, Object value1) {
        filters.add(new BaseFilter(field, criteria, value, value1));
        return this;
    }

    public BaseFilter equal(String field, Object value) {
        return addFilter(field, BaseEnumCriteria.EQUAL, value, null);
    }

    public BaseFilter notEqual(String field, Object value) {
        return addFilter(field, BaseEnumCriteria.NOT_EQUAL, value, null);
    }

    public BaseFilter greater(String field, Object value) {
        return addFilter(field, BaseEnumCriteria.GREATER, value, null);
    }

    public BaseFilter greaterEqual(String field, Object value) {
        return addFilter(field, BaseEnumCriteria.GREATER_EQUAL, value, null);
    }

    public BaseFilter less(String field, Object value) {
        return addFilter(field, BaseEnumCriteria.LESS, value, null);
    }

    public BaseFilter lessEqual(String field, Object value) {
        return addFilter(field, BaseEnumCriteria.LESS_EQUAL, value, null);
    }

    public BaseFilter between(String field, Object value, Object value1) {
        return addFilter(field, BaseEnumCriteria.BETWEEN, value, value1);
    }

    public BaseFilter ilike(String field, Object value) {
        return addFilter(field, BaseEnumCriteria.LIKE_ANYWHERE, value, null);
    }

    public List<BaseFilter> getFilters() {
        return filters;
    }

    public String getField() {
        return field;
    }

    public BaseEnumCriteria getCriteria() {
        return criteria;
    }

    public Object getValue() {
        return value;
    }

    public Object getValue1() {
        return value1;
    }

    public BaseEnumJunction getJunction() {
        return junction;
    }
}
