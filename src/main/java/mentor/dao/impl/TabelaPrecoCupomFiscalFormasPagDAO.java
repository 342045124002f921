/*
 * Returns TabelaPrecoCupomFiscalFormasPag from getVOClass, so this DAO works on that entity; it
 * adds no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TabelaPrecoCupomFiscalFormasPag;

import mentor.dao.BaseDAO;

public class TabelaPrecoCupomFiscalFormasPagDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
	return TabelaPrecoCupomFiscalFormasPag.class;
    }

}
