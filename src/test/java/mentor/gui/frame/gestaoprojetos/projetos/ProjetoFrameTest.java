/*
 * Tests of the project screen. salvarProjeto runs once: it logs in and saves, in one database work
 * unit, two people, a Pessoa search (only if none exists), a task status, and a project with one
 * subproject, one task, one person in charge and one execution time. It also registers a
 * FinderFrame handler that searches for "Substituto Fundacao" and selects it. The first two tests
 * reload that project by idProjeto, load it onto the screen on the Swing thread and read or drive
 * its tables. The third test builds a project through the screen itself, then deletes that project
 * and its client in a finally block.
 */
package mentor.gui.frame.gestaoprojetos.projetos;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Projeto;
import com.touchcomp.basementor.model.vo.SearchClass;
import com.touchcomp.basementor.model.vo.SearchClassField;
import com.touchcomp.basementor.model.vo.Subprojeto;
import com.touchcomp.basementor.model.vo.SubprojetoTarefas;
import com.touchcomp.basementor.model.vo.SubprojetoTarefasResp;
import com.touchcomp.basementor.model.vo.SubprojetoTarefasStat;
import com.touchcomp.basementor.model.vo.SubprojetoTarefasTempo;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mutablecomp.MutableComponent;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.finder.queryfieldfinder.finderrestrictions.RestrictionOption;
import mentorcore.tools.DateUtil;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A saved project shown on its screen, opened from the menu: its subproject, the subproject's
 * task, the task's person in charge and its execution time, each value in its column; a value
 * typed in a cell, which goes into the row; and the search button of the person's column, which
 * puts the person found in the row.
 */
public class ProjetoFrameTest {

    /**
     * Set by salvarProjeto. The first two tests read it to fetch the saved project again from the
     * database.
     */
    private static Long idProjeto;
    /**
     * Start and end of the saved execution time. The first test expects the time table's row to
     * hold exactly these two values.
     */
    private static final Date INICIO = DateUtil.strToDate("13/11/2023");
    private static final Date FIM = DateUtil.strToDate("17/11/2023");

