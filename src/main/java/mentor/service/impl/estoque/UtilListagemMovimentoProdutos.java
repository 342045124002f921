/*
 * Builds a per-product stock movement ledger for one company and period. findDadosRelMovProd runs
 * one HQL query per enabled document kind (two for transfers), maps each row to a RazaoAnalitico
 * marked as entry (0) or exit (1), and passes the combined list to processarMovimentos. That
 * method sorts the list and carries running quantity, value and average cost for each product,
 * starting from the balance found for the day before dataInicial. gerarRelatorio runs that, copies
 * the filters into the report parameter map and gives the rows, the map and the template path to
 * the report service.
 */
package mentor.service.impl.estoque;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.Empresa;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.estoque.listagemrazaoanalitico.model.RazaoAnalitico;
import mentor.service.ServiceFactory;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * All filters sit in final fields set once by the constructor, and no method changes them. Each
 * gerarRelatorio or findDadosRelMovProd call reruns every enabled query and builds a new list, so
 * one instance can produce the same listing more than once.
 */
class UtilListagemMovimentoProdutos {

    /**
     * Product range switch: 1 applies idInicial..idFinal. Any other value turns the range off
     * through the ":filtrarProduto <> 1 or" guard. The commerce order query has no guard and
     * widens its bounds to the full long range instead.
     */
    private final Short filtrarProduto;
    /**
     * Inclusive BETWEEN bounds on the product id. setLong unboxes them, so they must not be null
     * in any query that binds them directly, even when the product filter is off.
     */
    private final Long idInicial, idFinal;
    /**
     * Same switch pattern as filtrarProduto, applied to the product's especie id in every query.
     */
    private final Short filtrarEspecie;
    /**
     * Inclusive especie id bounds; unboxed by setLong, so they need a value even when
     * filtrarEspecie is not 1.
     */
    private final Long idEspecieInicial, idEspecieFinal;
    /**
     * Switch for the subespecie range, bound under the parameter name filtrarSubespecie in each
     * query.
     */
    private final Short filtrarSubespecieProduto;
    /**
     * Inclusive subespecie id bounds; unboxed by setLong, so they must be non-null whatever the
     * switch says.
     */
    private final Long idSubespecieInicial, idSubespecieFinal;
    /**
     * Inclusive period for the movement date of each kind. dataInicial also dates the opening
     * balance lookup, one day earlier.
     */
    private final Date dataInicial, dataFinal;
    /**
     * Lot switch. Queries compare it with 1, and processarMovimentos turns it into the boolean
     * filtrarLote == 1 for the opening balance lookup.
     */
    private final Integer filtrarLote;
    /**
     * Lot id matched with = in every query when the lot switch is 1. The opening balance lookup
     * gets it only in that case.
     */
    private final Long idLote;
    /**
     * Stock centre switch. It is a Short, but the queries bind it with setInteger, which takes it
     * widened to int. findSaldoAnterior also reads it directly to decide whether the centre range
     * narrows the opening balance.
     */
    private final Short filtrarCentroEstoque;

    /**
     * Inclusive centre id bounds. setParameter binds them as objects, so a null value does not
     * fail when the method is called. findSaldoAnterior drops them when the centre switch is not
     * 1.
     */
    private final Long idCentroEstInicial, idCentroEstFinal;
    /**
     * Used only as the FECHO report parameter.
     */
    private final String fecho;
    /**
     * Used only as the EXIBIR_MOVIMENTOS report parameter; no query reads it.
     */
    private final Short exibirMovimentos;
    /**
     * Bound as an entity to the empresa parameter of every query. Its identificador keys the
     * opening balance lookup.
     */
    private final Empresa empresa;
    /**
     * Kind switch: when 1 and movimentaEstoque is not 0, requisitions are added. Compared with ==
     * 1, so a null value throws on unboxing.
     */
    private final Short requisicoes;
    /**
     * Kind switch for balance setups, gated like requisicoes by movimentaEstoque != 0.
     */
    private final Short implantacoes;
    /**
     * Kind switch for own invoices. It has no movimentaEstoque gate, because that query filters on
     * movimentacaoFisica itself.
     */
    private final Short notasProprias;
    /**
     * Kind switch for third-party invoices. The query itself filters on movimentacaoFisica.
     */
    private final Short notasTerceiros;
    /**
     * One switch drives two queries, origin and destination, both gated by movimentaEstoque != 0.
     */
    private final Short transferencias;
    /**
     * Kind switch for fiscal coupons. Their query filters on the grade's movimentacaoFisica.
     */
    private final Short cupomFiscal;
    /**
     * Kind switch for production notices, filled from the constructor argument named comunicado.
     */
    private final Short comunicadoProducao;
    /**
     * Value 2 removes the movimentacaoFisica condition from the queries that carry one. Any other
     * value must equal the grade's movimentacaoFisica. In findDadosRelMovProd, 0 also leaves out
     * the four kinds whose rows hard-code movimentacaoFisica 1.
     */
    private final Short movimentaEstoque;

    /**
     * Kind switch for commerce orders. That query ignores movimentaEstoque and requires
     * movimentarEstoque = 1 instead.
     */
    private final Short pedidoComercio;

    /**
     * Kind switch for fiscal tickets, whose query filters on the ticket grade's
     * movimentacaoFisica.
     */
    private final Short ticketFiscal;

    /**
     * Switch for the grade colour range. It also decides whether findSaldoAnterior passes the
     * range on.
     */
    private final Short filtrarGradeCor;
    /**
     * Inclusive grade colour id bounds; unboxed by setLong in every query, so they need values
     * even when the switch is off.
     */
    private final Long idGradeCorInicial, idGradeCorFinal;

    /**
     * Used only as the GRADE_COR report parameter.
     */
    private final String gradeCor;

    /**
     * 9 adds no centre type condition. Any other value adds "ce.tipoEstProprioTerceiros =
     * :tipoCentroEstoque" to each query and goes unchanged to the opening balance lookup.
     */
    private final Short tipoCentroEstoque;

    /**
     * Compared with equals((short) 1), so only a Short holding 1 makes the invoice and ticket
     * descriptions append the partner's name after the partner id.
     */
    private final Short exibirNomeClienteForne;

    /**
     * Used only as the EXIBIR_VALORES_MONETARIOS report parameter.
     */
    private final Short exibirValoresMonetarios;

    /**
     * Copies each argument into the field of the same meaning and replaces a null idLote with 0.
     * The comunicado argument goes to comunicadoProducao and idCentroEstoqueInicial/Final go to
     * idCentroEstInicial/Final. Arguments are positional, so callers must keep this exact order.
     */
    public UtilListagemMovimentoProdutos(Short filtrarProduto, Long idInicial, Long idFinal, Short filtrarEspecie, Long idEspecieInicial, Long idEspecieFinal, Short filtrarSubespecieProduto, Long idSubespecieInicial, Long idSubespecieFinal, Date dataInicial, Date dataFinal, Integer filtrarLote, Long idLote, Short filtrarCentroEstoque, Long idCentroEstoqueInicial, Long idCentroEstoqueFinal, String fecho, Short exibirMovimentos, Empresa empresa, Short requisicoes, Short implantacoes, Short notasProprias, Short notasTerceiros, Short transferencias, Short cupomFiscal, Short comunicado, Short movimentaEstoque, Short pedidoComercio, Short ticketFiscal, Short filtrarGradeCor, Long idGradeCorInicial, Long idGradeCorFinal, String gradeCor, Short tipoCentroEstoque, Short exibirNomeClienteForne, Short exibirValoresMonetarios) {
        this.filtrarProduto = filtrarProduto;
        this.idInicial = idInicial;
        this.idFinal = idFinal;
        this.filtrarEspecie = filtrarEspecie;
        this.idEspecieInicial = idEspecieInicial;
        this.idEspecieFinal = idEspecieFinal;
        this.filtrarSubespecieProduto = filtrarSubespecieProduto;
        this.idSubespecieInicial = idSubespecieInicial;
        this.idSubespecieFinal = idSubespecieFinal;
        this.dataInicial = dataInicial;
        this.dataFinal = dataFinal;
        this.filtrarCentroEstoque = filtrarCentroEstoque;
        this.exibirMovimentos = exibirMovimentos;
        this.empresa = empresa;
        this.filtrarLote = filtrarLote;
        // The queries bind the lot even when it is not filtered; no lot binds 0.
        this.idLote = idLote != null ? idLote : 0L;
        idCentroEstInicial = idCentroEstoqueInicial;
        idCentroEstFinal = idCentroEstoqueFinal;
        this.fecho = fecho;
        this.requisicoes = requisicoes;
        this.implantacoes = implantacoes;
        this.notasProprias = notasProprias;
        this.notasTerceiros = notasTerceiros;
        this.transferencias = transferencias;
        this.cupomFiscal = cupomFiscal;
        comunicadoProducao = comunicado;
        this.movimentaEstoque = movimentaEstoque;
        this.pedidoComercio = pedidoComercio;
        this.ticketFiscal = ticketFiscal;
        this.filtrarGradeCor = filtrarGradeCor;
        this.idGradeCorInicial = idGradeCorInicial;
        this.idGradeCorFinal = idGradeCorFinal;
        this.gradeCor = gradeCor;
        this.tipoCentroEstoque = tipoCentroEstoque;
        this.exibirNomeClienteForne = exibirNomeClienteForne;
        this.exibirValoresMonetarios = exibirValoresMonetarios;
    }

    /**
     * Appends the rows of each enabled kind in a fixed order, then sorts and balances that same
     * list in place before returning it. With every kind switched off, it returns an empty list.
     * Failures of the opening balance lookup surface as ExceptionDatabase or ExceptionService.
     */
    public Collection findDadosRelMovProd() throws ExceptionDatabase, ExceptionService {
        List movimentos = new ArrayList();
        if (notasProprias == 1) {
            movimentos.addAll(getMovimentosNFPropriaRelMovProd());
        }
        // Production notices, balance setups, requisitions and transfers set movimentacaoFisica to
        // 1 on their rows, and their queries do not filter on it. The movimentaEstoque != 0 gate
        // therefore keeps them out when only value 0 is requested.
        if (comunicadoProducao == 1 && movimentaEstoque != 0) {
            movimentos.addAll(getMovimentosComunicadoProducao());
        }
        if (implantacoes == 1 && movimentaEstoque != 0) {
            movimentos.addAll(getMovimentosImplantacaoSaldo());
        }
        if (notasTerceiros == 1) {
            movimentos.addAll(getMovimentosNFTerceirosRelMovProd());
        }
        if (requisicoes == 1 && movimentaEstoque != 0) {
            movimentos.addAll(getMovimentosRequisicao());
        }
        // Transfers produce two rows per grade line: an exit at the origin centre here and an
        // entry at the destination centre just below.
        if (transferencias == 1 && movimentaEstoque != 0) {
            movimentos.addAll(getMovimentosTransfEstOrigem());
        }
        if (transferencias == 1 && movimentaEstoque != 0) {
            movimentos.addAll(getMovimentosTransfEstDestino());
        }
        if (cupomFiscal == 1) {
            movimentos.addAll(getMovimentosCupomFiscalRelMovProd());
        }
        if (pedidoComercio == 1) {
            movimentos.addAll(getMovimentosPedComercio());
        }
        if (ticketFiscal == 1) {
            movimentos.addAll(getTicketFiscal());
        }
        // Must run after every kind has been added. The running balances depend on the whole set
        // of rows for a product being in one sorted list.
        processarMovimentos(movimentos);
        return movimentos;
    }

