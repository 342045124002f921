/*
 * Reads and totals payroll data about colaboradores through Hibernate, using HQL and native SQL
 * over salary rows, payroll movements and their items, absences, rescissions, dependants and other
 * records linked to a colaborador. Report methods read their filters from a CoreRequestContext
 * attribute map and return rows as maps keyed by the select aliases, through
 * AliasToEntityMapResultTransformer. Lookup methods bind an entity or id and return entity lists
 * or single values. Every query runs on the session from CoreBdUtil.getInstance().getSession(),
 * and three methods flush that session before querying. findTipoColaborador picks one of several
 * payroll-type queries by tipoFolha; private helpers check or choose ORDER BY text and derive the
 * year and previous month used by date filters.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.AlocadorTomadorServico;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.TipoPagamentoFolha;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Instances hold no state. Each public method builds its query from its arguments or request
 * attributes and hands back the Hibernate result as it comes, so callers must handle null or empty
 * results themselves.
 */
public class ColaboradorDAO extends BaseDAO {

    private static Logger logger = Logger.getLogger(ColaboradorDAO.class);

    @Override
    public Class getVOClass() {
        return Colaborador.class;
    }

    /**
     * Returns one map per grouped MovimentoFolha row, keyed VALOR, NUMERO_REGISTRO, COLABORA,
     * CODIGO, CENTRO_C, DESCRICAO, STATUS and periodo. Each filter flag switches off its test
     * unless it equals 1, and agrupamentoCC 0 switches off the grouping test. Every parameter is
     * still bound, though. The Integer and Long attributes, other than tipoColaborador, must
     * therefore be present: setInteger and setLong take primitives, and unboxing a null throws
     * NullPointerException.
     */
    public List getValoresLiquidos(CoreRequestContext r) {

        Long agrupamentoCC = (Long) r.getAttribute("agrupamentoCC");
        Date periodoInicial1 = (Date) r.getAttribute("PeriodoInicial1");
        Date periodoInicial2 = (Date) r.getAttribute("PeriodoInicial2");
        Date periodoFinal1 = (Date) r.getAttribute("PeriodoFinal1");
        Date periodoFinal2 = (Date) r.getAttribute("PeriodoFinal2");
        Integer ccInicial = (Integer) r.getAttribute("ccInicial");
        Integer ccFinal = (Integer) r.getAttribute("ccFinal");
        Integer filtrarData = (Integer) r.getAttribute("filtrarData");
        Integer filtrarCc = (Integer) r.getAttribute("filtrarCc");
        Integer tipoFolha = (Integer) r.getAttribute("tipoDeFolha");
        String ordenacao = (String) r.getAttribute("ordenacao");
        Long idEmpresaInicial = (Long) r.getAttribute("idEmpresaInicial");
        Long idEmpresaFinal = (Long) r.getAttribute("idEmpresaFinal");
        Integer funcDemitidos = (Integer) r.getAttribute("funcDemitidos");
        // A missing tipoColaborador becomes 100, which the query reads as "no filter on
        // colaborador type".
        Integer tipoColaborador = (Integer) r.getAttribute("tipoColaborador") == null ? 100 : (Integer) r.getAttribute("tipoColaborador");
        Integer filtrarColaborador = (Integer) r.getAttribute("filtrarColaborador");
        Long colaboradorInicial = (Long) r.getAttribute("colaboradorInicial");
        Long colaboradorFinal = (Long) r.getAttribute("colaboradorFinal");

        Session s = CoreBdUtil.getInstance().getSession();
        // funcDemitidos 1 drops movements whose statusFolha code is 3. When filtrarData is 1, both
        // date tests must hold: the period start lies in PeriodoInicial1..PeriodoInicial2 and its
        // end lies in PeriodoFinal1..PeriodoFinal2. The company range and the tipoFolha match
        // always apply. The ORDER BY text is appended only after validarOrdenacao has accepted it.
        Query q = s.createQuery("select mov.vrSalarioLiquido as VALOR, mov.colaborador.numeroRegistro as NUMERO_REGISTRO,"
                + " mov.colaborador.pessoa.nome as COLABORA, mov.centroCusto.codigo as CODIGO, mov.centroCusto.nome as CENTRO_C,"
                + " mov.colaborador.funcao.descricao as DESCRICAO,mov.statusFolha.codigo as STATUS,mov.aberturaPeriodo.dataInicio as periodo from MovimentoFolha mov"
                + " where (:funcDemitidos <> 1 or mov.statusFolha.codigo != 3 ) "
                + " and"
                + " (:filtrarData != 1 or "
                + " mov.aberturaPeriodo.dataInicio between :PeriodoInicial1 and :PeriodoInicial2 and mov.aberturaPeriodo.dataFinal between :PeriodoFinal1 and :PeriodoFinal2)"
                + " and"
                + " (:filtrarCc != 1 or mov.centroCusto.identificador between :ccInicial and :ccFinal)"
                + " and "
                + "mov.empresa.identificador  between :idEmpresaInicial and :idEmpresaFinal "
                + " and "
                + "mov.aberturaPeriodo.tipoCalculo.identificador = :tipoFolha "
                + " and "
                + " (:tipoColaborador = 100 or mov.colaborador.tipoColaborador = :tipoColaborador) "
                + " and "
                + " mov.colaborador.tipoColaborador.identificador != :autonomo "
                + " and "
                + " mov.colaborador.tipoColaborador.identificador != :autonomoFrete "
                + " and "
                + "(:filtrarColaborador <> 1 or mov.colaborador.identificador between :colaboradorInicial and :colaboradorFinal)"
                + " and "
                + " (:agrupamentoCC = 0 "
                + " or exists(from ItemAgrupamentoCentroCusto i "
                + "        where "
                + "        i.agrupamento.identificador = :agrupamentoCC "
                + "        and "
                + "        i.centroCusto = mov.centroCusto)"
                + ")"
                + "group by mov.vrSalarioLiquido, mov.centroCusto.codigo, mov.centroCusto.nome, mov.colaborador.numeroRegistro,"
                + " mov.colaborador.pessoa.nome, mov.colaborador.funcao.descricao ,mov.statusFolha.codigo,mov.aberturaPeriodo.dataInicio order by " + validarOrdenacao(ordenacao)
        );

        q.setDate("PeriodoInicial1", periodoInicial1);
        q.setDate("PeriodoInicial2", periodoInicial2);
        q.setDate("PeriodoFinal1", periodoFinal1);
        q.setDate("PeriodoFinal2", periodoFinal2);
        q.setInteger("ccInicial", ccInicial);
        // The ids bound as autonomo and autonomoFrete are fixed values compared with
        // tipoColaborador.identificador, and they are always excluded whatever the request holds.
        q.setLong("autonomo", 1l);
        q.setLong("autonomoFrete", 2l);
        q.setInteger("ccFinal", ccFinal);
        q.setInteger("filtrarData", filtrarData);
        q.setInteger("filtrarCc", filtrarCc);
        q.setLong("agrupamentoCC", agrupamentoCC);
        q.setInteger("tipoColaborador", tipoColaborador);
        q.setLong("idEmpresaInicial", idEmpresaInicial);
        q.setLong("idEmpresaFinal", idEmpresaFinal);
        q.setInteger("tipoFolha", tipoFolha);
        q.setInteger("funcDemitidos", funcDemitidos);
        q.setInteger("filtrarColaborador", filtrarColaborador);
        q.setLong("colaboradorInicial", colaboradorInicial);
        q.setLong("colaboradorFinal", colaboradorFinal);
        // Each result row becomes a map keyed by the select aliases instead of an Object array,
        // which is the form the report callers read.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        return q.list();
    }

