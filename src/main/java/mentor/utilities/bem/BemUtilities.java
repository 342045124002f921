/*
 * Finds single Bem records and builds the asset listing report. findBem either opens the Finder
 * dialog or loads by primary key, then passes the result to Service.initialize. gerarListagemBens
 * builds an HQL query from four range filters and a checked ordering, hands the report parameters
 * to the report-options service, may drop assets whose BaixaBem percentages add up to 100 or more
 * through processBaixasBem, and fills a compiled Jasper template with the resulting list.
 */
package mentor.utilities.bem;

import com.touchcomp.basementor.model.vo.BaixaBem;
import com.touchcomp.basementor.model.vo.Bem;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.bem.exception.BemNotFoundException;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;

public class BemUtilities {

    private static final Logger logger = Logger.getLogger(BemUtilities.class);

    /**
     * One ordering item is a dotted property path such as b.tipoBem.identificador, optionally
     * followed by asc or desc in any letter case.
     */
    private static final String ITEM_ORDENACAO = "[A-Za-z_]\\w*(\\.[A-Za-z_]\\w*)*(\\s+(?i:asc|desc))?";

    /**
     * A whole clause is items joined by commas with optional spaces, and matches() must consume
     * the entire string: "b.dataCompra desc, b.identificador" passes, while "b.identificador desc
     * limit 5" or anything with quotes or parentheses fails.
     */
    private static final Pattern PATTERN_ORDENACAO = Pattern.compile(
            ITEM_ORDENACAO + "(\\s*,\\s*" + ITEM_ORDENACAO + ")*");

    /**
     * Busca o bem pelo identificador; sem identificador, abre o Finder para que o usuario selecione um.
     * @param idBem
     * @return
     * @throws mentorcore.exceptions.ExceptionService
     * @throws mentor.utilities.bem.exception.BemNotFoundException
     */
    public static Bem findBem(Long idBem) throws ExceptionService, BemNotFoundException {
        boolean show = false;
        Bem ret = null;
        try {
            if (idBem == null) {
                ret = (Bem) FinderFrame.findOne(DAOFactory.getInstance().getBemDAO());
            } else {
                ret = (Bem) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getBemDAO(), idBem);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o bem.", ex);
        }
        if (show && ret == null) {
            throw new BemNotFoundException("Bem n\u00e3o encontrado.");
        }
        Service.initialize(BaseDAO.GENERIC_DAO, ret, 1);
        return ret;
    }

    /**
     * Each filtrarX flag enables its range only when equal to 1; any other value makes that
     * condition true for every row. Flags and Long bounds go through primitive setters, and
     * quebraCentroCusto is unboxed, so these must be non-null even when their filter is off.
     */
    public JasperPrint gerarListagemBens(
            Short filtrarData, Date dataInicial, Date dataFinal,
            Short filtrarBem, Long bemInicial, Long bemFinal,
            Short filtrarTipoBem, Long tipoBemInicial, Long tipoBemFinal,
            Short filtrarEmpresa, Long empresaInicial, Long empresaFinal,
            String ordenacao, Short quebraCentroCusto, Short exibirComponentes,
            Short exibirBensBaixados, String fecho) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();

        String query = ""
                + "FROM Bem b "
                + "WHERE ("
                + "       (:filtrarData    <> 1 OR b.dataCompra            BETWEEN :dataInicial    AND :dataFinal    ) AND "
                + "  (:filtrarBem     <> 1 OR b.identificador         BETWEEN :bemInicial     AND :bemFinal     ) AND "
                + "  (:filtrarTipoBem <> 1 OR b.tipoBem.identificador BETWEEN :tipoBemInicial AND :tipoBemFinal ) AND "
                + "  (:filtrarEmpresa <> 1 OR b.empresa.identificador BETWEEN :empresaInicial AND :empresaFinal )"
                + "       ) ORDER BY ";

