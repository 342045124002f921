/*
 * Ties this DAO to the ConjPergRec entity by returning that class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ConjPergRec;

import mentor.dao.BaseDAO;

public class DAOConjPergRec extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ConjPergRec.class;
    }
}
