package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.VariacaoTabPrecoEscalonada;

import mentor.dao.BaseDAO;

/**
 * DAO for VariacaoTabPrecoEscalonada; adds nothing beyond what BaseDAO already provides.
 */
public class VariacaoTabPrecoEscalonadaDAO extends BaseDAO{

    public Class getVOClass() {
        return VariacaoTabPrecoEscalonada.class;
    }

}