    /**
     * Native SQL that totals item_movimento_folha values for events with tipo_evento 0, one row
     * per colaborador, ordered by person name and keyed by the SQL aliases. With filtrarData 1,
     * only periods whose data_inicial lies between dataIn and dataFim count. With filtrarCc 1, the
     * range is applied to centro_custo ids, not codes. ccInicial, ccFinal and both flags must be
     * non-null even when a flag is off, because they go through primitive setters.
     */
    public List listagemValoresLiquidosProventos(CoreRequestContext r) {
        Date dataInicial = (Date) r.getAttribute("dataIn");
        Date dataFinal = (Date) r.getAttribute("dataFim");
        Integer ccInicial = (Integer) r.getAttribute("ccInicial");
        Integer ccFinal = (Integer) r.getAttribute("ccFinal");
        Integer filtrarData = (Integer) r.getAttribute("filtrarData");
        Integer filtrarCc = (Integer) r.getAttribute("filtrarCc");

        Session s = null;
        Query q = null;

        s = CoreBdUtil.getInstance().getSession();
        String defaultQuery = "";

        defaultQuery = "select co.numero_registro as NUMERO_REGISTRO, "
                + " sum(i.valor) as VALOR, p.nome as COLABORA , c.codigo as CODIGO, c.nome as CENTRO_C, f.descricao as DESCRICAO from centro_custo c"
                + " inner join "
                + "  colaborador co on (co.id_centro_custo=c.id_centro_custo)"
                + " inner join "
                + "  pessoa p on (p.id_pessoa =co.id_pessoa)"
                + " inner join "
                + "  funcao f on (f.id_funcao = co.id_funcao)"
                + " inner join "
                + "  cbo  cb on (cb.id_cbo =f.id_cbo)"
                + " inner join "
                + "  movimento_folha m on (m.id_colaborador =co.id_colaborador)"
                + " inner join "
                + "  item_movimento_folha i  on(i.id_movimento_folha=m.id_movimento_folha)"
                + " inner join "
                + "  evento_colaborador item on (i.id_evento_colaborador=item.id_evento_colaborador)"
                + " inner join "
                + "  tipo_calculo_evento tipo on(item.id_tipo_calculo_evento= tipo.id_tipo_calculo_evento)"
                + " inner join "
                + "  evento e on (e.id_evento = tipo.id_evento)"
                + " inner join "
                + "  abertura_periodo a on (a.id_abertura_periodo=m.id_abertura_periodo)"
                + " left join "
                + "   conta_salario cs on (cs.id_colaborador=co.id_colaborador)"
                + " where e.tipo_evento=0 "
                + "and (:filtrarData <> 1 or a.data_inicial between :dataInicial and :dataFinal) "
                + "and (:filtrarCc <> 1 or c.id_centro_custo between :ccInicial and :ccFinal) "
                + "group by c.codigo,c.nome ,co.numero_registro,p.nome ,f.descricao order by p.nome";

        s = CoreBdUtil.getInstance().getSession();

        q = s.createSQLQuery(defaultQuery);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setInteger("ccInicial", ccInicial);
        q.setInteger("ccFinal", ccFinal);
        q.setInteger("filtrarData", filtrarData);
        q.setInteger("filtrarCc", filtrarCc);

        return q.list();
    }

    /**
     * Uses the same date and cost-centre filters as listagemValoresLiquidosProventos, but for
     * events with tipo_evento 1. Each row carries only numero_registro and the summed valor, and
     * there is no join on funcao, cbo or conta_salario.
     */
    public List listagemValoresLiquidosDescontos(CoreRequestContext r) {
        Date dataInicial = (Date) r.getAttribute("dataIn");
        Date dataFinal = (Date) r.getAttribute("dataFim");
        Integer ccInicial = (Integer) r.getAttribute("ccInicial");
        Integer ccFinal = (Integer) r.getAttribute("ccFinal");
        Integer filtrarData = (Integer) r.getAttribute("filtrarData");
        Integer filtrarCc = (Integer) r.getAttribute("filtrarCc");

        Session s = null;
        Query q = null;

        s = CoreBdUtil.getInstance().getSession();
        String defaultQuery = "";

        defaultQuery = "select co.numero_registro, sum(i.valor) as valor from  "
                + " centro_custo c inner join "
                + " colaborador co on (co.id_centro_custo=c.id_centro_custo) inner join "
                + " pessoa p on (p.id_pessoa =co.id_pessoa) inner join "
                + " movimento_folha m on (m.id_colaborador =co.id_colaborador) inner join "
                + " abertura_periodo a on (a.id_abertura_periodo=m.id_abertura_periodo) inner join "
                + " item_movimento_folha i on (i.id_movimento_folha=m.id_movimento_folha) inner join "
                + " evento_colaborador item on (i.id_evento_colaborador=item.id_evento_colaborador) inner join "
                + " tipo_calculo_evento tipo on(item.id_tipo_calculo_evento= tipo.id_tipo_calculo_evento) inner join "
                + " evento e on (e.id_evento = tipo.id_evento) "
                + " where e.tipo_evento=1 "
                + " and (:filtrarData <> 1 or a.data_inicial between :dataInicial and :dataFinal) "
                + " and (:filtrarCc <> 1 or c.id_centro_custo between :ccInicial and :ccFinal)"
                + " group by  c.codigo,c.nome ,co.numero_registro,p.nome "
                + " order by p.nome";

        s = CoreBdUtil.getInstance().getSession();

        q = s.createSQLQuery(defaultQuery);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setInteger("ccInicial", ccInicial);
        q.setInteger("ccFinal", ccFinal);
        q.setInteger("filtrarData", filtrarData);
        q.setInteger("filtrarCc", filtrarCc);

        return q.list();
    }

    /**
     * Deletes, through native SQL, every PESSOA_IMAGEM_P2 row of the person named by the idPessoa
     * attribute. The id is sent as an int, so a missing attribute throws NullPointerException
     * before the statement runs. Being native SQL, the delete does not update entities already
     * loaded in the session.
     */
    public void removerImagens(CoreRequestContext request) {
        Long idPessoa = (Long) request.getAttribute("idPessoa");
        Session s = null;
        Query q = null;
        s = CoreBdUtil.getInstance().getSession();
        q = s.createSQLQuery("DELETE FROM PESSOA_IMAGEM_P2 PI where PI.id_pessoa = :idPessoa");
        q.setParameter("idPessoa", idPessoa.intValue());
        q.executeUpdate();
    }

