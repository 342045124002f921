/*
 * Data access for Produto, with HQL queries on the current session. It bulk-deletes a product's
 * logs, finds a product's first image, finds a product by bar code, lists the active products and
 * checks whether an auxiliary code is already used elsewhere.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.InfAdicionalProdImg;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

public class DAOProduto extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return Produto.class;
    }

    public void deleteLogsProduto(Produto produto) {
        // This is a bulk HQL delete through executeUpdate. It works in the database directly, so
        // LogProduto objects already loaded in the session are not removed and no cascades run.
        CoreBdUtil.getInstance().getSession().createQuery("delete from LogProduto l where l.produto = :produto")
                .setParameter("produto", produto).executeUpdate();
    }

    public InfAdicionalProdImg findFirstImageProduto(Long idProduto) {
        // The image is matched through infAdicionalProduto.produto by the product's identifier,
        // and the image with the lowest identifier is returned, or null.
        return (InfAdicionalProdImg) CoreBdUtil.getInstance().getSession()
                .createQuery("from InfAdicionalProdImg i where i.infAdicionalProduto.produto.identificador = :id order by i.identificador")
                .setParameter("id", idProduto).setMaxResults(1).uniqueResult();
    }

    public Object findProdutoPorCodigoBarras(String codigoBarras) {
        // The method selects the product of the first CodigoBarras row with this code and returns
        // null when none matches.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select c.produto from CodigoBarras c where c.codigoBarras = :codigo")
                .setParameter("codigo", codigoBarras).setMaxResults(1).uniqueResult();
    }

    /**
     * The active products, by name.
     */
    public List findProdutosParaExportacao() {
        // Only products with ativo = 1 are returned.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from Produto p where p.ativo = 1 order by p.nome").list();
    }

    /**
     * The other products with the auxiliary code of the product in "produto".
     */
    public List verificarCodigoAuxiliar(CoreRequestContext request) {
        // The request must carry a Produto under the attribute "produto", because the cast and
        // getCodigoAuxiliar run without a null check.
        Produto produto = (Produto) request.getAttribute("produto");
        // An unsaved product binds -1, which excludes no row, so every product with the code is
        // returned. A product with identifier 42 gets all the others except 42.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from Produto p where p.codigoAuxiliar = :codigo and p.identificador <> :id")
                .setParameter("codigo", produto.getCodigoAuxiliar())
                .setParameter("id", produto.getIdentificador() != null ? produto.getIdentificador() : -1L).list();
    }
}
