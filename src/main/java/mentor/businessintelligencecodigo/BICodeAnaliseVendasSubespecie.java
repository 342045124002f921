/*
 * Builds a sales-by-subspecies table for a date range, a company range and a situation group, as
 * rows of maps with id, name, total value, total quantity and total weight per group. init copies
 * the report parameters into fields. isValidData checks those fields, and processData reads them.
 * P_TIPO_ANALISE picks the source: a nonzero value sums own fiscal notes, and null or zero sums
 * orders. Both HQL queries group and sort the same way, so the result rows have the same columns
 * either way.
 */
package mentor.businessintelligencecodigo;

import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;

public class BICodeAnaliseVendasSubespecie extends BaseBICode {

    /**
     * These fields are shared state between the entry points. They stay null until init runs, so
     * init must come before isValidData and processData.
     */
    private Date P_DATA_INICIAL;
    private Date P_DATA_FINAL;
    private Long P_ID_EMPRESA_INICIAL;
    private Long P_ID_EMPRESA_FINAL;
    private Long P_ID_GRUPO_SIT;
    private Short P_TIPO_ANALISE;

    @Override
    public void isValidData(DataParamsBI paramsBI) {
        // These checks read the fields rather than paramsBI, so they only see what init stored.
        // All six parameters are checked, including P_TIPO_ANALISE, even though getdados would
        // treat a null analysis type like 0.
        validDefMsg(P_DATA_INICIAL, getDialogMsg("P_DATA_INICIAL"));
        validDefMsg(P_DATA_FINAL, getDialogMsg("P_DATA_FINAL"));
        validDefMsg(P_ID_EMPRESA_INICIAL, getDialogMsg("P_ID_EMPRESA_INICIAL"));
        validDefMsg(P_ID_EMPRESA_FINAL, getDialogMsg("P_ID_EMPRESA_FINAL"));
        validDefMsg(P_ID_GRUPO_SIT, getDialogMsg("P_ID_GRUPO_SIT"));
        validDefMsg(P_TIPO_ANALISE, getDialogMsg("P_TIPO_ANALISE"));
    }

    public void init() {
        P_DATA_INICIAL = getParamAsDate("P_DATA_INICIAL");
        P_DATA_FINAL = getParamAsDate("P_DATA_FINAL");
        P_ID_EMPRESA_INICIAL = getParamAsLong("P_ID_EMPRESA_INICIAL");
        P_ID_EMPRESA_FINAL = getParamAsLong("P_ID_EMPRESA_FINAL");
        P_ID_GRUPO_SIT = getParamAsLong("P_ID_GRUPO_SIT");
        P_TIPO_ANALISE = getParamAsShort("P_TIPO_ANALISE");
    }

    public DataResultBI processData() throws ExceptionBuildBI {
        try {
            // P_TIPO_ANALISE is read inside getdados rather than passed in, so the field must
            // already be set.
            List ret = getdados(P_DATA_INICIAL, P_DATA_FINAL, P_ID_EMPRESA_INICIAL, P_ID_EMPRESA_FINAL, P_ID_GRUPO_SIT);
            DataResultBI da = new DataResultBI(ret);
            return da;
        } catch (Exception ex) {
            // Any failure, including a query or binding error, is printed and rethrown as
            // ExceptionBuildBI with the same message and the original cause.
            ex.printStackTrace();
            throw new ExceptionBuildBI(ex.getMessage(), ex);
        }
    }

