/*
 * Runs the Hibernate queries and updates behind titulo settlements (baixas). Each method takes the
 * session from CoreBdUtil, builds an HQL or native SQL string, binds its parameters and returns
 * rows, a single value or nothing. Some methods restrict results to the logged company's grupo de
 * empresa through StaticObjects. Two read their dates or lote id from a CoreRequestContext, so
 * callers must set those attributes first. updateLoteInGrupoBaixa and deleteLoteInGrupoBaixa write
 * the lote contabil link that baixasPorPeriodo and baixasPorLote later filter on.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.Titulo;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class BaixaTituloDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return BaixaTitulo.class;
    }

    /**
     * Loads every Titulo whose pessoa has the given identifier, with no filter on settlement
     * state, provisao or company.
     */
    public List buscaPessoaTitulo(Long pessoa) {
        Session s = null;
        Query q = null;
        s = CoreBdUtil.getInstance().getSession();
        q = s.createQuery("FROM Titulo t WHERE t.pessoa.identificador=:pessoa");
        q.setParameter("pessoa", pessoa);
        return q.list();
    }

    /**
     * Native SQL write that sets id_lote_Contabil on every grupo_de_baixa_formas row of the given
     * grupo de baixa. setLong takes a primitive long, so a null idLote or idGrupo throws
     * NullPointerException on unboxing before the statement runs.
     */
    public void updateLoteInGrupoBaixa(Long idLote, Long idGrupo) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        SQLQuery q = s.createSQLQuery(" update grupo_de_baixa_formas g set id_lote_Contabil = :lote  where g.id_grupo_de_baixa = :idGrupo");
        q.setLong("lote", idLote);
        q.setLong("idGrupo", idGrupo);
        q.executeUpdate();
    }

    /**
     * Clears the link on all GrupoDeBaixaFormas rows that point at the same lote as the given one,
     * not only on that row. When the given row has no lote, no query is issued.
     */
    public void deleteLoteInGrupoBaixa(GrupoDeBaixaFormas grupoBaixaFormas) {
        if (grupoBaixaFormas.getLoteContabil() != null) {
            Session s = CoreBdUtil.getInstance().getSession();
            Query q = s.createQuery("update GrupoDeBaixaFormas g set g.loteContabil = null where g.loteContabil = :idLote");
            q.setEntity("idLote", grupoBaixaFormas.getLoteContabil());
            q.executeUpdate();
        }
    }

    /**
     * Returns the grupos de baixa liquidated between the request's dataInicial and dataFinal,
     * inclusive and bound without time, that still have at least one forma with no lote contabil.
     * distinct collapses the duplicates the join yields when several formas of one grupo match.
     */
    public List baixasPorPeriodo(CoreRequestContext request) {

        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");

        Session s = CoreBdUtil.getInstance().getSession();
        String q = "select distinct b "
                + "  from GrupoDeBaixa b "
                + " inner join b.grupoDeBaixaFormas gbf "
                + " where b.dataLiquidacao between :dataInicial and :dataFinal "
                + " and gbf.loteContabil is null "
                + " and b.empresa.empresaDados.grupoEmpresa = :grupoEmpresa";
        Query query = s.createQuery(q);
        // The grupo de empresa comes from the logged company held by StaticObjects, so this call
        // needs a logged company to be set.
        query.setEntity("grupoEmpresa", (GrupoEmpresa) StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
        query.setDate("dataInicial", dataInicial);
        query.setDate("dataFinal", dataFinal);

        return query.list();
    }

    /**
     * Returns the BaixaTitulo rows whose forma belongs to the lote stored in the request under
     * idLote. A missing idLote is unboxed by setLong and throws NullPointerException.
     */
    public List baixasPorLote(CoreRequestContext request) {

        Long idLote = (Long) request.getAttribute("idLote");
        Session s = CoreBdUtil.getInstance().getSession();
        String q = "from BaixaTitulo b "
                + " where b.grupoDeBaixaFormas.loteContabil.identificador = :idLote";
        Query query = s.createQuery(q);
        query.setLong("idLote", (Long) idLote);
        return query.list();
    }

    /**
     * Pages through grupos de baixa liquidated in the range that have a forma whose formaPagamento
     * is not 2. Ordering by date and then id keeps the order fixed between calls. first is a
     * zero-based offset: maxResults 50 with first 100 returns rows 101 to 150. A null first fails
     * on unboxing.
     */
    public Object findBaixasPeriodoPaginado(Date dataIn, Date dataFim, int maxResults, Integer first) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct p "
                + " from GrupoDeBaixa p "
                + " inner join p.grupoDeBaixaFormas gbf "
                + " where p.dataLiquidacao between :dataIn and :dataFim and gbf.formaPagamento != :formaPagamento "
                + " order by p.dataLiquidacao, p.identificador ");
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setShort("formaPagamento", (short) 2);
        q.setMaxResults(maxResults);
        q.setFirstResult(first);
        return q.list();
    }

    /**
     * Returns one BaixaTitulo of the titulo whose grupo was liquidated on or before dataMax, or
     * null when none exists. setMaxResults(1) keeps uniqueResult from failing when several rows
     * match. The query has no order by, so the database decides which of them is returned.
     */
    public Object buscarBaixaTitulo(Titulo t, Date dataMax) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(
                " select b "
                + " from BaixaTitulo b "
                + " where b.grupoDeBaixaFormas.grupoDeBaixa.dataLiquidacao<=:dataMax "
                + " and b.titulo = :titulo");
        q.setEntity("titulo", t);
        q.setMaxResults(1);
        q.setDate("dataMax", dataMax);
        return q.uniqueResult();
    }

    /**
     * Native SQL listing the antecipado titulos of one pessoa that still have an unconsumed
     * balance. The list comes from SALDO_TITULOS_PROC, using today as the saldo date, and is
     * limited to the given grupo de empresa and pagRec side. Each row is an Object[] holding
     * id_titulo and the remaining value. For example, a titulo of 1000 with antecipado baixas of
     * 300 and 200 returns 500, while one fully consumed is dropped by the having clause.
     */
    public List findTitulosAntecipados(Short pagRec, Long idPessoa, Long idEmpresa, Long idGrupoEmpresa) {

        Session s = CoreBdUtil.getInstance().getSession();

        // The left join keeps titulos that have no antecipado baixa. coalesce turns their missing
        // value into 0, so their remaining balance is the full valor.
        Query q = s.createSQLQuery("select s.id_titulo, t.valor - sum(coalesce(bta.valor,0)) "
                + " from SALDO_TITULOS_PROC(2, :data_saldo, null, :id_pessoa, :id_pessoa, null, null, null, null, :id_empresa_inicial,:id_empresa_final,:provisao,:provisao,null,null,:pag_rec,:pag_rec,null,null,1) s "
                + "inner join titulo t on t.id_titulo = s.id_titulo "
                + "inner join empresa e on t.id_empresa = e.id_emp "
                + "inner join empresa_dados ed on ed.id_empresa_dados = e.id_empresa_dados "
                + " left  join baixa_titulo_antecipado bta on bta.id_titulo = s.id_titulo "
                + " where  t.antecipado= :antecipado and ed.id_grupo_empresa = :id_grupo_empresa group by s.id_titulo, t.valor "
                + "having t.valor - sum(coalesce(bta.valor,0)) > 0");

        // A parameter that appears twice in the procedure call, such as id_pessoa, pag_rec or
        // provisao, gets the one bound value at each occurrence. The empresa range always spans 0
        // to 999999.
        q.setShort("antecipado", (short) 1);
        q.setLong("id_pessoa", idPessoa);
        q.setDate("data_saldo", new Date());
        q.setShort("pag_rec", pagRec);
        q.setShort("provisao", (short) 1);
        q.setLong("id_empresa_inicial", 0l);
        q.setLong("id_empresa_final", 999999l);
        q.setLong("id_grupo_empresa", idGrupoEmpresa);

        List found = q.list();

        return found;

    }

    /**
     * Runs the same balance query narrowed to one titulo id and returns that titulo's remaining
     * antecipado value. For example, valor 800 with 800 already consumed fails the having clause
     * and falls to the 0.0 case.
     */
    public Double findSaldoTituloAntecipado(Long idTitulo, Short pagRec, Long idPessoa, Long idEmpresa, Long idGrupoEmpresa) {
        Session s = CoreBdUtil.getInstance().getSession();

        Query q = s.createSQLQuery("select (t.valor - sum(coalesce(bta.valor,0))) "
                + " from SALDO_TITULOS_PROC(2, :data_saldo, null, :id_pessoa, :id_pessoa, null, null, null, null, :id_empresa_inicial,:id_empresa_final,:provisao,:provisao,null,null,:pag_rec,:pag_rec,null,null,1) s "
                + "inner join titulo t on t.id_titulo = s.id_titulo "
                + "inner join empresa e on t.id_empresa = e.id_emp "
                + "inner join empresa_dados ed on ed.id_empresa_dados = e.id_empresa_dados "
                + " left  join baixa_titulo_antecipado bta on bta.id_titulo = s.id_titulo "
                + " where  t.antecipado= :antecipado and ed.id_grupo_empresa = :id_grupo_empresa and s.id_titulo=:idTitulo group by s.id_titulo, t.valor "
                + "having t.valor - sum(coalesce(bta.valor,0)) > 0");

        q.setShort("antecipado", (short) 1);
        q.setLong("id_pessoa", idPessoa);
        q.setLong("idTitulo", idTitulo);
        q.setDate("data_saldo", new Date());
        q.setShort("pag_rec", pagRec);
        q.setShort("provisao", (short) 1);
        q.setLong("id_empresa_inicial", 0l);
        q.setLong("id_empresa_final", 999999l);
        q.setLong("id_grupo_empresa", idGrupoEmpresa);

        // The native sum comes back as a number (Double over the money columns). No row, meaning
        // no titulo or no balance left, yields 0.0.
        Number ret = (Number) q.uniqueResult();

        return ret != null ? ret.doubleValue() : 0.0;

    }

    /**
     * Reads the Titulo under key TITULO in each map and stores its BaixaTitulo list under BAIXAS.
     * The input maps are changed in place, and the same list is returned.
     */
    public List<HashMap> findBaixasAntecipacoesTitulo(List<HashMap> titulosAntecipados) {
        for (HashMap m : titulosAntecipados) {
            Titulo t = (Titulo) m.get("TITULO");
            m.put("BAIXAS", getTituloConstaEmBaixaPorAntecipacoes(t));
        }

        return titulosAntecipados;
    }

    /**
     * Returns the BaixaTitulo rows whose forma has formaPagamento 7 and lists this titulo among
     * its antecipados. There is no distinct, so a forma that links the titulo more than once
     * yields repeated rows.
     */
    private List getTituloConstaEmBaixaPorAntecipacoes(Titulo t) {
        Session s = CoreBdUtil.getInstance().getSession();

        Query q = s.createQuery("select b "
                + " from BaixaTitulo b "
                + " inner join b.grupoDeBaixaFormas g "
                + " inner join g.baixaTitulosAntecipados ba "
                + " where ba.titulo = :titulo and g.formaPagamento = :formaPagamento ");

        q.setEntity("titulo", t);
        q.setShort("formaPagamento", (short) 7);

        return q.list();
    }

    /**
     * Returns open titulos: each filtrarX flag disables its filter when 0 and applies it
     * otherwise, while filtrarEmpresaLog set to 1 disables the logged-company restriction. A
     * titulo is open when its valor exceeds the sum of its BaixaTitulo values, 0 when it has none.
     * For example, valor 500 with baixas of 200 and 300 sums to exactly 500, so it is excluded.
     * Only provisao 1 rows of the requested pagRec side are returned.
     */
    public List findTitulosEmAberto(Short filtrarDataVencimento, Date dataVencimentoInicial, Date dataVencimentoFinal, Short pagRec, Short filtrarPessoa, Long idPessoa, Short filtrarEmpresa, Long idEmpresa, Short filtrarCarteira, Long idCarteira, Short filtrarEmpresaLog, Long empresaLogada, Short filtrarDataVencimentoBase, Date dataVencimentoBaseIni, Date dataVencimentoBaseFin) {
        String query = "select distinct t "
                + "from Titulo t "
                + " where (:filtrarData =0 or t.dataVencimento between :dataInicial and :dataFinal) "
                + " and  (:filtrarDataVencimentoBase =0 or t.dataVencimentoBase between :dataVencimentoBaseIni and :dataVencimentoBaseFin) "
                + " and  (:filtrarEmpresa =0 or t.empresa.identificador = :idEmpresa ) "
                + " and  (:filtrarCarteira =0 or t.carteiraCobranca.identificador = :idCarteira ) "
                + " and  (:filtrarPessoa =0 or t.pessoa.identificador = :idPessoa ) "
                + " and   t.pagRec = :pagRec "
                + " and   (:filtrarEmpresaLog = 1 or t.empresa.identificador = :empresaLogada) "
                + " and   t.valor > (select coalesce(sum(b.valor),0) from BaixaTitulo b where b.titulo=t) "
                + " and   t.provisao = :realizado";
        Query q = CoreBdUtil.getInstance().getSession().createQuery(query);
        q.setShort("realizado", (short) 1);
        q.setShort("filtrarData", filtrarDataVencimento);
        // Every named parameter needs a value even when its filter is off, so null dates fall back
        // to today and null ids to 0.
        q.setDate("dataInicial", dataVencimentoInicial != null ? dataVencimentoInicial : new Date());
        q.setDate("dataFinal", dataVencimentoFinal != null ? dataVencimentoFinal : new Date());
        q.setShort("filtrarDataVencimentoBase", filtrarDataVencimentoBase);
        q.setDate("dataVencimentoBaseIni", dataVencimentoBaseIni != null ? dataVencimentoBaseIni : new Date());
        q.setDate("dataVencimentoBaseFin", dataVencimentoBaseFin != null ? dataVencimentoBaseFin : new Date());
        q.setShort("filtrarPessoa", filtrarPessoa);
        q.setLong("idPessoa", idPessoa != null ? idPessoa : 0);
        q.setShort("filtrarEmpresa", filtrarEmpresa);
        q.setLong("idEmpresa", idEmpresa != null ? idEmpresa : 0);
        q.setShort("filtrarCarteira", filtrarCarteira);
        q.setLong("idCarteira", idCarteira != null ? idCarteira : 0);
        q.setShort("pagRec", pagRec);
        // A null filtrarEmpresaLog becomes 0, which applies the logged-company restriction.
        // empresaLogada and the other flags have no fallback, so a null among them throws
        // NullPointerException on unboxing.
        q.setShort("filtrarEmpresaLog", filtrarEmpresaLog != null ? filtrarEmpresaLog : (short) 0);
        q.setLong("empresaLogada", empresaLogada);
        return q.list();
    }

    /**
     * Totals BaixaTitulo values per formaPagamento and pessoa country description for grupos
     * liquidated in the range within the grupo de empresa. Pessoas whose country has codIbge 1058
     * are left out. The result transformer makes each row a map keyed VALOR, TIPO_PAGAMENTO and
     * PAIS. The implicit path through endereco, cidade, uf and pais is an inner join, so a pessoa
     * missing any link drops out.
     */
    public List findBaixasPagRecExterior(Date dataInicial, Date dataFinal, GrupoEmpresa grupoEmpresa) {
        String query = "select sum(b.valor) as VALOR, "
                + " g.formaPagamento as TIPO_PAGAMENTO, "
                + " b.titulo.pessoa.endereco.cidade.uf.pais.descricao as PAIS"
                + " from BaixaTitulo b inner join b.grupoDeBaixaFormas gbf "
                + " inner join gbf.grupoDeBaixa g "
                + " where b.titulo.pessoa.endereco.cidade.uf.pais.codIbge <> 1058 and g.dataLiquidacao between :dataInicial and :dataFinal"
                + " and g.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " group by  g.formaPagamento, "
                + " b.titulo.pessoa.endereco.cidade.uf.pais.descricao";
        Query q = CoreBdUtil.getInstance().getSession().createQuery(query);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", grupoEmpresa);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

}
