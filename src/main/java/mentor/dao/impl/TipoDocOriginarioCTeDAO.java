/*
 * Tells BaseDAO, through its getVOClass hook, that this DAO's value-object class is
 * TipoDocOriginarioCTe.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoDocOriginarioCTe;

import mentor.dao.BaseDAO;

public class TipoDocOriginarioCTeDAO extends BaseDAO{

    public Class getVOClass() {
        return TipoDocOriginarioCTe.class;
    }

}
