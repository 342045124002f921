package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.TabelaPrecoBase;

import mentorcore.dao.CoreBaseDAO;

public class DAOTabelaPrecoBase extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return TabelaPrecoBase.class;
    }
}