    /**
     * Reads fiscal ticket grade lines dated by dataFechamento and marks each row as an exit. The
     * description is built from series, number and client.
     */
    private Collection getTicketFiscal() {
        Session s = CoreBdUtil.getInstance().getSession();
        // Every join is inner, so a grade line is left out when its colour, lot, centre, product
        // especie or subespecie, or the billing unit's client and person is missing.
        String hql = "SELECT g.quantidade         AS QUANTIDADE, gc.identificador     AS ID_GRADE_COR, c.nome               AS GRADE_COR, p.identificador      AS ID_PRODUTO, p.nome               AS NOME_PRODUTO, p.codigoAuxiliar     AS COD_AUXILIAR, u.sigla              AS UNIDADE_MEDIDA, 1                    AS ENTRADA_SAIDA, 0                    AS VALOR_CUSTO, e.nome               AS ESPECIE, s.nome               AS SUB_ESPECIE, t.dataFechamento     AS DATA_MOVIMENTO, l.loteFabricacao     AS LOTE_FABRICACAO, cl.identificador     AS ID_CLIENTE, pe.nome              AS NOME_CLIENTE, t.serie              AS SERIE, t.numero             AS NUMERO_NOTA, ce.identificador     AS ID_CENTRO_ESTOQUE, ce.descricao         AS CENTRO_ESTOQUE FROM  TicketFiscal                   t INNER JOIN t.gradeItemTicketFiscal  g INNER JOIN g.gradeCor              gc INNER JOIN gc.cor                   c INNER JOIN t.produto                p INNER JOIN p.unidadeMedida          u INNER JOIN p.especie                e INNER JOIN p.subEspecie             s INNER JOIN g.loteFabricacao         l INNER JOIN g.centroEstoque         ce INNER JOIN t.unidadeFatCliente     uc INNER JOIN uc.cliente              cl INNER JOIN cl.pessoa               pe WHERE (:filtrarProduto    <> 1 OR p.identificador      BETWEEN :idInicial           AND :idFinal) AND (:filtrarEspecie    <> 1 OR e.identificador      BETWEEN :idEspecieInicial    AND :idEspecieFinal) AND (:filtrarSubespecie <> 1 OR s.identificador      BETWEEN :idSubespecieInicial AND :idSubespecieFinal) AND (:filtrarGradeCor   <> 1 OR gc.identificador     BETWEEN :idGradeCorInicial   AND :idGradeCorFinal) AND (                           t.dataFechamento     BETWEEN :dataIn              AND :dataFim) AND (                           t.empresa            =       :empresa) AND (:filtrarLote       <> 1 OR l.identificador      =       :idLote) AND (:filtrarCentro     <> 1 OR ce.identificador     BETWEEN :idCentroInicial     AND :idCentroFinal) AND (:movimentaEstoque  =  2 OR g.movimentacaoFisica = :movimentaEstoque) ORDER BY p.identificador,          t.dataFechamento";
        // As in the other queries, a tipoCentroEstoque other than 9 keeps only centres of that type.
        if (tipoCentroEstoque != 9) {
            // The type condition has to come before ORDER BY, so it is spliced in with replace
            // instead of appended. The text holds the token " ORDER BY" once.
            hql = hql.replace(" ORDER BY", " AND ce.tipoEstProprioTerceiros = :tipoCentroEstoque ORDER BY");
        }
        Query q = s.createQuery(hql);
        // Hibernate refuses to run a query with an unbound named parameter. Every range is
        // therefore bound even when its switch is off, and tipoCentroEstoque is bound only when
        // the condition was added to the text.
        q.setShort("filtrarProduto", filtrarProduto);
        q.setLong("idInicial", idInicial);
        q.setLong("idFinal", idFinal);
        q.setShort("filtrarEspecie", filtrarEspecie);
        q.setLong("idEspecieInicial", idEspecieInicial);
        q.setLong("idEspecieFinal", idEspecieFinal);

        q.setShort("filtrarSubespecie", filtrarSubespecieProduto);
        q.setLong("idSubespecieInicial", idSubespecieInicial);
        q.setLong("idSubespecieFinal", idSubespecieFinal);

        q.setShort("filtrarGradeCor", filtrarGradeCor);
        q.setLong("idGradeCorInicial", idGradeCorInicial);
        q.setLong("idGradeCorFinal", idGradeCorFinal);

        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setEntity("empresa", empresa);
        q.setInteger("filtrarLote", filtrarLote);
        q.setLong("idLote", idLote);
        // filtrarCentroEstoque is a Short; setInteger receives it unboxed and widened to int.
        q.setInteger("filtrarCentro", filtrarCentroEstoque);
        q.setParameter("idCentroInicial", idCentroEstInicial);
        q.setParameter("idCentroFinal", idCentroEstFinal);
        q.setShort("movimentaEstoque", movimentaEstoque);
        if (tipoCentroEstoque != 9) {
            q.setShort("tipoCentroEstoque", tipoCentroEstoque);
        }
        // Each row comes back as a map keyed by the AS aliases. The h.get keys below must match
        // those aliases exactly, or the value read is null.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<HashMap> r = q.list();
        List toRet = new ArrayList();
        for (HashMap h : r) {
            RazaoAnalitico rz = new RazaoAnalitico();
            // With the switch at (short) 1, a ticket of series 1, number 250 and client 40 reads
            // "Ticket Fiscal: 1/250 - 40 - " followed by the client's name; otherwise the name
            // part is dropped.
            if (exibirNomeClienteForne.equals((short) 1)) {
                rz.setDescricao("Ticket Fiscal: " + h.get("SERIE") + "/" + h.get("NUMERO_NOTA") + " - " + h.get("ID_CLIENTE") + " - " + h.get("NOME_CLIENTE"));
            } else {
                rz.setDescricao("Ticket Fiscal: " + h.get("SERIE") + "/" + h.get("NUMERO_NOTA") + " - " + h.get("ID_CLIENTE"));
            }
            // Tickets are stored as exits (1), so processarMovimentos costs them at the running
            // average cost.
            rz.setEntradaSaida((short) 1);
            rz.setIdCentroEstoque((Long) h.get("ID_CENTRO_ESTOQUE"));
            rz.setCentroEstoque((String) h.get("CENTRO_ESTOQUE"));
            rz.setMovimentacaoFisica((Short) h.get("MOVIMENTACAO_FISICA"));
            rz.setIdProduto((Long) h.get("ID_PRODUTO"));
            rz.setLoteFabricacao((String) h.get("LOTE_FABRICACAO"));
            rz.setNomeProduto((String) h.get("NOME_PRODUTO"));
            rz.setEspecie((String) h.get("ESPECIE"));
            rz.setSubEspecie((String) h.get("SUB_ESPECIE"));
            // The cast requires g.quantidade to come back as a Double. Unlike the invoice queries,
            // this one has no cast(... as double).
            rz.setQuantidade((Double) h.get("QUANTIDADE"));
            rz.setIdGradeCor((Long) h.get("ID_GRADE_COR"));
            rz.setGradeCor((String) h.get("GRADE_COR"));
            rz.setDataMovimento((Date) h.get("DATA_MOVIMENTO"));
            rz.setUnidadeMedida((String) h.get("UNIDADE_MEDIDA"));
            rz.setCodAux((String) h.get("COD_AUXILIAR"));
            toRet.add(rz);
            System.out.println(h.get("SUB_ESPECIE"));
        }
        return toRet;
    }

