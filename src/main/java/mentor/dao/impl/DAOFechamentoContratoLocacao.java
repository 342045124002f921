/*
 * Finds the closing record of a rental contract by the contract's id, returning null when the
 * contract has none.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.FechamentoContratoLocacao;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOFechamentoContratoLocacao extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return FechamentoContratoLocacao.class;
	}

	public FechamentoContratoLocacao getFechamentoPorContrato(ContratoLocacao contratoLocacao) {
		String query = "FROM FechamentoContratoLocacao f "
				+ "WHERE f.contratoLocacao.identificador = :idContratoLocacao ";

		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery(query);
		// The id is read directly from the contract. uniqueResult expects at most one closing per
		// contract and throws otherwise.
		q.setLong("idContratoLocacao", contratoLocacao.getIdentificador());

		return ((FechamentoContratoLocacao) q.uniqueResult());
	}
}
