package mentor.gui.frame.dadosbasicos.modelolancamentobancario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.ItemModeloLancBancario;
import com.touchcomp.basementor.model.vo.ModeloLancBancario;
import com.touchcomp.basementor.model.vo.Usuario;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import mentor.PrepararBancoDados;
import mentor.auxmain.AuxMainBeforeLogin;
import mentor.dao.DAOFactory;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.framework.main.ImagePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.model.NodoMenuTree;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A bank entry model opened from the menu and saved with its item through the screen: the item
 * panel checks the item's standard history and the model is saved with its items.
 */
public class ModeloLancamentoBancarioFrameTest {

    @BeforeClass
    public static void prepararBanco() throws Exception {
        AuxMainBeforeLogin.beforeLogin();
        PrepararBancoDados.preparar();
        List empresas = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEmpresa());
        StaticObjects.setLogedEmpresa((Empresa) empresas.get(0));
        StaticObjects.setLogedUsuario((Usuario) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOUsuario()).get(0));
    }

    @Test
    public void salvaOModeloComSeuItem() throws Exception {
        HistoricoPadrao historico = new HistoricoPadrao();
        historico.setDescricao("TARIFA BANCARIA " + System.nanoTime());
        CoreBdUtil.getInstance().executeWork(s -> s.save(historico));

        final ModeloLancamentoBancarioFrame[] tela = new ModeloLancamentoBancarioFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            MainFrame.getInstance();
            ImagePanel.getInstance().initializeTree();
            DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) ImagePanel.getInstance().getMenuTree().getModel().getRoot();
            for (Object o : Collections.list(raiz.depthFirstEnumeration())) {
                NodoMenuTree n = (NodoMenuTree) ((DefaultMutableTreeNode) o).getUserObject();
                if (n.isNodoGrupo() && ModeloLancamentoBancarioFrame.class.getName().equals(n.getNodo().getNodo().getFrameClass())) {
                    MenuDispatcher.getInstance().changeResource(n);
                }
            }
            tela[0] = (ModeloLancamentoBancarioFrame) MainFrame.getInstance().getBodyPanel().getContent();
        });
        assertNotNull(tela[0]);

        ItemModeloLancBancario item = new ItemModeloLancBancario();
        item.setHistoricoPadrao(historico);
        List itens = new ArrayList();
        itens.add(item);
        ModeloLancBancario modelo = new ModeloLancBancario();
        modelo.setNome("tarifas " + System.nanoTime());
        modelo.setAtivo((short) 1);
        modelo.setDataCadastro(new Date());
        modelo.setEmpresa(StaticObjects.getLogedEmpresa());
        modelo.setItemModeloLancBancario(itens);

        final Long[] id = new Long[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                tela[0].setCurrentObject(modelo);
                tela[0].currentObjectToScreen();
                tela[0].screenToCurrentObject();
                assertTrue(tela[0].isValidBeforeSave());
                tela[0].confirmAction();
                id[0] = ((ModeloLancBancario) tela[0].getCurrentObject()).getIdentificador();
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        });

        assertNotNull(id[0]);
        CoreBdUtil.getInstance().getSession().clear();
        ModeloLancBancario salvo = (ModeloLancBancario) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getModeloLancBancarioDAO(), id[0]);
        assertEquals(modelo.getNome().toUpperCase(), salvo.getNome());
        assertEquals(1, salvo.getItemModeloLancBancario().size());
        assertEquals(historico.getIdentificador(), salvo.getItemModeloLancBancario().get(0).getHistoricoPadrao().getIdentificador());
    }
}
