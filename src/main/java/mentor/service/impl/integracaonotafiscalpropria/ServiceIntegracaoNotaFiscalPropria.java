/*
 * Generates, saves and removes accounting lots for NotaFiscalPropria invoices. notasPorPeriodo and
 * reprocessarPeriodo run a period's invoices through the launch service, optionally after
 * atualizarPlanosConta recomputes item accounts and fiscal book summaries. salvarIntegracao then
 * numbers and saves the lots the invoices carry, along with the integration record.
 * apagarRegistros and deleteLote unlink those lots and delete them. pesquisarLote only asks the
 * lot DAO for a new lot.
 */
package mentor.service.impl.integracaonotafiscalpropria;

import com.touchcomp.basementor.model.vo.IntegracaoNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

public class ServiceIntegracaoNotaFiscalPropria extends Service {

    public static final String DELETE_LOTE = "deleteLote";
    private Logger logger = Logger.getLogger(this.getClass());
    public static final String PESQUISAR_LOTE = "pesquisarLote";
    public static final String APAGAR_REGISTROS = "apagarRegistros";
    public static final String NOTAS_POR_PERIODO = "notasPorPeriodo";
    public static final String SALVAR_INTEGRACA0 = "salvarIntegracao";
    public static final String REPROCESSAR_PERIODO = "reprocessarPeriodo";

    /**
     * The atualizarPlanosConta attribute must be set, because unboxing a null Boolean throws. Each
     * result map holds the invoice under notaFiscal and its lot under lote. Invoices for which the
     * launch service returns null are left out, so three invoices with one null lot give a
     * two-entry list.
     */
    public List<Map> notasPorPeriodo(CoreRequestContext request) throws ExceptionService, ExceptionDatabase, ExceptionParametrizacaoCtbModFiscalNotFound, ExceptionAvaliadorExpressoes {
        boolean atualizarPlanosConta = (Boolean) request.getAttribute("atualizarPlanosConta");

        List<Map> contabilizadas = new ArrayList<>();
        List notasProprias = DAOFactory.getInstance().getNotaFiscalPropriaDAO().notasPorPeriodo(request);
        for (Object object : notasProprias) {
            NotaFiscalPropria vo = (NotaFiscalPropria) object;
            if (atualizarPlanosConta) {
                atualizarPlanosConta(vo);
            }
            LoteContabil lote = CoreServiceFactory.getServiceLancamento().integrarNotaFiscalPropria(vo);
            HashMap item = new HashMap<>();
            item.put("notaFiscal", vo);
            if (lote != null) {
                item.put("lote", lote);
                contabilizadas.add(item);
            }
        }
        return contabilizadas;
    }

    public void reprocessarPeriodo(CoreRequestContext request) throws ExceptionService, ExceptionDatabase, ExceptionParametrizacaoCtbModFiscalNotFound, ExceptionAvaliadorExpressoes {

        Date dataIn = (Date) request.getAttribute("dataIn");
        Date dataFim = (Date) request.getAttribute("dataFim");
        Short filtrarNumeroSerie = (Short) request.getAttribute("filtrarNumeroSerie");
        String serie = (String) request.getAttribute("serie");
        Integer numeroInicial = (Integer) request.getAttribute("numeroInicial");
        Integer numeroFinal = (Integer) request.getAttribute("numeroFinal");
        boolean atualizarPlanosConta = (Boolean) request.getAttribute("atualizarPlanosConta");

        // Invoices are read in pages of ten, with first going 0, 10, 20 and so on. The loop ends
        // at the first empty page, so 23 matching invoices take four queries returning 10, 10, 3
        // and 0.
        int first = 0;
        int step = 10;

        List<NotaFiscalPropria> notasProprias;
        do {
            notasProprias = DAOFactory.getInstance().getNotaFiscalPropriaDAO().findNotasPeriodoPaginado(dataIn, dataFim, step, first, filtrarNumeroSerie, serie, numeroInicial, numeroFinal);
            for (NotaFiscalPropria vo : notasProprias) {
                if (atualizarPlanosConta) {
                    atualizarPlanosConta(vo);
                }
                LoteContabil lote = CoreServiceFactory.getServiceLancamento().integrarNotaFiscalPropria(vo);
                // Unlike notasPorPeriodo, this sets the lot on every invoice, even a null one, and
                // returns nothing.
                vo.setLoteContabil(lote);
            }
            first += step;
        } while (notasProprias.size() > 0);
    }

