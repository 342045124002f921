/*
 * Binds OpcoesFinanceiras to CoreBaseDAO and adds no queries of its own.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;

import mentorcore.dao.CoreBaseDAO;

public class DAOOpcoesFinanceiras extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return OpcoesFinanceiras.class;
    }
}
