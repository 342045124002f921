/*
 * Exercises the title generation screen opened through TelasTeste. The tests delete a saved
 * generation, confirm one so its managerial entries get their history, run the option that updates
 * the value of titles, and generate two payables from typed fields and save them. The class setup
 * logs in and saves a document kind that the class teardown deletes again. Each test builds its
 * own rows directly through the session and removes them at its end, the generation through the
 * screen's deleteAction. The checks read from a cleared session, so they see what the database
 * holds rather than cached objects.
 */
package mentor.gui.frame.financeiro.titulo;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.GeracaoTitulos;
import com.touchcomp.basementor.model.vo.LancContAdicDocFinanceiro;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.table.DefaultTableModel;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.financeiro.titulo.atualizarvalores.AtualizarValoresFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.hibernate.Session;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A generation of titles removed from its screen, opened from the menu: the generation goes, and
 * its titles with it.
 */
public class GeracaoTitulosFrameTest {

    /**
     * Shared by every test. It is saved once with additional entries not required and deleted by
     * its identifier in apagar.
     */
    private static final TipoDoc TIPO_DOC = new TipoDoc();

    /**
     * The screen opens only when there is a kind of financial document to offer.
     */
    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        TIPO_DOC.setNome("DUPLICATA " + System.nanoTime());
        // Flag 0, unlike the 1 in the last test, where the document kind demands the additional
        // entries.
        TIPO_DOC.setObrigarLancAdicionais((short) 0);
        CoreBdUtil.getInstance().executeWork(s -> s.save(TIPO_DOC));
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            // Reloaded by identifier so the delete acts on an instance of this session.
            s.delete(s.get(TipoDoc.class, TIPO_DOC.getIdentificador()));
            return null;
        });
    }

    @Test
    public void removeAGeracaoComSeusTitulos() throws Exception {
        GeracaoTitulos geracao = new GeracaoTitulos();
        geracao.setEmpresa(StaticObjects.getLogedEmpresa());
        geracao.setDataCadastro(new Date());
        geracao.setDescricao("GERACAO " + System.nanoTime());
        geracao.setValorTitulo(150.0);
        geracao.setTitulos(new ArrayList<>());
        Titulo titulo = new Titulo();
        titulo.setValor(150.0);
        titulo.setGeracaoTitulos(geracao);
        geracao.getTitulos().add(titulo);
        // Only the generation is saved; the title is reached through the generation's list and its
        // own back reference.
        CoreBdUtil.getInstance().executeWork(s -> s.save(geracao));

        GeracaoTitulosFrame tela = abrir(GeracaoTitulosFrame.class);
        naEdt(() -> {
            tela.setCurrentObject(geracao);
            // The delete runs on the event thread with the saved generation as the screen's
            // current object.
            tela.deleteAction();
        });

        Session s = CoreBdUtil.getInstance().getSession();
        // The session is cleared so get reads the database; null for both means the generation and
        // its title are gone.
        s.clear();
        assertNull(s.get(GeracaoTitulos.class, geracao.getIdentificador()));
        assertNull(s.get(Titulo.class, titulo.getIdentificador()));
    }

    /**
     * Saved, each title's managerial entries get the history that names the title, its parcel,
     * its person and its observation.
     */
    @Test
    public void salvaAGeracaoComOHistoricoDosLancamentosGerenciais() throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("CLIENTE DA GERACAO " + System.nanoTime());
        LancamentoCtbGerencial lancamento = new LancamentoCtbGerencial();
        lancamento.setEmpresa(StaticObjects.getLogedEmpresa());
        lancamento.setValor(150.0);
        lancamento.setDebCred((short) 1);
        // A placeholder history that the confirmation must replace.
        lancamento.setHistorico("PROVISORIO");
        GeracaoTitulos geracao = new GeracaoTitulos();
        geracao.setEmpresa(StaticObjects.getLogedEmpresa());
        geracao.setDataCadastro(new Date());
        geracao.setDescricao("GERACAO " + System.nanoTime());
        geracao.setValorTitulo(150.0);
        geracao.setTitulos(new ArrayList<>());
        Titulo titulo = new Titulo();
        titulo.setValor(150.0);
        titulo.setPessoa(pessoa);
        // Parcel 3 and the observation CONTRATO 42 feed the expected history text.
        titulo.setNumParcTituloEstnota((short) 3);
        titulo.setObservacao("CONTRATO 42");
        titulo.setGeracaoTitulos(geracao);
        titulo.setLancCtbGerencial(new ArrayList<>(Arrays.asList(lancamento)));
        geracao.getTitulos().add(titulo);
        // The person and the entry are saved before the generation, which refers to them through
        // its title.
        CoreBdUtil.getInstance().executeWork(s -> {
            s.save(pessoa);
            s.save(lancamento);
            return s.save(geracao);
        });

        GeracaoTitulosFrame tela = abrir(GeracaoTitulosFrame.class);
        naEdt(() -> {
            tela.setCurrentObject(geracao);
            tela.confirmAction();
        });

        Session s = CoreBdUtil.getInstance().getSession();
        s.clear();
        // The title's identifier is known only after the save. For a title with identifier 57, the
        // text would read "Titulo/Parcela: 57/3. Pessoa: " followed by the person's name and ".
        // OBS: CONTRATO 42".
        assertEquals("Titulo/Parcela: " + titulo.getIdentificador() + "/3. Pessoa: " + pessoa.getNome() + ". OBS: CONTRATO 42",
                s.get(LancamentoCtbGerencial.class, lancamento.getIdentificador()).getHistorico());
        // The screen removes the generation; the entry and the person, saved apart, are deleted by
        // hand afterwards.
        naEdt(() -> tela.deleteAction());
        CoreBdUtil.getInstance().executeWork(x -> {
            x.delete(x.get(LancamentoCtbGerencial.class, lancamento.getIdentificador()));
            x.delete(x.get(Pessoa.class, pessoa.getIdentificador()));
            return null;
        });
    }

    /**
     * The option "Atualizar Valores": the titles not settled take the value typed in the dialog,
     * their balance moving with it, and are saved; a settled title may not change, in the dialog
     * nor in the screen's table.
     */
    @Test
    public void atualizaOValorDosTitulosNaoBaixados() throws Exception {
        GeracaoTitulos geracao = new GeracaoTitulos();
        geracao.setEmpresa(StaticObjects.getLogedEmpresa());
        geracao.setDataCadastro(new Date());
        geracao.setDescricao("GERACAO " + System.nanoTime());
        geracao.setTitulos(new ArrayList<>());
        geracao.setTipoTitulo((short) 1);
        geracao.setPagRec((short) 1);
        geracao.setVariarDtCompVenc((short) 0);
        geracao.setTipoGeracao((short) 0);
        // Two titles of 150.0 whose balance is still whole; the second is settled just below.
        for (int i = 0; i < 2; i++) {
            Titulo titulo = new Titulo();
            titulo.setValor(150.0);
            titulo.setValorSaldo(150.0);
            titulo.setDataVencimento(new Date());
            titulo.setGeracaoTitulos(geracao);
            geracao.getTitulos().add(titulo);
        }
        // A settlement of the full 150.0 makes the second title a settled one.
        BaixaTitulo baixa = new BaixaTitulo();
        baixa.setTitulo(geracao.getTitulos().get(1));
        baixa.setValor(150.0);
        CoreBdUtil.getInstance().executeWork(s -> {
            s.save(geracao);
            return s.save(baixa);
        });
        // Registered before the option runs, since the dialog opens during processOption. The
        // handler puts 200.0 in row 0 and 300.0 in row 1 of column 3, then clicks Confirmar.
        TelasTeste.aoAbrir(AtualizarValoresFrame.class, w -> {
            try {
                DefaultTableModel m = TelasTeste.campo(w, "model");
                m.setValueAt(200.0, 0, 3);
                m.setValueAt(300.0, 1, 3);
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
            TelasTeste.botao(w, "Confirmar").doClick();
        });

        GeracaoTitulosFrame tela = abrir(GeracaoTitulosFrame.class);
        naEdt(() -> {
            tela.setCurrentObject(geracao);
            // The option is taken as the first entry of the screen's option list.
            tela.processOption((OptionMenu) tela.getOptions().get(0));
        });

        Session s = CoreBdUtil.getInstance().getSession();
        s.clear();
        Titulo alterado = s.get(Titulo.class, geracao.getTitulos().get(0).getIdentificador());
        // Worked result: row 0 went from 150 to 200 with its balance, while row 1 stayed at 150
        // although 300.0 was typed, because it is settled.
        assertEquals(200.0, alterado.getValor(), 0.001);
        assertEquals(200.0, alterado.getValorSaldo(), 0.001);
        assertEquals(150.0, s.get(Titulo.class, geracao.getTitulos().get(1).getIdentificador()).getValor(), 0.001);
        ContatoTable tabela = TelasTeste.campo(tela, "tblTitulosGerados");
        naEdt(() -> {
            // Column 4 is editable for the open title only.
            assertTrue(tabela.getModel().isCellEditable(0, 4));
            assertFalse(tabela.getModel().isCellEditable(1, 4));
        });
        CoreBdUtil.getInstance().executeWork(x -> {
            // The settlement is deleted before the generation, as it points at the generation's
            // second title.
            x.delete(x.get(BaixaTitulo.class, baixa.getIdentificador()));
            return null;
        });
        naEdt(() -> tela.deleteAction());
    }
    /**
     * Titles generated on the screen and saved: two monthly payables of 250.00 from 10/03/2027,
     * each with its managerial entry and, as its kind of document asks, the additional lote of the
     * title's value from the debit to the credit account of the entry chosen, dated by the
     * competence; the second one edited to 300.00 in the table carries its entries with it.
     */
    @Test
    public void geraESalvaOsTitulosComOLoteAdicionalDoDocumento() throws Exception {
        PlanoConta debito = new PlanoConta();
        // nanoTime modulo 1000 gives a suffix from 0 to 999, so the codes vary between runs.
        debito.setCodigo("1.1.9." + System.nanoTime() % 1000);
        debito.setDescricao("ADIANTAMENTOS");
        debito.setMarca(1);
        PlanoConta credito = new PlanoConta();
        credito.setCodigo("2.1.9." + System.nanoTime() % 1000);
        credito.setDescricao("FORNECEDORES");
        credito.setMarca(1);
        PlanoContaGerencial gerencial = new PlanoContaGerencial();
        gerencial.setCodigo("9.9." + System.nanoTime() % 1000);
        gerencial.setDescricao("DESPESAS GERADAS");
        gerencial.setMarca(1);
        LancContAdicDocFinanceiro adicional = new LancContAdicDocFinanceiro();
        adicional.setPcDebito(debito);
        adicional.setPcCredito(credito);
        TipoDoc doc = new TipoDoc();
        doc.setNome("CONTRATO " + System.nanoTime());
        // Flag 1 makes the document kind require the additional lote, built from its single debit
        // and credit pair.
        doc.setObrigarLancAdicionais((short) 1);
        doc.setLancContAdicionais(new ArrayList<>(Arrays.asList(adicional)));
        CarteiraCobranca carteira = new CarteiraCobranca();
        carteira.setNome("CARTEIRA GERACAO " + System.nanoTime());
        carteira.setEmpresa(StaticObjects.getLogedEmpresa());
        carteira.setAtivo((short) 1);
        Pessoa fornecedor = new Pessoa();
        fornecedor.setNome("FORNECEDOR DA GERACAO " + System.nanoTime());
        CoreBdUtil.getInstance().executeWork(s -> {
            // Saved in an order where each object follows what it refers to: the accounts before
            // the additional entry, and the entry before the document kind.
            for (Object o : new Object[]{debito, credito, gerencial, adicional, doc, carteira, fornecedor}) {
                s.save(o);
            }
            return null;
        });

        GeracaoTitulosFrame tela = abrir(GeracaoTitulosFrame.class);
        TelasTeste.MENSAGENS.clear();
        ContatoTable gerados = TelasTeste.campo(tela, "tblTitulosGerados");
        naEdt(() -> {
            // Novo starts an empty generation before the fields are set. The rest of the block
            // fills the fields, generates, edits and saves in one pass on the event thread.
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((ContatoTextField) TelasTeste.campo(tela, "txtDescricao")).setText("ALUGUEL " + System.nanoTime());
            ((SearchEntityFrame) TelasTeste.campo(tela, "pnlCarteiraCobranca")).setAndShowCurrentObject(carteira);
            ((SearchEntityFrame) TelasTeste.campo(tela, "pnlPessoa")).setAndShowCurrentObject(fornecedor);
            ((SearchEntityFrame) TelasTeste.campo(tela, "pnlPlanoConta")).setAndShowCurrentObject(credito);
            ((SearchEntityFrame) TelasTeste.campo(tela, "pnlPlanoContaGerencial")).setAndShowCurrentObject(gerencial);
            ((ContatoComboBox) TelasTeste.campo(tela, "cmbTipoDocFinaceiro")).setSelectedItem(doc);
            ((ContatoComboBox) TelasTeste.campo(tela, "cmbLancAdicional")).setSelectedItem(adicional);
            ((AbstractButton) TelasTeste.campo(tela, "rdbPagamento")).doClick();
            ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataEmissao")).setDate(DateUtil.strToDate("01/03/2027", "dd/MM/yyyy"));
            ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataCompetencia")).setDate(DateUtil.strToDate("02/03/2027", "dd/MM/yyyy"));
            ((ContatoDateTextField) TelasTeste.campo(tela, "txtVencimentoInicial")).setDate(DateUtil.strToDate("10/03/2027", "dd/MM/yyyy"));
            ((ContatoDoubleTextField) TelasTeste.campo(tela, "txtValor")).setDouble(250.0);
            ((ContatoIntegerTextField) TelasTeste.campo(tela, "txtNrParcelas")).setInteger(2);
            ((AbstractButton) TelasTeste.campo(tela, "btnGerarTitulos")).doClick();
            // Row 1, the second parcel, gets 300.0 in column 6 after the generation and before
            // saving.
            gerados.getModel().setValueAt(300.0, 1, 6);
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
        });
        GeracaoTitulos salva = (GeracaoTitulos) tela.getCurrentObject();
        // A null identifier means the save was refused; the messages then explain why.
        assertTrue(TelasTeste.MENSAGENS.toString(), salva.getIdentificador() != null);
        CoreBdUtil.getInstance().executeWork(s -> {
            // Ordered by due date, so index 0 is the 10/03/2027 parcel and index 1 the 10/04/2027
            // one, a month later.
            List<Titulo> titulos = s.createQuery("from Titulo t where t.geracaoTitulos.identificador = :g order by t.dataVencimento")
                    .setParameter("g", salva.getIdentificador()).list();
            assertEquals(TelasTeste.MENSAGENS.toString(), 2, titulos.size());
            double[] valores = {250.0, 300.0};
            String[] vencimentos = {"10/03/2027", "10/04/2027"};
            for (int i = 0; i < 2; i++) {
                Titulo t = titulos.get(i);
                assertEquals(DateUtil.strToDate(vencimentos[i], "dd/MM/yyyy"), t.getDataVencimento());
                assertEquals(Short.valueOf((short) 0), t.getPagRec());
                assertEquals(valores[i], t.getValor(), 0.001);
                // Both the managerial entry and the lote entry follow the title's value, 300.0 for
                // the edited parcel.
                assertEquals(valores[i], t.getLancCtbGerencial().get(0).getValor(), 0.001);
                assertEquals(gerencial, t.getLancCtbGerencial().get(0).getPlanoContaGerencial());
                assertEquals(1, t.getLoteAdLancamentos().getLancamentos().size());
                Lancamento l = t.getLoteAdLancamentos().getLancamentos().get(0);
                assertEquals(valores[i], l.getValor(), 0.001);
                assertEquals(debito, l.getPlanoContaDeb());
                assertEquals(credito, l.getPlanoContaCred());
                // The lote is dated 02/03/2027, the competence date, not the issue date 01/03/2027
                // or the due date.
                assertEquals(DateUtil.strToDate("02/03/2027", "dd/MM/yyyy"), t.getLoteAdLancamentos().getDataLote());
            }
            return null;
        });
        // The saved generation is removed through the screen.
        naEdt(() -> tela.deleteAction());
    }
}
