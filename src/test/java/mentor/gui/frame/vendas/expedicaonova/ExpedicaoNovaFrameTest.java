/*
 * After login, seeds an order status, billing options for the logged company, a product of 2.0 kg
 * per unit with one barcoded grade, a packaging of 0.5 kg, a release record and an order of 3
 * units. The options are made new if missing or given volume option 0 if they lack one. The test
 * registers a handler for the packaging dialog, opens the shipping screen, loads the order,
 * confers its box by barcode, seals it with F5, saves, and reads the expedition back. After the
 * class the expedition is deleted, then the seeded records in reverse, and the options' volume
 * option is put back to null if this class set it.
 */
package mentor.gui.frame.vendas.expedicaonova;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.Embalagem;
import com.touchcomp.basementor.model.vo.EmbalagemExpedicao;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.LiberacaoPedidoPed;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JToggleButton;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.expedicao.InformarEmbalagensFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The shipping screen, opened from the menu: an order's boxes conferred by their items' barcodes
 * and sealed, and its expedition saved.
 */
public class ExpedicaoNovaFrameTest {

    /**
     * Each record saved by salvar, in order of creation, deleted from the end after the class.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    private static Pedido pedido;
    private static Embalagem caixa;
    /**
     * Set only when existing options lacked a volume option, so apagar knows to set it back to
     * null.
     */
    private static OpcoesFaturamento opcoesSemVolume;
    /**
     * nanoTime mod 1,000,000 gives at most six digits, e.g. a nanoTime ending in 123456 gives
     * "EXP123456".
     */
    private static final String CODIGO = "EXP" + System.nanoTime() % 1000000;

