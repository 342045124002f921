/*
 * Binds OpcoesRelacionamento to CoreBaseDAO and adds no queries of its own.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.OpcoesRelacionamento;

import mentorcore.dao.CoreBaseDAO;

public class DAOOpcoesRelacionamento extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return OpcoesRelacionamento.class;
    }
}
