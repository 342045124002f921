package mentor.dao.impl;

import mentor.dao.BaseDAO;

/**
 * No entity of the program is kept under this name, so getVOClass returns null.
 */
public class TipoLancamentoFcontDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return null;
    }
}