    /**
     * Reads items of orders whose statusPedido is 1, whose movimentarEstoque is 1 and whose
     * quantidadeTotal is positive. Each becomes an exit with zero value, later recosted at the
     * running average.
     */
    private Collection getMovimentosPedComercio() {
        Session s = CoreBdUtil.getInstance().getSession();
        // The product, especie, subespecie, grade colour and lot are reached through path
        // expressions on the item i. The centre is an explicit inner join, so items without one
        // are not listed.
        String hql = "select i.quantidadeTotal as QUANTIDADE, i.gradeCor.identificador as ID_GRADE_COR, i.gradeCor.cor.nome as GRADE_COR, i.movimentarEstoque as MOVIMENTACAO_FISICA, i.produto.identificador as ID_PRODUTO, i.produto.nome as NOME_PRODUTO, i.produto.codigoAuxiliar as COD_AUXILIAR, i.produto.unidadeMedida.sigla as UNIDADE_MEDIDA, 1 AS ENTRADA_SAIDA, 0 AS VALOR_CUSTO,  i.produto.especie.nome as ESPECIE, "
                + "i.produto.subEspecie.nome as SUB_ESPECIE, i.dataMovimentacao as DATA_MOVIMENTO,  i.loteFabricacao.loteFabricacao as LOTE_FABRICACAO, p.cliente.identificador as ID_CLIENTE, p.identificador as ID_PEDIDO_COMERCIO, ce.identificador as ID_CENTRO_ESTOQUE, ce.descricao as CENTRO_ESTOQUE from PedidoComercio p "
                + "inner join p.itensPedido i "
                + "inner join i.centroEstoque ce "
                + "where  i.produto.identificador between :idInicial and :idFinal "
                + "and cast(i.dataMovimentacao as date) between :dataIn and :dataFim "
                + "and (:filtrarGradeCor <> 1 or i.gradeCor.identificador between :idGradeCorInicial and :idGradeCorFinal) "
                + "and p.empresa=:empresa and p.statusPedido=:fechado and (:filtrarLote <> 1 or i.loteFabricacao.identificador = :idLote) "
                + " and i.quantidadeTotal > 0 "
                + " and (:filtrarCentro <> 1 or ce.identificador between :idCentroInicial and :idCentroFinal) "
                + " and i.movimentarEstoque = :sim";
        // The centre type condition goes before the especie and subespecie conditions. The order
        // of appends only has to put ORDER BY last.
        if (tipoCentroEstoque != 9) {
            hql += " and ce.tipoEstProprioTerceiros = :tipoCentroEstoque";
        }
        hql += " and (:filtrarEspecie <> 1 or i.produto.especie.identificador between :idEspecieInicial and :idEspecieFinal)"
                + " and (:filtrarSubespecie <> 1 or i.produto.subEspecie.identificador between :idSubespecieInicial and :idSubespecieFinal)";
        // ORDER BY must be the last thing appended; any condition added after it would break the
        // HQL.
        hql += " order by i.produto.identificador, i.dataMovimentacao";
        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        // The product range above is unconditional, so with the product filter off it spans
        // every id.
        q.setLong("idInicial", filtrarProduto == 1 ? idInicial : Long.MIN_VALUE);
        q.setLong("idFinal", filtrarProduto == 1 ? idFinal : Long.MAX_VALUE);
        q.setShort("filtrarEspecie", filtrarEspecie);
        q.setLong("idEspecieInicial", idEspecieInicial);
        q.setLong("idEspecieFinal", idEspecieFinal);
        q.setShort("filtrarSubespecie", filtrarSubespecieProduto);
        q.setLong("idSubespecieInicial", idSubespecieInicial);
        q.setLong("idSubespecieFinal", idSubespecieFinal);
        q.setInteger("filtrarLote", filtrarLote);
        q.setLong("idGradeCorInicial", idGradeCorInicial);
        q.setLong("idGradeCorFinal", idGradeCorFinal);
        q.setInteger("filtrarGradeCor", filtrarGradeCor);
        q.setParameter("idCentroInicial", idCentroEstInicial);
        q.setParameter("idCentroFinal", idCentroEstFinal);
        // The centre switch here is taken from idCentroEstInicial instead of filtrarCentroEstoque.
        // With idCentroEstInicial 5 the range 5..idCentroEstFinal applies even if
        // filtrarCentroEstoque is 0; with null or 0 no range applies.
        q.setInteger("filtrarCentro", idCentroEstInicial != null && idCentroEstInicial > 0 ? 1 : 0);
        q.setLong("idLote", idLote);
        // Both fechado and sim are bound to 1, the statusPedido and movimentarEstoque values that
        // the query keeps.
        q.setShort("fechado", (short) 1);
        q.setShort("sim", (short) 1);
        q.setEntity("empresa", empresa);
        if (tipoCentroEstoque != 9) {
            q.setShort("tipoCentroEstoque", tipoCentroEstoque);
        }
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<HashMap> r = q.list();
        List toRet = new ArrayList();
        for (HashMap h : r) {
            RazaoAnalitico rz = new RazaoAnalitico();
            // Prints the order id and then the client id, e.g. order 12 for client 40 gives "Ped.
            // Comercio: / ID. Cliente: 12 - 40".
            rz.setDescricao("Ped. Comercio: / ID. Cliente: " + h.get("ID_PEDIDO_COMERCIO") + " - " + h.get("ID_CLIENTE"));
            rz.setEntradaSaida((short) 1);
            rz.setMovimentacaoFisica((Short) h.get("MOVIMENTACAO_FISICA"));
            rz.setIdProduto((Long) h.get("ID_PRODUTO"));
            rz.setLoteFabricacao((String) h.get("LOTE_FABRICACAO"));
            rz.setNomeProduto((String) h.get("NOME_PRODUTO"));
            rz.setQuantidade((Double) h.get("QUANTIDADE"));
            // Zero here is replaced in processarMovimentos by the running average, because these
            // rows are exits.
            rz.setValorMedio((Double) 0.0);
            rz.setEspecie((String) h.get("ESPECIE"));
            rz.setSubEspecie((String) h.get("SUB_ESPECIE"));
            rz.setIdGradeCor((Long) h.get("ID_GRADE_COR"));
            rz.setGradeCor((String) h.get("GRADE_COR"));
            rz.setDataMovimento((Date) h.get("DATA_MOVIMENTO"));
            rz.setUnidadeMedida((String) h.get("UNIDADE_MEDIDA"));
            rz.setCodAux((String) h.get("COD_AUXILIAR"));
            rz.setIdCentroEstoque((Long) h.get("ID_CENTRO_ESTOQUE"));
            rz.setCentroEstoque((String) h.get("CENTRO_ESTOQUE"));
            toRet.add(rz);
        }
        return toRet;
    }

    /**
     * Reads own-invoice grade lines dated by dataEmissaoNota. The operation nature's entradaSaida
     * decides the direction: 2 becomes an entry costed at the grade's valorCusto, and any other
     * value becomes an exit with vrProduto as its initial value.
     */
    private Collection getMovimentosNFPropriaRelMovProd() {
        Session s = CoreBdUtil.getInstance().getSession();
        // The quantity is cast to double so that the (Double) cast below holds. The query selects
        // two cost columns so that the direction can pick one after the query runs.
        String hql = "select (cast(g.quantidade as double)) as QUANTIDADE, gc.identificador as ID_GRADE_COR, cc.nome as GRADE_COR, g.movimentacaoFisica as MOVIMENTACAO_FISICA, pr.identificador as ID_PRODUTO, pr.nome as NOME_PRODUTO, esp.nome as ESPECIE, sub.nome as SUB_ESPECIE, "
                + "pr.codigoAuxiliar as COD_AUXILIAR, unid.sigla as UNIDADE_MEDIDA, nat.entradaSaida AS ENTRADA_SAIDA, i.vrProduto AS VALOR_CUSTO, g.valorCusto as VALOR_CUSTO_ENTRADA, np.dataEmissaoNota as DATA_MOVIMENTO,  "
                + "lt.loteFabricacao as LOTE_FABRICACAO, np.serie as SERIE,np.numeroNota as NUMERO_NOTA, cli.identificador as ID_CLIENTE, pesCli.nome as NOME_CLIENTE, ce.identificador as ID_CENTRO_ESTOQUE, ce.descricao as CENTRO_ESTOQUE from NotaFiscalPropria np "
                + "inner join np.unidadeFatCliente unC inner join unC.cliente cli inner join cli.pessoa pesCli "
                + "inner join np.naturezaOperacao nat inner join np.itensNotaPropria i inner join i.produto pr "
                + "inner join pr.especie esp inner join pr.subEspecie sub inner join pr.unidadeMedida unid "
                + "inner join i.gradesNotaFiscalPropria g inner join g.gradeCor gc inner join gc.cor cc "
                + "inner join g.loteFabricacao lt inner join i.centroEstoque ce "
                + "where     "
                + " (:filtrarProduto <> 1 or pr.identificador between :idInicial and :idFinal) "
                + "and (:filtrarEspecie <> 1 or esp.identificador between :idEspecieInicial and :idEspecieFinal) "
                + "and (:filtrarSubespecie <> 1 or sub.identificador between :idSubespecieInicial and :idSubespecieFinal) "
                + "and (:filtrarGradeCor <> 1 or g.gradeCor.identificador between :idGradeCorInicial and :idGradeCorFinal) "
                + "and np.dataEmissaoNota between :dataIn and :dataFim and np.empresa=:empresa and (:filtrarLote <> 1 or lt.identificador = :idLote) "
                + " and (:filtrarCentro <> 1 or ce.identificador between :idCentroInicial and :idCentroFinal)"
                + " and (:movimentaEstoque = 2 or g.movimentacaoFisica = :movimentaEstoque)";
        // The centre type condition is appended before the ORDER BY clause added next; appending
        // it afterwards would produce invalid HQL.
        if (tipoCentroEstoque != 9) {
            hql += " and ce.tipoEstProprioTerceiros = :tipoCentroEstoque";
        }
        // Ordering by the nature's direction keeps rows of the same product and date grouped by
        // entry or exit in the raw result. processarMovimentos re-sorts the merged list anyway.
        hql += " order by pr.identificador, np.dataEmissaoNota, nat.entradaSaida";
        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        // movimentaEstoque is bound twice in the text under one name, once for the "= 2" test and
        // once for the equality, so a single setShort serves both.
        q.setShort("movimentaEstoque", movimentaEstoque);
        q.setShort("filtrarProduto", filtrarProduto);
        q.setLong("idInicial", idInicial);
        q.setLong("idFinal", idFinal);

        q.setShort("filtrarGradeCor", filtrarGradeCor);
        q.setLong("idGradeCorInicial", idGradeCorInicial);
        q.setLong("idGradeCorFinal", idGradeCorFinal);

        q.setShort("filtrarEspecie", filtrarEspecie);
        q.setLong("idEspecieInicial", idEspecieInicial);
        q.setLong("idEspecieFinal", idEspecieFinal);
        q.setShort("filtrarSubespecie", filtrarSubespecieProduto);
        q.setLong("idSubespecieInicial", idSubespecieInicial);
        q.setLong("idSubespecieFinal", idSubespecieFinal);
        q.setInteger("filtrarCentro", filtrarCentroEstoque);
        q.setParameter("idCentroInicial", idCentroEstInicial);
        q.setParameter("idCentroFinal", idCentroEstFinal);
        q.setInteger("filtrarLote", filtrarLote);
        q.setLong("idLote", idLote);
        q.setEntity("empresa", empresa);
        if (tipoCentroEstoque != 9) {
            q.setShort("tipoCentroEstoque", tipoCentroEstoque);
        }
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<HashMap> r = q.list();
        List toRet = new ArrayList();
        for (HashMap h : r) {
            RazaoAnalitico rz = new RazaoAnalitico();
            // With the switch at (short) 1, series 1 and number 900 to client 40 give "NF.
            // Própria: 1/900 - 40 - " followed by the client's name.
            if (exibirNomeClienteForne.equals((short) 1)) {
                rz.setDescricao("NF. Própria: " + h.get("SERIE") + "/" + h.get("NUMERO_NOTA") + " - " + h.get("ID_CLIENTE") + " - " + h.get("NOME_CLIENTE"));
            } else {
                rz.setDescricao("NF. Própria: " + h.get("SERIE") + "/" + h.get("NUMERO_NOTA") + " - " + h.get("ID_CLIENTE"));
            }

            // The direction is read as a Short, so nat.entradaSaida must map to Short. For
            // example, 2 yields an entry valued at VALOR_CUSTO_ENTRADA, while 1 yields an exit
            // whose vrProduto is later replaced by the running average.
            if (((Short) h.get("ENTRADA_SAIDA")) == 2) {
                rz.setEntradaSaida((short) 0);
                rz.setValorMedio((Double) h.get("VALOR_CUSTO_ENTRADA"));
            } else {
                rz.setEntradaSaida((short) 1);
                rz.setValorMedio((Double) h.get("VALOR_CUSTO"));
            }
            rz.setIdCentroEstoque((Long) h.get("ID_CENTRO_ESTOQUE"));
            rz.setCentroEstoque((String) h.get("CENTRO_ESTOQUE"));
            rz.setMovimentacaoFisica((Short) h.get("MOVIMENTACAO_FISICA"));
            rz.setIdProduto((Long) h.get("ID_PRODUTO"));
            rz.setLoteFabricacao((String) h.get("LOTE_FABRICACAO"));
            rz.setNomeProduto((String) h.get("NOME_PRODUTO"));
            rz.setEspecie((String) h.get("ESPECIE"));
            rz.setSubEspecie((String) h.get("SUB_ESPECIE"));
            rz.setQuantidade((Double) h.get("QUANTIDADE"));
            rz.setIdGradeCor((Long) h.get("ID_GRADE_COR"));
            rz.setGradeCor((String) h.get("GRADE_COR"));
            rz.setDataMovimento((Date) h.get("DATA_MOVIMENTO"));
            rz.setUnidadeMedida((String) h.get("UNIDADE_MEDIDA"));
            rz.setCodAux((String) h.get("COD_AUXILIAR"));
            toRet.add(rz);
            System.out.println(h.get("SUB_ESPECIE"));
        }
        return toRet;
    }

