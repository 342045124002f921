/*
 * Names Complemento as this BaseDAO subclass's entity class, adding no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Complemento;

import mentor.dao.BaseDAO;

public class ComplementoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Complemento.class;
    }

}
