/*
 * Looks up tiered price data, first the tiered tables for a representative's classification and
 * then the variations of one table. The ids from the first lookup can be fed into the second.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TabelaPrecoEscalonada;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class TabelaPrecoEscalonadaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
	return TabelaPrecoEscalonada.class;
    }

    /**
     * Native SQL on TAB_PRECO_ESC_CLASS returns a list of raw id_tabela_preco_esc values, not
     * entities. The representative must have a classification, since its identifier is read before
     * the query runs.
     */
    public Object findTabPrecoEscalonada(
	    Representante representante) {
	Session s = null;
	Query q = null;
	s = CoreBdUtil.getInstance().getSession();
	q = s
		.createSQLQuery(
			"select t.id_tabela_preco_esc "
				+ " from TAB_PRECO_ESC_CLASS t "
				+ "where t.id_classificacao_rep = :idClassificacao")
		.setLong("idClassificacao",
			representante.getClassificacaoRepresentantes()
				.getIdentificador());
	return q.list();
    }

    /**
     * Returns every VariacaoTabPrecoEscalonada of the given table as a list, empty when there are
     * none; the id is unboxed and must not be null.
     */
    public Object findVariacaoTabEscalonada(
	    Long idTabEscalonada) {
	Session s = null;
	Query q = null;
	s = CoreBdUtil.getInstance().getSession();
	q = s
		.createQuery(
			"from VariacaoTabPrecoEscalonada v "
				+ " where v.tabelaPrecoEscalonada.identificador = :idTabEscalonada")
		.setLong("idTabEscalonada", idTabEscalonada);
	return q.list();
    }
}
