/*
 * Gives BaseDAO the ClasseEnquadramentoIPI entity class through getVOClass and adds no queries of
 * its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ClasseEnquadramentoIPI;

import mentor.dao.BaseDAO;

public class ClasseEnquadramentoIpiDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ClasseEnquadramentoIPI.class;
    }
}
