/*
 * Data access for GradeCor, the grade records of products: CoreBaseDAO is told the class it
 * serves, and two HQL queries on the current session find a grade by a bar code, either on the
 * grade itself or on the grade's product.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.GradeCor;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

public class DAOGradeCor extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return GradeCor.class;
    }

    /**
     * Returns null when no grade has this code. setMaxResults(1) makes uniqueResult return one row
     * even if several grades share the code.
     */
    public GradeCor findGradeCorCodigoBarras(String codigoBarras) {
        return (GradeCor) CoreBdUtil.getInstance().getSession()
                .createQuery("from GradeCor g where g.codigoBarras = :codigo")
                .setParameter("codigo", codigoBarras).setMaxResults(1).uniqueResult();
    }

    /**
     * The first grade (the principal one first) of the product with this bar code.
     */
    public GradeCor findfirstGradeCorCodBarrasProduto(String codigoBarras) {
        // The case expression sorts rows with gradePrincipal = 1 ahead of the rest, and the
        // identifier breaks ties. For example, grades 7 (principal) and 3 give 7, while grades 3
        // and 5 with neither principal give 3.
        return (GradeCor) CoreBdUtil.getInstance().getSession()
                .createQuery("select g from GradeCor g, CodigoBarras c where c.produto = g.produtoGrade.produto and c.codigoBarras = :codigo"
                        + " order by case when g.gradePrincipal = 1 then 0 else 1 end, g.identificador")
                .setParameter("codigo", codigoBarras).setMaxResults(1).uniqueResult();
    }
}
