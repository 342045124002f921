/*
 * Tells BaseDAO, through the getVOClass hook, that this DAO's value-object class is
 * TipoEmissaoCTe.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoEmissaoCTe;

import mentor.dao.BaseDAO;

public class TipoEmissaoCTeDAO extends BaseDAO{

    public Class getVOClass() {
        return TipoEmissaoCTe.class;
    }

}
