/*
 * Makes a group on the group screen with access to the first four menu leaves that open a screen,
 * then checks in the database that exactly those four nodes have access. It then makes two users
 * of that group on the user screen, one with the logged company and one with none, and compares
 * the companies saved for each. Last it runs the login service's checks. The first user is found
 * by login and password, accepted for the logged company and active. The second user is refused
 * that company, and the first user's saved group must be the new one.
 */
package mentor.gui.frame.configuracoes;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.NodoGrupo;
import com.touchcomp.basementortools.tools.md5.ToolMD5;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JList;
import javax.swing.JPasswordField;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import mentor.gui.TelasTeste;
import mentor.gui.controller.action.ConfirmAction;
import mentor.gui.controller.action.NewAction;
import mentor.gui.frame.configuracoes.group.GroupFrame;
import mentor.gui.frame.configuracoes.user.UserFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.loginotimizado.ServiceLoginOtimizado;
import mentor.service.impl.loginotimizado.ServiceLoginOtimizado.LoginOtimizadoEmpresa;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * A group of users made on its screen with four screens of the menu, and a user of that group made
 * on the users' screen for the seeded company: the login's checks let him in to that company, and
 * refuse a user given no company.
 */
public class GrupoUsuarioTest {

    /**
     * Up to eight digits taken from nanoTime, so the group description and the logins differ
     * between runs on the same database.
     */
    private static final String SUFIXO = String.valueOf(System.nanoTime() % 100000000L);

    @Test
    public void grupoComQuatroTelasEUsuarioQueEntraNaEmpresa() throws Exception {
        TelasTeste.entrar();
        GroupFrame grupos = abrir(GroupFrame.class);
        assertNotNull(TelasTeste.MENSAGENS.toString(), grupos);
        // Filled inside the lambda with the nodes selected, to compare against the saved ones
        // afterwards.
        List<NodoGrupo> escolhidos = new ArrayList<NodoGrupo>();
        naEdt(() -> {
            // The new action starts an empty group before its fields are typed.
            new NewAction().newAction(MainFrame.getInstance().getBodyPanel());
            ((ContatoTextField) campo(grupos, "txtDescricaoGrupo")).setText("VENDEDORES " + SUFIXO);
            ContatoTree arvore = campo(grupos, "treeMenu");
            List<TreePath> telas = new ArrayList<TreePath>();
            // Walks the menu tree depth first and keeps the first four leaves whose node has a
            // frame class; leaves without one are skipped, and if fewer than four exist the count
            // assertion below fails.
            for (Object o : Collections.list(((DefaultMutableTreeNode) arvore.getModel().getRoot()).depthFirstEnumeration())) {
                DefaultMutableTreeNode n = (DefaultMutableTreeNode) o;
                if (n.isLeaf() && telas.size() < 4 && ((NodoGrupo) n.getUserObject()).getNodo().getFrameClass() != null) {
                    telas.add(new TreePath(n.getPath()));
                    escolhidos.add((NodoGrupo) n.getUserObject());
                }
            }
            // All four paths are selected at once, and the single click on chcAcessar that follows
            // is expected to give access to each of them.
            arvore.setSelectionPaths(telas.toArray(new TreePath[0]));
            ((ContatoCheckBox) campo(grupos, "chcAcessar")).doClick();
            new ConfirmAction().confirm(MainFrame.getInstance().getBodyPanel());
        });
        Grupo grupo = (Grupo) grupos.getCurrentObject();
        assertNotNull(TelasTeste.MENSAGENS.toString(), grupo.getIdGrupo());
        // Counts the group's nodes with access that have a frame class, the same filter as the
        // selection above, so nodes without a screen do not count.
        List<Long> nodos = CoreBdUtil.getInstance().getSession().createQuery("select n.nodo.identificador from NodoGrupo n where n.idGrupoUsuarios = :g"
                + " and n.acessar = 1 and n.nodo.frameClass is not null").setParameter("g", grupo.getIdGrupo()).list();
        assertEquals(4, nodos.size());
        for (NodoGrupo n : escolhidos) {
            assertTrue(nodos.contains(n.getNodo().getIdentificador()));
        }

        // The user saved with a company must have exactly the logged company; the one saved
        // without must have none.
        assertEquals(Arrays.asList(StaticObjects.getLogedEmpresa().getIdentificador()), usuario("VEND" + SUFIXO, "Vendedor " + SUFIXO, grupo, true));
        assertEquals(Arrays.asList(), usuario("SEMEMP" + SUFIXO, "Sem Empresa " + SUFIXO, grupo, false));
        // Picks, among the companies the login offers, the one whose identifier matches the logged
        // company; it stays null if none does.
        LoginOtimizadoEmpresa modelo = null;
        for (LoginOtimizadoEmpresa e : ServiceLoginOtimizado.getEmpresas()) {
            if (e.getIdentificador().equals(StaticObjects.getLogedEmpresa().getIdentificador())) {
                modelo = e;
            }
        }
        // The login window's checks: the user and password, the company chosen, the user active.
        Long vendedor = ServiceLoginOtimizado.getUsuario("VEND" + SUFIXO, "senha1", ToolMD5.md5("senha1"));
        assertNotNull(vendedor);
        assertTrue(ServiceLoginOtimizado.validarEmpresa(modelo, vendedor));
        assertTrue(ServiceLoginOtimizado.getUsuarioAtivo(vendedor));
        // The user saved with no company is refused for that same company.
        assertFalse(ServiceLoginOtimizado.validarEmpresa(modelo, ServiceLoginOtimizado.getUsuario("SEMEMP" + SUFIXO, "senha1", ToolMD5.md5("senha1"))));
        // The group saved with the user, read from the database, must be the new group.
        assertEquals(grupo.getIdGrupo(), CoreBdUtil.getInstance().getSession().createQuery("select u.grupo.idGrupo from Usuario u where u.identificador = :u")
                .setParameter("u", vendedor).uniqueResult());
    }

