/*
 * Reads INSS tables and their items through a Hibernate session from CoreBdUtil, each method
 * running its own query with no shared state. A table is chosen by a payment date, a month/year
 * period passed in a CoreRequestContext, a covering date span or the highest identifier.
 * verificarPeriodo tests whether a table's date range clashes with any other table. The single-row
 * lookups use uniqueResult, so they return null when nothing matches and throw when more than one
 * row matches.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemTabelaINSS;
import com.touchcomp.basementor.model.vo.TabelaINSS;

import contatocore.util.ContatoDateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class TabelaINSSDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
	return TabelaINSS.class;
    }

    /**
     * Returns true only when no other tabela_inss row has a range overlapping
     * dataInicial..dataFinal. Two ranges overlap when each starts on or before the day the other
     * ends, so touching ranges sharing one day also count. The row whose id is idINSS is left out
     * so a table never clashes with itself; idINSS is unboxed for setLong and must not be null.
     */
    public Boolean verificarPeriodo(
	    CoreRequestContext request) {
	Date dataInicial = (Date) request
		.getAttribute("dataInicial");
	Date dataFinal = (Date) request.getAttribute("dataFinal");
	Long idINSS = (Long) request.getAttribute("idINSS");
	Session s = null;
	Query q = null;
	s = CoreBdUtil.getInstance().getSession();
	q = s
		.createSQLQuery(" select * from tabela_inss t2 where :dataFinal >=  t2.data_inicial and :dataInicial <= t2.data_final and t2.id_tabela_inss != :idINSS ");
	q.setDate("dataInicial", dataInicial);
	q.setDate("dataFinal", dataFinal);
	q.setLong("idINSS", idINSS);
	List results = q.list();
	if (results.isEmpty()) {
	    return true;
	}

	return false;
    }

    public TabelaINSS pegarTabelaPorPeriodo(
	    CoreRequestContext request) {
	Session s = null;
	Query q = null;
	s = CoreBdUtil.getInstance().getSession();
	q = s
		.createQuery(" from TabelaINSS t where :periodo between t.dataInicial and t.dataFinal");
	// The periodo text from the request gets "01/" prepended, so a month/year period is looked up
	// by its first day.
	q.setDate("periodo", converterPeriodoParaDate((String) request
		.getAttribute("periodo")));
	TabelaINSS tabela = (TabelaINSS) q.uniqueResult();
	return tabela;
    }

    /**
     * Picks the table with the largest identificador, whatever its dates.
     */
    public TabelaINSS pegarTabelaAtual(
	    CoreRequestContext request) {
	Session s = null;
	Query q = null;
	s = CoreBdUtil.getInstance().getSession();
	q = s
		.createQuery(" from TabelaINSS t where t.identificador = (select max (t2.identificador) from TabelaINSS t2) ");
	TabelaINSS tabela = (TabelaINSS) q.uniqueResult();
	return tabela;
    }

    private Date converterPeriodoParaDate(
	    String periodo) {
	String aux = "01/" + periodo;
	return ContatoDateUtil.strToDate(aux);
    }

    /**
     * Matches a table whose range holds the whole span, starting on or before periodoInicial and
     * ending on or after periodoFinal.
     */
    public TabelaINSS findTabelaPorPeriodo(
	    Date periodoInicial, Date periodoFinal) {
	Session s = null;
	Query q = null;
	s = CoreBdUtil.getInstance().getSession();
	q = s
		.createQuery(" from TabelaINSS t where t.dataInicial <= :periodoInicial and t.dataFinal >= :periodoFinal");
	q.setDate("periodoInicial", periodoInicial);
	q.setDate("periodoFinal", periodoFinal);
	TabelaINSS tabela = (TabelaINSS) q.uniqueResult();
	return tabela;
    }

    public TabelaINSS findTabelaPorDataPagamento(
	    Date dataPagamento) {
	Session s = null;
	Query q = null;
	s = CoreBdUtil.getInstance().getSession();
	q = s
		.createQuery("from TabelaINSS t where :dataPagamento between t.dataInicial and t.dataFinal ");
	q.setDate("dataPagamento", dataPagamento);
	TabelaINSS tabela = (TabelaINSS) q.uniqueResult();
	return tabela;
    }

    /**
     * Returns the item with the highest indice in table t, also requiring the year of t's
     * dataFinal, which must be non-null for getAno; two items tied on that indice make
     * uniqueResult throw.
     */
    public ItemTabelaINSS findItemTabelaMaiorIndice(
	    TabelaINSS t) {
	Session s = null;
	Query q = null;
	s = CoreBdUtil.getInstance().getSession();
	String hql = "from ItemTabelaINSS i "
		+ " where i.indice = (select max(it.indice) "
		+ "                   from ItemTabelaINSS it "
		+ "                   where it.tabelaINSS = :tabelaINSS ) "
		+ "                  and i.tabelaINSS = :tabelaINSS "
		+ "                  and "
		+ "                   extract(year from i.tabelaINSS.dataFinal) = :anoAtual";
	q = s.createQuery(hql);
	q.setEntity("tabelaINSS", t);
	q.setInteger("anoAtual", getAno(t.getDataFinal()));
	q.list();
	return (ItemTabelaINSS) q.uniqueResult();
    }

    public ItemTabelaINSS findItemTabelaMenorIndice(
	    TabelaINSS t) {
	Session s = null;
	Query q = null;
	s = CoreBdUtil.getInstance().getSession();
	String hql = "from ItemTabelaINSS i "
		+ " where i.indice = (select min(it.indice) "
		+ " from ItemTabelaINSS it "
		+ " where it.tabelaINSS = :tabelaINSS)"
		+ " and i.tabelaINSS = :tabelaINSS";
	q = s.createQuery(hql);
	q.setEntity("tabelaINSS", t);
	return (ItemTabelaINSS) q.uniqueResult();
    }

    private Integer getAno(
	    Date date) {
	GregorianCalendar g = new GregorianCalendar();
	g.setTime(date);
	return g.get(Calendar.YEAR);
    }

}
