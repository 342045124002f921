/*
 * Looks up one item of a stock data-collector record from a scanned barcode. The barcode is
 * matched either against the item's own grade/color barcode or against any barcode registered on
 * that grade's product. Both queries run on the current Hibernate session and return null when
 * nothing matches.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ColetorDadosEstoque;
import com.touchcomp.basementor.model.vo.ItemColetorDadosEstoque;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;

public class DAOColetorDadosEstoque extends BaseDAO{


	@Override
	public Class getVOClass() {
		return ColetorDadosEstoque.class;
	}

	public ItemColetorDadosEstoque getItemColetorEstoqueCodGrade(String codProduto, ColetorDadosEstoque vo) {
		// Matches only the barcode stored directly on the item's grade/color; uniqueResult throws
		// if one collector holds two items with that barcode.
		Query q = CoreBdUtil.getInstance().getSession().createQuery("select i from ItemColetorDadosEstoque i where i.gradeCor.codigoBarras=:codProduto and i.coletorDadosEstoque=:vo");
		q.setString("codProduto",codProduto);
		q.setEntity("vo", vo);
		return (ItemColetorDadosEstoque) q.uniqueResult();
	}

	public ItemColetorDadosEstoque getItemColetorEstoqueProduto(String codProduto, ColetorDadosEstoque vo) {
		// Walks item, grade color, product grade, product and then its barcode list. Distinct
		// collapses the duplicate rows from the collection join, but two different items of the
		// same product still make uniqueResult throw.
		Query q = CoreBdUtil.getInstance().getSession().createQuery("select distinct i from ItemColetorDadosEstoque i inner join i.gradeCor gc inner join gc.produtoGrade pg inner join pg.produto p inner join p.codigoBarras cb where cb.codigoBarras=:codProduto and i.coletorDadosEstoque=:vo");
		q.setString("codProduto",codProduto);
		q.setEntity("vo", vo);
		return (ItemColetorDadosEstoque) q.uniqueResult();
	}

}
