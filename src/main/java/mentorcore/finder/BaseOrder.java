/*
 * Holds one sort key of a BaseCriteria: a property path and its direction, ascending when built
 * with the one-argument constructor.
 */
package mentorcore.finder;

import mentorcore.finder.enums.BaseEnumOrder;

public class BaseOrder {

    private final String field;
    private final BaseEnumOrder order;

    public BaseOrder(String field) {
        this(field, BaseEnumOrder.ASCEND);
    }

    public BaseOrder(String field, BaseEnumOrder order) {
        this.field = field;
        this.order = order;
    }

    public String getField() {
        return field;
    }

    public BaseEnumOrder getOrder() {
        return order;
    }
}
