/*
 * Drives the payroll screens of a logged-in session the way a user would, then checks the
 * database. The first test saves the INSS and IRRF tables on their screens, registers two
 * employees with their salaries, and saves the month's opening, whose sheets are read back through
 * the shared session. The second switches the RH company's payment variation on and fills a
 * December opening paid in the following January, leaving its index empty. Screen actions go
 * through naEdt, and toolbar buttons are found by caption on the main frame. Each run's employees
 * carry SUFIXO, so only they are queried and deactivated afterwards.
 */
package mentor.gui.frame.rh.aberturaperiodo;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.escolherNoFinder;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoColaborador;
import com.touchcomp.basementor.model.vo.TipoPagamentoFolha;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pessoas.colaborador.ColaboradorFrame;
import mentor.gui.frame.pessoas.colaborador.ColaboradorSalarioFrame;
import mentor.gui.frame.rh.tabelainss.TabelaINSSFrame;
import mentor.gui.frame.rh.tabelairrf.TabelaIRRFFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The month's payroll of a new installation, each prerequisite on its own screen or in the seed.
 */
public class AberturaPeriodoFrameTest {

    /**
     * Last eight digits of the nano clock, without leading zeros; for example 123456789012 gives
     * "56789012". Registration numbers end with it, so the like '%' + SUFIXO queries match only
     * this run's employees.
     */
    private static final String SUFIXO = String.valueOf(System.nanoTime() % 100000000L);

