/*
 * Reads per-person price tables, and for one table and product reads the commission percentages
 * set for that pair.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoPessoa;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class TabelaPrecoPessoaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
	return TabelaPrecoPessoa.class;
    }

    /**
     * Lists the TabelaPrecoPessoa rows linked to the person; the list is empty when there are
     * none.
     */
    public Object findTabelaPrecoPessoa(
	    Pessoa pessoa) {
	Session s = null;
	Query q = null;
	s = CoreBdUtil.getInstance().getSession();
	q = s
		.createQuery("from TabelaPrecoPessoa p where p.pessoa = :pessoa")
		.setEntity("pessoa", pessoa);
	return q.list();
    }

    /**
     * With two selected columns each list element is an Object[] of percMinoracaoComissao then
     * percComissao; an empty list means the product has no entry in that table.
     */
    public Object findPercMinoracaoPorProduto(
	    TabelaPrecoPessoa t, Produto p) {
	Session s = null;
	Query q = null;
	s = CoreBdUtil.getInstance().getSession();
	q = s
		.createQuery(
			"select t.percMinoracaoComissao, t.percComissao "
				+ " from TabelaPrecoPessoaProduto t where t.tabPrecoPessoa = :tabPrecoPessoa and t.produto= :produto")
		.setEntity("produto", p).setEntity("tabPrecoPessoa", t);
	return q.list();
    }

}
