/*
 * Builds an analytic stock ledger for a product id range and a date range, for the company
 * returned by StaticObjects.getLogedEmpresa. Each fetcher method reads one kind of stock document
 * and turns every result row into a RazaoAnalitico tagged with a tipoMovimento code. The kinds are
 * NF própria, NF terceiros, comunicado de produção, implantação de saldo, requisição, cupom fiscal
 * and pedido de comércio. findDadosRazaoAnaliticoNovo joins the lists and passes them to
 * processarMovimentos, which sorts them and walks them once. That walk starts each product from
 * the balance of the day before the start date and keeps a running quantity, value and moving
 * average cost. gerarRelatorio fills a Jasper report with the result. All queries follow one
 * filter protocol: a flag of 1 turns a range on, any other value turns it off, and a centre type
 * of 9 drops the centre-type clause.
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
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.AliasToUpperCaseMapResultTransformer;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Has no fields, so every method works only from its arguments, a Hibernate session from
 * CoreBdUtil and the logged company; calls on one instance do not affect each other.
 */
class UtilListagemRazaoAnalitico {

    /**
     * Runs the seven fetchers in a fixed order and appends their rows to one list.
     * Collections.sort is stable, so rows that tie on product, date and entry/exit keep this fetch
     * order, and that order decides their place in the running balance. The integer before
     * tipoCentroEstoque in each call becomes the rows' tipoMovimento; only type 6 changes how an
     * entry is priced. Cupom fiscal takes no grade-cor range. Every flag, range bound and
     * tipoCentroEstoque is unboxed when it is bound or compared, so none of them may be null.
     */
    public Collection findDadosRazaoAnaliticoNovo(Long idInicial, Long idFinal, Date dataInicial, Date dataFinal, Integer filtrarLote, Integer idLote,
            Short filtrarCentroEstoque, Long idCentroEstInicial, Long idCentroEstFinal, Short filtrarEspecie, Long idEspecieInicial, Long idEspecieFinal,
            Short filtrarSubEspecie, Long idSubEspecieInicial, Long idSubEspecieFinal, Short filtrarGradeCor, Long idGradeCorInicial, Long idGradeCorFinal,
            EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento, Short tipoCentroEstoque) throws ExceptionDatabase, ExceptionService {

        // The queries bind the lot even when it is not filtered; no lot binds 0.
        idLote = idLote != null ? idLote : 0;
        // Shared by all fetchers. processarMovimentos later sorts this same list and fills in its
        // balance columns in place, and this list is what the method returns.
        List movimentos = new ArrayList();
        // Every query is limited to this company, and findSaldoAnterior uses its identifier for
        // the opening balance.
        Empresa emp = StaticObjects.getLogedEmpresa();

        /* NF. Própria */
        movimentos.addAll(getMovimentosNFPropria(idInicial, idFinal, dataInicial, dataFinal, emp, filtrarLote, idLote, filtrarCentroEstoque, //
                idCentroEstInicial, idCentroEstFinal, filtrarEspecie, idEspecieInicial, idEspecieFinal, //
                filtrarSubEspecie, idSubEspecieInicial, idSubEspecieFinal, filtrarGradeCor, idGradeCorInicial, idGradeCorFinal, 1, tipoCentroEstoque));

        /* Comunicados de Produção */
        movimentos.addAll(getMovimentosComunicadoProducao(idInicial, idFinal, dataInicial, dataFinal, emp, filtrarLote, idLote, filtrarCentroEstoque, //
                idCentroEstInicial, idCentroEstFinal, filtrarEspecie, idEspecieInicial, idEspecieFinal, //
                filtrarSubEspecie, idSubEspecieInicial, idSubEspecieFinal, filtrarGradeCor, idGradeCorInicial, idGradeCorFinal, 3, tipoCentroEstoque));

        /* Implantação de Saldo */
        movimentos.addAll(getMovimentosImplantacaoSaldo(idInicial, idFinal, dataInicial, dataFinal, emp, filtrarLote, idLote, filtrarCentroEstoque, //
                idCentroEstInicial, idCentroEstFinal, filtrarEspecie, idEspecieInicial, idEspecieFinal, //
                filtrarSubEspecie, idSubEspecieInicial, idSubEspecieFinal, filtrarGradeCor, idGradeCorInicial, idGradeCorFinal, 5, tipoCentroEstoque));

        /* NF. Terceiros */
        movimentos.addAll(getMovimentosNFTerceiros(idInicial, idFinal, dataInicial, dataFinal, emp, filtrarLote, idLote, filtrarCentroEstoque, //
                idCentroEstInicial, idCentroEstFinal, filtrarEspecie, idEspecieInicial, idEspecieFinal, //
                filtrarSubEspecie, idSubEspecieInicial, idSubEspecieFinal, filtrarGradeCor, idGradeCorInicial, idGradeCorFinal, 2, tipoCentroEstoque));

        /* Requisição */
        movimentos.addAll(getMovimentosRequisicao(idInicial, idFinal, dataInicial, dataFinal, emp, filtrarLote, idLote, filtrarCentroEstoque, //
                idCentroEstInicial, idCentroEstFinal, filtrarEspecie, idEspecieInicial, idEspecieFinal, //
                filtrarSubEspecie, idSubEspecieInicial, idSubEspecieFinal, filtrarGradeCor, idGradeCorInicial, idGradeCorFinal, 4, tipoCentroEstoque));

        /* Cupom Fiscal */
        movimentos.addAll(getMovimentosCupomFiscal(idInicial, idFinal, dataInicial, dataFinal, emp, filtrarLote, idLote, filtrarCentroEstoque, //
                idCentroEstInicial, idCentroEstFinal, filtrarEspecie, idEspecieInicial, idEspecieFinal, //
                filtrarSubEspecie, idSubEspecieInicial, idSubEspecieFinal, 6, tipoCentroEstoque));

        /* Pedido de Comercio. */
        movimentos.addAll(getMovimentosPedComercio(idInicial, idFinal, dataInicial, dataFinal, emp, filtrarLote, idLote, filtrarCentroEstoque, //
                idCentroEstInicial, idCentroEstFinal, filtrarEspecie, idEspecieInicial, idEspecieFinal, //
                filtrarSubEspecie, idSubEspecieInicial, idSubEspecieFinal, filtrarGradeCor, idGradeCorInicial, idGradeCorFinal, 7, tipoCentroEstoque));

        /* Cálculo do razão analítico */
        processarMovimentos(movimentos, dataInicial, emp, filtrarLote != null && filtrarLote == 1, idLote, filtrarCentroEstoque, //
                idCentroEstInicial, idCentroEstFinal, filtrarGradeCor, idGradeCorInicial, idGradeCorFinal, tipoCarregamento, tipoCentroEstoque);

        // The elements are the RazaoAnalitico objects changed by processarMovimentos, ordered by
        // product id, then date, with entries before exits.
        return movimentos;
    }

