/*
 * Tests the purchase-needs group screen, driving it through the shared screen helpers on the Swing
 * event thread. A class-level setup saves one group with two needs (4 and 9 units) and two e-mail
 * addresses, and keeps its id in a static field. The clone test reloads that group by id, and the
 * requester test relies on its addresses being stored for the logged user. The save test seeds its
 * own product, grade and cost centre, fills a new group through the screen's fields and tables,
 * and checks the stored need and address in a database session. It then deletes the group and
 * seeded rows in a finally block.
 */
package mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.EmailGrupoNecCompra;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GrupoNecCompra;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;

import contato.swing.ContatoTable;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A purchase-needs group shown on its screen, opened from the menu, and copied by the toolbar's
 * Clone: the copy is a new group whose needs are new records of its own, with the quantities and
 * the cost centre of the original.
 */
public class GrupoNecCompraFrameTest {

    /**
     * Identifier of the group saved by salvarGrupo; it is null until that setup has run, and the
     * clone test reads the group back by it.
     */
    private static Long idGrupo;

    @BeforeClass
    public static void salvarGrupo() throws Exception {
        // Log in before any database work, because the group and its needs take the logged company
        // and user from StaticObjects.
        TelasTeste.entrar();
        // executeWork runs the lambda with a session and returns its value, here the identifier
        // that s.save(g) has given the group.
        idGrupo = CoreBdUtil.getInstance().executeWork(s -> {
            CentroCusto centro = new CentroCusto();
            centro.setNome("Manutencao");
            // The cost centre is saved first, so the group and both needs point at a persistent
            // row.
            s.save(centro);
            GrupoNecCompra g = new GrupoNecCompra();
            g.setEmpresa(StaticObjects.getLogedEmpresa());
            g.setCentroCusto(centro);
            g.setTipoNecessidade((short) 0);
            g.setUsuarioSolicitante(StaticObjects.getUsuario());
            List<NecessidadeCompra> necessidades = new ArrayList<NecessidadeCompra>();
            // Two needs of 4.0 and 9.0 units; the clone test compares the copy against these index
            // by index.
            for (double quantidade : new double[]{4.0, 9.0}) {
                NecessidadeCompra n = new NecessidadeCompra();
                // Each need points back to the group, and the group gets the same list before it
                // is saved, so both sides of the link agree.
                n.setGrupoNecCompra(g);
                n.setEmpresa(StaticObjects.getLogedEmpresa());
                n.setCentroCusto(centro);
                n.setDataNecessidade(DateUtil.strToDate("15/07/2024"));
                n.setQuantidadeAdicional(quantidade);
                necessidades.add(n);
            }
            g.setNecessidadesCompra(necessidades);
            s.save(g);
            // The addresses are saved after the group, each pointing to it; the requester test
            // expects both of these strings.
            for (String email : new String[]{"compras@modelo.com.br", "almoxarifado@modelo.com.br"}) {
                EmailGrupoNecCompra e = new EmailGrupoNecCompra();
                e.setGrupoNecCompra(g);
                e.setEmail(email);
                s.save(e);
            }
            return g.getIdentificador();
        });
    }