    /**
     * A user of the group typed on the users' screen, with the logged company chosen or none; the
     * companies saved with him.
     */
    private static List<Long> usuario(String login, String nome, Grupo grupo, boolean comEmpresa) throws Exception {
        // Each call opens the user screen and starts a new record, so the two users are saved
        // separately.
        UserFrame tela = abrir(UserFrame.class);
        naEdt(() -> {
            new NewAction().newAction(MainFrame.getInstance().getBodyPanel());
            ((ContatoTextField) campo(tela, "txtNome")).setText(nome);
            ((ContatoTextField) campo(tela, "txtLogin")).setText(login.toLowerCase());
            ((JPasswordField) campo(tela, "txtSenha")).setText("senha1");
            ((ContatoTextField) campo(tela, "txtEmail")).setText("vendas@empresa.com.br");
            ((ContatoTextField) campo(tela, "txtFone")).setText("(11) 3333-4444");
            // Selects the combo entry whose group identifier equals the new group's.
            ContatoComboBox grupos = campo(tela, "cmbGrupo");
            for (int i = 0; i < grupos.getItemCount(); i++) {
                if (((Grupo) grupos.getItemAt(i)).getIdGrupo().equals(grupo.getIdGrupo())) {
                    grupos.setSelectedIndex(i);
                }
            }
            JList empresas = campo(tela, "lstEmpresas");
            // With comEmpresa in the loop condition, the list is left with nothing selected when
            // it is false.
            for (int i = 0; comEmpresa && i < empresas.getModel().getSize(); i++) {
                if (empresas.getModel().getElementAt(i).equals(StaticObjects.getLogedEmpresa())) {
                    empresas.setSelectedIndex(i);
                }
            }
            new ConfirmAction().confirm(MainFrame.getInstance().getBodyPanel());
        });
        // The shared session is cleared first so that entities it held before the save do not
        // stand in for the saved rows.
        CoreBdUtil.getInstance().getSession().clear();
        // Companies joined to the user whose login matches login as passed; the list is empty when
        // none were saved.
        return CoreBdUtil.getInstance().getSession().createQuery("select e.identificador from Usuario u join u.empresas e where u.login.login = :l")
                .setParameter("l", login).list();
    }
}