    @BeforeClass
    public static void salvarProjeto() throws Exception {
        // Logging in must come first: the project below takes its company from
        // StaticObjects.getLogedEmpresa().
        TelasTeste.entrar();
        // executeWork runs the lambda with a session and returns what the lambda returns, here the
        // new project's identifier, read after s.save.
        idProjeto = CoreBdUtil.getInstance().executeWork(s -> {
            Pessoa responsavel = new Pessoa();
            responsavel.setNome("Responsavel Fundacao");
            s.save(responsavel);
            // This second person is the one the finder handler below searches for, so it must
            // exist before the search button is clicked.
            Pessoa outro = new Pessoa();
            outro.setNome("Substituto Fundacao");
            s.save(outro);
            // The search is only created when there is no search at all for Pessoa. An existing
            // one is kept, and the handler then depends on it offering a field labelled "Nome".
            if (s.createQuery("from SearchClass c where c.voClass = :c").setParameter("c", Pessoa.class.getName()).list().isEmpty()) {
                // The people's search, as an installation configures it, for the finder the button opens.
                SearchClass busca = new SearchClass();
                busca.setDescricao("Pessoa");
                busca.setVoClass(Pessoa.class.getName());
                SearchClassField nome = new SearchClassField();
                nome.setSearchClass(busca);
                // This description is the text the handler matches in the finder's field combo.
                nome.setDescricao("Nome");
                nome.setPathField("nome");
                nome.setFieldClass(String.class.getName());
                nome.setFieldTypeOpt((short) 0);
                nome.setVisibleOpt(1);
                nome.setIndice(1);
                nome.setPercSize(50);
                nome.setDefaultCriteria(9);
                busca.setSearchFields(Arrays.asList(nome));
                s.save(busca);
            }
            // A 50% status. Its description is the third column the first test expects in the task
            // row.
            SubprojetoTarefasStat status = new SubprojetoTarefasStat();
            status.setDescricao("Em andamento");
            status.setPercConclusao(50.0);
            s.save(status);

            Projeto projeto = new Projeto();
            projeto.setDescricao("Obra da sede");
            projeto.setEmpresa(StaticObjects.getLogedEmpresa());
            // Each child points to its parent, and each parent holds its children as a list. Only
            // the project is saved below, and the first test expects the whole tree back when it
            // reloads the project.
            Subprojeto sub = new Subprojeto();
            sub.setProjeto(projeto);
            sub.setIndice(1);
            sub.setDescricao("Fundação");
            sub.setPercentualSubprojeto(50.0);
            SubprojetoTarefas tarefa = new SubprojetoTarefas();
            tarefa.setSubprojeto(sub);
            tarefa.setIndice(1);
            tarefa.setDescricaoTarefa("Escavar");
            tarefa.setSubprojetoTarefasStat(status);
            tarefa.setObservacao("Com retroescavadeira");
            SubprojetoTarefasResp resp = new SubprojetoTarefasResp();
            resp.setSubprojetoTarefas(tarefa);
            resp.setPessoa(responsavel);
            SubprojetoTarefasTempo tempo = new SubprojetoTarefasTempo();
            tempo.setSubprojetoTarefas(tarefa);
            tempo.setDataInicial(INICIO);
            tempo.setDataFinal(FIM);
            tarefa.setResponsaveis(Arrays.asList(resp));
            tarefa.setTemposExecucao(Arrays.asList(tempo));
            sub.setSubprojetoTarefas(Arrays.asList(tarefa));
            projeto.setSubprojetos(Arrays.asList(sub));
            s.save(projeto);
            return projeto.getIdentificador();
        });
        // The handler runs whenever a FinderFrame opens. It picks the "Nome" field and the
        // starts-with criterion, types the name, runs the query and selects all results. The loops
        // do not stop at the first match, so the last matching item is the one left selected.
        TelasTeste.aoAbrir(FinderFrame.class, w -> {
            try {
                ContatoComboBox campos = campo(w, "cmbCampos");
                for (int i = 0; i < campos.getItemCount(); i++) {
                    if ("Nome".equals(campos.getItemAt(i).toString())) {
                        campos.setSelectedIndex(i);
                    }
                }
                ContatoComboBox opcoes = campo(w, "cmbOp");
                for (int i = 0; i < opcoes.getItemCount(); i++) {
                    if (((RestrictionOption) opcoes.getItemAt(i)).getRestriction() == BaseEnumCriteria.LIKE_START) {
                        opcoes.setSelectedIndex(i);
                    }
                }
                ((MutableComponent) campo(w, "txtValor")).setValue("Substituto Fundacao");
                ((AbstractButton) campo(w, "btnExecuteQuery")).doClick();
                ((AbstractButton) campo(w, "btnSelectAll")).doClick();
            } catch (ReflectiveOperationException ex) {
                // Failures of the reflective field lookup are rethrown as an unchecked exception
                // from inside the handler.
                throw new IllegalStateException(ex);
            }
        });
    }