    /**
     * 1-Nota Fiscal Própria;
     *
     * @param tipoMovimento
     */
    private Collection getMovimentosNFPropria(Long idInicial, Long idFinal, Date dataInicial, Date dataFinal, Empresa empresa, Integer filtrarLote, Integer idLote, Short filtrarCentroEstoque, Long idCentroEstInicial, Long idCentroEstFinal, Short filtrarEspecie, Long idEspecieInicial, Long idEspecieFinal, Short filtrarSubEspecie, Long idSubEspecieInicial, Long idSubEspecieFinal, Short filtrarGradeCor, Long idGradeCorInicial, Long idGradeCorFinal, int tipoMovimento, Short tipoCentroEstoque) {
        // The session comes from CoreBdUtil and this method neither commits nor closes it; the
        // same holds in every fetcher here.
        Session s = CoreBdUtil.getInstance().getSession();

        // NF Própria.
        String hql = "select (cast(g.quantidade as double)) as QUANTIDADE, g.gradeCor.identificador as ID_GRADE_COR, g.gradeCor.cor.nome as GRADE_COR, g.movimentacaoFisica as MOVIMENTACAO_FISICA, " //
                + " i.produto.identificador as ID_PRODUTO, i.produto.nome as NOME_PRODUTO, i.produto.codigoAuxiliar as COD_AUXILIAR, i.produto.unidadeMedida.sigla as UNIDADE_MEDIDA, " //
                + " np.naturezaOperacao.entradaSaida AS ENTRADA_SAIDA, g.valorCusto AS VALOR_CUSTO, np.dataEmissaoNota as DATA_MOVIMENTO,  g.loteFabricacao.loteFabricacao as LOTE_FABRICACAO, " //
                + " np.serie as SERIE,np.numeroNota as NUMERO_NOTA, np.unidadeFatCliente.cliente.identificador as ID_CLIENTE, " //
                + " ce.identificador as ID_CENTRO_ESTOQUE, ce.descricao as CENTRO_ESTOQUE " //
                + "from NotaFiscalPropria np " //
                + "inner join np.itensNotaPropria i " //
                + "inner join i.gradesNotaFiscalPropria g " //
                + "inner join i.centroEstoque ce " //
                + "where " //
                + " i.produto.identificador between :idInicial and :idFinal and np.dataEmissaoNota between :dataIn and :dataFim " //
                + " and np.empresa=:empresa and g.movimentacaoFisica=:mov " //
                + " and (:filtrarLote <> 1 or g.loteFabricacao.identificador = :idLote) " //
                + " and g.quantidade > 0 " //
                + " and (:filtrarCentro     <> 1 or ce.identificador between :idCentroInicial and :idCentroFinal) " //
                + "and (:filtrarEspecie    <> 1 or i.produto.especie.identificador between :idEspecieInicial and :idEspecieFinal) " //
                + " and (:filtrarSubEspecie <> 1 or i.produto.subEspecie.identificador between :idSubEspecieInicial and :idSubEspecieFinal) " //
                + " and (:filtrarGradeCor   <> 1 or g.gradeCor.identificador between :idGradeCorInicial and :idGradeCorFinal) " //
                + " ";

        // Centre type 9 leaves ce.tipoEstProprioTerceiros unrestricted, and any other value adds
        // the clause. The matching parameter is bound further down under the same test, so the
        // query text and its named parameters always agree.
        if (tipoCentroEstoque != 9)
            hql += " and ce.tipoEstProprioTerceiros = :tipoCentroEstoque";

        // This ordering only shapes the raw list, because processarMovimentos sorts again. That
        // sort is stable, so rows from here that share product, date and entry/exit keep this
        // order.
        hql += " order by i.produto.identificador, np.dataEmissaoNota, np.naturezaOperacao.entradaSaida";

        // Each "(:flag <> 1 or range)" clause is true whenever the flag is not 1, so a disabled
        // filter still needs its bounds bound. When the flag is 1, between makes both bounds
        // inclusive. Example: filtrarCentro 0 with bounds 5 and 7 keeps every centre, while
        // filtrarCentro 1 keeps only centres 5, 6 and 7.
        Query q = s.createQuery(hql);
        // setDate binds a SQL date, so the emission date range includes both dataInicial and
        // dataFinal.
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setLong("idInicial", idInicial);
        q.setLong("idFinal", idFinal);
        q.setInteger("filtrarLote", filtrarLote);
        q.setShort("filtrarCentro", filtrarCentroEstoque);
        q.setLong("idCentroInicial", idCentroEstInicial);
        q.setLong("idCentroFinal", idCentroEstFinal);
        q.setShort("filtrarEspecie", filtrarEspecie);
        q.setLong("idEspecieInicial", idEspecieInicial);
        q.setLong("idEspecieFinal", idEspecieFinal);
        q.setShort("filtrarSubEspecie", filtrarSubEspecie);
        q.setLong("idSubEspecieInicial", idSubEspecieInicial);
        q.setLong("idSubEspecieFinal", idSubEspecieFinal);
        q.setShort("filtrarGradeCor", filtrarGradeCor);
        q.setLong("idGradeCorInicial", idGradeCorInicial);
        q.setLong("idGradeCorFinal", idGradeCorFinal);
        // The lot is bound even when filtrarLote is not 1, because the clause still names :idLote.
        q.setInteger("idLote", idLote);
        // Only grades whose movimentacaoFisica is 1 are read, so every NF própria row later
        // reaches one of the stock-moving branches in processarMovimentos.
        q.setShort("mov", (short) 1);
        q.setEntity("empresa", empresa);

        if (tipoCentroEstoque != 9)
            q.setShort("tipoCentroEstoque", tipoCentroEstoque);

        // Each row becomes a map keyed by the HQL aliases, which is why the loop reads upper-case
        // keys such as ID_PRODUTO.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<HashMap> r = (List<HashMap>) q.list();

        // One RazaoAnalitico per grade row. The balance fields stay empty until
        // processarMovimentos fills them.
        List toRet = new ArrayList();
        for (HashMap h : r) {
            RazaoAnalitico rz = new RazaoAnalitico();
            // The description is the series, the note number and the client id. For example,
            // series 1, note 345 and client 12 give "NF. Própria: 1/345 - 12".
            rz.setDescricao("NF. Própria: " + h.get("SERIE") + "/" + h.get("NUMERO_NOTA") + " - " + h.get("ID_CLIENTE"));
            // The operation nature's entradaSaida is remapped to the 0 entry / 1 exit convention
            // that the sort and the balance code use. A value of 2 becomes 0, and any other value
            // becomes 1. A null value would fail when the Short is unboxed.
            if (((Short) h.get("ENTRADA_SAIDA")).shortValue() == 2) {
                rz.setEntradaSaida((short) 0);
            } else {
                rz.setEntradaSaida((short) 1);
            }
            // The code 1 passed in by findDadosRazaoAnaliticoNovo; it is not 6, so entries from
            // here are priced at their own cost.
            rz.setTipoMovimento(tipoMovimento);
            rz.setMovimentacaoFisica((Short) h.get("MOVIMENTACAO_FISICA"));
            rz.setIdProduto((Long) h.get("ID_PRODUTO"));
            rz.setLoteFabricacao((String) h.get("LOTE_FABRICACAO"));
            rz.setNomeProduto((String) h.get("NOME_PRODUTO"));
            // The HQL cast to double is what makes this Double cast hold.
            rz.setQuantidade((Double) h.get("QUANTIDADE"));
            // The grade's valorCusto is the row's unit cost. For an entry it feeds the new
            // average; for an exit processarMovimentos replaces it with the carried average.
            rz.setValorMedio((Double) h.get("VALOR_CUSTO"));
            rz.setIdGradeCor((Long) h.get("ID_GRADE_COR"));
            rz.setGradeCor((String) h.get("GRADE_COR"));
            rz.setDataMovimento((Date) h.get("DATA_MOVIMENTO"));
            rz.setUnidadeMedida((String) h.get("UNIDADE_MEDIDA"));
            rz.setCodAux((String) h.get("COD_AUXILIAR"));
            rz.setIdCentroEstoque(((Long) h.get("ID_CENTRO_ESTOQUE")));
            rz.setCentroEstoque((String) h.get("CENTRO_ESTOQUE"));
            toRet.add(rz);
        }

        // The list is new for each call, so the caller can merge it freely.
        return toRet;
    }

    /**
     * 7 - Pedido de Comercio
     */
    private Collection getMovimentosPedComercio(Long idInicial, Long idFinal, Date dataInicial, Date dataFinal, Empresa empresa, Integer filtrarLote, Integer idLote, Short filtrarCentroEstoque, Long idCentroEstInicial, Long idCentroEstFinal, Short filtrarEspecie, Long idEspecieInicial, Long idEspecieFinal, Short filtrarSubEspecie, Long idSubEspecieInicial, Long idSubEspecieFinal, Short filtrarGradeCor, Long idGradeCorInicial, Long idGradeCorFinal, int tipoMovimento, Short tipoCentroEstoque) {
        // Works like the NF própria fetcher, but over commerce order items. It reads the item's
        // own movimentarEstoque flag and quantidadeTotal instead of grade rows.
        Session s = CoreBdUtil.getInstance().getSession();

        // p.dataEmissao is cast to date in the where clause, so an order issued at any time on
        // dataFinal still falls inside the range.
        String hql
                = "select i.quantidadeTotal as QUANTIDADE, i.gradeCor.identificador as ID_GRADE_COR, i.gradeCor.cor.nome as GRADE_COR, i.movimentarEstoque as MOVIMENTACAO_FISICA, "
                + " i.produto.identificador as ID_PRODUTO, i.produto.nome as NOME_PRODUTO, i.produto.codigoAuxiliar as COD_AUXILIAR, i.produto.unidadeMedida.sigla as UNIDADE_MEDIDA, "
                + " 1 AS ENTRADA_SAIDA, 0 AS VALOR_CUSTO, p.dataEmissao as DATA_MOVIMENTO,  i.loteFabricacao.loteFabricacao as LOTE_FABRICACAO, "
                + " p.cliente.identificador as ID_CLIENTE, p.identificador as ID_PEDIDO_COMERCIO, ce.identificador as ID_CENTRO_ESTOQUE, ce.descricao as CENTRO_ESTOQUE "
                + "from PedidoComercio p "
                + "inner join p.itensPedido i "
                + "inner join i.centroEstoque ce "
                + "where "
                + " i.produto.identificador between :idInicial and :idFinal and cast(p.dataEmissao as date) between :dataIn and :dataFim "
                + " and p.empresa=:empresa and i.movimentarEstoque=:mov "
                + " and (:filtrarLote <> 1 or i.loteFabricacao.identificador = :idLote) "
                + " and i.quantidadeTotal > 0 "
                + " and (:filtrarCentro     <> 1 or ce.identificador between :idCentroInicial and :idCentroFinal) "
                + "and (:filtrarEspecie    <> 1 or i.produto.especie.identificador between :idEspecieInicial and :idEspecieFinal) "
                + " and (:filtrarSubEspecie <> 1 or i.produto.subEspecie.identificador between :idSubEspecieInicial and :idSubEspecieFinal) "
                + " and (:filtrarGradeCor   <> 1 or i.gradeCor.identificador between :idGradeCorInicial and :idGradeCorFinal) "
                + " ";

        if (tipoCentroEstoque != 9)
            hql += " and ce.tipoEstProprioTerceiros = :tipoCentroEstoque";

        // Orders by product and emission date only; there is no entry/exit key, because every row
        // from here is an exit.
        hql += " order by i.produto.identificador, p.dataEmissao";

        // Unlike the native coupon query, this HQL binds the company as an entity through
        // setEntity.
        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setLong("idInicial", idInicial);
        q.setLong("idFinal", idFinal);
        q.setInteger("filtrarLote", filtrarLote);
        q.setShort("filtrarCentro", filtrarCentroEstoque);
        q.setLong("idCentroInicial", idCentroEstInicial);
        q.setLong("idCentroFinal", idCentroEstFinal);
        q.setShort("filtrarEspecie", filtrarEspecie);
        q.setLong("idEspecieInicial", idEspecieInicial);
        q.setLong("idEspecieFinal", idEspecieFinal);
        q.setShort("filtrarSubEspecie", filtrarSubEspecie);
        q.setLong("idSubEspecieInicial", idSubEspecieInicial);
        q.setLong("idSubEspecieFinal", idSubEspecieFinal);
        q.setInteger("idLote", idLote);
        // mov 1 keeps only items whose movimentarEstoque is 1, which also makes every row here
        // stock-moving.
        q.setShort("mov", (short) 1);
        q.setEntity("empresa", empresa);
        q.setShort("filtrarGradeCor", filtrarGradeCor);
        q.setLong("idGradeCorInicial", idGradeCorInicial);
        q.setLong("idGradeCorFinal", idGradeCorFinal);

        if (tipoCentroEstoque != 9)
            q.setShort("tipoCentroEstoque", tipoCentroEstoque);

        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<HashMap> r = (List<HashMap>) q.list();

        List toRet = new ArrayList();
        for (HashMap h : r) {
            RazaoAnalitico rz = new RazaoAnalitico();
            // The description is the order id and then the client id. For example, order 88 for
            // client 12 gives "Ped. Comercio: / ID. Cliente: 88 - 12".
            rz.setDescricao("Ped. Comercio: / ID. Cliente: " + h.get("ID_PEDIDO_COMERCIO") + " - " + h.get("ID_CLIENTE"));

            // 1 : Saida.
            rz.setEntradaSaida((short) 1);

            // Carries code 7 from findDadosRazaoAnaliticoNovo.
            rz.setTipoMovimento(tipoMovimento);
            rz.setMovimentacaoFisica((Short) h.get("MOVIMENTACAO_FISICA"));
            rz.setIdProduto((Long) h.get("ID_PRODUTO"));
            rz.setLoteFabricacao((String) h.get("LOTE_FABRICACAO"));
            rz.setNomeProduto((String) h.get("NOME_PRODUTO"));
            // A direct cast, so the mapped quantidadeTotal must arrive as a Double or a
            // ClassCastException is thrown.
            rz.setQuantidade((Double) h.get("QUANTIDADE"));
            // This zero is replaced in processarMovimentos, which prices every stock-moving exit
            // at the carried average.
            rz.setValorMedio(0D);
            rz.setIdGradeCor((Long) h.get("ID_GRADE_COR"));
            rz.setGradeCor((String) h.get("GRADE_COR"));
            rz.setDataMovimento((Date) h.get("DATA_MOVIMENTO"));
            rz.setUnidadeMedida((String) h.get("UNIDADE_MEDIDA"));
            rz.setCodAux((String) h.get("COD_AUXILIAR"));
            rz.setIdCentroEstoque(((Long) h.get("ID_CENTRO_ESTOQUE")));
            rz.setCentroEstoque((String) h.get("CENTRO_ESTOQUE"));
            toRet.add(rz);
        }

        return toRet;
    }

