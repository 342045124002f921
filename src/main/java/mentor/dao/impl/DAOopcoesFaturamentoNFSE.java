/*
 * Binds this BaseDAO subclass to the OpcoesFaturamentoNFSe entity by returning its class from
 * getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe;

import mentor.dao.BaseDAO;

public class DAOopcoesFaturamentoNFSE extends BaseDAO {

    @Override
    public Class getVOClass() {
        return OpcoesFaturamentoNFSe.class;
    }
}
