/*
 * Ties BaseDAO to the ReceitaAgronomica entity by returning its class from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ReceitaAgronomica;
import mentor.dao.BaseDAO;

public class ReceitaAgronomicaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ReceitaAgronomica.class;
    }
}
