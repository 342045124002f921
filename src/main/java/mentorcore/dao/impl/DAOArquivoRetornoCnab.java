package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.RetornoCnabCobranca;

import mentorcore.dao.CoreBaseDAO;

public class DAOArquivoRetornoCnab extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return RetornoCnabCobranca.class;
    }
}
