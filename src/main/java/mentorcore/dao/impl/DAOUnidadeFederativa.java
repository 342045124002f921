/*
 * Ties a CoreBaseDAO subclass to the UnidadeFederativa entity by returning its class from
 * getVOClass.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import mentorcore.dao.CoreBaseDAO;

public class DAOUnidadeFederativa extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return UnidadeFederativa.class;
    }
}
