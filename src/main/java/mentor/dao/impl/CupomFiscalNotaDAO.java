/*
 * Binds the shared base DAO's generic operations to the CupomFiscalNota entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CupomFiscalNota;

import mentor.dao.BaseDAO;

public class CupomFiscalNotaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CupomFiscalNota.class;
    }
}
