package mentor.gui.frame.configuracoes;

import static mentor.gui.ImpressaoTeste.mostrar;
import static mentor.RelatoriosTeste.painelImpresso;
import static mentor.gui.ImpressaoTeste.visualizar;
import static mentor.gui.TelasTeste.abrir;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.NodoGrupo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import mentor.gui.TelasTeste;
import mentor.gui.frame.configuracoes.group.GroupFrame;
import mentor.gui.frame.configuracoes.group.IndividualGrupoUsuarioFrame;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The configuration screens' reports, printed from their screens opened from the menu.
 */
public class RelatoriosConfiguracoesTest {

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    /**
     * The seeded administrators' group lists its user, the seeded administrator, with the login.
     */
    @Test
    public void grupoDeUsuarios() throws Exception {
        Grupo grupo = CoreBdUtil.getInstance().executeWork(s -> (Grupo) s.createQuery("from Grupo g where g.descricao = 'Administradores'").uniqueResult());
        // The type of titles that the screen saves with every group (the seed's has none).
        grupo.setTipoTitulo((short) 2);
        GroupFrame tela = abrir(GroupFrame.class);
        mostrar(tela, grupo);
        List<String> t = visualizar(painelImpresso(IndividualGrupoUsuarioFrame.class));
        assertTrue(t.toString(), t.contains("Grupo: " + grupo.getIdGrupo() + " - Administradores") && t.contains("Administrador") && t.contains("ADMIN"));
    }

    /**
     * A new group starts from the whole menu with no permission: the node with no parent at the
     * root, every unblocked node under it, the first level sorted by description, each flag 0.
     */
    @Test
    public void novoGrupoComOMenuInteiroSemPermissoes() throws Exception {
        GroupFrame tela = abrir(GroupFrame.class);
        TelasTeste.naEdt(tela::newAction);
        DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) ((javax.swing.JTree) TelasTeste.campo(tela, "treeMenu")).getModel().getRoot();
        List<String> primeiroNivel = new ArrayList<>();
        for (Object o : Collections.list(raiz.children())) {
            primeiroNivel.add(((NodoGrupo) ((DefaultMutableTreeNode) o).getUserObject()).getNodo().getDescricao());
        }
        List<String> esperado = CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select n.descricao from Nodo n where n.bloqueado = 0 and n.idChild = "
                + "(select r.identificador from Nodo r where r.idChild is null)").list());
        Collections.sort(esperado);
        assertEquals(esperado, primeiroNivel);
        List<Object> nodos = new ArrayList<>(Collections.list((java.util.Enumeration<Object>) (java.util.Enumeration<?>) raiz.depthFirstEnumeration()));
        Object desbloqueados = CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select count(n) from Nodo n where n.bloqueado = 0").uniqueResult());
        assertEquals(desbloqueados, (long) nodos.size());
        for (Object o : nodos) {
            NodoGrupo n = (NodoGrupo) ((DefaultMutableTreeNode) o).getUserObject();
            assertEquals(Short.valueOf((short) 0), n.getAcessar());
            assertEquals(Short.valueOf((short) 0), n.getExcluirMultiplos());
        }
    }
}
