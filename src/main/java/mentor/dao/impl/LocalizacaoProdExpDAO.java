/*
 * Serves LocalizacaoProdExp entities through BaseDAO and adds one HQL lookup. The lookup checks
 * whether any location item references a given product.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.LocalizacaoProdExp;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class LocalizacaoProdExpDAO extends BaseDAO {

	@Override
	public Class getVOClass() {
		return LocalizacaoProdExp.class;
	}

	public List buscarProdutoLocalizacao(Long idProduto) {
		Session s = null;
		Query q = null;
		s = CoreBdUtil.getInstance().getSession();
		// Returns one product id per matching ItemLocalizacaoProdExp row. The id repeats when
		// several items hold the product, and the list is empty when none do.
		q = s.createQuery(
				"select i.produto.identificador "
				+ "FROM ItemLocalizacaoProdExp i "
				+ "WHERE i.produto.identificador = :idProduto"
				);
		q.setParameter("idProduto", idProduto);
		return (q.list());
	}

}
