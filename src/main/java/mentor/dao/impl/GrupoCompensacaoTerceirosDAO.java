package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GrupoCompensacaoTerceiros;

import mentor.dao.BaseDAO;

/**
 * DAO bound to GrupoCompensacaoTerceiros; it only declares its value class.
 */
public class GrupoCompensacaoTerceirosDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return GrupoCompensacaoTerceiros.class;
    }
}
