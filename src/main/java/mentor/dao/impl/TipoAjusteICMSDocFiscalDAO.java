/*
 * Makes TipoAjusteICMSDocFiscal this DAO's entity through getVOClass; no queries are added.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoAjusteICMSDocFiscal;

import mentor.dao.BaseDAO;

public class TipoAjusteICMSDocFiscalDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoAjusteICMSDocFiscal.class;
    }

}
