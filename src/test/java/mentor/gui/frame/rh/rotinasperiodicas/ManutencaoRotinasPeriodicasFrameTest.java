/*
 * Checks the periodic-routine maintenance screen against data each test seeds around one routine
 * of its own. Before each test, abrirTela saves a classification and a 365-day exam routine
 * through salvar, then opens the screen. Each test adds people, exam controls and maintenances,
 * and then calls processar. processar fills the screen's fields, runs the processing for
 * 15/01/2025 and returns the table's rows for this routine, keyed by person name. Everything saved
 * passes through salvar into criados, and apagar deletes it after each test.
 */
package mentor.gui.frame.rh.rotinasperiodicas;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.vo.ClassificacaoRotinaPeriodica;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ExamePeriodo;
import com.touchcomp.basementor.model.vo.ItemControleExamesPessoas;
import com.touchcomp.basementor.model.vo.ItemManutencaoRotinasPessoas;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumnListener;
import contato.swing.ContatoTable;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.gui.TelasTeste;
import mentor.gui.frame.rh.rotinasperiodicas.panel.InfoAdicionalRotinaPanel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.tools.DateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The periodic routines due on a date, processed on their screen opened from the menu: the
 * routines given to people and never done, the last maintenances due (each row pointing at the
 * one it renews), and, filtered by one routine, the employees with no maintenance of it valid
 * after the date; a row's additional information of the exam's laboratory and doctor.
 */
public class ManutencaoRotinasPeriodicasFrameTest {

    /**
     * Every record saved by salvar, in save order, so apagar can delete them in the reverse of
     * that order.
     */
    private final List<Object> criados = new ArrayList<Object>();
    /**
     * The routine of the running test; processar keeps only the rows whose routine equals it, so
     * rows for other data in the database are ignored.
     */
    private ExamePeriodo rotina;
    private ManutencaoRotinasPeriodicasFrame tela;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    /**
     * Saves the object, records the returned instance for deletion, and hands it back with an
     * unchecked cast to the argument's type.
     */
    private <T> T salvar(T vo) throws Exception {
        T salvo = (T) Service.simpleSave(new CoreBaseDAO(), vo);
        criados.add(salvo);
        return salvo;
    }

    @Before
    public void abrirTela() throws Exception {
        ClassificacaoRotinaPeriodica classificacao = new ClassificacaoRotinaPeriodica();
        classificacao.setDescricao("EXAMES");
        // The classification is saved with possuiInformacaoAdicional set to 0.
        classificacao.setPossuiInformacaoAdicional((short) 0);
        rotina = new ExamePeriodo();
        // The nanoTime suffix gives each test's routine a different description.
        rotina.setDescricao("AUDIOMETRIA " + System.nanoTime());
        rotina.setQtdadeDias(365);
        rotina.setClassificacao(salvar(classificacao));
        rotina = salvar(rotina);
        // The screen is opened only after the routine is saved, and afterShow is then called
        // explicitly through naEdt.
        tela = abrir(ManutencaoRotinasPeriodicasFrame.class);
        naEdt(() -> tela.afterShow());
    }

