/*
 * DAO for Ano13oSalario; it only names that entity class for BaseDAO.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Ano13oSalario;
import mentor.dao.BaseDAO;

public class Ano13oSalarioDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Ano13oSalario.class;
    }
}
