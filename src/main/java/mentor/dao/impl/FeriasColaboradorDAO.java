/*
 * BaseDAO subclass bound to FeriasColaborador with no queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.FeriasColaborador;

import mentor.dao.BaseDAO;

public class FeriasColaboradorDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return FeriasColaborador.class;
    }

}