    @Test
    public void cloneCopiaOGrupoComSuasNecessidades() throws Exception {
        GrupoNecCompraFrame tela = abrir(GrupoNecCompraFrame.class);
        assertNotNull(tela);
        // Loaded again through the service, so the test works on a fresh instance rather than the
        // one built in setup.
        GrupoNecCompra original = (GrupoNecCompra) Service.simpleFindByPrimaryKey(new CoreBaseDAO(GrupoNecCompra.class), idGrupo);
        // On the event thread the object is set and shown before Clone is clicked, so the clone
        // starts from a loaded screen.
        naEdt(() -> {
            tela.setCurrentObject(original);
            tela.currentObjectToScreen();
            // botao finds the toolbar button by its full caption, shortcut label included.
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Clone [Alt + 9]").doClick();
        });
        // 2 is the state the body panel reports for a new, unsaved record.
        assertEquals("the copy is a new record", 2, MainFrame.getInstance().getBodyPanel().getCurrentState());
        GrupoNecCompra copia = (GrupoNecCompra) tela.getCurrentObject();
        assertNotSame(original, copia);
        assertNull(copia.getIdentificador());
        assertEquals(original.getCentroCusto().getIdentificador(), copia.getCentroCusto().getIdentificador());
        assertEquals(2, copia.getNecessidadesCompra().size());
        // Indexing both lists with the same i assumes the copy keeps the original's order of
        // needs.
        for (int i = 0; i < 2; i++) {
            NecessidadeCompra n = copia.getNecessidadesCompra().get(i);
            assertNull(n.getIdentificador());
            assertNotSame(original.getNecessidadesCompra().get(i), n);
            // The copied need belongs to the copied group, not to the original.
            assertNotSame(original, n.getGrupoNecCompra());
            // A null id on the back-reference shows that the need points at the unsaved copy.
            assertNull(n.getGrupoNecCompra().getIdentificador());
            assertEquals(original.getNecessidadesCompra().get(i).getQuantidadeAdicional(), n.getQuantidadeAdicional());
        }
    }

    /**
     * Choosing the requester of a new group lists the addresses of the requester's earlier groups.
     */
    @Test
    public void solicitanteTrazOsEmailsDosGruposAnteriores() throws Exception {
        // This test seeds nothing of its own and depends on the addresses saved by salvarGrupo for
        // the logged user.
        GrupoNecCompraFrame tela = abrir(GrupoNecCompraFrame.class);
        naEdt(() -> {
            // Novo first puts the screen in a new-record state before the requester is chosen.
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            SearchEntityFrame solicitante = TelasTeste.campo(tela, "pnlUsuarioSolicitante");
            // The finder shows the user, and the screen's handler is then called directly with
            // that finder as source.
            solicitante.setAndShowCurrentObject(StaticObjects.getUsuario());
            tela.objectFindChanged(StaticObjects.getUsuario(), solicitante);
        });
        List<String> emails = new ArrayList<>();
        // The table is read after naEdt returns, so the handler's changes are already in place.
        for (Object o : ((ContatoTable) TelasTeste.campo(tela, "tblEmails")).getObjects()) {
            emails.add(((EmailGrupoNecCompra) o).getEmail());
        }
        // containsAll lets addresses from other earlier groups of the same user pass; the list is
        // printed on failure.
        assertTrue(emails.toString(), emails.containsAll(Arrays.asList("compras@modelo.com.br", "almoxarifado@modelo.com.br")));
    }