    /**
     * Reads third-party invoice grade lines dated by dataEntrada, all as entries costed at the
     * grade's valorCusto. The quantity is scaled by the item's fatorConversao: 3 units with factor
     * 12 are listed as 36.
     */
    private Collection getMovimentosNFTerceirosRelMovProd() {
        Session s = CoreBdUtil.getInstance().getSession();
        // Product and its attributes are reached through the grade colour's produtoGrade path, not
        // through the item. Filters and ordering use that same path.
        String hql = "select (cast(g.quantidade as double) * cast(i.fatorConversao as double)) as QUANTIDADE, g.gradeCor.identificador as ID_GRADE_COR, g.movimentacaoFisica as MOVIMENTACAO_FISICA, g.gradeCor.cor.nome as GRADE_COR, g.gradeCor.produtoGrade.produto.identificador as ID_PRODUTO, g.gradeCor.produtoGrade.produto.nome as NOME_PRODUTO, "
                + "g.gradeCor.produtoGrade.produto.especie.nome as ESPECIE, g.gradeCor.produtoGrade.produto.subEspecie.nome as SUB_ESPECIE, "
                + "g.gradeCor.produtoGrade.produto.codigoAuxiliar as COD_AUXILIAR, g.gradeCor.produtoGrade.produto.unidadeMedida.sigla as UNIDADE_MEDIDA, g.valorCusto AS VALOR_CUSTO, np.dataEntrada as DATA_MOVIMENTO,  "
                + "g.loteFabricacao.loteFabricacao as LOTE_FABRICACAO, np.serie as SERIE,np.numeroNota as NUMERO_NOTA, np.unidadeFatFornecedor.fornecedor.identificador as ID_FORNECEDOR, np.unidadeFatFornecedor.fornecedor.pessoa.nome as NOME_FORNECEDOR, "
                + "ce.identificador as ID_CENTRO_ESTOQUE, ce.descricao as CENTRO_ESTOQUE from NotaFiscalTerceiros np "
                + "inner join np.itemNotaTerceiros i inner join i.grade g inner join i.centroEstoque ce "
                + "where    "
                + " (:filtrarProduto <> 1 or g.gradeCor.produtoGrade.produto.identificador between :idInicial and :idFinal)"
                + " and (:filtrarEspecie <> 1 or g.gradeCor.produtoGrade.produto.especie.identificador between :idEspecieInicial and :idEspecieFinal)"
                + " and (:filtrarSubespecie <> 1 or g.gradeCor.produtoGrade.produto.subEspecie.identificador between :idSubespecieInicial and :idSubespecieFinal)"
                + " and (:filtrarGradeCor <> 1 or g.gradeCor.identificador between :idGradeCorInicial and :idGradeCorFinal)"
                + " and np.dataEntrada between :dataIn and :dataFim and np.empresa=:empresa"
                + " and (:filtrarLote <> 1 or g.loteFabricacao.identificador = :idLote) "
                + " and (:filtrarCentro <> 1 or ce.identificador between :idCentroInicial and :idCentroFinal) "
                + " and (:movimentaEstoque = 2 or g.movimentacaoFisica = :movimentaEstoque)";
        // The type condition is applied to the item's centre before the ORDER BY is appended.
        if (tipoCentroEstoque != 9) {
            hql += " and ce.tipoEstProprioTerceiros = :tipoCentroEstoque";
        }
        hql += " order by g.gradeCor.produtoGrade.produto.identificador, np.dataEntrada";
        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setShort("filtrarProduto", filtrarProduto);
        q.setShort("movimentaEstoque", movimentaEstoque);
        q.setLong("idInicial", idInicial);
        q.setLong("idFinal", idFinal);

        q.setShort("filtrarGradeCor", filtrarGradeCor);
        q.setLong("idGradeCorInicial", idGradeCorInicial);
        q.setLong("idGradeCorFinal", idGradeCorFinal);

        q.setShort("filtrarEspecie", filtrarEspecie);
        q.setLong("idEspecieInicial", idEspecieInicial);
        q.setLong("idEspecieFinal", idEspecieFinal);
        q.setShort("filtrarSubespecie", filtrarSubespecieProduto);
        q.setLong("idSubespecieInicial", idSubespecieInicial);
        q.setLong("idSubespecieFinal", idSubespecieFinal);
        q.setInteger("filtrarCentro", filtrarCentroEstoque);
        q.setParameter("idCentroInicial", idCentroEstInicial);
        q.setParameter("idCentroFinal", idCentroEstFinal);
        q.setInteger("filtrarLote", filtrarLote);
        q.setLong("idLote", idLote);
        q.setEntity("empresa", empresa);
        if (tipoCentroEstoque != 9) {
            q.setShort("tipoCentroEstoque", tipoCentroEstoque);
        }
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<HashMap> r = q.list();
        List toRet = new ArrayList();
        for (HashMap h : r) {
            RazaoAnalitico rz = new RazaoAnalitico();
            // With the switch at (short) 1, the supplier's name follows its id, e.g. "NF.
            // Terceiros: 1/77 - 15 - " followed by the name.
            if (exibirNomeClienteForne.equals((short) 1)) {
                rz.setDescricao("NF. Terceiros: " + h.get("SERIE") + "/" + h.get("NUMERO_NOTA") + " - " + h.get("ID_FORNECEDOR") + " - " + h.get("NOME_FORNECEDOR"));
            } else {
                rz.setDescricao("NF. Terceiros: " + h.get("SERIE") + "/" + h.get("NUMERO_NOTA") + " - " + h.get("ID_FORNECEDOR"));
            }
            // Third-party invoices are always entries here. Their valorCusto feeds the running
            // value and average in processarMovimentos.
            rz.setEntradaSaida((short) 0);
            rz.setMovimentacaoFisica((Short) h.get("MOVIMENTACAO_FISICA"));
            rz.setIdCentroEstoque((Long) h.get("ID_CENTRO_ESTOQUE"));
            rz.setCentroEstoque((String) h.get("CENTRO_ESTOQUE"));
            rz.setIdProduto((Long) h.get("ID_PRODUTO"));
            rz.setLoteFabricacao((String) h.get("LOTE_FABRICACAO"));
            rz.setNomeProduto((String) h.get("NOME_PRODUTO"));
            rz.setEspecie((String) h.get("ESPECIE"));
            rz.setSubEspecie((String) h.get("SUB_ESPECIE"));
            rz.setQuantidade((Double) h.get("QUANTIDADE"));
            rz.setValorMedio((Double) h.get("VALOR_CUSTO"));
            rz.setIdGradeCor((Long) h.get("ID_GRADE_COR"));
            rz.setGradeCor((String) h.get("GRADE_COR"));
            rz.setDataMovimento((Date) h.get("DATA_MOVIMENTO"));
            rz.setUnidadeMedida((String) h.get("UNIDADE_MEDIDA"));
            rz.setCodAux((String) h.get("COD_AUXILIAR"));
            toRet.add(rz);
            System.out.println(h.get("SUB_ESPECIE"));
        }
        return toRet;
    }

    /**
     * Reads fiscal coupon grade lines as exits. The quantity is multiplied by the grade's
     * fatorConversao, the rows are filtered on the coupon's dataEmissao and dated by the grade's
     * dataEntradaSaida.
     */
    private Collection getMovimentosCupomFiscalRelMovProd() {
        Session s = CoreBdUtil.getInstance().getSession();
        // No centre columns are selected, so the rows carry no centre id or name even though the
        // centre is joined and filtered.
        String hql = "select (cast(g.quantidade as double) * cast(g.fatorConversao as double)) as QUANTIDADE, g.gradeCor.identificador as ID_GRADE_COR, g.gradeCor.cor.nome as GRADE_COR, g.movimentacaoFisica as MOVIMENTACAO_FISICA, g.gradeCor.produtoGrade.produto.identificador as ID_PRODUTO, g.gradeCor.produtoGrade.produto.nome as NOME_PRODUTO, "
                + "g.gradeCor.produtoGrade.produto.especie.nome as ESPECIE, g.gradeCor.produtoGrade.produto.subEspecie.nome as SUB_ESPECIE, "
                + "g.gradeCor.produtoGrade.produto.codigoAuxiliar as COD_AUXILIAR, g.gradeCor.produtoGrade.produto.unidadeMedida.sigla as UNIDADE_MEDIDA, 1 AS ENTRADA_SAIDA, g.valorCusto AS VALOR_CUSTO, g.dataEntradaSaida as DATA_MOVIMENTO,  "
                + "g.loteFabricacao.loteFabricacao as LOTE_FABRICACAO, np.cupom.nrCOO as NUMERO_SEQUENCIAL from CupomFiscal np "
                + "inner join np.itemCupomFiscal i inner join i.grade g inner join i.centroEstoque ce "
                + "where  "
                + "(:filtrarProduto <> 1 or g.gradeCor.produtoGrade.produto.identificador between :idInicial and :idFinal) "
                + "and (:filtrarEspecie <> 1 or g.gradeCor.produtoGrade.produto.especie.identificador between :idEspecieInicial and :idEspecieFinal) "
                + "and (:filtrarSubespecie <> 1 or g.gradeCor.produtoGrade.produto.subEspecie.identificador between :idSubespecieInicial and :idSubespecieFinal) "
                + "and (:filtrarCentro <> 1 or ce.identificador between :idCentroInicial and :idCentroFinal) "
                + " and (:filtrarGradeCor <> 1 or g.gradeCor.identificador between :idGradeCorInicial and :idGradeCorFinal) "
                + "and np.cupom.dataEmissao between :dataIn and :dataFim "
                + "and np.cupom.empresa=:empresa and (:filtrarLote <> 1 or g.loteFabricacao.identificador = :idLote) "
                + " and (:movimentaEstoque = 2 or g.movimentacaoFisica = :movimentaEstoque)";
        if (tipoCentroEstoque != 9) {
            hql += " and ce.tipoEstProprioTerceiros = :tipoCentroEstoque";
        }
        // The extra g.entradaSaida key only orders the raw result; the merged list is re-sorted
        // later.
        hql += " order by g.gradeCor.produtoGrade.produto.identificador, g.dataEntradaSaida, g.entradaSaida";
        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setShort("movimentaEstoque", movimentaEstoque);
        q.setShort("filtrarProduto", filtrarProduto);
        q.setLong("idInicial", idInicial);
        q.setLong("idFinal", idFinal);

        q.setShort("filtrarGradeCor", filtrarGradeCor);
        q.setLong("idGradeCorInicial", idGradeCorInicial);
        q.setLong("idGradeCorFinal", idGradeCorFinal);

        q.setShort("filtrarEspecie", filtrarEspecie);
        q.setLong("idEspecieInicial", idEspecieInicial);
        q.setLong("idEspecieFinal", idEspecieFinal);

        q.setShort("filtrarSubespecie", filtrarSubespecieProduto);
        q.setLong("idSubespecieInicial", idSubespecieInicial);
        q.setLong("idSubespecieFinal", idSubespecieFinal);
        q.setInteger("filtrarCentro", filtrarCentroEstoque);
        q.setParameter("idCentroInicial", idCentroEstInicial);
        q.setParameter("idCentroFinal", idCentroEstFinal);
        q.setInteger("filtrarLote", filtrarLote);
        q.setLong("idLote", idLote);
        q.setEntity("empresa", empresa);
        if (tipoCentroEstoque != 9) {
            q.setShort("tipoCentroEstoque", tipoCentroEstoque);
        }
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<HashMap> r = q.list();
        List toRet = new ArrayList();
        for (HashMap h : r) {
            RazaoAnalitico rz = new RazaoAnalitico();
            // The description carries only the coupon's nrCOO, e.g. "Cupom Fiscal: 3021".
            rz.setDescricao("Cupom Fiscal: " + h.get("NUMERO_SEQUENCIAL"));
            // The literal 1 in the select comes back as an Integer, hence the Integer cast and
            // shortValue rather than a Short cast.
            rz.setEntradaSaida(((Integer) h.get("ENTRADA_SAIDA")).shortValue());
            rz.setMovimentacaoFisica((Short) h.get("MOVIMENTACAO_FISICA"));
            rz.setIdProduto((Long) h.get("ID_PRODUTO"));
            rz.setLoteFabricacao((String) h.get("LOTE_FABRICACAO"));
            rz.setNomeProduto((String) h.get("NOME_PRODUTO"));
            rz.setEspecie((String) h.get("ESPECIE"));
            rz.setSubEspecie((String) h.get("SUB_ESPECIE"));
            rz.setQuantidade((Double) h.get("QUANTIDADE"));
            // The zero value is replaced by the running average in processarMovimentos, because
            // the row is an exit.
            rz.setValorMedio((Double) 0.0);
            rz.setIdGradeCor((Long) h.get("ID_GRADE_COR"));
            rz.setGradeCor((String) h.get("GRADE_COR"));
            rz.setDataMovimento((Date) h.get("DATA_MOVIMENTO"));
            rz.setUnidadeMedida((String) h.get("UNIDADE_MEDIDA"));
            rz.setCodAux((String) h.get("COD_AUXILIAR"));
            toRet.add(rz);
            System.out.println(h.get("SUB_ESPECIE"));
        }
        return toRet;
    }

