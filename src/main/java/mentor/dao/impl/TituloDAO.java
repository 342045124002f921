/*
 * Reads and changes titles together with their settlements, releases, source notes, collection
 * wallets and orders, using HQL, plus native SQL for two updates, on the session from CoreBdUtil.
 * Several queries add optional clauses to fixed HQL and then bind only the parameters those
 * clauses introduce, so a clause and its binding must change together. The ABERTO fragment, the
 * positivo check, the filtroEmpresa and bindEmpresa pair and the saldos builder are shared between
 * methods. Inputs arrive as arguments or as named CoreRequestContext attributes, and some queries
 * are scoped to StaticObjects.getLogedEmpresa.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementor.model.vo.Titulo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Titles (payables pagRec 0, receivables pagRec 1). A title is open while its value exceeds the
 * sum of its settlements; liberado means it is in a release (liberação) of titles.
 */
public class TituloDAO extends BaseDAO {

    /**
     * Correlated subquery tied to the outer alias t; coalesce makes a title with no settlements
     * compare against 0. A title of 100 settled by 30 and 50 stays open (100 > 80), while one
     * settled by 60 and 40 does not. The trailing space lets the next clause be appended directly.
     */
    private static final String ABERTO = "t.valor > (select coalesce(sum(b.valor), 0) from BaixaTitulo b where b.titulo = t) ";

    @Override
    public Class getVOClass() {
        return Titulo.class;
    }

    /**
     * Fetches the session from CoreBdUtil on each call instead of keeping it in a field.
     */
    private Session session() {
        return CoreBdUtil.getInstance().getSession();
    }

    /**
     * The query must select a single count, which Hibernate returns as Long; a null result counts
     * as false.
     */
    private Boolean positivo(Query q) {
        Long n = (Long) q.uniqueResult();
        return n != null && n > 0;
    }

    /**
     * Titles of the note (identifier, value, emission, due date, bank institution name), by due
     * date.
     */
    public List findTitulosDasNotasParaRastreabilidade(Long idNota) {
        // Left joins keep titles lacking a wallet, account, agency or institution, with a null
        // fifth column; each row is an Object[] in select order.
        Query q = session().createQuery("select t.identificador, t.valor, t.dataEmissao, t.dataVencimento, ip.nome "
                + "from NotaFiscalPropria n inner join n.infPagamentoNfPropria i inner join i.titulos t left join t.carteiraCobranca c "
                + "left join c.contaValor cv left join cv.agenciaValor ag left join ag.instituicaoValor inst left join inst.pessoa ip "
                + "where n.identificador = :idNota order by t.dataVencimento, t.identificador");
        q.setLong("idNota", idNota);
        return q.list();
    }

    /**
     * Settled amount of the title, null when it has no settlement.
     */
    public BigDecimal findBaixaTitulos(int idTitulo) {
        Query q = session().createQuery("select sum(b.valor) from BaixaTitulo b where b.titulo.identificador = :id");
        q.setLong("id", idTitulo);
        // The cast needs the settlement value mapped as a floating type, whose sum Hibernate
        // returns as Double; null comes back when nothing matches. BigDecimal.valueOf goes through
        // the double's string form, so 0.1 stays 0.1.
        Double total = (Double) q.uniqueResult();
        return total == null ? null : BigDecimal.valueOf(total);
    }

