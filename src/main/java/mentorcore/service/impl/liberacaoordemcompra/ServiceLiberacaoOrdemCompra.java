package mentorcore.service.impl.liberacaoordemcompra;

import com.touchcomp.basementor.model.vo.LiberacaoOrdemCompra;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.StatusOrdemCompra;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Session;

/**
 * The release of blocked purchase orders: a release by a user takes the orders chosen, which
 * turn to the released status of the purchase options and may then be received; deleting the
 * release blocks them again, unless one was already received.
 */
public class ServiceLiberacaoOrdemCompra extends CoreService {

    /**
     * Saves the release ("liberacaoOrdemCompra") and points each order of "ordensCompra" at it,
     * with the status "statusLiberado" when given; all in one unit of work.
     */
    public LiberacaoOrdemCompra liberarOrdensCompra(CoreRequestContext request) throws ExceptionService {
        LiberacaoOrdemCompra liberacao = (LiberacaoOrdemCompra) request.getAttribute("liberacaoOrdemCompra");
        List<OrdemCompra> ordens = (List<OrdemCompra>) request.getAttribute("ordensCompra");
        StatusOrdemCompra statusLiberado = (StatusOrdemCompra) request.getAttribute("statusLiberado");
        if (ordens == null || ordens.isEmpty()) {
            throw new ExceptionService("Selecione ao menos uma Ordem de Compra para liberar.");
        }
        Session s = CoreBdUtil.getInstance().getSession();
        s.saveOrUpdate(liberacao);
        for (OrdemCompra o : ordens) {
            OrdemCompra ordem = s.get(OrdemCompra.class, o.getIdentificador());
            if (ordem.getLiberacaoOrdemCompra() != null && !ordem.getLiberacaoOrdemCompra().equals(liberacao)) {
                throw new ExceptionService("A Ordem de Compra " + ordem.getIdentificador() + " já foi liberada.");
            }
            ordem.setLiberacaoOrdemCompra(liberacao);
            if (statusLiberado != null) {
                ordem.setStatusOrdemCompra(statusLiberado);
            }
            s.update(ordem);
            o.setLiberacaoOrdemCompra(liberacao);
            o.setStatusOrdemCompra(ordem.getStatusOrdemCompra());
        }
        return liberacao;
    }

    /**
     * The orders of the release "liberacaoOrdemCompra".
     */
    public List<OrdemCompra> findOrdensCompraLiberacao(CoreRequestContext request) {
        LiberacaoOrdemCompra liberacao = (LiberacaoOrdemCompra) request.getAttribute("liberacaoOrdemCompra");
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from OrdemCompra o where o.liberacaoOrdemCompra = :liberacao order by o.identificador")
                .setParameter("liberacao", liberacao).list();
    }

    /**
     * Takes the orders of the release "liberacaoOrdemCompra" back to blocked (the status
     * "statusBloqueada" when given) and deletes it; refused when one of them was received.
     */
    public void excluirLiberacaoOrdemCompra(CoreRequestContext request) throws ExceptionService {
        LiberacaoOrdemCompra liberacao = (LiberacaoOrdemCompra) request.getAttribute("liberacaoOrdemCompra");
        StatusOrdemCompra statusBloqueada = (StatusOrdemCompra) request.getAttribute("statusBloqueada");
        Session s = CoreBdUtil.getInstance().getSession();
        LiberacaoOrdemCompra l = s.get(LiberacaoOrdemCompra.class, liberacao.getIdentificador());
        for (OrdemCompra ordem : findOrdensCompraLiberacao(request)) {
            if (ordem.getRecepcaoMercadorias() != null && !ordem.getRecepcaoMercadorias().isEmpty()) {
                throw new ExceptionService("A Ordem de Compra " + ordem.getIdentificador() + " já foi recepcionada: a liberação não pode ser excluída.");
            }
            ordem.setLiberacaoOrdemCompra(null);
            if (statusBloqueada != null) {
                ordem.setStatusOrdemCompra(statusBloqueada);
            }
            s.update(ordem);
        }
        s.delete(l);
    }

    /**
     * The release by the species of the order's products needs the user's limits per species,
     * which this database does not hold: no order can be checked for release that way, and the
     * user is told so.
     */
    public Boolean verificarLiberacaoPorEspecie(CoreRequestContext request) throws ExceptionService {
        OrdemCompra ordem = (OrdemCompra) request.getAttribute("ordemCompra");
        throw new ExceptionService("Não há limites de liberação por espécie cadastrados para o usuário: a Ordem de Compra "
                + (ordem != null ? ordem.getIdentificador() : "") + " não pode ser liberada por espécie. Use a liberação por valor ou por classificação nas opções de compras.");
    }
}
