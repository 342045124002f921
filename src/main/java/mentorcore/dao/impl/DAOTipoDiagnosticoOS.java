/*
 * Ties a CoreBaseDAO subclass to the TipoDiagnosticoOS entity by returning its class from
 * getVOClass.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.TipoDiagnosticoOS;

import mentorcore.dao.CoreBaseDAO;

public class DAOTipoDiagnosticoOS extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return TipoDiagnosticoOS.class;
    }
}
