/*
 * Reports SetorUsuario as the entity class of this BaseDAO subclass through getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.SetorUsuario;

import mentor.dao.BaseDAO;

public class DAOSetorUsuario extends BaseDAO {

    @Override
    public Class getVOClass() {
        return SetorUsuario.class;
    }
}
