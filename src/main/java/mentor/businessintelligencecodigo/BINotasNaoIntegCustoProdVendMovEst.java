/*
 * Lists own-issued fiscal note items for one company and emission-date range whose fiscal model is
 * marked as not part of the sales flow but whose grade lines move physical stock, then prices each
 * row at the product's average cost. init copies the request parameters into the fields and
 * isValidData checks them. processData runs the HQL query, enriches every returned map in place,
 * and wraps the list in a DataResultBI.
 */
package mentor.businessintelligencecodigo;

import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;
import com.touchcomp.basementorservice.service.interfaces.ServiceSaldoEstoque;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;

public class BINotasNaoIntegCustoProdVendMovEst extends BaseBICode {

    private Date P_DATA_INICIAL;
    private Date P_DATA_FINAL;
    private Long P_ID_EMPRESA;

    /**
     * Looked up once per instance when the object is built; setPrecoMedio uses it for one
     * average-price lookup per row.
     */
    private ServiceSaldoEstoque service = (ServiceSaldoEstoque) getBean(ServiceSaldoEstoque.class );

    @Override
    public void isValidData(DataParamsBI dataParams) {
        validDefMsg(P_DATA_INICIAL, getDialogMsg("P_DATA_INICIAL"));
        validDefMsg(P_DATA_FINAL, getDialogMsg("P_DATA_FINAL"));
        validDefMsg(P_ID_EMPRESA, getDialogMsg("P_ID_EMPRESA"));
    }

    public void init() {
        P_DATA_INICIAL = getParamAsDate("P_DATA_INICIAL");
        P_DATA_FINAL = getParamAsDate("P_DATA_FINAL");
        P_ID_EMPRESA = getParamAsLong("P_ID_EMPRESA");
    }

    public DataResultBI processData() throws ExceptionBuildBI {
        List<Map> data = buildData();
        setPrecoMedio(data);
        DataResultBI da = new DataResultBI(data);
        return da;
    }

    /**
     * Returns one row per grade line, so an item with several grades yields several rows. The
     * inner joins to the fiscal book item and its CFOP also drop items that lack either, even
     * though neither is filtered on.
     */
    public List<Map> buildData(){
        Query q = queryHql(getReportQuery());
        q.setDate("P_DATA_INICIAL", P_DATA_INICIAL);
        q.setDate("P_DATA_FINAL", P_DATA_FINAL);
        q.setLong("P_ID_EMPRESA", P_ID_EMPRESA);

        // The fiscal model's sales-flow flag must be 0 and the grade's physical-movement flag must
        // be 1; both are bound as short to match the query's named parameters.
        q.setShort("COMPOE_FLUXO_VENDA_NAO", (short) 0);
        q.setShort("MOV_FISICA_SIM", (short) 1);

        return toListMap(q);
    }

    private String getReportQuery() {
        return ""
                + "select p.identificador as F_ID_PRODUTO, "
                + " p.codigoAuxiliar as F_COD_AUX_PRODUTO, "
                + " p.nome as F_NOME_PRODUTO, "
                + " n.dataEmissaoNota as F_DATA_EMISSAO, "
                + " g.quantidade as F_QUANTIDADE, "
                + " m.identificador as F_ID_MODELO_FISCAL, m.descricao as F_MODELO_FISCAL,"
                + " n.empresa.identificador as F_ID_EMPRESA, n.naturezaOperacao.identificador as F_ID_NATUREZA_OPERACAO, n.naturezaOperacao.descricao as F_NATUREZA_OPERACAO,"
                + " p.subEspecie.identificador as F_ID_SUBESPECIE, p.subEspecie.nome as F_SUBESPECIE from ItemNotaFiscalPropria i "
                + "inner join i.modeloFiscal m "
                + "inner join i.produto p "
                + "inner join i.gradesNotaFiscalPropria g "
                + "inner join i.itemNotaLivroFiscal il "
                + "inner join il.cfop c "
                + "inner join i.notaFiscalPropria n "
                + "where n.dataEmissaoNota between :P_DATA_INICIAL and :P_DATA_FINAL and "
                + "n.empresa.identificador = :P_ID_EMPRESA and "
                + "m.compoeFluxoVenda   = :COMPOE_FLUXO_VENDA_NAO and "
                + "g.movimentacaoFisica = :MOV_FISICA_SIM";
    }

    /**
     * Map keys are the HQL aliases, so renaming an alias in getReportQuery breaks these lookups
     * and casts. The price is taken at each row's emission date, and F_VLR_TOTAL is price times
     * quantity: an average price of 12.5 for a quantity of 4 gives 50.0.
     */
    private void setPrecoMedio(List<Map> data) {
        for (Map map : data) {
            Long idEmp = (Long) map.get("F_ID_EMPRESA");
            Long idProd = (Long) map.get("F_ID_PRODUTO");
            Date dataEmissao = (Date) map.get("F_DATA_EMISSAO");
            Double qtde = (Double) map.get("F_QUANTIDADE");
            Double valor = service.findPrecoMedioIdProduto(idProd, idEmp, dataEmissao);
            map.put("F_PRECO_MEDIO", valor);
            map.put("F_VLR_TOTAL", valor * qtde);
        }
    }

}
