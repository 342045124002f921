/*
 * Declares ApuracaoComissaoCupomFiscal as the entity class this BaseDAO subclass reports through
 * getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ApuracaoComissaoCupomFiscal;

import mentor.dao.BaseDAO;

public class DAOApuracaoComissaoCupomFiscal extends BaseDAO{

    @Override
    public Class getVOClass() {
        return ApuracaoComissaoCupomFiscal.class;
    }
    
}