    /**
     * Open payables of the logged company in no release; with pescData 1 only those due between
     * the dates, with pescForn 1 only those of the person.
     */
    public List findTitulosNaoLiberados(Date dataInicial, Date dataFinal, Integer idPessoa, Integer pescData, Integer pescForn) {
        // Only the value 1 turns a filter on; null or any other value leaves it off, so pescData 0
        // lists payables of every due date.
        boolean porData = pescData != null && pescData == 1;
        boolean porPessoa = pescForn != null && pescForn == 1;
        // not exists drops titles present in any release; the company and pagRec bindings below
        // always apply, so only payables (0) of the logged company are listed.
        String hql = "from Titulo t where t.pagRec = :pagamento and t.empresa = :empresa and " + ABERTO
                + "and not exists (select i from ItemLiberacaoTitulo i where i.titulo = t) ";
        // Each optional clause and its binding below share one flag; a declared parameter left
        // unbound, or a binding with no matching parameter, makes Hibernate throw.
        if (porData) {
            hql += "and t.dataVencimento between :dataInicial and :dataFinal ";
        }
        if (porPessoa) {
            hql += "and t.pessoa.identificador = :idPessoa ";
        }
        Query q = session().createQuery(hql + "order by t.dataVencimento, t.identificador");
        q.setShort("pagamento", (short) 0);
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        if (porData) {
            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
        }
        if (porPessoa) {
            // idPessoa must be non-null when pescForn is 1, since longValue is called on it.
            q.setLong("idPessoa", idPessoa.longValue());
        }
        return q.list();
    }

    /**
     * The titles of the release.
     */
    public List findTitulosPorLiberacao(Long idLiberacao) {
        // Rows follow the release items, so a title held by two items of the release appears
        // twice.
        Query q = session().createQuery("select i.titulo from ItemLiberacaoTitulo i where i.liberacaoTitulo.identificador = :id "
                + "order by i.titulo.dataVencimento");
        q.setLong("id", idLiberacao);
        return q.list();
    }

    /**
     * True when the title is in a release.
     */
    public Boolean tituloEstaLiberado(Titulo titulo) {
        Query q = session().createQuery("select count(i) from ItemLiberacaoTitulo i where i.titulo = :titulo");
        q.setEntity("titulo", titulo);
        return positivo(q);
    }

    /**
     * Identifier of the release holding the title, null when it is in none.
     */
    public Long findIdLiberacaoPorTitulo(Integer idTitulo) {
        // max turns any number of matching items into one row, null when there are none; a title
        // in releases 4 and 9 gives 9.
        Query q = session().createQuery("select max(i.liberacaoTitulo.identificador) from ItemLiberacaoTitulo i where i.titulo.identificador = :id");
        q.setLong("id", idTitulo.longValue());
        return (Long) q.uniqueResult();
    }

    /**
     * Sets the history of the managerial entry; returns the number of entries changed.
     */
    public Integer updateTituloSetLancGerencial(Integer idLancGeren, String historico) {
        // Bulk update that goes straight to the database; LancamentoCtbGerencial objects already
        // loaded in the session keep their old history until refreshed, and the count is 0 for an
        // unknown identifier.
        Query q = session().createQuery("update LancamentoCtbGerencial l set l.historico = :historico where l.identificador = :id");
        q.setString("historico", historico);
        q.setLong("id", idLancGeren.longValue());
        return q.executeUpdate();
    }

    /**
     * Titles of the representative issued between the dates.
     */
    public List buscarTituloRepresentante(Long idRepresentante, Date dataInicial, Date dataFinal) {
        // between includes both ends, and setDate binds a date-only value, so the time of day in
        // the arguments is dropped.
        Query q = session().createQuery("from Titulo t where t.representante.identificador = :idRepresentante "
                + "and t.dataEmissao between :dataInicial and :dataFinal order by t.dataEmissao, t.identificador");
        q.setLong("idRepresentante", idRepresentante);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        return q.list();
    }

