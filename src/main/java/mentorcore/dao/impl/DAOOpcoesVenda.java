/*
 * Binds OpcoesVendas (plural) to CoreBaseDAO and adds no queries.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.OpcoesVendas;

import mentorcore.dao.CoreBaseDAO;

public class DAOOpcoesVenda extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return OpcoesVendas.class;
    }
}
