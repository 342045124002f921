package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.ExclusaoLancamentoFolha;

import mentorcore.dao.CoreBaseDAO;

public class DAOExclusaoLancamentoFolha extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ExclusaoLancamentoFolha.class;
    }
}
