/*
 * Data access for ContasBaixa, relying only on the shared base DAO.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ContasBaixa;

import mentor.dao.BaseDAO;

public class ContasBaixaDAO extends BaseDAO{

    @Override
    public Class getVOClass() {
        return ContasBaixa.class;
    }

    

}
