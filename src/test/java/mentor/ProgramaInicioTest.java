/*
 * Checks the program's start against a database seeded once for the whole class, so all three
 * tests share its rows. The steps are the optimized login's company and password checks, setting
 * the logged company and user, building the menu tree on the Swing thread and opening one screen
 * from it, the login service's validateLogin, and the licence checks refusing the company. Each
 * test finds the seeded company through empresaModelo and loads the full Empresa by its
 * identifier. The last test deletes and re-creates that company's SerialSistema rows, and those
 * changes stay in the shared database.
 */
package mentor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.SerialSistema;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementortools.tools.md5.ToolMD5;

import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import mentor.auxmain.AuxMainBeforeLogin;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.configuracoes.setorusuario.SetorUsuarioFrame;
import mentor.gui.frame.framework.main.ImagePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.model.NodoMenuTree;
import mentor.gui.frame.framework.validacao.InserirSerialAutomatico;
import mentor.gui.frame.framework.validacao.ValidacaoMentor;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.loginotimizado.ServiceLoginOtimizado;
import mentor.service.impl.loginotimizado.ServiceLoginOtimizado.LoginOtimizadoEmpresa;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionValidation;
import mentorcore.service.CoreRequestContext;

import org.junit.BeforeClass;
import org.junit.Test;

import util.ExceptionUtilities;

/**
 * The start, behind the licence check: the login window's company list and password checks on
 * the seeded database, the user and company it sets, the main window's menu and a screen opened
 * from it; and the licence check's refusal, which would end the program.
 */
public class ProgramaInicioTest {

    @BeforeClass
    public static void prepararBanco() throws Exception {
        // The pre-login setup runs before the seeding, in this order, once for the class.
        AuxMainBeforeLogin.beforeLogin();
        PrepararBancoDados.preparar();
    }