    /**
     * A new group saved from the screen as the user fills it: its cost centre and requester, a
     * need of the grade chosen in the finder (5 units on 20/07/2026) and one address. The need is
     * saved in the group with the group's cost centre, requester, company and manual generation
     * (0), and a copy of the group's address of its own.
     */
    @Test
    public void grupoSalvoComSuasNecessidades() throws Exception {
        // The session returns the grade, centre, product and product-grade in that order, and the
        // indexes of dados below rely on it.
        Object[] dados = CoreBdUtil.getInstance().executeWork(s -> {
            UnidadeMedida unidade = semeado(s, UnidadeMedida.class, "sigla", "PC");
            Produto produto = new Produto();
            produto.setNome("Parafuso sextavado");
            produto.setUnidadeMedida(unidade);
            s.save(produto);
            ProdutoGrade pg = new ProdutoGrade();
            pg.setProduto(produto);
            s.save(pg);
            GradeCor grade = new GradeCor();
            grade.setProdutoGrade(pg);
            s.save(grade);
            CentroCusto centro = new CentroCusto();
            centro.setNome("Ferramentaria");
            s.save(centro);
            return new Object[]{grade, centro, produto, pg};
        });
        // The grade is queued for the finder before the screen opens, so the need search started
        // by btnPesquisarNecessidade picks this grade.
        TelasTeste.escolherNoFinder(GradeCor.class, "identificador", ((GradeCor) dados[0]).getIdentificador());
        GrupoNecCompraFrame tela = abrir(GrupoNecCompraFrame.class);
        ContatoTable itens = TelasTeste.campo(tela, "tblItensNecessidade");
        ContatoTable emails = TelasTeste.campo(tela, "tblEmails");
        naEdt(() -> {
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((SearchEntityFrame) TelasTeste.campo(tela, "pnlCentroCusto")).setAndShowCurrentObject(dados[1]);
            ((SearchEntityFrame) TelasTeste.campo(tela, "pnlUsuarioSolicitante")).setAndShowCurrentObject(StaticObjects.getUsuario());
            ((AbstractButton) TelasTeste.campo(tela, "btnPesquisarNecessidade")).doClick();
        });
        // id lives outside the try so the finally block can tell whether a group was saved.
        Long id = null;
        try {
            ContatoTable fornecedor = TelasTeste.campo(tela, "tblItensNecessidadeForn");
            // Selecting row 0 makes the supplier table show that need.
            naEdt(() -> itens.setRowSelectionInterval(0, 0));
            // The new need's preferential flag is unset: its supplier cells stay closed.
            assertFalse(fornecedor.getModel().isCellEditable(0, 1));
            naEdt(() -> {
                // Column 1 takes the date and column 6 the quantity; the save turns 5.0 into both
                // the additional and the needed quantity.
                itens.getModel().setValueAt("20/07/2026", 0, 1);
                itens.getModel().setValueAt(5.0, 0, 6);
                // Emptying the table first makes the added address row 0 and the only one saved.
                emails.clear();
                ((AbstractButton) TelasTeste.campo(tela, "btnAdicionarEmail")).doClick();
                emails.getModel().setValueAt("ferramentaria@modelo.com.br", 0, 1);
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
            });
            id = ((GrupoNecCompra) tela.getCurrentObject()).getIdentificador();
            // The collected screen messages are printed if the save produced no id.
            assertNotNull(TelasTeste.MENSAGENS.toString(), id);
            // An effectively final copy of id is needed for the lambda.
            Long salvo = id;
            CoreBdUtil.getInstance().executeWork(s -> {
                GrupoNecCompra g = s.get(GrupoNecCompra.class, salvo);
                assertEquals(1, g.getNecessidadesCompra().size());
                NecessidadeCompra n = g.getNecessidadesCompra().get(0);
                assertEquals(dados[0], n.getGradeCor());
                assertEquals(DateUtil.strToDate("20/07/2026"), n.getDataNecessidade());
                assertEquals(5.0, n.getQuantidadeAdicional(), 0.001);
                assertEquals(5.0, n.getQuantidadeNecessidade(), 0.001);
                assertEquals(dados[1], n.getCentroCusto());
                assertEquals(StaticObjects.getUsuario(), n.getUsuarioSolicitante());
                // The company and generation type of the need are read back with an HQL query
                // instead of its getters.
                Object[] empresaGeracao = (Object[]) s.createQuery("select n.empresa, n.tipoGeracao from NecessidadeCompra n where n = :n").setEntity("n", n).uniqueResult();
                assertEquals(StaticObjects.getLogedEmpresa(), empresaGeracao[0]);
                assertEquals((short) 0, empresaGeracao[1]);
                // The address is looked up by the need, which shows that the need holds its own
                // copy of the group's address.
                assertEquals(Arrays.asList("ferramentaria@modelo.com.br"),
                        s.createQuery("select e.email from EmailGrupoNecCompra e where e.necessidadeCompra = :n").setEntity("n", n).list());
                assertEquals(1, g.getEmailGrupoNecCompra().size());
                return null;
            });
        } finally {
            // Same copy of id, for the cleanup lambda.
            Long salvo = id;
            CoreBdUtil.getInstance().executeWork(s -> {
                if (salvo != null) {
                    // The group is deleted and flushed before the seeded rows, so its delete runs
                    // first.
                    s.delete(s.get(GrupoNecCompra.class, salvo));
                    s.flush();
                }
                // merge reattaches each detached seeded object to this session so that it can be
                // deleted; the loop runs from index 3 down to 0.
                for (int i = 3; i >= 0; i--) {
                    s.delete(s.merge(dados[i]));
                }
                return null;
            });
        }
    }
}
