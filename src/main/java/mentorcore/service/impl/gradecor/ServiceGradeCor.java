package mentorcore.service.impl.gradecor;

import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import org.hibernate.Session;

/**
 * The grades (colours) of the products: a product's stock is kept by grade.
 */
public class ServiceGradeCor extends CoreService {

    /**
     * The single grade of a product: its first grade when it has one, else a grade of the product
     * in the colour "cor", active and not principal (the orders and quotations sell the grades
     * other than the principal one), saved with it.
     */
    public GradeCor criaESalvaGradeUnica(CoreRequestContext request) {
        Produto produto = (Produto) request.getAttribute("produto");
        Cor cor = (Cor) request.getAttribute("cor");
        Session s = CoreBdUtil.getInstance().getSession();
        GradeCor existente = primeira(s.createQuery("from GradeCor g where g.produtoGrade.produto = :produto order by g.identificador")
                .setEntity("produto", produto).setMaxResults(1).list());
        if (existente != null) {
            return existente;
        }
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        pg.setEmpresa(produto.getEmpresa());
        pg.setDataCadastro(new Date());
        GradeCor g = new GradeCor();
        g.setProdutoGrade(pg);
        g.setCor(cor);
        g.setAtivo((short) 1);
        g.setGradePrincipal((short) 0);
        g.setIndice(1.0);
        pg.setGradesCores(new ArrayList<>());
        pg.getGradesCores().add(g);
        s.saveOrUpdate(pg);
        s.saveOrUpdate(g);
        s.flush();
        return g;
    }

    /**
     * The active grades of the product of id "idProduto".
     */
    public List findGradeCor(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from GradeCor g where g.produtoGrade.produto.identificador = :id and (g.ativo is null or g.ativo = 1) order by g.identificador")
                .setLong("id", (Long) request.getAttribute("idProduto")).list();
    }

    /**
     * The grade whose own bar code is "codBarras"; null when none.
     */
    public GradeCor findGradeCorCodigoBarras(CoreRequestContext request) {
        return primeira(CoreBdUtil.getInstance().getSession()
                .createQuery("from GradeCor g where g.codigoBarras = :codigo order by g.identificador")
                .setString("codigo", (String) request.getAttribute("codBarras")).setMaxResults(1).list());
    }

    /**
     * The first active grade of the product that has the bar code "codBarras"; null when none.
     */
    public GradeCor findfirstGradeCorCodBarrasProduto(CoreRequestContext request) {
        return primeira(CoreBdUtil.getInstance().getSession()
                .createQuery("select g from GradeCor g, CodigoBarras c where c.codigoBarras = :codigo and g.produtoGrade.produto = c.produto"
                        + " and (g.ativo is null or g.ativo = 1) order by g.identificador")
                .setString("codigo", (String) request.getAttribute("codBarras")).setMaxResults(1).list());
    }

    /**
     * The principal grade of the product (gradePrincipal 1); null when none.
     */
    public GradeCor findGradeCorPrincipal(CoreRequestContext request) {
        return primeira(CoreBdUtil.getInstance().getSession()
                .createQuery("from GradeCor g where g.produtoGrade.produto = :produto and g.gradePrincipal = 1 order by g.identificador")
                .setEntity("produto", request.getAttribute("produto")).setMaxResults(1).list());
    }

    /**
     * The first active grade of the product; null when none.
     */
    public GradeCor findPrimeiraGradeCor(CoreRequestContext request) {
        return primeira(CoreBdUtil.getInstance().getSession()
                .createQuery("from GradeCor g where g.produtoGrade.produto = :produto and (g.ativo is null or g.ativo = 1) order by g.identificador")
                .setEntity("produto", request.getAttribute("produto")).setMaxResults(1).list());
    }

    private static GradeCor primeira(List l) {
        return l.isEmpty() ? null : (GradeCor) l.get(0);
    }
}
