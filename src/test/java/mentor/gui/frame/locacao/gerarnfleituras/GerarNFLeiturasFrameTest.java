/*
 * Seeds a route whose one reading of a client's contract sold 3 units. It opens the invoice
 * generation screen for that route and the client's billing unit, waits for the background search,
 * sets 12.5 as the product's unit value and generates. It then saves and deletes the generation.
 * Before reading a table, the test waits for the screen's background tasks by comparing the
 * running tasks with a snapshot taken before it clicked anything. The seeded records are written
 * through CadastrosFiscaisTeste, and cleanup hands the company back to the same helper's
 * restaurar.
 */
package mentor.gui.frame.locacao.gerarnfleituras;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.esperar;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GeraNFLeiAtivosProdPrecos;
import com.touchcomp.basementor.model.vo.GeraNFLeitAtivos;
import com.touchcomp.basementor.model.vo.GeraNFLeitAtivosContrato;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.LeituraProdAtivos;
import com.touchcomp.basementor.model.vo.LeituraProdAtivosITSaida;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.RotaLeituraAtivos;
import com.touchcomp.basementor.model.vo.TransfProdAtivos;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.gui.CadastrosFiscaisTeste;
import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.main.simultaneostasks.MentorThreadGroup;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Session;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Invoices generated from a route's leasing readings on the screen opened from the menu: the
 * route's reading of a contract gives one own invoice to the contract's client, its item the
 * quantity sold at the unit value informed for the product; saving the generation keeps the
 * invoice and marks the reading as invoiced; deleting it frees the reading.
 */
public class GerarNFLeiturasFrameTest {

