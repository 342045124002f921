/*
 * Lists production service orders with their sub-orders, productive cell, product, color and unit,
 * then collapses the rows to one per productive cell. The list can optionally be limited to
 * sub-orders whose expected closing date falls in a range. init reads the three parameters, and
 * isValidData passes all three to validDefMsg whatever the filter flag is. processData runs the
 * query and then the grouping step.
 */
package mentor.businessintelligencecodigo;

import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;
import com.touchcomp.basementortools.tools.map.ToolMap;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;

public class BIPosicaoProdutosFaseProdutiva extends BaseBICode {

    private Short P_FILTRAR_DATA_EM_OS;
    private Date  P_DATA_INICIAL;
    private Date  P_DATA_FINAL;

    @Override
    public void isValidData(DataParamsBI dataParams) {
        validDefMsg(P_FILTRAR_DATA_EM_OS, getDialogMsg("P_FILTRAR_DATA_EM_OS"));
        validDefMsg(P_DATA_INICIAL, getDialogMsg("P_DATA_INICIAL"));
        validDefMsg(P_DATA_FINAL, getDialogMsg("P_DATA_FINAL"));
    }

    public void init() {
        P_FILTRAR_DATA_EM_OS = getParamAsShort("P_FILTRAR_DATA_EM_OS");
        P_DATA_INICIAL = getParamAsDate("P_DATA_INICIAL");
        P_DATA_FINAL = getParamAsDate("P_DATA_FINAL");
    }

    public DataResultBI processData() throws ExceptionBuildBI {
        List<Map> data = buildData();
        data = aglutinarDadosFase(data);
        DataResultBI da = new DataResultBI(data);
        return da;
    }

    /**
     * When P_FILTRAR_DATA_EM_OS is 0, the where clause skips the date test and every order row is
     * returned. Any other value keeps only sub-orders whose dataPrevFechamento lies between the
     * two dates, inclusive as with between. The dates are bound in both cases.
     */
    public List<Map> buildData() {
        Query q = queryHql(getReportQuery());
        q.setShort("P_FILTRAR_DATA_EM_OS", P_FILTRAR_DATA_EM_OS);
        q.setDate("P_DATA_INICIAL", P_DATA_INICIAL);
        q.setDate("P_DATA_FINAL", P_DATA_FINAL);
        return toListMap(q);
    }

    private String getReportQuery() {
        return "" 
                + "select os.identificador as F_ID_OS, "
                + " s.nrOrdem as F_NR_SUBOS, "
                + "c.identificador as F_ID_CELULA_PRODUTIVA, "
                + "c.descricao as F_CELULA_PRODUTIVA, "
                + "os.quantidadePrevProd as F_QTD_PREV_OS, "
                + "p.identificador as F_ID_PRODUTO, "
                + "p.codigoAuxiliar as F_COD_AUXILIAR, "
                + "p.nome as F_PRODUTO, "
                + "co.nome as F_COR, "
                + "u.sigla as F_UN, "
                + "s.dataFechamento as F_DATA_FECHAMENTO_SUB, "
                + "s.dataPrevFechamento as F_DATA_PREV_FECHAMENTO "
                + "  from OrdemServicoProdSobEnc os "
                + "inner join os.subDivisoesOS s "
                + "inner join s.faseProdutiva f "
                + "inner join f.celulaProdutiva c "
                + "inner join os.gradeCor gc "
                + "inner join gc.cor co "
                + "inner join gc.produtoGrade pg "
                + "inner join pg.produto p "
                + "inner join p.unidadeMedida u "
                + "where (:P_FILTRAR_DATA_EM_OS = 0 or s.dataPrevFechamento between :P_DATA_INICIAL and :P_DATA_FINAL)";
    }

    // Groups the rows by productive cell, keeping the first row of each cell
    private List<Map> aglutinarDadosFase(List<Map> data) {
        // A LinkedList keeps the cells in the order in which their first row appears in the query
        // result.
        List<Map> dados = new LinkedList<>();
        for (Map d : data) {
            Map found = ToolMap.get(d, dados, "F_ID_CELULA_PRODUTIVA");
            // No kept row matched this cell yet, so the current row itself becomes the kept one.
            // The input map is altered in place by adding an empty SUB_OS list.
            if (found == null) {
                found = d;
                found.put("SUB_OS", new LinkedList<>());
                dados.add(d);
            }
            List list = (List) found.get("SUB_OS");
        }

        // The result has one row per distinct cell. For rows with cells 3, 5 and 3, it holds the
        // first cell-3 row and the cell-5 row, and the second cell-3 row's sub-order data is not
        // carried over.
        return dados;
    }

}
