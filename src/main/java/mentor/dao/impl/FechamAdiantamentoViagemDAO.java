/*
 * BaseDAO subclass bound to FechamAdiantamentoViagem with no queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.FechamAdiantamentoViagem;

import mentor.dao.BaseDAO;

public class FechamAdiantamentoViagemDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return FechamAdiantamentoViagem.class;
    }
}
