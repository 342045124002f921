/*
 * Ties a CoreBaseDAO subclass to the TipoControleQualidade entity by returning its class from
 * getVOClass.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.TipoControleQualidade;

import mentorcore.dao.CoreBaseDAO;

public class DAOTipoControleQualidade extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return TipoControleQualidade.class;
    }
}
