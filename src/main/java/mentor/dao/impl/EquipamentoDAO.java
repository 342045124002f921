package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Equipamento;
import mentor.dao.BaseDAO;

public class EquipamentoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Equipamento.class;
    }
}
