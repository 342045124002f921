package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;

import mentor.dao.BaseDAO;

public class DAOLancamentoExcel extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemMovimentoFolha.class;
    }
}
