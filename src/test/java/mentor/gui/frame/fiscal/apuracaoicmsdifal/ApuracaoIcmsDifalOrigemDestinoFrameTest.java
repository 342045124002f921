/*
 * Drives the DIFAL apportionment screen end to end against the database. Before each test, the
 * logged company's person is moved to a new address in a seeded city, and the company is given
 * fiscal data for the state PR. After each test, the old address is put back and each object saved
 * through salvar is deleted. Each test calls recalcular, which opens the screen, starts a new
 * record, fills the period and dates and clicks recalculate, then reads the per-state results from
 * the state panel's list. Screen messages are collected in TelasTeste.MENSAGENS, which is cleared
 * before each recalculation.
 */
package mentor.gui.frame.fiscal.apuracaoicmsdifal;

import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.ApuracaoIcmsDifalOrigemDestinoUF;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.DadosFiscaisUF;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemObrigIcmsDifalRecolher;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoPeriodTextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The DIFAL apportionment of a period recalculated on its screen from the menu: without invoices,
 * each state where the company has fiscal data, then the company's own state, each without
 * movement; with an invoice to another state, the obligations to collect of each state that had
 * movement, checked and confirmed by the user.
 */
public class ApuracaoIcmsDifalOrigemDestinoFrameTest {

    /**
     * Objects saved through salvar, in save order. apagar deletes them in reverse, so a row
     * referencing another, such as an item pointing to its invoice, goes before the row it points
     * to.
     */
    private final List<Object> criados = new ArrayList<>();
    /**
     * The logged company's person, whose address is swapped for each test.
     */
    private Pessoa pessoa;
    /**
     * The address the person had before the test, written back as it is in apagar.
     */
    private Endereco anterior;
    /**
     * State of the seeded city the company is moved to, its own state.
     */
    private UnidadeFederativa propria;

    @Before
    public void estadoDaEmpresa() throws Exception {
        // Logs in first, so StaticObjects holds the logged company read on the next line.
        TelasTeste.entrar();
        pessoa = StaticObjects.getLogedEmpresa().getPessoa();
        anterior = pessoa.getEndereco();
        // The address and the fiscal data are saved in one unit of work. The returned address is
        // then also set on the in-memory person, so the object in memory matches the row written
        // by the bulk update.
        Endereco endereco = CoreBdUtil.getInstance().executeWork(s -> {
            Cidade cidade = semeado(s, Cidade.class, "codIbgeCompleto", "2927408");
            propria = cidade.getUf();
            // A state other than the address's, with fiscal data, so the no-movement test expects
            // two states.
            UnidadeFederativa inscrita = semeado(s, UnidadeFederativa.class, "sigla", "PR");
            Endereco e = new Endereco();
            e.setLogradouro("Rua da Apuracao");
            e.setCidade(cidade);
            DadosFiscaisUF dados = new DadosFiscaisUF();
            dados.setEmpresa(StaticObjects.getLogedEmpresa());
            dados.setUf(inscrita);
            // The address is saved before the fiscal data, and both are recorded for deletion.
            salvar(s, e, dados);
            // A bulk HQL update writes the address straight to the person's row without touching
            // the entity in memory, which is why the person is updated separately after the work
            // returns.
            s.createQuery("update Pessoa p set p.endereco = :e where p.identificador = :p").setParameter("e", e).setParameter("p", pessoa.getIdentificador()).executeUpdate();
            return e;
        });
        pessoa.setEndereco(endereco);
    }

    /**
     * Saves each object in argument order and records it for apagar. Callers list referenced
     * objects before the objects that reference them, as in the invoice test, where the address
     * comes before the person and the invoice before its item.
     */
    private void salvar(org.hibernate.Session s, Object... objetos) {
        for (Object o : objetos) {
            s.save(o);
            criados.add(o);
        }
    }