    /**
     * Filled by cadastros in setup and read by the test: the route chosen on the screen, the
     * nature picked for the invoices, the client's billing unit and the reading expected to be
     * invoiced.
     */
    private static RotaLeituraAtivos rota;
    private static NaturezaOperacao natureza;
    private static UnidadeFatCliente unidade;
    private static LeituraProdAtivos leitura;
    /**
     * Shared between setup and cleanup, so restaurar works on the same helper that cadastros used.
     */
    private static final CadastrosFiscaisTeste CADASTROS = new CadastrosFiscaisTeste();

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        CoreBdUtil.getInstance().executeWork(s -> {
            cadastros(s);
            return null;
        });
        // The logged company is replaced with a fresh read after StaticObjects.clear, so the
        // screen works with the address and options cadastros just wrote.
        StaticObjects.clear();
        StaticObjects.setLogedEmpresa(CoreBdUtil.getInstance().getSession().get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador()));
    }

    @AfterClass
    public static void restaurar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            CADASTROS.restaurar(s, s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador()));
            return null;
        });
        // Cleared again so objects loaded by this class are not kept in the static objects.
        StaticObjects.clear();
    }

    @Test
    public void geraANotaDaLeituraDoContrato() throws Exception {
        GerarNFLeiturasFrame tela = abrir(GerarNFLeiturasFrame.class);
        assertNotNull(tela);
        ContatoTable leituras = campo(tela, "tblLeituras");
        ContatoTable precos = campo(tela, "tblPrecosProdutos");
        ContatoTable notas = campo(tela, "tblNotasFiscais");
        // Tasks of other screens, still running when this test starts, are not this screen's.
        MentorThreadGroup tarefas = campo(MainFrame.getInstance(), "mentorThreadGroup");
        // A snapshot of the running tasks, compared later to tell when the tasks this screen
        // starts are done.
        List<MentorRunnable> antes = tarefas.getMentorRunnables();
        // New starts a generation. Route, billing unit, a date limit of now (an hour after the
        // seeded reading) and the price-by-calculation option are all set before Calculate is
        // clicked.
        naEdt(() -> {
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((SearchEntityFrame) campo(tela, "pnlRotaAtivos")).setCurrentObject(rota);
            ((SearchEntityFrame) campo(tela, "pnlUnidadeFatCliente")).setCurrentObject(unidade);
            ((ContatoDateTimeTextField) campo(tela, "txtDataLimite")).setDate(new Date());
            ((ContatoRadioButton) campo(tela, "rdbPrecoApuracao")).setSelected(true);
            ((ContatoButton) campo(tela, "btnCalcular")).doClick();
        });
        // The search and the generation are background tasks of one name: the second waits for the first to end.
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> !precos.getObjects().isEmpty() && antes.containsAll(tarefas.getMentorRunnables())));
        // One reading: the route's only one, seeded an hour before the limit.
        assertEquals(1, leituras.getObjects().size());
        // The product's price row gets 12.5, the seeded nature is picked, and then Generate is
        // clicked.
        naEdt(() -> {
            ((GeraNFLeiAtivosProdPrecos) precos.getObjects().get(0)).setValorUnitario(12.5);
            ((MentorComboBox) campo(tela, "cmbNaturezaOperacao")).setSelectedItem(natureza);
            ((ContatoButton) campo(tela, "btnGerarNFs")).doClick();
        });
        // Waits until the generated invoices reach the table; the screen's messages are the
        // failure text if they never do.
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> !notas.getObjects().isEmpty()));
        // The notes show before the generation's task ends; the save waits for it.
        assertTrue(TelasTeste.esperarTarefas(GerarNFLeiturasFrame.class));
        // The first generated contract row holds the invoice, expected to be addressed to the
        // billing unit set on the screen.
        NotaFiscalPropria nota = ((GeraNFLeitAtivosContrato) notas.getObjects().get(0)).getNotaFiscalPropria();
        assertEquals(unidade.getIdentificador(), nota.getUnidadeFatCliente().getIdentificador());
        ItemNotaFiscalPropria item = nota.getItensNotaPropria().get(0);
        // 3.0 is the quantity sold in the seeded reading; 3 × 12.5 gives the total of 37.5.
        assertEquals(3.0, item.getQuantidadeTotal(), 0.001);
        assertEquals(37.5, nota.getValoresNfPropria().getValorTotal(), 0.001);

        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick());
        GeraNFLeitAtivos vo = (GeraNFLeitAtivos) tela.getCurrentObject();
        assertNotNull(TelasTeste.MENSAGENS.toString(), vo.getIdentificador());
        Session s = CoreBdUtil.getInstance().getSession();
        // Cleared so the generation, its invoice and the reading are read back from the database.
        s.clear();
        GeraNFLeitAtivos salvo = s.get(GeraNFLeitAtivos.class, vo.getIdentificador());
        assertEquals(1, salvo.getGeraNFLeitAtivosContrato().size());
        assertEquals(37.5, salvo.getGeraNFLeitAtivosContrato().get(0).getNotaFiscalPropria().getValoresNfPropria().getValorTotal(), 0.001);
        // Saving marks the reading with the generation that invoiced it.
        assertEquals(salvo.getIdentificador(), s.get(LeituraProdAtivos.class, leitura.getIdentificador()).getGeraNFLeiAtivos().getIdentificador());

        // Deleted from the screen, answered yes: the generation is gone and its reading free again.
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Apagar [Alt + 5]").doClick());
        // Cleared again so the deletion is seen in the database, not in cached objects.
        s.clear();
        assertNull(TelasTeste.MENSAGENS.toString(), s.get(GeraNFLeitAtivos.class, vo.getIdentificador()));
        assertNull(s.get(LeituraProdAtivos.class, leitura.getIdentificador()).getGeraNFLeiAtivos());
    }

    /**
     * The company's address and options, a sale nature of operation with its fiscal model, a
     * client with its leasing contract and a route whose reading sold 3 units of a product.
     */
    private static void cadastros(Session s) {
        // Reloaded in this session so the records made here can refer to it.
        Empresa empresa = s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador());
        CADASTROS.empresa(s, empresa, "Campinas");
        natureza = CADASTROS.natureza(s, empresa, "Venda em máquina locada", (short) 1);
        Produto produto = CADASTROS.produto(s, "Refrigerante lata");
        CADASTROS.modeloFiscal(s, empresa, natureza, produto, "102", (short) 1);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        pg.setEmpresa(empresa);
        s.save(pg);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(pg);
        grade.setAtivo((short) 1);
        s.save(grade);
        // A stock centre standing for the machine the reading's item was taken from.
        CentroEstoque maquina = new CentroEstoque();
        maquina.setDescricao("Máquina 1");
        maquina.setEmpresa(empresa);
        s.save(maquina);
        unidade = CADASTROS.cliente(s, empresa, "Cliente Locação");
        // The contract's client is the billing unit's client, so the invoice is expected to go to
        // that unit.
        ContratoLocacao contrato = new ContratoLocacao();
        contrato.setCliente(unidade.getCliente());
        s.save(contrato);

        // The reading belongs to the route through the transfer that links them.
        rota = new RotaLeituraAtivos();
        s.save(rota);
        TransfProdAtivos transf = new TransfProdAtivos();
        transf.setEmpresa(empresa);
        transf.setRotaLeituraAtivos(rota);
        transf.setDataCadastro(new Date());
        transf.setDataTransferencia(new Date());
        s.save(transf);
        leitura = new LeituraProdAtivos();
        leitura.setEmpresa(empresa);
        leitura.setContratoLocacao(contrato);
        leitura.setTransfProdAtivos(transf);
        leitura.setDataCadastro(new Date());
        // Read an hour before now, so it lies before the date limit the test sets to the current
        // time.
        leitura.setDataHoraLeitura(new Date(System.currentTimeMillis() - 3600000L));
        LeituraProdAtivosITSaida item = new LeituraProdAtivosITSaida();
        item.setLeituraProdAtivos(leitura);
        item.setGradeCor(grade);
        item.setCentroEstoque(maquina);
        item.setQuantidadeVendida(3.0);
        item.setQuantidadeEstoque(7.0);
        // The item list is set before saving; the reading is saved before the item, which refers
        // to it.
        leitura.setItensLeitura(new ArrayList<>(Arrays.asList(item)));
        s.save(leitura);
        s.save(item);
    }
}