    /**
     * Reads transfer grade lines with positive quantity, located at the item's origin centre. Each
     * becomes an exit with physical movement 1 and zero value.
     */
    private Collection getMovimentosTransfEstOrigem() {
        Session s = CoreBdUtil.getInstance().getSession();
        // A left join on the transfer's order keeps transfers that have none.
        // ID_PEDIDO_TRANSFERENCIA is then null and the description leaves the order part out.
        String hql = "select (g.quantidade) as QUANTIDADE, g.gradeCor.identificador as ID_GRADE_COR, g.gradeCor.cor.nome as GRADE_COR, i.produto.identificador as ID_PRODUTO, i.produto.nome as NOME_PRODUTO, i.produto.especie.nome as ESPECIE, "
                + "i.produto.subEspecie.nome as SUB_ESPECIE, i.produto.codigoAuxiliar as COD_AUXILIAR, i.produto.unidadeMedida.sigla as UNIDADE_MEDIDA, t.dataTransferencia as DATA_MOVIMENTO,  "
                + "g.loteFabricacao.loteFabricacao as LOTE_FABRICACAO, t.identificador as ID_TRANSFERENCIA, ce.identificador as ID_CENTRO_ESTOQUE, ce.descricao as CENTRO_ESTOQUE, p.identificador as ID_PEDIDO_TRANSFERENCIA from ItemTransfCentroEstoque i "
                + "inner join i.transfCentroEstoque t "
                + " inner join i.gradeItemTransCentroEst g "
                + " inner join i.origem ce "
                + "left  join t.pedido p "
                + "where  (:filtrarProduto <> 1 or i.produto.identificador between :idInicial and :idFinal) and (:filtrarEspecie <> 1 or i.produto.especie.identificador between :idEspecieInicial and :idEspecieFinal) "
                + "and (:filtrarSubespecie <> 1 or i.produto.subEspecie.identificador between :idSubespecieInicial and :idSubespecieFinal) and (:filtrarGradeCor <> 1 or g.gradeCor.identificador between :idGradeCorInicial and :idGradeCorFinal) "
                + "and t.dataTransferencia between :dataIn and :dataFim and t.empresa=:empresa  and g.quantidade > 0 "
                + " and (:filtrarLote <> 1 or g.loteFabricacao.identificador = :idLote) "
                + " and (:filtrarCentro <> 1 or ce.identificador between :idCentroInicial and :idCentroFinal)";
        // The centre filters and the type condition apply to the origin centre, so a transfer
        // shows here only if its origin passes them.
        if (tipoCentroEstoque != 9) {
            hql += " and ce.tipoEstProprioTerceiros = :tipoCentroEstoque";
        }
        hql += " order by i.produto.identificador, t.dataTransferencia";
        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setShort("filtrarProduto", filtrarProduto);
        q.setLong("idInicial", idInicial);
        q.setLong("idFinal", idFinal);

        q.setShort("filtrarGradeCor", filtrarGradeCor);
        q.setLong("idGradeCorInicial", idGradeCorInicial);
        q.setLong("idGradeCorFinal", idGradeCorFinal);

        q.setShort("filtrarEspecie", filtrarEspecie);
        q.setLong("idEspecieInicial", idEspecieInicial);
        q.setLong("idEspecieFinal", idEspecieFinal);

        q.setShort("filtrarSubespecie", filtrarSubespecieProduto);
        q.setLong("idSubespecieInicial", idSubespecieInicial);
        q.setLong("idSubespecieFinal", idSubespecieFinal);
        q.setInteger("filtrarCentro", filtrarCentroEstoque);
        q.setParameter("idCentroInicial", idCentroEstInicial);
        q.setParameter("idCentroFinal", idCentroEstFinal);
        q.setInteger("filtrarLote", filtrarLote);
        q.setLong("idLote", idLote);
        q.setEntity("empresa", empresa);
        if (tipoCentroEstoque != 9) {
            q.setShort("tipoCentroEstoque", tipoCentroEstoque);
        }
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<HashMap> r = q.list();
        List toRet = new ArrayList();
        for (HashMap h : r) {
            RazaoAnalitico rz = new RazaoAnalitico();
            // Transfer 8 made from order 3 reads "Transf. Estoque: 8 - Pedido: 3"; without an
            // order it reads "Transf. Estoque: 8".
            rz.setDescricao("Transf. Estoque: " + h.get("ID_TRANSFERENCIA") + (h.get("ID_PEDIDO_TRANSFERENCIA") != null ? " - Pedido: " + h.get("ID_PEDIDO_TRANSFERENCIA") : ""));
            rz.setValorMedio((Double) 0.0);
            // The origin side lowers the balance. The matching destination row raises it, so a
            // transfer between two listed centres nets to zero for the product.
            rz.setEntradaSaida((short) 1);
            rz.setMovimentacaoFisica((short) 1);
            rz.setIdProduto((Long) h.get("ID_PRODUTO"));
            rz.setLoteFabricacao((String) h.get("LOTE_FABRICACAO"));
            rz.setNomeProduto((String) h.get("NOME_PRODUTO"));
            rz.setEspecie((String) h.get("ESPECIE"));
            rz.setSubEspecie((String) h.get("SUB_ESPECIE"));
            rz.setQuantidade((Double) h.get("QUANTIDADE"));
            rz.setIdGradeCor((Long) h.get("ID_GRADE_COR"));
            rz.setGradeCor((String) h.get("GRADE_COR"));
            rz.setDataMovimento((Date) h.get("DATA_MOVIMENTO"));
            rz.setUnidadeMedida((String) h.get("UNIDADE_MEDIDA"));
            rz.setCodAux((String) h.get("COD_AUXILIAR"));
            rz.setIdCentroEstoque((Long) h.get("ID_CENTRO_ESTOQUE"));
            rz.setCentroEstoque((String) h.get("CENTRO_ESTOQUE"));
            toRet.add(rz);
            System.out.println(h.get("SUB_ESPECIE"));
        }
        return toRet;
    }

    /**
     * Runs the same selection as getMovimentosTransfEstOrigem but joins i.destino. The centre
     * filters and type then apply to the receiving centre, and the rows are entries.
     */
    private Collection getMovimentosTransfEstDestino() {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select (g.quantidade) as QUANTIDADE, g.gradeCor.identificador as ID_GRADE_COR, g.gradeCor.cor.nome as GRADE_COR, i.produto.identificador as ID_PRODUTO, i.produto.nome as NOME_PRODUTO, i.produto.especie.nome as ESPECIE, "
                + "i.produto.subEspecie.nome as SUB_ESPECIE, i.produto.codigoAuxiliar as COD_AUXILIAR, i.produto.unidadeMedida.sigla as UNIDADE_MEDIDA, t.dataTransferencia as DATA_MOVIMENTO,  "
                + "g.loteFabricacao.loteFabricacao as LOTE_FABRICACAO, t.identificador as ID_TRANSFERENCIA, ce.identificador as ID_CENTRO_ESTOQUE, ce.descricao as CENTRO_ESTOQUE, p.identificador as ID_PEDIDO_TRANSFERENCIA from ItemTransfCentroEstoque i "
                + "inner join i.transfCentroEstoque t "
                + " inner join i.gradeItemTransCentroEst g "
                + " inner join i.destino ce "
                + "left  join t.pedido p "
                + "where  (:filtrarProduto <> 1 or i.produto.identificador between :idInicial and :idFinal) and (:filtrarEspecie <> 1 or i.produto.especie.identificador between :idEspecieInicial and :idEspecieFinal) "
                + "and (:filtrarSubespecie <> 1 or i.produto.subEspecie.identificador between :idSubespecieInicial and :idSubespecieFinal) and (:filtrarGradeCor <> 1 or g.gradeCor.identificador between :idGradeCorInicial and :idGradeCorFinal) "
                + "and t.dataTransferencia between :dataIn and :dataFim and t.empresa=:empresa  and g.quantidade > 0 "
                + " and (:filtrarLote <> 1 or g.loteFabricacao.identificador = :idLote) "
                + " and (:filtrarCentro <> 1 or ce.identificador between :idCentroInicial and :idCentroFinal)";
        if (tipoCentroEstoque != 9) {
            hql += " and ce.tipoEstProprioTerceiros = :tipoCentroEstoque";
        }
        hql += " order by i.produto.identificador, t.dataTransferencia";
        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setShort("filtrarProduto", filtrarProduto);
        q.setLong("idInicial", idInicial);
        q.setLong("idFinal", idFinal);

        q.setShort("filtrarGradeCor", filtrarGradeCor);
        q.setLong("idGradeCorInicial", idGradeCorInicial);
        q.setLong("idGradeCorFinal", idGradeCorFinal);

        q.setShort("filtrarEspecie", filtrarEspecie);
        q.setLong("idEspecieInicial", idEspecieInicial);
        q.setLong("idEspecieFinal", idEspecieFinal);

        q.setShort("filtrarSubespecie", filtrarSubespecieProduto);
        q.setLong("idSubespecieInicial", idSubespecieInicial);
        q.setLong("idSubespecieFinal", idSubespecieFinal);
        q.setInteger("filtrarCentro", filtrarCentroEstoque);
        q.setParameter("idCentroInicial", idCentroEstInicial);
        q.setParameter("idCentroFinal", idCentroEstFinal);
        q.setInteger("filtrarLote", filtrarLote);
        q.setLong("idLote", idLote);
        q.setEntity("empresa", empresa);
        if (tipoCentroEstoque != 9) {
            q.setShort("tipoCentroEstoque", tipoCentroEstoque);
        }
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<HashMap> r = q.list();
        List toRet = new ArrayList();
        for (HashMap h : r) {
            RazaoAnalitico rz = new RazaoAnalitico();
            rz.setDescricao("Transf. Estoque: " + h.get("ID_TRANSFERENCIA") + (h.get("ID_PEDIDO_TRANSFERENCIA") != null ? " - Pedido: " + h.get("ID_PEDIDO_TRANSFERENCIA") : ""));
            rz.setValorMedio((Double) 0.0);
            // Entries are valued at zero, so the value balance does not move while the quantity
            // rises. The average falls accordingly: 10 units worth 50, plus 5 at zero, give an
            // average of 50 / 15 = 3.333333.
            rz.setEntradaSaida((short) 0);
            rz.setMovimentacaoFisica((short) 1);
            rz.setIdProduto((Long) h.get("ID_PRODUTO"));
            rz.setLoteFabricacao((String) h.get("LOTE_FABRICACAO"));
            rz.setNomeProduto((String) h.get("NOME_PRODUTO"));
            rz.setEspecie((String) h.get("ESPECIE"));
            rz.setSubEspecie((String) h.get("SUB_ESPECIE"));
            rz.setQuantidade((Double) h.get("QUANTIDADE"));
            rz.setIdGradeCor((Long) h.get("ID_GRADE_COR"));
            rz.setGradeCor((String) h.get("GRADE_COR"));
            rz.setDataMovimento((Date) h.get("DATA_MOVIMENTO"));
            rz.setUnidadeMedida((String) h.get("UNIDADE_MEDIDA"));
            rz.setCodAux((String) h.get("COD_AUXILIAR"));
            rz.setIdCentroEstoque((Long) h.get("ID_CENTRO_ESTOQUE"));
            rz.setCentroEstoque((String) h.get("CENTRO_ESTOQUE"));
            toRet.add(rz);
            System.out.println(h.get("SUB_ESPECIE"));
        }
        return toRet;
    }

