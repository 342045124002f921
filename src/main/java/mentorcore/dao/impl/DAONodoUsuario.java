/*
 * Binds NodoUsuario to CoreBaseDAO and adds no queries of its own.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.NodoUsuario;

import mentorcore.dao.CoreBaseDAO;

public class DAONodoUsuario extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return NodoUsuario.class;
    }
}
