/*
 * Names CompensacaoChequeTerceiros as this BaseDAO subclass's entity class, adding no queries of
 * its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CompensacaoChequeTerceiros;

import mentor.dao.BaseDAO;

public class CompensacaoChequeTerceirosDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CompensacaoChequeTerceiros.class;
    }

}
