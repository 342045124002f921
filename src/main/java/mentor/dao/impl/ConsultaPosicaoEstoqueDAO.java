/*
 * Base DAO subclass whose getVOClass returns null.
 */
package mentor.dao.impl;

import mentor.dao.BaseDAO;

@SuppressWarnings("rawtypes")
public class ConsultaPosicaoEstoqueDAO extends BaseDAO{

    @Override
    public Class getVOClass() {
        return null;
    }
	
}
