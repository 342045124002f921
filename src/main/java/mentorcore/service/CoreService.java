/*
 * A service method is found by name through reflection and then invoked inside run, which hands it
 * to CoreBdUtil.executeWork and turns any exception into an ExceptionService. The static DAO
 * helpers each wrap one DAO call the same way. executeSearchRest and the four-argument
 * simpleFindByPrimaryKey also add the entity's fixed filters inside that same unit of work, before
 * searching.
 */
package mentorcore.service;

import com.touchcomp.basementor.model.vo.SearchClass;
import com.touchcomp.basementor.model.vo.SearchClassField;
import com.touchcomp.basementorservice.components.businessintelligence.CompBIParamsDadosFromObj.DefParams;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.finder.enums.BaseEnumFieldOption;
import mentorcore.finder.queryfieldfinder.finderrestrictions.FinderRestrictionsFactory;
import mentorcore.service.impl.search.ServiceSearch;

/**
 * Base of the services. execute(request, "name") runs the public method of that name of this
 * service, taking the request, as one unit of work; the static helpers run the generic DAO
 * operations the same way. A failure reaches the caller as an ExceptionService with the original
 * exception as cause and its message.
 */
public class CoreService {

    /**
     * The method is looked up before the unit of work starts, so an unknown name fails with the
     * not-found ExceptionService and never opens one.
     */
    public Object execute(final CoreRequestContext request, String methodName) throws ExceptionService {
        final Method method = findMethod(methodName);
        return run(() -> {
            try {
                // A method without parameters is called without the request; whatever the request
                // holds is ignored.
                if (method.getParameterTypes().length == 0) {
                    return method.invoke(CoreService.this);
                }
                return method.invoke(CoreService.this, request);
            } catch (InvocationTargetException e) {
                // Unwraps the service method's own exception so run wraps that one, and
                // ExceptionService carries its message and cause. A cause that is an Error rather
                // than an Exception leaves the InvocationTargetException itself to be thrown.
                throw (Exception) (e.getCause() instanceof Exception ? e.getCause() : e);
            }
        });
    }

    private Method findMethod(String methodName) throws ExceptionService {
        // getMethods lists only public methods, inherited ones included, and the first match is
        // returned. When a name has both a no-argument and a request form, which one is found
        // depends on the order getMethods gives.
        for (Method m : getClass().getMethods()) {
            Class[] params = m.getParameterTypes();
            if (m.getName().equals(methodName)
                    && ((params.length == 0) || ((params.length == 1) && params[0].isAssignableFrom(CoreRequestContext.class)))) {
                return m;
            }
        }
        throw new ExceptionService("Método " + methodName + " não encontrado no serviço " + getClass().getName() + ".");
    }

    /**
     * Runs the call as a unit of work of CoreBdUtil.
     */
    protected static <T> T run(final Call<T> call) throws ExceptionService {
        try {
            // The argument executeWork passes to the lambda is not used; the call only runs inside
            // that work. Any exception, one from executeWork itself included, reaches the catch
            // below.
            return CoreBdUtil.getInstance().executeWork(s -> call.call());
        } catch (Exception e) {
            // The message is taken from e, so it is null when e has none.
            throw new ExceptionService(e.getMessage(), e);
        }
    }

    /**
     * Lets the lambdas passed to run throw checked exceptions, which a plain supplier could not.
     */
    protected interface Call<T> {

        T call() throws Exception;
    }

    public static List executeSearch(final BaseCriteria criteria) throws ExceptionService {
        return run(() -> new CoreBaseDAO(criteria.getVoClass()).executeSearch(criteria));
    }

    public static Object executeSearchUniqueResult(final BaseCriteria criteria) throws ExceptionService {
        return run(() -> new CoreBaseDAO(criteria.getVoClass()).executeSearchUniqueResult(criteria));
    }

    public static List saveOrUpdateCollection(final List list) throws ExceptionService {
        return run(() -> new CoreBaseDAO().saveOrUpdateCollection(list));
    }

    public static List simpleFindAll(final CoreBaseDAO dao) throws ExceptionService {
        return run(() -> dao.findAll());
    }

    public static List simpleFindAll(final CoreBaseDAO dao, final String orderBy) throws ExceptionService {
        return run(() -> dao.findAll(orderBy));
    }

    public static Object simpleFindByPrimaryKey(final CoreBaseDAO dao, final Object id) throws ExceptionService {
        return run(() -> dao.findByPrimaryKey(id));
    }

    public static List simpleFindByCriteria(final CoreBaseDAO dao, final String fieldName, final Object value, final int option, final String orderBy, final boolean asc) throws ExceptionService {
        return run(() -> (List) dao.findByCriteria(fieldName, value, option, orderBy, asc));
    }