    /**
     * Dates with titles issued or settled for the person, in order; between the dates when
     * filtrarData is 1.
     */
    public List datasMovimentosFinanceiros(Long idPessoa, Date dataInicial, Date dataFinal, Short pagRec, Integer filtrarData) {
        boolean porData = filtrarData != null && filtrarData == 1;
        // Emission dates and settlement liquidation dates come from two queries that share
        // parameter names, so one loop binds both; a parameter added to only one query would break
        // the other's binding.
        Query titulos = session().createQuery("select distinct t.dataEmissao from Titulo t where t.pessoa.identificador = :idPessoa and t.pagRec = :pagRec"
                + (porData ? " and t.dataEmissao between :dataInicial and :dataFinal" : ""));
        Query baixas = session().createQuery("select distinct gbf.grupoDeBaixa.dataLiquidacao from BaixaTitulo b inner join b.grupoDeBaixaFormas gbf "
                + "where b.titulo.pessoa.identificador = :idPessoa and b.titulo.pagRec = :pagRec"
                + (porData ? " and gbf.grupoDeBaixa.dataLiquidacao between :dataInicial and :dataFinal" : ""));
        // The TreeSet sorts the dates and keeps each once: emissions on the 3rd and 5th and
        // settlements on the 5th and 7th give 3rd, 5th, 7th.
        TreeSet<Date> datas = new TreeSet<>();
        for (Query q : new Query[]{titulos, baixas}) {
            q.setLong("idPessoa", idPessoa);
            q.setShort("pagRec", pagRec);
            if (porData) {
                q.setDate("dataInicial", dataInicial);
                q.setDate("dataFinal", dataFinal);
            }
            for (Object d : q.list()) {
                // Nulls are skipped because a TreeSet with natural ordering rejects them; copying
                // each value into a plain java.util.Date keeps every element the same class for
                // comparison.
                if (d != null) {
                    datas.add(new Date(((Date) d).getTime()));
                }
            }
        }
        return new ArrayList(datas);
    }

    /**
     * Empty unless filtrarEmpresa is 1; caminho is the HQL path to the company, so "t.empresa"
     * adds a range on t.empresa.identificador between the two bounds.
     */
    private String filtroEmpresa(String caminho, Integer filtrarEmpresa) {
        return filtrarEmpresa != null && filtrarEmpresa == 1 ? " and " + caminho + ".identificador between :empresaInicial and :empresaFinal" : "";
    }

    /**
     * Must receive the same flag as filtroEmpresa for the same query, since it binds exactly the
     * two parameters that clause adds; the bounds are inclusive and must be non-null when the flag
     * is 1.
     */
    private void bindEmpresa(Query q, Long empresaInicial, Long empresaFinal, Integer filtrarEmpresa) {
        if (filtrarEmpresa != null && filtrarEmpresa == 1) {
            q.setLong("empresaInicial", empresaInicial);
            q.setLong("empresaFinal", empresaFinal);
        }
    }

