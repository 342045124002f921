package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.CotacaoVendas;

import mentorcore.dao.CoreBaseDAO;

public class DAOCotacaoVendas extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return CotacaoVendas.class;
    }
}
