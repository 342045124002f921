package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoAjusteApuracaoIcms;

import mentor.dao.BaseDAO;

/**
 * DAO referente a tipos de ajuste apuração ICMS
 */
public class TipoAjusteApuracaoIcmsDAO extends BaseDAO {

    /**
     * Only declares the entity class. No extra queries are defined here.
     */
    @Override
    public Class getVOClass() {
        return TipoAjusteApuracaoIcms.class;
    }
}