    @BeforeClass
    public static void cadastrar() throws Exception {
        TelasTeste.entrar();
        SituacaoPedidos situacao = new SituacaoPedidos();
        situacao.setDescricao("EXPEDIR");
        situacao.setCancelarTitulos((short) 0);
        situacao.setBloqueioExpedicaoPorSituacao((short) 0);
        // The status is given to the logged user's group.
        situacao.setGrupoUsuarios(new ArrayList<>(Arrays.asList(StaticObjects.getUsuario().getGrupo())));
        salvar(situacao);
        OpcoesFaturamento opcoes = (OpcoesFaturamento) Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesFaturamento.class), "empresa", StaticObjects.getLogedEmpresa(), 0);
        // New options are saved through salvar, so they are deleted after the class; existing ones
        // are only changed.
        if (opcoes == null) {
            opcoes = new OpcoesFaturamento();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes.setTipoAmbiente((short) 2);
            opcoes.setTipoTabelaPreco((short) 0);
            opcoes.setOpcaoVolume((short) 0);
            salvar(opcoes);
        } else if (opcoes.getOpcaoVolume() == null) {
            // the boxes' weights are worked out from their items (volume option 0)
            opcoes.setOpcaoVolume((short) 0);
            opcoesSemVolume = opcoes;
            // Existing options are merged, not saved through salvar, so they are restored rather
            // than deleted.
            CoreBdUtil.getInstance().executeWork(s -> s.merge(opcoesSemVolume));
        }
        StaticObjects.clear();
        Produto produto = new Produto();
        produto.setNome("CAIXA DE PREGOS");
        // 2.0 kg per unit gives the box its net 6.0 kg for 3 units.
        produto.setPesoUnitario(2.0);
        produto.setVolume(0.1);
        salvar(produto);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        salvar(pg);
        Cor cor = new Cor();
        cor.setNome("UNICA");
        salvar(cor);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(pg);
        grade.setCor(cor);
        // The barcode the test types into the screen.
        grade.setCodigoBarras(CODIGO);
        grade.setAtivo((short) 1);
        salvar(grade);
        caixa = new Embalagem();
        caixa.setNome("CAIXA PAPELAO");
        // The packaging's 0.5 kg added to the net 6.0 gives the gross 6.5.
        caixa.setPeso(0.5);
        caixa.setVolume(1.0);
        salvar(caixa);
        LiberacaoPedidoPed lib = new LiberacaoPedidoPed();
        lib.setLiberado((short) 1);
        salvar(lib);
        Pedido p = new Pedido();
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setSituacaoPedido(situacao);
        p.setLiberacaoPedidoPed(lib);
        p.setDataEmissao(new Date());
        // The totals match the 3 units: 3 × 2.0 = 6.0 kg and 3 × 0.1 = 0.3 volume.
        p.setPesoTotal(6.0);
        p.setVolumeTotal(0.3);
        p.setQtdeTotalItens(3.0);
        p.setNrTotalItens(1);
        ItemPedido item = new ItemPedido();
        item.setPedido(p);
        item.setProduto(produto);
        item.setQuantidadeTotal(3.0);
        item.setValorUnitario(10.0);
        GradeItemPedido gi = new GradeItemPedido();
        gi.setItemPedido(item);
        gi.setGradeCor(grade);
        gi.setQuantidade(3.0);
        item.setGradeItemPedido(new ArrayList<>(Arrays.asList(gi)));
        p.setItemPedido(new ArrayList<>(Arrays.asList(item)));
        pedido = salvar(p);
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            // The expeditions the test saved refer to the order, so they are deleted and flushed
            // before the seeded records.
            Pedido p = s.get(Pedido.class, pedido.getIdentificador());
            for (Expedicao e : p.getExpedicao()) {
                s.delete(e);
            }
            p.getExpedicao().clear();
            s.flush();
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                // Each record comes from an earlier session, so it is merged into this one before
                // being deleted.
                s.delete(s.merge(CRIADOS.get(i)));
            }
            if (opcoesSemVolume != null) {
                // Puts back the missing volume option the existing options had before the class.
                opcoesSemVolume.setOpcaoVolume(null);
                s.merge(opcoesSemVolume);
            }
            return null;
        });
        StaticObjects.clear();
    }

    private static <T> T salvar(T vo) throws Exception {
        // The record is saved in its own session, and the same instance is recorded for deletion.
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    /**
     * The shipping screen opened from the menu: the order typed in its finder asks for its boxes
     * (one of the packaging, from the dialog that follows); the box's conference started, the
     * grade's barcode read puts the order's 3 units in it, and the box's key F5 (through the event
     * queue the screen pushes) seals it; saved, the expedition holds the sealed box of 6.0 kg net
     * (3 x 2.0) and 6.5 gross (with the packaging's 0.5), the 3 units of the grade, and is
     * conferred. The queue the screen pushed is popped after, so that the tests after run under
     * the program's own.
     */
    @Test
    public void confereESalvaAExpedicaoNaTela() throws Exception {
        // Registered before the screen opens: the packaging dialog gets one row of the box, number
        // 1, and is confirmed.
        TelasTeste.aoAbrir(InformarEmbalagensFrame.class, w -> {
            TelasTeste.procurar(w, ContatoTable.class).addRow(new Object[]{caixa, 1});
            TelasTeste.botao(w, "Confirmar").doClick();
        });
        // The queue in force before the screen opens; the finally block pops until it is current
        // again.
        java.awt.EventQueue programa = Toolkit.getDefaultToolkit().getSystemEventQueue();
        try {
            ExpedicaoNovaFrame tela = TelasTeste.abrir(ExpedicaoNovaFrame.class);
            assertNotNull(TelasTeste.MENSAGENS.toString(), tela);
            TelasTeste.naEdt(() -> {
                // Novo puts the screen into insertion; searching the typed order identifier loads
                // the order and brings up the packaging dialog.
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                SearchEntityFrame pnlPedido = TelasTeste.campo(tela, "pnlPedido");
                pnlPedido.getTxtIdentificadorCodigo().setValue(pedido.getIdentificador());
                pnlPedido.searchEntityId();
            });
            TelasTeste.naEdt(() -> {
                ((ContatoTable) TelasTeste.campo(tela, "tblEmbalagens")).setRowSelectionInterval(0, 0);
                ((JToggleButton) TelasTeste.campo(tela, "btnIniciarConferencia")).doClick();
                ContatoTextField codigo = TelasTeste.campo(tela, "txtCodigo");
                codigo.setText(CODIGO);
                ((ContatoIntegerTextField) TelasTeste.campo(tela, "txtQuantidade")).setInteger(3);
                // The action event acts as Enter in the code field, putting the 3 units of the
                // grade in the box.
                codigo.postActionEvent();
                // F5 is posted as a key release to the current system queue, the one the screen
                // pushed, so the screen's own handling receives it.
                Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new KeyEvent(tela, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_F5, KeyEvent.CHAR_UNDEFINED));
            });
            // A separate block on the event thread, so it runs after the events posted in the
            // block before.
            TelasTeste.naEdt(() -> {
                // the expedition's summary counts the 3 units of its 1 item
                assertEquals(3.0, ((ContatoDoubleTextField) TelasTeste.campo(tela, "txtQuantidadeExpedicao")).getDouble(), 0.001);
                assertEquals(Integer.valueOf(1), ((ContatoIntegerTextField) TelasTeste.campo(tela, "txtNrItensExpedicao")).getInteger());
                // The screen's fields are copied into the expedition, validated, and then saved.
                tela.screenToCurrentObject();
                assertTrue(TelasTeste.MENSAGENS.toString(), tela.isValidBeforeSave());
                tela.confirmAction();
            });
        } finally {
            TelasTeste.naEdt(() -> {
                // the screen's queue, over the program's, is popped
                java.lang.reflect.Method pop = java.awt.EventQueue.class.getDeclaredMethod("pop");
                pop.setAccessible(true);
                // Pops however many queues were pushed until the program's queue is current again.
                while (Toolkit.getDefaultToolkit().getSystemEventQueue() != programa) {
                    pop.invoke(Toolkit.getDefaultToolkit().getSystemEventQueue());
                }
            });
        }
        CoreBdUtil.getInstance().executeWork(s -> {
            // uniqueResult expects exactly one expedition for the order.
            Expedicao e = (Expedicao) s.createQuery("from Expedicao e where e.pedido.identificador = :p").setParameter("p", pedido.getIdentificador()).uniqueResult();
            assertEquals(Short.valueOf((short) 1), e.getConferida());
            assertEquals(1, e.getEmbalagemExpedicao().size());
            EmbalagemExpedicao emb = e.getEmbalagemExpedicao().get(0);
            // Packaging, number 1, sealed flag 1, net 6.0 kg (3 × 2.0) and gross 6.5 kg (6.0 +
            // 0.5), compared together so one failure shows all five.
            assertEquals(TelasTeste.MENSAGENS.toString(), Arrays.asList(caixa, 1, (short) 1, 6.0, 6.5), Arrays.asList(emb.getEmbalagem(), emb.getNrEmbalagem(), emb.getLacraEmbalagem(), emb.getPesoLiquido(), emb.getPesoBruto()));
            assertEquals(1, emb.getItemEmbalagemExpedicao().size());
            assertEquals(CODIGO, emb.getItemEmbalagemExpedicao().get(0).getGradeCor().getCodigoBarras());
            assertEquals(3.0, emb.getItemEmbalagemExpedicao().get(0).getQuantidade(), 0.001);
            return null;
        });
    }
}
