package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ConfigImpCteXMLCompFrete;

import mentor.dao.BaseDAO;

public class DAOConfiguracaoImpCteXML extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ConfigImpCteXMLCompFrete.class;
    }
}
