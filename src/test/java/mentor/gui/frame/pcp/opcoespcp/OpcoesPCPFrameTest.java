/*
 * Saves the logged company's PCP options through their screen and checks that StaticObjects, once
 * its cache is cleared, returns the same values. Class setup takes a snapshot of any existing
 * options, finds a SPED production type and saves a new product. Class teardown deletes or
 * restores the options and clears the cache. The test opens the screen, chooses New or Edit,
 * clears every checkbox in the flags map and ticks two of them. It then sets the short field, the
 * combo and one requirement exception, and saves.
 */
package mentor.gui.frame.pcp.opcoespcp;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.esperar;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoProducaoSped;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoShortTextField;

import java.util.ArrayList;
import java.util.Map;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The company's PCP options registered on their screen opened from the menu: every flag is
 * stored as 1 or 0, with the types, the default SPED production type and the excepted products,
 * and the options read again are those the program then uses.
 */
public class OpcoesPCPFrameTest {

    /**
     * Holds the company's options as found before the test, or null when it had none.
     */
    private static OpcoesPCP anterior;
    private static TipoProducaoSped sped;
    private static Produto produto;

    @BeforeClass
    public static void cadastrar() throws Exception {
        TelasTeste.entrar();
        anterior = (OpcoesPCP) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getOpcoesPCPDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
        if (anterior != null) {
            // Both exception lists are copied into new lists owned by the snapshot, so later
            // changes to the original list objects do not reach what limpar saves back.
            anterior.setExcecaoGerarEvtAuto(new ArrayList<>(anterior.getExcecaoGerarEvtAuto()));
            anterior.setExcecaoGerarReqAuto(new ArrayList<>(anterior.getExcecaoGerarReqAuto()));
        }
        // The seeded internal production, the first registered of its code.
        sped = CoreBdUtil.getInstance().executeWork(s -> (TipoProducaoSped) s.createQuery("from TipoProducaoSped t where t.codigo = 1 order by t.identificador")
                .setMaxResults(1).uniqueResult());
        produto = new Produto();
        produto.setNome("PRODUTO SEM EVENTO AUTOMATICO " + System.nanoTime());
        produto.setAtivo((short) 1);
        // The returned instance is kept, so the product added and compared later is the persisted
        // one.
        produto = (Produto) new CoreBaseDAO().saveOrUpdate(produto);
    }

    /**
     * The options are left as they were found: removed when the test registered them, else saved
     * back as they were.
     */
    @AfterClass
    public static void limpar() throws Exception {
        // When there were no options before and the test saved some, they are deleted. When
        // options existed, the snapshot is saved back. When there were none before and none were
        // saved, nothing is done.
        OpcoesPCP salvas = (OpcoesPCP) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getOpcoesPCPDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
        if (anterior == null && salvas != null) {
            new CoreBaseDAO().delete(salvas);
        } else if (anterior != null) {
            new CoreBaseDAO().saveOrUpdate(anterior);
        }
        // The cache is cleared so the test's options do not outlive the class.
        StaticObjects.clear();
    }

    /**
     * Clicks the main toolbar button whose text is dica, on the event thread.
     */
    private static void clicar(String dica) throws Exception {
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), dica).doClick());
    }

    @Test
    public void opcoesSalvasSaoAsQueOProgramaLe() throws Exception {
        OpcoesPCPFrame tela = abrir(OpcoesPCPFrame.class);
        // With no earlier options there is nothing to load, so the wait passes at once.
        assertTrue("the company's options are loaded on opening", esperar(() -> anterior == null || tela.getCurrentObject() != null));
        // The lookup expects at most one options record per company, so an existing record is
        // edited instead of a second one being created.
        clicar(anterior == null ? "Novo [Alt + 1]" : "Editar [Alt + 2]");
        Map<String, ContatoCheckBox> flags = campo(tela, "flags");
        naEdt(() -> {
            // Every flag is cleared first, so any flag not ticked below is expected to be stored
            // as 0.
            for (ContatoCheckBox c : flags.values()) {
                c.setSelected(false);
            }
            flags.get("obrigarInformarColEvtProd").setSelected(true);
            flags.get("exibirFormArvore").setSelected(true);
            ((ContatoShortTextField) campo(tela, "txtTipoPesqCustoHoraCel")).setShort((short) 2);
            ((ContatoComboBox) campo(tela, "cmbTipoProducaoSpedPadrao")).setSelectedItem(sped);
            ((javax.swing.DefaultListModel<Produto>) campo(tela, "excecaoGerarReqAuto")).addElement(produto);
        });
        clicar("Salvar [Alt + 3]");
        OpcoesPCP salvas = (OpcoesPCP) tela.getCurrentObject();
        assertNotNull(TelasTeste.MENSAGENS.toString(), salvas.getIdentificador());

        // The cache is cleared so getOpcoesPCP reads the options again instead of returning a held
        // copy.
        StaticObjects.clear();
        OpcoesPCP lidas = StaticObjects.getOpcoesPCP();
        assertEquals(salvas.getIdentificador(), lidas.getIdentificador());
        assertNotNull("the registration date shown is saved", lidas.getDataCadastro());
        assertEquals("a Short flag", Short.valueOf((short) 1), lidas.getObrigarInformarColEvtProd());
        assertEquals("an Integer flag", Integer.valueOf(1), lidas.getExibirFormArvore());
        assertEquals("an unticked flag is stored as 0", Short.valueOf((short) 0), lidas.getNaoGerarReqAutEvt());
        assertEquals(Integer.valueOf(0), lidas.getConfiguracaoAtivos());
        assertEquals(Short.valueOf((short) 2), lidas.getTipoPesqCustoHoraCel());
        assertEquals(sped, lidas.getTipoProducaoSpedPadrao());
        assertEquals(1, lidas.getExcecaoGerarReqAuto().size());
        assertEquals(produto, lidas.getExcecaoGerarReqAuto().get(0));
        assertEquals(0, lidas.getExcecaoGerarEvtAuto().size());
    }
}
