/*
 * Builds a report of ordered quantities per company and product, broken down by order situation,
 * framed by a starting stock balance and a computed ending balance. Two HQL queries share the same
 * filters: one sums item quantities per company, product and situation, and the other lists the
 * distinct situations that become the report's columns. validarSituacaoPedido gives each company
 * and product pair its own copy of that column list, with quantities at zero, and then fills it
 * from the summed rows and from a stock-balance lookup. pesquisarSaldoAtual then fills the final
 * column of each list. The column list is also published as an output parameter so that labels
 * line up with every row.
 */
package mentor.businessintelligencecodigo;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoCarregQtdeVlr;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldo;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldoQtde;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;
import com.touchcomp.basementorservice.service.interfaces.ServiceSaldoEstoque;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;
import org.hibernate.type.StandardBasicTypes;

public class BIListagemProdutosPorSituacaoPedidos extends BaseBICode {

    /**
     * Emission-date range applied to the order, bound as dates through setDate.
     */
    private Date DATA_EMISSAO_INICIAL;
    private Date DATA_EMISSAO_FINAL;
    /**
     * Identifier matched against the parent group (gg) of each situation's group, not against the
     * situation's own group.
     */
    private Long GRUPO_SITUACOES;
    /**
     * Only the value 1 turns on the EMPRESA_INICIAL to EMPRESA_FINAL range; any other value skips
     * the company filter in both queries.
     */
    private Short FILTRAR_EMPRESA;
    private Long EMPRESA_FINAL;
    private Long EMPRESA_INICIAL;
    /**
     * Same rule as FILTRAR_EMPRESA, applied to the product's sub-species range.
     */
    private Short FILTRAR_SUB_ESPECIE;
    private Long SUB_ESPECIE_INICIAL;
    private Long SUB_ESPECIE_FINAL;
    /**
     * Date at which the starting stock balance is read for the "Saldo Anterior" column.
     */
    private Date DATA_POSICAO_SALDO;

    /**
     * Checks the fields filled by init and ignores params, so init must run first or every check
     * sees null.
     */
    @Override
    public void isValidData(DataParamsBI params) {
        validDefMsg(DATA_EMISSAO_INICIAL, getDialogMsg("DATA_EMISSAO_INICIAL"));
        validDefMsg(DATA_EMISSAO_FINAL, getDialogMsg("DATA_EMISSAO_FINAL"));
        validDefMsg(GRUPO_SITUACOES, getDialogMsg("GRUPO_SITUACOES"));
        validDefMsg(FILTRAR_EMPRESA, getDialogMsg("FILTRAR_EMPRESA"));
        // The range bounds are required only when the filter is on; otherwise they may stay null,
        // because the queries never compare against them.
        if (FILTRAR_EMPRESA != null && FILTRAR_EMPRESA == 1) {
            validDefMsg(EMPRESA_INICIAL, getDialogMsg("EMPRESA_INICIAL"));
            validDefMsg(EMPRESA_FINAL, getDialogMsg("EMPRESA_FINAL"));
        }
        validDefMsg(FILTRAR_SUB_ESPECIE, getDialogMsg("FILTRAR_SUB_ESPECIE"));
        if (FILTRAR_SUB_ESPECIE != null && FILTRAR_SUB_ESPECIE == 1) {
            validDefMsg(SUB_ESPECIE_INICIAL, getDialogMsg("SUB_ESPECIE_INICIAL"));
            validDefMsg(SUB_ESPECIE_FINAL, getDialogMsg("SUB_ESPECIE_FINAL"));
        }
        validDefMsg(DATA_POSICAO_SALDO, getDialogMsg("DATA_POSICAO_SALDO"));
    }

