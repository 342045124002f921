/*
 * Data access for ObservacaoOrdemCompra; BaseDAO works on the class getVOClass returns.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ObservacaoOrdemCompra;

import mentor.dao.BaseDAO;

public class ObsOrdemCompraDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ObservacaoOrdemCompra.class;
    }
}