    @Test
    public void projetoSalvoMostraSubprojetoTarefaResponsavelETempoEmSuasColunas() throws Exception {
        // abrir opens the screen as the menu does; assertNotNull checks that it actually opened.
        ProjetoFrame tela = abrir(ProjetoFrame.class);
        assertNotNull(tela);
        // The project is read again by id, so the screen shows what was stored, not the fixture
        // objects.
        Projeto projeto = (Projeto) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOProjeto(), idProjeto);
        ContatoTable subprojetos = campo(tela, "tblSubprojeto");
        ContatoTable tarefas = campo(tela, "tblSubprojetoTarefas");
        ContatoTable responsaveis = campo(tela, "tblTarefaResponsaveis");
        ContatoTable tempos = campo(tela, "tblDataAgendamento");
        // All of this runs on the Swing thread. Selecting subproject row 0 fills the task table,
        // and selecting task row 0 fills the person and time tables, so this order is needed
        // before any of them can be read.
        naEdt(() -> {
            tela.setCurrentObject(projeto);
            tela.currentObjectToScreen();
            subprojetos.setRowSelectionInterval(0, 0);
            tarefas.setRowSelectionInterval(0, 0);
        });
        // Subproject columns: index, description, percentage.
        assertEquals(Arrays.asList(1, "Fundação", 50.0), linha(subprojetos));
        assertEquals(Arrays.asList(1, "Escavar", "Em andamento", "Com retroescavadeira"), linha(tarefas));
        assertEquals("Responsavel Fundacao", responsaveis.getValueAt(0, 1));
        // The time table's first column is compared with itself. Only the start and end dates are
        // really checked.
        assertEquals(Arrays.asList(tempos.getValueAt(0, 0), INICIO, FIM), linha(tempos));

        // A description typed in the task's cell goes into the task.
        naEdt(() -> tarefas.setValueAt("Escavar e compactar", 0, 1));
        // setValueAt on the table changes the SubprojetoTarefas object held in row 0, not just the
        // cell.
        assertEquals("Escavar e compactar", ((SubprojetoTarefas) tarefas.getObject(0)).getDescricaoTarefa());