    /**
     * Copies each named report parameter into its field; a parameter that is absent is left for
     * isValidData to reject.
     */
    public void init() {
        DATA_EMISSAO_INICIAL = getParamAsDate("DATA_EMISSAO_INICIAL");
        DATA_EMISSAO_FINAL = getParamAsDate("DATA_EMISSAO_FINAL");
        GRUPO_SITUACOES = getParamAsLong("GRUPO_SITUACOES");
        FILTRAR_EMPRESA = getParamAsShort("FILTRAR_EMPRESA");
        EMPRESA_INICIAL = getParamAsLong("EMPRESA_INICIAL");
        EMPRESA_FINAL = getParamAsLong("EMPRESA_FINAL");
        FILTRAR_SUB_ESPECIE = getParamAsShort("FILTRAR_SUB_ESPECIE");
        SUB_ESPECIE_INICIAL = getParamAsLong("SUB_ESPECIE_INICIAL");
        SUB_ESPECIE_FINAL = getParamAsLong("SUB_ESPECIE_FINAL");
        DATA_POSICAO_SALDO = getParamAsDate("DATA_POSICAO_SALDO");
    }

    public DataResultBI processData() throws ExceptionBuildBI {
        List listProdutosPorSituacaoPedidos = pesquisarProdutosPorSituacaoPedidos(GRUPO_SITUACOES, DATA_EMISSAO_INICIAL, DATA_EMISSAO_FINAL, FILTRAR_EMPRESA, EMPRESA_INICIAL, EMPRESA_FINAL, FILTRAR_SUB_ESPECIE, SUB_ESPECIE_INICIAL, SUB_ESPECIE_FINAL);
        List listTotalSituacaoPedido = pesquisarTotalSituacaoPedido(GRUPO_SITUACOES, DATA_EMISSAO_INICIAL, DATA_EMISSAO_FINAL, FILTRAR_EMPRESA, EMPRESA_INICIAL, EMPRESA_FINAL, FILTRAR_SUB_ESPECIE, SUB_ESPECIE_INICIAL, SUB_ESPECIE_FINAL);
        // Merges the summed rows into one entry per company and product, each carrying every
        // situation column.
        List result = validarSituacaoPedido(listProdutosPorSituacaoPedidos, listTotalSituacaoPedido, DATA_POSICAO_SALDO);
        // Must run after the merge, because it reads the starting balance and the per-situation
        // quantities that the merge wrote.
        pesquisarSaldoAtual(result);
        // The same list object from which each product's columns were copied, so the labels keep
        // the column order: "Saldo Anterior", then situations by description, then "Saldo Atual".
        getParams().getParameters().getParamsOutrosParametros().put("LIST_LABEL_SITUACAO_PEDIDO", listTotalSituacaoPedido);
        DataResultBI res = new DataResultBI(result);
        return res;
    }

