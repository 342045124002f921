/*
 * Lists one row per ItemNotaFiscalPropria, giving client, invoice, product, quantity and unit
 * weight along with derived weight and value totals. init copies the dialog parameters into
 * fields. isValidData checks each filter flag, and the range bounds only of flags set to 1.
 * processData hands every field to one HQL query whose rows come back as maps keyed by the column
 * aliases. The fields stay null until init runs, so init must come before processData, whose
 * setShort calls cannot take a null flag.
 */
package mentor.businessintelligencecodigo;

import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;

import java.util.Date;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;
import org.hibernate.type.StandardBasicTypes;

public class BIListagemProdutosVendidosPorCliente extends BaseBICode {

    private Date DATA_EMISSAO_INICIAL;
    private Date DATA_EMISSAO_FINAL;
    private Long GRUPO_SITUACOES;
    private Short FILTRAR_EMPRESA;
    private Long EMPRESA_INICIAL;
    private Long EMPRESA_FINAL;
    private Double P_PERCENTUAL_META;
    /**
     * Each FILTRAR_ flag turns on its INICIAL/FINAL pair only when it equals 1; any other value
     * makes the query ignore that range.
     */
    private Short FILTRAR_DATA_EMISSAO;
    private Short FILTRAR_CLIENTE;
    private Long CLIENTE_INICIAL;
    private Long CLIENTE_FINAL;
    private Short FILTRAR_PRODUTO;
    private Long PRODUTO_INICIAL;
    private Long PRODUTO_FINAL;
    private Short FILTRAR_MODELO_DOCUMENTO_FISCAL;
    private Long MODELO_DOCUMENTO_FISCAL_INICIAL;
    private Long MODELO_DOCUMENTO_FISCAL_FINAL;

    /**
     * Every flag is checked, but its bounds only when the flag is 1, so a switched-off filter may
     * leave its bounds empty.
     */
    @Override
    public void isValidData(DataParamsBI par) {
        validDefMsg(FILTRAR_DATA_EMISSAO, getDialogMsg("FILTRAR_DATA_EMISSAO"));
        // The null test must come first because comparing a null Short with 1 unboxes it and
        // throws; with the guard, a missing flag only skips the bound checks.
        if (FILTRAR_DATA_EMISSAO != null && FILTRAR_DATA_EMISSAO == 1) {
            validDefMsg(DATA_EMISSAO_INICIAL, getDialogMsg("DATA_EMISSAO_INICIAL"));
            validDefMsg(DATA_EMISSAO_FINAL, getDialogMsg("DATA_EMISSAO_FINAL"));
        }
        validDefMsg(FILTRAR_EMPRESA, getDialogMsg("FILTRAR_EMPRESA"));
        if (FILTRAR_EMPRESA != null && FILTRAR_EMPRESA == 1) {
            validDefMsg(EMPRESA_INICIAL, getDialogMsg("EMPRESA_INICIAL"));
            validDefMsg(EMPRESA_FINAL, getDialogMsg("EMPRESA_FINAL"));
        }
        validDefMsg(FILTRAR_CLIENTE, getDialogMsg("FILTRAR_CLIENTE"));
        if (FILTRAR_CLIENTE != null && FILTRAR_CLIENTE == 1) {
            validDefMsg(CLIENTE_INICIAL, getDialogMsg("CLIENTE_INICIAL"));
            validDefMsg(CLIENTE_FINAL, getDialogMsg("CLIENTE_FINAL"));
        }
        validDefMsg(FILTRAR_PRODUTO, getDialogMsg("FILTRAR_PRODUTO"));
        if (FILTRAR_PRODUTO != null && FILTRAR_PRODUTO == 1) {
            validDefMsg(PRODUTO_INICIAL, getDialogMsg("PRODUTO_INICIAL"));
            validDefMsg(PRODUTO_FINAL, getDialogMsg("PRODUTO_FINAL"));
        }
        validDefMsg(FILTRAR_MODELO_DOCUMENTO_FISCAL, getDialogMsg("FILTRAR_MODELO_DOCUMENTO_FISCAL"));
        if (FILTRAR_MODELO_DOCUMENTO_FISCAL != null && FILTRAR_MODELO_DOCUMENTO_FISCAL == 1) {
            validDefMsg(MODELO_DOCUMENTO_FISCAL_INICIAL, getDialogMsg("MODELO_DOCUMENTO_FISCAL_INICIAL"));
            validDefMsg(MODELO_DOCUMENTO_FISCAL_FINAL, getDialogMsg("MODELO_DOCUMENTO_FISCAL_FINAL"));
        }
    }

