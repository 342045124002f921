/*
 * Queries, checks and deletes CupomFiscal records, along with the printers, ReducaoZ records,
 * coupon blocks and product grades they relate to. Every method builds its Criteria or HQL on the
 * session from CoreBdUtil, so results follow that shared session and its transaction. Coupon
 * fields such as COO number, emission date, company and printer live on the associated cupom,
 * reached through an alias named cupom. Methods that filter by the logged company read it from
 * StaticObjects at call time. On no match, depending on the method, the result is null, an empty
 * list or a placeholder object.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BloqueioCupomFiscal;
import com.touchcomp.basementor.model.vo.CupomFiscal;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeItemCupomFiscal;
import com.touchcomp.basementor.model.vo.ImpressoraFiscal;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ReducaoZ;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.sql.JoinType;
import org.hibernate.transform.AliasToEntityMapResultTransformer;
import org.hibernate.transform.DistinctRootEntityResultTransformer;

public class CupomFiscalDAO extends BaseDAO {

    private Logger logger = Logger.getLogger(getClass());

    @Override
    public Class getVOClass() {
        return CupomFiscal.class;
    }

    /**
     * Finds one coupon by COO number and printer serial. uniqueResult yields null when nothing
     * matches and throws when more than one row matches.
     */
    public CupomFiscal findCupomPorCOOeSerieImpressora(Long numeroCOO, String serieImpressora) {
        Criteria criteria = CoreBdUtil.getInstance().getSession().createCriteria(CupomFiscal.class);
        criteria = criteria.createAlias("cupom", "cupom");
        criteria = criteria.createAlias("cupom.impressoraFiscal", "impressoraFiscal");
        criteria.add(Restrictions.eq("cupom.nrCOO", numeroCOO));
        criteria.add(Restrictions.eq("impressoraFiscal.serie", serieImpressora));
        return (CupomFiscal) criteria.uniqueResult();
    }

    /**
     * The COO number is checked across all printers and companies, so a coupon with that number on
     * any printer makes this true.
     */
    public Boolean existeCupomFiscal(Long numeroCOO) {
        Criteria criteria = CoreBdUtil.getInstance().getSession().createCriteria(CupomFiscal.class);
        criteria = criteria.createAlias("cupom", "cupom");
        criteria.add(Restrictions.eq("cupom.nrCOO", numeroCOO));
        List<CupomFiscal> cupons = criteria.list();
        return (cupons != null && !cupons.isEmpty());
    }

    /**
     * When no printer has the sequential number, a new, empty ImpressoraFiscal is returned instead
     * of null, so callers always receive an object.
     */
    public ImpressoraFiscal buscarImpressoraFiscal(Short numeroSequencialECF) {
        Criteria criteria = CoreBdUtil.getInstance().getSession().createCriteria(ImpressoraFiscal.class);
        criteria.add(Restrictions.eq("nrSequencialEcf", numeroSequencialECF));
        ImpressoraFiscal impressoraFiscal = (ImpressoraFiscal) criteria.uniqueResult();
        return impressoraFiscal != null ? impressoraFiscal : new ImpressoraFiscal();
    }

    /**
     * Same lookup as findCupomPorCOOeSerieImpressora, but the printer is identified by its
     * sequential ECF number.
     */
    public CupomFiscal buscarCupomFiscal(Long numeroCOO, Short numeroSequencialECF) {
        Criteria criteria = CoreBdUtil.getInstance().getSession().createCriteria(CupomFiscal.class);
        criteria = criteria.createAlias("cupom", "cupom");
        criteria = criteria.createAlias("cupom.impressoraFiscal", "impressoraFiscal");
        criteria.add(Restrictions.eq("cupom.nrCOO", numeroCOO));
        criteria.add(Restrictions.eq("impressoraFiscal.nrSequencialEcf", numeroSequencialECF));
        return (CupomFiscal) criteria.uniqueResult();
    }

    /**
     * Deletes the logged company's coupons, one delete call per coupon through the DAO obtained
     * from DAOFactory. Each filter applies only when all its values are given. With both dates
     * set, coupons on the start or end date are included because between is inclusive. A COO range
     * of 100 to 105 removes at most six numbers. A null printer removes coupons of every printer.
     */
    public void excluirCupomFiscal(Date dataInicial, Date dataFinal, Long cupomInicial, Long cupomFinal, ImpressoraFiscal impressora) throws ExceptionDatabase {
        Criteria criteria = CoreBdUtil.getInstance().getSession().createCriteria(CupomFiscal.class);
        criteria = criteria.createAlias("cupom", "cupom");
        criteria = criteria.createAlias("cupom.empresa", "empresa");
        criteria = criteria.createAlias("cupom.impressoraFiscal", "impressoraFiscal");
        criteria.add(Restrictions.eq("empresa.identificador", StaticObjects.getLogedEmpresa().getIdentificador()));
        if ((dataInicial != null) && (dataFinal != null)) {
            criteria.add(Restrictions.between("cupom.dataEmissao", dataInicial, dataFinal));
        }
        if ((cupomInicial != null) && (cupomFinal != null)) {
            criteria.add(Restrictions.between("cupom.nrCOO", cupomInicial, cupomFinal));
        }
        if (impressora != null) {
            criteria.add(Restrictions.eq("impressoraFiscal.identificador", impressora.getIdentificador()));
        }
        List<CupomFiscal> cupomFiscalAExcluir = criteria.list();
        for (CupomFiscal cupomFiscal : cupomFiscalAExcluir) {
            DAOFactory.getInstance().getCupomFiscalDAO().delete(cupomFiscal);
        }
    }

    /**
     * Lists the person's agreement coupons issued in the period for the logged company that are
     * not cancelled and not yet linked through cuponsFiscaisNota. createAlias uses inner joins, so
     * coupons without a convenioCupomFiscal or without a printer never appear.
     */
    public List<CupomFiscal> findCupomFiscalConvenio(Pessoa pessoa, Date dataInicial, Date dataFinal) {
        Criteria criteria = CoreBdUtil.getInstance().getSession().createCriteria(CupomFiscal.class);
        criteria = criteria.createAlias("cupom", "cupom");
        criteria = criteria.createAlias("cupom.empresa", "empresa");
        criteria = criteria.createAlias("convenioCupomFiscal", "convenioCupomFiscal");
        criteria = criteria.createAlias("convenioCupomFiscal.pessoa", "pessoa");
        criteria = criteria.createAlias("cupom.impressoraFiscal", "impressoraFiscal");

        criteria.add(Restrictions.between("cupom.dataEmissao", dataInicial, dataFinal));
        criteria.add(Restrictions.eq("pessoa.identificador", pessoa.getIdentificador()));
        criteria.add(Restrictions.eq("empresa.identificador", StaticObjects.getLogedEmpresa().getIdentificador()));
        // eqOrIsNull keeps coupons whose cancelado is 0 or null.
        criteria.add(Restrictions.eqOrIsNull("cancelado", (short) 0));

        // isEmpty keeps only coupons whose cuponsFiscaisNota collection has no elements.
        criteria.add(Restrictions.isEmpty("cuponsFiscaisNota"));

        return criteria.list();
    }

    /**
     * Picks the ReducaoZ for the coupon's printer on the coupon's emission date. The coupon's
     * cupom and its printer must be non-null, and more than one match throws.
     */
    public ReducaoZ findReducaoZFromCupomFiscal(CupomFiscal cupomFiscal) {
        Criteria criteria = CoreBdUtil.getInstance().getSession().createCriteria(ReducaoZ.class);
        criteria = criteria.createAlias("impressoraFiscal", "impressoraFiscal");
        criteria.add(Restrictions.eq("impressoraFiscal.identificador", cupomFiscal.getCupom().getImpressoraFiscal().getIdentificador()));
        criteria.add(Restrictions.eq("dataEmissao", cupomFiscal.getCupom().getDataEmissao()));
        return (ReducaoZ) criteria.uniqueResult();
    }

    /**
     * Same COO lookup again, here matched on the printer entity's identifier.
     */
    public CupomFiscal findCupomFiscalPorNumeroAndImpressora(ImpressoraFiscal impressoraFiscal, Long numeroCOO) {
        Criteria criteria = CoreBdUtil.getInstance().getSession().createCriteria(CupomFiscal.class);
        criteria = criteria.createAlias("cupom", "cupom");
        criteria = criteria.createAlias("cupom.impressoraFiscal", "impressoraFiscal");
        criteria.add(Restrictions.eq("cupom.nrCOO", numeroCOO));
        criteria.add(Restrictions.eq("impressoraFiscal.identificador", impressoraFiscal.getIdentificador()));
        return (CupomFiscal) criteria.uniqueResult();
    }

    /**
     * The dates are inclusive bounds on the cupom emission date; unlike the convenio searches, no
     * cancellation filter applies here.
     */
    public List<CupomFiscal> findCupomFiscalPorIntervaloData(Date dataInicial, Date dataFinal, Empresa empresa) {
        Criteria criteria = CoreBdUtil.getInstance().getSession().createCriteria(CupomFiscal.class);
        criteria = criteria.createAlias("cupom", "cupom");
        criteria = criteria.createAlias("cupom.empresa", "empresa");

        criteria.add(Restrictions.between("cupom.dataEmissao", dataInicial, dataFinal));
        criteria.add(Restrictions.eq("empresa.identificador", empresa.getIdentificador()));

        return criteria.list();
    }

    /**
     * Builds grade items for every active, non-principal GradeCor of the product except those
     * already in grades, and returns them in indice order followed by the given grades. A null
     * product yields an empty list; a null grades list is treated as empty.
     */
    public List<GradeItemCupomFiscal> findGradeItemCupomFiscalByProdutoExcAll(Produto produto, List<GradeItemCupomFiscal> grades) {
        if (produto == null) {
            return new ArrayList<GradeItemCupomFiscal>();
        }
        if (grades == null) {
            grades = new ArrayList<GradeItemCupomFiscal>();
        }
        String query;
        query = "select      new GradeItemCupomFiscal(g) "
                + "from GradeCor g "
                + "where      g.produtoGrade.produto=:produto "
                + " and (g.gradePrincipal is null or g.gradePrincipal <> 1) and g.ativo = :ativo";

        HashMap map;
        map = new HashMap();
        map.put("produto", produto);
        map.put("ativo", (short) 1);

        // Each given grade adds its own numbered parameter, so with two grades the query ends in
        // "and g <> :gradeCor0 and g <> :gradeCor1" before the order by.
        for (int i = 0; i < grades.size(); i++) {
            query = query + " and ";
            GradeItemCupomFiscal g = grades.get(i);
            query = query + " g <> :gradeCor" + i;
            map.put("gradeCor" + i, g.getGradeCor());
        }
        query = query + " order by g.indice";

        List aux = (List) executeHQL(map, query);
        // If the query result is null, null is returned and the given grades are not appended.
        if (aux != null) {

            // Copies the first given grade's lote onto all given grades, so for grades A and B, B
            // takes A's lote; with no grades there is nothing to copy.
            LoteFabricacao lote = grades.isEmpty() ? null : grades.get(0).getLoteFabricacao();
            for (Object o2 : grades) {
                GradeItemCupomFiscal git = (GradeItemCupomFiscal) o2;
                git.setLoteFabricacao(lote);
            }
            aux.addAll(grades);
        }
        return aux;
    }

    /**
     * Sums item value and the PIS and COFINS bases and amounts for non-cancelled items on
     * non-cancelled coupons. Items are grouped by ICMS incidence, CFOP, PIS/COFINS incidence and
     * product species, and each group is returned as a map keyed by the aliases. Each flag equal
     * to 1 adds an inclusive between range here and is tested again below to bind that range, so
     * both blocks must check the same flags.
     */
    public List getListPisCofinsCupom(Short filtrarData, Date dataInicial, Date dataFinal, Short filtrarEmpresa, Integer empresaInicial, Integer empresaFinal, Short filtrarEspecie, Integer especieInicial, Integer especieFinal, Short filtrarIncPisCofins, Integer incPisCofinsInicial, Integer incPisCofinsFinal) {
        String hql = "select "
                + "item.incidenciaIcms.codigo as INCIDENCIA_ICMS, "
                + "item.incidenciaIcms.descricao        as DESCRICAO_INCIDENCIA, "
                + "item.cfop.codigo                     as CODIGO, "
                + "sum(item.valorTotal)                 as VALOR_CONTABIL, "
                + "sum(item.vrPis)                      as VALOR_PIS, "
                + "sum(item.bcPis)                      as BC_PIS, "
                + "sum(item.bcCofins)                   as BC_COFINS, "
                + "sum(item.vrCofins)                   as VALOR_COFINS, "
                + "item.incidPisCofins.codigo           as CODIGO_PIS_COFINS, "
                + "item.incidPisCofins.descricao        as DESC_PIS_COFINS, "
                + "item.produto.especie.nome            as ESPECIE, "
                + "item.produto.especie.identificador   as ID_ESPECIE "
                + "from ";

        hql += "ItemCupomFiscal item ";

        hql += "where "
                + "(item.cancelado            = 0 or item.cancelado             is null) and   item.cupomFiscal.cancelado = 0";

        if (filtrarData == 1) {
            hql += "and item.cupomFiscal.cupom.dataEmissao between :dataInicial and :dataFinal ";
        }

        if (filtrarEmpresa == 1) {
            hql += "and item.cupomFiscal.cupom.empresa.identificador between :empresaInicial and :empresaFinal ";
        }

        if (filtrarEspecie == 1) {
            hql += "and item.produto.especie.identificador between :especieInicial and :especieFinal ";
        }

        if (filtrarIncPisCofins == 1) {
            hql += "and item.incidPisCofins.identificador between :incPisCofinsInicial and :incPisCofinsFinal ";
        }

        hql += "group by item.incidenciaIcms.codigo, item.incidenciaIcms.descricao, item.incidPisCofins.codigo, "
                + "item.incidPisCofins.descricao, item.cfop.codigo, item.produto.especie.identificador, item.produto.especie.nome ";

        // Drops groups in which all five sums are zero or below, such as a group whose items carry
        // only zero values.
        hql += "having "
                + "(sum(item.valorTotal)  > 0 or sum(item.vrPis)        > 0 or sum(item.bcPis)        > 0 or "
                + "sum(item.bcCofins)     > 0 or sum(item.vrCofins)     > 0) ";

        hql += "order by item.incidenciaIcms.codigo, item.incidPisCofins.codigo, item.cfop.codigo, item.produto.especie.identificador";

        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(hql);

        if (filtrarData == 1) {
            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
        }

        if (filtrarEmpresa == 1) {
            q.setInteger("empresaInicial", empresaInicial);
            q.setInteger("empresaFinal", empresaFinal);
        }

        if (filtrarEspecie == 1) {
            q.setInteger("especieInicial", especieInicial);
            q.setInteger("especieFinal", especieFinal);
        }

        if (filtrarIncPisCofins == 1) {
            q.setInteger("incPisCofinsInicial", incPisCofinsInicial);
            q.setInteger("incPisCofinsFinal", incPisCofinsFinal);
        }

        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * True when any block period covers the date, with both ends inclusive; a block from the 1st
     * to the 10th matches both the 1st and the 10th.
     */
    public Boolean existeBloqueioCupomFiscal(Date dataEntradaSaida) {
        Criteria criteria = CoreBdUtil.getInstance().getSession().createCriteria(BloqueioCupomFiscal.class);
        criteria.add(Restrictions.le("dataInicial", dataEntradaSaida));
        criteria.add(Restrictions.ge("dataFinal", dataEntradaSaida));
        List<BloqueioCupomFiscal> bloqueios = criteria.list();

        return (bloqueios != null && !bloqueios.isEmpty());
    }

    /**
     * The printer is compared as an entity. The distinct transformer collapses repeated root
     * coupons in memory, and results come in ascending COO order.
     */
    public List<CupomFiscal> findCuponsPorDataEmissaoAndImpressoraFiscal(Date dataEmissao, ImpressoraFiscal impressoraFiscal) {
        Criteria criteria = CoreBdUtil.getInstance().getSession().createCriteria(CupomFiscal.class, "cupomFiscal");
        criteria = criteria.createAlias("cupom", "cupom", JoinType.INNER_JOIN);
        criteria.add(Restrictions.eq("cupom.dataEmissao", dataEmissao));
        criteria.add(Restrictions.eq("cupom.impressoraFiscal", impressoraFiscal));
        criteria.setResultTransformer(DistinctRootEntityResultTransformer.INSTANCE);
        criteria.addOrder(Order.asc("cupom.nrCOO"));
        return criteria.list();
    }


    /**
     * Valid coupons issued between the dates to the person, identified on the coupon by the
     * person's CPF/CNPJ.
     */
    public List findCuponsFiscaisConvenio(Pessoa pessoa, Date dataInicial, Date dataFinal) {
        // Pairs every coupon with the person in a cross join and keeps those whose cpfCliente
        // equals the person's complemento.cnpj. setDate binds date-only values, and results come
        // in emission-date order.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select c from CupomFiscal c, Pessoa p where p = :pessoa "
                + "and c.cpfCliente = p.complemento.cnpj and c.cancelado = :nao and c.cupom.dataEmissao between :dataInicial and :dataFinal "
                + "order by c.cupom.dataEmissao");
        q.setEntity("pessoa", pessoa);
        q.setShort("nao", (short) 0);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        return q.list();
    }
}