    /* 
     * 3 - Comunicado de Produção -  Eventos
     */
    private Collection getMovimentosComunicadoProducao(Long idInicial, Long idFinal, Date dataInicial, Date dataFinal, Empresa empresa, Integer filtrarLote, Integer idLote, Short filtrarCentroEstoque, Long idCentroEstInicial, Long idCentroEstFinal, Short filtrarEspecie, Long idEspecieInicial, Long idEspecieFinal, Short filtrarSubEspecie, Long idSubEspecieInicial, Long idSubEspecieFinal, Short filtrarGradeCor, Long idGradeCorInicial, Long idGradeCorFinal, int tipoMovimento, Short tipoCentroEstoque) {
        // Reads production report items together with their grades. The event, OS subdivision and
        // OS are optional joins used only to enrich the description.
        Session s = CoreBdUtil.getInstance().getSession();

        // The event, subdivision and OS are left joins, so reports without an event still return
        // rows, with a null ID_EVENTO, CODIGO and SUBCODIGO. No movimentacaoFisica filter is
        // applied; the loop marks every row as stock-moving.
        String hql = "select (g.quantidade) as QUANTIDADE, g.gradeCor.identificador as ID_GRADE_COR, g.gradeCor.cor.nome as GRADE_COR, i.produto.identificador as ID_PRODUTO, i.produto.nome as NOME_PRODUTO, i.produto.codigoAuxiliar as COD_AUXILIAR," //
                + " i.produto.unidadeMedida.sigla as UNIDADE_MEDIDA, g.valorUnitario AS VALOR_CUSTO, np.dataEntradaSaida as DATA_MOVIMENTO," //
                + " g.loteFabricacao.loteFabricacao as LOTE_FABRICACAO, np.identificador as ID_COMUNICADO," //
                + " ce.identificador as ID_CENTRO_ESTOQUE, ce.descricao as CENTRO_ESTOQUE, evt.identificador as ID_EVENTO, s.nrOrdem as SUBCODIGO, os.codigo as CODIGO" //
                + " from ItemComunicadoProducao i" //
                + " inner join i.comunicadoProducao np"
                + " inner join i.gradeItemComunicadoProducao g"
                + " left join np.eventoOsProducao evt" //
                + " left join evt.subdivisaoOSProd s" //
                + " left join s.ordemServicoProdLinhaProd os" //
                + " inner join i.centroEstoque ce" //
                + " where" //
                + " i.produto.identificador between :idInicial and :idFinal and np.dataEntradaSaida between :dataIn and :dataFim " //
                + " and (:filtrarLote <> 1 or g.loteFabricacao.identificador = :idLote) " //
                + " and (:filtrarCentro     <> 1 or ce.identificador between :idCentroInicial and :idCentroFinal) " //
                + "and (:filtrarEspecie    <> 1 or i.produto.especie.identificador between :idEspecieInicial and :idEspecieFinal) " //
                + " and (:filtrarSubEspecie <> 1 or i.produto.subEspecie.identificador between :idSubEspecieInicial and :idSubEspecieFinal) " //
                + " and (:filtrarGradeCor   <> 1 or g.gradeCor.identificador between :idGradeCorInicial and :idGradeCorFinal) " //
                + " and np.empresa=:empresa " //
                + " and g.quantidade > 0 ";

        if (tipoCentroEstoque != 9)
            hql += " and ce.tipoEstProprioTerceiros = :tipoCentroEstoque";

        // Orders by the product reached through the grade's gradeCor path; processarMovimentos
        // sorts again by the row's ID_PRODUTO anyway.
        hql += " order by g.gradeCor.produtoGrade.produto.identificador, np.dataEntradaSaida";

        // Binding order does not matter for named parameters, but every name in the text must be
        // bound before list() runs.
        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setLong("idInicial", idInicial);
        q.setLong("idFinal", idFinal);
        q.setInteger("filtrarLote", filtrarLote);
        q.setInteger("idLote", idLote);
        q.setEntity("empresa", empresa);
        q.setShort("filtrarCentro", filtrarCentroEstoque);
        q.setLong("idCentroInicial", idCentroEstInicial);
        q.setLong("idCentroFinal", idCentroEstFinal);
        q.setShort("filtrarEspecie", filtrarEspecie);
        q.setLong("idEspecieInicial", idEspecieInicial);
        q.setLong("idEspecieFinal", idEspecieFinal);
        q.setShort("filtrarSubEspecie", filtrarSubEspecie);
        q.setLong("idSubEspecieInicial", idSubEspecieInicial);
        q.setLong("idSubEspecieFinal", idSubEspecieFinal);
        q.setShort("filtrarGradeCor", filtrarGradeCor);
        q.setLong("idGradeCorInicial", idGradeCorInicial);
        q.setLong("idGradeCorFinal", idGradeCorFinal);

        if (tipoCentroEstoque != 9)
            q.setShort("tipoCentroEstoque", tipoCentroEstoque);

        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<HashMap> r = (List<HashMap>) q.list();

        List toRet = new ArrayList();
        for (HashMap h : r) {
            RazaoAnalitico rz = new RazaoAnalitico();
            // Without an event the description is just the comunicado id.
            rz.setDescricao("CP ID/Evt/OS-SUBOS: " + h.get("ID_COMUNICADO"));
            // With an event the description grows to comunicado/event/code-subcode. For example,
            // comunicado 40, event 7, code 12 and subcode 3 give "CP ID/Evt/OS-SUBOS: 40/7/12-3".
            if (h.get("ID_EVENTO") != null) {
                rz.setDescricao(rz.getDescricao() + "/" + h.get("ID_EVENTO"));
                rz.setDescricao(rz.getDescricao() + "/" + h.get("CODIGO"));
                rz.setDescricao(rz.getDescricao() + "-" + h.get("SUBCODIGO"));
            }

            // 0 : Entrada
            rz.setEntradaSaida((short) 0);
            // Code 3 is not 6, so these entries change the running average with their own cost.
            rz.setTipoMovimento(tipoMovimento);
            // Set to 1 so every production row takes an entry branch in processarMovimentos.
            rz.setMovimentacaoFisica((short) 1);
            rz.setIdProduto((Long) h.get("ID_PRODUTO"));
            rz.setLoteFabricacao((String) h.get("LOTE_FABRICACAO"));
            rz.setNomeProduto((String) h.get("NOME_PRODUTO"));
            rz.setQuantidade((Double) h.get("QUANTIDADE"));
            // The grade's valorUnitario becomes the entry's unit cost.
            rz.setValorMedio((Double) h.get("VALOR_CUSTO"));
            rz.setIdGradeCor((Long) h.get("ID_GRADE_COR"));
            rz.setGradeCor((String) h.get("GRADE_COR"));
            rz.setDataMovimento((Date) h.get("DATA_MOVIMENTO"));
            rz.setUnidadeMedida((String) h.get("UNIDADE_MEDIDA"));
            rz.setCodAux((String) h.get("COD_AUXILIAR"));
            rz.setIdCentroEstoque(((Long) h.get("ID_CENTRO_ESTOQUE")));
            rz.setCentroEstoque((String) h.get("CENTRO_ESTOQUE"));
            toRet.add(rz);
        }

        return toRet;
    }

