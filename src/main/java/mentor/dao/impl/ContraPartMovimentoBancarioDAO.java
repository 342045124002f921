/*
 * Data access for ContraPartMovimentoBancario, relying only on the shared base DAO alone.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ContraPartMovimentoBancario;

import mentor.dao.BaseDAO;

public class ContraPartMovimentoBancarioDAO extends BaseDAO{

    @Override
    public Class getVOClass() {
        return ContraPartMovimentoBancario.class;
    }
}
