/*
 * Ties a CoreBaseDAO subclass to the SituacaoTitulo entity by returning its class from getVOClass.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.SituacaoTitulo;

import mentorcore.dao.CoreBaseDAO;

public class DAOSituacaoTitulo extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return SituacaoTitulo.class;
    }
}
