/*
 * Gives BaseDAO the ClassificacaoClientes entity class through getVOClass and adds no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import mentor.dao.BaseDAO;

public class ClassificacaoClientesDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ClassificacaoClientes.class;
    }
}
