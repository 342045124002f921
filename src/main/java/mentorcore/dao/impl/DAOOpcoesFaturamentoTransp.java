/*
 * Binds OpcoesFaturamentoTransp to CoreBaseDAO and adds no queries of its own.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;

import mentorcore.dao.CoreBaseDAO;

public class DAOOpcoesFaturamentoTransp extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return OpcoesFaturamentoTransp.class;
    }
}