    @After
    public void apagar() throws Exception {
        // Deleting from last to first removes a record before the ones it points at, for example a
        // maintenance before its person and routine, and the routine before its classification.
        for (int i = criados.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), criados.get(i));
        }
    }

    private Pessoa pessoa(String nome) throws Exception {
        Pessoa p = new Pessoa();
        // processar keys rows by name, and a repeated name would overwrite an earlier row, so the
        // nanoTime suffix keeps names apart.
        p.setNome(nome + " " + System.nanoTime());
        return salvar(p);
    }

    /**
     * Builds an employee of the logged company around a new person and returns that person, so
     * callers handle Pessoa the same way for employees and visitors.
     */
    private Pessoa colaborador(String nome) throws Exception {
        Colaborador c = new Colaborador();
        c.setPessoa(pessoa(nome));
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        return salvar(c).getPessoa();
    }

    private ItemManutencaoRotinasPessoas manutencao(Pessoa p, String vencimento) throws Exception {
        ItemManutencaoRotinasPessoas m = new ItemManutencaoRotinasPessoas();
        m.setPessoa(p);
        m.setRotina(rotina);
        // Every maintenance is performed on 10/01/2024; only the due date varies, and the tests
        // compare it with the 15/01/2025 processing date.
        m.setDataRelizacao(DateUtil.strToDate("10/01/2024"));
        m.setDataVencimento(DateUtil.strToDate(vencimento));
        return salvar(m);
    }

    /**
     * The rows of the screen's table after processing on 15/01/2025, by the person's name.
     */
    private Map<String, ItemManutencaoRotinasPessoas> processar(boolean porRotina) throws Exception {
        // The controls are reached by their field names through campo.
        ContatoCheckBox filtrar = campo(tela, "chcFiltrarPorRotina");
        ContatoComboBox rotinas = campo(tela, "cmbRotinasPeriodicas");
        ContatoDateTextField data = campo(tela, "txtDataApuracao");
        ContatoButton processar = campo(tela, "btnProcessarManutencao");
        naEdt(() -> {
            filtrar.setSelected(porRotina);
            // The routine is selected even when the filter box is off, so both modes run with the
            // same combo state.
            rotinas.setSelectedItem(rotina);
            data.setDate(DateUtil.strToDate("15/01/2025"));
            // The processing is started by calling actionPerformed with the process button as the
            // event source.
            tela.actionPerformed(new ActionEvent(processar, ActionEvent.ACTION_PERFORMED, null));
        });
        Map<String, ItemManutencaoRotinasPessoas> linhas = new HashMap<String, ItemManutencaoRotinasPessoas>();
        // Rows of other routines are skipped. If a person had two rows of this routine, the later
        // one would replace the earlier one in the map.
        for (Object o : ((ContatoTable) campo(tela, "tblItemManutencao")).getObjects()) {
            ItemManutencaoRotinasPessoas i = (ItemManutencaoRotinasPessoas) o;
            if (rotina.equals(i.getRotina())) {
                linhas.put(i.getPessoa().getNome(), i);
            }
        }
        return linhas;
    }

    @Test
    public void rotinasNuncaFeitasEVencidas() throws Exception {
        // Cases traced against 15/01/2025. nunca has an exam control and no maintenance, so it
        // gives a row with no previous item. vencida is due 10/01/2025, so it gives a row pointing
        // at that maintenance. emDia is due 10/01/2026, so it gives no row. The employee has no
        // exam control, but his maintenance is due 15/01/2025, so he gets a row. That makes three
        // rows, and a due date equal to the processing date counts as due.
        Pessoa nunca = pessoa("VISITANTE SEM EXAME");
        Pessoa vencida = pessoa("TERCEIRO VENCIDO");
        Pessoa emDia = pessoa("TERCEIRO EM DIA");
        for (Pessoa p : new Pessoa[]{nunca, vencida, emDia}) {
            ItemControleExamesPessoas i = new ItemControleExamesPessoas();
            i.setPessoa(p);
            i.setRotinaPeriodica(rotina);
            salvar(i);
        }
        ItemManutencaoRotinasPessoas anterior = manutencao(vencida, "10/01/2025");
        manutencao(emDia, "10/01/2026");
        Pessoa empregado = colaborador("EMPREGADO VENCIDO");
        ItemManutencaoRotinasPessoas doEmpregado = manutencao(empregado, "15/01/2025");

        Map<String, ItemManutencaoRotinasPessoas> linhas = processar(false);
        assertEquals(3, linhas.size());
        // itemAnterior is read as a field through campo.
        assertNull(campo(linhas.get(nunca.getNome()), "itemAnterior"));
        // Identifiers are compared, so the check does not depend on the row holding the same
        // instance that was saved.
        assertEquals(anterior.getIdentificador(), ((ItemManutencaoRotinasPessoas) campo(linhas.get(vencida.getNome()), "itemAnterior")).getIdentificador());
        assertEquals(doEmpregado.getIdentificador(), ((ItemManutencaoRotinasPessoas) campo(linhas.get(empregado.getNome()), "itemAnterior")).getIdentificador());
    }

    @Test
    public void porRotinaOsEmpregadosSemManutencaoValida() throws Exception {
        // With the filter on, none of these employees has an exam control. semManutencao has no
        // maintenance and vencido's maintenance ended 14/01/2025, so both are expected. emDia is
        // valid until 20/01/2025, after the processing date, so he is left out.
        Pessoa semManutencao = colaborador("EMPREGADO NOVO");
        Pessoa vencido = colaborador("EMPREGADO ANTIGO");
        Pessoa emDia = colaborador("EMPREGADO EM DIA");
        manutencao(vencido, "14/01/2025");
        manutencao(emDia, "20/01/2025");

        Map<String, ItemManutencaoRotinasPessoas> linhas = processar(true);
        assertEquals(true, linhas.containsKey(semManutencao.getNome()));
        assertEquals(true, linhas.containsKey(vencido.getNome()));
        assertEquals(false, linhas.containsKey(emDia.getNome()));
    }

    /**
     * The row's "Inf. Adicionais": the laboratory's CNPJ typed, saving without the CRM's number is
     * refused; with it, the row takes the laboratory, its CNPJ's digits, the CRM's state and number.
     */
    @Test
    public void informacoesAdicionaisDaLinha() throws Exception {
        // An exam control with no maintenance gives this person a row after processing.
        Pessoa p = pessoa("VISITANTE COM LAUDO");
        ItemControleExamesPessoas exame = new ItemControleExamesPessoas();
        exame.setPessoa(p);
        exame.setRotinaPeriodica(rotina);
        salvar(exame);
        // semeado supplies the state whose sigla is MG; it is expected to end up as the CRM's
        // state.
        UnidadeFederativa uf = semeado(UnidadeFederativa.class, "sigla", "MG");
        ItemManutencaoRotinasPessoas linha = processar(false).get(p.getNome());
        ContatoTable tabela = campo(tela, "tblItemManutencao");
        // The handler runs when the additional-information panel opens. The first Salvar lacks the
        // CRM number, and the second follows after typing it.
        TelasTeste.aoAbrir(InfoAdicionalRotinaPanel.class, w -> {
            try {
                TelasTeste.<ContatoTextField>campo(w, "txtLaborario").setText("LABORATORIO CENTRAL");
                TelasTeste.<ContatoMaskTextField>campo(w, "txtCnpj").setText("11.222.333/0001-81");
                TelasTeste.<ContatoComboBox>campo(w, "cmbUf").setSelectedItem(uf);
                TelasTeste.botao(w, "Salvar").doClick();
                TelasTeste.<ContatoTextField>campo(w, "txtNrCrm").setText("45678");
                TelasTeste.botao(w, "Salvar").doClick();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        });
        // Cleared just before the button is triggered, so only the panel's messages are compared.
        TelasTeste.MENSAGENS.clear();
        // Column 6 of the row is triggered through the table model, which acts as the
        // button-column listener.
        naEdt(() -> ((ContatoButtonColumnListener) tabela.getModel()).action(tabela, tabela.getObjects().indexOf(linha), 6));
        assertEquals(Arrays.asList("Informe o numero do CRM"), TelasTeste.MENSAGENS);
        assertEquals("LABORATORIO CENTRAL", linha.getInfoAdicionalRotina().getNomeLaboratorio());
        // The masked CNPJ 11.222.333/0001-81 is expected to be stored as its 14 digits only.
        assertEquals("11222333000181", linha.getInfoAdicionalRotina().getCnpjLaboratorio());
        assertEquals(uf, linha.getInfoAdicionalRotina().getUfCrm());
        assertEquals("45678", linha.getInfoAdicionalRotina().getNumeroCrm());
    }
}
