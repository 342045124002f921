/*
 * Handles product requests: each public method reads named attributes from a CoreRequestContext
 * and hands the work to a product DAO, a report utility or another core service. Saving a product
 * is the only multi-step path. For an existing product whose name changed, it first writes
 * name-change log entries and closes the previous one. It then persists the product, and can add a
 * single colour grade and a single manufacturing lot depending on billing options and the
 * product's own flag. Deletion removes the product's logs before the product itself.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.InfAdicionalProdImg;
import com.touchcomp.basementor.model.vo.LogProduto;
import com.touchcomp.basementor.model.vo.Produto;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.produto.ProdutoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;

public class ProdutoService extends Service {

    private static Logger logger = Logger.getLogger(ProdutoService.class);
    /**
     * Operation-name strings; each value equals the name of a method below, including
     * FIND_FIST_IMAGE_PRODUTO, whose value is "findFirstImageProduto".
     */
    public static final String FIND_PRODUTO_COD_BARRA = "findProdutoCodBarra";
    public static final String VERIFICAR_CODIGO_AUXILIAR = "verificarCodigoAuxiliar";
    public static final String DELETAR_PRODUTO = "deletarProduto";
    public static final String SALVAR_PRODUTO = "salvarProduto";
    public static final String FIND_PRODUTOS_PARA_EXPORTACAO = "findProdutosParaExportacao";
    public static final String FIND_FIST_IMAGE_PRODUTO = "findFirstImageProduto";
    public static final String GERAR_LISTAGEM_VENDAS_PRODUTO = "gerarListagemVendasProduto";

    /**
     * The whole request is handed to the DAO, which reads its own attributes from it.
     */
    public List verificarCodigoAuxiliar(CoreRequestContext request) {
        return DAOFactory.getInstance().getProdutoDAO().verificarCodigoAuxiliar(request);
    }

    public Object gerarRelatorioRazaoAnalitico(CoreRequestContext request) throws ExceptionDatabase, ExceptionService, SQLException {
        Long idInicial = (Long) request.getAttribute("idInicial");
        Long idFinal = (Long) request.getAttribute("idFinal");
        HashMap h = new HashMap();
        h.put("ID_INICIAL", idInicial);
        h.put("ID_FINAL", idFinal);
        return true;
    }

    /**
     * Log rows point at the product through setProduto, so they are deleted before the product;
     * the method returns null.
     */
    public Object deletarProduto(CoreRequestContext r) throws ExceptionService {
        Produto p = (Produto) r.getAttribute("produto");

        DAOFactory.getInstance().getProdutoDAO().deleteLogsProduto(p);
        simpleDelete(DAOFactory.getInstance().getProdutoDAO(), p);
        return null;

    }

    /**
     * Expects a Produto under "produto"; an identifier that is null or not positive marks a new
     * product, which gets no name-change log.
     */
    public Produto salvarProduto(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        try {
            Produto p = (Produto) request.getAttribute("produto");
            List logs = new ArrayList();
            if (p.getIdentificador() != null && p.getIdentificador() > 0) {
                Produto old = (Produto) simpleFindByPrimaryKey(DAOFactory.getInstance().getProdutoDAO(), p.getIdentificador());
                // The comparison ignores case, so renaming "Abc" to "ABC" writes no log.
                if (!p.getNome().equalsIgnoreCase(old.getNome())) {
                    // Code 1 marks a name-change log; an existing log of that code is reused if
                    // the DAO finds one, and its fields are overwritten.
                    LogProduto l = getLogProduto(p, 1);
                    l.setCodigo(1);
                    l.setConteudoAnterior(old.getNome());
                    l.setDataIniUtilDesc(new Date());
                    l.setProduto(p);
                    logs.add(l);
                    // The earlier name's period ends yesterday, so it does not overlap the new
                    // entry starting today.
                    Date previous = DateUtil.previousDays(new Date(), 1);
                    // The stored copy is passed so that any fallback log records the old name and
                    // its registration date.
                    verificarFecharUltimoLog(old, previous);
                }
                // Called even when the list is empty, for example when only other fields changed.
                saveOrUpdateCollection(logs);
            }
            // Reassigned to the instance returned by the DAO, so the grade and lot steps work on
            // the persisted product.
            p = (Produto) DAOFactory.getInstance().getProdutoDAO().saveOrUpdate(p);
            // Checked only after the product is saved; the exception leaves the grade and lot
            // steps unrun.
            if (StaticObjects.getOpcoesFaturamento() == null) {
                throw new ExceptionService("Favor cadastrar as Opções de Faturamento primeiro!");
            }
            if (StaticObjects.getOpcoesFaturamento().getUsarGradeUnica() == 1) {
                criaESalvaGradeUnica(p, StaticObjects.getOpcoesFaturamento().getCor());
            }

            // A null loteUnico counts as "no single lot".
            if (p.getLoteUnico() != null && p.getLoteUnico() == 1) {
                criarLoteUnico(p);
            }

            return p;
        } catch (HibernateException e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    /**
     * The integer is the log code passed to the DAO lookup; the result is either the found log or
     * a fresh empty one.
     */
    private LogProduto getLogProduto(Produto p, int i) throws ExceptionService {
        LogProduto l = DAOFactory.getInstance().getDAOLogProduto().existLog(p, i);
        if (l == null) {
            l = new LogProduto();
        }
        return l;
    }

    // Closes the previous name log, creating it from the registration date when none exists
    private void verificarFecharUltimoLog(Produto p, Date previous) throws ExceptionService {
        // The DAO looks up the latest log using the cut-off date.
        LogProduto ab = DAOFactory.getInstance().getDAOLogProduto().findUltimoLog(p, previous);
        if (ab == null) {
            ab = getLogProduto(p, 1);
            ab.setConteudoAnterior(p.getNome());
            ab.setCodigo(1);
            ab.setProduto(p);
            ab.setDataIniUtilDesc(p.getDataCadastro());
        }
        // If the product was registered today, yesterday falls before the start date, so the end
        // is clamped to the start and the period is never negative.
        ab.setDataFimUtilDesc(previous);
        if (ab.getDataFimUtilDesc().before(ab.getDataIniUtilDesc())) {
            ab.setDataFimUtilDesc(ab.getDataIniUtilDesc());
        }
        simpleSave(DAOFactory.getInstance().getDAOLogProduto(), ab);
    }

    public List findProdutosParaExportacao(CoreRequestContext r) throws ExceptionService {
        return DAOFactory.getInstance().getProdutoDAO().findProdutosParaExportacao();
    }

    /**
     * Reads a Long from "idProduto" and returns the product image the DAO finds.
     */
    public InfAdicionalProdImg findFirstImageProduto(CoreRequestContext r) throws ExceptionService {
        Long idProduto = (Long) r.getAttribute("idProduto");
        return DAOFactory.getInstance().getProdutoDAO().findFirstImageProduto(idProduto);
    }

    /**
     * Each filter attribute is copied unchanged into the report utility; ORDENACAO is unboxed to
     * int, so a missing value raises NullPointerException.
     */
    public JasperPrint gerarListagemVendasProduto(CoreRequestContext r) throws ExceptionService {
        Short filtrarData = (Short) r.getAttribute("FILTRAR_DATA");
        Date dataInicial = (Date) r.getAttribute("DATA_INICIAL");
        Date dataFinal = (Date) r.getAttribute("DATA_FINAL");
        Short filtrarProduto = (Short) r.getAttribute("FILTRAR_PRODUTO");
        Long produtoInicial = (Long) r.getAttribute("ID_PRODUTO_INICIAL");
        Long produtoFinal = (Long) r.getAttribute("ID_PRODUTO_FINAL");
        Short filtrarEspecie = (Short) r.getAttribute("FILTRAR_ESPECIE");
        Long especieInicial = (Long) r.getAttribute("ID_ESPECIE_INICIAL");
        Long especieFinal = (Long) r.getAttribute("ID_ESPECIE_FINAL");
        Short filtrarSubEspecie = (Short) r.getAttribute("FILTRAR_SUB_ESPECIE");
        Long subEspecieInicial = (Long) r.getAttribute("ID_SUB_ESPECIE_INICIAL");
        Long subEspecieFinal = (Long) r.getAttribute("ID_SUB_ESPECIE_FINAL");
        Short filtrarFabricante = (Short) r.getAttribute("FILTRAR_FABRICANTE");
        Long fabricanteInicial = (Long) r.getAttribute("ID_FABRICANTE_INICIAL");
        Long fabricanteFinal = (Long) r.getAttribute("ID_FABRICANTE_FINAL");
        Long empresa = (Long) r.getAttribute("ID_EMPRESA");
        Short exibirEspecie = (Short) r.getAttribute("EXIBIR_ESPECIE");
        Short exibirNotas = (Short) r.getAttribute("EXIBIR_NOTAS");
        Short notasAutorizadas = (Short) r.getAttribute("NOTAS_AUTORIZADAS");

        Short exibirGrafico = (Short) r.getAttribute("PRINT_GRAPHIC");
        Short exibirValoresLiquidos = (Short) r.getAttribute("VALORES_LIQUIDOS");

        String fecho = (String) r.getAttribute("FECHO");
        int ordenacao = (Integer) r.getAttribute("ORDENACAO");

        return new ProdutoUtilities().gerarListagemVendasProduto(filtrarData, dataInicial, dataFinal, filtrarProduto, produtoInicial, produtoFinal,
                filtrarEspecie, especieInicial, especieFinal, filtrarSubEspecie, subEspecieInicial, subEspecieFinal, filtrarFabricante, fabricanteInicial,
                fabricanteFinal, empresa, exibirEspecie, exibirNotas, exibirGrafico, exibirValoresLiquidos, notasAutorizadas, fecho, ordenacao);
    }

    /**
     * Runs the grade service's "criaESalvaGradeUnica" operation by name, passing the product and
     * the colour from the billing options.
     */
    private void criaESalvaGradeUnica(Produto p, Cor cor) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("produto", p);
        cq.setAttribute("cor", cor);
        CoreServiceFactory.getServiceGradeCor().execute(cq, "criaESalvaGradeUnica");
    }

    /**
     * The lot service finds the product's single lot or creates it.
     */
    private void criarLoteUnico(Produto p) throws ExceptionDatabase {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("produto", p);
        CoreServiceFactory.getServiceLoteFabricacao().findCreateLoteUnico(cq);
    }

    /**
     * Looks the product up by the String in "codigoBarra" through the core DAO factory rather than
     * DAOFactory.
     */
    public Object findProdutoCodBarra(CoreRequestContext request) {
        return CoreDAOFactory.getInstance().getProdutoDAO().findProdutoPorCodigoBarras((String) request.getAttribute("codigoBarra"));
    }
}
