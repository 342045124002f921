/*
 * Binds BaseDAO to UsuarioClienteContSistemas and adds no queries of its own beyond the inherited
 * operations.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.UsuarioClienteContSistemas;

import mentor.dao.BaseDAO;

public class DAOUsuarioClienteContSistemas extends BaseDAO {

    @Override
    public Class getVOClass() {
        return UsuarioClienteContSistemas.class;
    }

}