        // The "Pesquisar" button of the person's column searches a person and puts it in the row.
        naEdt(() -> {
            // Editing column 2 puts that cell's editor, a JButton, in place. Clicking it opens the
            // finder, which the handler from salvarProjeto answers.
            responsaveis.editCellAt(0, 2);
            ((JButton) responsaveis.getEditorComponent()).doClick();
        });
        // The row's object now holds the substitute person. Columns 0 and 1 then show its
        // identifier and name.
        Pessoa substituto = ((SubprojetoTarefasResp) responsaveis.getObject(0)).getPessoa();
        assertEquals("Substituto Fundacao", substituto.getNome());
        assertEquals(Arrays.asList(substituto.getIdentificador(), "Substituto Fundacao"), Arrays.asList(responsaveis.getValueAt(0, 0), responsaveis.getValueAt(0, 1)));
    }

    /**
     * The tasks' option "Setar Data Agto.(Todos)" asks the dates and gives every task a new
     * execution time of them.
     */
    @Test
    public void dataDeAgendamentoParaTodasAsTarefas() throws Exception {
        Date inicio = DateUtil.strToDate("04/12/2023");
        Date fim = DateUtil.strToDate("08/12/2023");
        // Handler for the dates dialog that the option opens: it types both dates and confirms.
        TelasTeste.aoAbrir(ProjetoDataAgendamentoFrame.class, w -> {
            try {
                ((ContatoDateTextField) campo(w, "txtDataInicial")).setDate(inicio);
                ((ContatoDateTextField) campo(w, "txtDataFinal")).setDate(fim);
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
            TelasTeste.botao(w, "Confirmar").doClick();
        });
        ProjetoFrame tela = abrir(ProjetoFrame.class);
        Projeto projeto = (Projeto) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOProjeto(), idProjeto);
        naEdt(() -> {
            tela.setCurrentObject(projeto);
            tela.currentObjectToScreen();
            ((ContatoTable) campo(tela, "tblSubprojeto")).setRowSelectionInterval(0, 0);
            ((ContatoComboBox) campo(tela, "cmbOpcoesTarefas")).setSelectedIndex(5);
        });
        // The in-memory project on the screen is read, not the database. The saved time stays at
        // index 0 and the new one is appended at index 1, giving size 2.
        List<SubprojetoTarefasTempo> tempos = projeto.getSubprojetos().get(0).getSubprojetoTarefas().get(0).getTemposExecucao();
        assertEquals(2, tempos.size());
        assertEquals(Arrays.asList(inicio, fim), Arrays.asList(tempos.get(1).getDataInicial(), tempos.get(1).getDataFinal()));
    }

    /**
     * A new project saved from its screen: a subproject with two tasks, the first given the first
     * status offered (50% done) by the tasks' option "Setar status(Selecionados)". The subproject
     * is saved at 50 / 2 = 25% and the project total at 25%.
     */
    @Test
    public void projetoNovoSalvoComOPercentualDasTarefas() throws Exception {
        // The client is saved in its own work unit so it can be chosen on the screen and then
        // deleted in finally.
        Pessoa cliente = CoreBdUtil.getInstance().executeWork(s -> {
            Pessoa p = new Pessoa();
            p.setNome("Cliente Galpao");
            s.save(p);
            return p;
        });
        ProjetoFrame tela = abrir(ProjetoFrame.class);
        ContatoTable subprojetos = campo(tela, "tblSubprojeto");
        ContatoTable tarefas = campo(tela, "tblSubprojetoTarefas");
        naEdt(() -> {
            // "Novo" on the main toolbar clears the screen for a new project before the fields are
            // filled.
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((ContatoTextField) campo(tela, "txtDescricao")).setText("Reforma do galpao");
            ((SearchEntityFrame) campo(tela, "pnlPessoaAlvo")).setAndShowCurrentObject(cliente);
            ((ContatoDateTextField) campo(tela, "txtDataInicial")).setDate(INICIO);
            ((AbstractButton) campo(tela, "btnAddSubprojeto")).doClick();
            // The new subproject must be selected so that both task additions go into it.
            subprojetos.setRowSelectionInterval(0, 0);
            ((AbstractButton) campo(tela, "btnAddSubprojetoTarefas")).doClick();
            ((AbstractButton) campo(tela, "btnAddSubprojetoTarefas")).doClick();
            // Only the first task is selected before option index 0 is chosen, so the second task
            // keeps no status.
            tarefas.setRowSelectionInterval(0, 0);
            ((ContatoComboBox) campo(tela, "cmbOpcoesTarefas")).setSelectedIndex(0);
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
        });
        // The identifier stays null if the save was refused. TelasTeste.MENSAGENS then serves as
        // the failure message.
        Long id = ((Projeto) tela.getCurrentObject()).getIdentificador();
        try {
            assertNotNull(TelasTeste.MENSAGENS.toString(), id);
            // Checked in a new session, so the values come from what was stored.
            CoreBdUtil.getInstance().executeWork(s -> {
                Projeto p = s.get(Projeto.class, id);
                assertEquals(cliente, p.getPessoa());
                assertEquals(25.0, p.getPercentualTotal(), 0.001);
                Subprojeto sub = p.getSubprojetos().get(0);
                assertEquals(25.0, sub.getPercentualSubprojeto(), 0.001);
                assertEquals(2, sub.getSubprojetoTarefas().size());
                assertEquals(50.0, sub.getSubprojetoTarefas().get(0).getSubprojetoTarefasStat().getPercConclusao(), 0.001);
                return null;
            });
        } finally {
            // Runs even when an assertion fails. The project is deleted and flushed before the
            // client person it refers to is deleted.
            CoreBdUtil.getInstance().executeWork(s -> {
                if (id != null) {
                    s.delete(s.get(Projeto.class, id));
                    s.flush();
                }
                s.delete(s.get(Pessoa.class, cliente.getIdentificador()));
                return null;
            });
        }
    }

    /**
     * Values of row 0, one per column. Each Date is copied into a plain java.util.Date, so list
     * equality compares only its time in milliseconds, whatever Date subclass the table returns.
     */
    private static List<Object> linha(ContatoTable tabela) {
        List<Object> valores = new ArrayList<Object>();
        for (int c = 0; c < tabela.getColumnCount(); c++) {
            Object v = tabela.getValueAt(0, c);
            valores.add(v instanceof Date ? new Date(((Date) v).getTime()) : v);
        }
        return valores;
    }
}
