/*
 * Ties BaseDAO to the SituacaoCobranca entity by returning its class from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.SituacaoCobranca;
import mentor.dao.BaseDAO;

public class SituacaoCobrancaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return SituacaoCobranca.class;
    }
}
