/*
 * Ties this DAO to the MedidaConsumoAtivo entity through its getVOClass override.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.MedidaConsumoAtivo;

import mentor.dao.BaseDAO;

public class DAOMedidaConsumoAtivo extends BaseDAO {

    @Override
    public Class getVOClass() {
        return MedidaConsumoAtivo.class;
    }
}