    private List<Map> getValorPedidos(Date dataInicial, Date dataFinal, Long idEmpresaInicial, Long idEmpresaFinal, Long idGrupoSit) {
        // Weight is quantity times the product's unit weight, so an item of quantity 10 with unit
        // weight 2.5 adds 25 to F_PESO_TOTAL. Only orders whose situation belongs to group
        // idGrupoSit are counted. Only items whose fiscal model has compoeFluxoVenda set are
        // counted. Rows come out largest total value first.
        String hql =
                " select "
                        + " s.identificador as F_ID_SUBESPECIE, "
                        + " s.nome as F_SUBESPECIE, "
                        + " sum(i.valorTotal) as F_VALOR_TOTAL, "
                        + " sum(i.quantidadeTotal) as F_QTD_TOTAL, "
                        + " sum(i.quantidadeTotal * pr.pesoUnitario) as F_PESO_TOTAL "
                        + " from Pedido p "
                        + " inner join p.situacaoPedido s "
                        + " inner join s.grupoDeSituacoes gs "
                        + " inner join gs.grupoDeSituacoes g "
                        + " inner join p.empresa e "
                        + " inner join p.itemPedido i "
                        + " inner join i.produto pr "
                        + " inner join pr.subEspecie s "
                        + " inner join i.modeloFiscal m "
                        + " where "
                        + " p.dataEmissao between :dataInicial and :dataFinal "
                        + " and e.identificador between :idEmpInicial and :idEmpFinal and g.identificador = :idGrupoSit and m.compoeFluxoVenda=:sim"
                        + " group by s.identificador, s.nome "
                        + " order by sum(i.valorTotal) desc";
        Query q = queryHql(hql);
        // setDate binds only the calendar date, and between is inclusive, so orders on both the
        // first and the last day are counted.
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setLong("idEmpInicial", idEmpresaInicial);
        q.setLong("idEmpFinal", idEmpresaFinal);
        q.setLong("idGrupoSit", idGrupoSit);
        // The short 1 is the value the flag column must hold for the item to count.
        q.setShort("sim", (short) 1);
        return toListMap(q);
    }

    private List<Map> getdados(Date dataInicial, Date dataFinal, Long empresaInicial, Long empresaFinal, Long idGrupoSit) {
        // Only a nonzero, non-null type switches to notes. For example, 1 reads notes, while 0 or
        // an unset parameter reads orders.
        if (P_TIPO_ANALISE != null && P_TIPO_ANALISE != 0) {
            return getValorNotasFiscais(dataInicial, dataFinal, empresaInicial, empresaFinal, idGrupoSit);
        }
        return getValorPedidos(dataInicial, dataFinal, empresaInicial, empresaFinal, idGrupoSit);
    }

    private List<Map> getValorNotasFiscais(Date dataInicial, Date dataFinal, Long idEmpresaInicial, Long idEmpresaFinal, Long idGrupoSit) {
        // Value comes from the book-entry line il, while quantity and weight come from the note
        // item i. Notes whose document situation code is 02, 03 or 04 are left out. The CFOP must
        // count as sales revenue, and the fiscal model must feed the sales flow.
        String hql =
                " select "
                        + " s.identificador as F_ID_SUBESPECIE, "
                        + " s.nome as F_SUBESPECIE, "
                        + " sum(il.valorTotal) as F_VALOR_TOTAL, "
                        + " sum(i.quantidadeTotal) as F_QTD_TOTAL, "
                        + " sum(i.quantidadeTotal * p.pesoUnitario) as F_PESO_TOTAL "
                        + " from NotaFiscalPropria n "
                        + " inner join n.itensNotaPropria i "
                        + " inner join i.modeloFiscal m "
                        + " inner join i.produto p "
                        + " inner join p.subEspecie s "
                        + " inner join i.itemNotaLivroFiscal il "
                        + " inner join il.cfop cf "
                        + " inner join n.empresa e "
                        + " inner join n.situacaoDocumento sitDocumento "
                        + " where "
                        + " n.dataEmissaoNota between "
                        + " :dataInicial and :dataFinal "
                        + " and e.identificador between :idEmpInicial and :idEmpFinal "
                        + " AND sitDocumento.codigo<>02 "
                        + " AND sitDocumento.codigo<>03 "
                        + " AND sitDocumento.codigo<>04 "
                        + " and cf.cfopReceitaVenda=:sim and m.compoeFluxoVenda=:sim"
                        + " group by s.identificador, s.nome "
                        + " order by sum(il.valorTotal) desc";
        Query q = queryHql(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setLong("idEmpInicial", idEmpresaInicial);
        q.setLong("idEmpFinal", idEmpresaFinal);
        // One parameter named sim feeds both flag comparisons, so both must equal 1.
        q.setShort("sim", (short) 1);
        return toListMap(q);
    }
}
