/*
 * Binds OpcoesCupomFiscal to CoreBaseDAO and adds no queries of its own.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.OpcoesCupomFiscal;

import mentorcore.dao.CoreBaseDAO;

public class DAOOpcoesCupomFiscal extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return OpcoesCupomFiscal.class;
    }
}
