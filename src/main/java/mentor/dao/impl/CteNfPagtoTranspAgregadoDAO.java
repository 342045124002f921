/*
 * Binds the base DAO's generic operations to the CteNfPagtoTranspAgregado entity class and adds
 * nothing else.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CteNfPagtoTranspAgregado;

import mentor.dao.BaseDAO;

public class CteNfPagtoTranspAgregadoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CteNfPagtoTranspAgregado.class;
    }
}
