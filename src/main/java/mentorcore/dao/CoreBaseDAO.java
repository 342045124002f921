/*
 * Hibernate data access for one entity class: plain saving and deleting, lookups by a single
 * field, and searches built from a BaseCriteria tree. The persisting and finding methods put their
 * Hibernate calls in a lambda and hand it to execute, which turns failures into ExceptionDatabase.
 * evict, lock and executeHQL instead act directly on the current CoreBdUtil session.
 * buildCriteria, toCriterion and path together turn a BaseCriteria into a Hibernate Criteria,
 * sharing one alias map per search.
 */
package mentorcore.dao;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.BaseOrder;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.finder.enums.BaseEnumJunction;
import mentorcore.finder.enums.BaseEnumOrder;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.LockMode;
import org.hibernate.LockOptions;
import org.hibernate.NonUniqueObjectException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Junction;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.sql.JoinType;

/**
 * Generic Hibernate access to the entity class of getVOClass(). Each operation is a unit of work
 * of CoreBdUtil: it joins the running one, or commits on its own when called alone.
 */
public class CoreBaseDAO {

    private static final Logger logger = Logger.getLogger(CoreBaseDAO.class);
    /**
     * This is null when the no-argument constructor is used, and the find methods then pass a null
     * class to Hibernate unless a subclass overrides getVOClass.
     */
    private Class voClass;

    public CoreBaseDAO() {
    }

    public CoreBaseDAO(Class voClass) {
        this.voClass = voClass;
    }

    public Class getVOClass() {
        return voClass;
    }

