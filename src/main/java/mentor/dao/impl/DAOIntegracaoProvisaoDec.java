/*
 * Ties this DAO to the IntegracaoProvisaoDec entity through its getVOClass override.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IntegracaoProvisaoDec;

import mentor.dao.BaseDAO;

public class DAOIntegracaoProvisaoDec extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IntegracaoProvisaoDec.class;
    }
}
