/*
 * Ties BaseDAO to the ServicoManutencao entity by returning its class from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ServicoManutencao;
import mentor.dao.BaseDAO;

public class ServicoManutencaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ServicoManutencao.class;
    }
}
