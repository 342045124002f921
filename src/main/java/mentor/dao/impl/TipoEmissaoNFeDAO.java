/*
 * Tells BaseDAO, through the getVOClass hook, that this DAO's value-object class is
 * TipoEmissaoNFe.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoEmissaoNFe;

import mentor.dao.BaseDAO;

public class TipoEmissaoNFeDAO extends BaseDAO {

    public Class getVOClass() {
        return TipoEmissaoNFe.class;
    }

}