    /**
     * 5- Implantação de Saldo
     *
     * @param tipoMovimento
     */
    private Collection getMovimentosImplantacaoSaldo(Long idInicial, Long idFinal, Date dataInicial, Date dataFinal, Empresa empresa, Integer filtrarLote, Integer idLote, Short filtrarCentroEstoque, Long idCentroEstInicial, Long idCentroEstFinal, Short filtrarEspecie, Long idEspecieInicial, Long idEspecieFinal, Short filtrarSubEspecie, Long idSubEspecieInicial, Long idSubEspecieFinal, Short filtrarGradeCor, Long idGradeCorInicial, Long idGradeCorFinal, int tipoMovimento, Short tipoCentroEstoque) {
        // Reads opening-balance items with their implantacaoSaldos header and grades. Every row
        // becomes a stock-moving entry priced at its own unit value.
        Session s = CoreBdUtil.getInstance().getSession();

        // The inner joins to the header, the grade and the centre drop items that lack any of
        // them. Quantity and cost both come from the grade.
        String hql = "select g.quantidade as QUANTIDADE, g.gradeCor.identificador as ID_GRADE_COR, g.gradeCor.cor.nome as GRADE_COR, i.produto.identificador as ID_PRODUTO, i.produto.nome as NOME_PRODUTO, i.produto.codigoAuxiliar as COD_AUXILIAR, " //
                + "i.produto.unidadeMedida.sigla as UNIDADE_MEDIDA, g.valorUnitario AS VALOR_CUSTO, np.dataEntradaSaida as DATA_MOVIMENTO,  " //
                + "g.loteFabricacao.loteFabricacao as LOTE_FABRICACAO, np.identificador as ID_IMPLANTA, ce.identificador as ID_CENTRO_ESTOQUE, ce.descricao as CENTRO_ESTOQUE " //
                + "from ItemImplantaSaldo i " //
                + "inner join i.implantacaoSaldos np " //
                + "inner join i.gradeItem g " //
                + "inner join i.centroEstoque ce " //
                + "where" //
                + " i.produto.identificador between :idInicial and :idFinal " //
                + " and np.dataEntradaSaida between :dataIn and :dataFim " //
                + " and np.empresa=:empresa " //
                + " and g.quantidade > 0 " //
                + " and (:filtrarLote <> 1 or g.loteFabricacao.identificador = :idLote) " //
                + " and (:filtrarCentro     <> 1 or ce.identificador between :idCentroInicial and :idCentroFinal) " //
                + "and (:filtrarEspecie    <> 1 or i.produto.especie.identificador between :idEspecieInicial and :idEspecieFinal) " //
                + " and (:filtrarSubEspecie <> 1 or i.produto.subEspecie.identificador between :idSubEspecieInicial and :idSubEspecieFinal) " //
                + " and (:filtrarGradeCor   <> 1 or g.gradeCor.identificador between :idGradeCorInicial and :idGradeCorFinal) " //
                + " ";

        if (tipoCentroEstoque != 9)
            hql += " and ce.tipoEstProprioTerceiros = :tipoCentroEstoque";

        // Ordered by the grade's product and the header date; processarMovimentos re-sorts anyway.
        hql += " order by g.gradeCor.produtoGrade.produto.identificador, np.dataEntradaSaida";

        // Uses the same filter protocol and bindings as the other HQL fetchers, with no movement
        // flag.
        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setLong("idInicial", idInicial);
        q.setLong("idFinal", idFinal);
        q.setShort("filtrarCentro", filtrarCentroEstoque);
        q.setLong("idCentroInicial", idCentroEstInicial);
        q.setLong("idCentroFinal", idCentroEstFinal);
        q.setShort("filtrarEspecie", filtrarEspecie);
        q.setLong("idEspecieInicial", idEspecieInicial);
        q.setLong("idEspecieFinal", idEspecieFinal);
        q.setShort("filtrarSubEspecie", filtrarSubEspecie);
        q.setLong("idSubEspecieInicial", idSubEspecieInicial);
        q.setLong("idSubEspecieFinal", idSubEspecieFinal);
        q.setInteger("filtrarLote", filtrarLote);
        q.setInteger("idLote", idLote);
        q.setEntity("empresa", empresa);
        q.setShort("filtrarGradeCor", filtrarGradeCor);
        q.setLong("idGradeCorInicial", idGradeCorInicial);
        q.setLong("idGradeCorFinal", idGradeCorFinal);

        if (tipoCentroEstoque != 9)
            q.setShort("tipoCentroEstoque", tipoCentroEstoque);

        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<HashMap> r = (List<HashMap>) q.list();

        List toRet = new ArrayList();
        for (HashMap h : r) {
            RazaoAnalitico rz = new RazaoAnalitico();
            // Code 5 from findDadosRazaoAnaliticoNovo. It is not 6, so the entry cost counts
            // toward the average.
            rz.setTipoMovimento(tipoMovimento);
            // The description is "Imp. Saldo: " plus the header id.
            rz.setDescricao("Imp. Saldo: " + h.get("ID_IMPLANTA"));

            // 0 : Entrada
            rz.setEntradaSaida((short) 0);
            // Forced to 1, so these rows always move the balance.
            rz.setMovimentacaoFisica((short) 1);
            rz.setIdProduto((Long) h.get("ID_PRODUTO"));
            rz.setLoteFabricacao((String) h.get("LOTE_FABRICACAO"));
            rz.setNomeProduto((String) h.get("NOME_PRODUTO"));
            rz.setQuantidade((Double) h.get("QUANTIDADE"));
            // g.valorUnitario is used as the entry's unit cost.
            rz.setValorMedio((Double) h.get("VALOR_CUSTO"));
            rz.setIdGradeCor((Long) h.get("ID_GRADE_COR"));
            rz.setGradeCor((String) h.get("GRADE_COR"));
            rz.setDataMovimento((Date) h.get("DATA_MOVIMENTO"));
            rz.setUnidadeMedida((String) h.get("UNIDADE_MEDIDA"));
            rz.setCodAux((String) h.get("COD_AUXILIAR"));
            rz.setIdCentroEstoque(((Long) h.get("ID_CENTRO_ESTOQUE")));
            rz.setCentroEstoque((String) h.get("CENTRO_ESTOQUE"));
            toRet.add(rz);
        }

        return toRet;
    }

    /**
     * 4 - Requisição
     *
     * @param tipoMovimento
     */
    private Collection getMovimentosRequisicao(Long idInicial, Long idFinal, Date dataInicial, Date dataFinal, Empresa empresa, Integer filtrarLote, Integer idLote, Short filtrarCentroEstoque, Long idCentroEstInicial, Long idCentroEstFinal, Short filtrarEspecie, Long idEspecieInicial, Long idEspecieFinal, Short filtrarSubEspecie, Long idSubEspecieInicial, Long idSubEspecieFinal, Short filtrarGradeCor, Long idGradeCorInicial, Long idGradeCorFinal, int tipoMovimento, Short tipoCentroEstoque) {
        // Reads requisition items as exits. Each one can be tied through an optional event to an
        // OS subdivision and an OS, and can name a cost centre.
        Session s = CoreBdUtil.getInstance().getSession();

        // Requisicao
        String hql
                = "select  i.centroCusto.codigo            as CODIGO_CENTRO_CUSTO,  "
                + "(g.quantidade)                  as QUANTIDADE,  "
                + "g.gradeCor.identificador        as ID_GRADE_COR, "
                + " g.gradeCor.cor.nome             as GRADE_COR, "
                + "i.produto.identificador         as ID_PRODUTO,  "
                + "i.produto.nome                  as NOME_PRODUTO,  "
                + "i.produto.codigoAuxiliar        as COD_AUXILIAR,  "
                + "i.produto.unidadeMedida.sigla   as UNIDADE_MEDIDA,  "
                + "np.dataRequisicao               as DATA_MOVIMENTO, "
                + " g.loteFabricacao.loteFabricacao as LOTE_FABRICACAO, "
                + "np.identificador                as ID_REQUISICAO, "
                + "ce.identificador   as ID_CENTRO_ESTOQUE, "
                + "ce.descricao       as CENTRO_ESTOQUE, "
                + " evt.identificador as ID_EVENTO, s.nrOrdem as SUBCODIGO, os.codigo as CODIGO "
                + "from ItemRequisicao i "
                + "left join i.centroCusto "
                + " inner join i.requisicao np "
                + " inner join i.gradeItemRequisicao g "
                + " left join np.eventoOsProducaoLinhaProd evt "
                + " left join evt.subdivisaoOSProd s "
                + " left join s.ordemServicoProdLinhaProd os "
                + " inner join i.centroEstoque ce "
                + "where  i.produto.identificador between :idInicial and :idFinal "
                + "and np.dataRequisicao between :dataIn and :dataFim "
                + "and np.empresa=:empresa  "
                + "and g.quantidade > 0  "
                + "and (:filtrarLote <> 1 or g.loteFabricacao.identificador = :idLote)  "
                + "and (:filtrarCentro     <> 1 or ce.identificador between :idCentroInicial and :idCentroFinal) "
                + "and (:filtrarEspecie    <> 1 or i.produto.especie.identificador between :idEspecieInicial and :idEspecieFinal) "
                + " and (:filtrarSubEspecie <> 1 or i.produto.subEspecie.identificador between :idSubEspecieInicial and :idSubEspecieFinal) "
                + " and (:filtrarGradeCor   <> 1 or g.gradeCor.identificador between :idGradeCorInicial and :idGradeCorFinal) ";

        // The same centre-type rule as the other fetchers, applied to the item's centroEstoque.
        if (tipoCentroEstoque != 9)
            hql += " and ce.tipoEstProprioTerceiros = :tipoCentroEstoque";

        // Product and requisition date order; exits need no entry/exit key.
        hql += " order by i.produto.identificador, np.dataRequisicao";

        // Same parameter set as the other HQL fetchers, with no movement flag, because every
        // requisition row is treated as stock-moving.
        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setLong("idInicial", idInicial);
        q.setLong("idFinal", idFinal);
        q.setShort("filtrarCentro", filtrarCentroEstoque);
        q.setLong("idCentroInicial", idCentroEstInicial);
        q.setLong("idCentroFinal", idCentroEstFinal);
        q.setShort("filtrarEspecie", filtrarEspecie);
        q.setLong("idEspecieInicial", idEspecieInicial);
        q.setLong("idEspecieFinal", idEspecieFinal);
        q.setShort("filtrarSubEspecie", filtrarSubEspecie);
        q.setLong("idSubEspecieInicial", idSubEspecieInicial);
        q.setLong("idSubEspecieFinal", idSubEspecieFinal);
        q.setInteger("filtrarLote", filtrarLote);
        q.setInteger("idLote", idLote);
        q.setEntity("empresa", empresa);
        q.setShort("filtrarGradeCor", filtrarGradeCor);
        q.setLong("idGradeCorInicial", idGradeCorInicial);
        q.setLong("idGradeCorFinal", idGradeCorFinal);

        if (tipoCentroEstoque != 9)
            hql += q.setShort("tipoCentroEstoque", tipoCentroEstoque);

        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<HashMap> r = (List<HashMap>) q.list();

        List toRet = new ArrayList();
        for (HashMap h : r) {
            RazaoAnalitico rz = new RazaoAnalitico();
            // The description starts with the requisition id and the cost-centre code. When an
            // event exists it adds the event, the code and the subcode. For example, 15, 200, 7,
            // 12 and 3 give "Req. ID/CC/Evt/OS-SUBOS: 15/200/7/12-3".
            rz.setDescricao("Req. ID/CC/Evt/OS-SUBOS: " + h.get("ID_REQUISICAO") + "/" + h.get("CODIGO_CENTRO_CUSTO"));
            if (h.get("ID_EVENTO") != null) {
                rz.setDescricao(rz.getDescricao() + "/" + h.get("ID_EVENTO"));
                rz.setDescricao(rz.getDescricao() + "/" + h.get("CODIGO"));
                rz.setDescricao(rz.getDescricao() + "-" + h.get("SUBCODIGO"));
            }

            // A placeholder only; as a stock-moving exit the row is priced later at the carried
            // average.
            rz.setValorMedio(0D);
            // Code 4 from findDadosRazaoAnaliticoNovo; exits are priced the same way whatever
            // their code.
            rz.setTipoMovimento(tipoMovimento);
            //1 - Saida
            rz.setEntradaSaida((short) 1);
            // Every requisition row moves stock, so it reduces the running quantity and value.
            rz.setMovimentacaoFisica((short) 1);
            rz.setIdProduto((Long) h.get("ID_PRODUTO"));
            rz.setLoteFabricacao((String) h.get("LOTE_FABRICACAO"));
            rz.setNomeProduto((String) h.get("NOME_PRODUTO"));
            rz.setQuantidade((Double) h.get("QUANTIDADE"));
            rz.setIdGradeCor((Long) h.get("ID_GRADE_COR"));
            rz.setGradeCor((String) h.get("GRADE_COR"));
            rz.setDataMovimento((Date) h.get("DATA_MOVIMENTO"));
            rz.setUnidadeMedida((String) h.get("UNIDADE_MEDIDA"));
            rz.setCodAux((String) h.get("COD_AUXILIAR"));
            rz.setIdCentroEstoque(((Long) h.get("ID_CENTRO_ESTOQUE")));
            rz.setCentroEstoque((String) h.get("CENTRO_ESTOQUE"));
            toRet.add(rz);
        }

        return toRet;
    }