    /**
     * Picks the ColaboradorSalario with the highest identificador for the colaborador in
     * idInicial, not the one with the latest periodo. Returns null when the colaborador has no
     * salary rows; otherwise the query runs a second time to produce the returned value. A missing
     * idInicial throws NullPointerException on unboxing.
     */
    public ColaboradorSalario pegarColaboradorSalarioAtualizado(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from ColaboradorSalario f where f.colaborador.identificador = :idInicial  and f.identificador = (select max(fd.identificador) from ColaboradorSalario fd where fd.colaborador.identificador = :idInicial)");
        q.setLong("idInicial", (Long) request.getAttribute("idInicial"));
        if (q.uniqueResult() == null) {
            return null;
        }
        return (ColaboradorSalario) q.uniqueResult();
    }

    
    /**
     * Native SQL lookup whose c.* columns are mapped back to Colaborador through addEntity. The
     * inner join with pessoa leaves out colaboradores with no matching person row. If more than
     * one colaborador shares the numero_registro, uniqueResult throws. When exactly one is found,
     * the query runs twice.
     */
    public Colaborador findColaboradorByNumeroRegistro(Long numReg) {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("numRegistro", numReg);
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createSQLQuery("select c.* from colaborador c " +
            "inner join pessoa p on p.id_pessoa = c.id_pessoa where c.numero_registro = :numRegistro").addEntity("c", Colaborador.class);
        q.setLong("numRegistro", (Long) request.getAttribute("numRegistro"));
        if (q.uniqueResult() == null) {
            return null;
        } else {
            return (Colaborador) q.uniqueResult();
        }
    }
    

    /**
     * Selects the colaboradores a payroll run of kind tipoFolha must process, using one query per
     * supported value: 0, 4, 5, 2, 6, 8 or 7. Any other value returns an empty list, and a null
     * tipoFolha throws NullPointerException. Each branch binds only the parameters it uses, so
     * unused arguments may be null there. Any Long or Short a branch does bind must be non-null.
     */
    public List findTipoColaborador(Date dataFinal, Short tipoFolha, Date dataInicial, Date dataPag, Long idEmpresaInicial, Long idEmpresaFinal,
            Short buscarRescisaoComplementar, TipoPagamentoFolha tipoPagamentoFolha) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = null;
        // Branch 0 keeps active colaboradores, except type ids 10 and 20, admitted by dataFinal
        // and not dismissed before dataInicial. The first not-exists removes anyone with an
        // absence, coded other than the three bound codes, that began on or before dataInicial, is
        // still open after dataFinal and has recolherFgts 0. The second removes colaboradores of
        // the type bound as socio that have an absence with one of those codes over the same span.
        if (tipoFolha.equals((short) 0)) {
            String hql = ""
                    + " select c "
                    + " from Colaborador c "
                    + " where  c.ativo = 1 "
                    + " and "
                    + " (c.tipoColaborador.identificador <> 10 "
                    + " and    "
                    + " c.tipoColaborador.identificador <> 20 "
                    + " and "
                    + " c.dataAdmissao <= :dataFinal ) "
                    + " and "
                    + " (c.dataDemissao is null or c.dataDemissao >= :dataInicial )"
                    + " and "
                    + " not exists (select af.colaborador "
                    + "            from AfastamentoColaborador af"
                    + "            where "
                    + "            af.dataAfastamento != null "
                    + "            and "
                    + "            af.afastamentoSefip.codigo != :cod1 "
                    + "            and  "
                    + "            af.afastamentoSefip.codigo != :cod2 "
                    + "            and "
                    + "            af.afastamentoSefip.codigo != :cod3"
                    + "         and"
                    + "            af.colaborador = c "
                    + "         and "
                    + "         (af.dataRetorno is null or af.dataRetorno > :dataFinal ) and af.dataAfastamento <= :dataInicial and af.recolherFgts = 0)"
                    + " and "
                    + " not exists (select af.colaborador"
                    + "            from AfastamentoColaborador af "
                    + "            where "
                    + "            af.dataAfastamento != null "
                    + "            and"
                    + "            (af.afastamentoSefip.codigo = :cod1 "
                    + "            or  "
                    + "            af.afastamentoSefip.codigo = :cod2 "
                    + "            or "
                    + "            af.afastamentoSefip.codigo = :cod3)"
                    + "         and "
                    + "            af.colaborador = c "
                    + "         and"
                    + "            af.colaborador.tipoColaborador.identificador = :socio "
                    + "         and "
                    + "         (af.dataRetorno is null or af.dataRetorno > :dataFinal ) and af.dataAfastamento <= :dataInicial)"
                    + " and c.empresa.identificador between :idEmpresaInicial and :idEmpresaFinal ";

            // This clause and its binding below must be applied together or skipped together.
            // Hibernate fails on a named parameter that is left unbound, or that is bound but
            // absent from the query.
            if (tipoPagamentoFolha != null) {
                hql += " and c.tipoPagamentoFolha = :tipoPagamento ";
            }

            hql += " order by c.pessoa.nome ";

            q = s.createQuery(hql);
            q.setDate("dataFinal", dataFinal);
            q.setDate("dataInicial", dataInicial);
            // In this branch the three codes bound are Q1, Q2 and U1. Branch 4 binds Z1, not Q2,
            // under the name cod2.
            q.setString("cod1", "Q1");
            q.setString("cod2", "Q2");
            q.setLong("socio", 7l);
            q.setString("cod3", "U1");
            q.setLong("idEmpresaInicial", idEmpresaInicial);
            q.setLong("idEmpresaFinal", idEmpresaFinal);

            if (tipoPagamentoFolha != null) {
                q.setEntity("tipoPagamento", tipoPagamentoFolha);
            }

            List lista = q.list();
            return lista;
        } else if (tipoFolha.equals((short) 4)) {
            String hql = ""
                    + " select c "
                    + " from Colaborador c "
                    + " where c.ativo = 1 "
                    + " and "
                    + " (c.tipoColaborador.identificador <> 1 "
                    + " and    "
                    + " c.tipoColaborador.identificador <> 2 "
                    + " and "
                    + " c.dataAdmissao < :dataPag ) "
                    + " and "
                    + " (c.tipoAdiantamento = 0 or ( c.tipoAdiantamento = 1 ))"
                    + " and "
                    + " (c.dataDemissao is null or c.dataDemissao >= :dataPag ) "
                    + " and "
                    + " not exists ( select af.colaborador"
                    + "              from AfastamentoColaborador af"
                    + "              where "
                    + " af.dataAfastamento != null  "
                    + "            and"
                    + "            af.colaborador = c"
                    + "              and "
                    + "              (af.dataRetorno is null or af.dataRetorno > :dataPag )"
                    + "              and"
                    + "              af.dataAfastamento < :dataPag"
                    + "              and "
                    + "              (af.afastamentoSefip.codigo != :cod1"
                    + "              and  "
                    + "                af.afastamentoSefip.codigo != :cod2 "
                    + "          and   "
                    + "              af.afastamentoSefip.codigo != :cod3)"
                    + " ) "
                    + " and "
                    + " not exists (select ferias.periodoAqFeriasColab.colaborador"
                    + "             from FeriasColaborador ferias"
                    + "             where"
                    + "             (:dataPag between ferias.dataGozoInicial and ferias.dataGozoFinal )"
                    + "            and ferias.periodoAqFeriasColab.colaborador = c )"
                    + " and c.empresa.identificador between :idEmpresaInicial and :idEmpresaFinal "
                    + " order by c.numeroRegistro ";

            q = s.createQuery(hql);
            q.setLong("idEmpresaInicial", idEmpresaInicial);
            q.setLong("idEmpresaFinal", idEmpresaFinal);
            q.setDate("dataPag", dataPag);
            q.setString("cod1", "Q1");
            q.setString("cod2", "Z1");
            q.setString("cod3", "U1");

            List lista = q.list();

            return lista;
        } else if (tipoFolha.equals((short) 5)) {
            String hql = ""
                    + " select distinct(sal.colaborador) "
                    + " from Salario13oColaborador sal "
                    + " inner join sal.itemMovimentoFolha item "
                    + " where "
                    + " :anoAbertura = sal.ano13Salario.ano "
                    + " and "
                    + " sal.ano13Salario.tipoCalculo = 1 "
                    + " and "
                    + " (item.lancado = null or item.lancado = 0) "
                    + " and "
                    + " sal.colaborador.empresa.identificador between :idEmpresaInicial and :idEmpresaFinal ";

            q = s.createQuery(hql);
            q.setLong("idEmpresaInicial", idEmpresaInicial);
            q.setLong("idEmpresaFinal", idEmpresaFinal);
            q.setInteger("anoAbertura", extrairAno(dataFinal));

            List lista = q.list();
            return lista;

        } else if (tipoFolha.equals((short) 2)) {
            // Branch 2 runs the same query as branch 5 but with tipoCalculo 2, and it also drops
            // colaboradores dismissed before dataPag.
            q = s.createQuery(
                    " select distinct(sal.colaborador) "
                    + " from Salario13oColaborador sal "
                    + " inner join sal.itemMovimentoFolha item "
                    + " where  "
                    + " :anoAbertura = sal.ano13Salario.ano  "
                    + " and "
                    + " sal.ano13Salario.tipoCalculo = 2 "
                    + " and "
                    + " (item.lancado = null or item.lancado = 0) "
                    + " and "
                    + " (sal.colaborador.dataDemissao is null or sal.colaborador.dataDemissao >= :dataPag ) "
                    + " and sal.colaborador.empresa.identificador between :idEmpresaInicial and :idEmpresaFinal ");
            q.setInteger("anoAbertura", extrairAno(dataFinal));
            q.setDate("dataPag", dataPag);
            q.setLong("idEmpresaInicial", idEmpresaInicial);
            q.setLong("idEmpresaFinal", idEmpresaFinal);

            List lista = q.list();
            return lista;

        } else if (tipoFolha.equals((short) 6)) {
            // Branch 6 relies on AND binding tighter than OR, so a colaborador qualifies in one of
            // two ways. The first is belonging to company idEmpresaInicial and having a
            // complementary payment dated dataPag of tipoFolha 6. The second applies only when
            // buscarRescisaoComplementar is 1: having a Recisao with recisaoComplementar 1 paid
            // between dataInicial and dataFinal, in any company.
            String hql = ""
                    + " select distinct c "
                    + " from Colaborador c "
                    + " where  c.empresa.identificador = :idEmpresaInicial "
                    + " and  "
                    + " exists ( from PagamentoFolhaCompColaborador folhaComp"
                    + "          where "
                    + "          folhaComp.colaborador = c"
                    + "          and "
                    + "          folhaComp.calculoComplementoSalario.dataPagamento = :dataPagamento "
                    + "          and "
                    + "          folhaComp.calculoComplementoSalario.tipoCalculoFolha.tipoFolha = :complementar) "
                    + " or "
                    + " ( :filtrarRescisoComplementar = 1 "
                    + " and "
                    + " exists ( from Recisao r "
                    + "          where "
                    + "          r.colaborador = c"
                    + "          and "
                    + "          r.recisaoComplementar = :sim"
                    + "          and "
                    + "          r.dataPagamento between :dataInicial and :dataFinal ))";

            q = s.createQuery(hql);
            q.setDate("dataPagamento", dataPag);
            // buscarRescisaoComplementar goes through setShort, which takes a primitive, so it
            // must be non-null when tipoFolha is 6.
            q.setShort("filtrarRescisoComplementar", buscarRescisaoComplementar);
            q.setShort("sim", (short) 1);
            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
            q.setLong("idEmpresaInicial", idEmpresaInicial);
            q.setShort("complementar", (short) 6);

            return q.list();
        } else if (tipoFolha.equals((short) 8)) {
            String hql = ""
                    + " select c "
                    + " from Colaborador c "
                    + " where  exists ("
                    + "         select r "
                    + "         from Recisao r"
                    + "         where "
                    + "         r.recisaoComplementar = :sim"
                    + "         and "
                    + "         r.colaborador = c"
                    + "        and "
                    + "         r.dataPagamento between :dataInicial and :dataFinal ) "
                    + " and  c.empresa.identificador between :idEmpresaInicial and :idEmpresaFinal ";

            q = s.createQuery(hql);
            q.setShort("sim", (short) 1);
            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
            q.setLong("idEmpresaInicial", idEmpresaInicial);
            q.setLong("idEmpresaFinal", idEmpresaFinal);
            return q.list();
        } else if (tipoFolha.equals((short) 7)) {
            String hql = ""
                    + " select distinct (item.colaborador) "
                    + " from ItemCompSalarioEventoPeriodo item "
                    + " where  "
                    + " item.itemEvento.complementoSalario.dataPagamento = :dataPagamento "
                    + " and "
                    + " item.itemEvento.complementoSalario.tipoCalculoFolha.tipoFolha = :complementarDec";
            q = s.createQuery(hql);
            q.setDate("dataPagamento", dataPag);
            q.setShort("complementarDec", (short) 7);

            return q.list();
        }

