package mentor.dao;

import mentorcore.dao.CoreBaseDAO;

/**
 * The product's DAO base. Each DAO of mentor.dao.impl returns its entity class from getVOClass().
 */
public class BaseDAO extends CoreBaseDAO {

    /**
     * A DAO of no entity class, for the operations that work on the object given (initialize,
     * lock, evict, getExpression).
     */
    public static final BaseDAO GENERIC_DAO = new BaseDAO();
}
