/*
 * Builds, saves and removes accounting lots for NotaFiscalTerceiros invoices.
 * notasTerceirosPorPeriodo keeps the period's invoices that have no lot, or a lot without entries,
 * and pairs each with the lot the launch service returns. Before that, it can optionally recompute
 * item accounts and fiscal books. salvarIntegracao numbers and saves those lots with the
 * integration record, and apagarRegistros and deleteLote unlink and delete them.
 */
package mentor.service.impl.integracaonotafiscalterceiros;

import com.touchcomp.basementor.model.vo.IntegracaoNotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionParametrizacaoCtbModFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.planoconta.UtilityPlanoConta;

import org.apache.log4j.Logger;

public class ServiceIntegracaoNotaFiscalTerceiros extends Service {

    public static final String DELETE_LOTE = "deleteLote";
    private Logger logger = Logger.getLogger(this.getClass());
    public static final String NOTAS_TERCEIROS_POR_PERIODO = "notasTerceirosPorPeriodo";
    public static final String SALVAR_INTEGRACA0 = "salvarIntegracao";
    public static final String APAGAR_REGISTROS = "apagarRegistros";

    /**
     * The atualizarPlanosConta attribute must be set. Accounts are recomputed for every invoice
     * the DAO returns, before the filter runs, so invoices later skipped for already having
     * entries are updated as well.
     */
    public Object notasTerceirosPorPeriodo(CoreRequestContext request) throws ExceptionService, ExceptionDatabase, ExceptionParametrizacaoCtbModFiscalNotFound, ExceptionAvaliadorExpressoes {
        boolean atualizarPlanosConta = (Boolean) request.getAttribute("atualizarPlanosConta");

        List<HashMap> contabilizadas = new ArrayList<>();
        List aux = DAOFactory.getInstance().getNotaFiscalTerceirosDAO().notasPorPeriodo(request);
        List notasTerceiros = new ArrayList<>();
        for (Object object : aux) {
            if (atualizarPlanosConta) {
                atualizarPlanosConta((NotaFiscalTerceiros) object);
            }
            // An invoice is kept when it has no lot, or when its lot's lancamentos is null or
            // empty. In the second case the lot is detached first, so the launch service receives
            // the invoice without one. Invoices whose lot holds entries are skipped.
            if (((NotaFiscalTerceiros) object).getLoteContabil() == null) {
                notasTerceiros.add(object);
            } else {
                if ((((NotaFiscalTerceiros) object).getLoteContabil().getLancamentos() == null) || (((NotaFiscalTerceiros) object).getLoteContabil().getLancamentos().isEmpty())) {
                    ((NotaFiscalTerceiros) object).setLoteContabil(null);
                    notasTerceiros.add(object);
                }
            }
        }
        // Result maps hold notaFiscal and lote. Invoices for which the launch service returns null
        // are left out of the list.
        for (Object object : notasTerceiros) {
            NotaFiscalTerceiros vo = (NotaFiscalTerceiros) object;
            LoteContabil lote = CoreServiceFactory.getServiceLancamento().integrarNotaFiscalTerceiros(vo);
            HashMap item = new HashMap<>();
            item.put("notaFiscal", vo);
            if (lote != null) {
                item.put("lote", lote);
                contabilizadas.add(item);
            }
        }
        return contabilizadas;
    }

    /**
     * Each invoice's lot is unlinked through the invoice DAO before the lot is deleted. The
     * request's integration object is deleted last.
     */
    public void apagarRegistros(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        IntegracaoNotaFiscalTerceiros vo = (IntegracaoNotaFiscalTerceiros) request.getAttribute("integracao");
        for (Object object : vo.getNotaTerceiros()) {
            NotaFiscalTerceiros nota = (NotaFiscalTerceiros) object;
            DAOFactory.getInstance().getNotaFiscalTerceirosDAO().deleteLoteInNota(nota.getLoteContabil());
            DAOFactory.getInstance().getLoteContabilDAO().delete(nota.getLoteContabil());
        }
        DAOFactory.getInstance().getIntegracaoNotaFiscalTerceirosDAO().delete(vo);
    }

    /**
     * Lots take consecutive numbers, one per invoice in iteration order, starting at the DAO's
     * next free number. Each invoice must already hold a lot, or setNumeroLote throws a
     * NullPointerException. The link is cleared during the save and restored with the saved
     * instance.
     */
    public Object salvarIntegracao(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        IntegracaoNotaFiscalTerceiros vo = (IntegracaoNotaFiscalTerceiros) request.getAttribute("integracao");
        long nr = DAOFactory.getInstance().getLoteContabilDAO().findNextNewNrLote();
        for (Object object : vo.getNotaTerceiros()) {
            NotaFiscalTerceiros nota = (NotaFiscalTerceiros) object;
            LoteContabil lote = nota.getLoteContabil();
            nota.setLoteContabil(null);
            lote.setNumeroLote(nr);
            nr++;
            lote = (LoteContabil) DAOFactory.getInstance().getLoteContabilDAO().saveOrUpdate(lote);
            nota.setLoteContabil(lote);
        }
        vo = (IntegracaoNotaFiscalTerceiros) DAOFactory.getInstance().getIntegracaoNotaFiscalTerceirosDAO().saveOrUpdate(vo);
        return vo;
    }

    /**
     * Works on the invoice under the notaTerceiros attribute, unlinking its lot before deleting
     * it.
     */
    public void deleteLote(CoreRequestContext request) throws ExceptionDatabase {
        NotaFiscalTerceiros nota = (NotaFiscalTerceiros) request.getAttribute("notaTerceiros");
        DAOFactory.getInstance().getNotaFiscalTerceirosDAO().deleteLoteInNota(nota.getLoteContabil());
        DAOFactory.getInstance().getLoteContabilDAO().delete(nota.getLoteContabil());
    }

    /**
     * The account lookup uses each item's own getNaturezaOperacao, not the invoice's. The fiscal
     * book summary also takes the invoice's getUfPrestacao and getCidadePrestacao. Each item's
     * credit, debit and managerial accounts are replaced, and then livrosFiscais is cleared and
     * refilled in place, keeping the same collection.
     */
    public void atualizarPlanosConta(NotaFiscalTerceiros vo) throws ExceptionService, ExceptionParametrizacaoCtbModFiscalNotFound, ExceptionAvaliadorExpressoes {
        for (ItemNotaTerceiros i : vo.getItemNotaTerceiros()) {
            UtilityPlanoConta.DadosContas dados = CoreUtilityFactory.getUtilityPlanoConta().getPlanoContasNfTerceiros(i.getModeloFiscal(), i.getProduto(), vo.getUnidadeFatFornecedor().getFornecedor(), i.getNaturezaOperacao(), vo.getEmpresa().getEmpresaDados().getGrupoEmpresa());
            i.setPlanoContaCred(dados.getPlanoContaCred());
            i.setPlanoContaDeb(dados.getPlanoContaDeb());
            i.setPlanoContaGerencial(dados.getPcGerencial());
        }
        List livros = CoreUtilityFactory.getUtilityNotaFiscalTerceiros().getLivrosFiscaisResumo(vo.getItemNotaTerceiros(), new ArrayList<>(), vo.getModeloDocFiscal(), vo.getSituacaoDocumento(), vo.getUfPrestacao(), vo.getCidadePrestacao());
        vo.getLivrosFiscais().clear();
        vo.getLivrosFiscais().addAll(livros);
    }
}
