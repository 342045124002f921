/*
 * Ties CoreBaseDAO to TabelaCalculoFrete and adds one lookup that reads, through the thread's
 * Hibernate session, the freight tables used by a client's freight quotes.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.TabelaCalculoFrete;

import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

public class DAOTabelaCalculoFrete extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return TabelaCalculoFrete.class;
    }

    /**
     * The freight tables of the client's freight quotes (the client as the service taker).
     */
    public List getTabelasPorCliente(Cliente cliente) {
        // The distinct lists a table used by several quotes of the same client only once, and a
        // client with no quotes gives an empty list.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct t from CotacaoFrete c join c.tabelaCalculoFrete t join c.tomadorServico u where u.cliente = :cliente")
                .setEntity("cliente", cliente).list();
    }
}
