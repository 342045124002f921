package mentorcore.finder;

import java.util.LinkedList;
import java.util.List;

import mentorcore.finder.enums.BaseEnumJunction;
import mentorcore.finder.enums.BaseEnumOrder;

import org.hibernate.transform.ResultTransformer;

/**
 * A search over an entity class: the restrictions (all joined by AND at the top), the orders and,
 * optionally, the property paths to select instead of the entity. CoreBaseDAO.executeSearch runs
 * it.
 */
public class BaseCriteria {

    private final Class voClass;
    private final BaseFilter filter = new BaseFilter(BaseEnumJunction.CONJUNCTION);
    private final List<BaseOrder> orders = new LinkedList<BaseOrder>();
    private final List<String> selects = new LinkedList<String>();
    private ResultTransformer resultTransformer;
    private Integer maxResults;

    private BaseCriteria(Class voClass) {
        this.voClass = voClass;
    }

    public static BaseCriteria create(Class voClass) {
        return new BaseCriteria(voClass);
    }

    /**
     * The top group: what is added to it is joined by AND.
     */
    public BaseFilter and() {
        return filter;
    }

    /**
     * A new group whose restrictions are joined by OR, added to the top group.
     */
    public BaseFilter or() {
        return filter.or();
    }

    public BaseCriteria ascend(String field) {
        orders.add(new BaseOrder(field, BaseEnumOrder.ASCEND));
        return this;
    }

    public BaseCriteria descend(String field) {
        orders.add(new BaseOrder(field, BaseEnumOrder.DESCEND));
        return this;
    }

    public BaseCriteria select(String[] fields) {
        for (String f : fields) {
            selects.add(f);
        }
        return this;
    }

    public Class getVoClass() {
        return voClass;
    }

    public BaseFilter getFilter() {
        return filter;
    }

    public List<BaseOrder> getOrders() {
        return orders;
    }

    public List<String> getSelects() {
        return selects;
    }

    public ResultTransformer getResultTransformer() {
        return resultTransformer;
    }

    public void setResultTransformer(ResultTransformer resultTransformer) {
        this.resultTransformer = resultTransformer;
    }

    public Integer getMaxResults() {
        return maxResults;
    }

    /**
     * At most this many rows, the first ones of the orders.
     */
    public void setMaxResults(Integer maxResults) {
        this.maxResults = maxResults;
    }
}
