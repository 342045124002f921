/*
 * Binds BaseDAO to the NaturezaFrete entity by returning that class from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.NaturezaFrete;

import mentor.dao.BaseDAO;

public class NaturezaFreteDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return NaturezaFrete.class;
    }
}