    /**
     * Logs in once for the class; every test reuses that session and the main frame.
     */
    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    /**
     * The INSS (8% up to 2000.00, 11% up to 6000.00) and IRRF tables (the brackets of 1903.98 to 4664.68 and above) typed on
     * their screens, two employees registered on theirs with the seeded employee type, function and salary event, each with
     * his salary on its panel, and the month's opening filled and saved: 1800.00 pays 144.00 of INSS and no IRRF, 1656.00
     * net; 5000.00 pays 550.00 of INSS and 22.5% less 636.13 of IRRF on 4450.00 (365.12), 4084.88 net. March 2001 comes
     * before the admissions of the company's other employees, whom the opening would pay too; what is made goes at the end.
     */
    @Test
    public void doisColaboradoresCadastradosNasTelasPagosPelaAbertura() throws Exception {
        // The table screen must be saved before its current object can be merged and deleted in
        // the finally block.
        TabelaINSSFrame inss = abrir(TabelaINSSFrame.class);
        // tabela writes each row cell by cell at its row index, so the values follow the table's
        // column order. With these brackets, 1800.00 × 8% = 144.00 and 5000.00 × 11% = 550.00.
        tabela(inss, 2001, "tblItemINSS", "btnInserirItemTabelaINSS", new Object[][]{{1.0, 2000.0, 8.0, 8.0}, {2.0, 6000.0, 11.0, 11.0}});
        naEdt(() -> {
            ((ContatoDoubleTextField) campo(inss, "txtValorSalarioMinimo")).setDouble(180.0);
            ((ContatoDoubleTextField) campo(inss, "txtLimiteMaximoINSS")).setDouble(6000.0);
            // The minimum wage and the ceiling are set after the rows, inside the same EDT call as
            // the save, so the save sees them.
            barra("Salvar [Alt + 3]");
        });
        TabelaIRRFFrame irrf = abrir(TabelaIRRFFrame.class);
        // The first column is typed as short here, unlike the INSS rows. Worked bracket: 5000.00 −
        // 550.00 = 4450.00 falls between 3751.05 and 4664.68, so 4450.00 × 22.5% = 1001.25, less
        // 636.13, gives 365.12. For 1800.00 the base is 1656.00, below 1903.98, so the tax is
        // zero.
        tabela(irrf, 2001, "tblItemIRRF", "btnInserirDependente", new Object[][]{{(short) 1, 1903.98, 0.0, 0.0}, {(short) 2, 2826.65, 7.5, 142.8},
            {(short) 3, 3751.05, 15.0, 354.8}, {(short) 4, 4664.68, 22.5, 636.13}, {(short) 5, 999999.0, 27.5, 869.36}});
        naEdt(() -> barra("Salvar [Alt + 3]"));
        // Stays null until the opening screen is opened, so the finally block deletes an opening
        // only if one was reached.
        AberturaPeriodoFrame abertura = null;
        try {
            // Collects the text each finder panel shows, to prove the seeded type and event were
            // actually found.
            List<String> mostrados = new ArrayList<>();
            // Each pair is a name prefix and a monthly salary; ANA is processed before BRUNO,
            // matching the query order later.
            for (Object[] c : new Object[][]{{"ANA", 1800.0}, {"BRUNO", 5000.0}}) {
                ColaboradorFrame tela = abrir(ColaboradorFrame.class);
                // Fetched outside the EDT call so the lambda can capture it for both the address
                // fields and the city search.
                EnderecoFrame endereco = campo(tela.getPnlPessoa(), "pnlEndereco");
                naEdt(() -> {
                    // New comes first so the employee fields are cleared for a fresh record before
                    // they are typed.
                    barra("Novo [Alt + 1]");
                    ((ContatoTextField) campo(tela.getPnlPessoa(), "txtNome")).setText(c[0] + " FOLHA " + SUFIXO);
                    ((ContatoTextField) campo(endereco, "txtLogradouro")).setText("Rua Barão de Jaguara");
                    ((ContatoTextField) campo(endereco, "txtBairro")).setText("Centro");
                    // For example "ANA56789012", which ends with SUFIXO and sorts ANA before BRUNO
                    // in the final query.
                    tela.setTxtNumeroRegistro(c[0] + SUFIXO);
                    tela.setChkAtivo(true);
                    ((ContatoDateTextField) campo(tela, "txtDataAdmissao")).setDate(data(2001, 2, 1));
                    ((ContatoDoubleTextField) campo(tela, "txtDiasJornada")).setDouble(30.0);
                    ((ContatoDoubleTextField) campo(tela, "txtHorasTrabDia")).setDouble(8.0);
                    ((ContatoIntegerTextField) campo(tela, "txtJornadaSemanal")).setInteger(44);
                    // escolher matches the combo's items by their text, so these strings must
                    // equal the items' displayed values exactly.
                    escolher(campo(tela, "cmbCategoriaTrabalhador"), "101");
                    escolher(campo(tela, "cmbTipoSalario"), "1");
                });
                // The finder's choice is registered before the panel's search button is clicked,
                // so the click picks that record.
                pesquisar(Cidade.class, "descricao", "Campinas", campo(endereco, "pnlCidade"));
                pesquisar(TipoColaborador.class, "descricao", "Empregado", campo(tela, "pnlTipoColaborador"));
                mostrados.add(((SearchEntityFrame) campo(tela, "pnlTipoColaborador")).getTxtCustom().getText());
                pesquisar(Funcao.class, "descricao", "Auxiliar administrativo", campo(tela, "pnlFuncao"));
                // The event is searched by its code, passed as a Long.
                pesquisar(TipoCalculoEvento.class, "evento.codigo", 1L, campo(tela, "pnlTipoCalculoEvento"));
                mostrados.add(((SearchEntityFrame) campo(tela, "pnlTipoCalculoEvento")).getTxtCustom().getText());
                // The event is added to the employee before the save, so it is saved with him.
                naEdt(() -> {
                    ((ContatoButton) campo(tela, "btnAdicionarEvento")).doClick();
                    barra("Salvar [Alt + 3]");
                });
                // The salary panel has its own toolbar, separate from the main frame's.
                ColaboradorSalarioFrame salarios = campo(tela, "pnlSalarios");
                naEdt(() -> {
                    // The panel's New opens a salary row; its period matches the admission and its
                    // value is the pair's salary.
                    salarios.getToolbarItensBasicButtons1().getBtnNew().doClick();
                    ((ContatoDateTextField) campo(salarios, "txtPeriodo")).setDate(data(2001, 2, 1));
                    ((ContatoDoubleTextField) campo(salarios, "txtVrSalario")).setDouble((Double) c[1]);
                    ((MentorComboBox) campo(salarios, "cmbAlteracaoSalarial")).setSelectedIndex(0);
                });
                // The salary row needs its own function, searched on the salary panel and not
                // taken from the employee's.
                pesquisar(Funcao.class, "descricao", "Auxiliar administrativo", campo(salarios, "pnlFuncao"));
                naEdt(() -> salarios.getToolbarItensBasicButtons1().getBtnConfirm().doClick());
            }
            // Two employees times two panels gives four texts, in the order they were read.
            assertEquals(Arrays.asList("Empregado", "Salário", "Empregado", "Salário"), mostrados);

            // Also kept in abertura so the finally block can delete what this screen saved.
            AberturaPeriodoFrame tela = abertura = abrir(AberturaPeriodoFrame.class);
            naEdt(() -> {
                barra("Novo [Alt + 1]");
                // The calculation type is chosen by its displayed text.
                escolher(campo(tela, "cmbTipoCalculo"), "Folha de Pagamento");
                ((ContatoDateTextField) campo(tela, "txtDataInicial")).setDate(data(2001, 3, 1));
                ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(data(2001, 3, 31));
                ((ContatoDateTextField) campo(tela, "txtDataPagamento")).setDate(data(2001, 4, 5));
                ((ContatoPeriodTextField) campo(tela, "txtPeriodoApuracao")).setPeriod(data(2001, 3, 1));
                ((ContatoIntegerTextField) campo(tela, "txtIndice")).setInteger(1);
                ((ContatoDoubleTextField) campo(tela, "txtNumeroDiasUteis")).setDouble(26.0);
                ((ContatoDoubleTextField) campo(tela, "txtNumeroFolgas")).setDouble(4.0);
                ((ContatoDoubleTextField) campo(tela, "txtNumeroFeriado")).setDouble(1.0);
                ((ContatoButton) campo(tela, "btnPreencherTabela")).doClick();
                // btnPreencherTabela is clicked before the save, so the saved opening carries the
                // sheets it filled.
                barra("Salvar [Alt + 3]");
            });
            // Clearing the session makes the query load the sheets from the database rather than
            // return cached entities.
            CoreBdUtil.getInstance().getSession().clear();
            List<List<Double>> valores = new ArrayList<>();
            // Ordering by registration number puts ANA's sheet before BRUNO's, matching the
            // expected list.
            for (Object o : CoreBdUtil.getInstance().getSession().createQuery("from MovimentoFolha m where m.colaborador.numeroRegistro like :r"
                    + " order by m.colaborador.numeroRegistro").setParameter("r", "%" + SUFIXO).list()) {
                MovimentoFolha m = (MovimentoFolha) o;
                // Per sheet: the first item's value (the salary), INSS, IRRF and net. For example
                // 5000.00 − 550.00 − 365.12 = 4084.88.
                valores.add(Arrays.asList(m.getItensMovimentoFolha().get(0).getValor(), m.getVrInssSalario(), m.getVrIrrfSalario(), m.getVrSalarioLiquido()));
            }
            // Uses the screen messages as the failure text, so a rejected fill or save shows why.
            assertEquals(MENSAGENS.toString(), Arrays.asList(Arrays.asList(1800.0, 144.0, 0.0, 1656.0), Arrays.asList(5000.0, 550.0, 365.12, 4084.88)), valores);
        } finally {
            // Deletes through the screen only when it holds a current object.
            if (abertura != null && abertura.getCurrentObject() != null) {
                AberturaPeriodoFrame tela = abertura;
                naEdt(() -> tela.deleteAction());
            }
            // The tables are merged into the work's session before deletion. The employees are
            // only set inactive, so they are not paid by later openings.
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.merge(inss.getCurrentObject()));
                s.delete(s.merge(irrf.getCurrentObject()));
                return s.createQuery("update Colaborador c set c.ativo = 0 where c.numeroRegistro like :r").setParameter("r", "%" + SUFIXO).executeUpdate();
            });
        }
    }

    /**
     * With the payment types of the RH company on, December's payroll paid in January of the next
     * year is filled: the payment month comes after the period's.
     */
    @Test
    public void folhaDeDezembroPagaEmJaneiro() throws Exception {
        // The RH company object is shared through StaticObjects; its variation is kept so the
        // finally block can restore it.
        EmpresaRh rh = StaticObjects.getEmpresaRh();
        Short variacao = rh.getVariacaoPagamentoFolha();
        // A payment type with type 1 is saved so the combo can select it, and it is deleted
        // afterwards.
        TipoPagamentoFolha posterior = new TipoPagamentoFolha();
        posterior.setTipoPagamento((short) 1);
        CoreBdUtil.getInstance().executeWork(s -> s.save(posterior));
        // Changed only in memory on the shared object.
        rh.setVariacaoPagamentoFolha((short) 1);
        try {
            AberturaPeriodoFrame tela = abrir(AberturaPeriodoFrame.class);
            // Cleared after the screen opens, so only the fill's messages are captured.
            MENSAGENS.clear();
            naEdt(() -> {
                barra("Novo [Alt + 1]");
                escolher(campo(tela, "cmbTipoCalculo"), "Folha de Pagamento");
                ((ContatoDateTextField) campo(tela, "txtDataInicial")).setDate(data(2001, 12, 1));
                ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(data(2001, 12, 31));
                ((ContatoDateTextField) campo(tela, "txtDataPagamento")).setDate(data(2002, 1, 5));
                ((ContatoComboBox) campo(tela, "cmbTipoPagamentoFolha")).setSelectedItem(posterior);
                ((ContatoButton) campo(tela, "btnPreencherTabela")).doClick();
            });
            // The fill goes on past the payment month, up to the sheet's index left empty.
            List<String> vistos = new ArrayList<>(MENSAGENS);
            // Cancelling drops the unsaved opening so nothing is left behind.
            naEdt(() -> barra("Cancelar [Alt + 4]"));
            // A single message means the date checks passed and only the empty index stopped the
            // fill.
            assertEquals(Arrays.asList(" Informe o Indice da Folha. "), vistos);
        } finally {
            // Restores the variation and deletes the payment type, even when the assertion fails.
            rh.setVariacaoPagamentoFolha(variacao);
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.merge(posterior));
                return null;
            });
        }
    }

    /**
     * A new table of the year with its rows typed, by the screen's button that inserts each.
     */
    public static void tabela(Object tela, int ano, String tabela, String inserir, Object[][] linhas) throws Exception {
        // New clears the screen, so the table starts empty and each insert click appends the row
        // written at index i. The validity runs from the first to the last day of the year.
        naEdt(() -> {
            barra("Novo [Alt + 1]");
            ((ContatoDateTextField) campo(tela, "txtDataInicialVigencia")).setDate(data(ano, 1, 1));
            ((ContatoDateTextField) campo(tela, "txtDataFinalVigencia")).setDate(data(ano, 12, 31));
            ContatoTable t = campo(tela, tabela);
            // One click of the insert button for each row, then that row's cells are set.
            for (int i = 0; i < linhas.length; i++) {
                ((ContatoButton) campo(tela, inserir)).doClick();
                for (int j = 0; j < linhas[i].length; j++) {
                    t.setValueAt(linhas[i][j], i, j);
                }
            }
        });
    }

    /**
     * The record found by the finder of the panel, searched by the field's value.
     */
    private static void pesquisar(Class<?> entidade, String campo, Object valor, SearchEntityFrame painel) throws Exception {
        // The finder's answer for the entity, field and value is registered, then the panel's
        // search is clicked on the EDT.
        escolherNoFinder(entidade, campo, valor);
        naEdt(() -> painel.getBtnPesquisar().doClick());
    }

    /**
     * The button is found by its caption, shortcut text included, so the caption must match the
     * toolbar exactly.
     */
    private static void barra(String botao) {
        botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), botao).doClick();
    }

    /**
     * Scans every item and selects each whose text matches, so with duplicates the last one wins;
     * with no match the selection is left as it was.
     */
    private static void escolher(ContatoComboBox combo, String texto) {
        for (int i = 0; i < combo.getItemCount(); i++) {
            if (texto.equals(String.valueOf(combo.getItemAt(i)))) {
                combo.setSelectedIndex(i);
            }
        }
    }

    /**
     * Takes a one-based month and passes month − 1 to GregorianCalendar, which counts from zero;
     * data(y, 3, 31) is the 31st of the third month at local midnight.
     */
    private static Date data(int ano, int mes, int dia) {
        return new GregorianCalendar(ano, mes - 1, dia).getTime();
    }
}
