/*
 * Tells BaseDAO, through its getVOClass hook, that this DAO's value-object class is
 * TipoDocumentoArrecadacao.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoDocumentoArrecadacao;

import mentor.dao.BaseDAO;

public class TipoDocumentoArrecadacaoDAO extends BaseDAO{

    public Class getVOClass() {
        return TipoDocumentoArrecadacao.class;
    }

}
