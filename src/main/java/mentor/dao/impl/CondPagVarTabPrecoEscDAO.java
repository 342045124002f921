/*
 * Data access for CondPagVarTabPrecoEsc, relying only on the shared base DAO.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CondPagVarTabPrecoEsc;

import mentor.dao.BaseDAO;

public class CondPagVarTabPrecoEscDAO extends BaseDAO{

    @Override
    public Class getVOClass() {
        return CondPagVarTabPrecoEsc.class;
    }


}
