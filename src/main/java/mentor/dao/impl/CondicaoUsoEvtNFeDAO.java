/*
 * Data access for CondicaoUsoEvtNFe, relying only on the shared base DAO.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CondicaoUsoEvtNFe;

import mentor.dao.BaseDAO;

public class CondicaoUsoEvtNFeDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CondicaoUsoEvtNFe.class;
    }

}