    /**
     * An ExceptionDatabase raised by the work passes through unchanged. Any other exception is
     * logged and wrapped with its message and cause, so callers catch a single checked type.
     */
    protected <T> T execute(CoreBdUtil.UnitOfWork<T> work) throws ExceptionDatabase {
        try {
            return CoreBdUtil.getInstance().executeWork(work);
        } catch (ExceptionDatabase e) {
            throw e;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    /**
     * When the unit of work already holds the record under another instance (read by a lookup of
     * the same job), the given state is copied onto that one and it is returned.
     */
    public Object saveOrUpdate(final Object vo) throws ExceptionDatabase {
        return execute(s -> {
            try {
                s.saveOrUpdate(vo);
                return vo;
            } catch (NonUniqueObjectException ex) {
                // merge returns the session's own instance, not vo, so in this case only the
                // returned object reflects the saved state.
                return s.merge(vo);
            }
        });
    }

    public List saveOrUpdateCollection(final List list) throws ExceptionDatabase {
        return execute(s -> {
            // All saves share one unit of work. There is no merge fallback here, so a
            // NonUniqueObjectException on any element makes the whole call fail.
            for (Object vo : list) {
                s.saveOrUpdate(vo);
            }
            return list;
        });
    }

    public Object update(final Object vo) throws ExceptionDatabase {
        return execute(s -> {
            s.update(vo);
            return vo;
        });
    }

    public boolean delete(final Object vo) throws ExceptionDatabase {
        return execute(s -> {
            s.delete(vo);
            return true;
        });
    }

    /**
     * This runs on the current session directly, outside execute, so no unit of work is opened and
     * Hibernate errors are not wrapped.
     */
    public void evict(Object vo) {
        CoreBdUtil.getInstance().getSession().evict(vo);
    }

    /**
     * Attaches a detached object to the current session (LockMode.NONE only reattaches).
     */
    public void lock(Object vo, LockMode lockMode) {
        CoreBdUtil.getInstance().getSession().buildLockRequest(new LockOptions(lockMode)).lock(vo);
    }

    public Object findByPrimaryKey(final Object id) throws ExceptionDatabase {
        if (id == null) {
            return null;
        }
        // Any Number key is turned into a Long, so an Integer 7 becomes 7L. Other keys are cast to
        // Serializable, and a key that is not Serializable throws ClassCastException here.
        final Serializable key = (id instanceof Number) ? Long.valueOf(((Number) id).longValue()) : (Serializable) id;
        // Session.get gives null when no row has the key.
        return execute(s -> s.get(getVOClass(), key));
    }

    public List findAll() throws ExceptionDatabase {
        // The null orderBy skips the addOrder step, so the rows come back unordered.
        return findAll(null);
    }

    public List findAll(final String orderBy) throws ExceptionDatabase {
        return execute(s -> {
            Criteria c = s.createCriteria(getVOClass());
            if (orderBy != null) {
                c.addOrder(Order.asc(orderBy));
            }
            return c.list();
        });
    }

    public List findByCriteria(String fieldName, Object value, int option) throws ExceptionDatabase {
        // No order is passed, so the asc flag has no effect, and the Collection result is cast to
        // List.
        return (List) findByCriteria(fieldName, value, option, null, true);
    }

    /**
     * The objects whose fieldName satisfies the option (a BaseEnumCriteria value) with value,
     * ordered by orderBy when it is given.
     */
    public Collection findByCriteria(final String fieldName, final Object value, final int option, final String orderBy, final boolean asc) throws ExceptionDatabase {
        return execute(s -> {
            Criteria c = s.createCriteria(getVOClass());
            c.add(getExpression(fieldName, value, null, option));
            if (orderBy != null) {
                c.addOrder(asc ? Order.asc(orderBy) : Order.desc(orderBy));
            }
            return c.list();
        });
    }

    public Object findByCriteriaUniqueResult(final String fieldName, final Object value, final int option) throws ExceptionDatabase {
        // uniqueResult gives null when nothing matches and throws when more than one row matches.
        return execute(s -> s.createCriteria(getVOClass()).add(getExpression(fieldName, value, null, option)).uniqueResult());
    }

    /**
     * The Hibernate restriction of a BaseEnumCriteria value: value1 is the upper bound of BETWEEN;
     * EQUAL and NOT_EQUAL with a null value test for null; the LIKE options ignore case.
     */
    public Criterion getExpression(String fieldName, Object value, Object value1, int option) {
        BaseEnumCriteria criteria = BaseEnumCriteria.valueOfByValue(option);
        if (criteria == null) {
            // An option with no BaseEnumCriteria constant is rejected before any restriction is
            // built.
            throw new IllegalArgumentException("Opção de pesquisa inválida: " + option);
        }
        switch (criteria) {
            case EQUAL:
                // EQUAL with null becomes IS NULL, because an SQL equality with null matches no
                // row; NOT_EQUAL likewise becomes IS NOT NULL.
                return value == null ? Restrictions.isNull(fieldName) : Restrictions.eq(fieldName, value);
            case NOT_EQUAL:
                return value == null ? Restrictions.isNotNull(fieldName) : Restrictions.ne(fieldName, value);
            case GREATER:
                return Restrictions.gt(fieldName, value);
            case GREATER_EQUAL:
                return Restrictions.ge(fieldName, value);
            case LESS:
                return Restrictions.lt(fieldName, value);
            case LESS_EQUAL:
                return Restrictions.le(fieldName, value);
            case BETWEEN:
                // value is the lower bound and value1 the upper bound, both inclusive: 10 and 20
                // keep 10 through 20.
                return Restrictions.between(fieldName, value, value1);
            case IS_NULL:
                return Restrictions.isNull(fieldName);
            case IS_NOT_NULL:
                return Restrictions.isNotNull(fieldName);
            case LIKE_START:
                // ilike ignores case, and String.valueOf turns a null value into the text null.
                // LIKE_START with "ab" keeps "Abc" but not "cab".
                return Restrictions.ilike(fieldName, String.valueOf(value), MatchMode.START);
            case LIKE_END:
                return Restrictions.ilike(fieldName, String.valueOf(value), MatchMode.END);
            default:
                // Any constant without its own case lands here and matches the text anywhere: "ab"
                // keeps "cAbo".
                return Restrictions.ilike(fieldName, String.valueOf(value), MatchMode.ANYWHERE);
        }
    }

    /**
     * Runs the HQL, in the current session, with the named parameters of the map and returns its
     * list.
     */
    public Object executeHQL(Map parameters, String hql) {
        // This runs in the current session without execute, so no unit of work is opened and
        // errors are not wrapped. A null map fails at keySet.
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        for (Object key : parameters.keySet()) {
            Object value = parameters.get(key);
            if (value instanceof Collection) {
                // A Collection value binds as a parameter list, as for an IN (:ids) clause. Keys
                // must be String names or the cast fails.
                q.setParameterList((String) key, (Collection) value);
            } else {
                q.setParameter((String) key, value);
            }
        }
        return q.list();
    }

    public List executeSearch(final BaseCriteria b) throws ExceptionDatabase {
        // The whole Criteria, joins included, is built and listed inside one unit of work.
        return execute(s -> buildCriteria(s, b).list());
    }

    public Object executeSearchUniqueResult(final BaseCriteria b) throws ExceptionDatabase {
        // This throws when the built search matches more than one row.
        return execute(s -> buildCriteria(s, b).uniqueResult());
    }

    /**
     * Each association along a dotted path is joined once (left outer, so an empty association
     * does not drop the row from an OR group) under an alias, and the path is rewritten on it.
     */
    private Criteria buildCriteria(Session s, BaseCriteria b) {
        // The entity comes from the BaseCriteria, not from getVOClass, so a DAO bound to one class
        // can run a search on another.
        Criteria c = s.createCriteria(b.getVoClass());
        // One alias map serves the filter, the selected fields and the orders, so a path used in
        // several of them is joined only once.
        Map<String, String> aliases = new HashMap<String, String>();
        c.add(toCriterion(c, aliases, b.getFilter()));
        // With selected fields, each result row holds those properties instead of the whole
        // entity.
        if (!b.getSelects().isEmpty()) {
            ProjectionList projections = Projections.projectionList();
            for (String field : b.getSelects()) {
                projections.add(Projections.property(path(c, aliases, field)));
            }
            c.setProjection(projections);
        }
        for (BaseOrder order : b.getOrders()) {
            String field = path(c, aliases, order.getField());
            c.addOrder(order.getOrder() == BaseEnumOrder.DESCEND ? Order.desc(field) : Order.asc(field));
        }
        if (b.getResultTransformer() != null) {
            c.setResultTransformer(b.getResultTransformer());
        }
        if (b.getMaxResults() != null) {
            c.setMaxResults(b.getMaxResults());
        }
        return c;
    }

    private Criterion toCriterion(Criteria c, Map<String, String> aliases, BaseFilter f) {
        if (f.getJunction() == null) {
            // A leaf filter: its field path is aliased first, then the enum's value picks the
            // restriction in getExpression.
            return getExpression(path(c, aliases, f.getField()), f.getValue(), f.getValue1(), f.getCriteria().value);
        }
        // Any junction other than DISJUNCTION builds an AND, and the children are converted
        // recursively, so groups can nest to any depth.
        Junction j = f.getJunction() == BaseEnumJunction.DISJUNCTION ? Restrictions.disjunction() : Restrictions.conjunction();
        for (BaseFilter child : f.getFilters()) {
            j.add(toCriterion(c, aliases, child));
        }
        return j;
    }

    private String path(Criteria c, Map<String, String> aliases, String field) {
        // For "colaborador.pessoa.nome" the association "colaborador.pessoa" is new, so path
        // recurses on it: it joins "colaborador" as a0 and returns "a0.pessoa", then joins
        // "a0.pessoa" as a1 and yields "a1.nome". A plain "nome" returns unchanged.
        int dot = field.lastIndexOf('.');
        if (dot < 0) {
            return field;
        }
        String association = field.substring(0, dot);
        String alias = aliases.get(association);
        if (alias == null) {
            String associationPath = path(c, aliases, association);
            // Aliases are named a0, a1 and so on by map size. Entries are only ever added, so a
            // name never repeats within one search.
            alias = "a" + aliases.size();
            c.createAlias(associationPath, alias, JoinType.LEFT_OUTER_JOIN);
            aliases.put(association, alias);
        }
        // The last segment is kept with its dot, so alias a1 plus ".nome" gives "a1.nome".
        return alias + field.substring(dot);
    }
}