    @After
    public void apagar() throws Exception {
        // The old address goes back in memory and then in the database before anything is deleted,
        // so the address saved in estadoDaEmpresa is no longer referenced when its turn to be
        // deleted comes.
        pessoa.setEndereco(anterior);
        CoreBdUtil.getInstance().executeWork(s -> {
            s.createQuery("update Pessoa p set p.endereco = :e where p.identificador = :p").setParameter("e", anterior).setParameter("p", pessoa.getIdentificador()).executeUpdate();
            for (int i = criados.size() - 1; i >= 0; i--) {
                // Each object was saved in an earlier session and is detached here, so it is
                // merged into this session before it is deleted.
                s.delete(s.merge(criados.get(i)));
            }
            return null;
        });
    }

    /**
     * Returns the screen after one recalculation from inicio to fim. The period field takes the
     * start date, so both tests pass the first day of the month.
     */
    private ApuracaoIcmsDifalOrigemDestinoFrame recalcular(Date inicio, Date fim) throws Exception {
        ApuracaoIcmsDifalOrigemDestinoFrame tela = TelasTeste.abrir(ApuracaoIcmsDifalOrigemDestinoFrame.class);
        // Cleared after the screen has opened, so only messages from this recalculation are
        // asserted.
        TelasTeste.MENSAGENS.clear();
        // All Swing interaction runs on the event thread: first the new record, then the period
        // and the dates the recalculation reads, then the recalculate click.
        naEdt(() -> {
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((ContatoPeriodTextField) campo(tela, "txtPeriodo")).setPeriod(inicio);
            ((ContatoDateTextField) campo(tela, "txtDataInicial")).setDate(inicio);
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(fim);
            ((AbstractButton) campo(tela, "btnRecalcularValores")).doClick();
        });
        return tela;
    }

    private static List<ApuracaoIcmsDifalOrigemDestinoUF> apuracoes(ApuracaoIcmsDifalOrigemDestinoFrame tela) throws Exception {
        // The per-state results are the list of the embedded state panel, found by its field name.
        return ((ApuracaoIcmsDifalOrigemDestinoUFFrame) campo(tela, "pnlApuracaoIcmsDifalUF")).getList();
    }

    @Test
    public void periodoSemNotasListaOsEstadosDaEmpresaSemMovimento() throws Exception {
        // A month in which these tests create no invoice.
        ApuracaoIcmsDifalOrigemDestinoFrame tela = recalcular(new GregorianCalendar(2035, 0, 1).getTime(), new GregorianCalendar(2035, 0, 31).getTime());
        assertEquals(Arrays.asList("Período apurado!"), TelasTeste.MENSAGENS);
        List<String> estados = new ArrayList<>();
        for (ApuracaoIcmsDifalOrigemDestinoUF ap : apuracoes(tela)) {
            estados.add(ap.getUf().getSigla());
        }
        // Order matters: PR, the state with fiscal data, comes before BA, which the assertion
        // expects as the seeded city's state.
        assertEquals(Arrays.asList("PR", "BA"), estados);
    }