    /**
     * Each parameter is read under the same key as its field name through the typed base-class
     * getters, and each assignment is independent of the others.
     */
    @Override
    public void init() {
        FILTRAR_DATA_EMISSAO = getParamAsShort("FILTRAR_DATA_EMISSAO");
        DATA_EMISSAO_INICIAL = getParamAsDate("DATA_EMISSAO_INICIAL");
        DATA_EMISSAO_FINAL = getParamAsDate("DATA_EMISSAO_FINAL");
        FILTRAR_EMPRESA = getParamAsShort("FILTRAR_EMPRESA");
        EMPRESA_INICIAL = getParamAsLong("EMPRESA_INICIAL");
        EMPRESA_FINAL = getParamAsLong("EMPRESA_FINAL");
        FILTRAR_CLIENTE = getParamAsShort("FILTRAR_CLIENTE");
        CLIENTE_INICIAL = getParamAsLong("CLIENTE_INICIAL");
        CLIENTE_FINAL = getParamAsLong("CLIENTE_FINAL");
        FILTRAR_PRODUTO = getParamAsShort("FILTRAR_PRODUTO");
        PRODUTO_INICIAL = getParamAsLong("PRODUTO_INICIAL");
        PRODUTO_FINAL = getParamAsLong("PRODUTO_FINAL");
        FILTRAR_MODELO_DOCUMENTO_FISCAL = getParamAsShort("FILTRAR_MODELO_DOCUMENTO_FISCAL");
        MODELO_DOCUMENTO_FISCAL_INICIAL = getParamAsLong("MODELO_DOCUMENTO_FISCAL_INICIAL");
        MODELO_DOCUMENTO_FISCAL_FINAL = getParamAsLong("MODELO_DOCUMENTO_FISCAL_FINAL");
    }

    @Override
    public DataResultBI processData() throws ExceptionBuildBI {
        // The fields are passed as flag, lower, upper triples in the order the search method
        // declares them; swapping two Long bounds would still compile but filter the wrong range.
        List listProdutosVendidosPorCliente = pesquisarProdutosVendidosPorCliente(FILTRAR_DATA_EMISSAO, DATA_EMISSAO_INICIAL, DATA_EMISSAO_FINAL, FILTRAR_EMPRESA, EMPRESA_INICIAL, EMPRESA_FINAL, FILTRAR_CLIENTE, CLIENTE_INICIAL, CLIENTE_FINAL, FILTRAR_PRODUTO, PRODUTO_INICIAL, PRODUTO_FINAL, FILTRAR_MODELO_DOCUMENTO_FISCAL, MODELO_DOCUMENTO_FISCAL_INICIAL, MODELO_DOCUMENTO_FISCAL_FINAL);

        return new DataResultBI(listProdutosVendidosPorCliente);
    }

