/*
 * Binds this BaseDAO subclass to the ProdutoPrevManutencao entity by returning its class from
 * getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ProdutoPrevManutencao;

import mentor.dao.BaseDAO;

public class DAOProdutoPrevManutencao extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ProdutoPrevManutencao.class;
    }
}