    /**
     * Reads production notice grade lines with positive quantity, dated by the notice's
     * dataEntradaSaida. Each becomes an entry valued at the grade's valorUnitario.
     */
    private Collection getMovimentosComunicadoProducao() {
        Session s = CoreBdUtil.getInstance().getSession();
        // The event, its subdivision and the service order are left-joined, so notices without an
        // event still appear, with null in those columns.
        String hql = "select (g.quantidade) as QUANTIDADE, g.gradeCor.identificador as ID_GRADE_COR, g.gradeCor.cor.nome as GRADE_COR, i.produto.identificador as ID_PRODUTO, i.produto.nome as NOME_PRODUTO, i.produto.especie.nome as ESPECIE, "
                + "i.produto.subEspecie.nome as SUB_ESPECIE, i.produto.codigoAuxiliar as COD_AUXILIAR, i.produto.unidadeMedida.sigla as UNIDADE_MEDIDA, g.valorUnitario AS VALOR_CUSTO, np.dataEntradaSaida as DATA_MOVIMENTO,  "
                + "g.loteFabricacao.loteFabricacao as LOTE_FABRICACAO, np.identificador as ID_COMUNICADO, ce.identificador as ID_CENTRO_ESTOQUE, ce.descricao as CENTRO_ESTOQUE, evt.identificador as ID_EVENTO, s.nrOrdem as SUBCODIGO, os.codigo as CODIGO from "
                + "ItemComunicadoProducao i inner join i.comunicadoProducao np inner join i.gradeItemComunicadoProducao g left join np.eventoOsProducao evt left join evt.subdivisaoOSProd s left join s.ordemServicoProdLinhaProd os "
                + "inner join i.centroEstoque ce "
                + "where  (:filtrarProduto <> 1 or i.produto.identificador between :idInicial and :idFinal) and (:filtrarEspecie <> 1 or i.produto.especie.identificador between :idEspecieInicial and :idEspecieFinal) "
                + "and (:filtrarSubespecie <> 1 or i.produto.subEspecie.identificador between :idSubespecieInicial and :idSubespecieFinal) and (:filtrarGradeCor <> 1 or g.gradeCor.identificador between :idGradeCorInicial and :idGradeCorFinal) "
                + "and   np.dataEntradaSaida between :dataIn and :dataFim "
                + "and (:filtrarLote <> 1 or g.loteFabricacao.identificador = :idLote) "
                + " and (:filtrarCentro <> 1 or ce.identificador between :idCentroInicial and :idCentroFinal) "
                + "and np.empresa=:empresa  "
                + "and g.quantidade > 0 ";
        if (tipoCentroEstoque != 9) {
            hql += " and ce.tipoEstProprioTerceiros = :tipoCentroEstoque";
        }
        // Ordering goes through the grade colour's product path while the filters use i.produto.
        // Only the order of the raw result depends on it, because the merged list is re-sorted.
        hql += " order by g.gradeCor.produtoGrade.produto.identificador, np.dataEntradaSaida";
        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setShort("filtrarProduto", filtrarProduto);
        q.setLong("idInicial", idInicial);
        q.setLong("idFinal", idFinal);

        q.setShort("filtrarGradeCor", filtrarGradeCor);
        q.setLong("idGradeCorInicial", idGradeCorInicial);
        q.setLong("idGradeCorFinal", idGradeCorFinal);

        q.setShort("filtrarEspecie", filtrarEspecie);
        q.setLong("idEspecieInicial", idEspecieInicial);
        q.setLong("idEspecieFinal", idEspecieFinal);

        q.setShort("filtrarSubespecie", filtrarSubespecieProduto);
        q.setLong("idSubespecieInicial", idSubespecieInicial);
        q.setLong("idSubespecieFinal", idSubespecieFinal);
        q.setInteger("filtrarCentro", filtrarCentroEstoque);
        q.setParameter("idCentroInicial", idCentroEstInicial);
        q.setParameter("idCentroFinal", idCentroEstFinal);
        q.setInteger("filtrarLote", filtrarLote);
        q.setLong("idLote", idLote);
        q.setEntity("empresa", empresa);
        if (tipoCentroEstoque != 9) {
            q.setShort("tipoCentroEstoque", tipoCentroEstoque);
        }
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<HashMap> r = q.list();
        List toRet = new ArrayList();
        for (HashMap h : r) {
            RazaoAnalitico rz = new RazaoAnalitico();
            // The description grows only when an event exists. Notice 10, event 7, code 55 and
            // order number 3 give "CP ID/Evt/OS-SUBOS: 10/7/55-3". If the event lacks a
            // subdivision, CODIGO and SUBCODIGO are null and are appended as the text null.
            rz.setDescricao("CP ID/Evt/OS-SUBOS: " + h.get("ID_COMUNICADO"));
            if (h.get("ID_EVENTO") != null) {
                rz.setDescricao(rz.getDescricao() + "/" + h.get("ID_EVENTO"));
                rz.setDescricao(rz.getDescricao() + "/" + h.get("CODIGO"));
                rz.setDescricao(rz.getDescricao() + "-" + h.get("SUBCODIGO"));
            }
            // Notices add stock at the grade's valorUnitario. The entry branch of
            // processarMovimentos recomputes the average from it.
            rz.setEntradaSaida((short) 0);
            rz.setMovimentacaoFisica((short) 1);
            rz.setIdProduto((Long) h.get("ID_PRODUTO"));
            rz.setLoteFabricacao((String) h.get("LOTE_FABRICACAO"));
            rz.setNomeProduto((String) h.get("NOME_PRODUTO"));
            rz.setEspecie((String) h.get("ESPECIE"));
            rz.setSubEspecie((String) h.get("SUB_ESPECIE"));
            rz.setQuantidade((Double) h.get("QUANTIDADE"));
            rz.setValorMedio((Double) h.get("VALOR_CUSTO"));
            rz.setIdGradeCor((Long) h.get("ID_GRADE_COR"));
            rz.setGradeCor((String) h.get("GRADE_COR"));
            rz.setDataMovimento((Date) h.get("DATA_MOVIMENTO"));
            rz.setUnidadeMedida((String) h.get("UNIDADE_MEDIDA"));
            rz.setCodAux((String) h.get("COD_AUXILIAR"));
            rz.setIdCentroEstoque((Long) h.get("ID_CENTRO_ESTOQUE"));
            rz.setCentroEstoque((String) h.get("CENTRO_ESTOQUE"));
            toRet.add(rz);
            System.out.println(h.get("SUB_ESPECIE"));
        }
        return toRet;
    }

