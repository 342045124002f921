/*
 * Builds the stock accuracy listing in three steps: an HQL query over accuracy checks joined to
 * their items, a parameter map for the report, and a call to the core report service that fills a
 * compiled Jasper template with the query rows. The public method runs the query, then hands its
 * rows and the map to the private report builder. The same flag and range values feed both the
 * query bindings and the report parameters, so the printed header reflects the filters actually
 * applied.
 */
package mentor.service.impl.acuracidadeestoque;

import com.touchcomp.basementor.model.vo.ApuracidadeEstoque;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.controller.MenuDispatcher;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.Session;

class UtilitiesAcuracidadeEstoque {

    /**
     * Takes each range as a Short flag (1 means apply) with its bounds, and four Short grouping
     * flags that choose the sort order. The sub-species bounds arrive final first, then initial.
     */
    public static JasperPrint gerarListagemAcuracidadeEstoque(
            Short filtrarData, Date dataInicial, Date dataFinal,
            Short filtrarProduto, Long produtoInicial, Long produtoFinal,
            Short filtrarEspecie, Long especieInicial, Long especieFinal,
            Short filtrarSubEspecie, Long subEspecieFinal, Long subEspecieInicial,
            Short filtrarCentroEstoque, Long centroEstoqueInicial, Long centroEstoqueFinal,
            Short quebrarCentroEstoque, Short quebrarEspecie, Short quebrarSubEspecie,
            Short quebrarProduto, String fecho) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        Boolean hasOrderBy = false;

        // Each filter line is true when its flag is anything but 1, which switches the range off.
        // For example, filtrarProduto=0 keeps every item, while filtrarProduto=1 with bounds 10
        // and 20 keeps only products 10 through 20, inclusive. The string ends in ORDER BY, so the
        // blocks below must add at least one column.
        String query = ""
                + "select item "
                + "FROM ApuracidadeEstoque a INNER JOIN a.itensApuracidadeEstoque item "
                + "WHERE (       (:filtrarData          <> 1 OR a.dataApuracidadeEstoque                                            between :dataInicial                  AND :dataFinal         ) AND "
                + "  (:filtrarProduto       <> 1 OR item.gradeCor.produtoGrade.produto.identificador                    between :produtoInicial               AND :produtoFinal      ) AND "
                + "  (:filtrarEspecie       <> 1 OR item.gradeCor.produtoGrade.produto.especie.identificador            between :especieInicial               AND :especieFinal      ) AND "
                + "  (:filtrarSubEspecie    <> 1 OR item.gradeCor.produtoGrade.produto.subEspecie.identificador         between :subEspecieInicial            AND :subEspecieFinal   ) AND "
                + "  (:filtrarCentroEstoque <> 1 OR a.centroEstoque.identificador                                       between :centroEstoqueInicial         AND :centroEstoqueFinal)       " + ") "
                + " ORDER BY ";

        // With no grouping chosen, rows sort by check date and then by product. Unboxing means
        // none of the four grouping flags may be null.
        if (quebrarCentroEstoque == 0 && quebrarEspecie == 0 && quebrarSubEspecie == 0 && quebrarProduto == 0) {
            query += " a.dataApuracidadeEstoque, ";
            query += " item.gradeCor.produtoGrade.produto.identificador ";
        }

        // Columns are added in a fixed order: stock centre, species, sub-species, product.
        // hasOrderBy puts a comma before every column after the first. For example, centre=1 and
        // product=1 give "a.centroEstoque.identificador , item...produto.identificador".
        if (quebrarCentroEstoque == 1) {
            query += " a.centroEstoque.identificador ";
            hasOrderBy = true;
        }
        if (quebrarEspecie == 1) {
            query += (hasOrderBy ? ", " : "");
            query += " item.gradeCor.produtoGrade.produto.especie.identificador ";
            hasOrderBy = true;
        }
        if (quebrarSubEspecie == 1) {
            query += (hasOrderBy ? ", " : "");
            query += " item.gradeCor.produtoGrade.produto.subEspecie.identificador ";
            hasOrderBy = true;
        }
        if (quebrarProduto == 1) {
            query += (hasOrderBy ? ", " : "");
            query += " item.gradeCor.produtoGrade.produto.identificador ";
        }

