/*
 * Exposes the payroll period-opening queries as service methods that take a CoreRequestContext,
 * read named attributes from it, cast them, and hand them to the period-opening DAO from the
 * DAOFactory singleton. Each method is a single delegation that returns the DAO's result
 * unchanged, and no state is kept between calls. Only buscarUltimasDatas reads something from
 * outside the request.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.MovimentoFolha;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.service.CoreRequestContext;

/**
 * The queries of the payroll period's opening and of the payroll calculation that reach it by name.
 */
public class AberturaPeriodoService extends Service {

    public Date buscarUltimasDatas() {
        // Takes no request, because the company comes from StaticObjects.getLogedEmpresa(). The
        // result therefore follows whichever company is logged in at call time.
        return DAOFactory.getInstance().getAberturaPeriodoDAO().buscarUltimasDatas(StaticObjects.getLogedEmpresa());
    }

    public Double buscarValorPagamentoAdiantamento(CoreRequestContext request) {
        return DAOFactory.getInstance().getAberturaPeriodoDAO().buscarValorPagamentoAdiantamento((MovimentoFolha) request.getAttribute("movimentoFolha"));
    }

    public List findColaboradoresIntegracaoPonto(CoreRequestContext request) {
        // The four attributes are read by name. An absent one reaches the DAO as null, while one
        // stored with another type fails its cast with ClassCastException before any query runs.
        return DAOFactory.getInstance().getAberturaPeriodoDAO().findColaboradoresIntegracaoPonto((Date) request.getAttribute("periodoInicial"),
                (Date) request.getAttribute("periodoFinal"), (Empresa) request.getAttribute("empresa"), (Long) request.getAttribute("centroCusto"));
    }

    public List findItemMovFerias(CoreRequestContext request) {
        return DAOFactory.getInstance().getAberturaPeriodoDAO().findItemMovFerias((MovimentoFolha) request.getAttribute("movimentoFolha"),
                (Date) request.getAttribute("dataInicial"), (Date) request.getAttribute("dataFinal"));
    }

    public List findItemMovPagamentoAdiantamento13(CoreRequestContext request) {
        return DAOFactory.getInstance().getAberturaPeriodoDAO().findItemMovPagamentoAdiantamento13((MovimentoFolha) request.getAttribute("movimentoFolha"));
    }

    public List findItemMovRecisao(CoreRequestContext request) {
        return DAOFactory.getInstance().getAberturaPeriodoDAO().findItemMovRecisao((MovimentoFolha) request.getAttribute("movimentoFolha"),
                (Date) request.getAttribute("dataInicial"), (Date) request.getAttribute("dataFinal"));
    }

    public Object findPreEventoColaborador(CoreRequestContext request) {
        return DAOFactory.getInstance().getAberturaPeriodoDAO().findPreEventoColaborador((MovimentoFolha) request.getAttribute("movimentoFolha"));
    }

    public Object findPreEvtSalarioNeg(CoreRequestContext request) {
        // Unlike the other methods here, this one reads the movement under the key
        // "MOVIMENTO_FOLHA" rather than "movimentoFolha". It also queries the negative-balance
        // pre-event DAO, so callers must store the movement under that exact name.
        return DAOFactory.getInstance().getDAOPreEventoSaldoNegativo().findPreEventoSalarioNegativo((MovimentoFolha) request.getAttribute("MOVIMENTO_FOLHA"));
    }

    public List findTipoCalculoAbertura() {
        return DAOFactory.getInstance().getAberturaPeriodoDAO().findTipoCalculoAbertura();
    }

    public HashMap findValorImpostoRescisao(CoreRequestContext request) {
        // Passes false as the last argument. findValorImpostoRescisaoComplementar makes the same
        // call with true, and that flag is the only difference between the two methods.
        return DAOFactory.getInstance().getAberturaPeriodoDAO().findValorImpostoRescisao((Colaborador) request.getAttribute("colaborador"),
                (Date) request.getAttribute("dataInicial"), (Date) request.getAttribute("dataFinal"), false);
    }

    public HashMap findValorImpostoRescisaoComplementar(CoreRequestContext request) {
        return DAOFactory.getInstance().getAberturaPeriodoDAO().findValorImpostoRescisao((Colaborador) request.getAttribute("colaborador"),
                (Date) request.getAttribute("dataInicial"), (Date) request.getAttribute("dataFinal"), true);
    }

    public Boolean verificarDataPagamentoEntreIrrfEInss(CoreRequestContext request) {
        return DAOFactory.getInstance().getAberturaPeriodoDAO().verificarDataPagamentoEntreIrrfEInss((Date) request.getAttribute("dataPagamento"));
    }
}