    /**
     * Each invoice's lot is unlinked through the invoice DAO before the lot is deleted. The
     * integration object from the request is deleted last, after all its lots.
     */
    public void apagarRegistros(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        IntegracaoNotaFiscalPropria vo = (IntegracaoNotaFiscalPropria) request.getAttribute("integracao");
        for (Object object : vo.getNotasProprias()) {
            NotaFiscalPropria nota = (NotaFiscalPropria) object;
            DAOFactory.getInstance().getNotaFiscalPropriaDAO().deleteLoteInNota(nota.getLoteContabil());
            DAOFactory.getInstance().getLoteContabilDAO().delete(nota.getLoteContabil());
        }
        DAOFactory.getInstance().getIntegracaoNotaFiscalPropriaDAO().delete(vo);
    }

    /**
     * Lots take consecutive numbers starting at the DAO's next free number, for example 120, 121
     * and 122 for three invoices. Each invoice must already hold a lot, or setNumeroLote throws a
     * NullPointerException. Invoices are not flagged as accounted here.
     */
    public Object salvarIntegracao(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        IntegracaoNotaFiscalPropria vo = (IntegracaoNotaFiscalPropria) request.getAttribute("integracao");
        long nr = DAOFactory.getInstance().getLoteContabilDAO().findNextNewNrLote();
        for (Object object : vo.getNotasProprias()) {
            NotaFiscalPropria nota = (NotaFiscalPropria) object;
            LoteContabil lote = nota.getLoteContabil();
            // The invoice's link is cleared during the save and restored afterwards with the
            // instance saveOrUpdate returns.
            nota.setLoteContabil(null);
            lote.setNumeroLote(nr);
            nr++;
            lote = (LoteContabil) DAOFactory.getInstance().getLoteContabilDAO().saveOrUpdate(lote);
            nota.setLoteContabil(lote);
        }
        vo = (IntegracaoNotaFiscalPropria) DAOFactory.getInstance().getIntegracaoNotaFiscalPropriaDAO().saveOrUpdate(vo);
        return vo;
    }

    /**
     * On a database error, the failure is logged and raised as an ExceptionService. The result is
     * the lot found by the DAO.
     */
    public Object pesquisarLote(CoreRequestContext request) throws ExceptionService {
        Object novoLote = new Object();
        try {
            novoLote = DAOFactory.getInstance().getLoteContabilDAO().findNextNewLote();
        } catch (ExceptionDatabase ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        }
        return novoLote;
    }

    /**
     * Takes the invoice from the notaPropria attribute and unlinks its lot before deleting it, the
     * same order apagarRegistros uses for each invoice.
     */
    public void deleteLote(CoreRequestContext request) throws ExceptionDatabase {
        NotaFiscalPropria nota = (NotaFiscalPropria) request.getAttribute("notaPropria");
        DAOFactory.getInstance().getNotaFiscalPropriaDAO().deleteLoteInNota(nota.getLoteContabil());
        DAOFactory.getInstance().getLoteContabilDAO().delete(nota.getLoteContabil());
    }

    /**
     * For each item, the credit, debit and managerial accounts are replaced. They are looked up
     * from the item's fiscal model and product, the invoice's client, the invoice's
     * getNaturezaOperacao and the company group. The fiscal book summary is then rebuilt from the
     * updated items. It is swapped into the existing livrosFiscais collection with clear and
     * addAll, so the invoice keeps the same collection instance.
     */
    private void atualizarPlanosConta(NotaFiscalPropria vo) throws ExceptionService, ExceptionParametrizacaoCtbModFiscalNotFound, ExceptionAvaliadorExpressoes {
        for (ItemNotaFiscalPropria i : vo.getItensNotaPropria()) {
            UtilityPlanoConta.DadosContas dados = CoreUtilityFactory.getUtilityPlanoConta().getPlanoContasNfPropria(i.getModeloFiscal(), i.getProduto(), vo.getUnidadeFatCliente().getCliente(), vo.getNaturezaOperacao(), vo.getEmpresa().getEmpresaDados().getGrupoEmpresa());
            i.setPlanoContaCred(dados.getPlanoContaCred());
            i.setPlanoContaDeb(dados.getPlanoContaDeb());
            i.setPlanoContaGerencial(dados.getPcGerencial());
        }

        List livros = CoreUtilityFactory.getUtilityNotaFiscalPropria().getLivroFiscaisResumo(vo.getItensNotaPropria(), new ArrayList<>(), vo.getModeloDocFiscal(), vo.getSituacaoDocumento());
        vo.getLivrosFiscais().clear();
        vo.getLivrosFiscais().addAll(livros);
    }
}
