/*
 * Looks up the grade colour entries of a product that is passed in through a request context.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;

public class ItemGradeFormulaProdutoDAO extends BaseDAO {

    private static Logger logger = Logger.getLogger(ItemGradeFormulaProdutoDAO.class);

    /**
     * Expects the request attribute "produto" to hold a Produto. The result is the elements of
     * gradesCores across every ProdutoGrade of that product, not ItemGradeFormulaProduto rows.
     */
    public List findItemGradeFormulaProdutoByProduto(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select p.gradesCores from ProdutoGrade p where p.produto=:prod");
        Produto p = (Produto) request.getAttribute("produto");
        q.setEntity("prod", p);
        return q.list();
    }

    public Class getVOClass() {
        return ItemGradeFormulaProduto.class;
    }
}