        // With quebraCentroCusto equal to 1, the cost centre becomes the first sort key so each
        // centre's rows are contiguous; e.g. ordering "b.identificador" yields ORDER BY
        // b.centroCusto.identificador, b.identificador.
        if (quebraCentroCusto.shortValue() == 1) {
            query += "b.centroCusto.identificador, ";
        }
        // The ordering text is appended to the HQL itself rather than bound, so it is accepted
        // only when it matches PATTERN_ORDENACAO; null or blank fails and no query is created.
        if (ordenacao == null || !PATTERN_ORDENACAO.matcher(ordenacao.trim()).matches()) {
            throw new ExceptionService("Ordena\u00e7\u00e3o inv\u00e1lida.");
        }
        query += ordenacao;

        Query q = s.createQuery(query);

        q.setShort("filtrarData", filtrarData);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);

        q.setShort("filtrarBem", filtrarBem);
        q.setLong("bemInicial", bemInicial);
        q.setLong("bemFinal", bemFinal);

        q.setShort("filtrarTipoBem", filtrarTipoBem);
        q.setLong("tipoBemInicial", tipoBemInicial);
        q.setLong("tipoBemFinal", tipoBemFinal);

        q.setShort("filtrarEmpresa", filtrarEmpresa);
        q.setLong("empresaInicial", empresaInicial);
        q.setLong("empresaFinal", empresaFinal);

        // Report parameters mirror the filters under upper-case keys; the logged company's
        // defaults are merged last and replace any same-named entry.
        HashMap params = new HashMap();
        params.put("FILTRAR_DATA", filtrarData);
        params.put("DATA_INICIAL", dataInicial);
        params.put("DATA_FINAL", dataFinal);

        params.put("FILTRAR_BEM", filtrarBem);
        params.put("BEM_INICIAL", bemInicial);
        params.put("BEM_FINAL", bemFinal);

        params.put("FILTRAR_TIPO_BEM", filtrarTipoBem);
        params.put("TIPO_BEM_INICIAL", tipoBemInicial);
        params.put("TIPO_BEM_FINAL", tipoBemFinal);

        params.put("FILTRAR_EMPRESA", filtrarEmpresa);
        params.put("EMPRESA_INICIAL", empresaInicial);
        params.put("EMPRESA_FINAL", empresaFinal);

        params.put("QUEBRA_CENTRO_CUSTO", quebraCentroCusto);
        params.put("EXIBIR_COMPONENTES", exibirComponentes);

        params.put("FECHO", fecho);
        params.putAll(CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null));

        ServiceFactory.getServiceOpcoesRelatorio().execute(
                CoreRequestContext.newInstance()
                        .setAttribute("params", params)
                        .setAttribute("nodo", MenuDispatcher.getSelectedNodo())
                        .setAttribute("isPaisagem", true), "setarParametrosRelatorio");

        List<Bem> resultado = q.list();

        resultado = processBaixasBem(exibirBensBaixados, resultado);

        // The template path is resolved against the JVM working directory, e.g.
        // user.dir/reports/controladoria/gestaoDoPatrimonio/listagens/BEANS_LISTAGEM_BENS.jasper.
        String path = System.getProperty("user.dir");
        path += File.separator + "reports" + File.separator + "controladoria" + File.separator + "gestaoDoPatrimonio" + File.separator + "listagens" + File.separator + "BEANS_LISTAGEM_BENS.jasper";
        CoreRequestContext relatorio = new CoreRequestContext();
        relatorio.setAttribute("path", path);
        relatorio.setAttribute("parametros", params);
        relatorio.setAttribute("dados", resultado);
        Object jasperPrint = CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
        return (JasperPrint) jasperPrint;
    }

    /**
     * Filtering happens only when exibirBensBaixados is 0; null or any other value returns the
     * list unchanged. A Bem is kept while its BaixaBem percentages sum below 100: baixas of 60 and
     * 40 total 100 and exclude it, a single 60 keeps it, and no baixas totals 0.
     */
    private List<Bem> processBaixasBem(Short exibirBensBaixados, List<Bem> resultado) {
        if (exibirBensBaixados != null && exibirBensBaixados.shortValue() == 0) {
            List<Bem> ret = new ArrayList<Bem>();
            for (Bem bem : resultado) {
                Double totalBaixa = 0.0;
                for (BaixaBem baixaBem : bem.getBaixasBem()) {
                    totalBaixa += baixaBem.getPercentualBaixa();
                }
                if (totalBaixa < 100) {
                    ret.add(bem);
                }
            }
            return ret;
        } else {
            return resultado;
        }
    }
}
