/*
 * Ties a CoreBaseDAO subclass to the TipoDocAntCTe entity by returning its class from getVOClass.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.TipoDocAntCTe;

import mentorcore.dao.CoreBaseDAO;

public class DAOTipoDocAntCTe extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return TipoDocAntCTe.class;
    }
}