    /**
     * The person's titles issued on the date, one map each: DATA, TIPO ("TITULO"), ID_TITULO,
     * HISTORICO and VALOR.
     */
    public List findTitulosMov(Long idPessoa, Date data, Short pagRec, Long empresaInicial, Long empresaFinal, Integer filtrarEmpresa) {
        // Same five keys as findBaixaTitulosMov, with TIPO fixed to TITULO to tell the two kinds
        // of row apart; only titles issued exactly on the date match.
        Query q = session().createQuery("select t.dataEmissao as DATA, 'TITULO' as TIPO, t.identificador as ID_TITULO, t.observacao as HISTORICO, "
                + "t.valor as VALOR from Titulo t where t.pessoa.identificador = :idPessoa and t.pagRec = :pagRec and t.dataEmissao = :data"
                + filtroEmpresa("t.empresa", filtrarEmpresa) + " order by t.identificador");
        q.setLong("idPessoa", idPessoa);
        q.setShort("pagRec", pagRec);
        q.setDate("data", data);
        bindEmpresa(q, empresaInicial, empresaFinal, filtrarEmpresa);
        // With this transformer each row is a Map from alias to value instead of an Object[].
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * The person's settlements made on the date, one map each: DATA, TIPO ("BAIXA"), ID_TITULO,
     * HISTORICO and VALOR.
     */
    public List findBaixaTitulosMov(Long idPessoa, Date data, Short pagRec, Long empresaInicial, Long empresaFinal, Integer filtrarEmpresa) {
        // Inner joins drop settlements without a payment group, and the date compared is the
        // group's liquidation date rather than the title's emission.
        Query q = session().createQuery("select g.dataLiquidacao as DATA, 'BAIXA' as TIPO, b.titulo.identificador as ID_TITULO, "
                + "b.titulo.observacao as HISTORICO, b.valor as VALOR from BaixaTitulo b inner join b.grupoDeBaixaFormas gbf inner join gbf.grupoDeBaixa g "
                + "where b.titulo.pessoa.identificador = :idPessoa and b.titulo.pagRec = :pagRec and g.dataLiquidacao = :data"
                + filtroEmpresa("b.titulo.empresa", filtrarEmpresa) + " order by b.identificador");
        q.setLong("idPessoa", idPessoa);
        q.setShort("pagRec", pagRec);
        q.setDate("data", data);
        bindEmpresa(q, empresaInicial, empresaFinal, filtrarEmpresa);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * The person's open balance before the date: titles issued before it less their settlements
     * made before it.
     */
    public Double findSaldoTitulosAbertos(Long idPessoa, Date data, Short pagRec) {
        // Both sums cover only dates strictly before the given one and coalesce to 0, so the
        // Number cast below never sees null.
        Query titulos = session().createQuery("select coalesce(sum(t.valor), 0) from Titulo t where t.pessoa.identificador = :idPessoa "
                + "and t.pagRec = :pagRec and t.dataEmissao < :data");
        Query baixas = session().createQuery("select coalesce(sum(b.valor), 0) from BaixaTitulo b inner join b.grupoDeBaixaFormas gbf "
                + "where b.titulo.pessoa.identificador = :idPessoa and b.titulo.pagRec = :pagRec and gbf.grupoDeBaixa.dataLiquidacao < :data");
        double saldo = 0;
        int sinal = 1;
        // sinal is +1 for the titles query and -1 afterwards, so the result is titles minus
        // settlements: 500 issued and 320 settled before the date give 180.
        for (Query q : new Query[]{titulos, baixas}) {
            q.setLong("idPessoa", idPessoa);
            q.setShort("pagRec", pagRec);
            q.setDate("data", data);
            saldo += sinal * ((Number) q.uniqueResult()).doubleValue();
            sinal = -1;
        }
        return saldo;
    }

    /**
     * Collection wallets with identifiers between "idInicial" and "idFinal": ID_CARTEIRA and
     * CARTEIRA.
     */
    public List findCarteirasCobranca(CoreRequestContext r) {
        Query q = session().createQuery("select c.identificador as ID_CARTEIRA, c.descricao as CARTEIRA from CarteiraCobranca c "
                + "where c.identificador between :idInicial and :idFinal order by c.identificador");
        // Attributes may be any Number, such as Integer or Long, since they pass through
        // longValue; a missing one fails.
        q.setLong("idInicial", ((Number) r.getAttribute("idInicial")).longValue());
        q.setLong("idFinal", ((Number) r.getAttribute("idFinal")).longValue());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * Titles of the wallet (none when idCarteira is null) of kind "pagamentoRecebimento" and
     * provision flag "realizadoProvisionado", issued (tipoData 0) or due (otherwise) between
     * "dataEmissao" and "dataVencimento".
     */
    public List findTitulosPorCarteira(CoreRequestContext r, Long idCarteira) {
        Number tipoData = (Number) r.getAttribute("tipoData");
        // tipoData 0 filters and orders by emission date; null or any other value uses the due
        // date.
        String data = tipoData != null && tipoData.intValue() == 0 ? "t.dataEmissao" : "t.dataVencimento";
        String hql = "from Titulo t where t.pagRec = :pagRec and t.provisao = :provisao and " + data + " between :dataInicial and :dataFinal ";
        // A null idCarteira selects titles with no wallet and leaves idCarteira unbound, matching
        // the guard below.
        hql += idCarteira == null ? "and t.carteiraCobranca is null " : "and t.carteiraCobranca.identificador = :idCarteira ";
        Query q = session().createQuery(hql + "order by " + data + ", t.identificador");
        q.setShort("pagRec", ((Number) r.getAttribute("pagamentoRecebimento")).shortValue());
        q.setShort("provisao", ((Number) r.getAttribute("realizadoProvisionado")).shortValue());
        // dataEmissao and dataVencimento are only the lower and upper bounds of whichever date
        // tipoData picked.
        q.setDate("dataInicial", (Date) r.getAttribute("dataEmissao"));
        q.setDate("dataFinal", (Date) r.getAttribute("dataVencimento"));
        if (idCarteira != null) {
            q.setLong("idCarteira", idCarteira);
        }
        return q.list();
    }

    /**
     * True when the person in "pessoa" has open titles.
     */
    public Boolean findTitulosAbertosCliente(CoreRequestContext r) throws ExceptionDatabase {
        // The pessoa attribute must be the person entity itself; there is no pagRec condition, so
        // titles of both kinds count.
        Query q = session().createQuery("select count(t) from Titulo t where t.pessoa = :pessoa and " + ABERTO);
        q.setEntity("pessoa", r.getAttribute("pessoa"));
        return positivo(q);
    }

    /**
     * The logged company's titles issued between "dataInicial" and "dataFinal".
     */
    public List findTitulosByDatesFields(CoreRequestContext r) throws ExceptionDatabase {
        Query q = session().createQuery("from Titulo t where t.empresa = :empresa and t.dataEmissao between :dataInicial and :dataFinal "
                + "order by t.dataEmissao, t.identificador");
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        q.setDate("dataInicial", (Date) r.getAttribute("dataInicial"));
        q.setDate("dataFinal", (Date) r.getAttribute("dataFinal"));
        return q.list();
    }

    /**
     * Open titles of the person in "pessoa" of kind "pagRec", by due date.
     */
    public List findTitulosEmAberto(CoreRequestContext r) throws ExceptionDatabase {
        Query q = session().createQuery("from Titulo t where t.pessoa = :pessoa and t.pagRec = :pagRec and " + ABERTO
                + "order by t.dataVencimento, t.identificador");
        q.setEntity("pessoa", r.getAttribute("pessoa"));
        q.setShort("pagRec", ((Number) r.getAttribute("pagRec")).shortValue());
        return q.list();
    }

    /**
     * Builds the query both balance listings share: select and groupBy wrap a fixed filter keeping
     * open titles issued by dataEmissao and due by dataVencimento, both inclusive, for people with
     * identifiers between idInicial and idFinal. select must use alias t and upper-case aliases,
     * as rows become maps.
     */
    private Query saldos(String select, String groupBy, CoreRequestContext r) {
        Query q = session().createQuery(select + " from Titulo t where t.dataEmissao <= :dataEmissao and t.dataVencimento <= :dataVencimento "
                + "and t.pessoa.identificador between :idInicial and :idFinal and " + ABERTO + groupBy);
        q.setDate("dataEmissao", (Date) r.getAttribute("dataEmissao"));
        q.setDate("dataVencimento", (Date) r.getAttribute("dataVencimento"));
        q.setLong("idInicial", ((Number) r.getAttribute("idInicial")).longValue());
        q.setLong("idFinal", ((Number) r.getAttribute("idFinal")).longValue());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q;
    }

    /**
     * Open titles issued and due by "dataEmissao" and "dataVencimento" of people between
     * "idInicial" and "idFinal": ID_TITULO, PESSOA, DATA_EMISSAO, DATA_VENCIMENTO, VALOR and SALDO.
     */
    public List gerarListagemSaldoTitulos(CoreRequestContext r) {
        // SALDO subtracts the title's settlements from its value, so 1000 with 250 settled gives
        // 750; because ABERTO already holds, SALDO is always above 0.
        return saldos("select t.identificador as ID_TITULO, t.pessoa.nome as PESSOA, t.dataEmissao as DATA_EMISSAO, "
                + "t.dataVencimento as DATA_VENCIMENTO, t.valor as VALOR, "
                + "t.valor - (select coalesce(sum(b2.valor), 0) from BaixaTitulo b2 where b2.titulo = t) as SALDO", " order by t.pessoa.nome, t.dataVencimento", r).list();
    }

    /**
     * The same titles totalled per person: ID_PESSOA, PESSOA, VALOR.
     */
    public List gerarListagemSaldoTitulosSinteticos(CoreRequestContext r) {
        // VALOR totals full title values, not balances: open titles of 1000 and 500, the second
        // partly settled by 400, give 1500.
        return saldos("select t.pessoa.identificador as ID_PESSOA, t.pessoa.nome as PESSOA, sum(t.valor) as VALOR",
                " group by t.pessoa.identificador, t.pessoa.nome order by t.pessoa.nome", r).list();
    }

    /**
     * Titles of the logged company's own note with this series and number.
     */
    public List findTitulosComissao(String serie, Long numeroNota) {
        // Only titles reached through the note's payment information are returned, ordered by due
        // date.
        Query q = session().createQuery("select t from NotaFiscalPropria n inner join n.infPagamentoNfPropria i inner join i.titulos t "
                + "where n.serie = :serie and n.numeroNota = :numero and n.empresa = :empresa order by t.dataVencimento");
        q.setString("serie", serie);
        q.setLong("numero", numeroNota);
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        return q.list();
    }

    /**
     * True when the logged company has an own note with this number.
     */
    public Boolean verificarExisteNota(Long numeroNota) {
        // Counts notes of any series, unlike findTitulosComissao, which also matches the series.
        Query q = session().createQuery("select count(n) from NotaFiscalPropria n where n.numeroNota = :numero and n.empresa = :empresa");
        q.setLong("numero", numeroNota);
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        return positivo(q);
    }

    public void updateComissaoTitulo(Long idTitulo, Double percComissao, Long idRepresentante) {
        // Native SQL names the titulo table and its columns directly, so it follows the database
        // schema rather than the entity mapping, and Titulo objects already in the session are not
        // refreshed; the three arguments are unboxed, so none may be null.
        SQLQuery q = session().createSQLQuery("update titulo set perc_comissao = :perc, id_representante = :idRepresentante where id_titulo = :id");
        q.setDouble("perc", percComissao);
        q.setLong("idRepresentante", idRepresentante);
        q.setLong("id", idTitulo);
        q.executeUpdate();
    }

    /**
     * The order shipped with the own note, null when it came from none.
     */
    public Object findPedidoNota(Long idNota) {
        // The path n.expedicao.pedido is an implicit inner join, so a note without a shipment, or
        // a shipment without an order, returns no row and uniqueResult gives null.
        Query q = session().createQuery("select n.expedicao.pedido from NotaFiscalPropria n where n.identificador = :id");
        q.setLong("id", idNota);
        return q.uniqueResult();
    }

    public void updatePedidoNota(Integer idPedido, Long idRepresentante) {
        SQLQuery q = session().createSQLQuery("update pedido set id_representante = :idRepresentante where id_pedido = :id");
        q.setLong("idRepresentante", idRepresentante);
        q.setLong("id", idPedido.longValue());
        q.executeUpdate();
    }

    /**
     * Another active wallet (ativo 1) of the same bank institution, null when there is none.
     */
    public CarteiraCobranca verificarExistenciaCarteirasAtivas(InstituicaoValores instituicao, CarteiraCobranca carteira) {
        String hql = "from CarteiraCobranca c where c.contaValor.agenciaValor.instituicaoValor = :instituicao and c.ativo = :sim ";
        // The wallet itself is excluded only when it has an identifier, so an unsaved wallet is
        // compared with every active wallet of the institution.
        if (carteira.getIdentificador() != null) {
            hql += "and c.identificador <> :id ";
        }
        Query q = session().createQuery(hql + "order by c.identificador");
        q.setEntity("instituicao", instituicao);
        q.setShort("sim", (short) 1);
        if (carteira.getIdentificador() != null) {
            q.setLong("id", carteira.getIdentificador());
        }
        // With the ordering, the limit returns the lowest-identifier match and keeps uniqueResult
        // from failing when several wallets are active.
        q.setMaxResults(1);
        return (CarteiraCobranca) q.uniqueResult();
    }

    public void updateCarteiraCobPagamentoCnab(Long idCarteira, Short pagamentoCnab) {
        Query q = session().createQuery("update CarteiraCobranca c set c.pagamentoCnab = :pagamentoCnab where c.identificador = :id");
        q.setShort("pagamentoCnab", pagamentoCnab);
        q.setLong("id", idCarteira);
        // The update count is discarded, so an identifier matching no wallet passes without
        // notice.
        q.executeUpdate();
    }
}
