/*
 * Reports Procedimento as the entity class of this BaseDAO subclass through getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Procedimento;

import mentor.dao.BaseDAO;

public class DAOProcedimento extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Procedimento.class;
    }
}
