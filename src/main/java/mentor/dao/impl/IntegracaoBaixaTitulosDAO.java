/*
 * Ties this BaseDAO subclass to the IntegracaoBaixaTitulos entity, which getVOClass returns.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IntegracaoBaixaTitulos;
import mentor.dao.BaseDAO;

public class IntegracaoBaixaTitulosDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IntegracaoBaixaTitulos.class;
    }
}
