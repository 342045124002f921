/*
 * Links payroll movements to accounting. It saves an integration, optionally after generating
 * managerial entries per movement, and looks up tax account plans by cost center and calculation
 * type. It also deletes an integration with its batches and managerial items, builds a batch for
 * one movement, numbers and saves the batches of a period opening's movements, and checks whether
 * an opening is already integrated. Each public method reads CoreRequestContext attributes and
 * delegates to DAOs or lancamento utilities. The gerarLancamentosGerenciais flag of the RH company
 * held in StaticObjects decides whether managerial entries are made.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.IntegracaoMovimentoFolha;
import com.touchcomp.basementor.model.vo.ItemLancGerencialFolha;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.PlanoContaImpostoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculo;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.lancamentoctbgerencial.UtilLancamentoGerencialImpostoFolha;
import mentor.service.impl.lancamentoctbgerencial.UtilLancamentoGerencialMovimentoFolha;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionPlanoContaEventoNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.impl.lancamento.UtilLancamentoContabilMovimentoFolha;

import org.apache.log4j.Logger;

public class ServiceIntegracaoMovimentoFolha extends Service {

    private Logger logger = Logger.getLogger(getClass());
    public static final String SALVAR_INTEGRACAO_MOV_FOLHA = "salvarIntegracaoMovFolha";
    public static final String FIND_PLANO_CONTA_IMPOSTO_INSS = "findPlanoContaImpostoInss";
    public static final String FIND_PLANO_CONTA_IMPOSTO_FGTS = "findPlanoContaImpostoFgts";
    public static final String FIND_PLANO_CONTA_IMPOSTO_IRRF = "findPlanoContaImpostoIrrf";
    public static final String FIND_PLANO_CONTA_IMPOSTO_INSS_EMPRESA = "findPlanoContaImpostoInssEmpresa";
    public static final String APAGAR_REGISTROS = "apagarRegistros";
    public static final String GERAR_LANCAMENTOS_INTEGRACAO_MOV_FOLHA = "gerarLancamentosIntegracaoMovFolha";
    public static final String SALVAR_INTEGRACAO_MOVIMENTO_FOLHA = "salvarIntegracaoMovimentoFolha";
    public static final String FIND_EXISTENCIA_INTEGRACAO_ABERTURA = "findExistenciaIntegracaoAbertura";

    public Object salvarIntegracaoMovFolha(CoreRequestContext request) throws ExceptionService, ExceptionPlanoContaEventoNotFound, ExceptionDatabase {
        IntegracaoMovimentoFolha vo = (IntegracaoMovimentoFolha) request.getAttribute("integracao");

        List aux = (List) request.getAttribute("movimentos");
        List listaAtualizada = new ArrayList();

        // Flag value 1 turns on managerial entries; any other value, e.g. 0, skips the loop and
        // leaves listaAtualizada empty.
        if (StaticObjects.getEmpresaRh().getGerarLancamentosGerenciais().equals(Short.valueOf("1"))) {
            for (Object obj : aux) {
                MovimentoFolha mov = (MovimentoFolha) obj;
                new UtilLancamentoGerencialMovimentoFolha();
                UtilLancamentoGerencialMovimentoFolha.gerarLancamentoGerencialIntegracaoMovFolha(mov, vo);
                new UtilLancamentoGerencialImpostoFolha();
                UtilLancamentoGerencialImpostoFolha.gerarLancamentosGerenciaisImpostoFolha(mov, vo, StaticObjects.getEmpresaRh());
                mov.getLancsGerenciais();
                // The same movement objects are collected, so when the flag is on listaAtualizada
                // ends up holding every movement of aux.
                listaAtualizada.add(mov);
            }
        }

        // Both branches save each movement with saveOrUpdate: with the flag off, or when aux is
        // empty, the original list is walked; otherwise the collected one, which holds the same
        // movements.
        if (listaAtualizada.isEmpty()) {
            for (Object mov : aux) {
                mov = (MovimentoFolha) DAOFactory.getInstance().getMovimentoFolhaDAO().saveOrUpdate(mov);
            }
        } else {
            for (Object mov : listaAtualizada) {
                mov = (MovimentoFolha) DAOFactory.getInstance().getMovimentoFolhaDAO().saveOrUpdate(mov);
            }
        }

        // The integration is saved only after all its movements, and the DAO's result is returned.
        return DAOFactory.getInstance().getDAOIntegrandoMovFolhas().saveOrUpdate(vo);
    }

    public List findPlanoContaImpostoInss(CoreRequestContext request) {
        CentroCusto centroCusto = (CentroCusto) request.getAttribute("centroCusto");
        return (List<PlanoContaImpostoFolha>) DAOFactory.getInstance().getDAOIntegrandoMovFolhas().getPlanoContaImpostoInss(centroCusto);
    }

    /**
     * Unlike the other three lookups, the FGTS one returns a single PlanoContaImpostoFolha cast
     * from the DAO result; the IRRF and employer INSS lookups also filter by tipoCalculo.
     */
    public PlanoContaImpostoFolha findPlanoContaImpostoFgts(CoreRequestContext request) {
        CentroCusto centroCusto = (CentroCusto) request.getAttribute("centroCusto");
        return (PlanoContaImpostoFolha) DAOFactory.getInstance().getDAOIntegrandoMovFolhas().getPlanoContaImpostoFgts(centroCusto);
    }

    public List findPlanoContaImpostoIrrf(CoreRequestContext request) {
        CentroCusto centroCusto = (CentroCusto) request.getAttribute("centroCusto");
        TipoCalculo tipoCalculo = (TipoCalculo) request.getAttribute("tipoCalculo");
        return (List<PlanoContaImpostoFolha>) DAOFactory.getInstance().getDAOIntegrandoMovFolhas().getPlanoContaImpostoIrrf(centroCusto, tipoCalculo);
    }

    public List findPlanoContaImpostoInssEmpresa(CoreRequestContext request) {
        CentroCusto centroCusto = (CentroCusto) request.getAttribute("centroCusto");
        TipoCalculo tipoCalculo = (TipoCalculo) request.getAttribute("tipoCalculo");
        return (List<PlanoContaImpostoFolha>) DAOFactory.getInstance().getDAOIntegrandoMovFolhas().getPlanoContaContabilInssEmpresa(centroCusto, tipoCalculo);
    }

    public void apagarRegistros(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        IntegracaoMovimentoFolha iteg = (IntegracaoMovimentoFolha) request.getAttribute("mov");

        // For every movement of the integration's period opening, the managerial items and the
        // batch, when present, are removed; the integration row is deleted only after all
        // movements are handled.
        for (MovimentoFolha mov : iteg.getAbertura().getMovimentoFolha()) {
            LoteContabil l = mov.getLote();

            List lancs = mov.getLancsGerenciais();
            // The old list is kept in lancs so its items can still be deleted after the movement
            // stops referring to them.
            mov.setLancsGerenciais(new ArrayList());

            if (l != null) {
                // deleteLoteMovFolha runs on the batch before the batch itself is deleted.
                DAOFactory.getInstance().getDAOIntegrandoMovFolhas().deleteLoteMovFolha(l);
                DAOFactory.getInstance().getLoteContabilDAO().delete(mov.getLote());
            }

            for (Object object : lancs) {
                ItemLancGerencialFolha i = (ItemLancGerencialFolha) object;
                CoreDAOFactory.getInstance().getDAOItemLancGerencialFolha().delete(i);
            }
        }
        DAOFactory.getInstance().getDAOIntegrandoMovFolhas().delete(iteg);
    }

    public MovimentoFolha gerarLancamentosIntegracaoMovFolha(CoreRequestContext request) throws ExceptionService, ExceptionPlanoContaEventoNotFound, ExceptionDatabase {
        MovimentoFolha mov = (MovimentoFolha) request.getAttribute("movFolha");

        EmpresaRh empresaRH = StaticObjects.getEmpresaRh();
        EmpresaContabilidade empresaContabil = StaticObjects.getEmpresaContabil();
        // ServiceLancamento builds the batch for this movement, then
        // gerarLancamentosContabeisInssEmpresaSemDesoneracao adds to that same batch.
        LoteContabil lote = ServiceFactory.getServiceLancamento().integrarMovimentoFolha(mov, empresaRH, empresaContabil);
        new UtilLancamentoContabilMovimentoFolha().gerarLancamentosContabeisInssEmpresaSemDesoneracao(mov, lote, empresaRH, empresaContabil);
        // mov is evicted from the DAO's session before the batch is attached, so the link lives on
        // the returned object and is not tracked by that session.
        DAOFactory.getInstance().getMovimentoFolhaDAO().evict(mov);
        mov.setLote(lote);
        return mov;
    }

    public void salvarIntegracaoMovimentoFolha(CoreRequestContext request) throws ExceptionService, ExceptionPlanoContaEventoNotFound, ExceptionDatabase {
        IntegracaoMovimentoFolha integracao = (IntegracaoMovimentoFolha) request.getAttribute("integracao");

        // For each movement of the opening, the next batch number is read, the batch is detached
        // from the movement, numbered and saved, then linked back before the movement is saved.
        // Each movement must already carry a batch, since a null one throws NullPointerException
        // at setNumeroLote.
        for (MovimentoFolha mov : integracao.getAbertura().getMovimentoFolha()) {
            long nr = DAOFactory.getInstance().getLoteContabilDAO().findNextNewNrLote();

            System.out.println("MOVIMENTO FOLHA: " + mov.getIdentificador());

            LoteContabil l = mov.getLote();
            mov.setLote(null);
            l.setNumeroLote(nr);
            nr += 1;
            l = (LoteContabil) DAOFactory.getInstance().getLoteContabilDAO().saveOrUpdate(l);
            mov.setLote(l);
            mov = (MovimentoFolha) DAOFactory.getInstance().getAberturaPeriodoDAO().saveOrUpdate(mov);
        }
    }

    /**
     * Returns nothing, so the caller learns the outcome of the check only through an
     * ExceptionService from the utility.
     */
    public void findExistenciaIntegracaoAbertura(CoreRequestContext request) throws ExceptionService {
        AberturaPeriodo abertura = (AberturaPeriodo) request.getAttribute("abertura");
        new UtilLancamentoContabilMovimentoFolha().verificarExistenciaIntegracaoAbertura(abertura);
    }

}
