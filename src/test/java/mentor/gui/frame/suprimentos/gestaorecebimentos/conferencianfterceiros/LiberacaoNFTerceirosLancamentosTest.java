/*
 * Tests the accounting entries of supplier notes on the fiscal and financial release screens,
 * reusing NotaFiscalTerceirosFrameTest's seeding, cleanup, note builders and toolbar clicks. The
 * main test turns on accounting, saves a note whose lot is read back as [lot id, entry ids, lot
 * count], and queues a handler that picks the note in the add-note dialog. On each screen it then
 * compares the entries table, as (id, value) pairs, with the lot and with the forecast, and checks
 * that the lot is unchanged. The other tests close that dialog unanswered and check the messages,
 * or switch notes on one release. Settings changed for the run are restored in finally.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.PlanoConta;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.fiscal.notafiscalterceiros.NotaFiscalTerceirosFrame;
import mentor.gui.frame.fiscal.notafiscalterceiros.NotaFiscalTerceirosFrameTest;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.adicionarnotalibercao.AddNotaTerceirosLiberacaoFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaofinanceira.LiberacaoFinanceiraNFTerceirosFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaofiscal.LiberacaoFiscalNFTerceirosFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The accounting entries of a supplier note on its fiscal and financial releases.
 */
public class LiberacaoNFTerceirosLancamentosTest {

    /**
     * Setup and teardown delegate to the note screen's test class, whose seeded data and fiscal
     * model these tests use.
     */
    @BeforeClass
    public static void cadastrar() throws Exception {
        NotaFiscalTerceirosFrameTest.cadastrar();
    }

    @AfterClass
    public static void limpar() throws Exception {
        NotaFiscalTerceirosFrameTest.limpar();
    }

