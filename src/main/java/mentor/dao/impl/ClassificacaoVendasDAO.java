/*
 * Gives BaseDAO the ClassificacaoVendas entity class through getVOClass and adds no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ClassificacaoVendas;
import mentor.dao.BaseDAO;

public class ClassificacaoVendasDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ClassificacaoVendas.class;
    }
}
