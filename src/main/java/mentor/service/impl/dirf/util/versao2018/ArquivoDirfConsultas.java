/*
 * Collects the payroll, vacation and termination figures for one date range and one company group,
 * and packs them into a DirfDados. Every query is HQL on the session from CoreBdUtil. Every query
 * filters on the grupoEmpresa of the Empresa taken from the EmpresaRh and on the stored start and
 * end dates, both inclusive. Most loops read rows as alias maps and merge them into per-person
 * records keyed by the complemento.cnpj value (aliased CPF) and the payment date. When a key
 * repeats, amounts are added or subtracted according to the event's tipoEvento.
 */
package mentor.service.impl.dirf.util.versao2018;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.TipoEventoDirf;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import mentor.service.impl.dirf.util.model.BlocoBPFDEC;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Holds no state beyond the four final fields fixed in the constructor, so getDados can be called
 * again and reruns every query against the current session.
 */
public class ArquivoDirfConsultas {

    /**
     * Start of the payment-date range. Queries bind it with setDate, so only the date part takes
     * part in the comparison.
     */
    private final Date dataInicial;
    private final Date dataFinal;
    private final EmpresaRh empresaRh;
    /**
     * Every query uses only this company's empresaDados.grupoEmpresa, so data from every company
     * in the same group is included, not just this one.
     */
    private final Empresa empresa;

    /**
     * Package-private, so only code in this package can build it. empresaRh must not be null,
     * since its company is read right away. The getEmpresaDados chain is dereferenced later in
     * every query.
     */
    ArquivoDirfConsultas(Date dataInicial, Date dataFinal, EmpresaRh empresaRh) {
        this.dataInicial = dataInicial;
        this.dataFinal = dataFinal;
        this.empresaRh = empresaRh;
        this.empresa = empresaRh.getEmpresa();
    }

    /**
     * Runs five independent groups of queries in a fixed order and stores each result list in a
     * new DirfDados. None of the groups depends on another's output, so the order does not change
     * the values.
     */
    public DirfDados getDados() {
        DirfDados dados = new DirfDados();
        dados.setTiposEventos(getTipoEventosDirf());
        dados.setValoresINSS(getValoresInss());
        dados.setValoresIRRF(getValoresIrrf());
        dados.setDependentes(getDependentes());
        dados.setColaboradores(getColaboradores());
        return dados;
    }

