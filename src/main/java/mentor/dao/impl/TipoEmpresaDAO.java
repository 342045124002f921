/*
 * Tells BaseDAO, through getVOClass, that this DAO's value-object class is TipoEmpresa.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoEmpresa;

import mentor.dao.BaseDAO;

public class TipoEmpresaDAO extends BaseDAO{

    public Class getVOClass() {
        return TipoEmpresa.class;
    }

}