    public static Object simpleFindByCriteriaUniqueResult(final CoreBaseDAO dao, final String fieldName, final Object value, final int option) throws ExceptionService {
        return run(() -> dao.findByCriteriaUniqueResult(fieldName, value, option));
    }

    public static Object simpleSave(final CoreBaseDAO dao, final Object vo) throws ExceptionService {
        return run(() -> dao.saveOrUpdate(vo));
    }

    public static List simpleSaveCollection(final CoreBaseDAO dao, final List list) throws ExceptionService {
        return run(() -> dao.saveOrUpdateCollection(list));
    }

    public static void simpleDelete(final CoreBaseDAO dao, final Object vo) throws ExceptionService {
        run(() -> dao.delete(vo));
    }

    public static void simpleDeleteCollection(final CoreBaseDAO dao, final List list) throws ExceptionService {
        run(() -> {
            for (Object vo : list) {
                dao.delete(vo);
            }
            // Call must yield a value, so true is returned once every object in the list has been
            // deleted in order.
            return true;
        });
    }

    /**
     * The search restricted also by the fixed filters of the entity's search class: each of its
     * FIXED_FILTER_SYSTEM fields restricts its path by its default criteria to its default value,
     * where a token such as [empresaLogado] stands for the object of that key in params.
     */
    public static List executeSearchRest(final BaseCriteria criteria, final DefParams[] params) throws ExceptionService {
        return run(() -> {
            // The criteria is changed in place, so running it twice adds the fixed filters twice.
            addFixedFilters(criteria, params);
            return new CoreBaseDAO(criteria.getVoClass()).executeSearch(criteria);
        });
    }

    public static Object simpleFindByPrimaryKeyRest(CoreBaseDAO dao, Object id, DefParams[] params) throws ExceptionService {
        // Passes no extra restrictions; the object must still pass the fixed filters.
        return simpleFindByPrimaryKey(dao, id, params, null);
    }

    /**
     * The object of the identifier, if it also passes the restrictions and the fixed filters.
     */
    public static Object simpleFindByPrimaryKey(CoreBaseDAO dao, Object id, final DefParams[] params, List<BaseFilter> restrictions) throws ExceptionService {
        // Only the class of dao is used: the search below runs on a new CoreBaseDAO built for that
        // class.
        final BaseCriteria criteria = BaseCriteria.create(dao.getVOClass());
        criteria.and().equal("identificador", id);
        if (restrictions != null) {
            criteria.and().getFilters().addAll(restrictions);
        }
        return run(() -> {
            addFixedFilters(criteria, params);
            return new CoreBaseDAO(criteria.getVoClass()).executeSearchUniqueResult(criteria);
        });
    }

    private static void addFixedFilters(BaseCriteria criteria, DefParams[] params) throws Exception {
        // The search class is looked up by the canonical name of the criteria's class, inside the
        // caller's unit of work. With no search class, or no fields, the criteria is left as
        // given.
        SearchClass searchClass = new ServiceSearch().findSearchClassByClass(CoreRequestContext.newInstance().setAttribute("voClass", criteria.getVoClass().getCanonicalName()));
        if ((searchClass == null) || (searchClass.getSearchFields() == null)) {
            return;
        }
        for (SearchClassField field : searchClass.getSearchFields()) {
            // Only fields of option FIXED_FILTER_SYSTEM become filters; every other field of the
            // search class is skipped.
            if (BaseEnumFieldOption.valueOfByValue(field.getFieldTypeOpt()) == BaseEnumFieldOption.FIXED_FILTER_SYSTEM) {
                BaseEnumCriteria restriction = BaseEnumCriteria.valueOfByValue(field.getDefaultCriteria());
                // A default criteria that valueOfByValue gives as null falls back to EQUAL.
                criteria.and().addFilter(field.getPathField(), restriction != null ? restriction : BaseEnumCriteria.EQUAL, getFixedValue(field, params), null);
            }
        }
    }

    /**
     * A params entry whose key equals the field's default value text supplies the value, the first
     * such entry winning. Otherwise that text is converted by the field's class: for class Long
     * and default "15", convertValue passes it to convertStrNativeValue, which gives the Long 15.
     */
    private static Object getFixedValue(SearchClassField field, DefParams[] params) {
        if (params != null) {
            for (DefParams p : params) {
                if (p.getChave().equals(field.getDefaultValue())) {
                    return p.getValor();
                }
            }
        }
        // An empty or null default gives null for any class other than a date, and a class name
        // that does not resolve makes the default text itself the value.
        return FinderRestrictionsFactory.getRestrictions(field.getFieldClass()).convertValue(field.getDefaultValue());
    }
}