        // setShort and setLong take primitives, so every flag and bound must be non-null even when
        // its filter is off; a null is unboxed and throws NullPointerException.
        Query q = s.createQuery(query);
        q.setShort("filtrarData", filtrarData);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setShort("filtrarProduto", filtrarProduto);
        q.setLong("produtoInicial", produtoInicial);
        q.setLong("produtoFinal", produtoFinal);
        q.setShort("filtrarEspecie", filtrarEspecie);
        q.setLong("especieInicial", especieInicial);
        q.setLong("especieFinal", especieFinal);
        q.setShort("filtrarSubEspecie", filtrarSubEspecie);
        q.setLong("subEspecieInicial", subEspecieInicial);
        q.setLong("subEspecieFinal", subEspecieFinal);
        q.setShort("filtrarCentroEstoque", filtrarCentroEstoque);
        q.setLong("centroEstoqueInicial", centroEstoqueInicial);
        q.setLong("centroEstoqueFinal", centroEstoqueFinal);

        HashMap parametros = buildParametros(
                filtrarData, dataInicial, dataFinal, filtrarProduto, produtoInicial, produtoFinal,
                filtrarEspecie, especieInicial, especieFinal, filtrarSubEspecie, subEspecieFinal,
                subEspecieInicial, filtrarCentroEstoque, centroEstoqueInicial, centroEstoqueFinal,
                quebrarCentroEstoque, quebrarEspecie, quebrarSubEspecie, quebrarProduto, fecho
        );
        // The query selects items, so each element in the list is a joined item row, not a check.
        return buildReport(parametros, q.list());
    }

    /**
     * The template is found relative to the JVM's working directory, so the program must start
     * from the folder that holds the reports tree.
     */
    private static JasperPrint buildReport(final HashMap parametros, List<ApuracidadeEstoque> dados) throws ExceptionService {
        String path = System.getProperty("user.dir");
        path += File.separator + "reports" + File.separator
                + "suprimentos" + File.separator
                + "gestaoestoque" + File.separator
                + "listagens" + File.separator
                + "acuracidadeestoque" + File.separator
                + "LISTAGEM_ACURACIDADE_ESTOQUE.jasper";

        // Runs before the report is built and is given the very map object that the report later
        // receives, along with the menu node currently selected.
        ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", parametros)
                .setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");

        CoreRequestContext relatorio = new CoreRequestContext();
        relatorio.setAttribute("path", path);
        relatorio.setAttribute("parametros", parametros);
        relatorio.setAttribute("dados", dados);
        return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
    }

    /**
     * Keys mirror the request attribute names that ServiceAcuracidadeEstoque reads, so the
     * template can show the filters that were applied.
     */
    private static HashMap buildParametros(
            Short filtrarData, Date dataInicial, Date dataFinal,
            Short filtrarProduto, Long produtoInicial, Long produtoFinal,
            Short filtrarEspecie, Long especieInicial, Long especieFinal,
            Short filtrarSubEspecie, Long subEspecieFinal, Long subEspecieInicial,
            Short filtrarCentroEstoque, Long centroEstoqueInicial, Long centroEstoqueFinal,
            Short quebrarCentroEstoque, Short quebrarEspecie, Short quebrarSubEspecie, Short quebrarProduto, String fecho) {
        final HashMap parametros = new HashMap();

        parametros.put("FILTRAR_DATA", filtrarData);
        parametros.put("DATA_INICIAL", dataInicial);
        parametros.put("DATA_FINAL", dataFinal);
        parametros.put("FILTRAR_PRODUTO", filtrarProduto);
        parametros.put("PRODUTO_INICIAL", produtoInicial);
        parametros.put("PRODUTO_FINAL", produtoFinal);
        parametros.put("FILTRAR_ESPECIE", filtrarEspecie);
        parametros.put("ESPECIE_INICIAL", especieInicial);
        parametros.put("ESPECIE_FINAL", especieFinal);
        parametros.put("FILTRAR_SUB_ESPECIE", filtrarSubEspecie);
        parametros.put("SUB_ESPECIE_INICIAL", subEspecieInicial);
        parametros.put("SUB_ESPECIE_FINAL", subEspecieFinal);
        parametros.put("FILTRAR_CENTRO_ESTOQUE", filtrarCentroEstoque);
        parametros.put("CENTRO_ESTOQUE_INICIAL", centroEstoqueInicial);
        parametros.put("CENTRO_ESTOQUE_FINAL", centroEstoqueFinal);
        parametros.put("QUEBRAR_CENTRO_ESTOQUE", quebrarCentroEstoque);
        parametros.put("QUEBRAR_ESPECIE", quebrarEspecie);
        parametros.put("QUEBRAR_SUB_ESPECIE", quebrarSubEspecie);
        parametros.put("QUEBRAR_PRODUTO", quebrarProduto);
        parametros.put("FECHO", fecho);

        // The defaults are added last, so on any key clash they overwrite the values put above.
        parametros.putAll(CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null));

        return parametros;
    }
}
