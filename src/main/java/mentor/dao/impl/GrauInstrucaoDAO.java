/*
 * Maps BaseDAO's generic data access onto GrauInstrucao through getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GrauInstrucao;

import mentor.dao.BaseDAO;

public class GrauInstrucaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return GrauInstrucao.class;
    }
}
