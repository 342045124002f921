/*
 * Binds the shared base DAO's generic operations to the CupomConvenio entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CupomConvenio;

import mentor.dao.BaseDAO;

public class CupomConvenioDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CupomConvenio.class;
    }
}