    /**
     * Reads balance setup grade lines with positive quantity, dated by the setup's
     * dataEntradaSaida. Each becomes an entry valued at the grade's valorUnitario.
     */
    private Collection getMovimentosImplantacaoSaldo() {

        Session s = CoreBdUtil.getInstance().getSession();
        // The balance setup is reached through i.implantacaoSaldos. Both it and the centre are
        // inner-joined, so items lacking either are not listed.
        String hql = "select g.quantidade as QUANTIDADE, g.gradeCor.identificador as ID_GRADE_COR, g.gradeCor.cor.nome as GRADE_COR, i.produto.identificador as ID_PRODUTO, i.produto.nome as NOME_PRODUTO, i.produto.especie.nome as ESPECIE, "
                + "i.produto.subEspecie.nome as SUB_ESPECIE, i.produto.codigoAuxiliar as COD_AUXILIAR, i.produto.unidadeMedida.sigla as UNIDADE_MEDIDA, g.valorUnitario AS VALOR_CUSTO, np.dataEntradaSaida as DATA_MOVIMENTO,  "
                + "g.loteFabricacao.loteFabricacao as LOTE_FABRICACAO, np.identificador as ID_IMPLANTA, ce.identificador as ID_CENTRO_ESTOQUE, ce.descricao as CENTRO_ESTOQUE from ItemImplantaSaldo i inner join i.implantacaoSaldos np "
                + "inner join i.gradeItem g inner join i.centroEstoque ce "
                + "where  (:filtrarProduto <> 1 or i.produto.identificador between :idInicial and :idFinal) "
                + " and (:filtrarEspecie <> 1 or i.produto.especie.identificador between :idEspecieInicial and :idEspecieFinal) "
                + "and (:filtrarSubespecie <> 1 or i.produto.subEspecie.identificador between :idSubespecieInicial and :idSubespecieFinal) and (:filtrarGradeCor <> 1 "
                + " or g.gradeCor.identificador between :idGradeCorInicial and :idGradeCorFinal) and np.dataEntradaSaida between :dataIn and :dataFim "
                + " and np.empresa=:empresa  and g.quantidade > 0  and (:filtrarLote <> 1 or g.loteFabricacao.identificador = :idLote) "
                + " and (:filtrarCentro <> 1 or ce.identificador between :idCentroInicial and :idCentroFinal) ";
        if (tipoCentroEstoque != 9) {
            hql += " and ce.tipoEstProprioTerceiros = :tipoCentroEstoque";
        }
        hql += " order by g.gradeCor.produtoGrade.produto.identificador, np.dataEntradaSaida";
        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setShort("filtrarProduto", filtrarProduto);
        q.setLong("idInicial", idInicial);
        q.setLong("idFinal", idFinal);

        q.setShort("filtrarGradeCor", filtrarGradeCor);
        q.setLong("idGradeCorInicial", idGradeCorInicial);
        q.setLong("idGradeCorFinal", idGradeCorFinal);

        q.setShort("filtrarEspecie", filtrarEspecie);
        q.setLong("idEspecieInicial", idEspecieInicial);
        q.setLong("idEspecieFinal", idEspecieFinal);

        q.setShort("filtrarSubespecie", filtrarSubespecieProduto);
        q.setLong("idSubespecieInicial", idSubespecieInicial);
        q.setLong("idSubespecieFinal", idSubespecieFinal);
        q.setInteger("filtrarCentro", filtrarCentroEstoque);
        q.setParameter("idCentroInicial", idCentroEstInicial);
        q.setParameter("idCentroFinal", idCentroEstFinal);
        q.setInteger("filtrarLote", filtrarLote);
        q.setLong("idLote", idLote);
        q.setEntity("empresa", empresa);
        if (tipoCentroEstoque != 9) {
            q.setShort("tipoCentroEstoque", tipoCentroEstoque);
        }
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<HashMap> r = q.list();
        List toRet = new ArrayList();
        for (HashMap h : r) {
            RazaoAnalitico rz = new RazaoAnalitico();
            // Only the setup id is shown, e.g. "Imp. Saldo: 4".
            rz.setDescricao("Imp. Saldo: " + h.get("ID_IMPLANTA"));
            // A setup adds quantity and value like any entry; processarMovimentos does not treat
            // it as an opening balance.
            rz.setEntradaSaida((short) 0);
            rz.setMovimentacaoFisica((short) 1);
            rz.setIdProduto((Long) h.get("ID_PRODUTO"));
            rz.setLoteFabricacao((String) h.get("LOTE_FABRICACAO"));
            rz.setNomeProduto((String) h.get("NOME_PRODUTO"));
            rz.setEspecie((String) h.get("ESPECIE"));
            rz.setSubEspecie((String) h.get("SUB_ESPECIE"));
            rz.setQuantidade((Double) h.get("QUANTIDADE"));
            rz.setValorMedio((Double) h.get("VALOR_CUSTO"));
            rz.setIdGradeCor((Long) h.get("ID_GRADE_COR"));
            rz.setGradeCor((String) h.get("GRADE_COR"));
            rz.setDataMovimento((Date) h.get("DATA_MOVIMENTO"));
            rz.setUnidadeMedida((String) h.get("UNIDADE_MEDIDA"));
            rz.setCodAux((String) h.get("COD_AUXILIAR"));
            rz.setIdCentroEstoque((Long) h.get("ID_CENTRO_ESTOQUE"));
            rz.setCentroEstoque((String) h.get("CENTRO_ESTOQUE"));
            toRet.add(rz);
            System.out.println(h.get("SUB_ESPECIE"));
        }
        return toRet;
    }

    /**
     * Reads requisition grade lines with positive quantity, dated by dataRequisicao. Each becomes
     * an exit with zero value, later costed at the running average.
     */
    private Collection getMovimentosRequisicao() {
        Session s = CoreBdUtil.getInstance().getSession();
        // The cost centre code comes first in the select and appears in the description; the cost
        // centre itself is joined with a left join.
        String hql = "select  i.centroCusto.codigo            as CODIGO_CENTRO_CUSTO, "
                + " (g.quantidade)                  as QUANTIDADE, "
                + " g.gradeCor.identificador        as ID_GRADE_COR, "
                + " g.gradeCor.cor.nome             as GRADE_COR, "
                + " i.produto.identificador         as ID_PRODUTO, "
                + " i.produto.nome                  as NOME_PRODUTO, "
                + " i.produto.especie.nome as ESPECIE, i.produto.subEspecie.nome as SUB_ESPECIE, "
                + " i.produto.codigoAuxiliar        as COD_AUXILIAR, "
                + " i.produto.unidadeMedida.sigla   as UNIDADE_MEDIDA, "
                + " np.dataRequisicao               as DATA_MOVIMENTO, "
                + " g.loteFabricacao.loteFabricacao as LOTE_FABRICACAO, np.identificador                as ID_REQUISICAO, ce.identificador   as ID_CENTRO_ESTOQUE, ce.descricao       as CENTRO_ESTOQUE, evt.identificador as ID_EVENTO, s.nrOrdem as SUBCODIGO, os.codigo as CODIGO from "
                + "ItemRequisicao i left join i.centroCusto inner join i.requisicao np inner join i.gradeItemRequisicao g left join np.eventoOsProducaoLinhaProd evt left join evt.subdivisaoOSProd s left join s.ordemServicoProdLinhaProd os "
                + "inner join i.centroEstoque ce "
                + "where  (:filtrarProduto <> 1 or i.produto.identificador between :idInicial and :idFinal)"
                + " and (:filtrarEspecie <> 1 or i.produto.especie.identificador between :idEspecieInicial and :idEspecieFinal) "
                + "and (:filtrarSubespecie <> 1 or i.produto.subEspecie.identificador between :idSubespecieInicial and :idSubespecieFinal) "
                + "and (:filtrarGradeCor <> 1 or g.gradeCor.identificador between :idGradeCorInicial and :idGradeCorFinal) "
                + "and np.dataRequisicao between :dataIn and :dataFim and np.empresa=:empresa  and g.quantidade > 0 "
                + " and (:filtrarLote <> 1 or g.loteFabricacao.identificador = :idLote) "
                + " and (:filtrarCentro <> 1 or ce.identificador between :idCentroInicial and :idCentroFinal)";
        if (tipoCentroEstoque != 9) {
            hql += " and ce.tipoEstProprioTerceiros = :tipoCentroEstoque";
        }
        hql += " order by i.produto.identificador, np.dataRequisicao ";
        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setShort("filtrarProduto", filtrarProduto);
        q.setLong("idInicial", idInicial);
        q.setLong("idFinal", idFinal);

        q.setShort("filtrarGradeCor", filtrarGradeCor);
        q.setLong("idGradeCorInicial", idGradeCorInicial);
        q.setLong("idGradeCorFinal", idGradeCorFinal);

        q.setShort("filtrarEspecie", filtrarEspecie);
        q.setLong("idEspecieInicial", idEspecieInicial);
        q.setLong("idEspecieFinal", idEspecieFinal);

        q.setShort("filtrarSubespecie", filtrarSubespecieProduto);
        q.setLong("idSubespecieInicial", idSubespecieInicial);
        q.setLong("idSubespecieFinal", idSubespecieFinal);
        q.setInteger("filtrarCentro", filtrarCentroEstoque);
        q.setParameter("idCentroInicial", idCentroEstInicial);
        q.setParameter("idCentroFinal", idCentroEstFinal);
        q.setInteger("filtrarLote", filtrarLote);
        q.setLong("idLote", idLote);
        q.setEntity("empresa", empresa);
        if (tipoCentroEstoque != 9) {
            q.setShort("tipoCentroEstoque", tipoCentroEstoque);
        }
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<HashMap> r = q.list();
        List toRet = new ArrayList();
        for (HashMap h : r) {
            RazaoAnalitico rz = new RazaoAnalitico();
            // Requisition 20 with cost centre code A reads "Req. ID/CC/Evt/OS-SUBOS: 20/A". With
            // an event, "/event/code-order" is appended the same way as for production notices.
            rz.setDescricao("Req. ID/CC/Evt/OS-SUBOS: " + h.get("ID_REQUISICAO") + "/" + h.get("CODIGO_CENTRO_CUSTO"));
            if (h.get("ID_EVENTO") != null) {
                rz.setDescricao(rz.getDescricao() + "/" + h.get("ID_EVENTO"));
                rz.setDescricao(rz.getDescricao() + "/" + h.get("CODIGO"));
                rz.setDescricao(rz.getDescricao() + "-" + h.get("SUBCODIGO"));
            }
            // Zero is a placeholder; the exit branch of processarMovimentos overwrites it with the
            // average before using it.
            rz.setValorMedio((Double) 0.0);
            rz.setEntradaSaida((short) 1);
            rz.setMovimentacaoFisica((short) 1);
            rz.setIdProduto((Long) h.get("ID_PRODUTO"));
            rz.setLoteFabricacao((String) h.get("LOTE_FABRICACAO"));
            rz.setNomeProduto((String) h.get("NOME_PRODUTO"));
            rz.setQuantidade((Double) h.get("QUANTIDADE"));
            rz.setIdGradeCor((Long) h.get("ID_GRADE_COR"));
            rz.setGradeCor((String) h.get("GRADE_COR"));
            rz.setDataMovimento((Date) h.get("DATA_MOVIMENTO"));
            rz.setUnidadeMedida((String) h.get("UNIDADE_MEDIDA"));
            rz.setEspecie((String) h.get("ESPECIE"));
            rz.setSubEspecie((String) h.get("SUB_ESPECIE"));
            rz.setCodAux((String) h.get("COD_AUXILIAR"));
            rz.setIdCentroEstoque((Long) h.get("ID_CENTRO_ESTOQUE"));
            rz.setCentroEstoque((String) h.get("CENTRO_ESTOQUE"));
            toRet.add(rz);
            System.out.println(h.get("SUB_ESPECIE"));
        }
        return toRet;
    }

