/*
 * Prepares the accounting batch for a payroll tax integration read from the
 * "integracaoImpostoFolha" attribute. If the integration has no batch, a new one with an empty
 * entry list is made; otherwise each of its existing entries is loaded and deleted. Either way the
 * batch is dated with the end date of the first period opening of the INSS calculation, gets the
 * company, today's creation date and indicator 0, and is attached back to the integration.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.CalculoInssAberturaPeriodo;
import com.touchcomp.basementor.model.vo.IntegracaoImpostoFolhaPagamento;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;

import java.util.ArrayList;
import java.util.Date;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionPlanoContaEventoNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceIntegracaoImpostoFolha extends Service {

    public static final String GERAR_LANCAMENTOS_IMPOSTOS_FOLHA = "gerarLancamentosImpostoFolha";

    /**
     * Runs the accounting step, then the managerial step; the batch is only attached to vo, not
     * saved, by this method.
     */
    public void gerarLancamentosImpostoFolha(CoreRequestContext request) throws ExceptionService, ExceptionPlanoContaEventoNotFound {
        IntegracaoImpostoFolhaPagamento vo = (IntegracaoImpostoFolhaPagamento) request.getAttribute("integracaoImpostoFolha");

        gerarLancamentosContabeis(vo);
        gerarLancamentosGerenciaisImpostoFolha(vo);
    }

    private void gerarLancamentosContabeis(IntegracaoImpostoFolhaPagamento vo) throws ExceptionService, ExceptionPlanoContaEventoNotFound {
        gerarLancamentosContabeisImpostoFolha(vo);
    }

    private void gerarLancamentosContabeisImpostoFolha(IntegracaoImpostoFolhaPagamento vo) throws ExceptionService, ExceptionPlanoContaEventoNotFound {
        LoteContabil l = getLote(vo);
        vo.setLote(l);
    }

    private LoteContabil getLote(IntegracaoImpostoFolhaPagamento vo) throws ExceptionService {
        LoteContabil lote = null;
        if (vo.getLote() == null) {
            lote = new LoteContabil();
            lote.setLancamentos(new ArrayList());
        } else {
            lote = vo.getLote();
            // The batch, and then each of its entries, goes through initialize before the entries
            // are deleted one by one with simpleDelete; the lancamentos list itself is not
            // replaced.
            initialize(BaseDAO.GENERIC_DAO, lote, 1);
            for (Lancamento lanc : lote.getLancamentos()) {
                initialize(BaseDAO.GENERIC_DAO, lanc, 0);
                simpleDelete(DAOFactory.getInstance().getLancamentoDAO(), lanc);
            }
        }
        // getAberturasPeriodo() must not be empty: only index 0 is read, so with several openings
        // the first one's end date dates the batch, and an empty list throws
        // IndexOutOfBoundsException.
        lote.setDataLote(((CalculoInssAberturaPeriodo) vo.getCalculoInss().getAberturasPeriodo().get(0)).getAberturaPeriodo().getDataFinal());
        lote.setEmpresa(vo.getEmpresa());
        lote.setDataCadastro(new Date());
        lote.setIndicador(0);
        return lote;
    }

    private void gerarLancamentosGerenciaisImpostoFolha(IntegracaoImpostoFolhaPagamento vo) throws ExceptionService, ExceptionPlanoContaEventoNotFound {
        if (StaticObjects.getEmpresaRh().getGerarLancamentosGerenciais().equals(Short.valueOf("1"))) {

        }
    }

}
