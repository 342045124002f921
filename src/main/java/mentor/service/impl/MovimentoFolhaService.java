package mentor.service.impl;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.MovimentoFolha;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

/**
 * The payroll sheets' queries that the period's opening and the payroll calculation reach by name.
 */
public class MovimentoFolhaService extends Service {

    public MovimentoFolha deletarItensDecimoTerceiro(CoreRequestContext request) {
        MovimentoFolha mov = (MovimentoFolha) request.getAttribute("movimento");
        DAOFactory.getInstance().getMovimentoFolhaDAO().liberarItensOrigem(mov, "ItemMovimentoFolhaDec");
        return mov;
    }

    public MovimentoFolha deletarItensRecisao(CoreRequestContext request) {
        MovimentoFolha mov = (MovimentoFolha) request.getAttribute("movimentoFolha");
        DAOFactory.getInstance().getMovimentoFolhaDAO().liberarItensOrigem(mov, "ItemMovimentoRescisao");
        return mov;
    }

    public List findMovimentoFolhaDecimoTerceiro(CoreRequestContext request) {
        return DAOFactory.getInstance().getMovimentoFolhaDAO().findMovimentoFolhaDecimoTerceiro((MovimentoFolha) request.getAttribute("movimentoFolha"),
                (Date) request.getAttribute("periodo"));
    }

    public List findMovimentoPorPeriodoIncideComplementar(CoreRequestContext request) {
        return DAOFactory.getInstance().getMovimentoFolhaDAO().findMovimentoPorPeriodoIncideComplementar((MovimentoFolha) request.getAttribute("movimentoFolha"));
    }

    public Object findMovimentofolhaAbertura(CoreRequestContext request) {
        return DAOFactory.getInstance().getMovimentoFolhaDAO().findMovimentofolhaAbertura((Colaborador) request.getAttribute("colaborador"),
                (AberturaPeriodo) request.getAttribute("abertura"));
    }

    public List findMovimentosPorDataPagamentoIndice(CoreRequestContext request) {
        return DAOFactory.getInstance().getMovimentoFolhaDAO().findMovimentosPorDataPagamentoIndice((MovimentoFolha) request.getAttribute("movimentoFolha"),
                (Date) request.getAttribute("dataPagamento"), indice(request));
    }

    public List findMovimentosPorPeriodoIndice(CoreRequestContext request) {
        return DAOFactory.getInstance().getMovimentoFolhaDAO().findMovimentosPorPeriodoIndice((MovimentoFolha) request.getAttribute("movimentoFolha"),
                (Date) request.getAttribute("periodo"), indice(request));
    }

    /**
     * The index arrives as a Short or, as the opening keeps it, an Integer.
     */
    private Short indice(CoreRequestContext request) {
        Number n = (Number) request.getAttribute("indice");
        return n == null ? null : n.shortValue();
    }

    public Boolean verificarBloqueioAbPeriodo(CoreRequestContext request) {
        return DAOFactory.getInstance().getMovimentoFolhaDAO().verificarBloqueioAbPeriodo((AberturaPeriodo) request.getAttribute("abertura"));
    }
}