    /**
     * A note of two items (200.00 and 56.00) saved with its lot, chosen on a new release of each
     * screen as its dialog does: "Lancamento Contabil" lists the lot's two entries, "Prever Lan.
     * Contabil" the two it computes; the note keeps its lot and entries.
     */
    @Test
    public void lancamentosDaNotaNasLiberacoes() throws Exception {
        // An array, so the lambda can fill the accounts it creates.
        PlanoConta[] contas = new PlanoConta[2];
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = 0; i < 2; i++) {
                // Codes 11300 and 11301; the first is the debit account (ESTOQUE), the second the
                // credit account (FORNECEDORES).
                contas[i] = NotaFiscalTerceirosFrameTest.salvar(s, new PlanoConta());
                contas[i].setCodigo("1130" + i);
                contas[i].setDescricao(i == 0 ? "ESTOQUE" : "FORNECEDORES");
            }
            return null;
        });
        // The company's setting is saved first, then set to 0 and the fiscal model set to
        // accounted (1); both are put back in the outer finally.
        Short lancar = StaticObjects.getEmpresaContabil().getLancNotaTerceiros();
        StaticObjects.getEmpresaContabil().setLancNotaTerceiros((short) 0);
        contabilizar((short) 1);
        try {
            List<ItemNotaTerceiros> itens = new ArrayList<>();
            // Two items of quantity 1 and values 200.0 and 56.0; with one entry each, the lot
            // reads as four elements: lot id, two entry ids and the lot count.
            for (double valor : new double[]{200.0, 56.0}) {
                ItemNotaTerceiros item = NotaFiscalTerceirosFrameTest.item(1.0, valor);
                item.setPlanoContaDeb(contas[0]);
                item.setPlanoContaCred(contas[1]);
                itens.add(item);
            }
            // The note is created with number 4719 and the first item, then its item list is
            // replaced by both items.
            NotaFiscalTerceirosFrame tela = NotaFiscalTerceirosFrameTest.nova(4719, itens.get(0));
            naEdt(() -> tela.getPnlItens().setList(itens));
            NotaFiscalTerceirosFrameTest.clicar("Salvar [Alt + 3]");
            NotaFiscalTerceiros nota = (NotaFiscalTerceiros) tela.getCurrentObject();
            assertNotNull(TelasTeste.MENSAGENS.toString(), nota.getIdentificador());
            List<Object> antes = lote(nota);
            assertEquals(4, antes.size());

            // aoAbrir runs this handler when the add-note dialog opens on Novo. It sets both dates
            // to the note's entry date, searches, selects the note's row and sends a two-click
            // mouse event at (5,5).
            TelasTeste.aoAbrir(AddNotaTerceirosLiberacaoFrame.class, w -> {
                try {
                    ((ContatoDateTextField) campo(w, "txtDataInicial")).setDate(nota.getDataEntrada());
                    ((ContatoDateTextField) campo(w, "txtDataFinal")).setDate(nota.getDataEntrada());
                    ((AbstractButton) campo(w, "btnPesquisar")).doClick();
                    ContatoTable notas = campo(w, "tblNotas");
                    // indexOf returns -1 if the search did not list the note, and the row
                    // selection would then fail.
                    int linha = notas.getObjects().indexOf(nota);
                    notas.setRowSelectionInterval(linha, linha);
                    notas.dispatchEvent(new MouseEvent(notas, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 2, false));
                } catch (ReflectiveOperationException ex) {
                    throw new IllegalStateException(ex);
                }
            });
            for (Class<?> classe : Arrays.asList(LiberacaoFiscalNFTerceirosFrame.class, LiberacaoFinanceiraNFTerceirosFrame.class)) {
                Object liberacao = abrir(classe);
                NotaFiscalTerceirosFrameTest.clicar("Novo [Alt + 1]");
                try {
                    naEdt(() -> ((AbstractButton) campo(liberacao, "rdbLancamentos")).doClick());
                    // Expected [first entry id, 200.0, second entry id, 56.0], taken from the
                    // lot's ids ordered by value.
                    assertEquals(classe.getSimpleName(), Arrays.asList(antes.get(1), 200.0, antes.get(2), 56.0), lancamentos(liberacao));
                    naEdt(() -> ((AbstractButton) campo(liberacao, "btnPreverContabil")).doClick());
                    // Forecast rows have no id, only the values 200.0 and 56.0.
                    assertEquals(classe.getSimpleName(), Arrays.asList(null, 200.0, null, 56.0), lancamentos(liberacao));
                } finally {
                    // Cancel runs even when an assertion fails, so the new release is never saved.
                    NotaFiscalTerceirosFrameTest.clicar("Cancelar [Alt + 4]");
                }
            }
            // Equality of the whole list means the same lot, the same entries and the same total
            // of lots, so neither listing nor forecasting added or replaced a lot.
            assertEquals(antes, lote(nota));
        } finally {
            StaticObjects.getEmpresaContabil().setLancNotaTerceiros(lancar);
            // Resets the fiscal model's option to null.
            contabilizar(null);
        }
    }

    /**
     * A new fiscal release whose note dialog is closed unanswered: the forecasts of books and of
     * entries ask for a note.
     */
    @Test
    public void previsoesSemNota() throws Exception {
        // The handler disposes the dialog as soon as it opens, as if the user closed it
        // unanswered.
        TelasTeste.aoAbrir(AddNotaTerceirosLiberacaoFrame.class, Window::dispose);
        Object liberacao = abrir(LiberacaoFiscalNFTerceirosFrame.class);
        NotaFiscalTerceirosFrameTest.clicar("Novo [Alt + 1]");
        // Cleared after Novo, so only the four clicks' messages are counted.
        TelasTeste.MENSAGENS.clear();
        try {
            naEdt(() -> {
                for (String botao : new String[]{"rdbLivrosFiscais", "btnPreverFiscal", "rdbLancamentos", "btnPreverContabil"}) {
                    ((AbstractButton) campo(liberacao, botao)).doClick();
                }
            });
            // Exactly four copies of the same message, one for each button, and nothing else.
            assertEquals(Collections.nCopies(4, "Primeiro, selecione uma Nota de Terceiros!"), TelasTeste.MENSAGENS);
        } finally {
            NotaFiscalTerceirosFrameTest.clicar("Cancelar [Alt + 4]");
        }
    }

    /**
     * The books forecast for one note are not shown for another note, without books, chosen after
     * it on the same release.
     */
    @Test
    public void livrosPrevistosFicamComSuaNota() throws Exception {
        NotaFiscalTerceiros[] notas = new NotaFiscalTerceiros[2];
        for (int i = 0; i < 2; i++) {
            // Notes 4730 and 4731, each with one item of 100.0.
            NotaFiscalTerceirosFrame tela = NotaFiscalTerceirosFrameTest.nova(4730 + i, NotaFiscalTerceirosFrameTest.item(1.0, 100.0));
            NotaFiscalTerceirosFrameTest.clicar("Salvar [Alt + 3]");
            notas[i] = (NotaFiscalTerceiros) tela.getCurrentObject();
            assertNotNull(TelasTeste.MENSAGENS.toString(), notas[i].getIdentificador());
        }
        // the second note without books, as a note that no book was made for
        CoreBdUtil.getInstance().executeWork(s -> {
            // The second note's books are emptied on the entity loaded in this session.
            s.get(NotaFiscalTerceiros.class, notas[1].getIdentificador()).getLivrosFiscais().clear();
            return null;
        });
        TelasTeste.aoAbrir(AddNotaTerceirosLiberacaoFrame.class, Window::dispose);
        Object liberacao = abrir(LiberacaoFiscalNFTerceirosFrame.class);
        NotaFiscalTerceirosFrameTest.clicar("Novo [Alt + 1]");
        try {
            naEdt(() -> {
                for (NotaFiscalTerceiros nota : notas) {
                    // Each note is loaded fresh by primary key, shown in the finder, and passed
                    // straight to the screen's objectChanged.
                    SearchEntityFrame campoNota = campo(liberacao, "pnlNotaTerceiro");
                    campoNota.setAndShowCurrentObject(Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros(), nota.getIdentificador()));
                    ((LiberacaoFiscalNFTerceirosFrame) liberacao).objectChanged(campoNota.getCurrentObject(), campoNota);
                    ((AbstractButton) campo(liberacao, "rdbLivrosFiscais")).doClick();
                    // The books forecast is run only for the first note; the second note only
                    // selects the books option.
                    if (nota == notas[0]) {
                        ((AbstractButton) campo(liberacao, "btnPreverFiscal")).doClick();
                    }
                }
            });
            // A null currentBasePanel after the second note shows that the first note's forecast
            // panel is no longer on screen.
            assertNull(campo(liberacao, "currentBasePanel"));
        } finally {
            NotaFiscalTerceirosFrameTest.clicar("Cancelar [Alt + 4]");
        }
    }

    /**
     * The fiscal model of the items accounted (1) or not (null), as its screen saves it.
     */
    private static void contabilizar(Short opcao) throws Exception {
        // The static model and its stored row are both updated, so the screens and the database
        // agree on the option.
        NotaFiscalTerceirosFrameTest.modeloFiscal.setOpcaoContabilizacao(opcao);
        CoreBdUtil.getInstance().executeWork(s -> s.createQuery("update ModeloFiscal m set m.opcaoContabilizacao = :v where m.identificador = :id")
                .setParameter("v", opcao).setParameter("id", NotaFiscalTerceirosFrameTest.modeloFiscal.getIdentificador()).executeUpdate());
    }

    /**
     * The id and value of each row of the entries' table shown on the release, by value downwards.
     */
    private static List<Object> lancamentos(Object liberacao) throws Exception {
        // The table is reached through the screen's currentBasePanel field.
        ContatoTable tabela = campo(campo(liberacao, "currentBasePanel"), "tblLancamentos");
        List<Integer> linhas = new ArrayList<>();
        for (int i = 0; i < tabela.getRowCount(); i++) {
            linhas.add(i);
        }
        // Row indices are sorted by column 4 in descending order (b against a): rows holding 56.0
        // and 200.0 come out as 200.0 first.
        linhas.sort((a, b) -> ((Double) tabela.getModel().getValueAt(b, 4)).compareTo((Double) tabela.getModel().getValueAt(a, 4)));
        List<Object> valores = new ArrayList<>();
        for (int i : linhas) {
            // Each row adds its id from column 0 and its value from column 4 to one flat list.
            valores.addAll(Arrays.asList(tabela.getModel().getValueAt(i, 0), tabela.getModel().getValueAt(i, 4)));
        }
        return valores;
    }

    /**
     * The note's lot in the database: its id, its entries' ids in order of value, the lots' count.
     */
    private static List<Object> lote(NotaFiscalTerceiros nota) throws Exception {
        // The list holds the lot id, then its entry ids by value descending, then the total number
        // of lots, so an extra lot anywhere changes it.
        return CoreBdUtil.getInstance().executeWork(s -> {
            List<Object> l = new ArrayList<>();
            NotaFiscalTerceiros n = s.get(NotaFiscalTerceiros.class, nota.getIdentificador());
            l.add(n.getLoteContabil().getIdentificador());
            l.addAll(s.createQuery("select l.identificador from Lancamento l where l.loteContabil = :lote order by l.valor desc")
                    .setParameter("lote", n.getLoteContabil()).list());
            l.add(s.createQuery("select count(l) from LoteContabil l").uniqueResult());
            return l;
        });
    }
}
