package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.MovimentoFolha;
import mentor.dao.BaseDAO;

public class MovimentoFolhaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return MovimentoFolha.class;
    }
}
