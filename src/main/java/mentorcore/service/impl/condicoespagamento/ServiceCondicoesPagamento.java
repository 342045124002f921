package mentorcore.service.impl.condicoespagamento;

import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Payment conditions: those used on entries (purchases) and on exits (sales), active, by name.
 */
public class ServiceCondicoesPagamento extends CoreService {

    public List findCondicoesPagamentoEntrada(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from CondicoesPagamento c where c.tipoCondEntrada = 1 and (c.ativo is null or c.ativo = 1) order by c.nome").list();
    }

    public List findCondicoesPagamentoSaida(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from CondicoesPagamento c where c.tipoCondSaida = 1 and (c.ativo is null or c.ativo = 1) order by c.nome").list();
    }

    /**
     * The exit conditions the price and stock consultation prices its product by: the active exit
     * conditions.
     */
    public List findCondicoesPagamentoSaidaConsultaPrecoEstoque(CoreRequestContext request) {
        return findCondicoesPagamentoSaida(request);
    }
}
