/*
 * Binds OpcoesFaturamento to CoreBaseDAO and adds no queries of its own.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.OpcoesFaturamento;

import mentorcore.dao.CoreBaseDAO;

public class DAOOpcoesFaturamento extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return OpcoesFaturamento.class;
    }
}
