package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class NotaFiscalPropriaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return NotaFiscalPropria.class;
    }

    private Session session() {
        return CoreBdUtil.getInstance().getSession();
    }

    /**
     * A note saved without a number gets the next one of its company, series and document model:
     * the highest in use plus one, and no less than the nature's initial number (1 without one).
     * The lot it held, replaced by another, goes with its entries, and so do the titles of its
     * payments that the titles generated again replace.
     */
    @Override
    public Object saveOrUpdate(Object vo) throws ExceptionDatabase {
        NotaFiscalPropria n = (NotaFiscalPropria) vo;
        if (n.getNumeroNota() == null && n.getEmpresa() != null && n.getSerie() != null && n.getModeloDocFiscal() != null) {
            Integer ultimo = (Integer) session().createQuery("select max(n.numeroNota) from NotaFiscalPropria n where n.empresa = :empresa"
                    + " and n.serie = :serie and n.modeloDocFiscal = :modelo").setEntity("empresa", n.getEmpresa())
                    .setString("serie", n.getSerie()).setEntity("modelo", n.getModeloDocFiscal()).uniqueResult();
            long inicial = n.getNaturezaOperacao() != null && n.getNaturezaOperacao().getNumeroInicialNF() != null ? n.getNaturezaOperacao().getNumeroInicialNF() : 1L;
            n.setNumeroNota((int) Math.max(ultimo != null ? ultimo + 1L : 1L, inicial));
            n.setNumeroNotaInf(n.getNumeroNota());
        }
        return salvarSubstituindoLote(vo, n.getIdentificador(), o -> ((NotaFiscalPropria) o).getLoteContabil(), Titulo.class,
                "select t.identificador from Titulo t where t.infPagamentoNfPropria.notaFiscalPropria.identificador = :id", o -> titulos((NotaFiscalPropria) o));
    }

    /**
     * The titles that the note's payments hold.
     */
    private static List<Titulo> titulos(NotaFiscalPropria n) {
        List<Titulo> titulos = new ArrayList<>();
        for (InfPagamentoNfPropria i : n.getInfPagamentoNfPropria() != null ? n.getInfPagamentoNfPropria() : new ArrayList<InfPagamentoNfPropria>()) {
            if (i.getTitulos() != null) {
                titulos.addAll(i.getTitulos());
            }
        }
        return titulos;
    }

    /**
     * The own note with this NF-e access key, null when there is none.
     */
    public NotaFiscalPropria buscarNfeChave(String chave) {
        Query q = session().createQuery("from NotaFiscalPropria n where n.chaveNFE = :chave order by n.identificador");
        q.setString("chave", chave);
        q.setMaxResults(1);
        return (NotaFiscalPropria) q.uniqueResult();
    }

    /**
     * The company's own note with this series and number, null when there is none.
     */
    public NotaFiscalPropria buscarNfeEmpresa(String serie, Long numero, Empresa empresa) {
        Query q = session().createQuery("from NotaFiscalPropria n where n.serie = :serie and n.numeroNota = :numero and n.empresa = :empresa "
                + "order by n.identificador");
        q.setString("serie", serie);
        q.setLong("numero", numero.longValue());
        q.setEntity("empresa", empresa);
        q.setMaxResults(1);
        return (NotaFiscalPropria) q.uniqueResult();
    }

    /**
     * The NF-e events (cancellation, correction, contingency) of the note, in the order they were
     * made.
     */
    public List pesquisarEventosNFe(NotaFiscalPropria nota) {
        Query q = session().createQuery("from EventoNFe e where e.notaFiscalPropria = :nota order by e.identificador");
        q.setEntity("nota", nota);
        return q.list();
    }

    /**
     * Detaches the lote from the notes that point at it, so the lote can be deleted.
     */
    public void deleteLoteInNota(LoteContabil lote) {
        Query q = session().createQuery("update NotaFiscalPropria n set n.loteContabil = null where n.loteContabil = :lote");
        q.setEntity("lote", lote);
        q.executeUpdate();
    }

    /**
     * True when an own-note block of the company holds the emission date.
     */
    public Boolean findBloqueioNotaPropria(Date dataEmissao, Empresa empresa) {
        Query q = session().createQuery("select count(b) from BloqueioNotaFiscalPropria b "
                + "where :data between b.dataInicial and b.dataFinal and b.empresa = :empresa");
        q.setDate("data", dataEmissao);
        q.setEntity("empresa", empresa);
        Long n = (Long) q.uniqueResult();
        return n != null && n > 0;
    }

    /**
     * True when a CT-e carries the note's access key.
     */
    public Boolean findCteCtrcNotaPropria(Long idNota) {
        Query q = session().createQuery("select count(c) from CTeNFe c, NotaFiscalPropria n where n.identificador = :id and c.chaveNFe = n.chaveNFE");
        q.setLong("id", idNota);
        Long n = (Long) q.uniqueResult();
        return n != null && n > 0;
    }

    public Object findDadosNota(Long idNota) {
        return session().get(NotaFiscalPropria.class, idNota);
    }

    /**
     * The logged company's notes with the series ("serie"), number ("numeroNota") and document
     * model ("modeloDocFiscal") of the request.
     */
    public List findNotaSerieNumeroTipo(CoreRequestContext r) {
        Query q = session().createQuery("from NotaFiscalPropria n where n.serie = :serie and n.numeroNota = :numero "
                + "and n.modeloDocFiscal = :modelo and n.empresa = :empresa order by n.identificador");
        q.setString("serie", (String) r.getAttribute("serie"));
        q.setLong("numero", ((Number) r.getAttribute("numeroNota")).longValue());
        q.setEntity("modelo", r.getAttribute("modeloDocFiscal"));
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        return q.list();
    }

    /**
     * The logged company's notes issued between "dataInicial" and "dataFinal".
     */
    public List findNotasFatPeriodo(CoreRequestContext r) {
        Query q = session().createQuery("from NotaFiscalPropria n where n.empresa = :empresa and n.dataEmissaoNota between :dataInicial and :dataFinal "
                + "order by n.dataEmissaoNota, n.numeroNota");
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        q.setDate("dataInicial", (Date) r.getAttribute("dataInicial"));
        q.setDate("dataFinal", (Date) r.getAttribute("dataFinal"));
        return q.list();
    }

    /**
     * Clients (identifier, name) with notes of the logged company issued between "dataInicial"
     * and "dataFinal", by name.
     */
    public List findClienteDaNotaParaRastreabilidade(CoreRequestContext r) {
        Query q = session().createQuery("select distinct c.identificador, c.pessoa.nome from NotaFiscalPropria n inner join n.unidadeFatCliente u "
                + "inner join u.cliente c where n.empresa = :empresa and n.dataEmissaoNota between :dataInicial and :dataFinal order by c.pessoa.nome");
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        q.setDate("dataInicial", (Date) r.getAttribute("dataInicial"));
        q.setDate("dataFinal", (Date) r.getAttribute("dataFinal"));
        return q.list();
    }

    /**
     * The client's notes (identifier, number, series, emission date) in the same period.
     */
    public List findNotasParaRastreabilidade(CoreRequestContext r, Long idCliente) {
        Query q = session().createQuery("select n.identificador, n.numeroNota, n.serie, n.dataEmissaoNota from NotaFiscalPropria n "
                + "where n.unidadeFatCliente.cliente.identificador = :idCliente and n.empresa = :empresa "
                + "and n.dataEmissaoNota between :dataInicial and :dataFinal order by n.dataEmissaoNota, n.numeroNota");
        q.setLong("idCliente", idCliente);
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        q.setDate("dataInicial", (Date) r.getAttribute("dataInicial"));
        q.setDate("dataFinal", (Date) r.getAttribute("dataFinal"));
        return q.list();
    }

    /**
     * One page of the logged company's notes issued in the period, which the reprocessing integrates again,
     * limited to the series and number range when filtrarNumeroSerie is 1.
     */
    public List findNotasPeriodoPaginado(Date dataInicial, Date dataFinal, int quantidade, int primeiro, Short filtrarNumeroSerie, String serie,
            Integer numeroInicial, Integer numeroFinal) {
        boolean filtrar = filtrarNumeroSerie != null && filtrarNumeroSerie == 1;
        String hql = "from NotaFiscalPropria n where n.empresa = :empresa and n.dataEmissaoNota between :dataInicial and :dataFinal ";
        if (filtrar) {
            hql += "and n.serie = :serie and n.numeroNota between :numeroInicial and :numeroFinal ";
        }
        Query q = session().createQuery(hql + "order by n.identificador");
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        if (filtrar) {
            q.setString("serie", serie);
            q.setLong("numeroInicial", numeroInicial.longValue());
            q.setLong("numeroFinal", numeroFinal.longValue());
        }
        q.setFirstResult(primeiro);
        q.setMaxResults(quantidade);
        return q.list();
    }

    /**
     * Identifiers of the logged company's notes issued in the period.
     */
    public List findNotasPorData(Date dataInicial, Date dataFinal) {
        Query q = session().createQuery("select n.identificador from NotaFiscalPropria n where n.empresa = :empresa "
                + "and n.dataEmissaoNota between :dataInicial and :dataFinal order by n.identificador");
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        return q.list();
    }

    /**
     * The titles generated by the note.
     */
    public List findNumeroNotaPropriaTitulo(NotaFiscalPropria nota) {
        Query q = session().createQuery("select t from NotaFiscalPropria n inner join n.infPagamentoNfPropria i inner join i.titulos t "
                + "where n = :nota order by t.identificador");
        q.setEntity("nota", nota);
        return q.list();
    }

    /**
     * The logged company's latest note, null when it has none.
     */
    public Object findUltNotaFaturada() {
        Query q = session().createQuery("from NotaFiscalPropria n where n.identificador = "
                + "(select max(n2.identificador) from NotaFiscalPropria n2 where n2.empresa = :empresa)");
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        return q.uniqueResult();
    }

    /**
     * Entry notes (entradaSaida 0) of the company in the period for the entries fiscal book, one
     * map per fiscal book line: NUMERO_NOTA, SERIE, DATA_ENTRADA, CFOP and VALOR_TOTAL.
     */
    public List getDadosNotasPropriasLivroFiscalEntrada(Date dataInicial, Date dataFinal, Long idEmpresa) {
        Query q = session().createQuery("select n.numeroNota as NUMERO_NOTA, n.serie as SERIE, n.dataEntradaSaida as DATA_ENTRADA, "
                + "lv.cfop.codigo as CFOP, lv.valorTotal as VALOR_TOTAL from NotaFiscalPropria n inner join n.livrosFiscais lv "
                + "where n.empresa.identificador = :idEmpresa and n.naturezaOperacao.entradaSaida = :entrada "
                + "and n.dataEntradaSaida between :dataInicial and :dataFinal order by n.dataEntradaSaida, n.numeroNota");
        q.setLong("idEmpresa", idEmpresa);
        q.setShort("entrada", (short) 0);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * Notes of the group in "grupoEmpresa" issued between "dataInicial" and "dataFinal" that have
     * no accounting lote yet.
     */
    public List notasPorPeriodo(CoreRequestContext r) {
        Query q = session().createQuery("from NotaFiscalPropria n where n.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + "and n.dataEmissaoNota between :dataInicial and :dataFinal and n.loteContabil is null order by n.dataEmissaoNota, n.numeroNota");
        q.setEntity("grupoEmpresa", (GrupoEmpresa) r.getAttribute("grupoEmpresa"));
        q.setDate("dataInicial", (Date) r.getAttribute("dataInicial"));
        q.setDate("dataFinal", (Date) r.getAttribute("dataFinal"));
        return q.list();
    }

    /**
     * The company's notes of the series and document model with numbers in the range.
     */
    public List pesquisarNotasProprias(String serie, Long numeroInicial, Long numeroFinal, ModeloDocFiscal modeloDocFiscal, Empresa empresa) {
        Query q = session().createQuery("from NotaFiscalPropria n where n.serie = :serie and n.numeroNota between :numeroInicial and :numeroFinal "
                + "and n.modeloDocFiscal = :modelo and n.empresa = :empresa order by n.numeroNota");
        q.setString("serie", serie);
        q.setLong("numeroInicial", numeroInicial.longValue());
        q.setLong("numeroFinal", numeroFinal.longValue());
        q.setEntity("modelo", modeloDocFiscal);
        q.setEntity("empresa", empresa);
        return q.list();
    }

    /**
     * Replaces the old account with the new one on the items of the person's notes issued in the
     * period: the debit account when tipoConta is 1, the credit account otherwise.
     */
    public void trocarPlanoContas(Pessoa pessoa, PlanoConta pcOld, PlanoConta pcNew, Integer tipoConta, Date dataInicial, Date dataFinal) {
        String campo = tipoConta != null && tipoConta == 1 ? "planoContaDeb" : "planoContaCred";
        Query q = session().createQuery("update ItemNotaFiscalPropria i set i." + campo + " = :pcNew where i." + campo + " = :pcOld "
                + "and i.notaFiscalPropria in (select n from NotaFiscalPropria n where n.unidadeFatCliente.cliente.pessoa = :pessoa "
                + "and n.dataEmissaoNota between :dataInicial and :dataFinal)");
        q.setEntity("pcNew", pcNew);
        q.setEntity("pcOld", pcOld);
        q.setEntity("pessoa", pessoa);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.executeUpdate();
    }
}