    /**
     * 2- Nota Fiscal de Terceiros
     *
     * @param tipoMovimento
     */
    private Collection getMovimentosNFTerceiros(Long idInicial, Long idFinal, Date dataInicial, Date dataFinal, Empresa empresa, Integer filtrarLote, Integer idLote, Short filtrarCentroEstoque, Long idCentroEstInicial, Long idCentroEstFinal, Short filtrarEspecie, Long idEspecieInicial, Long idEspecieFinal, Short filtrarSubEspecie, Long idSubEspecieInicial, Long idSubEspecieFinal, Short filtrarGradeCor, Long idGradeCorInicial, Long idGradeCorFinal, int tipoMovimento, Short tipoCentroEstoque) {
        // Reads third-party invoice grades as entries, priced at the grade's valorCusto.
        Session s = CoreBdUtil.getInstance().getSession();

        // The quantity is the grade quantity times the item's fatorConversao, both cast to double;
        // for example 3 × 12 = 36. The product range and the returned product follow
        // g.gradeCor.produtoGrade.produto, while the especie and subespecie filters follow
        // i.produto.
        String hql = "select (cast(g.quantidade as double) * cast(i.fatorConversao as double)) as QUANTIDADE, g.gradeCor.identificador as ID_GRADE_COR, " //
                + "g.gradeCor.cor.nome as GRADE_COR, g.movimentacaoFisica as MOVIMENTACAO_FISICA, " //
                + "g.gradeCor.produtoGrade.produto.identificador as ID_PRODUTO, g.gradeCor.produtoGrade.produto.nome as NOME_PRODUTO, " //
                + "g.gradeCor.produtoGrade.produto.codigoAuxiliar as COD_AUXILIAR, g.gradeCor.produtoGrade.produto.unidadeMedida.sigla as UNIDADE_MEDIDA, " //
                + "g.valorCusto AS VALOR_CUSTO, np.dataEntrada as DATA_MOVIMENTO,  " //
                + "g.loteFabricacao.loteFabricacao as LOTE_FABRICACAO, np.serie as SERIE,np.numeroNota as NUMERO_NOTA, " //
                + "np.unidadeFatFornecedor.fornecedor.identificador as ID_FORNECEDOR, " //
                + "ce.identificador as ID_CENTRO_ESTOQUE, ce.descricao as CENTRO_ESTOQUE " //
                + "from NotaFiscalTerceiros np " //
                + "inner join np.itemNotaTerceiros i " //
                + "inner join i.grade g " //
                + "inner join i.centroEstoque ce " //
                + "where " //
                + "g.gradeCor.produtoGrade.produto.identificador between :idInicial and :idFinal " //
                + "and np.dataEntrada between :dataIn and :dataFim and np.empresa=:empresa " //
                + "and g.movimentacaoFisica=:mov  " //
                + "and g.quantidade > 0  " //
                + "and (:filtrarLote <> 1 or g.loteFabricacao.identificador = :idLote)  " //
                + "and (:filtrarCentro     <> 1 or ce.identificador between :idCentroInicial and :idCentroFinal) " //
                + "and (:filtrarEspecie    <> 1 or i.produto.especie.identificador between :idEspecieInicial and :idEspecieFinal) " //
                + "and (:filtrarSubEspecie <> 1 or i.produto.subEspecie.identificador between :idSubEspecieInicial and :idSubEspecieFinal) " //
                + "and (:filtrarGradeCor   <> 1 or g.gradeCor.identificador between :idGradeCorInicial and :idGradeCorFinal) ";

        if (tipoCentroEstoque != 9)
            hql += " and ce.tipoEstProprioTerceiros = :tipoCentroEstoque";

        // Ordered by the grade's product and the entry date of the note.
        hql += " order by g.gradeCor.produtoGrade.produto.identificador, np.dataEntrada";

        // Same bindings as the NF própria fetcher, with np.dataEntrada used as the date range.
        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setLong("idInicial", idInicial);
        q.setLong("idFinal", idFinal);
        q.setShort("filtrarCentro", filtrarCentroEstoque);
        q.setLong("idCentroInicial", idCentroEstInicial);
        q.setLong("idCentroFinal", idCentroEstFinal);
        q.setShort("filtrarEspecie", filtrarEspecie);
        q.setLong("idEspecieInicial", idEspecieInicial);
        q.setLong("idEspecieFinal", idEspecieFinal);
        q.setShort("filtrarSubEspecie", filtrarSubEspecie);
        q.setLong("idSubEspecieInicial", idSubEspecieInicial);
        q.setLong("idSubEspecieFinal", idSubEspecieFinal);
        q.setInteger("filtrarLote", filtrarLote);
        q.setInteger("idLote", idLote);
        // Only grades whose movimentacaoFisica is 1 are returned.
        q.setShort("mov", (short) 1);
        q.setEntity("empresa", empresa);
        q.setShort("filtrarGradeCor", filtrarGradeCor);
        q.setLong("idGradeCorInicial", idGradeCorInicial);
        q.setLong("idGradeCorFinal", idGradeCorFinal);

        if (tipoCentroEstoque != 9)
            q.setShort("tipoCentroEstoque", tipoCentroEstoque);

        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<HashMap> r = (List<HashMap>) q.list();

        List toRet = new ArrayList();
        for (HashMap h : r) {
            RazaoAnalitico rz = new RazaoAnalitico();

            rz.setTipoMovimento(tipoMovimento);
            // The description is the series, the note number and the supplier id. For example,
            // series 2, note 900 and supplier 31 give "NF. Terceiros: 2/900 - 31".
            rz.setDescricao("NF. Terceiros: " + h.get("SERIE") + "/" + h.get("NUMERO_NOTA") + " - " + h.get("ID_FORNECEDOR"));
            // 0 : Entrada.
            rz.setEntradaSaida((short) 0);

            // Comes from the grade and is 1 because of the :mov filter.
            rz.setMovimentacaoFisica((Short) h.get("MOVIMENTACAO_FISICA"));
            rz.setIdProduto((Long) h.get("ID_PRODUTO"));
            rz.setLoteFabricacao((String) h.get("LOTE_FABRICACAO"));
            rz.setNomeProduto((String) h.get("NOME_PRODUTO"));
            rz.setQuantidade((Double) h.get("QUANTIDADE"));
            // Code 2 is not 6, so this valorCusto feeds the new moving average.
            rz.setValorMedio((Double) h.get("VALOR_CUSTO"));
            rz.setIdGradeCor((Long) h.get("ID_GRADE_COR"));
            rz.setGradeCor((String) h.get("GRADE_COR"));
            rz.setDataMovimento((Date) h.get("DATA_MOVIMENTO"));
            rz.setUnidadeMedida((String) h.get("UNIDADE_MEDIDA"));
            rz.setCodAux((String) h.get("COD_AUXILIAR"));
            rz.setIdCentroEstoque(((Long) h.get("ID_CENTRO_ESTOQUE")));
            rz.setCentroEstoque((String) h.get("CENTRO_ESTOQUE"));
            toRet.add(rz);
        }

        return toRet;
    }

