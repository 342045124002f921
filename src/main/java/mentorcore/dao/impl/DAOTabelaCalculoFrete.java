package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.TabelaCalculoFrete;

import mentorcore.dao.CoreBaseDAO;

public class DAOTabelaCalculoFrete extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return TabelaCalculoFrete.class;
    }
}