    /**
     * Ordena os movimentos e calcula os saldos acumulados por produto
     */
    private void processarMovimentos(List<RazaoAnalitico> movimentos) throws ExceptionDatabase, ExceptionService {
        // Sorting keys are especie name, subespecie name, product id, movement date and direction.
        // On the same date, entries (0) therefore come before exits (1), and the rows of one
        // product end up adjacent. Collections.sort is stable, so ties keep the order in which
        // findDadosRelMovProd added the kinds. A null key on any compared row throws
        // NullPointerException.
        Collections.sort(movimentos, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                RazaoAnalitico r1 = (RazaoAnalitico) o1;
                RazaoAnalitico r2 = (RazaoAnalitico) o2;
                if (!r1.getEspecie().equals(r2.getEspecie())) {
                    return r1.getEspecie().compareTo(r2.getEspecie());
                } else if (!r1.getSubEspecie().equals(r2.getSubEspecie())) {
                    return r1.getSubEspecie().compareTo(r2.getSubEspecie());
                } else if (!r1.getIdProduto().equals(r2.getIdProduto())) {
                    return r1.getIdProduto().compareTo(r2.getIdProduto());
                } else if (!r1.getDataMovimento().equals(r2.getDataMovimento())) {
                    return r1.getDataMovimento().compareTo(r2.getDataMovimento());
                } else {
                    return r1.getEntradaSaida().compareTo(r2.getEntradaSaida());
                }
            }
        });
        // Running state shared across the loop and reset whenever the product id changes:
        // quantity, value and average of the product being walked.
        Long idProduto = null;
        Double saldoQtdAnterior = 0.0;
        Double saldoVlrAnterior = 0.0;
        Double valorMedioAnterior = 0.0;
        for (RazaoAnalitico aux : movimentos) {
            // The sort places every row of a product after its first one. Resetting here therefore
            // restarts the balance exactly once per product, with one opening balance lookup per
            // distinct product.
            if (idProduto == null || idProduto.longValue() != aux.getIdProduto()) {
                idProduto = aux.getIdProduto();
                // Lot, centre and type filters go to the lookup so that the opening balance
                // matches the rows listed. The date passed is dataInicial, which findSaldoAnterior
                // moves back one day.
                SaldoEstoqueGeralBasico s = findSaldoAnterior(idProduto, dataInicial, empresa, filtrarLote == 1, idLote, idCentroEstInicial, idCentroEstFinal, tipoCentroEstoque);
                // sem saldo anterior, o produto parte de zero
                saldoQtdAnterior = 0.0;
                saldoVlrAnterior = 0.0;
                valorMedioAnterior = 0.0;
                if (s != null) {
                    // Value and average are rounded to 6 places like every stored figure; the
                    // quantity is taken unrounded.
                    saldoQtdAnterior = s.getQuantidade();
                    saldoVlrAnterior = round(6, s.getValor());
                    valorMedioAnterior = round(6, s.getValorMedio());
                }
                // Only the first row of each product carries the opening balance; later rows of
                // the product leave these fields unset.
                aux.setSaldoQtdAnterior(saldoQtdAnterior);
                aux.setSaldoVlrAnterior(round(6, saldoVlrAnterior));
            }
            // Entries add to quantity and value and then recompute the average. Exits leave the
            // average alone and remove value at that average.
            if (aux.getEntradaSaida() == 0) {
                saldoQtdAnterior += aux.getQuantidade() == null ? 0 : aux.getQuantidade();
                // A null or zero quantity counts as 1 in the value step, so an entry costed 6 with
                // no quantity still adds 6 to the value balance while the quantity stays
                // unchanged.
                saldoVlrAnterior = round(6, saldoVlrAnterior + round(6, aux.getValorMedio()) * (aux.getQuantidade() == null || aux.getQuantidade() == 0 ? 1 : aux.getQuantidade()));
                aux.setSaldoQuantitativo(saldoQtdAnterior);
                // Starting from 10 units worth 50.0, an entry of 5 at 6.0 gives a quantity balance
                // of 15, a row total of 30.0 and a value balance of 80.0.
                aux.setValorTotal(round(6, (aux.getQuantidade() == null || aux.getQuantidade() == 0 ? 1 : aux.getQuantidade()) * aux.getValorMedio()));
                // The average is the value balance over the new quantity balance, with 1 as
                // divisor when the quantity is 0. In the example, 80.0 / 15 = 5.333333 after
                // rounding. The row's valorMedio is overwritten with the same figure.
                valorMedioAnterior = round(6, saldoVlrAnterior / (aux.getSaldoQuantitativo() == 0 ? 1 : aux.getSaldoQuantitativo()));
                aux.setValorMedio(round(6, saldoVlrAnterior / (aux.getSaldoQuantitativo() == 0 ? 1 : aux.getSaldoQuantitativo())));
                aux.setSaldoValor(round(6, saldoVlrAnterior));
            } else {
                aux.setValorMedio(round(6, valorMedioAnterior));
                // A null quantity counts as 0 here, unlike the entry branch, so such an exit
                // changes neither quantity nor value.
                saldoQtdAnterior -= aux.getQuantidade() == null ? 0 : aux.getQuantidade();
                saldoVlrAnterior = round(6, saldoVlrAnterior - (aux.getQuantidade() == null ? 0 : aux.getQuantidade()) * aux.getValorMedio());
                aux.setSaldoQuantitativo(saldoQtdAnterior);
                aux.setValorTotal(round(6, (aux.getQuantidade() == null ? 0 : aux.getQuantidade()) * aux.getValorMedio()));
                aux.setSaldoValor(round(6, saldoVlrAnterior));
            }
        }
    }

    /**
     * Goes through new BigDecimal(double), which holds the exact binary value, then rounds HALF_UP
     * to qtdCasas places. A null value becomes 0. For example, round(6, 5.3333333333) returns
     * 5.333333 and round(6, 0.0000005) returns 0.000001.
     */
    private double round(Integer qtdCasas, Double value) {
        if (value == null) {
            value = 0.0;
        }
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(qtdCasas, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }

    /**
     * Returns the balance as of the day before dataConsulta, e.g. a start on the 10th asks for the
     * balance on the 9th. The lot, centre range and grade colour range narrow it only when their
     * switches are 1 and are passed as null otherwise. A null result is treated by the caller as a
     * zero opening balance.
     */
    private SaldoEstoqueGeralBasico findSaldoAnterior(Long idProduto, Date dataConsulta, Empresa empresa, boolean filtrarLote, Long idLote, Long idCentroEstInicial, Long idCentroEstFinal, Short tipoCentroEstoque) throws ExceptionDatabase, ExceptionService {
        // Moving back one day keeps movements dated on dataInicial out of the opening balance;
        // those movements are listed as rows instead.
        dataConsulta = DateUtil.previousDays(dataConsulta, 1);
        // The grade colour range is copied into locals so that clearing it below leaves the fields
        // unchanged for later products.
        Long idGradeInLocal = idGradeCorInicial;
        Long idGradeFimLocal = idGradeCorFinal;
        // This filtrarLote is the boolean parameter, not the Integer field of the same name.
        // idLote is cleared only in this call's local copy.
        if (!filtrarLote) {
            idLote = null;
        }
        // The centre switch is read from the field, not from a parameter. The range arguments are
        // reassigned locally, so the caller's fields keep their values.
        if (filtrarCentroEstoque == null || filtrarCentroEstoque != 1) {
            idCentroEstFinal = null;
            idCentroEstInicial = null;
        }
        if (filtrarGradeCor == null || filtrarGradeCor != 1) {
            idGradeFimLocal = null;
            idGradeInLocal = null;
        }
        // Passes product, date, company id, centre type, centre range, lot and grade range. The
        // remaining arguments are fixed literals or null.
        SaldoEstoqueGeralBasico sal = CoreDAOFactory.getInstance().getDAOSaldoEstProprio().findSaldoProdutoUnicoBasico(idProduto, dataConsulta, empresa.getIdentificador(), 1, 1, 3, null, tipoCentroEstoque, null, idCentroEstInicial, idCentroEstFinal, idLote, idGradeInLocal, idGradeFimLocal);
        return sal;
    }

    /**
     * Runs all queries and the balance walk first, so a database or service failure stops the
     * method before any report parameter is built. It returns the filled JasperPrint from the
     * report service.
     */
    JasperPrint gerarRelatorio() throws ExceptionDatabase, ExceptionService {
        Collection prod = findDadosRelMovProd();
        // Starts from the default report parameter map and adds each filter under the key the
        // template reads.
        Map h = RelatorioService.getDefaultParams(null);
        h.put("FILTRAR_CENTRO_ESTOQUE", filtrarCentroEstoque);
        h.put("ID_CENTRO_ESTOQUE_INICIAL", idCentroEstInicial);
        h.put("ID_CENTRO_ESTOQUE_FINAL", idCentroEstFinal);
        h.put("DATA_INICIAL", dataInicial);
        h.put("DATA_FINAL", dataFinal);
        h.put("FILTRAR_PRODUTO", filtrarProduto);
        h.put("ID_INICIAL", idInicial);
        h.put("ID_FINAL", idFinal);
        h.put("FILTRAR_ESPECIE", filtrarEspecie);
        h.put("ID_ESPECIE_INICIAL", idEspecieInicial);
        h.put("ID_ESPECIE_FINAL", idEspecieFinal);
        h.put("FILTRAR_SUB_ESPECIE", filtrarSubespecieProduto);
        h.put("ID_SUB_ESPECIE_INICIAL", idSubespecieInicial);
        h.put("ID_SUB_ESPECIE_FINAL", idSubespecieFinal);
        h.put("FILTRAR_GRADE_COR", filtrarGradeCor);
        h.put("GRADE_COR", gradeCor);
        // These keys were already put above with the same values, so the map does not change.
        h.put("FILTRAR_PRODUTO", filtrarProduto);
        h.put("ID_INICIAL", idInicial);
        h.put("ID_FINAL", idFinal);
        h.put("FILTRAR_LOTE", filtrarLote);
        h.put("ID_LOTE", idLote);
        h.put("MOVIMENTA_ESTOQUE", movimentaEstoque);
        h.put("REQUISICAO", requisicoes);
        h.put("COMUNICADO", comunicadoProducao);
        h.put("IMPLANTACAO", implantacoes);
        h.put("TRANSFERENCIA", transferencias);
        h.put("NF_TERCEIROS", notasTerceiros);
        h.put("NF_PROPRIA", notasProprias);
        h.put("CUPOM_FISCAL", cupomFiscal);
        h.put("EXIBIR_MOVIMENTOS", exibirMovimentos);
        h.put("EXIBIR_NOME_CLIENTE_FORN", exibirNomeClienteForne);
        h.put("TIPO_CENTRO_ESTOQUE", tipoCentroEstoque);
        h.put("FECHO", fecho);
        h.put("EXIBIR_VALORES_MONETARIOS", exibirValoresMonetarios);

        // The template folder is built under the reports root, ending in a separator so that the
        // file name can be appended directly.
        String path = CoreUtilityFactory.getUtilityJasperReports().getPathReports();
        path += File.separator + "suprimentos" + File.separator +
                "gestaoestoque" + File.separator +
                "listagens" + File.separator +
                "movimentoprodutos" + File.separator;
        h.put("PATH", path);
        // The options service receives the same map instance together with the selected menu node,
        // before the map is given to the report.
        ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", h).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
        // The report request carries the movement rows as the data source, the full path of
        // LISTAGEM_MOVIMENTO_PRODUTO.jasper and the parameter map.
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("dados", prod);
        cq.setAttribute("path", path + "LISTAGEM_MOVIMENTO_PRODUTO.jasper");
        cq.setAttribute("parametros", h);

        // The service call is dispatched by operation name and returns Object, hence the cast to
        // JasperPrint.
        Object jasperPrint = CoreServiceFactory.getCoreReportService().execute(cq, "getJasperPrintDataSource");

        return ((JasperPrint) jasperPrint);
    }
}