    /**
     * A sale of 10 to the company's state, 40 and a poverty fund of 5 to the client's: the client's
     * state owes 40 + 5 = 45, the company's own 10; the user confirms them with the description of
     * the client's state changed.
     */
    @Test
    public void notaParaOutroEstadoGeraAsObrigacoesConfirmadas() throws Exception {
        // One unit of work saves the client in another seeded city and a sale with one item, whose
        // fiscal book holds the shares.
        CoreBdUtil.getInstance().executeWork(s -> {
            Cidade cidade = semeado(s, Cidade.class, "codIbgeCompleto", "3509502");
            Endereco endereco = new Endereco();
            endereco.setCidade(cidade);
            Pessoa cliente = new Pessoa();
            cliente.setNome("Cliente do DIFAL");
            cliente.setEndereco(endereco);
            Cliente c = new Cliente();
            c.setPessoa(cliente);
            UnidadeFatCliente unidade = new UnidadeFatCliente();
            unidade.setCliente(c);
            NaturezaOperacao venda = new NaturezaOperacao();
            venda.setDescricao("Venda DIFAL");
            venda.setEntradaSaida((short) 1);
            SituacaoDocumento regular = semeado(s, SituacaoDocumento.class, "codigo", "00");
            NotaFiscalPropria nota = new NotaFiscalPropria();
            nota.setEmpresa(StaticObjects.getLogedEmpresa());
            nota.setUnidadeFatCliente(unidade);
            nota.setNaturezaOperacao(venda);
            nota.setSituacaoDocumento(regular);
            // Issued inside the month recalculated below. GregorianCalendar months count from
            // zero, so 1 is the second month.
            nota.setDataEmissaoNota(new GregorianCalendar(2035, 1, 10).getTime());
            ItemNotaLivroFiscal livro = new ItemNotaLivroFiscal();
            livro.setValorIcmsPartilhaRem(10.0);
            livro.setValorIcmsPartilhaDest(40.0);
            livro.setValorFundoPobreza(5.0);
            ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
            item.setNotaFiscalPropria(nota);
            item.setItemNotaLivroFiscal(livro);
            // Order follows the references: address before person, person before client, client
            // before unit, and the invoice before its book entry and item.
            salvar(s, endereco, cliente, c, unidade, venda, nota, livro, item);
            return null;
        });
        List<String> mostradas = new ArrayList<>();
        // Registered before recalculating. When the obligations dialog opens, the handler records
        // each row's state, description and value, types a new description for SP, and confirms.
        TelasTeste.aoAbrir(ObrigIcmsRecolherDifalPanel.class, w -> {
            JTable tabela = TelasTeste.procurar(w, JTable.class);
            for (int i = 0; i < tabela.getRowCount(); i++) {
                // Columns 0, 1 and 2 are read as state, description and value, as the expected
                // strings show.
                mostradas.add(tabela.getValueAt(i, 0) + " " + tabela.getValueAt(i, 1) + " " + tabela.getValueAt(i, 2));
                if ("SP".equals(tabela.getValueAt(i, 0))) {
                    // Typed in the cell, its editor still open when Confirmar is clicked.
                    tabela.editCellAt(i, 1);
                    ((JTextField) tabela.getEditorComponent()).setText("Difal SP fevereiro");
                }
            }
            // The first ContatoButton found in the dialog is taken as its confirm button.
            TelasTeste.procurar(w, ContatoButton.class).doClick();
        });
        Date fevereiro = new GregorianCalendar(2035, 1, 1).getTime();
        ApuracaoIcmsDifalOrigemDestinoFrame tela = recalcular(fevereiro, new GregorianCalendar(2035, 1, 28).getTime());
        // Two messages: the period is done, then the question about generating the obligations.
        // The obligations asserted below show they were generated.
        assertEquals(Arrays.asList("Período apurado!", "Deseja gerar as obrigações? "), TelasTeste.MENSAGENS);
        // Sorted because the dialog's row order isn't asserted. Each string starts with its state,
        // so the rows sort by state.
        mostradas.sort(null);
        // Rows as shown before the edit: BA, the own state, owes the remittent's 10.0, and SP owes
        // 40 + 5 = 45.0.
        assertEquals(Arrays.asList("BA Difal BA 10.0", "SP Difal SP 45.0"), mostradas);
        List<String> obrigacoes = new ArrayList<>();
        for (ApuracaoIcmsDifalOrigemDestinoUF ap : apuracoes(tela)) {
            // States without obligations have a null list and are skipped. The assertion expects
            // none from PR.
            if (ap.getObrigacoesRecolher() != null) {
                for (ItemObrigIcmsDifalRecolher ob : ap.getObrigacoesRecolher()) {
                    obrigacoes.add(ap.getUf().getSigla() + " " + ob.getDescricaoComp() + " " + ob.getValor());
                }
            }
        }
        obrigacoes.sort(null);
        // SP's description is the text typed into the still-open cell editor, so confirming must
        // take the editor's value.
        assertEquals("only the states with movement owe", Arrays.asList("BA Difal BA 10.0", "SP Difal SP fevereiro 45.0"), obrigacoes);
    }
}
