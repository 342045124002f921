/*
 * Reads IRRF tables and their items through a Hibernate session from CoreBdUtil, each method
 * running its own query. A table is picked by a payment date, by a month/year period sent in a
 * CoreRequestContext, or as the one with the highest identifier, and verificarPeriodo tests for
 * clashing date ranges. Single-row lookups return null on no match and throw when several tables
 * match.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemTabelaIRRF;
import com.touchcomp.basementor.model.vo.TabelaIRRF;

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

public class TabelaIRRFDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
	return TabelaIRRF.class;
    }

    /**
     * Returns true only when no other tabela_irrf row overlaps dataInicial..dataFinal, where
     * overlap means each range starts on or before the other ends. The row with id idIRRF is
     * excluded so a table is not compared with itself; idIRRF must not be null.
     */
    public Boolean verificarPeriodo(
	    CoreRequestContext request) {
	Date dataInicial = (Date) request
		.getAttribute("dataInicial");
	Date dataFinal = (Date) request.getAttribute("dataFinal");
	Long idIRRF = (Long) request.getAttribute("idIRRF");
	Session s = null;
	Query q = null;
	s = CoreBdUtil.getInstance().getSession();
	q = s
		.createSQLQuery(" select * from tabela_irrf t2 where :dataFinal >=  t2.data_inicial and :dataInicial <= t2.data_final and t2.id_tabela_irrf != :idIRRF ");
	q.setDate("dataInicial", dataInicial);
	q.setDate("dataFinal", dataFinal);
	q.setLong("idIRRF", idIRRF);
	List results = q.list();
	if (results.isEmpty()) {
	    return true;
	}

	return false;
    }

    public TabelaIRRF pegarTabelaPorPeriodo(
	    CoreRequestContext request) {
	Session s = null;
	Query q = null;
	s = CoreBdUtil.getInstance().getSession();
	q = s
		.createQuery(" from TabelaIRRF t where :periodo between t.dataInicial and t.dataFinal");
	// Prepending "01/" turns a month/year period into its first day.
	q.setDate("periodo", converterPeriodoParaDate((String) request
		.getAttribute("periodo")));
	TabelaIRRF tabela = (TabelaIRRF) q.uniqueResult();
	return tabela;
    }

    private Date converterPeriodoParaDate(
	    String periodo) {
	String aux = "01/" + periodo;
	return ContatoDateUtil.strToDate(aux);
    }

    /**
     * Chooses by largest identificador, not by the dates.
     */
    public TabelaIRRF pegarTabelaAtual(
	    CoreRequestContext request) {
	Session s = null;
	Query q = null;
	s = CoreBdUtil.getInstance().getSession();
	q = s
		.createQuery(" from TabelaIRRF t where t.identificador = (select max (t2.identificador) from TabelaIRRF t2) ");
	TabelaIRRF tabela = (TabelaIRRF) q.uniqueResult();
	return tabela;
    }

    public TabelaIRRF findTabelaPorDataPagamento(
	    Date dataPagamento) {
	Session s = null;
	Query q = null;
	s = CoreBdUtil.getInstance().getSession();
	String hql = "from TabelaIRRF t where :dataPagamento between t.dataInicial and t.dataFinal";
	q = s.createQuery(hql);
	q.setDate("dataPagamento", dataPagamento);
	return (TabelaIRRF) q.uniqueResult();
    }

    /**
     * Returns the item with the lowest indice in table t; null when t has no items, and a tie on
     * that indice makes uniqueResult throw.
     */
    public ItemTabelaIRRF findItemTabelaMenorIndice(
	    TabelaIRRF t) {
	Session s = null;
	Query q = null;
	s = CoreBdUtil.getInstance().getSession();
	String hql = " from ItemTabelaIRRF i "
		+ " where i.indice = (select min(it.indice) "
		+ "                   from ItemTabelaIRRF it "
		+ "                   where it.tabelaIRRF = :tabelaIRRF) "
		+ " and  i.tabelaIRRF = :tabelaIRRF";
	q = s.createQuery(hql);
	q.setEntity("tabelaIRRF", t);
	return (ItemTabelaIRRF) q.uniqueResult();
    }

    /**
     * Gives the year of the date in the default time zone; a null date throws.
     */
    private int getAnoAtual(
	    Date dataFinal) {
	GregorianCalendar g = new GregorianCalendar();
	g.setTime(dataFinal);
	return g.get(Calendar.YEAR);
    }

}
