/*
 * Ties this DAO to the ObservacaoIntFiscalNotaFiscalPropria entity by returning that class from
 * its getVOClass override.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ObservacaoIntFiscalNotaFiscalPropria;

import mentor.dao.BaseDAO;

public class DAOObservacaoIntFiscalNotaFiscalPropria extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ObservacaoIntFiscalNotaFiscalPropria.class;
    }
}
