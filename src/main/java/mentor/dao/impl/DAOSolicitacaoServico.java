/*
 * Binds this BaseDAO subclass to the SolicitacaoServico entity by returning its class from
 * getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.SolicitacaoServico;

import mentor.dao.BaseDAO;

public class DAOSolicitacaoServico extends BaseDAO {

    @Override
    public Class getVOClass() {
        return SolicitacaoServico.class;
    }
}
