/*
 * Looks up purchase orders, their items and their grades through the Hibernate session from
 * CoreBdUtil, using both native SQL and HQL. The open-order searches run native SQL that returns
 * only ids of items or grades whose ordered quantity is still above the summed received quantity.
 * Each id is then loaded as an entity by primary key through the DAOs from DAOFactory. The
 * blocked-order search finds unreleased order ids either by a value threshold or by the user's
 * classification configuration, then loads each order through this DAO. The report queries return
 * rows as maps keyed by their HQL aliases, and two helpers sum the grade quantities of open
 * orders.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.constants.enums.ordemcompra.EnumConstOrdemCompraStatus;
import com.touchcomp.basementor.model.vo.ClassificacaoOrdemCompra;
import com.touchcomp.basementor.model.vo.ConfiguracaoLiberacaoOrdemCompra;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemOrdemCompra;
import com.touchcomp.basementor.model.vo.GradeItemRecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.ItemConfLibOrdemCompraClassificacao;
import com.touchcomp.basementor.model.vo.ItemConfLibOrdemCompraUsuario;
import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Usuario;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class OrdemCompraDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return OrdemCompra.class;
    }

    /**
     * The request must carry a "fornecedor" attribute, because its id is read without a null
     * check. The company comes from StaticObjects.getLogedEmpresa(), not from the request. The
     * method returns ItemOrdemCompra entities of released orders in status ABERTO that still have
     * quantity left to receive.
     */
    public List findOrdensComprasAbertas(CoreRequestContext request) throws ExceptionDatabase {
        Fornecedor fornecedor = (Fornecedor) request.getAttribute("fornecedor");
        List itensOrdem = new ArrayList();
        Session s = CoreBdUtil.getInstance().getSession();
        // The left join keeps grades that have no reception, and coalesce turns their null sum
        // into 0, so unreceived items pass the having test. For example, an item with
        // quantidade_total 10 and receptions of 4 and 3 (sum 7) is kept, while one fully received
        // with 10 is dropped.
        String query = "select oc.id_item_ordem_compra " +//0
                " from item_ordem_compra          oc " +
                " inner join ordem_compra          od on od.id_ordem_compra=oc.id_ordem_compra " +
                " inner join grade_item_oc         g on g.id_item_ordem_compra=oc.id_item_ordem_compra " +
                " inner join unidade_fat_forn      u on u.id_unidade_fat_forn=od.id_unidade_fat_forn " +
                " left join grade_item_recep_merc  gr on gr.id_grade_ordem_compra=g.id_grade_item_oc " +
                " inner join STATUS_ORDEM_COMPRA   so on so.ID_STATUS_ORDEM_COMPRA = od.ID_STATUS_ORDEM_COMPRA " +
                " where u.id_fornecedor=:id_fornecedor and od.id_liberacao_ordem_compra is not null " +
                " and od.id_empresa=:id_empresa " +
                " and so.status = :status " +
                " group by oc.id_item_ordem_compra, " +
                " oc.id_ordem_compra, " +
                " oc.quantidade_total " +
                " having oc.quantidade_total > coalesce(sum(gr.quantidade),0);";


        Query q = s.createSQLQuery(query);
        q.setLong("id_fornecedor", fornecedor.getIdentificador());
        q.setLong("id_empresa", StaticObjects.getLogedEmpresa().getIdentificador());
        q.setShort("status", EnumConstOrdemCompraStatus.ABERTO.value);

        List ids = q.list();

        for (Object obj : ids) {
            // The native query's id column is read as a Number: the schema's ids are bigint.
            Number idOC = (Number) obj;

            // The item is loaded first; its order is then evicted from the session and replaced on
            // the item with the instance this DAO's findByPrimaryKey returns for the same id.
            ItemOrdemCompra ioc = (ItemOrdemCompra) DAOFactory.getInstance().getItemOrdemCompraDAO().findByPrimaryKey(idOC.longValue());
            evict(ioc.getOrdemCompra());
            ioc.setOrdemCompra((OrdemCompra) DAOFactory.getInstance().getOrdemCompraDAO().findByPrimaryKey(ioc.getOrdemCompra().getIdentificador()));
            itensOrdem.add(ioc);
        }

        return itensOrdem;
    }

    /**
     * tipoLiberacao selects the mode: 2 uses the user's classification configuration, null or 0
     * filters by the summed fiscal value below vlrLib, and any other value returns every
     * unreleased order that is neither closed nor cancelled, with no value filter. The result is a
     * list of OrdemCompra, loaded one by one from the collected ids.
     */
    public List findOrdensComprasBloqueadas(Double vlrLib, Short tipoLiberacao, Empresa empresa, Usuario usuario) throws ExceptionService, ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();

        List ids = new ArrayList();

        // tipo 2: liberação por classificação da ordem de compra
        if (tipoLiberacao != null && tipoLiberacao.equals((short) 2)) {
            // A null configuration stops the search with an ExceptionService whose message names
            // the user.
            ConfiguracaoLiberacaoOrdemCompra config = CoreDAOFactory.getInstance().getDAOConfiguracaoLiberacaoOrdemCompra().findConfLiberacaoOrdemCompraPorUsuarioAndClassificacao(usuario);
            List<ClassificacaoOrdemCompra> listClassificacao = new ArrayList();
            List<Long> idsItemUsuario = new ArrayList();

            if (config == null) {
                throw new ExceptionService("Nenhuma Configuração de Liberação de Ordem de Compra encontrado para o usuário: " + usuario.toString());
            }

            // A classification is taken only from entries whose user equals usuario. That user
            // entry's id is added once per classification, so the id list can repeat ids, which
            // does not change the IN test.
            for (ItemConfLibOrdemCompraUsuario itemConfUsuario : config.getItemConfUsuario()) {
                for (ItemConfLibOrdemCompraClassificacao itemConfClassificacao : itemConfUsuario.getItemClassificacao()) {
                    if (usuario.equals(itemConfUsuario.getUsuario())) {
                        listClassificacao.add(itemConfClassificacao.getClassificacaoOC());
                        idsItemUsuario.add(itemConfUsuario.getIdentificador());
                    }
                }
            }

            // An empty classification list leaves ids empty, so the method returns an empty list
            // without querying.
            if (!listClassificacao.isEmpty()) {
                for (ClassificacaoOrdemCompra classificacao : listClassificacao) {
                    // The inner join to item_ordem_comp_lf keeps only orders with items linked to
                    // fiscal rows. The exists clause requires a configuration row for this
                    // classification and user, whose range covers the order total inclusively. For
                    // example, with valor_minimo 1000 and valor_maximo 5000, an order totalling
                    // exactly 5000 is returned.
                    String query = "select distinct oc.id_ordem_compra " +//0
                            " from item_ordem_comp_lf lf " +
                            " inner join item_ordem_compra ic on lf.id_item_ordem_comp_liv_fisc=ic.id_item_ord_compra_lf " +
                            " inner join ordem_compra oc on ic.id_ordem_compra = oc.id_ordem_compra " +
                            " inner join STATUS_ORDEM_COMPRA s on s.ID_STATUS_ORDEM_COMPRA = oc.ID_STATUS_ORDEM_COMPRA" +
                            " where oc.ID_LIBERACAO_ORDEM_COMPRA is null " +
                            " and oc.id_empresa=:empresa " +
                            " and (s.status <>:fechada and s.status <> :cancelado)" +
                            " and exists (select cf.ID_CONFIG_LIB_ORDEM_COMPRA " +
                            "                    from CONFIG_LIB_ORDEM_COMPRA cf " +
                            "                     inner join Item_Conf_Lib_OC_usuario itemU on itemU.id_conf_Liberacao_OC = cf.ID_CONFIG_LIB_ORDEM_COMPRA " +
                            "                     inner join Item_Conf_Lib_OC_Class itemC on itemC.id_conf_usuario = itemU.id_Item_Conf_Lib_OC_usuario " +
                            "                     where itemC.ID_classificacao_OC = :id_classificacao " +
                            "                     and itemC.id_conf_usuario in (:ids_item_usuario) " +
                            "                     and oc.valor_total between itemC.valor_minimo and itemC.valor_maximo" +
                            "                    and oc.id_classificacao_OC = itemC.ID_classificacao_OC)" +
                            " group by oc.id_ordem_compra ";

                    Query q = s.createSQLQuery(query);
                    q.setShort("fechada", EnumConstOrdemCompraStatus.FECHADA.value);
                    q.setShort("cancelado", EnumConstOrdemCompraStatus.CANCELADO.value);
                    q.setLong("empresa", empresa.getIdentificador());
                    q.setLong("id_classificacao", classificacao.getIdentificador());
                    // setParameterList expands the ids into the IN clause. The list is never empty
                    // here, because it grows together with listClassificacao.
                    q.setParameterList("ids_item_usuario", idsItemUsuario);

                    // Results from each classification are appended, not merged, so a
                    // classification listed twice returns its orders twice.
                    ids.addAll(q.list());
                }
            }
        } else {

            String query = "select distinct oc.id_ordem_compra "
                    + "from item_ordem_comp_lf lf "
                    + " inner join item_ordem_compra ic on lf.id_item_ordem_comp_liv_fisc=ic.id_item_ord_compra_lf"
                    + " inner join ordem_compra oc on ic.id_ordem_compra = oc.id_ordem_compra"
                    + " inner join STATUS_ORDEM_COMPRA s on s.ID_STATUS_ORDEM_COMPRA = oc.ID_STATUS_ORDEM_COMPRA"
                    + " where oc.ID_LIBERACAO_ORDEM_COMPRA is null"
                    + " and oc.id_empresa=:empresa"
                    + " and (s.status <>:fechada and s.status <> :cancelado)"
                    + " group by oc.id_ordem_compra ";
            // The comparison is strict. With vlrLib 1000, an order whose fiscal totals are 600 +
            // 400 is left out, while 600 + 399.99 is returned.
            if (tipoLiberacao == null || tipoLiberacao == 0) {
                query += " having sum(lf.vr_total)<:valor ";
            }

            Query q = s.createSQLQuery(query);

            // This repeats the test that appends the having clause, so :valor is bound only when
            // the query contains it. vlrLib must be non-null here, since setDouble takes a
            // primitive.
            if (tipoLiberacao == null || tipoLiberacao == 0) {
                q.setDouble("valor", vlrLib);
            }
            q.setShort("fechada", EnumConstOrdemCompraStatus.FECHADA.value);
            q.setShort("cancelado", EnumConstOrdemCompraStatus.CANCELADO.value);
            q.setLong("empresa", empresa.getIdentificador());

            ids = q.list();


        }
        List ordensCompra = new ArrayList();
        for (Object obj : ids) {
            // The distinct native ids arrive as Numbers and are loaded through this DAO, so each
            // element of the result is an OrdemCompra.
            Number idOrdemCompra = (Number) obj;
            ordensCompra.add(findByPrimaryKey(idOrdemCompra.longValue()));
        }
        return ordensCompra;
    }

    /**
     * This returns orders of the company with no quotation and an emission date within the range,
     * oldest first. Each row is a map with the keys ID_OC, VALOR_TOTAL, ID_FORNECEDOR, FORNECEDOR
     * and USUARIO.
     */
    public List<HashMap> findOrdemComprasSemCotacoes(Date dataInicial, Date dataFinal, Long idEmpresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        String query = ""
                + "SELECT oc.identificador                                 AS ID_OC,             "
                + "       oc.valorTotal                                    AS VALOR_TOTAL,       "
                + "       oc.unidadeFatFornecedor.fornecedor.identificador AS ID_FORNECEDOR,     "
                + "       oc.unidadeFatFornecedor.fornecedor.pessoa.nome   AS FORNECEDOR,        "
                + "       l.usuario.pessoa.nome                            AS USUARIO           "
                + "FROM OrdemCompra oc                                                          "
                + "LEFT JOIN oc.liberacaoOrdemCompra l                                          "
                + "WHERE oc.cotacaoCompra         IS NULL                                          "
                + "AND   oc.dataEmissao           BETWEEN :dataInicial AND :dataFinal                                "
                + "AND   oc.empresa.identificador = :idEmpresa                             "
                + "ORDER BY oc.dataEmissao                                                        ";

        Query q = s.createQuery(query);
        // setDate binds only the date part, and BETWEEN includes both ends of the range.
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setLong("idEmpresa", idEmpresa);
        // The transformer turns each row into a Map from alias to value, so callers read columns
        // by alias name.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        return q.list();

    }

    /**
     * The search starts from supplier quote entries flagged as preferential acquisition and
     * follows quotation → order. A row is kept only when an item of the order has the same product
     * as the quoted item. DISTINCT collapses the repeats that several matching items produce, and
     * the left joins keep orders with no release and quotes with no reason.
     */
    public List<HashMap> findOrdensCompraComAquisicaoPreferencial(Date dataInicial, Date dataFinal, Long idEmpresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        String query = ""
                + "SELECT DISTINCT ordemCompra.identificador                         AS ID_OC,                  "
                + "                forn.unidadeFaturamentoFornecedor.fornecedor.identificador AS ID_FORNECEDOR,          "
                + "                forn.unidadeFaturamentoFornecedor.fornecedor.pessoa.nome   AS FORNECEDOR,             "
                + "                ordemCompra.valorTotal                                     AS VALOR_TOTAL,            "
                + "                liberacao.usuario.pessoa.nome                              AS USUARIO,                "
                + "                forn.justficativaAquisicaoPreferencial                     AS JUSTIFICATIVA,          "
                + "                motAq.descricao                                            AS MOTIVO_AQ_PREF          "
                + "FROM FornecedorItemCotacaoCompra       forn                                                         "
                + "INNER JOIN forn.itemCotacaoCompra      itemCotacao                                                  "
                + "INNER JOIN itemCotacao.cotacaoCompra   cotacao                                                      "
                + "INNER JOIN cotacao.ordensCompra        ordemCompra                                                  "
                + "INNER JOIN ordemCompra.itemOrdemCompra itemOrdemCompra                                              "
                + "LEFT JOIN  ordemCompra.liberacaoOrdemCompra liberacao                                               "
                + "LEFT JOIN  forn.motivoAquisPref motAq                                                               "
                + "WHERE forn.aquisicaoPreferencial            = :isPreferencial                                       "
                + "AND itemOrdemCompra.produto.identificador   = itemCotacao.gradeCor.produtoGrade.produto.identificador "
                + "AND ordemCompra.dataEmissao                 BETWEEN :dataInicial AND :dataFinal                               "
                + "AND ordemCompra.empresa.identificador       = :idEmpresa                                                   ";

        Query q = s.createQuery(query);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setLong("idEmpresa", idEmpresa);
        // 1 is the flag value that marks a quote entry as a preferential acquisition.
        q.setShort("isPreferencial", (short) 1);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        return q.list();

    }

    //qtde Itens ordens abertas
    public Double qtdeItensOrdensAbertas(Produto produto, GradeCor gradeCor) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = ""
                + "select coalesce(sum(g.quantidade), 0d) "
                + " from GradeItemOrdemCompra g inner join g.itemOrdemCompra i inner join i.ordemCompra o inner join o.statusOrdemCompra s "
                + " where s.status = :status and i.produto  = :produto and g.gradeCor = :gradeCor";
        Query q = s.createQuery(hql);
        q.setShort("status", EnumConstOrdemCompraStatus.ABERTO.value);
        q.setEntity("produto", produto);
        q.setEntity("gradeCor", gradeCor);
        return (Double) q.uniqueResult();
    }

    /**
     * This sums every reception grade that points at the same order grade as g, which includes g
     * itself once it is persisted. It returns 0.0 when no row exists and the sum comes back null.
     */
    public Object qtdeItensRecepcionado(GradeItemRecepcaoMercadorias g) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select sum(g.quantidade) "
                + " from GradeItemRecepcaoMercadorias g "
                + " where g.gradeItemOrdemCompra=:grade");
        q.setEntity("grade", g.getGradeItemOrdemCompra());
        Double quantidade = (Double) q.uniqueResult();
        if (quantidade == null) {
            return 0.0;
        }
        return quantidade;
    }

    /**
     * These are grade-level matches for one product, excluding only FECHADA orders, so any other
     * status passes. A grade is returned while its own quantity exceeds its received sum; for
     * example, a grade of 10 with receptions totalling 10 is excluded.
     */
    public List findOrdensComprasAbertasPorProduto(Fornecedor fornecedor, Produto produto, Empresa empresa) throws ExceptionDatabase {
        List itensOrdem = new ArrayList();
        Session s = CoreBdUtil.getInstance().getSession();
        String query = "select g.ID_GRADE_ITEM_OC " +//0
                " from item_ordem_compra          oc " +
                " inner join ordem_compra         od  on  od.id_ordem_compra=oc.id_ordem_compra " +
                " inner join grade_item_oc        g   on  g.id_item_ordem_compra=oc.id_item_ordem_compra " +
                " inner join unidade_fat_forn     u   on  u.id_unidade_fat_forn=od.id_unidade_fat_forn " +
                " left join grade_item_recep_merc gr  on  gr.id_grade_ordem_compra=g.id_grade_item_oc " +
                " inner join STATUS_ORDEM_COMPRA s on s.ID_STATUS_ORDEM_COMPRA = od.ID_STATUS_ORDEM_COMPRA " +
                " where u.id_fornecedor=:id_fornecedor and od.id_liberacao_ordem_compra is not null " +
                " and od.id_empresa=:id_empresa " +
                " and s.status<>:status " +
                " and oc.id_produto = :id_produto " +
                " group by g.ID_GRADE_ITEM_OC, " +
                " oc.id_ordem_compra, " +
                " g.quantidade " +
                " having g.quantidade  > coalesce(sum(gr.quantidade),0);";


        Query q = s.createSQLQuery(query);
        q.setLong("id_fornecedor", fornecedor.getIdentificador());
        q.setLong("id_empresa", empresa.getIdentificador());
        q.setLong("id_produto", produto.getIdentificador());
        q.setShort("status", EnumConstOrdemCompraStatus.FECHADA.value);

        List ids = q.list();

        for (Object obj : ids) {
            Number idOC = (Number) obj;
            GradeItemOrdemCompra ioc = (GradeItemOrdemCompra) DAOFactory.getInstance().getGradeItemOrdemCompraDAO().findByPrimaryKey(idOC.longValue());
            itensOrdem.add(ioc);
        }

        return itensOrdem;
    }

    /**
     * nrOrdem is compared with the order's id and bound through intValue, so it must fit in an
     * int. A null is returned when no grade still has quantity left to receive.
     */
    public Object findOrdemCompraAbertaPorNrSequencialAndNrOrdem(Long nrOrdem, Integer nrSequencial, Fornecedor fornecedor, Empresa empresa) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        String query = " select g.ID_GRADE_ITEM_OC " +//0
                " from item_ordem_compra           oc " +
                " inner join ordem_compra          od on od.id_ordem_compra=oc.id_ordem_compra " +
                " inner join grade_item_oc         g  on g.id_item_ordem_compra=oc.id_item_ordem_compra " +
                " inner join unidade_fat_forn      u  on u.id_unidade_fat_forn=od.id_unidade_fat_forn " +
                " left join grade_item_recep_merc gr  on gr.id_grade_ordem_compra=g.id_grade_item_oc " +
                " inner join STATUS_ORDEM_COMPRA s on s.ID_STATUS_ORDEM_COMPRA = od.ID_STATUS_ORDEM_COMPRA" +
                " where u.id_fornecedor=:id_fornecedor " +
                " and od.id_liberacao_ordem_compra is not null " +
                " and od.id_empresa=:id_empresa " +
                " and s.status<>:status " +
                " and oc.nr_sequencial = :nr_sequencial " +
                " and od.id_ordem_compra = :id_ordem_compra " +
                " group by g.ID_GRADE_ITEM_OC, " +
                " oc.id_ordem_compra, " +
                " g.quantidade " +
                " having g.quantidade > coalesce(sum(gr.quantidade),0)";


        Query q = s.createSQLQuery(query);
        q.setLong("id_fornecedor", fornecedor.getIdentificador());
        q.setLong("id_empresa", empresa.getIdentificador());
        q.setInteger("id_ordem_compra", nrOrdem.intValue());
        q.setInteger("nr_sequencial", nrSequencial);
        q.setShort("status", EnumConstOrdemCompraStatus.FECHADA.value);

        // uniqueResult expects at most one grade; if several grades of the same item match,
        // Hibernate throws instead of picking one.
        Number idOC = (Number) q.uniqueResult();
        if (idOC != null) {

            GradeItemOrdemCompra ioc = (GradeItemOrdemCompra) DAOFactory.getInstance().getGradeItemOrdemCompraDAO().findByPrimaryKey(idOC.longValue());
            return ioc;
        }

        return null;
    }

    /**
     * This is the grade-level form of findOrdensComprasAbertas: the same fornecedor attribute,
     * logged company and ABERTO status, returning GradeItemOrdemCompra entities.
     */
    public List findGradesOrdensComprasAbertas(CoreRequestContext request) throws ExceptionDatabase {
        Fornecedor fornecedor = (Fornecedor) request.getAttribute("fornecedor");
        List itensOrdem = new ArrayList();
        Session s = CoreBdUtil.getInstance().getSession();
        String query = "select g.ID_GRADE_ITEM_OC " +//0
                "  from item_ordem_compra           oc " +
                " inner join ordem_compra          od on od.id_ordem_compra=oc.id_ordem_compra " +
                " inner join grade_item_oc         g  on g.id_item_ordem_compra=oc.id_item_ordem_compra " +
                " inner join unidade_fat_forn      u  on u.id_unidade_fat_forn=od.id_unidade_fat_forn " +
                " left join grade_item_recep_merc  gr on gr.id_grade_ordem_compra=g.id_grade_item_oc " +
                " inner join STATUS_ORDEM_COMPRA s on s.ID_STATUS_ORDEM_COMPRA = od.ID_STATUS_ORDEM_COMPRA" +
                " where u.id_fornecedor=:id_fornecedor and od.id_liberacao_ordem_compra is not null " +
                " and od.id_empresa=:id_empresa " +
                " and s.status = :status " +
                " group by g.ID_GRADE_ITEM_OC, " +
                " oc.id_ordem_compra, " +
                " g.quantidade " +
                " having g.quantidade > coalesce(sum(gr.quantidade),0);";


        Query q = s.createSQLQuery(query);
        q.setLong("id_fornecedor", fornecedor.getIdentificador());
        q.setLong("id_empresa", StaticObjects.getLogedEmpresa().getIdentificador());
        q.setShort("status", EnumConstOrdemCompraStatus.ABERTO.value);

        List ids = q.list();

        for (Object obj : ids) {
            Number idOC = (Number) obj;

            GradeItemOrdemCompra ioc = (GradeItemOrdemCompra) DAOFactory.getInstance().getGradeItemOrdemCompraDAO().findByPrimaryKey(idOC.longValue());
            itensOrdem.add(ioc);
        }

        return itensOrdem;
    }

    /**
     * This returns up to qtde maps with the keys VALOR_UNITARIO, ID_ORDEM_COMPRA and DATA_EMISSAO,
     * newest emission first. The order id breaks ties between orders issued on the same date. qtde
     * is unboxed for setMaxResults, so it must be non-null.
     */
    public List pesquisarUltimosPrecoCompra(Produto produto, Short qtde, Empresa empresa) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select i.valorUnitario as VALOR_UNITARIO, o.identificador as ID_ORDEM_COMPRA, o.dataEmissao as DATA_EMISSAO " +
                " from ItemOrdemCompra i inner join i.ordemCompra o where i.produto = :produto and o.empresa = :empresa order by o.dataEmissao desc, o.identificador desc ";

        Query q = s.createQuery(hql);
        q.setEntity("produto", produto);
        q.setEntity("empresa", empresa);
        q.setMaxResults(qtde);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        return q.list();
    }


    /**
     * Quantity of the grade in open purchase orders, 0 when none.
     */
    public Double putDadosOrdemCompra(Number idGradeCor) {
        // This filters on the colour grade id alone, so it sums across all products and companies.
        // idGradeCor must be non-null, since longValue is called on it.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select coalesce(sum(g.quantidade), 0d) "
                + " from GradeItemOrdemCompra g inner join g.itemOrdemCompra i inner join i.ordemCompra o inner join o.statusOrdemCompra s "
                + " where s.status = :status and g.gradeCor.identificador = :idGradeCor");
        q.setShort("status", EnumConstOrdemCompraStatus.ABERTO.value);
        q.setLong("idGradeCor", idGradeCor.longValue());
        return (Double) q.uniqueResult();
    }
}