    /**
     * 6 - Cupom Fiscal
     */
    private Collection getMovimentosCupomFiscal(Long idInicial, Long idFinal, Date dataInicial, Date dataFinal, Empresa empresa, Integer filtrarLote, Integer idLote, Short filtrarCentroEstoque, Long idCentroEstInicial, Long idCentroEstFinal, Short filtrarEspecie, Long idEspecieInicial, Long idEspecieFinal, Short filtrarSubEspecie, Long idSubEspecieInicial, Long idSubEspecieFinal, int tipoMovimento, Short tipoCentroEstoque) {
        // The only fetcher written in native SQL. It reads fiscal coupon grades already totalled
        // per coupon and also carries each grade's own entry/exit flag.
        Session s = CoreBdUtil.getInstance().getSession();

        // Grade quantities are summed per group, so all grades of one coupon that share date,
        // grade, product, entry/exit, cost, lot, movement flag and centre collapse into one row.
        // Inner joins to lote_fabricacao, especie and sub_especie drop grades and products that
        // lack them.
        String query = " select "
                + "        sum(g.quantidade)  as quantidade, "
                + "        gc.id_grade_cor                     as id_grade_cor, "
                + "        co.nome                             as grade_cor, "
                + "        p.id_produto                        as id_produto, "
                + "        p.nome                              as nome_produto, "
                + "        p.codigo_auxiliar                   as cod_auxiliar, "
                + "        u.sigla                             as unidade_medida, "
                + "        g.entrada_saida                     as entrada_saida, "
                + "        g.valor_custo                       as valor_custo, "
                + "        cp.DATA_EMISSAO                     as data_movimento, "
                + "        l.lote_fabricacao                   as lote_fabricacao, "
                + "        cp.nr_COO                           as numero_sequencial, "
                + "        g.movimentacao_fisica               as movimentacao_fisica, "
                + "        ce.id_centro_estoque                as ID_CENTRO_ESTOQUE , "
                + "        ce.descricao                        as CENTRO_ESTOQUE "
                + "     from cupom_fiscal                   c "
                + "     inner join CUPOM                   cp on (cp.id_cupom             = c.id_cupom) "
                + "     inner join item_cupom_fiscal        i on (i.id_cupom_fiscal       = c.id_cupom_fiscal) "
                + "     inner join GRADE_ITEM_CUPOM_FISCAL  g on (g.ID_ITEM_CUPOM_FISCAL = i.ID_ITEM_CP_FISCAL) "
                + "     inner join grade_cor               gc on (gc.id_grade_cor         = g.id_grade_cor) "
                + "     inner join cor                     co on (co.id_cor               = gc.id_cor) "
                + "     inner join produto                  p on (p.id_produto            = i.id_produto) "
                + "     inner join unidade_medida           u on (u.id_unidade_medida     = p.id_unidade_medida) "
                + "     inner join lote_fabricacao          l on (l.id_lote_fabricacao    = g.id_lote_fabricacao) "
                + "     inner join centro_estoque          ce on (ce.id_centro_estoque    = i.id_centro_estoque) "
                + "     inner join especie                  e on (e.id_especie            = p.id_especie)"
                + "    inner join sub_especie              s on (s.id_sub_especie        = p.id_sub_especie)"
                + "    where "
                + "         p.id_produto                between :idInicial and :idFinal "
                + "        and cp.data_emissao         between :dataIn    and :dataFim "
                + "        and g.provisao              = :realizado "
                + "        and g.movimentacao_fisica   = :mov "
                + "        and g.quantidade            > 0 "
                + "        and cp.id_empresa           = :id_empresa "
                + "        and (:filtrarLote <> 1 or l.id_lote_fabricacao = :idLote) "
                + "        and (:filtrarCentro     <> 1 or ce.id_centro_estoque between :idCentroInicial and :idCentroFinal) "
                + "       and (:filtrarEspecie    <> 1 or e.id_especie         between :idEspecieInicial and :idEspecieFinal) "
                + "        and (:filtrarSubEspecie <> 1 or s.id_sub_especie     between :idSubEspecieInicial and :idSubEspecieFinal) ";

        // Added before the group by, so it stays part of the where clause; the native column name
        // is used here.
        if (tipoCentroEstoque != 9)
            query += " and ce.TIPO_EST_PROPRIO_TERCEIROS = :tipoCentroEstoque";

        // Every selected non-aggregate column is grouped, which the sum over g.quantidade needs.
        query += "    group by "
                + "        cp.nr_COO, "
                + "        cp.DATA_EMISSAO, "
                + "        gc.id_grade_cor, "
                + "        co.nome, "
                + "        p.id_produto, "
                + "        p.nome, "
                + "        p.codigo_auxiliar, "
                + "        u.sigla, "
                + "        g.entrada_saida, "
                + "        g.valor_custo, "
                + "         l.lote_fabricacao, "
                + "         g.movimentacao_fisica, "
                + "        ce.id_centro_estoque, "
                + "        ce.descricao "
                + "      order by "
                + "         p.id_produto, "
                + "        cp.data_emissao, "
                + "        g.entrada_saida, "
                + "        cp.nr_COO ";

        // createSQLQuery runs the text as native SQL; the named parameters bind as they do in HQL.
        Query q = s.createSQLQuery(query);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setLong("idInicial", idInicial);
        q.setLong("idFinal", idFinal);
        q.setInteger("filtrarLote", filtrarLote);
        q.setInteger("idLote", idLote);
        // Only grades whose provisao equals 1 are read.
        q.setShort("realizado", (short) 1);
        q.setShort("mov", (short) 1);
        // The native query matches cp.id_empresa against the company id instead of binding the
        // entity.
        q.setLong("id_empresa", empresa.getIdentificador());
        q.setShort("filtrarCentro", filtrarCentroEstoque);
        q.setLong("idCentroInicial", idCentroEstInicial);
        q.setLong("idCentroFinal", idCentroEstFinal);
        q.setShort("filtrarEspecie", filtrarEspecie);
        q.setLong("idEspecieInicial", idEspecieInicial);
        q.setLong("idEspecieFinal", idEspecieFinal);
        q.setShort("filtrarSubEspecie", filtrarSubEspecie);
        q.setLong("idSubEspecieInicial", idSubEspecieInicial);
        q.setLong("idSubEspecieFinal", idSubEspecieFinal);

        if (tipoCentroEstoque != 9)
            q.setShort("tipoCentroEstoque", tipoCentroEstoque);

        // The code reads the column aliases back with upper-case keys, such as NUMERO_SEQUENCIAL.
        q.setResultTransformer(AliasToUpperCaseMapResultTransformer.INSTANCE);

        List<HashMap> r = (List<HashMap>) q.list();

        List toRet = new ArrayList();
        for (HashMap h : r) {
            RazaoAnalitico rz = new RazaoAnalitico();
            // The description is "Cupom Fiscal: " plus the coupon's nr_COO.
            rz.setDescricao("Cupom Fiscal: " + h.get("NUMERO_SEQUENCIAL"));

            // Native results arrive as the columns' numbers and are converted to the Long, Short
            // and Double the model takes. entradaSaida comes from the grade row, so coupon rows
            // can be entries or exits.
            Number entradaSaida = (Number) h.get("ENTRADA_SAIDA");
            Number movimeFisica = (Number) h.get("MOVIMENTACAO_FISICA");
            Number idProduto = (Number) h.get("ID_PRODUTO");
            Number idGradeCor = (Number) h.get("ID_GRADE_COR");
            Number quantidade = (Number) h.get("QUANTIDADE");

            // shortValue and longValue throw if the column came back null.
            rz.setEntradaSaida(entradaSaida.shortValue());
            // Code 6 from findDadosRazaoAnaliticoNovo.
            rz.setTipoMovimento(tipoMovimento);
            rz.setMovimentacaoFisica(movimeFisica.shortValue());
            rz.setIdProduto(idProduto.longValue());
            rz.setLoteFabricacao((String) h.get("LOTE_FABRICACAO"));
            rz.setNomeProduto((String) h.get("NOME_PRODUTO"));
            rz.setQuantidade(quantidade.doubleValue());
            // Coupon rows carry no cost. As type 6 entries and as exits they are valued at the
            // carried average.
            rz.setValorMedio(0D);
            rz.setIdGradeCor(idGradeCor.longValue());
            rz.setGradeCor((String) h.get("GRADE_COR"));
            rz.setDataMovimento((Date) h.get("DATA_MOVIMENTO"));
            rz.setUnidadeMedida((String) h.get("UNIDADE_MEDIDA"));
            rz.setCodAux((String) h.get("COD_AUXILIAR"));
            // Parsing the number's text gives the same number as longValue.
            rz.setIdCentroEstoque((Long.parseLong(((Number) h.get("ID_CENTRO_ESTOQUE")).toString())));

            rz.setCentroEstoque((String) h.get("CENTRO_ESTOQUE"));
            toRet.add(rz);
        }

        return toRet;
    }