    /**
     * Builds one DifTipoEventosRemPeriodo per event type found. Each one carries four separately
     * queried lists: taxable bases, indemnity values, other bases and 13th-salary values.
     */
    private List<DifTipoEventosRemPeriodo> getTipoEventosDirf() {
        Session s = CoreBdUtil.getInstance().getSession();
        // Returns each TipoEventoDirf whose codigo is one of the 25 bound codes. The type must
        // also be referenced by at least one DeParaTipoEventoDirf row, so codes with no mapping
        // row produce nothing. distinct stops a type with several mapping rows from appearing
        // twice.
        String hql =
                        " select distinct r.tipoEventoDirf "
                        + " from DeParaTipoEventoDirf r "
                        + " where  (r.tipoEventoDirf.codigo = :cod1 "
                        + " or  r.tipoEventoDirf.codigo = :cod2 "
                        + " or  r.tipoEventoDirf.codigo = :cod3 "
                        + " or  r.tipoEventoDirf.codigo = :cod4 "
                        + " or  r.tipoEventoDirf.codigo = :cod5 "
                        + " or  r.tipoEventoDirf.codigo = :cod6 "
                        + " or  r.tipoEventoDirf.codigo = :cod7 "
                        + " or  r.tipoEventoDirf.codigo = :cod8 "
                        + " or  r.tipoEventoDirf.codigo = :cod9 "
                        + " or  r.tipoEventoDirf.codigo = :cod10 "
                        + " or  r.tipoEventoDirf.codigo = :cod11 "
                        + " or  r.tipoEventoDirf.codigo = :cod12 "
                        + " or  r.tipoEventoDirf.codigo = :cod13 "
                        + " or  r.tipoEventoDirf.codigo = :cod14 "
                        + " or  r.tipoEventoDirf.codigo = :cod15 "
                        + " or  r.tipoEventoDirf.codigo = :cod16 "
                        + " or  r.tipoEventoDirf.codigo = :cod17 "
                        + " or  r.tipoEventoDirf.codigo = :cod18 "
                        + " or  r.tipoEventoDirf.codigo = :cod19 "
                        + " or  r.tipoEventoDirf.codigo = :cod20 "
                        + " or  r.tipoEventoDirf.codigo = :cod21 "
                        + " or  r.tipoEventoDirf.codigo = :cod22 "
                        + " or  r.tipoEventoDirf.codigo = :cod23 "
                        + " or  r.tipoEventoDirf.codigo = :cod24 "
                        + " or  r.tipoEventoDirf.codigo = :cod25)";
        // The 25 named parameters must match the placeholders cod1 to cod25 one for one. Adding a
        // code means adding both a placeholder and a binding.
        Query q = s.createQuery(hql);
        q.setString("cod1", "RTRT");
        q.setString("cod2", "RTPO");
        q.setString("cod3", "RTPP");
        q.setString("cod4", "RTDP");
        q.setString("cod5", "RTPA");
        q.setString("cod6", "RTIRF");
        q.setString("cod7", "CJAC");
        q.setString("cod8", "CJAA");
        q.setString("cod9", "ESRT");
        q.setString("cod10", "ESPO");
        q.setString("cod11", "ESPP");
        q.setString("cod12", "ESDP");
        q.setString("cod13", "ESPA");
        q.setString("cod14", "ESIR");
        q.setString("cod15", "ESDJ");
        q.setString("cod16", "RIDAC");
        q.setString("cod17", "RIIRP");
        q.setString("cod18", "RIAP");
        q.setString("cod19", "RIMOG");
        q.setString("cod20", "RIP65");
        q.setString("cod21", "RIVC");
        q.setString("cod22", "RIBMR");
        q.setString("cod23", "RIL96");
        q.setString("cod24", "RIPTS");
        q.setString("cod25", "RIO");
        // The query selects the entity, so the raw list holds TipoEventoDirf instances. The
        // assignment relies on that, because Query.list is untyped.
        List<TipoEventoDirf> ret = q.list();
        List<DifTipoEventosRemPeriodo> tiposRem = new LinkedList<>();
        // Each type triggers seven more queries: three in baseTributavel, one in
        // getOutrosValoresIndenizatorios, one in outrasBasesDirf and two in
        // getRemuneracoes13SalarioFinal. With all 25 codes present, that makes 175 queries.
        for (TipoEventoDirf tipoEventoDirf : ret) {
            DifTipoEventosRemPeriodo aux = new DifTipoEventosRemPeriodo();
            // The four lists are fetched independently. Each helper builds its own list, so no
            // entry is shared between them.
            List<DirfRemuneracoesPeriodo> basesTrib = baseTributavel(tipoEventoDirf);
            List<DirfRemuneracoesPeriodo> valoresIndenizatorios = getOutrosValoresIndenizatorios(tipoEventoDirf);
            List<DirfRemuneracoesPeriodo> outrasBases = outrasBasesDirf(tipoEventoDirf);
            List<DirfRemuneracoesPeriodo> rem13 = getRemuneracoes13SalarioFinal(tipoEventoDirf);
            aux.setBasesTrib(basesTrib);
            aux.setValoresIndenizatorios(valoresIndenizatorios);
            aux.setOutrasBases(outrasBases);
            aux.setTipoEventoDirf(tipoEventoDirf);
            aux.setValores13(rem13);
            tiposRem.add(aux);
        }
        return tiposRem;
    }

