package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.ConfiguracaoLiberacaoOrdemCompra;

import mentorcore.dao.CoreBaseDAO;

public class DAOConfiguracaoLiberacaoOrdemCompra extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ConfiguracaoLiberacaoOrdemCompra.class;
    }
}