    /* Calculo do razão */
    private void processarMovimentos(List<RazaoAnalitico> movimentos, Date dataInicial, Empresa empresa, boolean filtrarLote, Integer idLote, Short filtrarCentroEstoque, Long idCentroEstInicial, Long idCentroEstFinal, Short filtrarGradeCor, Long idGradeCorInicial, Long idGradeCorFinal, EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento, Short tipoCentroEstoque) throws ExceptionDatabase, ExceptionService {

        /* Array ordenado por produto -> data -> entrada saida (Ordem de entrada formando o saldo). */
        Collections.sort(movimentos, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                RazaoAnalitico r1 = (RazaoAnalitico) o1;
                RazaoAnalitico r2 = (RazaoAnalitico) o2;

                // Products compare by long value first, so two Long objects holding the same id
                // count as the same product.
                if (r1.getIdProduto().longValue() == r2.getIdProduto().longValue()) {
                    // Dates compare with equals, so two rows on the same day but at different
                    // times are ordered by time, not by entry/exit.
                    if (r1.getDataMovimento().equals(r2.getDataMovimento())) {
                        // For one product and one date, entradaSaida 0 sorts before 1, so that
                        // day's entries raise the balance and average before its exits use them.
                        // Example: with balance 0, an exit of 5 and an entry of 10 on one date run
                        // as the entry first, then the exit, ending at 5 without passing through
                        // -5.
                        return r1.getEntradaSaida().compareTo(r2.getEntradaSaida());
                    } else {
                        return r1.getDataMovimento().compareTo(r2.getDataMovimento());
                    }
                } else {
                    // Products in ascending id order, so each product's rows end up next to each
                    // other.
                    return r1.getIdProduto().compareTo(r2.getIdProduto());
                }
            }
        });

        // Never null when called from findDadosRazaoAnaliticoNovo, because a missing lot arrives
        // as 0. findSaldoAnterior drops it unless the lot filter is on.
        Long lote = idLote != null ? idLote.longValue() : null;
        // The product of the previous row. null forces the opening-balance lookup on the first
        // row.
        Long idProduto = null;
        // These three running values carry quantity, value and average cost from row to row within
        // one product. They are reset whenever the product changes.
        Double saldoQtdAnterior = 0D;
        Double saldoVlrAnterior = 0D;
        Double valorMedioAnterior = 0D;
        // Because the sort keeps each product's rows together, the opening balance is fetched once
        // per product. Rows whose movimentacaoFisica is null or not 1 match no branch below and
        // keep their balance columns empty.
        for (RazaoAnalitico aux : movimentos) {
            // Identificar os produtos e apenas uma vez buscar o saldo anterior, do dia anterior
            if ((idProduto == null) || (idProduto.longValue() != aux.getIdProduto().longValue())) {
                idProduto = aux.getIdProduto();
                // The opening balance is the stock position at the end of the day before
                // dataInicial, under the same lot, centre, grade-cor and centre-type filters.
                SaldoEstoqueGeralBasico s = findSaldoAnterior(idProduto, dataInicial, empresa, filtrarLote, lote, filtrarCentroEstoque, idCentroEstInicial, //
                        idCentroEstFinal, filtrarGradeCor, idGradeCorInicial, idGradeCorFinal, tipoCarregamento, tipoCentroEstoque);
                if (s != null) {
                    // The quantity is taken as stored, while value and average are rounded to 6
                    // places. Without a stored balance the product starts from zero.
                    saldoQtdAnterior = s.getQuantidade();
                    saldoVlrAnterior = round(6, s.getValor());
                    valorMedioAnterior = round(6, s.getValorMedio());
                } else {
                    saldoQtdAnterior = 0D;
                    saldoVlrAnterior = 0D;
                    saldoVlrAnterior = round(6, saldoVlrAnterior);
                    valorMedioAnterior = 0D;
                }
                // Only the first row of each product carries the opening columns; later rows leave
                // them empty.
                aux.setSaldoQtdAnterior(saldoQtdAnterior);
                aux.setSaldoVlrAnterior(round(6, saldoVlrAnterior));
            }

            /* Tipo de movimento 6 (cupom fiscal): entrada valorizada pelo valor médio anterior. */
            /* Identificar os que são Entrada e que é movimentação fisica. ou seja somar no saldo, e calcular o valor médio. */
            if (aux.getEntradaSaida().shortValue() == 0 && (aux.getTipoMovimento() == 6) && aux.getMovimentacaoFisica() != null && aux.getMovimentacaoFisica() == 1) {
                // Example: a balance of 10 units worth 50.0 with average 5.0, then a type 6 entry
                // of 4, gives 14 units worth 50.0 + 4 × 5.0 = 70.0, and the average stays 5.0.
                saldoQtdAnterior = saldoQtdAnterior + aux.getQuantidade();
                saldoVlrAnterior = saldoVlrAnterior + aux.getQuantidade() * valorMedioAnterior;
                saldoVlrAnterior = round(6, saldoVlrAnterior);
                aux.setSaldoQuantitativo(saldoQtdAnterior);
                // The row shows the carried average as its unit value, so its valorTotal is 4 ×
                // 5.0 = 20.0 in the example.
                aux.setValorMedio(valorMedioAnterior);
                aux.setValorTotal(round(6, aux.getQuantidade() * aux.getValorMedio()));
                aux.setSaldoValor(round(6, saldoVlrAnterior));
            } else if (aux.getEntradaSaida().shortValue() == 0 && aux.getMovimentacaoFisica() != null && aux.getMovimentacaoFisica() == 1) {
                // Any other stock-moving entry adds its own cost and then recomputes the average.
                // Example: 10 units worth 50.0, then an entry of 5 at 8.0, gives 15 units worth
                // 90.0 and an average of 90.0 / 15 = 6.0.
                saldoQtdAnterior = saldoQtdAnterior + aux.getQuantidade();
                saldoVlrAnterior = saldoVlrAnterior + aux.getQuantidade() * aux.getValorMedio();
                saldoVlrAnterior = round(6, saldoVlrAnterior);
                aux.setSaldoQuantitativo(saldoQtdAnterior);
                // Must run before the two lines that overwrite valorMedio, because here
                // getValorMedio still returns the entry's own cost.
                aux.setValorTotal(round(6, aux.getQuantidade() * aux.getValorMedio()));
                // A resulting quantity of zero divides by 1 instead of giving an infinite or NaN
                // average, so the average equals the remaining value. For example, value 3.5 with
                // quantity 0 gives 3.5.
                valorMedioAnterior = round(6, saldoVlrAnterior / (aux.getSaldoQuantitativo() == 0 ? 1 : aux.getSaldoQuantitativo()));
                // From here on the row shows the new average rather than the cost it came in with.
                aux.setValorMedio(round(6, saldoVlrAnterior / (aux.getSaldoQuantitativo() == 0 ? 1 : aux.getSaldoQuantitativo())));
                aux.setSaldoValor(round(6, saldoVlrAnterior));

            } else if (aux.getMovimentacaoFisica() != null && aux.getMovimentacaoFisica() == 1) {
                /* Identificar os que são saida e movimentam o estoque. */
                aux.setValorMedio(valorMedioAnterior);
                // Exits ignore any cost set by their fetcher and use the carried average, which an
                // exit never changes.
                aux.setValorMedio(round(6, aux.getValorMedio()));
                // Example: 15 units worth 90.0 at average 6.0, then an exit of 3, leaves 12 units
                // worth 72.0. The quantity can go below zero and is carried on as it is.
                saldoQtdAnterior = saldoQtdAnterior - aux.getQuantidade();
                saldoVlrAnterior = saldoVlrAnterior - aux.getQuantidade() * aux.getValorMedio();
                saldoVlrAnterior = round(6, saldoVlrAnterior);
                aux.setSaldoQuantitativo(saldoQtdAnterior);
                aux.setValorTotal(round(6, aux.getQuantidade()) * aux.getValorMedio());
                // saldoValor is shown as the remaining quantity times the average, 12 × 6.0 = 72.0
                // in the example, while the carried value comes from subtracting each exit.
                aux.setSaldoValor(round(6, saldoQtdAnterior * aux.getValorMedio()));
            }


            /* Zera as colunas que o tipo de carregamento não exibe. */
            if (tipoCarregamento == EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR) {
                // Runs after the running totals have been updated, so it hides columns without
                // changing the balances that later rows build on.
                aux.setQuantidade(0D);
                aux.setSaldoQtdAnterior(0D);
                aux.setSaldoQuantitativo(0D);
            } else if (tipoCarregamento == EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD) {
                // Quantity-only mode also clears the opening value set on the product's first row.
                aux.setValorMedio(0D);
                aux.setValorTotal(0D);
                aux.setSaldoValor(0D);
                aux.setSaldoVlrAnterior(0D);
            }
        }
    }

    /**
     * Returns a primitive, so a null input comes back as 0.0.
     */
    private double round(Integer qtdCasas, Double value) {
        if (value == null) {
            value = 0D;
        }

        // BigDecimal(double) takes the exact binary value of the double, and HALF_UP then rounds
        // that value. For example, round(6, 1.23456789) gives 1.234568.
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(qtdCasas, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }

    /**
     * Looks up one product's balance at the end of the day before dataConsulta through the DAO's
     * findSaldoProdutoUnicoBasico. Every filter that is off is passed as null.
     */
    private SaldoEstoqueGeralBasico findSaldoAnterior(Long idProduto, Date dataConsulta, Empresa empresa, boolean filtrarLote, Long idLote, Short filtrarCentroEstoque, Long idCentroEstInicial, //
            Long idCentroEstFinal, Short filtrarGradeCor, Long idGradeCorInicial, Long idGradeCorFinal, EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento, Short tipoCentroEstoque) throws ExceptionDatabase, ExceptionService {

        // Dia anterior à data inicial
        dataConsulta = DateUtil.previousDays(dataConsulta, 1);
        // The grade bounds are copied into locals before they are cleared. The lot and centre
        // bounds are cleared through the parameters themselves, which changes only this method's
        // copies.
        Long idGradeInLocal = idGradeCorInicial;
        Long idGradeFimLocal = idGradeCorFinal;
        // The lot is only used when the lot filter is on.
        if (!filtrarLote) {
            idLote = null;
        }
        // A centre flag that is null or not 1 clears both centre bounds.
        if ((filtrarCentroEstoque == null) || (filtrarCentroEstoque != 1)) {
            idCentroEstFinal = null;
            idCentroEstInicial = null;
        }
        // A grade-cor flag that is null or not 1 clears both grade bounds.
        if ((filtrarGradeCor == null) || (filtrarGradeCor != 1)) {
            idGradeFimLocal = null;
            idGradeInLocal = null;
        }
        // The constants 1, 1, 3 and the fixed nulls are passed as they stand. Only the product,
        // the date, the company id, the centre type, the centre range, the lot and the grade range
        // change with the request.
        SaldoEstoqueGeralBasico sal = CoreDAOFactory.getInstance().getDAOSaldoEstProprio().findSaldoProdutoUnicoBasico(idProduto, dataConsulta, empresa.getIdentificador(), 1, 1, 3, null, tipoCentroEstoque, null, idCentroEstInicial, idCentroEstFinal, idLote, idGradeInLocal, idGradeFimLocal);

        return sal;
    }

    /**
     * Builds the ledger rows, then a parameter map made of RelatorioService defaults plus the
     * filter values, and asks the core report service to fill
     * LISTAGEM_RAZAO_ANALITICO_PRODUTO.jasper. fecho and descricaoGradeCor reach the report only
     * as parameters.
     */
    JasperPrint gerarRelatorio(Long idInicial, Long idFinal, Date dataInicial, Date dataFinal, Integer filtrarLote, Integer idLote, Short filtrarCentroEstoque, Long idCentroEstoqueInicial, Long idCentroEstoqueFinal, Short filtrarEspecie, Long idEspecieInicial, Long idEspecieFinal, Short filtrarSubEspecie, Long idSubEspecieInicial, Long idSubEspecieFinal, Short filtrarGradeCor, Long idGradeCorInicial, Long idGradeCorFinal, String descricaoGradeCor, EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento, String fecho, Short tipoCentroEstoque) throws ExceptionDatabase, ExceptionService {

        Collection prod = findDadosRazaoAnaliticoNovo(idInicial, idFinal, dataInicial, dataFinal, filtrarLote, idLote, filtrarCentroEstoque, //
                idCentroEstoqueInicial, idCentroEstoqueFinal, filtrarEspecie, idEspecieInicial, idEspecieFinal, filtrarSubEspecie, idSubEspecieInicial, //
                idSubEspecieFinal, filtrarGradeCor, idGradeCorInicial, idGradeCorFinal, tipoCarregamento, tipoCentroEstoque);

        // Starts from the default report parameters; the filter values below are added to that
        // map.
        Map h = RelatorioService.getDefaultParams(null);
        h.put("ID_CENTRO_ESTOQUE_INICIAL", idCentroEstoqueInicial);
        h.put("ID_CENTRO_ESTOQUE_FINAL", idCentroEstoqueFinal);
        h.put("DATA_INICIAL", dataInicial);
        h.put("DATA_FINAL", dataFinal);
        h.put("ID_INICIAL", idInicial);
        h.put("ID_FINAL", idFinal);
        h.put("FILTRAR_LOTE", filtrarLote);
        h.put("ID_LOTE", idLote);
        h.put("FECHO", fecho);
        h.put("FILTRAR_GRADE_COR", filtrarGradeCor);
        h.put("DESC_GRADE_COR", descricaoGradeCor);

        // The report folder is the Jasper reports root plus
        // suprimentos/gestaoestoque/listagens/razaoanaliticoproduto, with a trailing separator. It
        // is also passed to the report as PATH.
        String path = CoreUtilityFactory.getUtilityJasperReports().getPathReports();
        path += File.separator + "suprimentos" + File.separator + "gestaoestoque" + File.separator + //
                "listagens" + File.separator + "razaoanaliticoproduto" + File.separator;
        h.put("PATH", path);
        // The context carries the rows under "dados", the compiled report file under "path" and
        // the map under "parametros" for getJasperPrintDataSource.
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("dados", prod);
        cq.setAttribute("path", path + "LISTAGEM_RAZAO_ANALITICO_PRODUTO.jasper");
        cq.setAttribute("parametros", h);

        // Runs setarParametrosRelatorio on the same map h, with the menu node selected in the GUI,
        // before the report is filled, so anything it adds to h reaches the report.
        ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", h)//
                .setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");

        // The cast below throws if the service returns anything other than a JasperPrint.
        Object jasperPrint = CoreServiceFactory.getCoreReportService().execute(cq, "getJasperPrintDataSource");

        return (JasperPrint) jasperPrint;

    }

    /* 
     * Transf. Entre Estoque - ORIGEM
     *
     * @param tipoMovimento
     * @return Collection.
     */
    private Collection getMovimentosTransfEstOrigem(Long idInicial, Long idFinal, Date dataInicial, Date dataFinal, Empresa emp, Integer filtrarLote, Integer idLote, Short filtrarCentroEstoque, Long idCentroEstInicial, Long idCentroEstFinal, Short filtrarEspecie, Long idEspecieInicial, Long idEspecieFinal, Short filtrarSubEspecie, Long idSubEspecieInicial, Long idSubEspecieFinal, Short filtrarGradeCor, Long idGradeCorInicial, Long idGradeCorFinal, int tipoMovimento, Short tipoCentroEstoque) {
        // Reads transfer items as exits from the origin centre. The row type is fixed at 6
        // whatever tipoMovimento is passed.
        Session s = CoreBdUtil.getInstance().getSession();

        // The centre filters and the centre type apply to i.origem. Lot, especie, subespecie,
        // unit, grade and colour are inner joins, so items lacking any of them are left out. The
        // pedido is a left join, so transfers without one keep ID_PEDIDO null.
        String hql = "select (g.quantidade) as QUANTIDADE, gc.identificador as ID_GRADE_COR, cor.nome as GRADE_COR, prod.identificador as ID_PRODUTO, "
                + " prod.nome as NOME_PRODUTO, prod.codigoAuxiliar as COD_AUXILIAR, u.sigla as UNIDADE_MEDIDA, t.dataTransferencia as DATA_MOVIMENTO,  " //
                + " loteFab.loteFabricacao as LOTE_FABRICACAO, t.identificador as ID_TRANSFERENCIA, origem.identificador as ID_CENTRO_ESTOQUE, origem.descricao as CENTRO_ESTOQUE," //
                + " p.identificador as ID_PEDIDO "
                + " from ItemTransfCentroEstoque i "
                + " inner join i.transfCentroEstoque t "
                + " inner join i.gradeItemTransCentroEst g "
                + " inner join i.origem as origem "
                + " inner join g.loteFabricacao loteFab "
                + "inner join i.produto prod "
                + " inner join prod.especie esp "
                + " inner join prod.subEspecie sub "
                + "inner join prod.unidadeMedida u "
                + "inner join g.gradeCor gc "
                + "inner join gc.cor cor "
                + " left join t.pedido p "
                + " where "
                + "prod.identificador between :idInicial and :idFinal "
                + " and t.dataTransferencia between :dataIn and :dataFim "
                + "and t.empresa=:empresa "
                + " and g.quantidade > 0 "
                + " and (:filtrarLote <> 1 or loteFab.identificador = :idLote) "
                + "and (:filtrarCentro     <> 1 or origem.identificador between :idCentroInicial and :idCentroFinal) "
                + " and (:filtrarEspecie    <> 1 or esp.identificador between :idEspecieInicial and :idEspecieFinal) "
                + "  and (:filtrarSubEspecie <> 1 or sub.identificador between :idSubEspecieInicial and :idSubEspecieFinal) "
                + " and (:filtrarGradeCor   <> 1 or gc.identificador between :idGradeCorInicial and :idGradeCorFinal) ";

        if (tipoCentroEstoque != 9)
            hql += " and origem.tipoEstProprioTerceiros = :tipoCentroEstoque";

        // Ordered by product and transfer date.
        hql += " order by prod.identificador, t.dataTransferencia";

        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setLong("idInicial", idInicial);
        q.setLong("idFinal", idFinal);
        q.setShort("filtrarCentro", filtrarCentroEstoque);
        q.setLong("idCentroInicial", idCentroEstInicial);
        q.setLong("idCentroFinal", idCentroEstFinal);
        q.setShort("filtrarEspecie", filtrarEspecie);
        q.setLong("idEspecieInicial", idEspecieInicial);
        q.setLong("idEspecieFinal", idEspecieFinal);
        q.setShort("filtrarSubEspecie", filtrarSubEspecie);
        q.setLong("idSubEspecieInicial", idSubEspecieInicial);
        q.setLong("idSubEspecieFinal", idSubEspecieFinal);
        q.setInteger("filtrarLote", filtrarLote);
        q.setInteger("idLote", idLote);
        q.setEntity("empresa", emp);
        q.setShort("filtrarGradeCor", filtrarGradeCor);
        q.setLong("idGradeCorInicial", idGradeCorInicial);
        q.setLong("idGradeCorFinal", idGradeCorFinal);

        if (tipoCentroEstoque != 9)
            q.setShort("tipoCentroEstoque", tipoCentroEstoque);

        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<HashMap> r = (List<HashMap>) q.list();

        List toRet = new ArrayList();
        for (HashMap h : r) {
            RazaoAnalitico rz = new RazaoAnalitico();
            // The description is "Transf. Estoque: " plus the transfer id. When a pedido is linked
            // it adds " Reserva Ped: " and the order id.
            rz.setDescricao("Transf. Estoque: " + h.get("ID_TRANSFERENCIA"));
            Long idPedido = (Long) h.get("ID_PEDIDO");
            if (idPedido != null) {
                rz.setDescricao(rz.getDescricao() + " Reserva Ped: " + idPedido);
            }
            rz.setValorMedio(0D);
            // 1 : Saida
            rz.setTipoMovimento(6);
            // Exit rows take the carried average in processarMovimentos whatever their type, so
            // type 6 does not change their pricing.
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
            rz.setCodAux((String) h.get("COD_AUXILIAR"));
            rz.setIdCentroEstoque(((Long) h.get("ID_CENTRO_ESTOQUE")));
            rz.setCentroEstoque((String) h.get("CENTRO_ESTOQUE"));
            rz.setValorMedio((Double) h.get("VALOR_CUSTO"));
            toRet.add(rz);
        }

        return toRet;
    }

    /* 
     * Transf. Entre Estoque - Destino
     *
     * @return Collection.
     */
    private Collection getMovimentosTransfEstDestino(Long idInicial, Long idFinal, Date dataInicial, Date dataFinal, Empresa emp, Integer filtrarLote, Integer idLote, Short filtrarCentroEstoque, Long idCentroEstInicial, Long idCentroEstFinal, Short filtrarEspecie, Long idEspecieInicial, Long idEspecieFinal, Short filtrarSubEspecie, Long idSubEspecieInicial, Long idSubEspecieFinal, Short filtrarGradeCor, Long idGradeCorInicial, Long idGradeCorFinal,Short tipoCentroEstoque) {
        // Reads the same transfer items, from the destination side, as entries into i.destino.
        Session s = CoreBdUtil.getInstance().getSession();

        // Uses path navigation instead of the origin query's explicit joins. The centre filters
        // and the centre type apply to the destination centre.
        String hql = "select (g.quantidade) as QUANTIDADE, g.gradeCor.identificador as ID_GRADE_COR, g.gradeCor.cor.nome as GRADE_COR, i.produto.identificador as ID_PRODUTO, "
                + " i.produto.nome as NOME_PRODUTO, i.produto.codigoAuxiliar as COD_AUXILIAR, i.produto.unidadeMedida.sigla as UNIDADE_MEDIDA, t.dataTransferencia as DATA_MOVIMENTO,  " //
                + " g.loteFabricacao.loteFabricacao as LOTE_FABRICACAO, t.identificador as ID_TRANSFERENCIA, ce.identificador as ID_CENTRO_ESTOQUE,"
                + " ce.descricao as CENTRO_ESTOQUE, p.identificador as ID_PEDIDO"
                + " from ItemTransfCentroEstoque i "
                + " inner join i.transfCentroEstoque t "
                + " inner join i.gradeItemTransCentroEst g "
                + " left join t.pedido p"
                + " inner join i.destino ce "
                + " where "
                + " i.produto.identificador between :idInicial and :idFinal"
                + " and t.dataTransferencia between :dataIn and :dataFim "
                + " and t.empresa=:empresa "
                + " and g.quantidade > 0 "
                + " and (:filtrarLote <> 1 or g.loteFabricacao.identificador = :idLote) "
                + " and (:filtrarCentro     <> 1 or ce.identificador between :idCentroInicial and :idCentroFinal) "
                + " and (:filtrarEspecie    <> 1 or i.produto.especie.identificador between :idEspecieInicial and :idEspecieFinal) "
                + " and (:filtrarSubEspecie <> 1 or i.produto.subEspecie.identificador between :idSubEspecieInicial and :idSubEspecieFinal) "
                + " and (:filtrarGradeCor   <> 1 or g.gradeCor.identificador between :idGradeCorInicial and :idGradeCorFinal) ";
        
        if (tipoCentroEstoque != 9)
            hql += " and ce.tipoEstProprioTerceiros = :tipoCentroEstoque";

        // Product and transfer-date order, as on the origin side.
        hql += " order by i.produto.identificador, t.dataTransferencia";

        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setLong("idInicial", idInicial);
        q.setLong("idFinal", idFinal);
        q.setShort("filtrarCentro", filtrarCentroEstoque);
        q.setLong("idCentroInicial", idCentroEstInicial);
        q.setLong("idCentroFinal", idCentroEstFinal);
        q.setShort("filtrarEspecie", filtrarEspecie);
        q.setLong("idEspecieInicial", idEspecieInicial);
        q.setLong("idEspecieFinal", idEspecieFinal);
        q.setShort("filtrarSubEspecie", filtrarSubEspecie);
        q.setLong("idSubEspecieInicial", idSubEspecieInicial);
        q.setLong("idSubEspecieFinal", idSubEspecieFinal);
        q.setInteger("filtrarLote", filtrarLote);
        q.setInteger("idLote", idLote);
        q.setEntity("empresa", emp);
        q.setShort("filtrarGradeCor", filtrarGradeCor);
        q.setLong("idGradeCorInicial", idGradeCorInicial);
        q.setLong("idGradeCorFinal", idGradeCorFinal);
        
        if (tipoCentroEstoque != 9)
            q.setShort("tipoCentroEstoque", tipoCentroEstoque);

        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<HashMap> r = (List<HashMap>) q.list();

        List toRet = new ArrayList();
        for (HashMap h : r) {
            RazaoAnalitico rz = new RazaoAnalitico();
            // Same description as the origin rows, so an item's exit and its entry read alike in
            // the ledger.
            rz.setDescricao("Transf. Estoque: " + h.get("ID_TRANSFERENCIA"));
            Long idPedido = (Long) h.get("ID_PEDIDO");
            if (idPedido != null) {
                rz.setDescricao(rz.getDescricao() + " Reserva Ped: " + idPedido);
            }
            rz.setValorMedio(0D);
            // 0 : Entrada
            rz.setEntradaSaida((short) 0);
            // Every destination row moves stock.
            rz.setMovimentacaoFisica((short) 1);
            // Type 6 sends these entries to the carried-average branch, so a transfer adds
            // quantity at the product's current average instead of at a cost of its own.
            rz.setTipoMovimento(6);
            rz.setIdProduto((Long) h.get("ID_PRODUTO"));
            rz.setLoteFabricacao((String) h.get("LOTE_FABRICACAO"));
            rz.setNomeProduto((String) h.get("NOME_PRODUTO"));
            rz.setQuantidade((Double) h.get("QUANTIDADE"));
            rz.setIdGradeCor((Long) h.get("ID_GRADE_COR"));
            rz.setGradeCor((String) h.get("GRADE_COR"));
            rz.setDataMovimento((Date) h.get("DATA_MOVIMENTO"));
            rz.setUnidadeMedida((String) h.get("UNIDADE_MEDIDA"));
            rz.setCodAux((String) h.get("COD_AUXILIAR"));
            rz.setIdCentroEstoque(((Long) h.get("ID_CENTRO_ESTOQUE")));
            rz.setCentroEstoque((String) h.get("CENTRO_ESTOQUE"));
            rz.setValorMedio((Double) h.get("VALOR_CUSTO"));
            toRet.add(rz);
        }

        return toRet;
    }
}
