package mentor.service.impl.gradeformulaproduto;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The formulations of the products' grades.
 */
public class ServiceGradeFormulaProduto extends Service {

    public List existeFormulacaoProdutoGrade(CoreRequestContext request) {
        return findGradeFormulaAtivos(request);
    }

    /**
     * The active formulations of "gradeCor", the principal first.
     */
    public List findGradeFormulaAtivos(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from GradeFormulaProduto g where g.gradeCor = :gradeCor and g.ativo = 1 order by g.formulacaoPrincipal desc, g.identificador")
                .setEntity("gradeCor", (GradeCor) request.getAttribute("gradeCor")).list();
    }

    /**
     * The active formulations of the grades of "produto".
     */
    public List findGradeFormulaProdutoAtivos(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from GradeFormulaProduto g where g.gradeCor.produtoGrade.produto = :produto and g.ativo = 1 order by g.gradeCor.identificador, g.identificador")
                .setEntity("produto", (Produto) request.getAttribute("produto")).list();
    }

    /**
     * The formulations that hold "gradeCor" among their items.
     */
    public List pesquisarFormContemProduto(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct i.gradeFormulaProduto from ItemGradeFormulaProduto i where i.gradeCor = :gradeCor")
                .setEntity("gradeCor", (GradeCor) request.getAttribute("gradeCor")).list();
    }
}