    /**
     * Sums payroll items whose event is mapped to the given type. Items on a payroll or
     * calculation whose tipoFolha equals the decTerceiro or adiantDecTerceiro value are left out.
     * Unlike baseTributavel, there is no statusFolha or itemFeriasFolha filter here.
     */
    private List<DirfRemuneracoesPeriodo> outrasBasesDirf(TipoEventoDirf tipoEventoDirf) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql =
                        " select sum(i.valor) as VALOR, "
                        + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                        + " i.movimentoFolha.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO, "
                        + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF "
                        + "from ItemMovimentoFolha i where "
                        + "     i.movimentoFolha.aberturaPeriodo.dataPagamento "
                        + "              >= :dataInicial and i.movimentoFolha.aberturaPeriodo.dataPagamento "
                        + "              <= :dataFinal and i.movimentoFolha.empresa.empresaDados.grupoEmpresa "
                        + "           = :grupoEmpresa and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :decTerceiro and "
                        + "     i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :adiantDecTerceiro and  "
                        + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro and  "
                        + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro) "
                        + "and (i.eventoColaborador.tipoCalculoEvento.evento "
                        + "               in "
                        + "           (select d.evento "
                        + "        from DeParaTipoEventoDirf d "
                        + "       where d.tipoEventoDirf = :tipoEventoDirf)) "
                        + " group by "
                        + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, "
                        + "i.movimentoFolha.aberturaPeriodo.dataPagamento, "
                        + "i.movimentoFolha.colaborador.pessoa.complemento.cnpj ";

        // All four tipoFolha tests must be true for a row to count. A 13th-type value on either
        // the payroll's calculation or the event's calculation is enough to exclude the row.
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getEmpresaDados().getGrupoEmpresa());
        // Literals are bound as short because tipoFolha is compared as a short. Binding a
        // different numeric type could fail to match the mapped property type.
        q.setShort("decTerceiro", (short) 2);
        q.setShort("adiantDecTerceiro", (short) 5);
        q.setEntity("tipoEventoDirf", tipoEventoDirf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        // AliasToEntityMapResultTransformer turns each row into a Map keyed by the "as" aliases.
        // The string keys read below must match those aliases exactly.
        List<Map> lista = q.list();
        List<DirfRemuneracoesPeriodo> ret = new LinkedList<>();
        // Each grouped row becomes its own entry, with no lookup by CPF and date. The group by
        // includes tipoEvento, so one person and date can still yield two entries, one per
        // tipoEvento value.
        for (Map h : lista) {
            DirfRemuneracoesPeriodo rem = new DirfRemuneracoesPeriodo();
            ret.add(rem);
            Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
            Short tipoEvento = (Short) h.get("TIPO_EVENTO");
            Double valor = (Double) h.get("VALOR");
            String cpf = (String) h.get("CPF");

            rem.setCpf(cpf);
            rem.setDataPagamento(dataPagamento);
            // tipoEvento 0 adds the sum and any other value subtracts it, starting from whatever
            // getValor returns on a new object.
            if (tipoEvento.equals((short) 0)) {
                rem.setValor(rem.getValor() + valor);
            } else {
                rem.setValor(rem.getValor() - valor);
            }
        }
        return ret;
    }

    /**
     * Merges three sources into one list keyed by CPF and payment date: regular payroll items,
     * vacation items linked to payroll items, and termination items. All go through
     * buildAndSetMapRemPeriodo, so amounts from different sources for the same person and date are
     * combined.
     */
    private List<DirfRemuneracoesPeriodo> baseTributavel(TipoEventoDirf tipoEventoDirf) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql =
                " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                + " i.movimentoFolha.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO, "
                + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF from ItemMovimentoFolha i "
                + "where "
                + "     i.movimentoFolha.statusFolha.codigo != :recisao and  i.movimentoFolha.aberturaPeriodo.dataPagamento"
                + "              >= :dataInicial and i.movimentoFolha.aberturaPeriodo.dataPagamento "
                + "              <= :dataFinal and i.movimentoFolha.empresa.empresaDados.grupoEmpresa "
                + "           = :grupoEmpresa and i.itemFeriasFolha = null  and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :decTerceiro and  "
                + "     i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :adiantDecTerceiro and   "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro and "
                + "       i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro) "
                + "and (i.eventoColaborador.tipoCalculoEvento.evento "
                + "               in "
                + "           (select d.evento "
                + "        from DeParaTipoEventoDirf d "
                + "       where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, "
                + "i.movimentoFolha.aberturaPeriodo.dataPagamento, "
                + "i.movimentoFolha.colaborador.pessoa.complemento.cnpj";
        // The first query keeps only payroll items whose statusFolha.codigo differs from the
        // recisao value and that have no itemFeriasFolha. Vacation and termination amounts
        // therefore come only from the two later queries.
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getEmpresaDados().getGrupoEmpresa());
        q.setShort("decTerceiro", (short) 2);
        q.setShort("adiantDecTerceiro", (short) 5);
        q.setEntity("tipoEventoDirf", tipoEventoDirf);
        // Bound with setParameter instead of setShort, so the type is inferred from the boxed
        // Short. It compares against the same value 3 that getValoresIrrf binds under the same
        // name.
        q.setParameter("recisao", (short) 3);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<Map> lista = q.list();
        List<DirfRemuneracoesPeriodo> ret = new LinkedList<>();
        // Example: the first row for CPF X on date D, with tipoEvento 0 and 2000, creates an
        // entry. A later vacation row for X and D, tipoEvento 0 and 500, adds 500. A termination
        // row with tipoEvento 1 and 100 subtracts 100. The net change is 2400.
        for (Map h : lista) {
            buildAndSetMapRemPeriodo(h, ret);
        }
        //===========================================================================
        //PEGAR VALORES DE FÉRIAS
        //===========================================================================
        s = CoreBdUtil.getInstance().getSession();
        // Uses the vacation's own payment date instead of the payroll period's. It selects the
        // item value directly instead of summing it, so rows that agree on all four group-by
        // columns come back as a single row.
        hql =
                " select i.itemFeriasFolha.itemFerias.valor as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                + " i.itemFeriasFolha.itemFerias.ferias.dataPagamento as DATA_PAGAMENTO, "
                + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF "
                + " from ItemMovimentoFolha i where "
                + " (i.movimentoFolha.empresa.empresaDados.grupoEmpresa = :grupoEmpresa and i.itemFeriasFolha.itemFerias.ferias.dataPagamento between :dataInicial and :dataFinal) "
                + "and (i.itemFeriasFolha.itemFerias.eventoColaborador.tipoCalculoEvento.evento "
                + "               in "
                + "           (select d.evento "
                + "        from DeParaTipoEventoDirf d "
                + "       where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, "
                + "i.itemFeriasFolha.itemFerias.ferias.dataPagamento ,  "
                + "i.itemFeriasFolha.itemFerias.valor, i.movimentoFolha.colaborador.pessoa.complemento.cnpj  ";
        // This query has no tipoFolha filter, so the decTerceiro and adiantDecTerceiro parameters
        // are not bound. Binding a name absent from the HQL would make Hibernate throw.
        q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getEmpresaDados().getGrupoEmpresa());
        q.setEntity("tipoEventoDirf", tipoEventoDirf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        lista = q.list();
        // Merging into the same ret list lets vacation amounts land on the entry for the same CPF
        // and vacation payment date that the payroll query created.
        for (Map h : lista) {
            buildAndSetMapRemPeriodo(h, ret);
        }
        //=======================================
        //RECISAO
        //=======================================
        hql =
                " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                + " i.recisao.dataPagamento as DATA_PAGAMENTO, "
                + " i.recisao.colaborador.pessoa.complemento.cnpj as CPF "
                + "from ItemMovimentoRescisao i where "
                + "   i.recisao.dataPagamento between :dataInicial and :dataFinal "
                + " and i.recisao.empresa.empresaDados.grupoEmpresa "
                + "   = :grupoEmpresa and ("
                + "       i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro and "
                + "       i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro) "
                + "and (i.eventoColaborador.tipoCalculoEvento.evento "
                + "               in "
                + "           (select d.evento "
                + "        from DeParaTipoEventoDirf d "
                + "       where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, "
                + "i.recisao.dataPagamento, "
                + "i.recisao.colaborador.pessoa.complemento.cnpj";
        // Reads ItemMovimentoRescisao instead of ItemMovimentoFolha. Both the date and the company
        // come from the linked recisao. It filters only on the event's calculation tipoFolha,
        // because the path to a payroll calculation is not used here.
        Query q1 = s.createQuery(hql);
        q1.setDate("dataInicial", dataInicial);
        q1.setDate("dataFinal", dataFinal);
        q1.setEntity("grupoEmpresa", empresa.getEmpresaDados().getGrupoEmpresa());
        q1.setShort("decTerceiro", (short) 2);
        q1.setShort("adiantDecTerceiro", (short) 5);
        q1.setEntity("tipoEventoDirf", tipoEventoDirf);
        q1.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        lista = q1.list();
        for (Map h : lista) {
            buildAndSetMapRemPeriodo(h, ret);
        }
        return ret;
    }

    /**
     * Reads payroll items linked to a termination item, using the termination's payment date and
     * value. Like outrasBasesDirf, it creates one entry per row without merging. It has no group
     * by, so every matching item is its own entry.
     */
    private List<DirfRemuneracoesPeriodo> getOutrosValoresIndenizatorios(TipoEventoDirf tipoEventoFirf) {
        // The event-type filter applies to the event of the linked itemMovRescisao. The sign comes
        // from the payroll item's own event.
        String hql =
                " select i.itemMovRescisao.valor as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                + " i.itemMovRescisao.recisao.dataPagamento as DATA_PAGAMENTO, "
                + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF "
                + "from ItemMovimentoFolha i where "
                + "(i.movimentoFolha.empresa.empresaDados.grupoEmpresa = :grupoEmpresa and i.itemMovRescisao.recisao.dataPagamento between :dataInicial and :dataFinal) "
                + "and (i.itemMovRescisao.eventoColaborador.tipoCalculoEvento.evento "
                + "               in "
                + "           (select d.evento "
                + "        from DeParaTipoEventoDirf d "
                + "       where d.tipoEventoDirf = :tipoEventoDirf)) ";
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        // setParameter lets Hibernate infer the entity type here, where the other methods use
        // setEntity for the same binding.
        q.setParameter("grupoEmpresa", empresa.getEmpresaDados().getGrupoEmpresa());
        q.setParameter("tipoEventoDirf", tipoEventoFirf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<Map> lista = q.list();
        List<DirfRemuneracoesPeriodo> ret = new LinkedList<>();
        // The rows are not aggregated, so two items for the same person and date stay as separate
        // entries in the returned list.
        for (Map h : lista) {
            DirfRemuneracoesPeriodo rem = new DirfRemuneracoesPeriodo();
            ret.add(rem);
            Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
            Short tipoEvento = (Short) h.get("TIPO_EVENTO");
            Double valor = (Double) h.get("VALOR");
            String cpf = (String) h.get("CPF");

            rem.setCpf(cpf);
            rem.setDataPagamento(dataPagamento);
            if (tipoEvento.equals((short) 0)) {
                rem.setValor(rem.getValor() + valor);
            } else {
                rem.setValor(rem.getValor() - valor);
            }
        }
        return ret;
    }

    /**
     * Gathers 13th-salary amounts from two queries merged by CPF. Neither query selects
     * DATA_PAGAMENTO, so the date read in buildAndSetMapRemPeriodo is null for every row, and
     * entries merge on CPF alone.
     */
    private List<DirfRemuneracoesPeriodo> getRemuneracoes13SalarioFinal(TipoEventoDirf tipoEventoDirf) {
        Session s = CoreBdUtil.getInstance().getSession();
        // A row qualifies when either the payroll's calculation or the event's calculation has
        // tipoFolha equal to decTerceiro. This is the reverse of the exclusion in the base
        // queries.
        String hql =
                " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF from ItemMovimentoFolha i "
                + "where "
                + "     i.movimentoFolha.aberturaPeriodo.dataPagamento "
                + "              >= :dataInicial and i.movimentoFolha.aberturaPeriodo.dataPagamento "
                + "              <= :dataFinal and i.movimentoFolha.empresa.empresaDados.grupoEmpresa "
                + "          = :grupoEmpresa and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :decTerceiro or  "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha = :decTerceiro "
                + "         ) "
                + " and (i.eventoColaborador.tipoCalculoEvento.evento "
                + "               in "
                + "           (select d.evento "
                + "        from DeParaTipoEventoDirf d "
                + "       where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, "
                + "i.movimentoFolha.colaborador.pessoa.complemento.cnpj ";
        // Only decTerceiro is bound because adiantDecTerceiro is absent from this HQL.
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getEmpresaDados().getGrupoEmpresa());
        q.setShort("decTerceiro", (short) 2);
        q.setEntity("tipoEventoDirf", tipoEventoDirf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<Map> lista = q.list();
        List<DirfRemuneracoesPeriodo> ret = new LinkedList<>();
        for (Map h : lista) {
            buildAndSetMapRemPeriodo(h, ret);
        }
        // The second session comes from the same CoreBdUtil instance as the first. The queries
        // stay independent, and their results meet only in ret.
        Session s1 = CoreBdUtil.getInstance().getSession();
        // Filters on the period's dataInicio instead of dataPagamento, and keeps only items whose
        // event calculation has tipoFolha equal to compDec.
        String hql1 =
                " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF from ItemMovimentoFolha i "
                + "where "
                + "     i.movimentoFolha.aberturaPeriodo.dataInicio "
                + "              >= :dataInicial and i.movimentoFolha.aberturaPeriodo.dataInicio "
                + "              <= :dataFinal and i.movimentoFolha.empresa.empresaDados.grupoEmpresa "
                + "          = :grupoEmpresa and (i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha = :compDec ) "
                + " and (i.eventoColaborador.tipoCalculoEvento.evento "
                + "               in "
                + "           (select d.evento "
                + "        from DeParaTipoEventoDirf d "
                + "       where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, "
                + "i.movimentoFolha.colaborador.pessoa.complemento.cnpj";
        Query q1 = s1.createQuery(hql1);
        q1.setDate("dataInicial", dataInicial);
        q1.setDate("dataFinal", dataFinal);
        q1.setEntity("grupoEmpresa", empresa.getEmpresaDados().getGrupoEmpresa());
        // Bound as short to match tipoFolha, as in the other queries. It is the only query here
        // that uses the value 7.
        q1.setShort("compDec", (short) 7);
        q1.setEntity("tipoEventoDirf", tipoEventoDirf);
        q1.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        lista = q1.list();
        // Because both queries return a null date, a CPF found by both ends up as one entry.
        // Example: the first query gives X +1200 and the second gives X with tipoEvento 1 and 200,
        // so X is left with 1000 more.
        for (Map h : lista) {
            buildAndSetMapRemPeriodo(h, ret);
        }
        return ret;
    }

    /**
     * Shared merge step: finds the entry in ret with the same CPF and payment date, or appends a
     * new one. It then adds or subtracts the row's VALOR by the tipoEvento sign. Objects.equals
     * makes a null CPF or date match another null.
     */
    private void buildAndSetMapRemPeriodo(Map h, List<DirfRemuneracoesPeriodo> ret) {
        Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
        Short tipoEvento = (Short) h.get("TIPO_EVENTO");
        Double valor = (Double) h.get("VALOR");
        String cpf = (String) h.get("CPF");
        // Each lookup scans ret from the start, so the cost grows with the list size times the
        // number of rows merged.
        Optional<DirfRemuneracoesPeriodo> found =
                ret.stream().filter((i) -> {
                    return Objects.equals(i.getCpf(), cpf) && Objects.equals(i.getDataPagamento(), dataPagamento);
                }).findFirst();
        DirfRemuneracoesPeriodo rem;
        // On a hit the existing entry is updated in place, and it keeps its position in the list.
        if (found.isPresent()) {
            rem = found.get();
        } else {
            rem = new DirfRemuneracoesPeriodo();
            ret.add(rem);
        }
        // Setting the CPF and date again on a found entry is harmless, since they are equal to the
        // key it was matched on.
        rem.setCpf(cpf);
        rem.setDataPagamento(dataPagamento);
        // tipoEvento 0 adds and any other value subtracts. Example: an entry at 850 with a row of
        // tipoEvento 1 and 50 becomes 800.
        if (tipoEvento.equals((short) 0)) {
            rem.setValor(rem.getValor() + valor);
        } else {
            rem.setValor(rem.getValor() - valor);
        }
    }

    /**
     * Builds IRRF values per CPF and payment date from three sources: payroll movements, vacation
     * records and terminations. Later sources either fill a separate field or add onto the entries
     * the earlier ones created.
     */
    private List<DirfValoresIRRFPer> getValoresIrrf() {
        Session s = CoreBdUtil.getInstance().getSession();
        // Leaves out movements whose statusFolha.codigo equals the recisao value, so termination
        // IRRF comes only from the third query. The group by makes each date and CPF pair appear
        // once.
        String hql =
                " select sum(m.vrIrrfSalario) as VR_IRRF, "
                + "sum(m.vrIrrf13Sal) as VR_IRRF_13SAL, "
                + "m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO, "
                + "m.colaborador.pessoa.complemento.cnpj as CPF from MovimentoFolha m "
                + " where  m.statusFolha.codigo != :recisao  and m.aberturaPeriodo.dataPagamento "
                + "              >= :dataInicial and m.aberturaPeriodo.dataPagamento "
                + "              <= :dataFinal and m.empresa.empresaDados.grupoEmpresa "
                + "           = :grupoEmpresa group by m.aberturaPeriodo.dataPagamento, m.colaborador.pessoa.complemento.cnpj ";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        // The same value 3 is bound under this name in baseTributavel, so both methods exclude the
        // same payroll status.
        q.setShort("recisao", (short) 3);
        q.setEntity("grupoEmpresa", empresa.getEmpresaDados().getGrupoEmpresa());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<Map> lista = q.list();
        List<DirfValoresIRRFPer> ret = new LinkedList<>();
        // No lookup is needed in this loop, because the group by already guarantees one row per
        // date and CPF pair.
        for (Map map : lista) {
            String cpf = (String) map.get("CPF");
            Double vrIR = (Double) map.get("VR_IRRF");
            Double vrIR13 = (Double) map.get("VR_IRRF_13SAL");
            Date dataPag = (Date) map.get("DATA_PAGAMENTO");
            DirfValoresIRRFPer rem = new DirfValoresIRRFPer();
            rem.setCpf(cpf);
            rem.setValorIRRF(vrIR);
            rem.setValorIRRF13(vrIR13);
            rem.setDataPagamento(dataPag);
            ret.add(rem);
        }
        //=======================================================
        //VALOR DE IRRF de Férias
        //=======================================================

        lista = null;
        // Sums vrIrrfFerias from FeriasColaborador. The company comes through periodoFerias and
        // the CPF through periodoAqFeriasColab.colaborador.
        hql =
                " select sum(f.vrIrrfFerias) as VR_IRRF, "
                + " f.dataPagamento as DATA_PAGAMENTO, "
                + " f.periodoAqFeriasColab.colaborador.pessoa.complemento.cnpj as CPF "
                + " from FeriasColaborador f "
                + " where  f.dataPagamento between :dataInicial and :dataFinal " +
                " and  f.periodoFerias.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " group by  f.dataPagamento, f.periodoAqFeriasColab.colaborador.pessoa.complemento.cnpj ";

        // Runs on the session s obtained at the start of the method, which the third query also
        // uses.
        Query q1 = s.createQuery(hql);
        q1.setDate("dataInicial", dataInicial);
        q1.setDate("dataFinal", dataFinal);
        q1.setEntity("grupoEmpresa", empresa.getEmpresaDados().getGrupoEmpresa());
        q1.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        lista = q1.list();
        for (Map map : lista) {
            String cpf = (String) map.get("CPF");
            Double vrIR = (Double) map.get("VR_IRRF");
            Date dataPag = (Date) map.get("DATA_PAGAMENTO");
            // Matches on CPF and payment date with Objects.equals. Vacation IRRF paid on a date
            // with no payroll entry creates a new entry holding only the vacation value.
            Optional<DirfValoresIRRFPer> found =
                    ret.stream().filter((i) -> {
                        return Objects.equals(i.getCpf(), cpf) && Objects.equals(i.getDataPagamento(), dataPag);
                    }).findFirst();
            DirfValoresIRRFPer rem;
            if (found.isPresent()) {
                rem = found.get();
            } else {
                rem = new DirfValoresIRRFPer();
                ret.add(rem);
            }
            rem.setCpf(cpf);
            // Set rather than added. Each date and CPF pair is unique in this query's grouped
            // result, so no earlier vacation value exists to keep.
            rem.setValorIRRFFerias(vrIR);
            rem.setDataPagamento(dataPag);
        }
        //=======================================================
        //PEGAR VALORES DA RECISAO
        //======================================================
        hql =
                " select sum(r.vrlIrrf + r.vlrIrrfFerias) as VR_IRRF ,  sum(r.vlrIrrf13) as VR_IRRF_13SAL, "
                + " r.dataPagamento as DATA_PAGAMENTO, "
                + " r.colaborador.pessoa.complemento.cnpj as CPF from Recisao r "
                + " where "
                + " r.dataPagamento between :dataInicial and :dataFinal "
                + " and  r.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " group by "
                + " r.dataPagamento, r.colaborador.pessoa.complemento.cnpj";

        // Sums r.vrlIrrf plus r.vlrIrrfFerias into VR_IRRF and vlrIrrf13 into VR_IRRF_13SAL per
        // termination payment date and CPF.
        Query q2 = s.createQuery(hql);
        q2.setDate("dataInicial", dataInicial);
        q2.setDate("dataFinal", dataFinal);
        q2.setEntity("grupoEmpresa", empresa.getEmpresaDados().getGrupoEmpresa());
        q2.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        lista = q2.list();
        // Termination IRRF is added onto any payroll values already stored for the same CPF and
        // date, instead of replacing them.
        for (Map map : lista) {
            String cpf = (String) map.get("CPF");
            Double vrIR = (Double) map.get("VR_IRRF");
            Double vrIRFerias = (Double) map.get("VR_IRRF_13SAL");
            Date dataPag = (Date) map.get("DATA_PAGAMENTO");
            Optional<DirfValoresIRRFPer> found =
                    ret.stream().filter((i) -> {
                        return Objects.equals(i.getCpf(), cpf) && Objects.equals(i.getDataPagamento(), dataPag);
                    }).findFirst();
            DirfValoresIRRFPer rem;
            if (found.isPresent()) {
                rem = found.get();
            } else {
                rem = new DirfValoresIRRFPer();
                ret.add(rem);
            }
            rem.setCpf(cpf);
            // Example: a payroll entry with 300 and a termination row with 120 for the same CPF
            // and date give 420 in valorIRRF. The VR_IRRF_13SAL sum, read into vrIRFerias, goes
            // into valorIRRF13.
            rem.setValorIRRF(rem.getValorIRRF() + vrIR);
            rem.setValorIRRF13(rem.getValorIRRF13() + vrIRFerias);
            rem.setDataPagamento(dataPag);
        }
        return ret;
    }

    /**
     * Sums INSS per payment date and CPF from payroll movements only. The salary and vacation INSS
     * are combined in one column, and the 13th-salary INSS is kept in a second.
     */
    private List<DirfValoresInssPer> getValoresInss() {
        Session s = CoreBdUtil.getInstance().getSession();
        // Unlike getValoresIrrf, there is no statusFolha filter, so movements of every status are
        // included.
        String hql =
                " select sum(m.vrInssSalario + m.vrInssFerias) as VR_INSS, "
                + "sum(m.vrInss13Sal) as VR_INSS_13SAL, "
                + "m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO, "
                + "m.colaborador.pessoa.complemento.cnpj as CPF from MovimentoFolha m "
                + "where "
                + "     m.aberturaPeriodo.dataPagamento "
                + "              >= :dataInicial and m.aberturaPeriodo.dataPagamento "
                + "              <= :dataFinal and m.empresa.empresaDados.grupoEmpresa "
                + "           = :grupoEmpresa group by m.aberturaPeriodo.dataPagamento, m.colaborador.pessoa.complemento.cnpj";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getEmpresaDados().getGrupoEmpresa());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<Map> lista = q.list();
        List<DirfValoresInssPer> ret = new LinkedList<>();
        for (Map map : lista) {
            String cpf = (String) map.get("CPF");
            Double vrInss = (Double) map.get("VR_INSS");
            Double vrInss13 = (Double) map.get("VR_INSS_13SAL");
            Date dataPag = (Date) map.get("DATA_PAGAMENTO");
            // The group by already makes each date and CPF pair unique. The lookup and the
            // additions therefore always hit a new entry, and the result equals the row values
            // added to the defaults of a new object.
            Optional<DirfValoresInssPer> found =
                    ret.stream().filter((i) -> {
                        return Objects.equals(i.getCpf(), cpf) && Objects.equals(i.getDataPagamento(), dataPag);
                    }).findFirst();
            DirfValoresInssPer rem;
            if (found.isPresent()) {
                rem = found.get();
            } else {
                rem = new DirfValoresInssPer();
                ret.add(rem);
            }
            rem.setCpf(cpf);
            // Adds onto getValorInss of the found or new entry, so its starting value is whatever
            // a new DirfValoresInssPer holds.
            rem.setValorInss(rem.getValorInss() + vrInss);
            rem.setValorInss13(rem.getValorInss13() + vrInss13);
            rem.setDataPagamento(dataPag);
        }
        return ret;
    }

    /**
     * Lists the IRRF dependant count of every payroll movement in the range, with its payment date
     * and CPF.
     */
    private List<DirfDependentes> getDependentes() {
        Session s = CoreBdUtil.getInstance().getSession();
        // No group by and no distinct, so a person with several movements on one payment date gets
        // one entry per movement.
        String hql =
                " select m.nrDepIrrf as NR_DEP_IRRF, "
                + "m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO, "
                + "m.colaborador.pessoa.complemento.cnpj as CPF from MovimentoFolha m "
                + "where "
                + "     m.aberturaPeriodo.dataPagamento "
                + "              >= :dataInicial and m.aberturaPeriodo.dataPagamento "
                + "              <= :dataFinal and m.empresa.empresaDados.grupoEmpresa "
                + "           = :grupoEmpresa";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getEmpresaDados().getGrupoEmpresa());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<Map> lista = q.list();
        List<DirfDependentes> ret = new LinkedList<>();
        // nrDepIrrf is cast to Short. The mapped property must be a short for the cast to succeed.
        for (Map h : lista) {
            Short nrDepIRRF = (Short) h.get("NR_DEP_IRRF");
            Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
            String cpf = (String) h.get("CPF");
            DirfDependentes dep = new DirfDependentes();
            dep.setCpf(cpf);
            dep.setDataPagamento(dataPagamento);
            dep.setNrDependentes(nrDepIRRF);
            ret.add(dep);
        }
        return ret;
    }

    /**
     * Lists each distinct person with a payroll movement in the range. Each entry holds CPF, name
     * and the collaborator type's identificador, ordered by CPF.
     */
    private List<BlocoBPFDEC> getColaboradores() {
        Session s = CoreBdUtil.getInstance().getSession();
        // distinct covers all three selected columns, so the same CPF can appear twice if its name
        // or type identificador differs between collaborators.
        String hql =
                " select distinct c.pessoa.complemento.cnpj as CPF, c.pessoa.nome as NOME_COLABORADOR, "
                + "c.tipoColaborador.identificador as COD_TIPO_COLABORADOR "
                + " from MovimentoFolha m inner join m.colaborador c "
                + " where "
                + "     m.aberturaPeriodo.dataPagamento "
                + " >= :dataInicial and m.aberturaPeriodo.dataPagamento "
                + " <= :dataFinal and m.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " order by "
                + " c.pessoa.complemento.cnpj ";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getEmpresaDados().getGrupoEmpresa());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<Map> aux = q.list();
        List<BlocoBPFDEC> ret = new LinkedList<>();
        for (Map map : aux) {
            String cpf = (String) map.get("CPF");
            String nome = (String) map.get("NOME_COLABORADOR");
            // The identificador is cast to Long and passed straight to setTipoColaborador. The
            // mapped property must be a long.
            Long codColab = (Long) map.get("COD_TIPO_COLABORADOR");
            BlocoBPFDEC col = new BlocoBPFDEC();
            col.setCpf(cpf);
            col.setNome(nome);
            col.setTipoColaborador(codColab);
            ret.add(col);
        }
        return ret;
    }

}
