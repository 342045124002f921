/*
 * Removes payroll items of one calculation type from each payroll movement of a period opening,
 * recalculates the touched movements and saves them. It then saves the exclusion record. Movements
 * with status code 3 are never touched. Finalized movements are processed only when the
 * exclusion's excluirFolhaFechada flag is 1. A second method returns the DAO's answer on whether
 * the opening already has a closing.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.ExclusaoLancamentoFolha;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.utilities.movimentofolha.CalculoEventoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceExclusaoLancamentoFolha extends Service {

    public static final String SALVAR_AND_ATUALIZAR_FOLHA_PAGAMENTO = "salvarAndAtualizarFolhaPagamento";
    public static final String VERIFICAR_FECHAMENTO_POR_ABERTURA = "verificarFechamentoPorAbertura";


    public Object salvarAndAtualizarFolhaPagamento(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        ExclusaoLancamentoFolha exclusaoLancamento = (ExclusaoLancamentoFolha) request.getAttribute("exclusaoFolhaPagamento");
        TipoCalculoEvento tp = exclusaoLancamento.getTipoCalculoEvento();
        AberturaPeriodo abertura = (AberturaPeriodo) request.getAttribute("abertura");
        Short excluirFolhaFechada = exclusaoLancamento.getExcluirFolhaFechada();

        // The query is filtered by both the opening and the calculation type read from the
        // exclusion record.
        List movs = CoreDAOFactory.getInstance().getDAOExclusaoLancamentoFolha().buscarFolhaPagamentoPorAbertura(abertura, tp);
        for (Object obj : movs) {
            MovimentoFolha mov = (MovimentoFolha) obj;
            if (!mov.getStatusFolha().getCodigo().equals((short) 3)) {
                // Flag 1 takes every movement that reached this point, and flag 0 only those with
                // finalizado 0. Any other value, for example 2, takes none.
                if (excluirFolhaFechada.equals((short) 1) || ((excluirFolhaFechada.equals((short) 0)) && mov.getFinalizado().equals((short) 0))) {

                    // Only the first item whose event has the given type and no vacation link is
                    // removed. The break ends the loop right after the item is removed from the
                    // collection being iterated, so each movement loses at most one item.
                    for (ItemMovimentoFolha objs : mov.getItensMovimentoFolha()) {
                        if (objs.getEventoColaborador().getTipoCalculoEvento().equals(tp) && objs.getItemFeriasFolha() == null) {
                            mov.getItensMovimentoFolha().remove(objs);
                            DAOFactory.getInstance().getItemMovimentoFolhaDAO().delete(objs);
                            break;
                        }
                    }
                    // The movement is recalculated and saved even when no item matched, and the
                    // recalculated instance is the one persisted.
                    mov = CalculoEventoUtilities.calcularEventosPorMovimentoFolhaFrame(mov);
                    DAOFactory.getInstance().getMovimentoFolhaDAO().saveOrUpdate(mov);
                }
            }
        }
        // The exclusion record is saved after all movements are processed, including when the
        // query returned none.
        CoreDAOFactory.getInstance().getDAOExclusaoLancamentoFolha().saveOrUpdate(exclusaoLancamento);
        return exclusaoLancamento;
    }

    /**
     * Passes the request's "abertura" to the DAO and returns its Short result unchanged.
     */
    public Short verificarFechamentoPorAbertura(CoreRequestContext request) {
        AberturaPeriodo abertura = (AberturaPeriodo) request.getAttribute("abertura");
        return DAOFactory.getInstance().getDAOExclusaoLancamentoFolha().existenciaFechamento(abertura);
    }
}
