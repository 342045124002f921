/*
 * Builds a BI dataset of the raw materials and inputs that go into the products found in stock for
 * one company. processData reads the report parameters into fields, and getAndProcessDados then
 * reads those fields, so the parameters must be loaded first. For each stock balance, the product
 * is checked against optional species and subspecies ranges. The engineering tree is then
 * calculated for that balance's quantity and flattened to items whose SPED item code is 01, 02, 10
 * or 99. Each result becomes a map row tagged with the principal product. The rows are merged by
 * ToolMap.resumeMaps and, if requested, summed per idGradeCor.
 */
package mentor.businessintelligencecodigo;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.constants.enums.custopcplinhaprod.EnumConstCustoPcpTpAnaCusto;
import com.touchcomp.basementor.constants.enums.custopcplinhaprod.EnumConstCustoPcpTpCapProdutiva;
import com.touchcomp.basementor.constants.enums.custopcplinhaprod.EnumConstTipoPesq;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoCarregQtdeVlr;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldo;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldoQtde;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.impl.VOEngenhariaProdutos;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorexceptions.exceptions.impl.engenhariaprodutos.ExceptionEngProdutos;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildCustoProdLinhaProd;
import com.touchcomp.basementorservice.service.interfaces.ServiceEmpresa;
import com.touchcomp.basementorservice.service.interfaces.ServiceProduto;
import com.touchcomp.basementorservice.service.interfaces.ServiceSaldoEstoque;
import com.touchcomp.basementortools.tools.map.ToolMap;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public class BIEngenhariaProdMatPrimaInsumos extends BaseBICode {

    private Date dataConsulta;
    private Date dataInicial;
    private Date dataFinal;
    private Double qtdeReferencia;
    private Integer nivelMax;
    private Long idInicial;
    private Long idFinal;
    private Short somenteFormAtivas;
    private Short filtraEspecie;
    private Long idInicialEspecie;
    private Long idFinalEspecie;
    private Short filtraSubEspecie;
    private Long idInicialSubEspecie;
    private Long idFinalSubEspecie;
    private Empresa empresa;
    private Short aglutinarProdIguais;
    /**
     * Resolved through getBean when the instance is built; processData uses it to load the Empresa
     * whose id comes from the ID_EMPRESA parameter.
     */
    private final ServiceEmpresa serviceEmpresa = getBean(ServiceEmpresa.class);

    @Override
    public DataResultBI processData() throws ExceptionBuildBI {
        try {
            getParams().getParameters().getParamsTodos();

            somenteFormAtivas = getParamAsShort("P_SOMENTE_FORM_ATIVAS");

            idInicial = getParamAsLong("ID_INICIAL");
            idFinal = getParamAsLong("ID_FINAL");
            aglutinarProdIguais = getParamAsShort("P_AGLUTINAR_PROD_IGUAIS");
            filtraEspecie = getParamAsShort("FILTRAR_ESPECIE");
            idInicialEspecie = getParamAsLong("ID_INICIAL_ESPECIE");
            idFinalEspecie = getParamAsLong("ID_FINAL_ESPECIE");

            filtraSubEspecie = getParamAsShort("FILTRAR_SUB_ESPECIE");
            idInicialSubEspecie = getParamAsLong("ID_INICIAL_SUBESPECIE");
            idFinalSubEspecie = getParamAsLong("ID_FINAL_SUB_SUBESPECIE");

            qtdeReferencia = getParamAsDouble("QTDE_REFERENCIA");
            nivelMax = getParamAsInt("NIVEL");
            dataConsulta = getParamAsDate("DATA_CONSULTA");
            dataInicial = getParamAsDate("DATA_INICIAL");
            dataFinal = getParamAsDate("DATA_FINAL");

            // getAndProcessDados calls empresa.getIdentificador() without a null check, so if this
            // lookup gives null the run fails there and the catch below wraps the error.
            empresa = (Empresa) serviceEmpresa.get(getParamAsLong("ID_EMPRESA"));

            // A missing, zero or negative reference quantity becomes 1.0; for example -3 is
            // replaced by 1.0.
            if ((qtdeReferencia == null) || (qtdeReferencia <= 0)) {
                qtdeReferencia = 1.0;
            }

            List dados = getAndProcessDados();

            DataResultBI res = new DataResultBI(dados);

            // The same list is also stored under "itens" in the other parameters, alongside the
            // returned DataResultBI.
            getParams().getParameters().getParamsOutrosParametros().put("itens", dados);

            return res;
        } catch (Exception ex) {
            // Every exception, including service and cast failures, is printed and rethrown as
            // ExceptionBuildBI with the original message and cause.
            ex.printStackTrace();
            throw new ExceptionBuildBI(ex.getMessage(), ex);
        }
    }

    private List getAndProcessDados() throws ExceptionEngProdutos, ExceptionReflection {
        ServiceSaldoEstoque service = getBean(ServiceSaldoEstoque.class);
        ServiceProduto serviceProduto = getBean(ServiceProduto.class);
        // Loads balances for products idInicial..idFinal at dataConsulta, passing the company
        // identifier in both company positions. The enum arguments select grade-level balances,
        // the TIPO_SALDO_QTQ_MAIOR_0 quantity filter, quantity-only loading, all availability
        // types and own stock centres.
        List<SaldoEstoqueGeralBasico> saldos = service.findSaldoProdutoListaBasico(idInicial, idFinal, dataConsulta, empresa.getIdentificador(), empresa.getIdentificador(), EnumConstSaldoEstTipoSaldo.TIPO_SALDO_GRADE,
                EnumConstSaldoEstTipoSaldoQtde.TIPO_SALDO_QTQ_MAIOR_0, EnumConstSaldoEstTipoCarregQtdeVlr.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS,
                EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO, null);

        List<Map> ret = new LinkedList<>();
        for (SaldoEstoqueGeralBasico saldo : saldos) {
            // The full Produto is loaded for each balance only so its species and subspecies can
            // be checked.
            Produto p = (Produto) serviceProduto.get(saldo.getIdProduto());
            // Because && binds tighter than ||, a balance is skipped when either active filter
            // puts the product outside its inclusive range. For example, FILTRAR_ESPECIE 1 with
            // range 5..10 and species 12 skips it. An active filter needs both bounds set, since
            // comparing with a null Long throws.
            if (
                    (
                            ((filtraEspecie != null) && (filtraEspecie != 0))
                                    && ((p.getEspecie().getIdentificador() < idInicialEspecie)
                                    || (p.getEspecie().getIdentificador() > idFinalEspecie))
                    )
                            ||
                            ((filtraSubEspecie != null) && (filtraSubEspecie != 0))
                                    && ((p.getSubEspecie().getIdentificador() < idInicialSubEspecie)
                                    || (p.getSubEspecie().getIdentificador() > idFinalSubEspecie))
                    ) {
                continue;
            }
            // The balance quantity is the reference quantity, so the engineering amounts are
            // scaled to the stock on hand rather than to qtdeReferencia.
            List<VOEngenhariaProdutos> dadosEng = getDadosEng(saldo.getIdProduto(), saldo.getQuantidade());
            VOEngenhariaProdutos aux = filtrarDados(dadosEng);
            if (aux != null) {
                // Routing items are emptied before conversion so the row built by ToolMap.toMap
                // carries no routing entries.
                aux.getItensRoteiro().clear();
                Map h = ToolMap.toMap(aux);
                // These keys link each row back to the stocked product and grade it was exploded
                // from.
                h.put("saldoProdutoPrincipal", saldo.getQuantidade());
                h.put("idProdutoPrincipal", saldo.getIdProduto());
                h.put("codAuxProdPrincipal", saldo.getCodAuxProduto());
                h.put("idGradeCorPrincipal", saldo.getIdGradeCor());
                ret.add(h);
            }

        }
        // The list is replaced by the ToolMap.resumeMaps result, and any aggregation below works
        // on that.
        ret = ToolMap.resumeMaps(ret);

        // Only the value 1 enables summing by idGradeCor; null or any other value keeps the rows
        // as they are.
        if ((aglutinarProdIguais != null) && (aglutinarProdIguais == (short) 1)) {
            ret = resumeEqualsProducts(ret);
        }

        return ret;

    }

    /**
     * Runs the engineering calculation for one product by using idProduto as both ends of the
     * PRODUTO range. Cost analysis, capacity analysis, cache, price tables and route validation
     * are all off, and 100.0 is a fixed argument. The species, subspecies and active-formula
     * parameters are passed through via EnumConstantsMentorSimNao.get.
     */
    private List<VOEngenhariaProdutos> getDadosEng(Long idProduto, Double qtde) throws ExceptionEngProdutos {
        ServiceBuildCustoProdLinhaProd service = getBean(ServiceBuildCustoProdLinhaProd.class);
        return service.calcularEngenhariaProdutos(dataConsulta, dataInicial, dataFinal, qtde, nivelMax, EnumConstCustoPcpTpAnaCusto.NAO_ANALISAR, null, EnumConstTipoPesq.PRODUTO, idProduto, idProduto, null,
                EnumConstantsMentorSimNao.NAO, EnumConstantsMentorSimNao.NAO, EnumConstantsMentorSimNao.NAO, EnumConstCustoPcpTpCapProdutiva.TP_ANAL_CAP_PROD_NAO_ANALISAR,
                null, empresa, 100.0, EnumConstantsMentorSimNao.get(filtraEspecie),
                idInicialEspecie, idFinalEspecie,
                EnumConstantsMentorSimNao.get(filtraSubEspecie), idInicialSubEspecie, idFinalSubEspecie,
                EnumConstantsMentorSimNao.get(somenteFormAtivas));
    }

    private VOEngenhariaProdutos filtrarDados(List<VOEngenhariaProdutos> dadosEng) {
        // An empty result gives null, and the caller then adds no row for that balance.
        if (dadosEng.isEmpty()) {
            return null;
        }
        // Only the first element is used as the root. Its item list is replaced in place by the
        // flattened list.
        VOEngenhariaProdutos father = dadosEng.get(0);
        father.setItens(getAllChilds(father.getItens()));
        return father;
    }

    // Keeps items with SPED item codes 01, 02, 10 or 99; other items are replaced by their children, recursively
    private List<VOEngenhariaProdutos> getAllChilds(List<VOEngenhariaProdutos> itens) {
        List<VOEngenhariaProdutos> ret = new LinkedList<>();
        for (VOEngenhariaProdutos item : itens) {
            // A kept item is not descended into. For example, an item coded "04" with children
            // "01" and "03", where "03" has child "02", yields "01" and "02". A null code throws
            // here.
            if (item.getCodigoItemSped().equals("01") || item.getCodigoItemSped().equals("02") || item.getCodigoItemSped().equals("10") || item.getCodigoItemSped().equals("99")) {
                ret.add(item);
            } else {
                ret.addAll(getAllChilds(item.getItens()));
            }
        }

        return ret;
    }

    /**
     * Groups rows by idGradeCor, using Objects.equals so null ids form one group. The first row of
     * each group is kept as the accumulator, so the input maps are modified. Seven totals are
     * added into it, and its other fields stay from the first row. For example,
     * quantidadeCalculada 2.0 and 3.5 give 5.5. A missing total fails when it is unboxed.
     */
    private List<Map> resumeEqualsProducts(List<Map> inp) {
        List<Map> ret = new LinkedList<>();
        for (Map map : inp) {
            Long idGradeCor = (Long) map.get("idGradeCor");
            Optional<Map> found = ret.stream().filter(i -> Objects.equals(i.get("idGradeCor"), idGradeCor)).findFirst();
            if (found.isPresent()) {
                Map aux = found.get();
                aux.put("quantidadeCalculada", ((Double) aux.get("quantidadeCalculada")) + ((Double) map.get("quantidadeCalculada")));
                aux.put("custoPrMedioMateriais", ((Double) aux.get("custoPrMedioMateriais")) + ((Double) map.get("custoPrMedioMateriais")));
                aux.put("custoUltCustoMateriais", ((Double) aux.get("custoUltCustoMateriais")) + ((Double) map.get("custoUltCustoMateriais")));
                aux.put("totalUltPrecoMedio", ((Double) aux.get("totalUltPrecoMedio")) + ((Double) map.get("totalUltPrecoMedio")));
                aux.put("totalUltPrecoCusto", ((Double) aux.get("totalUltPrecoCusto")) + ((Double) map.get("totalUltPrecoCusto")));
                aux.put("totalGeralUltPrecoCusto", ((Double) aux.get("totalGeralUltPrecoCusto")) + ((Double) map.get("totalGeralUltPrecoCusto")));
                aux.put("totalGeralUltPrecoMedio", ((Double) aux.get("totalGeralUltPrecoMedio")) + ((Double) map.get("totalGeralUltPrecoMedio")));
            } else {
                ret.add(map);
            }
        }
        return ret;
    }

}