    @Test
    public void loginDoUsuarioSemeadoAbreOMenuEUmaTela() throws Exception {
        LoginOtimizadoEmpresa empresa = empresaModelo();
        assertNotNull("the login window lists the seeded company", empresa);
        // getUsuario takes the login, the typed text and that text's MD5; a wrong password yields
        // null rather than an exception.
        assertNull(ServiceLoginOtimizado.getUsuario("ADMIN", "errada", ToolMD5.md5("errada")));
        // The typed text here is md5("admin") and its hash is md5(md5("admin")), so the stored
        // hash must not work as a password.
        assertNull("the stored hash typed as the password", ServiceLoginOtimizado.getUsuario("ADMIN", ToolMD5.md5("admin"), ToolMD5.md5(ToolMD5.md5("admin"))));
        // The right pair ("admin" and md5("admin")) returns the user's id, which the checks below
        // and the user lookup use.
        Long idUsuario = ServiceLoginOtimizado.getUsuario("ADMIN", "admin", ToolMD5.md5("admin"));
        assertNotNull(idUsuario);
        assertTrue(ServiceLoginOtimizado.validarEmpresa(empresa, idUsuario));
        assertTrue(ServiceLoginOtimizado.getUsuarioAtivo(idUsuario));

        // What the login window sets before it opens the main window.
        StaticObjects.setLogedEmpresa((Empresa) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOEmpresa(), empresa.getIdentificador()));
        // Company and user are loaded as full entities by primary key; the login list entry only
        // supplies the company's identifier.
        StaticObjects.setLogedUsuario((Usuario) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOUsuario(), idUsuario));

        // One-element arrays carry results out of the lambda run on the Swing thread, since
        // captured locals must be effectively final; invokeAndWait returns only after the lambda
        // has run, so both are set before the asserts.
        final NodoMenuTree[] tela = new NodoMenuTree[1];
        final int[] telas = new int[1];
        SwingUtilities.invokeAndWait(() -> {
            // getInstance is called before the tree is built, so the main frame exists when the
            // menu panel is used.
            MainFrame.getInstance();
            ImagePanel.getInstance().initializeTree();
            DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) ImagePanel.getInstance().getMenuTree().getModel().getRoot();
            // depthFirstEnumeration visits every node, the root included, and each node's user
            // object is read as a NodoMenuTree.
            for (Object o : Collections.list(raiz.depthFirstEnumeration())) {
                NodoMenuTree n = (NodoMenuTree) ((DefaultMutableTreeNode) o).getUserObject();
                // Only group nodes with a frame class count as screens; other nodes are skipped.
                if (n.isNodoGrupo() && n.getNodo().getNodo().getFrameClass() != null) {
                    telas[0]++;
                    // The frame class is held as a class name, so it is compared with the name of
                    // SetorUsuarioFrame.
                    if (SetorUsuarioFrame.class.getName().equals(n.getNodo().getNodo().getFrameClass())) {
                        tela[0] = n;
                    }
                }
            }
        });
        // The menu must hold exactly one node per screen the seeding registered; a missing or
        // extra node changes the count.
        assertEquals("a node for every screen in the build", PrepararBancoDados.telas().size(), telas[0]);
        assertNotNull(tela[0]);
        // Opening the node through the dispatcher on the Swing thread must leave that screen as
        // the body panel's content.
        SwingUtilities.invokeAndWait(() -> MenuDispatcher.getInstance().changeResource(tela[0]));
        assertTrue(MainFrame.getInstance().getBodyPanel().getContent() instanceof SetorUsuarioFrame);
    }

    /**
     * The login service of the other login window: the seeded user logs in with its password, and
     * not with the stored hash typed as the password.
     */
    @Test
    public void servicoDeLoginAceitaASenhaENaoOHashGuardado() throws Exception {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("login", "admin");
        request.setAttribute("password", "admin");
        request.setAttribute("passwordMD5", ToolMD5.md5("admin"));
        // The request carries the full Empresa entity, loaded by the seeded company's identifier.
        request.setAttribute("empresa", Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOEmpresa(), empresaModelo().getIdentificador()));
        assertEquals(Boolean.TRUE, ServiceFactory.getLoginService().execute(request, "validateLogin"));
        // Only the two password attributes are replaced; login and company stay from the
        // successful call above.
        request.setAttribute("password", ToolMD5.md5("admin"));
        request.setAttribute("passwordMD5", ToolMD5.md5(ToolMD5.md5("admin")));
        try {
            ServiceFactory.getLoginService().execute(request, "validateLogin");
            fail("the stored hash is no password");
        } catch (Exception ex) {
            // findMessage looks for the login error text in the exception; if it is absent, the
            // assertion message is the full stack trace.
            assertTrue(ExceptionUtilities.getFullPrintStrack(ex), ExceptionUtilities.findMessage(ex, "Login / Senha inválidos!"));
        }
    }

    /**
     * Picks the login list entry whose text is "Empresa Modelo"; if several match, the last one
     * wins, and with none it returns null.
     */
    private static LoginOtimizadoEmpresa empresaModelo() throws Exception {
        LoginOtimizadoEmpresa empresa = null;
        for (LoginOtimizadoEmpresa e : ServiceLoginOtimizado.getEmpresas()) {
            if ("Empresa Modelo".equals(e.toString())) {
                empresa = e;
            }
        }
        return empresa;
    }

    @Test
    public void semLicencaValidadaOProgramaNaoSegue() throws Exception {
        Empresa empresa = (Empresa) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOEmpresa(), empresaModelo().getIdentificador());
        String cnpj = empresa.getPessoa().getComplemento().getCnpj();
        // Deleting every serial stored for the company's CNPJ makes the checks below start with no
        // licence on record.
        CoreBdUtil.getInstance().executeWork(s -> s.createQuery("delete from SerialSistema s where s.cnpj = :cnpj").setString("cnpj", cnpj).executeUpdate());
        try {
            // Issuing a serial automatically must fail with a validation message that mentions
            // "serial".
            new InserirSerialAutomatico().inserirSerialAutomatico(empresa);
            fail("the licence server issues no serial");
        } catch (ExceptionValidation ex) {
            assertTrue(ex.getMessage().contains("serial"));
        }
        try {
            // With no serial row for the CNPJ, validation must refuse with the no-licence message.
            new ValidacaoMentor().validaMentor(empresa, null);
            fail("no licence is registered");
        } catch (ExceptionValidation ex) {
            assertTrue(ex.getMessage().startsWith("Nenhuma licença"));
        }
        // Saving a serial with arbitrary text gets past the no-licence case, so validation reaches
        // the licence check itself and must refuse with "Licença não validada".
        SerialSistema serial = new SerialSistema();
        serial.setCnpj(cnpj);
        serial.setSerial("QUALQUER");
        CoreBdUtil.getInstance().executeWork(s -> s.save(serial));
        try {
            new ValidacaoMentor().validaMentor(empresa, null);
            fail("the licence server refuses every serial");
        } catch (ExceptionValidation ex) {
            assertTrue(ex.getMessage().startsWith("Licença não validada"));
        }
    }
}