        // Reached for any tipoFolha without a branch above. Callers get an empty, modifiable list,
        // never null.
        return new ArrayList();
    }

    /**
     * Adds the hours from both event sources for colab on data. Each helper turns a null sum into
     * 0, so this addition never unboxes a null.
     */
    public Double getHorasTrabDiaEvt(Colaborador colab, Date data) {
        Double d1 = getHorasTrabDiaEvtSobEnc(colab, data);
        Double d2 = getHorasTrabDiaEvtLinProd(colab, data);
        return d1 + d2;
    }

    /**
     * Sums horaEvento of the EventoOsProdSobEnc rows linked to colab through
     * ColaboradorEvtOsProdSobEnc, keeping those that closed before data and on the same calendar
     * day as dataDia. The dataDia value is data formatted and parsed back through DateUtil.
     * Returns 0 when nothing matches, since sum over no rows is null.
     */
    public Double getHorasTrabDiaEvtSobEnc(Colaborador colab, Date data) {
        Session s = null;
        Query q = null;

        s = CoreBdUtil.getInstance().getSession();
        q = s.createQuery(" select sum(e.eventoOsProdSobEnc.horaEvento) from ColaboradorEvtOsProdSobEnc e where e.eventoOsProdSobEnc.dataFechamento<:data and  cast(e.eventoOsProdSobEnc.dataFechamento as date) = :dataDia and e.colaborador.identificador=:identificador");
        q.setDate("data", data);
        q.setDate("dataDia", DateUtil.strToDate(DateUtil.dateToStr(data)));
        q.setLong("identificador", colab.getIdentificador());
        Double d = (Double) q.uniqueResult();

        if (d == null) {
            d = 0d;
        }
        return d;
    }

    /**
     * Same calculation as getHorasTrabDiaEvtSobEnc, applied to EventoOsProducao rows linked
     * through ColabEvtOsProdLinhaProd.
     */
    public Double getHorasTrabDiaEvtLinProd(Colaborador colab, Date data) {
        Session s = null;
        Query q = null;

        s = CoreBdUtil.getInstance().getSession();
        q = s.createQuery(" select sum(e.eventoOsProducao.horaEvento) from ColabEvtOsProdLinhaProd e where e.eventoOsProducao.dataFechamento<:data and  cast(e.eventoOsProducao.dataFechamento as date) = :dataDia and e.colaborador.identificador=:identificador");
        q.setDate("data", data);
        q.setDate("dataDia", DateUtil.strToDate(DateUtil.dateToStr(data)));
        q.setLong("identificador", colab.getIdentificador());
        Double d = (Double) q.uniqueResult();

        if (d == null) {
            d = 0d;
        }
        return d;
    }

    /**
     * Sums horaEvento of the EventoOsProdSobEnc events whose colaboradoresEvtProd include
     * colaborador and whose dataAbertura falls on dataReferencia's day. It matches on the opening
     * date, while getHorasTrabDiaEvtSobEnc matches on the closing date. Returns 0.0 when nothing
     * matches.
     */
    public Double getHorasApontasPCPDia(Colaborador colaborador, Date dataReferencia) {

        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select sum(e.horaEvento) "
                + "from EventoOsProdSobEnc e "
                + "inner join e.colaboradoresEvtProd c "
                + "where c.colaborador=:colab and cast(e.dataAbertura as date)=:dataRef");
        q.setDate("dataRef", dataReferencia);
        q.setEntity("colab", colaborador);
        Double b = (Double) q.uniqueResult();

        b = b == null ? 0.0 : b;

        return b;
    }

    /**
     * Accepts only a comma-separated list of identifiers or dotted paths, each optionally followed
     * by asc or desc in any case, because getValoresLiquidos pastes the result straight into its
     * ORDER BY. For example, "COLABORA, CODIGO desc" passes unchanged. A null, an empty string, or
     * "CODIGO; x" raises IllegalArgumentException before any query is built.
     */
    private String validarOrdenacao(String ordenacao) {
        String item = "[A-Za-z0-9_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?";
        if (ordenacao == null || !ordenacao.matches("\\s*" + item + "(\\s*,\\s*" + item + ")*\\s*")) {
            throw new IllegalArgumentException("Ordenação inválida: " + ordenacao);
        }
        return ordenacao;
    }

    /**
     * Returns the calendar year of dataFinal in the default time zone; findTipoColaborador binds
     * it as anoAbertura in the Salario13oColaborador branches.
     */
    private Integer extrairAno(Date dataFinal) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(dataFinal);
        return g.get(Calendar.YEAR);
    }

    /**
     * Returns the lowest valorSalario recorded for the colaborador, which need not be the earliest
     * by periodo. Returns null when the colaborador has no ColaboradorSalario rows.
     */
    public Double getSalarioInicial(Long idColaborador) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select min(c.valorSalario) as valorSalario from ColaboradorSalario c "
                + " where c.colaborador.identificador = :idColaborador");
        q.setLong("idColaborador", idColaborador);
        return (Double) q.uniqueResult();
    }

    /**
     * Builds an ORDER BY list over mov paths. 0 sorts by name only; any other value sorts by
     * cost-centre code, name and registration. A null filtrarCc throws NullPointerException on
     * unboxing.
     */
    private String getOrdenar(Integer filtrarCc) {
        if (filtrarCc == 0) {
            return " mov.colaborador.pessoa.nome";
        } else {
            return "mov.colaborador.centroCusto.codigo, mov.colaborador.pessoa.nome, mov.colaborador.numeroRegistro";
        }
    }

    /**
     * Sums every ItemMovimentoFolha of the colaborador whose period starts in the month before
     * dataDemissao, skipping events with code 1004. Example: a dismissal in March queries month 2
     * of the same year, while one in January queries month 12 of the previous year. Returns null
     * when no items match.
     */
    public Double getRemuneracaoMesAnterior(Colaborador colaborador, Date dataDemissao) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select sum(i.valor) from ItemMovimentoFolha i where i.movimentoFolha.colaborador.identificador = :idColaborador "
                + "and i.eventoColaborador.tipoCalculoEvento.evento.codigo != 1004 "
                + "and extract(month from i.movimentoFolha.aberturaPeriodo.dataInicio) = :mes and "
                + "extract(year from i.movimentoFolha.aberturaPeriodo.dataInicio) = :ano");
        q.setInteger("idColaborador", colaborador.getIdentificador().intValue());
        q.setInteger("mes", getMes(dataDemissao));
        q.setInteger("ano", getAno(dataDemissao));
        return (Double) q.uniqueResult();
    }

    /**
     * Reads dataDemissao from the colaborador's Recisao and returns null when there is none.
     * Complementary rescissions also count as rows, so uniqueResult throws when the colaborador
     * has more than one Recisao.
     */
    public Date getDataDemissao(Colaborador colaborador) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select r.dataDemissao from Recisao r where r.colaborador.identificador = :idColaborador");
        q.setInteger("idColaborador", colaborador.getIdentificador().intValue());
        return (Date) q.uniqueResult();
    }

    // Calendar.MONTH is zero-based, so this gives the previous month (January maps to December)
    private Integer getMes(Date data) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(data);
        Integer mes = g.get(Calendar.MONTH);
        // getAno detects the January case by checking for 12, so this remapping and that check
        // must change together.
        if (mes.equals(0)) {
            mes = 12;
        }
        return mes;
    }

    // Year of the previous month
    private Integer getAno(Date data) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(data);
        Integer ano = g.get(Calendar.YEAR);
        // A 12 from getMes can only come from January, so the year steps back by one. January of
        // year Y therefore yields December of Y-1.
        if (getMes(data).equals(12)) {
            ano = ano - 1;
        }
        return ano;
    }

    /**
     * Returns the FilhoSalFamiliaColab rows of the colaborador id. The id is bound with
     * setInteger, so a null id throws NullPointerException.
     */
    public List getSalarioFamilia(Integer idColaborador) {
        String q = " from FilhoSalFamiliaColab f "
                + " where f.colaborador.identificador = :idColaborador";

        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery(q);
        query.setInteger("idColaborador", idColaborador);
        return query.list();
    }

    /**
     * Returns the colaborador's dependants that count on dataParametro. Those whose
     * condicaoDependente has tipoDependencia 1 (bound as sempreDependente) always count. The
     * others count when dataBaixa is null or dataParametro lies between dataInicial and dataFinal.
     */
    public List getDependentesIR(Integer idColaborador, Date dataParametro) {
        String q = " from DependenteColaborador d "
                + " where "
                + " d.colaborador.identificador = :idColaborador "
                + " and "
                + " (d.condicaoDependente.tipoDependencia = :sempreDependente "
                + " or "
                + " ((d.dataBaixa is null) or ( :dataParametro between d.dataInicial and d.dataFinal)))";
        return CoreBdUtil.getInstance().getSession().createQuery(q)
                .setInteger("idColaborador", idColaborador)
                .setShort("sempreDependente", (short) 1)
                .setDate("dataParametro", dataParametro)
                .list();

    }

    /**
     * Flushes pending session changes before querying, so salary rows just saved in this session
     * are included. Results are ordered by periodo, ascending.
     */
    public List getColaboradorSalario(Colaborador colaborador) {

        Session s = CoreBdUtil.getInstance().getSession();
        CoreBdUtil.getInstance().getSession().flush();
        String hql = "from ColaboradorSalario colSalario where colSalario.colaborador = :colaborador "
                + "order by colSalario.periodo";
        Query q = s.createQuery(hql);
        q.setEntity("colaborador", colaborador);
        return q.list();
    }

    /**
     * Flushes the session, then returns the colaborador's ItemMovimentoFolha rows whose
     * tipoCalculoEvento is the one configured through
     * StaticObjects.getEmpresaRh().getTipoCalculoContSind(). The list created first is replaced by
     * the query result.
     */
    public List getEventosContSind(Colaborador colaborador) {
        Session s = CoreBdUtil.getInstance().getSession();
        CoreBdUtil.getInstance().getSession().flush();
        List aux = new ArrayList();
        String hql = "select i from ItemMovimentoFolha i where i.movimentoFolha.colaborador = :colaborador "
                + " and i.eventoColaborador.tipoCalculoEvento = :eventoSindicato";
        Query q = s.createQuery(hql);
        q.setEntity("colaborador", colaborador)
                .setEntity("eventoSindicato", StaticObjects.getEmpresaRh().getTipoCalculoContSind());
        aux = q.list();
        return aux;
    }

    /**
     * Returns FeriasColaborador rows reached through periodoAqFeriasColab after flushing the
     * session. findFeriasColaboradorByColaborador runs the same query without the explicit flush.
     */
    public List getFeriasColaborador(Colaborador colaborador) {
        Session s = CoreBdUtil.getInstance().getSession();
        CoreBdUtil.getInstance().getSession().flush();
        String hql = "from FeriasColaborador f where f.periodoAqFeriasColab.colaborador = :colaborador";
        Query q = s.createQuery(hql);
        q.setEntity("colaborador", colaborador);
        return q.list();
    }

    /**
     * Sums ItemMovimentoFolha values that belong to movements attached to the allocator's
     * itemTomadores and that use the tipoCalculoEvento configured by getTipoCalculoSalarioFamilia.
     * coalesce turns an empty sum into 0.
     */
    public Double getSalarioFamiliaTomador(AlocadorTomadorServico aloc) {
        String hql = " select coalesce(sum(item.valor),0) "
                + " from ItemMovimentoFolha item "
                + " where exists (select itemMov "
                + "                    from AlocadorTomadorServico alocador "
                + "                    inner join alocador.itemTomadores itemAlocador "
                + "                    inner join itemAlocador.movimentoFolha.itensMovimentoFolha itemMov "
                + "                    where alocador = :aloc "
                + "                    and  "
                + "                    itemMov.eventoColaborador.tipoCalculoEvento = :itemSalarioFamilia"
                + "                    and "
                + "                    itemMov = item )";

        Double valor = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("aloc", aloc)
                .setEntity("itemSalarioFamilia", StaticObjects.getEmpresaRh().getTipoCalculoSalarioFamilia())
                .uniqueResult();
        return valor;
    }

    /**
     * Sums the values of every item whose evento code is 1006, provided the allocator's own
     * movements contain at least one such item. coalesce gives 0 when nothing matches.
     */
    public Double getSalarioMaternidadeTomador(AlocadorTomadorServico aloc) {
        String hql = " select coalesce(sum(item.valor),0) "
                + " from ItemMovimentoFolha item "
                + " where exists (select itemMov "
                + "                    from AlocadorTomadorServico alocador "
                + "                    inner join alocador.itemTomadores itemAlocador "
                + "                    inner join itemAlocador.movimentoFolha.itensMovimentoFolha itemMov "
                + "                    where alocador = :aloc "
                + "                    and  "
                + "                    itemMov.eventoColaborador.tipoCalculoEvento.evento.codigo = 1006) and item.eventoColaborador.tipoCalculoEvento.evento.codigo = 1006";

        Double valor = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("aloc", aloc)
                .uniqueResult();
        return valor;
    }

    /**
     * Returns the name, dataAfastamento (under DATA_DEMISSAO) and rescission description from the
     * colaborador's non-complementary Recisao that has no EsocCadastroReintegracao2298 pointing to
     * it. Returns null when there is none; uniqueResult throws if several qualify.
     */
    public HashMap getDadosRecisaoColaborador(Colaborador c) {
        HashMap h = new HashMap();
        String hql = " select r.colaborador.pessoa.nome as NOME, r.dataAfastamento as DATA_DEMISSAO ,  r.cadastroRecisao.recisao.descricao as DESCRICAO "
                + " from Recisao r "
                + " where  r.colaborador = :colaborador "
                + " and  r.recisaoComplementar = :nao "
                + " and  not exists ( from EsocCadastroReintegracao2298 e where e.rescisao = r)";
        h = (HashMap) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("colaborador", c)
                .setShort("nao", (short) 0)
                .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE)
                .uniqueResult();

        return h;

    }

    /**
     * Returns one alias-keyed map per colaborador of company idEmpresa, built from the
     * ColaboradorSalario row whose periodo is that colaborador's maximum, so FUNCAO_DESCRICAO
     * comes from the salary row. Type ids 7, 1 and 2 are excluded. Colaboradores must be active,
     * inside both inclusive id ranges and not dismissed before dataFinal. Two salary rows sharing
     * the maximum periodo yield two maps.
     */
    public List findColaboradoresParaEtiquetaPonto(Integer ordenacao, Long idEmpresa, Long idCentroCustoInicial, Long idCentroCustoFinal, Long idColaboradorInicial, Long idColaboradorFinal, Date dataFinal) {

        String hql = " select "
                + " cs.colaborador.empresa.pessoa.nome as EMPRESA_NOME, "
                + " cs.colaborador.numeroRegistro as NUMERO_REGISTRO, "
                + " cs.colaborador.empresa.pessoa.complemento.cnpj as CNPJ, "
                + " cs.colaborador.pessoa.nome as PESSOA_NOME, cs.colaborador.carteiraProfissional as CARTEIRA_PROFISSIONAL , "
                + " cs.colaborador.pessoa.complemento.rg as RG , cs.funcao.descricao as FUNCAO_DESCRICAO, "
                + " cs.colaborador.horarioTrabalho.descricaoHorario as DESCRICAO_HORARIO , "
                + " cs.colaborador.horarioTrabalho.diaFolga as DIA_FOLGA "
                + " from ColaboradorSalario cs "
                + " where "
                + " cs.colaborador.tipoColaborador.identificador != 7 and cs.colaborador.tipoColaborador.identificador != 1 and cs.colaborador.tipoColaborador.identificador != 2 "
                + " and "
                + " cs.colaborador.ativo = 1 "
                + " and "
                + " ((cs.colaborador.centroCusto.identificador between :idCentroCustoInicial and :idCentroCustoFinal)) "
                + "and ((cs.colaborador.identificador between :idColaboradorInicial and :idColaboradorFinal)) "
                + "and cs.colaborador.empresa.identificador = :idEmpresa "
                + "and cs.periodo = ( select max(cs2.periodo) "
                + " from ColaboradorSalario cs2 where cs.colaborador = cs2.colaborador) "
                + " and (cs.colaborador.dataDemissao is null or cs.colaborador.dataDemissao >= :dataFinal ) "
                + " order by " + getOrdenacao(ordenacao);

        return CoreBdUtil.getInstance().getSession()
                .createQuery(hql)
                .setLong("idCentroCustoInicial", idCentroCustoInicial)
                .setLong("idCentroCustoFinal", idCentroCustoFinal)
                .setLong("idColaboradorInicial", idColaboradorInicial)
                .setLong("idColaboradorFinal", idColaboradorFinal)
                .setDate("dataFinal", dataFinal)
                .setLong("idEmpresa", idEmpresa)
                .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE)
                .list();
    }

    /**
     * Only these fixed strings reach the ORDER BY: 0 sorts by name, any other value by
     * registration number. A null ordenacao throws NullPointerException.
     */
    private String getOrdenacao(Integer ordenacao) {
        if (ordenacao.intValue() == 0) {
            return " cs.colaborador.pessoa.nome ";
        } else {
            return " cs.colaborador.numeroRegistro ";
        }
    }

    /**
     * Counts absences among the logged company's colaboradores that started before periodoCaged
     * and had not ended by it, meaning no dataRetorno or one after it. Absences coded U1 and
     * colaboradores of the type bound as socio are left out. The null check maps a missing result
     * to 0.
     */
    public Long getAfastadosSemFolhaDePagamento(Date periodoCaged) {
        String hql = " select count(af.identificador) "
                + " from AfastamentoColaborador af  "
                + " where  "
                + " af.dataAfastamento != null "
                + " and "
                + " af.colaborador.empresa = :empresa "
                + " and "
                + " af.afastamentoSefip.codigo != :cod3"
                + " and "
                + " (af.dataRetorno is null or af.dataRetorno > :dataInicial ) "
                + " and"
                + " af.dataAfastamento < :dataInicial "
                + " and"
                + " af.colaborador.tipoColaborador.identificador != :socio ";

        // The company comes from StaticObjects.getLogedEmpresa(), not from an argument, so the
        // count depends on which company is logged in.
        Long result = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setDate("dataInicial", periodoCaged)
                .setParameter("socio", 7l)
                .setString("cod3", "U1")
                .setEntity("empresa", StaticObjects.getLogedEmpresa())
                .uniqueResult();
        if (result == null) {
            return 0l;
        } else {
            return result;
        }
    }

    /**
     * Returns only the colaborador's absences that have a dataAfastamento; rows without one are
     * skipped.
     */
    public List findAfastamentoByColaborador(Colaborador colaborador) {
        String hql = " from AfastamentoColaborador ac "
                + " where "
                + " ac.dataAfastamento != null "
                + " and  "
                + " ac.colaborador = :colaborador";
        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery(hql);
        query.setEntity("colaborador", colaborador);
        return query.list();
    }

    public List findBeneficiarios(Colaborador colaborador) {
        String hql = " from BeneficiarioPensaoAlimenticia b "
                + " where b.colaborador = :colaborador ";
        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery(hql);
        query.setEntity("colaborador", colaborador);
        return query.list();
    }

    public List findColaboradorCentroCusto(Colaborador colaborador) {
        String hql = " from ColaboradorCentroCusto vo "
                + " where  vo.colaborador = :colaborador ";

        return CoreBdUtil.getInstance().getSession()
                .createQuery(hql)
                .setParameter("colaborador", colaborador)
                .list();
    }

    public List findDependentesByColaborador(Colaborador colaborador) {
        String hql = " from DependenteColaborador ac  "
                + " where "
                + "ac.colaborador = :colaborador ";
        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery(hql);
        query.setEntity("colaborador", colaborador);
        return query.list();
    }

    public List findDependentesByColaboradorPlanoSaude(Colaborador colaborador) {
        String hql = " from DependentePlanoSaude d  "
                + " where "
                + "d.colaborador = :colaborador ";
        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery(hql);
        query.setEntity("colaborador", colaborador);
        return query.list();
    }

    public List findSalariosFamiliaByColaborador(Colaborador colaborador) {
        String hql = " from FilhoSalFamiliaColab ac "
                + " where "
                + "ac.colaborador = :colaborador ";
        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery(hql);
        query.setEntity("colaborador", colaborador);
        return query.list();
    }

    public List findDadosFeriasByColaborador(Colaborador colaborador) {
        String hql = " from ColaboradorDadosFerias c "
                + " where c.colaborador =:colaborador";
        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery(hql);
        query.setEntity("colaborador", colaborador);
        return query.list();
    }

    /**
     * Runs the same query as getFeriasColaborador but without the explicit flush.
     */
    public List findFeriasColaboradorByColaborador(Colaborador colaborador) {
        String hql = " from FeriasColaborador ferias  "
                + " where ferias.periodoAqFeriasColab.colaborador = :colaborador";
        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery(hql);
        query.setEntity("colaborador", colaborador);
        return query.list();
    }

    /**
     * Returns only non-complementary rescissions (recisaoComplementar 0), the same condition
     * getDadosRecisaoColaborador uses.
     */
    public List findRecisaoColaboradorByColaborador(Colaborador colaborador) {
        String hql = " from Recisao r  "
                + " where r.colaborador = :colaborador and r.recisaoComplementar = 0 ";
        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery(hql);
        query.setEntity("colaborador", colaborador);
        return query.list();
    }

    public List findColaboradorSalarioByColaborador(Colaborador colaborador) {
        String hql = " from ColaboradorSalario ac "
                + " where ac.colaborador = :colaborador";
        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery(hql);
        query.setEntity("colaborador", colaborador);
        return query.list();
    }

    public List findAtualizacaoSindicalColaborador(Colaborador colaborador) {
        String hql = " from AtualizacaoContribuicaoSindical at where at.colaborador = :colaborador";
        return CoreBdUtil.getInstance().getSession()
                .createQuery(hql)
                .setEntity("colaborador", colaborador)
                .list();
    }

    /**
     * Unlike the HQL lookups around it, this builds a BaseCriteria on the VO class of the DAO from
     * CoreDAOFactory.getDAOApuracaoQuantidadeBancoHoras, filtered by equality on colaborador. It
     * runs through Service.executeSearch, which can throw ExceptionService.
     */
    public List findApuracaoHorasExtras(Colaborador colaborador) throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOApuracaoQuantidadeBancoHoras().getVOClass());
        bc.and().equal("colaborador", colaborador);
        return Service.executeSearch(bc);
    }

    public List findDescricaoAtividadesColaborador(Colaborador colaborador) {
        String hql = " from DescricaoAtividadesColaboradores d "
                + " where d.colaborador = :colaborador";
        return CoreBdUtil.getInstance().getSession()
                .createQuery(hql)
                .setEntity("colaborador", colaborador)
                .list();
    }

    public List findEstabilidadesColaborador(Colaborador colaborador) {
        String hql = " from CadastroEstabilidadesColaboradores estabilidades "
                + " where estabilidades.colaborador = :colaborador ";
        return CoreBdUtil.getInstance().getSession()
                .createQuery(hql)
                .setEntity("colaborador", colaborador)
                .list();
    }

    public List findCadastroAlimentacao(Colaborador colaborador) {
        String hql = " from CadastroBeneficioRefeicaoCesta c"
                + " where c.colaborador = :colaborador";
        return CoreBdUtil.getInstance().getSession()
                .createQuery(hql)
                .setEntity("colaborador", colaborador)
                .list();
    }

    public List findCadastroExameColaborador(Colaborador colaborador) {
        String hql = " from CadastroExameColaborador c"
                + " where c.colaborador = :colaborador";
        return CoreBdUtil.getInstance().getSession()
                .createQuery(hql)
                .setEntity("colaborador", colaborador)
                .list();
    }

    public List findHorarioTrabalhoColaborador(Colaborador colaborador) {
        String hql = " from HistoricoHorarioColaborador h"
                + " where h.colaborador = :colaborador ";
        return CoreBdUtil.getInstance().getSession()
                .createQuery(hql)
                .setEntity("colaborador", colaborador)
                .list();
    }

    public List findTransferenciaColaboradorEmpresa(Colaborador colaborador) {
        String hql = " from TransferenciaColaborador t"
                + " where t.colaborador = :colaborador ";
        return CoreBdUtil.getInstance().getSession()
                .createQuery(hql)
                .setEntity("colaborador", colaborador)
                .list();
    }

    public List findLinhaTransporte(Colaborador colaborador) {
        String hql = " from LinhaTransporteColaborador l"
                + " where l.colaborador = :colaborador";
        return CoreBdUtil.getInstance().getSession()
                .createQuery(hql)
                .setEntity("colaborador", colaborador)
                .list();
    }

    /**
     * Both admission dates are inclusive bounds, and only colaboradores of the given company are
     * returned.
     */
    public List findColaboradorPorDataAdmissao(Date dataAdmissaoInicial, Date dataAdmissaoFinal, Empresa empresa) {
        String hql = " from Colaborador c "
                + " where c.dataAdmissao between :dataInicial and :dataFinal "
                + " and c.empresa = :empresa ";

        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery(hql);
        query.setDate("dataInicial", dataAdmissaoInicial);
        query.setDate("dataFinal", dataAdmissaoFinal);
        query.setEntity("empresa", empresa);
        return query.list();
    }

    public List findTipoParentesco(Colaborador colaborador) {
        String hql = " from TipoParentescoColaborador t "
                + " where "
                + " t.colaborador = :colaborador";
        return CoreBdUtil.getInstance().getSession()
                .createQuery(hql)
                .setEntity("colaborador", colaborador)
                .list();
    }

    /**
     * Returns one map per colaborador of company idEmpresa whose numeroRegistro lies in the range.
     * Each map holds company address and CBO fields plus SALARIO, SALARIO_EXTENSO and
     * TIPO_SALARIO, which are added row by row below. An empty query result yields a new empty
     * list.
     */
    public List findColaboradoresPorNrRegistro(Long idEmpresa, String nrInicial, String nrFinal) throws ExceptionService {

        String hql = " select c.identificador as ID_COLABORADOR,"
                + " c.empresa.pessoa.nome as EMPRESA_NOME, "
                + " c.numeroRegistro as NUMERO_REGISTRO, "
                + " c.empresa.pessoa.complemento.cnpj as CNPJ,"
                + " c.empresa.pessoa.complemento.rg as RG, "
                + " c.funcao.descricao as FUNCAO_DESCRICAO, "
                + " c.empresa.pessoa.endereco.logradouro as LOGRADOURO_EMPRESA, "
                + " c.empresa.pessoa.endereco.numero as NUMERO_EMPRESA,"
                + " c.empresa.pessoa.endereco.cidade.descricao as CIDADE_EMPRESA, "
                + " c.dataAdmissao as DATA_ADMISSAO, "
                + " c.funcao.cbo.codigo as CBO, "
                + " c.empresa.pessoa.endereco.bairro as BAIRRO, "
                + " c.empresa.pessoa.endereco.cidade.uf.sigla as UF_EMPRESA "
                + " from Colaborador c "
                + " where  "
                + " c.numeroRegistro between :inicial and :final "
                + " and "
                + " c.empresa.identificador = :idEmpresa ";

        // numeroRegistro is compared as text. With inicial "1" and final "2", registration "10" is
        // included and "3" is not.
        List aux = CoreBdUtil.getInstance().getSession()
                .createQuery(hql)
                .setLong("idEmpresa", idEmpresa)
                .setString("final", nrFinal)
                .setString("inicial", nrInicial)
                .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE)
                .list();

        if (!aux.isEmpty()) {
            List retorno = new ArrayList();
            // Each row reloads its Colaborador by ID_COLABORADOR, so every row costs one lookup
            // plus one service call.
            for (Object object : aux) {
                HashMap hash = (HashMap) object;
                Long identificador = (Long) hash.get("ID_COLABORADOR");
                Colaborador c = (Colaborador) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getColaboradorDAO(), "identificador", identificador, 0);
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("colaborador", c).setAttribute("periodo", c.getDataAdmissao());

                // The salary comes from the colaborador service command
                // findVrSalarioMaiorColaboradorSalarioNoPeriodo, given the colaborador and its
                // admission date as periodo. The same value is written out in words by
                // ContatoFormatUtil and upper-cased for SALARIO_EXTENSO.
                Double vlrSalario = (Double) ServiceFactory.getColaboradorService().execute(r, "findVrSalarioMaiorColaboradorSalarioNoPeriodo");
                hash.put("SALARIO", vlrSalario);
                hash.put("SALARIO_EXTENSO", ContatoFormatUtil.numeroPorExtensoReais((Double) vlrSalario).toUpperCase());
                // TIPO_SALARIO becomes " POR MÊS", with a leading space, when the salary type code
                // is "1", and "POR HORA" for any other code.
                if (c.getTipoSalario().getCodigo().equals("1")) {
                    hash.put("TIPO_SALARIO", " POR MÊS");
                } else {
                    hash.put("TIPO_SALARIO", "POR HORA");
                }
                retorno.add(hash);
            }
            return retorno;
        } else {
            return new ArrayList();
        }
    }

    /**
     * Compares registrations as numbers after an HQL cast to int, so "10" falls between 1 and 20
     * here, unlike the text comparison in findColaboradoresPorNrRegistro. nrInicial and nrFinal
     * are parsed with new Integer, so a null or non-numeric string throws NumberFormatException
     * before the query runs.
     */
    public List findColaboradoresPorNrRegistroRelatorios(Long idEmpresa, String nrInicial, String nrFinal) throws ExceptionService {
        String hql = " from Colaborador c "
                + " where "
                + " cast(c.numeroRegistro as int) between :inicial and :final "
                + " and"
                + " c.empresa.identificador  = :idEmpresa ";

        List aux = CoreBdUtil.getInstance().getSession()
                .createQuery(hql)
                .setLong("idEmpresa", idEmpresa)
                .setParameter("final", new Integer(nrFinal))
                .setParameter("inicial", new Integer(nrInicial))
                .list();
        return aux;
    }
}
