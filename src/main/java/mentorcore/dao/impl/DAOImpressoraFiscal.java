package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.ImpressoraFiscal;

import mentorcore.dao.CoreBaseDAO;

public class DAOImpressoraFiscal extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ImpressoraFiscal.class;
    }
}
