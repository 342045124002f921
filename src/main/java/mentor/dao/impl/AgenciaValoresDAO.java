/*
 * DAO for AgenciaValores; it only names that entity class for BaseDAO.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.AgenciaValores;
import mentor.dao.BaseDAO;

public class AgenciaValoresDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return AgenciaValores.class;
    }
}
