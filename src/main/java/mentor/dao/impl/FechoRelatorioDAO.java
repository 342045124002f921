/*
 * BaseDAO subclass bound to FechoRelatorio with no queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.FechoRelatorio;

import mentor.dao.BaseDAO;

public class FechoRelatorioDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return FechoRelatorio.class;
    }

}
