/*
 * Binds this BaseDAO subclass to the RelPessoaContatoLog entity by returning its class from
 * getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.RelPessoaContatoLog;

import mentor.dao.BaseDAO;

public class DAORelPessoaContatoLog extends BaseDAO {

    @Override
    public Class getVOClass() {
        return RelPessoaContatoLog.class;
    }
}