    /**
     * Returns one map per company, product and situation, keyed by the AS aliases, with QUANTIDADE
     * as the sum of quantidadeTotal. Rows are ordered by company and then product.
     */
    private List pesquisarProdutosPorSituacaoPedidos(Long grupoSituacoes, Date dataEmissaoInicial, Date dataEmissaofinal, Short filtrarEmpresa, Long empresaInicial, Long empresaFinal, Short filtrarSubEspecie, Long subEspecieInicial, Long subEspecieFinal) {
        Query q = queryHql(" "
                + "SELECT DISTINCT e.identificador        AS ID_EMPRESA, "
                + "                ep.nome                AS EMPRESA, "
                + "                ip.identificador       AS ID_PRODUTO, "
                + "                ip.nome                AS PRODUTO, "
                + "                s.identificador        AS ID_SITUACAO_PEDIDO, "
                + "                SUM(i.quantidadeTotal) AS QUANTIDADE "
                + "FROM ItemPedido i INNER JOIN i.pedido            p "
                + "                  INNER JOIN p.situacaoPedido    s "
                + "                  INNER JOIN s.grupoDeSituacoes  g "
                + "                  INNER JOIN g.grupoDeSituacoes gg "
                + "                  INNER JOIN i.produto          ip "
                + "                  INNER JOIN ip.subEspecie      se "
                + "                  INNER JOIN p.empresa           e "
                + "                  INNER JOIN e.pessoa           ep "
                + "WHERE gg.identificador = :grupoSituacoes "
                + "AND   p.dataEmissao BETWEEN :dataEmissaoInicial AND :dataEmissaofinal "
                + "AND   (:filtrarEmpresa    <> 1 OR  e.identificador BETWEEN :empresaInicial    AND :empresaFinal) "
                + "AND   (:filtrarSubEspecie <> 1 OR se.identificador BETWEEN :subEspecieInicial AND :subEspecieFinal) "
                + "GROUP BY  e.identificador, "
                + "         ep.nome, "
                + "         ip.identificador, "
                + "         ip.nome,  "
                + "          s.identificador "
                + "ORDER BY  e.identificador, "
                + "         ip.identificador");
        // The two flags are unboxed to short here, so they rely on isValidData having rejected
        // null values.
        q.setLong("grupoSituacoes", grupoSituacoes);
        q.setDate("dataEmissaoInicial", dataEmissaoInicial);
        q.setDate("dataEmissaofinal", dataEmissaofinal);
        q.setShort("filtrarEmpresa", filtrarEmpresa);
        // Bound with an explicit LONG type so that a null bound, allowed when the filter is off,
        // still gets a type.
        q.setParameter("empresaInicial", empresaInicial, StandardBasicTypes.LONG);
        q.setParameter("empresaFinal", empresaFinal, StandardBasicTypes.LONG);
        q.setShort("filtrarSubEspecie", filtrarSubEspecie);
        q.setParameter("subEspecieInicial", subEspecieInicial, StandardBasicTypes.LONG);
        q.setParameter("subEspecieFinal", subEspecieFinal, StandardBasicTypes.LONG);

        // Turns each result row into a map keyed by alias, which the merge methods read with casts
        // to Long, String and Double.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * Uses the same joins and filters as the quantity query, apart from the join to the company's
     * person, and returns each matching situation once, ordered by description.
     */
    private List pesquisarTotalSituacaoPedido(Long grupoSituacoes, Date dataEmissaoInicial, Date dataEmissaofinal, Short filtrarEmpresa, Long empresaInicial, Long empresaFinal, Short filtrarSubEspecie, Long subEspecieInicial, Long subEspecieFinal) {
        Query q = queryHql(" "
                + "SELECT DISTINCT s.identificador AS ID_SITUACAO_PEDIDO, "
                + 	"s.descricao     AS SITUACAO_PEDIDO "
                + "FROM ItemPedido i INNER JOIN i.pedido            p "
                + "                  INNER JOIN p.situacaoPedido    s "
                + "                  INNER JOIN s.grupoDeSituacoes  g "
                + "                  INNER JOIN g.grupoDeSituacoes gg "
                + "                  INNER JOIN i.produto          ip "
                + "                  INNER JOIN ip.subEspecie      se "
                + "                  INNER JOIN p.empresa           e "
                + "WHERE gg.identificador = :grupoSituacoes "
                + "AND   p.dataEmissao BETWEEN :dataEmissaoInicial AND :dataEmissaofinal "
                + "AND   (:filtrarEmpresa    <> 1 OR  e.identificador BETWEEN :empresaInicial    AND :empresaFinal) "
                + "AND   (:filtrarSubEspecie <> 1 OR se.identificador BETWEEN :subEspecieInicial AND :subEspecieFinal) "
                + "ORDER BY  s.descricao ");
        q.setLong("grupoSituacoes", grupoSituacoes);
        q.setDate("dataEmissaoInicial", dataEmissaoInicial);
        q.setDate("dataEmissaofinal", dataEmissaofinal);
        q.setShort("filtrarEmpresa", filtrarEmpresa);
        q.setParameter("empresaInicial", empresaInicial, StandardBasicTypes.LONG);
        q.setParameter("empresaFinal", empresaFinal, StandardBasicTypes.LONG);
        q.setShort("filtrarSubEspecie", filtrarSubEspecie);
        q.setParameter("subEspecieInicial", subEspecieInicial, StandardBasicTypes.LONG);
        q.setParameter("subEspecieFinal", subEspecieFinal, StandardBasicTypes.LONG);

        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        // Frames the queried situations: id 0 marks the starting balance column, and a null id
        // marks the ending balance, which must stay last for calcularSaldoAtual.
        List<HashMap> list = new ArrayList<>();
        list.add(setarSituacao(0L, "Saldo Anterior"));
        list.addAll(q.list());
        list.add(setarSituacao(null, "Saldo Atual"));
        return list;
    }

    /**
     * Builds a column entry with the same two keys the situation query produces, so that both
     * kinds of entry can be copied alike.
     */
    private HashMap setarSituacao(Long idSituacao, String descricao) {
        HashMap h = new HashMap<>();
        h.put("ID_SITUACAO_PEDIDO", idSituacao);
        h.put("SITUACAO_PEDIDO", descricao);
        return h;
    }

    /**
     * For each summed row, makes sure its company and product entry exists, refreshes the starting
     * balance and stores the row's quantity under its situation.
     */
    private List validarSituacaoPedido(List<HashMap> listProdutosPorSituacaoPedidos, List<HashMap> listTotalSituacaoPedido, Date dataPosicaoSaldo) {
        List<HashMap> result = new ArrayList<>();
        for (HashMap h : listProdutosPorSituacaoPedidos) {
            Long idEmpresa = (Long) h.get("ID_EMPRESA");
            String empresa = (String) h.get("EMPRESA");
            Long idProduto = (Long) h.get("ID_PRODUTO");
            String produto = (String) h.get("PRODUTO");
            Long idSituacaoPedido = (Long) h.get("ID_SITUACAO_PEDIDO");
            Double quantidade = (Double) h.get("QUANTIDADE");

            verificarExistEmpresaProduto(result, listTotalSituacaoPedido, idEmpresa, empresa, idProduto, produto);
            // Id 0 sends setarQuantidade down the stock-balance branch, so the lookup runs once
            // for every row of the same pair, with the same arguments each time.
            verificarExistSituacaoPedidoQuantidade(result, idEmpresa, idProduto, 0L, quantidade, dataPosicaoSaldo);
            // Situation ids from the query are never 0, so this call only writes the summed
            // quantity.
            verificarExistSituacaoPedidoQuantidade(result, idEmpresa, idProduto, idSituacaoPedido, quantidade, dataPosicaoSaldo);
        }
        return result;
    }

    /**
     * Scans the whole result list for a matching company and product, and appends a new entry only
     * when none exists, so each pair appears once.
     */
    private void verificarExistEmpresaProduto(List<HashMap> result, List<HashMap> listTotalSituacaoPedido, Long idEmpresa, String empresa, Long idProduto, String produto) {
        Boolean b = true;
        for (HashMap h : result) {
            Long idEmpresaNovo = (Long) h.get("ID_EMPRESA");
            Long idProdutoNovo = (Long) h.get("ID_PRODUTO");

            // Compares with equals on boxed Longs; idEmpresa and idProduto come from inner joins
            // and are never null here.
            if (idEmpresa.equals(idEmpresaNovo) && idProduto.equals(idProdutoNovo)) {
                b = false;
            }
        }
        if (b == true) {
            HashMap h = new HashMap<>();
            h.put("ID_EMPRESA", idEmpresa);
            h.put("EMPRESA", empresa);
            h.put("ID_PRODUTO", idProduto);
            h.put("PRODUTO", produto);
            // Each entry gets its own fresh list, so setting a quantity for one product never
            // changes another product's list.
            h.put("LIST_SITUACAO_PEDIDO", setarSituacaoPedido(listTotalSituacaoPedido));
            result.add(h);
        }
    }

    /**
     * Copies id and label from each column and starts its quantity at 0.0, so a situation with no
     * orders for a product shows zero.
     */
    private List setarSituacaoPedido(List<HashMap> listTotalSituacaoPedido) {
        List<HashMap> result = new ArrayList<>();
        for (HashMap m : listTotalSituacaoPedido) {
            HashMap hm = new HashMap<>();
            hm.put("ID_SITUACAO_PEDIDO", m.get("ID_SITUACAO_PEDIDO"));
            hm.put("SITUACAO_PEDIDO", m.get("SITUACAO_PEDIDO"));
            hm.put("QUANTIDADE", 0.0);
            result.add(hm);
        }
        return result;
    }

    /**
     * Finds the entry for the company and product pair and passes its column list on to be
     * updated.
     */
    private void verificarExistSituacaoPedidoQuantidade(List<HashMap> result, Long idEmpresa, Long idProduto, Long idSituacaoPedido, Double quantidade, Date dataPosicaoSaldo) {
        for (HashMap h : result) {
            List listSituacaoPedido = (List) h.get("LIST_SITUACAO_PEDIDO");
            Long idEmpresaNovo = (Long) h.get("ID_EMPRESA");
            Long idProdutoNovo = (Long) h.get("ID_PRODUTO");

            if (idEmpresa.equals(idEmpresaNovo) && idProduto.equals(idProdutoNovo)) {
                setarQuantidade(listSituacaoPedido, idSituacaoPedido, quantidade, idEmpresa, idProduto, dataPosicaoSaldo);
            }
        }
    }

    /**
     * A match on id 0 writes the stock balance; a match on any other id writes the given quantity.
     * The null "Saldo Atual" column never matches, because equals with null is false.
     */
    private void setarQuantidade(List<HashMap> listSituacaoPedido, Long idSituacaoPedido, Double quantidade, Long idEmpresa, Long idProduto, Date dataPosicaoSaldo) {
        for (HashMap h : listSituacaoPedido) {
            Long idSituacaoPedidoNovo = (Long) h.get("ID_SITUACAO_PEDIDO");

            // The negation keeps id 0 out of this branch even when a caller passes 0 together with
            // a quantity.
            if (idSituacaoPedido.equals(idSituacaoPedidoNovo) && !(idSituacaoPedido.equals(0L))) {
                h.put("QUANTIDADE", quantidade);
            } else if (idSituacaoPedido.equals(idSituacaoPedidoNovo) && idSituacaoPedido.equals(0L)) {
                h.put("QUANTIDADE", pesquisarSaldo(idEmpresa, idProduto, dataPosicaoSaldo));
            }
        }
    }

    /**
     * Reads the product's quantity-only balance at dataPosicaoSaldo for the company, across all
     * stock centres that are marked as the company's own.
     */
    private Double pesquisarSaldo(Long idEmpresa, Long idProduto, Date dataPosicaoSaldo) {
        ServiceSaldoEstoque service = (ServiceSaldoEstoque) getBean(ServiceSaldoEstoque.class);
        SaldoEstoqueGeralBasico s = service.findSaldoProdutoBasico(idProduto, idEmpresa, dataPosicaoSaldo,
                EnumConstSaldoEstTipoSaldo.TIPO_SALDO_PRODUTO, EnumConstSaldoEstTipoSaldoQtde.TIPO_SALDO_QTQ_TUDO,
                EnumConstSaldoEstTipoCarregQtdeVlr.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS,
                EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO, idProduto);
        // No balance record counts as zero stock.
        return s != null ? s.getQuantidade().doubleValue() : 0.0;
    }

    /**
     * Fills in the ending-balance column of every company and product entry.
     */
    private void pesquisarSaldoAtual(List<HashMap> result) {
        for (HashMap h : result) {
            List<HashMap> listSituacaoPedido = (List) h.get("LIST_SITUACAO_PEDIDO");
            calcularSaldoAtual(listSituacaoPedido);
        }
    }

    /**
     * Walks the columns in order, keeping a running total. For example, a starting balance of 100
     * with situations of 30 and 20 gives 100 - 30 - 20 - 0 = 50 in "Saldo Atual".
     */
    private void calcularSaldoAtual(List<HashMap> listSituacaoPedido) {
        // Starts at zero, so the starting balance is added to an empty total.
        Double saldoAtual = 0.000000;
        for (HashMap h : listSituacaoPedido) {
            Long idSituacaoPedido = (Long) h.get("ID_SITUACAO_PEDIDO");
            Double quantidade = (Double) h.get("QUANTIDADE");
            // The null check comes first because the "Saldo Atual" id is null and would fail the
            // equals call.
            if (idSituacaoPedido != null && idSituacaoPedido.equals(0L)) {
                saldoAtual += quantidade;
            } else {
                saldoAtual -= quantidade;
            }
            // The ending column still holds its initial 0.0 when it is subtracted above, so the
            // total reaching it is the balance minus all situation quantities.
            if (idSituacaoPedido == null) {
                h.put("QUANTIDADE", saldoAtual);
            }
        }
    }
}
