package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.DiagnosticoOSAtivo;

import mentorcore.dao.CoreBaseDAO;

/**
 * The diagnoses of the maintenance orders, which the orders hold (DiagnosticoOSAtivo).
 */
public class DAODiagnosticoOS extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return DiagnosticoOSAtivo.class;
    }
}
