/*
 * Ties this DAO to the IntegracaoImpostoFolhaPagamento entity by returning that class from its
 * getVOClass override.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IntegracaoImpostoFolhaPagamento;

import mentor.dao.BaseDAO;

public class DAOIntegracaoImpostoFolhaPagamento extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IntegracaoImpostoFolhaPagamento.class;
    }
}
