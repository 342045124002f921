/*
 * BaseDAO subclass bound to FichaTecOSProdLinhaProd with no queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.FichaTecOSProdLinhaProd;

import mentor.dao.BaseDAO;

public class FichaTecOSProducaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return FichaTecOSProdLinhaProd.class;
    }

}