    /**
     * A range filter passes when its flag is not 1: with filtrarCliente 0 every client passes,
     * while with 1 and bounds 10 and 20 only clients 10 to 20 inclusive pass, and bounds 20 and 10
     * match nothing. Situations 3, 4 and 10 are always left out. Invoices whose model code is '55'
     * are kept only with status 100, while other models are kept whatever their status. Only
     * natures with entradaSaida 1 are included. Rows are sorted by client, emission date, invoice
     * number and product.
     */
    private List pesquisarProdutosVendidosPorCliente(Short filtrarDataEmissao, Date dataEmissaoInicial, Date dataEmissaoFinal,
                                                     Short filtrarEmpresa, Long empresaInicial, Long empresaFinal,
                                                     Short filtrarCliente, Long clienteInicial, Long clienteFinal,
                                                     Short filtrarProduto, Long produtoInicial, Long produtoFinal,
                                                     Short filtrarModeloDocumentoFiscal, Long modeloDocumentoFiscalInicial, Long modeloDocumentoFiscalFinal) {
        // Inner joins keep only items whose invoice has unidadeFatCliente with cliente and pessoa,
        // valoresNfPropria, produto, empresa, modeloDocFiscal, situacaoDocumento and
        // naturezaOperacao; an item missing any of them drops out. PESO_TOTAL and VALOR_TOTAL are
        // per item, so quantity 3 at weight 2.5 and price 10 gives 7.5 and 30. VALOR_TOTAL_NOTA is
        // the whole invoice's total, repeated on each of its item rows.
        final Query q = this.queryHql(new StringBuilder("SELECT ")
                .append(" c.identificador                     AS ID_CLIENTE, ")
                .append(" p.nome                              AS CLIENTE, ")
                .append(" n.identificador                     AS ID_NOTA_PROPRIA, ")
                .append(" n.numeroNota                        AS NUMERO_NOTA_PROPRIA, ")
                .append(" n.serie                             AS SERIE_NOTA_PROPRIA, ")
                .append(" n.dataEmissaoNota                   AS DATA_EMISSAO_NOTA_PROPRIA, ")
                .append(" v.valorTotal                        AS VALOR_TOTAL_NOTA, ")
                .append(" ip.identificador                    AS ID_PRODUTO, ")
                .append(" ip.nome                             AS PRODUTO, ")
                .append(" i.valorUnitario                     AS VALOR_UNITARIO, ")
                .append(" i.quantidadeTotal                   AS QUANTIDADE, ")
                .append(" ip.pesoUnitario                     AS PESO_UNITARIO, ")
                .append(" i.quantidadeTotal * ip.pesoUnitario AS PESO_TOTAL, ")
                .append(" i.valorUnitario * i.quantidadeTotal AS VALOR_TOTAL ")
                .append("FROM ItemNotaFiscalPropria i ")
                .append("INNER JOIN i.notaFiscalPropria  n ")
                .append("INNER JOIN n.unidadeFatCliente  u ")
                .append("INNER JOIN u.cliente            c ")
                .append("INNER JOIN c.pessoa             p ")
                .append("INNER JOIN n.valoresNfPropria   v ")
                .append("INNER JOIN i.produto           ip ")
                .append("INNER JOIN n.empresa            e ")
                .append("INNER JOIN n.modeloDocFiscal    m ")
                .append("INNER JOIN n.situacaoDocumento  s ")
                .append("INNER JOIN n.naturezaOperacao  nn ")
                .append("WHERE (:filtrarDataEmissao           <> 1 OR n.dataEmissaoNota BETWEEN :dataEmissaoInicial           AND :dataEmissaoFinal) ")
                .append("AND   (:filtrarEmpresa               <> 1 OR e.identificador   BETWEEN :empresaInicial               AND :empresaFinal) ")
                .append("AND   (:filtrarCliente               <> 1 OR c.identificador   BETWEEN :clienteInicial               AND :clienteFinal) ")
                .append("AND   (:filtrarProduto               <> 1 OR ip.identificador  BETWEEN :produtoInicial               AND :produtoFinal) ")
                .append("AND   (:filtrarModeloDocumentoFiscal <> 1 OR m.identificador   BETWEEN :modeloDocumentoFiscalInicial AND :modeloDocumentoFiscalFinal) ")
                .append("AND   (s.identificador <> 3 AND s.identificador <> 4 AND s.identificador <> 10) ")
                .append("AND   (m.codigo <> '55' OR n.status = 100) ")
                .append("AND   (nn.entradaSaida = 1) ")
                .append("ORDER BY c.identificador, ")
                .append("         n.dataEmissaoNota, ")
                .append("         n.numeroNota, ")
                .append("         ip.identificador")
                .toString());
        // setShort takes a primitive, so each flag is unboxed and must be non-null. The bounds are
        // bound as typed values, so those of a filter that is switched off may be null.
        q.setShort("filtrarDataEmissao", filtrarDataEmissao);
        // Each parameter name here must match a :placeholder in the query text exactly, or
        // Hibernate rejects the binding when it is set.
        q.setDate("dataEmissaoInicial", dataEmissaoInicial);
        q.setDate("dataEmissaoFinal", dataEmissaoFinal);
        q.setShort("filtrarEmpresa", filtrarEmpresa);
        q.setParameter("empresaInicial", empresaInicial, StandardBasicTypes.LONG);
        q.setParameter("empresaFinal", empresaFinal, StandardBasicTypes.LONG);
        q.setShort("filtrarCliente", filtrarCliente);
        q.setParameter("clienteInicial", clienteInicial, StandardBasicTypes.LONG);
        q.setParameter("clienteFinal", clienteFinal, StandardBasicTypes.LONG);
        q.setShort("filtrarProduto", filtrarProduto);
        q.setParameter("produtoInicial", produtoInicial, StandardBasicTypes.LONG);
        q.setParameter("produtoFinal", produtoFinal, StandardBasicTypes.LONG);
        q.setShort("filtrarModeloDocumentoFiscal", filtrarModeloDocumentoFiscal);
        q.setParameter("modeloDocumentoFiscalInicial", modeloDocumentoFiscalInicial, StandardBasicTypes.LONG);
        q.setParameter("modeloDocumentoFiscalFinal", modeloDocumentoFiscalFinal, StandardBasicTypes.LONG);
        // Each row becomes a map from alias to value, so users of the result read keys such as
        // ID_CLIENTE or PESO_TOTAL rather than positions; the list is empty when no item passes
        // the filters.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }
}
