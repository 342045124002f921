/*
 * Binds BaseDAO to the NaturezaDeducoesSpedPisCofins entity by returning that class from
 * getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.NaturezaDeducoesSpedPisCofins;

import mentor.dao.BaseDAO;

public class NaturezaDeducoesSpedPisCofinsDAO extends BaseDAO {

   
	@Override
    public Class getVOClass() {
        return NaturezaDeducoesSpedPisCofins.class;
    }

}
