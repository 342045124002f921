/*
 * Links the TabelaPrecoCupomFiscal entity to BaseDAO through getVOClass, with no queries of its
 * own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TabelaPrecoCupomFiscal;

import mentor.dao.BaseDAO;

public class TabelaPrecoCupomFiscalDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
	return TabelaPrecoCupomFiscal.class;
    }

}
