/*
 * Checks that the available-BIs listing builds the menu tree and hangs a repository BI on its
 * node. One unit of work finds the node of UnidadeFederativaFrame, saves a repository that points
 * to it and fetches the root. The BI then runs directly, and the tree is searched recursively for
 * that node. The repository is deleted in a finally block, so it is removed whether or not the
 * assertions pass.
 */
package mentor.businessintelligencecodigo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.RepositorioBi;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import mentor.PrepararBancoDados;
import mentor.gui.frame.dadosendereco.unidadefederativa.UnidadeFederativaFrame;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * The BI of the repository's BIs available: the menu as a tree from its root node (the one with no
 * parent), each BI of the repository under the node it is kept for.
 */
public class BICodeListagemBIsDisponiveisTest {

    @Test
    public void biDoRepositorioSobSeuNodoAPartirDaRaizDoMenu() throws Exception {
        // The database is prepared inside the test, since this class has no @BeforeClass.
        PrepararBancoDados.preparar();
        Object[] salvos = CoreBdUtil.getInstance().executeWork(s -> {
            // uniqueResult expects at most one node for this frame class.
            Nodo nodo = (Nodo) s.createQuery("from Nodo n where n.frameClass = :c").setParameter("c", UnidadeFederativaFrame.class.getName()).uniqueResult();
            RepositorioBi rep = new RepositorioBi();
            rep.setNomeBi("BI DOS ESTADOS DISPONIVEL");
            rep.setDescricao("Estados por regiao");
            // The node list is a mutable copy, since a singleton list cannot be changed.
            rep.setNodos(new ArrayList<>(Collections.singletonList(nodo)));
            s.save(rep);
            // Returns the saved repository, its node and the root, the single node with no
            // idChild.
            return new Object[]{rep, nodo, s.createQuery("from Nodo n where n.idChild is null").uniqueResult()};
        });
        try {
            BICodeListagemBIsDisponiveis bi = new BICodeListagemBIsDisponiveis();
            DataParamsBI params = new DataParamsBI(new BusinessIntelligence(), null, null, null);
            bi.setParams(params);
            bi.init();
            bi.isValidData(params);
            List<Map> dados = bi.processData().getData();
            // The first row is taken as the root.
            Map raiz = dados.get(0);
            assertEquals(((Nodo) salvos[2]).getIdentificador(), raiz.get("ID_NODO"));
            Map nodo = procurar((List<Map>) raiz.get("NODOS"), ((Nodo) salvos[1]).getIdentificador());
            assertTrue("the BI's node is in the tree", nodo != null);
            // Exactly one BI is expected under the node, so a repository left over from another
            // run would fail here.
            assertEquals(1, ((List) nodo.get("BIS")).size());
            Map rep = (Map) ((List) nodo.get("BIS")).get(0);
            assertEquals("BI DOS ESTADOS DISPONIVEL", rep.get("NOME_BI"));
            assertEquals("Estados por regiao", rep.get("DESCRICAO_BI"));
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.merge(salvos[0]));
                return null;
            });
        }
    }

    /**
     * Depth-first search through the NODOS lists. It returns the first map whose ID_NODO equals
     * id, or null. A missing child list counts as empty.
     */
    private static Map procurar(List<Map> nodos, Long id) {
        for (Map n : nodos != null ? nodos : Collections.<Map>emptyList()) {
            Map achado = id.equals(n.get("ID_NODO")) ? n : procurar((List<Map>) n.get("NODOS"), id);
            if (achado != null) {
                return achado;
            }
        }
        return null;
    }
}
