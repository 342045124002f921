/*
 * Edits a project record in a Swing panel: header fields, a target person, forecast dates, notes,
 * and a nested hierarchy of subprojects, their tasks, and each task's responsible people and
 * scheduled time periods. The base panel moves data with currentObjectToScreen and
 * screenToCurrentObject, and isValidBeforeSave reads the Projeto that screenToCurrentObject stores
 * in currentObject. Four tables are chained by selection listeners: choosing a subproject loads
 * its tasks, and choosing a task loads its responsible people and schedule entries. Add actions
 * append to the entity's own child list and then reload the table from that list. The buttons and
 * two option combo boxes all report to this panel, which dispatches by event source, and status
 * changes or cell edits recompute the per-subproject and overall completion averages.
 */
package mentor.gui.frame.gestaoprojetos.projetos;

import com.touchcomp.basementor.model.vo.ModuloSistema;
import com.touchcomp.basementor.model.vo.NodoModuloOrder;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Projeto;
import com.touchcomp.basementor.model.vo.Subprojeto;
import com.touchcomp.basementor.model.vo.SubprojetoTarefas;
import com.touchcomp.basementor.model.vo.SubprojetoTarefasResp;
import com.touchcomp.basementor.model.vo.SubprojetoTarefasStat;
import com.touchcomp.basementor.model.vo.SubprojetoTarefasTempo;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.gestaoprojetos.model.SubprojetoColumnModel;
import mentor.gui.frame.gestaoprojetos.model.SubprojetoTableModel;
import mentor.gui.frame.gestaoprojetos.model.SubprojetoTarefasColumnModel;
import mentor.gui.frame.gestaoprojetos.model.SubprojetoTarefasRespColumnModel;
import mentor.gui.frame.gestaoprojetos.model.SubprojetoTarefasRespTableModel;
import mentor.gui.frame.gestaoprojetos.model.SubprojetoTarefasTableModel;
import mentor.gui.frame.gestaoprojetos.model.SubprojetoTarefasTempoColumnModel;
import mentor.gui.frame.gestaoprojetos.model.SubprojetoTarefasTempoTableModel;
import mentor.gui.frame.gestaoprojetos.relatorios.RelatorioIndividualProjetoFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * The panel is the single ActionListener for all thirteen buttons and the single ItemListener for
 * both option combo boxes, so actionPerformed and itemStateChanged must compare the event source
 * against each component to pick the handler.
 */
public class ProjetoFrame extends BasePanel implements ActionListener, ItemListener {

    /**
     * Holds the last-update timestamp of the loaded project between currentObjectToScreen and
     * screenToCurrentObject, because no screen field shows it and the Projeto is rebuilt from
     * scratch on each save. clearScreen resets it to null so a new record does not inherit the
     * previous record's value.
     */
    private Timestamp dataAtualizacao;
    /**
     * Used only to record ExceptionService failures raised while loading the list of task
     * statuses.
     */
    private static Logger logger = Logger.getLogger(ProjetoFrame.class);
    private ContatoButton btnAddDataAgendamento;
    private ContatoButton btnAddSubprojeto;
    private ContatoButton btnAddSubprojetoTarefas;
    private ContatoButton btnAddTarefaResponsaveis;
    private ContatoButton btnPopularModulos;
    private ContatoButton btnRemoveDataAgendamento;
    private ContatoButton btnRemoveSubprojeto;
    private ContatoButton btnRemoveSubprojetoTarefas;
    private ContatoButton btnRemoveTarefaResponsaveis;
    private ContatoButton btnSubprojetoParaBaixo;
    private ContatoButton btnSubprojetoParaCima;
    private ContatoButton btnTarefasParaBaixo;
    private ContatoButton btnTarefasParaCima;
    private ContatoCheckBox chkProjetoConcluido;
    private ContatoComboBox cmbOpcoesSubprojeto;
    private ContatoComboBox cmbOpcoesTarefas;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoSplitPane contatoSplitPane2;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblPercTotal;
    private ContatoPanel pnlDataAgendamento;
    private ContatoPanel pnlDatasPrevisao;
    private ContatoPanel pnlDescricoesProjeto;
    private ContatoPanel pnlObservacoes;
    /**
     * Search field for the project's target person; initFields binds it to the Pessoa DAO, and its
     * current object becomes the project's pessoa in screenToCurrentObject.
     */
    private SearchEntityFrame pnlPessoaAlvo;
    private ContatoPanel pnlResponsaveis;
    private ContatoPanel pnlSubprojetos;
    private ContatoPanel pnlTarefas;
    private ContatoSplitPane splitMain;
    private MentorTable tblDataAgendamento;
    private MentorTable tblSubprojeto;
    private MentorTable tblSubprojetoTarefas;
    private MentorTable tblTarefaResponsaveis;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescricao;
    /**
     * Read-only copy of the description shown in the header row; it is kept in step by the caret
     * listener on txtDescricao and by currentObjectToScreen.
     */
    private ContatoTextField txtDescricao1;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtObservacao;
    private ContatoTextArea txtObservacaoTarefas;
    /**
     * Read-only field holding the average completion of all subprojects;
     * calcularPercTotalSubprojeto writes it and screenToCurrentObject saves it as the project's
     * percentualTotal.
     */
    private ContatoDoubleTextField txtPercTotalSubp;

    /**
     * Creates new form ProjetoFrame
     */
    public ProjetoFrame() {
        // initComponents must run first because every later init method dereferences the
        // components it creates; the four table setups then replace the generic four-column models
        // it installs.
        initComponents();
        initFields();
        initButtons();
        initTableSubprojeto();
        initTableSubprojetoTarefa();
        initTableTarefaResponsaveis();
        initTableDataAgendamento();
    }

    private void initFields() {
        // Gives the target-person search panel the DAO it queries when the user looks up a person.
        pnlPessoaAlvo.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        // Both option combos notify itemStateChanged, which runs the chosen bulk action on
        // subprojects or tasks.
        cmbOpcoesSubprojeto.addItemListener(this);
        cmbOpcoesTarefas.addItemListener(this);
        // The total percentage is only computed, never typed, so the user cannot edit it.
        txtPercTotalSubp.setReadOnly();
        txtDescricao1.setReadOnly();
    }

    private void initButtons() {
        btnAddSubprojeto.addActionListener(this);
        btnRemoveSubprojeto.addActionListener(this);
        btnAddSubprojetoTarefas.addActionListener(this);
        btnRemoveSubprojetoTarefas.addActionListener(this);
        btnAddTarefaResponsaveis.addActionListener(this);
        btnRemoveTarefaResponsaveis.addActionListener(this);
        btnAddDataAgendamento.addActionListener(this);
        btnRemoveDataAgendamento.addActionListener(this);
        btnPopularModulos.addActionListener(this);
        btnSubprojetoParaCima.addActionListener(this);
        btnSubprojetoParaBaixo.addActionListener(this);
        btnTarefasParaCima.addActionListener(this);
        btnTarefasParaBaixo.addActionListener(this);
    }

    private void initTableSubprojeto() {
        // Wraps the subproject model so that any cell edit immediately recomputes the subproject
        // and overall percentages from the task statuses.
        tblSubprojeto.setModel(new SubprojetoTableModel(new ArrayList()){
            @Override
            public void setValueAt(Object aValue, int row, int column){
                super.setValueAt(aValue, row, column);
                // Runs after the superclass has stored the new value, so the recalculation sees
                // the edited data.
                recalcularPercSubprojeto();  
            }
            
        });
        tblSubprojeto.setColumnModel(new SubprojetoColumnModel());
        tblSubprojeto.setReadWrite();
        // Master-detail link: a change of subproject selection reloads the tasks table, and from
        // it the responsible and schedule tables.
        tblSubprojeto.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                Subprojeto sub = (Subprojeto) tblSubprojeto.getSelectedObject();
                // When the selection is cleared the dependent tables are left as they were; only a
                // non-null selection reloads them.
                if (sub != null) {
                    // The subproject's task list is sorted in place by index before display, so
                    // the entity's own list order changes too.
                    tblSubprojetoTarefas.addRows(ordenarListaItensTarefa(sub.getSubprojetoTarefas()), false);
                    if (sub.getSubprojetoTarefas() != null) {
                        // Reads whichever task is selected after the reload; if none is selected
                        // the responsible and schedule tables are emptied so they do not show a
                        // previous task's rows.
                        SubprojetoTarefas tar = (SubprojetoTarefas) tblSubprojetoTarefas.getSelectedObject();
                        if (tar != null) {
                            tblTarefaResponsaveis.addRows(tar.getResponsaveis(), false);
                            tblDataAgendamento.addRows(tar.getTemposExecucao(), false);
                        } else {
                            tblTarefaResponsaveis.clearTable();
                            tblDataAgendamento.clearTable();
                        }
                    }
                }
            }
        });
    }

    private void initTableSubprojetoTarefa() {
        // Same recalculation hook as the subproject table: editing a task cell, such as its
        // status, refreshes the completion percentages at once.
        tblSubprojetoTarefas.setModel(new SubprojetoTarefasTableModel(new ArrayList()){
            @Override
            public void setValueAt(Object aValue, int row, int column){
                super.setValueAt(aValue, row, column);
                recalcularPercSubprojeto();
            }
        });
        tblSubprojetoTarefas.setColumnModel(new SubprojetoTarefasColumnModel());
        tblSubprojetoTarefas.setReadWrite();
        tblSubprojetoTarefas.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // A change of task selection reloads that task's responsible people, schedule
                // entries and observation text.
                SubprojetoTarefas subTar = (SubprojetoTarefas) tblSubprojetoTarefas.getSelectedObject();
                if (subTar != null) {
                    tblTarefaResponsaveis.addRows(subTar.getResponsaveis(), false);
                    tblDataAgendamento.addRows(subTar.getTemposExecucao(), false);
                    // The observation area's own caret listener writes edits back to whichever
                    // task is selected, so loading the text here keeps the area and the task
                    // aligned.
                    txtObservacaoTarefas.setText(subTar.getObservacao());
                }
                // Column 1 of the tasks table gets a plain renderer again on every selection
                // change, whether or not a task is selected.
                TableColumn t = tblSubprojetoTarefas.getColumnModel().getColumn(1);
                t.setCellRenderer(new DefaultTableCellRenderer());
                // Task indices are renumbered from the current row order on every selection
                // change, so newly added tasks, which are created without an index, get one here.
                reordenarIndicesTarefa();
            }
        });
    }

    private void initTableTarefaResponsaveis() {
        tblTarefaResponsaveis.setModel(new SubprojetoTarefasRespTableModel(new ArrayList()));
        tblTarefaResponsaveis.setColumnModel(new SubprojetoTarefasRespColumnModel());
        // Turns column 2 of the responsible table into a "Pesquisar" button column.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblTarefaResponsaveis, 2, "Pesquisar");
        // The table model itself handles the button clicks, so the model set just above must
        // implement ContatoButtonColumnListener or this cast fails.
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblTarefaResponsaveis.getModel());
        tblTarefaResponsaveis.setReadWrite();
    }

    private void initTableDataAgendamento() {
        // Schedule model whose setValueAt passes straight to the superclass; unlike the other two
        // overrides it triggers no percentage recalculation.
        tblDataAgendamento.setModel(new SubprojetoTarefasTempoTableModel(new ArrayList()){
            @Override
            public void setValueAt(Object aValue, int row, int column){
                super.setValueAt(aValue, row, column);
            }
        });
        tblDataAgendamento.setColumnModel(new SubprojetoTarefasTempoColumnModel());
        tblDataAgendamento.setReadWrite();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel8 = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        pnlPessoaAlvo = new SearchEntityFrame();
        pnlDatasPrevisao = new ContatoPanel();
        lblDataInicial = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        lblDataFinal = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        btnPopularModulos = new ContatoButton();
        chkProjetoConcluido = new ContatoCheckBox();
        pnlDescricoesProjeto = new ContatoPanel();
        splitMain = new ContatoSplitPane();
        contatoPanel6 = new ContatoPanel();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel2 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        pnlSubprojetos = new ContatoPanel();
        btnSubprojetoParaCima = new ContatoButton();
        btnSubprojetoParaBaixo = new ContatoButton();
        btnAddSubprojeto = new ContatoButton();
        btnRemoveSubprojeto = new ContatoButton();
        cmbOpcoesSubprojeto = new ContatoComboBox();
        txtPercTotalSubp = new ContatoDoubleTextField();
        lblPercTotal = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        tblSubprojeto = new MentorTable();
        contatoPanel3 = new ContatoPanel();
        pnlTarefas = new ContatoPanel();
        btnTarefasParaCima = new ContatoButton();
        btnTarefasParaBaixo = new ContatoButton();
        btnAddSubprojetoTarefas = new ContatoButton();
        btnRemoveSubprojetoTarefas = new ContatoButton();
        cmbOpcoesTarefas = new ContatoComboBox();
        jScrollPane3 = new JScrollPane();
        tblSubprojetoTarefas = new MentorTable();
        jScrollPane4 = new JScrollPane();
        txtObservacaoTarefas = new ContatoTextArea();
        contatoLabel2 = new ContatoLabel();
        contatoPanel7 = new ContatoPanel();
        contatoSplitPane2 = new ContatoSplitPane();
        contatoPanel4 = new ContatoPanel();
        pnlResponsaveis = new ContatoPanel();
        btnAddTarefaResponsaveis = new ContatoButton();
        btnRemoveTarefaResponsaveis = new ContatoButton();
        jScrollPane5 = new JScrollPane();
        tblTarefaResponsaveis = new MentorTable();
        contatoLabel4 = new ContatoLabel();
        contatoPanel5 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        pnlDataAgendamento = new ContatoPanel();
        btnAddDataAgendamento = new ContatoButton();
        btnRemoveDataAgendamento = new ContatoButton();
        jScrollPane6 = new JScrollPane();
        tblDataAgendamento = new MentorTable();
        pnlObservacoes = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        txtDescricao1 = new ContatoTextField();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(pnlPessoaAlvo, gridBagConstraints);

        pnlDatasPrevisao.setBorder(BorderFactory.createTitledBorder("Data de Previsão"));
        pnlDatasPrevisao.setMinimumSize(new Dimension(222, 62));
        pnlDatasPrevisao.setPreferredSize(new Dimension(222, 62));

        lblDataInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDatasPrevisao.add(lblDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDatasPrevisao.add(txtDataInicial, gridBagConstraints);

        lblDataFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDatasPrevisao.add(lblDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDatasPrevisao.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel1.add(pnlDatasPrevisao, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblDescricao, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(500, 25));
        txtDescricao.setPreferredSize(new Dimension(500, 25));
        // Every caret movement in the description copies its full text into the read-only header
        // field txtDescricao1.
        txtDescricao.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent evt) {
                txtDescricaoCaretUpdate(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDescricao, gridBagConstraints);

        // Button that builds subprojects and tasks from system modules chosen in a finder, handled
        // by populaCamposPorModulos.
        btnPopularModulos.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPopularModulos.setText("Popular Modulos");
        btnPopularModulos.setMinimumSize(new Dimension(133, 20));
        btnPopularModulos.setPreferredSize(new Dimension(160, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(btnPopularModulos, gridBagConstraints);

        chkProjetoConcluido.setText("Concluído");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(chkProjetoConcluido, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel8.add(contatoPanel1, gridBagConstraints);

        contatoTabbedPane1.addTab("Informações", contatoPanel8);

        // Initial divider position in pixels; afterShow moves it to the frame width minus 600 once
        // the main frame size is known.
        splitMain.setDividerLocation(1000);

        contatoSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);

        contatoLabel1.setForeground(new Color(0, 102, 255));
        contatoLabel1.setText("Subprojetos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel2.add(contatoLabel1, gridBagConstraints);

        pnlSubprojetos.setMinimumSize(new Dimension(250, 200));
        pnlSubprojetos.setPreferredSize(new Dimension(250, 200));

        btnSubprojetoParaCima.setIcon(new ImageIcon(ImageProviderFact.get().getImageUp()));
        btnSubprojetoParaCima.setMinimumSize(new Dimension(35, 20));
        btnSubprojetoParaCima.setPreferredSize(new Dimension(35, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlSubprojetos.add(btnSubprojetoParaCima, gridBagConstraints);

        btnSubprojetoParaBaixo.setIcon(new ImageIcon(ImageProviderFact.get().getImageDown()));
        btnSubprojetoParaBaixo.setMinimumSize(new Dimension(35, 20));
        btnSubprojetoParaBaixo.setPreferredSize(new Dimension(35, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlSubprojetos.add(btnSubprojetoParaBaixo, gridBagConstraints);

        btnAddSubprojeto.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAddSubprojeto.setMinimumSize(new Dimension(50, 20));
        btnAddSubprojeto.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlSubprojetos.add(btnAddSubprojeto, gridBagConstraints);

        btnRemoveSubprojeto.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoveSubprojeto.setMinimumSize(new Dimension(50, 20));
        btnRemoveSubprojeto.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlSubprojetos.add(btnRemoveSubprojeto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlSubprojetos.add(cmbOpcoesSubprojeto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlSubprojetos.add(txtPercTotalSubp, gridBagConstraints);

        lblPercTotal.setText("%(total)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(3, 2, 0, 0);
        pnlSubprojetos.add(lblPercTotal, gridBagConstraints);

        // Generic four-column model that initTableSubprojeto replaces with the subproject model
        // right after construction.
        tblSubprojeto.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblSubprojeto);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 5, 5);
        pnlSubprojetos.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(pnlSubprojetos, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel2);

        pnlTarefas.setMinimumSize(new Dimension(400, 300));
        pnlTarefas.setPreferredSize(new Dimension(400, 300));

        btnTarefasParaCima.setIcon(new ImageIcon(ImageProviderFact.get().getImageUp()));
        btnTarefasParaCima.setMinimumSize(new Dimension(35, 20));
        btnTarefasParaCima.setPreferredSize(new Dimension(35, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTarefas.add(btnTarefasParaCima, gridBagConstraints);

        btnTarefasParaBaixo.setIcon(new ImageIcon(ImageProviderFact.get().getImageDown()));
        btnTarefasParaBaixo.setMinimumSize(new Dimension(35, 20));
        btnTarefasParaBaixo.setPreferredSize(new Dimension(35, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTarefas.add(btnTarefasParaBaixo, gridBagConstraints);

        btnAddSubprojetoTarefas.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAddSubprojetoTarefas.setMinimumSize(new Dimension(50, 20));
        btnAddSubprojetoTarefas.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTarefas.add(btnAddSubprojetoTarefas, gridBagConstraints);

        btnRemoveSubprojetoTarefas.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoveSubprojetoTarefas.setMinimumSize(new Dimension(50, 20));
        btnRemoveSubprojetoTarefas.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTarefas.add(btnRemoveSubprojetoTarefas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTarefas.add(cmbOpcoesTarefas, gridBagConstraints);

        jScrollPane3.setMinimumSize(new Dimension(23, 180));

        tblSubprojetoTarefas.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane3.setViewportView(tblSubprojetoTarefas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 5);
        pnlTarefas.add(jScrollPane3, gridBagConstraints);

        jScrollPane4.setMinimumSize(new Dimension(23, 96));

        txtObservacaoTarefas.setColumns(20);
        txtObservacaoTarefas.setRows(5);
        // Every caret movement in the task observation area copies its text into the selected
        // task.
        txtObservacaoTarefas.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent evt) {
                txtObservacaoTarefasCaretUpdate(evt);
            }
        });
        jScrollPane4.setViewportView(txtObservacaoTarefas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 5, 5);
        pnlTarefas.add(jScrollPane4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(pnlTarefas, gridBagConstraints);

        contatoLabel2.setForeground(new Color(0, 102, 255));
        contatoLabel2.setText("Tarefas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel3.add(contatoLabel2, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel6.add(contatoSplitPane1, gridBagConstraints);

        splitMain.setLeftComponent(contatoPanel6);

        contatoSplitPane2.setOrientation(JSplitPane.VERTICAL_SPLIT);

        pnlResponsaveis.setMinimumSize(new Dimension(300, 300));
        pnlResponsaveis.setPreferredSize(new Dimension(300, 300));

        btnAddTarefaResponsaveis.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAddTarefaResponsaveis.setMinimumSize(new Dimension(50, 20));
        btnAddTarefaResponsaveis.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlResponsaveis.add(btnAddTarefaResponsaveis, gridBagConstraints);

        btnRemoveTarefaResponsaveis.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoveTarefaResponsaveis.setMinimumSize(new Dimension(50, 20));
        btnRemoveTarefaResponsaveis.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlResponsaveis.add(btnRemoveTarefaResponsaveis, gridBagConstraints);

        tblTarefaResponsaveis.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane5.setViewportView(tblTarefaResponsaveis);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 3, 5);
        pnlResponsaveis.add(jScrollPane5, gridBagConstraints);

        contatoLabel4.setForeground(new Color(0, 102, 255));
        contatoLabel4.setText("Responsáveis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlResponsaveis.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(pnlResponsaveis, gridBagConstraints);

        contatoSplitPane2.setLeftComponent(contatoPanel4);

        contatoLabel3.setForeground(new Color(0, 102, 255));
        contatoLabel3.setText("Agendamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel5.add(contatoLabel3, gridBagConstraints);

        pnlDataAgendamento.setMinimumSize(new Dimension(300, 200));
        pnlDataAgendamento.setPreferredSize(new Dimension(300, 200));

        btnAddDataAgendamento.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAddDataAgendamento.setMinimumSize(new Dimension(50, 20));
        btnAddDataAgendamento.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDataAgendamento.add(btnAddDataAgendamento, gridBagConstraints);

        btnRemoveDataAgendamento.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoveDataAgendamento.setMinimumSize(new Dimension(50, 20));
        btnRemoveDataAgendamento.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDataAgendamento.add(btnRemoveDataAgendamento, gridBagConstraints);

        tblDataAgendamento.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane6.setViewportView(tblDataAgendamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 5, 5);
        pnlDataAgendamento.add(jScrollPane6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(pnlDataAgendamento, gridBagConstraints);

        contatoSplitPane2.setRightComponent(contatoPanel5);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.2;
        contatoPanel7.add(contatoSplitPane2, gridBagConstraints);

        splitMain.setRightComponent(contatoPanel7);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlDescricoesProjeto.add(splitMain, gridBagConstraints);

        contatoTabbedPane1.addTab("Projeto", pnlDescricoesProjeto);

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane2.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlObservacoes.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Observações", pnlObservacoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(contatoTabbedPane1, gridBagConstraints);

        // Fixed 300-pixel width for the header copy of the description, placed beside the company
        // field in row 1.
        txtDescricao1.setMinimumSize(new Dimension(300, 25));
        txtDescricao1.setPreferredSize(new Dimension(300, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtDescricao1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Delegates to the no-argument overload, which does the actual write to the selected task.
     */
    private void txtObservacaoTarefasCaretUpdate(CaretEvent evt) {//GEN-FIRST:event_txtObservacaoTarefasCaretUpdate
        txtObservacaoTarefasCaretUpdate();
    }//GEN-LAST:event_txtObservacaoTarefasCaretUpdate

    private void txtDescricaoCaretUpdate(CaretEvent evt) {//GEN-FIRST:event_txtDescricaoCaretUpdate
        // Mirrors the description into the header field on every caret update, so it reflects both
        // typing and cursor moves.
        txtDescricao1.setText(txtDescricao.getText());
    }//GEN-LAST:event_txtDescricaoCaretUpdate


    /**
     * Copies the loaded Projeto into the screen; with no current object nothing is changed.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            Projeto vo = (Projeto) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            // Kept in the field because no component shows it; screenToCurrentObject puts it back
            // into the rebuilt object.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDescricao.setText(vo.getDescricao());
            txtDescricao1.setText(vo.getDescricao());
            pnlPessoaAlvo.setCurrentObject(vo.getPessoa());
            pnlPessoaAlvo.currentObjectToScreen();
            // Subprojects are sorted in place by their index before loading, so the table shows
            // them in their saved order.
            tblSubprojeto.addRows(ordenarListaItens(vo.getSubprojetos()), false);
            // Shows the stored total rather than recomputing it; the value is recalculated only
            // after an edit or a bulk action.
            txtPercTotalSubp.setDouble(vo.getPercentualTotal());
            txtDataInicial.setDate(vo.getDataInicial());
            txtDataFinal.setDate(vo.getDataFinal());
            txtObservacao.setText(vo.getObservacao());
            // The concluded flag is read and written through the checkbox's flag methods, not a
            // plain boolean.
            chkProjetoConcluido.setSelectedFlag(vo.getProjetoConcluido());
        }
    }

    /**
     * Builds a new Projeto from the screen on every call and stores it as currentObject, which
     * isValidBeforeSave then checks.
     */
    @Override
    public void screenToCurrentObject() {
        Projeto vo = new Projeto();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        // Restores the timestamp captured when the record was loaded, or null for a new record
        // after clearScreen.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDescricao(txtDescricao.getText());
        vo.setPessoa((Pessoa) pnlPessoaAlvo.getCurrentObject());
        // The subprojects come from the table with their back-reference pointed at this new
        // Projeto.
        vo.setSubprojetos(getSubprojetosToObject(vo));
        vo.setPercentualTotal(txtPercTotalSubp.getDouble());
        vo.setDataInicial(txtDataInicial.getDate());
        vo.setDataFinal(txtDataFinal.getDate());
        vo.setObservacao(txtObservacao.getText());
        vo.setProjetoConcluido(chkProjetoConcluido.isSelectedFlag());
        currentObject = vo;
    }

    /**
     * Sets the parent project on every subproject row, then returns the table's object list so the
     * project and its subprojects refer to each other.
     */
    private List<Subprojeto> getSubprojetosToObject(Projeto vo) {
        for (Object o : tblSubprojeto.getObjects()) {
            ((Subprojeto) o).setProjeto(vo);
        }
        return tblSubprojeto.getObjects();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOProjeto();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Dispatches by event source; each button maps to one handler, and the move buttons also
     * renumber indices afterwards.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAddSubprojeto)) {
            addSubprojeto();
        } else if (e.getSource().equals(btnRemoveSubprojeto)) {
            removeSubprojeto();
        } else if (e.getSource().equals(btnAddSubprojetoTarefas)) {
            addTarefas();
        } else if (e.getSource().equals(btnRemoveSubprojetoTarefas)) {
            removeTarefas();
        } else if (e.getSource().equals(btnAddTarefaResponsaveis)) {
            addResponsaveis();
        } else if (e.getSource().equals(btnRemoveTarefaResponsaveis)) {
            removeResponsaveis();
        } else if (e.getSource().equals(btnAddDataAgendamento)) {
            addDataAgendamento();
        } else if (e.getSource().equals(btnRemoveDataAgendamento)) {
            removeDataAgendamento();
        } else if (e.getSource().equals(btnPopularModulos)) {
            populaCamposPorModulos();
        } else if (e.getSource().equals(btnSubprojetoParaCima)) {
            subprojetoParaCima();
            // After a move the indices are rewritten from row positions so the saved order matches
            // the displayed order; for example moving row 3 up gives the moved subproject index 2
            // and the one it passed index 3.
            reordenarIndices();
        } else if (e.getSource().equals(btnSubprojetoParaBaixo)) {
            subprojetoParaBaixo();
            reordenarIndices();
        } else if (e.getSource().equals(btnTarefasParaCima)) {
            tarefaParaCima();
            reordenarIndicesTarefa();
        } else if (e.getSource().equals(btnTarefasParaBaixo)) {
            tarefaParaBaixo();
            reordenarIndicesTarefa();
        }
    }

    /**
     * Appends a blank subproject whose index is one past the current row count, e.g. with 4 rows
     * the new one gets index 5.
     */
    private void addSubprojeto() {
        Subprojeto subp = new Subprojeto();
        Integer numLinha = tblSubprojeto.getObjects().size() + 1;
        subp.setIndice(numLinha);
        tblSubprojeto.addRow(subp);
    }

    private void removeSubprojeto() {
        // Deletes the selected rows through the standard table model; the remaining indices are
        // not renumbered here.
        tblSubprojeto.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Swaps the selected subproject with the one above by removing it from the model's object list
     * and reinserting it one position earlier.
     */
    private void subprojetoParaCima() {
        int row = tblSubprojeto.getSelectedRow();
        StandardTableModel m = (StandardTableModel) tblSubprojeto.getModel();
        // Row 0 cannot move up, and with no selection getSelectedRow returns -1, so in both cases
        // nothing moves.
        if (row > 0) {
            List list = m.getObjects();
            Object o = list.remove((row));
            // Example: with row 2 selected, the object is removed from position 2 and inserted at
            // 1, and the former row 1 shifts to 2.
            list.add(row - 1, o);
            m.refresh();
            // Reselects the moved row; this fires the table's selection listener, which reloads
            // the tasks for that subproject.
            setSelectionInTableSubprojetos(row - 1);
        }
    }
    
    /**
     * Same move-up logic as subprojetoParaCima, applied to the tasks of the currently shown
     * subproject.
     */
    private void tarefaParaCima(){
        int row = tblSubprojetoTarefas.getSelectedRow();
        StandardTableModel m = (StandardTableModel) tblSubprojetoTarefas.getModel();
        if (row > 0) {
            List list = m.getObjects();
            Object o = list.remove((row));
            list.add(row - 1, o);
            m.refresh();
            setSelectionInTableTarefas(row - 1);
        }
    }
    
    /**
     * Moves the selected task one row down; the selected view row is converted to a model index
     * before the list is edited.
     */
    private void tarefaParaBaixo(){
        // With no selection there is nothing to move, so it returns before converting the row
        // index.
        if (tblSubprojetoTarefas.getSelectedRow() < 0) {
            return;
        }
        int row = (tblSubprojetoTarefas.convertRowIndexToModel(tblSubprojetoTarefas.getSelectedRow()));
        StandardTableModel m = (StandardTableModel) tblSubprojetoTarefas.getModel();
        // The last row cannot move down; e.g. with 5 rows only rows 0 to 3 can move.
        if (row < m.getRowCount() - 1) {
            List list = m.getObjects();
            Object o = list.remove((row));
            list.add(row + 1, o);
            m.refresh();
            setSelectionInTableTarefas(row + 1);
        }
    }

    private void subprojetoParaBaixo() {
        if (tblSubprojeto.getSelectedRow() < 0) {
            return;
        }
        int row = (tblSubprojeto.convertRowIndexToModel(tblSubprojeto.getSelectedRow()));
        StandardTableModel m = (StandardTableModel) tblSubprojeto.getModel();
        if (row < m.getRowCount() - 1) {
            List list = m.getObjects();
            Object o = list.remove((row));
            list.add(row + 1, o);
            m.refresh();
            setSelectionInTableSubprojetos(row + 1);
        }
    }

    /**
     * Selects exactly row i; setting the interval notifies the registered listener, so dependent
     * tables reload for the new row.
     */
    private void setSelectionInTableSubprojetos(int i) {
        DefaultListSelectionModel selectionModel = (DefaultListSelectionModel) tblSubprojeto.getSelectionModel();
        selectionModel.setSelectionInterval(i, i);
        tblSubprojeto.setSelectionModel(selectionModel);
    }

    /**
     * Selects exactly row i of the tasks table, which fires its listener and so reloads the
     * responsible and schedule tables and renumbers task indices.
     */
    private void setSelectionInTableTarefas(int i) {
        DefaultListSelectionModel selectionModel = (DefaultListSelectionModel) tblSubprojetoTarefas.getSelectionModel();
        selectionModel.setSelectionInterval(i, i);
        tblSubprojetoTarefas.setSelectionModel(selectionModel);
    }

    /**
     * Creates an empty task under the selected subproject; without a selected subproject it shows
     * a notice and adds nothing.
     */
    private void addTarefas() {
        Subprojeto sub = (Subprojeto) tblSubprojeto.getSelectedObject();
        if (sub == null) {
            DialogsHelper.showInfo("Primeiro selecione um Subprojeto.");
            return;
        }
        SubprojetoTarefas Tar = new SubprojetoTarefas();
        Tar.setSubprojeto(sub);
        // The task is added to the subproject's own list so it is saved with the subproject, and
        // the table is then reloaded from that list.
        sub.getSubprojetoTarefas().add(Tar);
        // The new task has no index yet; reordenarIndicesTarefa assigns one from its row position
        // on the next task selection change or move.
        tblSubprojetoTarefas.addRows(sub.getSubprojetoTarefas(), false);
    }

    private void removeTarefas() {
        // Deletes the selected task rows through the standard table model.
        tblSubprojetoTarefas.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Allows at most one responsible person per task through this button: when the responsible
     * table already has a row, it shows an error instead.
     */
    private void addResponsaveis() {
        // The check is on the rows currently displayed, which are those of the selected task.
        if (tblTarefaResponsaveis.getObjects().size() < 1) {
            SubprojetoTarefas subTar = (SubprojetoTarefas) tblSubprojetoTarefas.getSelectedObject();
            if (subTar == null) {
                DialogsHelper.showInfo("Primeiro selecione uma Tarefa.");
                return;
            }
            SubprojetoTarefasResp Resp = new SubprojetoTarefasResp();
            Resp.setSubprojetoTarefas(subTar);
            subTar.getResponsaveis().add(Resp);
            tblTarefaResponsaveis.addRows(subTar.getResponsaveis(), false);
        } else {
            // The combo-box bulk actions add responsible people through
            // criarResponsaveisSubprojetoTarefas, which does not go through this check.
            DialogsHelper.showError("Somente 1(um) Responsavel por Tarefa.");
        }
    }

    private void removeResponsaveis() {
        tblTarefaResponsaveis.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Adds an empty schedule period to the selected task; without a selected task it shows a
     * notice and adds nothing.
     */
    private void addDataAgendamento() {
        SubprojetoTarefas subTar = (SubprojetoTarefas) tblSubprojetoTarefas.getSelectedObject();
        if (subTar == null) {
            DialogsHelper.showInfo("Primeiro selecione um Subprojeto.");
            return;
        }
        SubprojetoTarefasTempo TarTemp = new SubprojetoTarefasTempo();
        TarTemp.setSubprojetoTarefas(subTar);
        // The period is appended to the task's own list and the table reloaded from it, so the new
        // row belongs to the task that will be saved.
        subTar.getTemposExecucao().add(TarTemp);
        tblDataAgendamento.addRows(subTar.getTemposExecucao(), false);
    }

    private void removeDataAgendamento() {
        // Deletes the selected schedule rows through the standard table model.
        tblDataAgendamento.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Builds one new subproject per module chosen in the finder, with one task per node of that
     * module, and appends them to the table.
     */
    private void populaCamposPorModulos() {
        List<ModuloSistema> moduloSistema = FinderFrame.find(DAOFactory.getInstance().getModuloSistemaDAO());
        List toAdd = new LinkedList();
        // Numbering continues after the existing rows: with 3 subprojects already present, the
        // first new one gets index 4, the next 5, and so on.
        Integer indiceSubProjeto = tblSubprojeto.getObjects().size();
        Integer indiceSubProjetoTarefa = 0;
        for (ModuloSistema modulo : moduloSistema) {
            Subprojeto sub = new Subprojeto();
            sub.setDescricao(modulo.getDescricao());
            sub.setIndice(++indiceSubProjeto);
            // Task numbering restarts for each new subproject from the size of its task list; for
            // an empty list the tasks are numbered 1, 2, 3 and so on.
            indiceSubProjetoTarefa = sub.getSubprojetoTarefas().size();
            for (NodoModuloOrder nodo : modulo.getNodoModuloOrder()) {
                SubprojetoTarefas tarefa = new SubprojetoTarefas();
                // The task description is the node's toString value.
                tarefa.setDescricaoTarefa(nodo.getNodoModulo().toString());
                tarefa.setSubprojeto(sub);
                tarefa.setIndice(++indiceSubProjetoTarefa);
                sub.getSubprojetoTarefas().add(tarefa);
            }
            toAdd.add(sub);
        }
        // Adds all generated subprojects in a single call, with true as the second argument,
        // unlike the other addRows calls that reload a whole entity list with false.
        tblSubprojeto.addRows(toAdd, true);
    }

    /**
     * Checks the object built by screenToCurrentObject in this order, stopping at the first
     * failure with an error message: description, target person, at least one subproject, start
     * date, and end date not before start date.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        Projeto vo = (Projeto) this.currentObject;
        // The description is checked on the object, not the text field, so screenToCurrentObject
        // must have run to reflect the current screen.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getPessoa());
        if (!retValue) {
            DialogsHelper.showError("Campo Pessoa Alvo é obrigatório.");
            pnlPessoaAlvo.requestFocus();
            return false;
        }

        // A null or empty subproject list fails before the dates are checked at all.
        if (vo.getSubprojetos() == null || vo.getSubprojetos().isEmpty()) {
            DialogsHelper.showError("Adicione pelo menos um Subprojeto.");
            return false;
        } else {
            retValue = TextValidation.validateRequired(vo.getDataInicial());
            if (!retValue) {
                txtDataInicial.requestFocus();
                DialogsHelper.showError("Campo Data Inicial é obrigatório.");
                return false;
            } else {
                // The end date is optional; it fails only when present and strictly before the
                // start, so equal dates are accepted.
                if (vo.getDataFinal() != null && vo.getDataFinal().before(vo.getDataInicial())) {
                    DialogsHelper.showError("Data Final nao pode ser menor que a data inicial.");
                    return false;
                }
                return retValue;
            }
        }
    }

    /**
     * After the base class clears the fields, fills defaults for a new record: today's
     * registration date and the logged company's person name.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        // Only the display text of the company field is set here from the logged company.
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        // Prevents a new record from carrying the last-update timestamp of the record shown
        // before.
        dataAtualizacao = null;
    }

    /**
     * Fills both option combos with the same six actions and widens the left area of the project
     * tab from the main frame size.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        List toDo = new ArrayList();
        // The ids drive the switches in the two combo handlers: 1 and 2 set status, 3 and 4 set
        // responsible people, 5 and 6 add a schedule period, with odd ids acting on the selected
        // rows and even ids on all rows.
        toDo.add(new ItemOpcao(1, "Setar status(Selecionados)"));
        toDo.add(new ItemOpcao(2, "Setar status(Todos)"));
        toDo.add(new ItemOpcao(3, "Setar Resp.(Selecionados)"));
        toDo.add(new ItemOpcao(4, "Setar Resp.(Todos)"));
        toDo.add(new ItemOpcao(5, "Setar Data Agto.(Selecionados)"));
        toDo.add(new ItemOpcao(6, "Setar Data Agto.(Todos)"));
        // Each combo gets its own DefaultComboBoxModel built from the same array of ItemOpcao
        // objects.
        cmbOpcoesSubprojeto.setModel(new DefaultComboBoxModel(toDo.toArray()));
        cmbOpcoesTarefas.setModel(new DefaultComboBoxModel(toDo.toArray()));
        Dimension d = MainFrame.getInstance().getMainFrameSizeOnScreen();
        // Places the divider 600 pixels from the frame's right edge, e.g. at 1320 for a frame 1920
        // pixels wide.
        splitMain.setDividerLocation(d.width - 600);
    }

    /**
     * Routes item events from either combo to its handler by source; both selection and
     * deselection events reach here.
     */
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbOpcoesSubprojeto)) {
            cmbOpcoesSubprojetoChanged();
        } else if (e.getSource().equals(cmbOpcoesTarefas)) {
            cmbOpcoesTarefasChanged();
        }
    }

    /**
     * Applies the chosen bulk action to the selected or to all subprojects, always acting on the
     * tasks inside them.
     */
    private void cmbOpcoesSubprojetoChanged() {
        ItemOpcao item = (ItemOpcao) cmbOpcoesSubprojeto.getSelectedItem();
        // A null item, as after the combo is cleared, makes the handler return without acting.
        if (item == null) {
            return;
        }
        switch (item.id) {
            case 1:
                setarStatusPorSubprojetos(tblSubprojeto.getSelectedObjects());
                break;
            case 2:
                setarStatusPorSubprojetos(tblSubprojeto.getObjects());
                break;
            case 3:
                setarResponsavelPorSubprojeto(tblSubprojeto.getSelectedObjects());
                break;
            case 4:
                setarResponsavelPorSubprojeto(tblSubprojeto.getObjects());
                break;
            case 5:
                setarDataAgendamentoPorSubprojeto(tblSubprojeto.getSelectedObjects());
                break;
            case 6:
                setarDataAgendamentoPorSubprojeto(tblSubprojeto.getObjects());
                break;

        }
        // Status changes alter completion, so percentages are recomputed after every action,
        // whichever one ran.
        recalcularPercSubprojeto();
        // Clears the combo once the action is done, then repaints both tables so new statuses and
        // percentages show.
        cmbOpcoesSubprojeto.clear();
        tblSubprojeto.repaint();
        tblSubprojetoTarefas.repaint();
    }

    private void setarDataAgendamentoPorSubprojeto(List<Subprojeto> listSubprojeto) {
        // Opens the date dialog and reads its "dataInicial" and "dataFinal" entries; both must be
        // non-null or no period is added.
        HashMap h = ProjetoDataAgendamentoFrame.showDialog();
        Date dataInicial = (Date) h.get("dataInicial");
        Date dataFinal = (Date) h.get("dataFinal");
        if (dataInicial != null && dataFinal != null) {
            setarDataAgendamentoSubprojeto(listSubprojeto, dataInicial, dataFinal);
        }
    }

    /**
     * Same date dialog as the subproject version, but the period goes only to the given tasks.
     */
    private void setarDataAgendamentoPorTarefas(List<SubprojetoTarefas> listSubprojetoTarefas) {
        HashMap h = ProjetoDataAgendamentoFrame.showDialog();
        Date dataInicial = (Date) h.get("dataInicial");
        Date dataFinal = (Date) h.get("dataFinal");
        if (dataInicial != null && dataFinal != null) {
            setarDataAgendamentoSubprojetoTarefas(listSubprojetoTarefas, dataInicial, dataFinal);
        }
    }

    /**
     * Adds the same period to every task of every given subproject.
     */
    private void setarDataAgendamentoSubprojeto(List<Subprojeto> listSubprojeto, Date dataInicial, Date dataFinal) {
        for (Subprojeto subprojeto : listSubprojeto) {
            setarDataAgendamentoSubprojetoTarefas(subprojeto.getSubprojetoTarefas(), dataInicial, dataFinal);
        }
    }

    private void setarDataAgendamentoSubprojetoTarefas(List<SubprojetoTarefas> listSubprojetoTarefas, Date dataInicial, Date dataFinal) {
        for (SubprojetoTarefas subprojetoTarefas : listSubprojetoTarefas) {
            criarDataAgendamentoSubprojetoTarefas(subprojetoTarefas, dataInicial, dataFinal);
        }
    }

    /**
     * Each call appends a new period to the task rather than replacing existing ones, so repeating
     * the action adds another entry.
     */
    private void criarDataAgendamentoSubprojetoTarefas(SubprojetoTarefas subprojetoTarefas, Date dataInicial, Date dataFinal) {
        SubprojetoTarefasTempo subprojetoTarefasTempo = new SubprojetoTarefasTempo();
        subprojetoTarefasTempo.setDataInicial(dataInicial);
        subprojetoTarefasTempo.setDataFinal(dataFinal);
        subprojetoTarefasTempo.setSubprojetoTarefas(subprojetoTarefas);
        subprojetoTarefas.getTemposExecucao().add(subprojetoTarefasTempo);
    }

    /**
     * Asks the user for one status from all those stored and applies it to every task of the given
     * subprojects.
     */
    private void setarStatusPorSubprojetos(List objects) {
        try {
            // A null choice returns without changing any task.
            SubprojetoTarefasStat selecionado = (SubprojetoTarefasStat) DialogsHelper.showInputDialog("Selecione um status", null, getAllStatus());
            if (selecionado == null) {
                return;
            }
            for (Object o : objects) {
                Subprojeto subprojeto = (Subprojeto) o;
                setarStatus(subprojeto.getSubprojetoTarefas(), selecionado);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os status.");
        }

    }

    /**
     * Opens a person finder; when it returns a non-null list, every chosen person is added as
     * responsible to every task of the given subprojects.
     */
    private void setarResponsavelPorSubprojeto(List<Subprojeto> listSubprojeto) {
        List<Pessoa> listResponsavel = FinderFrame.find(DAOFactory.getInstance().getPessoaDAO());
        if (listResponsavel != null) {
            setarResponsaveisSubprojeto(listSubprojeto, listResponsavel);
        }
    }

    /**
     * Walks each subproject's task list and adds the responsible people to each task in it.
     */
    private void setarResponsaveisSubprojeto(List<Subprojeto> listSubprojeto, List<Pessoa> listResponsavel) {
        for (Subprojeto subprojeto : listSubprojeto) {
            setarResponsaveisSubprojetoTarefas(subprojeto.getSubprojetoTarefas(), listResponsavel);
        }
    }

    /**
     * Task-level counterpart of cmbOpcoesSubprojetoChanged: the same six actions, applied to the
     * selected or all rows of the tasks table.
     */
    private void cmbOpcoesTarefasChanged() {
        ItemOpcao itemTarefas = (ItemOpcao) cmbOpcoesTarefas.getSelectedItem();
        if (itemTarefas == null) {
            return;
        }
        switch (itemTarefas.id) {
            case 1:
                setarStatusPorTarefas(tblSubprojetoTarefas.getSelectedObjects());
                break;
            case 2:
                setarStatusPorTarefas(tblSubprojetoTarefas.getObjects());
                break;
            case 3:
                setarResponsavelPorTarefas(tblSubprojetoTarefas.getSelectedObjects());
                break;
            case 4:
                setarResponsavelPorTarefas(tblSubprojetoTarefas.getObjects());
                break;
            case 5:
                setarDataAgendamentoPorTarefas(tblSubprojetoTarefas.getSelectedObjects());
                break;
            case 6:
                setarDataAgendamentoPorTarefas(tblSubprojetoTarefas.getObjects());
                break;
        }
        // Recomputes percentages and clears the combo afterwards, as the subproject handler does.
        recalcularPercSubprojeto();
        cmbOpcoesTarefas.clear();
        tblSubprojeto.repaint();
        tblSubprojetoTarefas.repaint();
    }

    /**
     * Asks for one status and sets it on every given task; a null choice or a failed status lookup
     * leaves the tasks unchanged.
     */
    private void setarStatusPorTarefas(List objects) {
        try {
            SubprojetoTarefasStat selecionado = (SubprojetoTarefasStat) DialogsHelper.showInputDialog("Selecione um status", null, getAllStatus());
            if (selecionado == null) {
                return;
            }
            setarStatus(objects, selecionado);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os status.");
        }
    }

    /**
     * Overwrites the status of each task in the list, whatever it was before.
     */
    private void setarStatus(List<SubprojetoTarefas> subprojetoTarefas, SubprojetoTarefasStat selecionado) {
        for (SubprojetoTarefas sub : subprojetoTarefas) {
            sub.setSubprojetoTarefasStat(selecionado);
        }
    }

    /**
     * Loads every stored task status to offer as choices in the input dialog.
     */
    private Object[] getAllStatus() throws ExceptionService {
        List lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOSubprojetoTarefasStat());
        return lista.toArray();
    }

    /**
     * Opens a person finder and, when the result is non-null, adds each chosen person as
     * responsible to every given task.
     */
    private void setarResponsavelPorTarefas(List<SubprojetoTarefas> listSubprojetoTarefas) {
        List<Pessoa> listResponsavel = FinderFrame.find(DAOFactory.getInstance().getPessoaDAO());
        if (listResponsavel != null) {
            setarResponsaveisSubprojetoTarefas(listSubprojetoTarefas, listResponsavel);
        }
    }

    private void setarResponsaveisSubprojetoTarefas(List<SubprojetoTarefas> listSubprojetoTarefas, List<Pessoa> listResponsavel) {
        for (SubprojetoTarefas subprojetoTarefas : listSubprojetoTarefas) {
            criarResponsaveisSubprojetoTarefas(subprojetoTarefas, listResponsavel);
        }
    }

    private void criarResponsaveisSubprojetoTarefas(SubprojetoTarefas subprojetoTarefas, List<Pessoa> listResponsavel) {
        // Creates one responsible entry per person and appends it to the task's own list; with two
        // people chosen and three tasks, six entries are added.
        for (Pessoa pessoa : listResponsavel) {
            SubprojetoTarefasResp subprojetoTarefasResp = new SubprojetoTarefasResp();
            subprojetoTarefasResp.setPessoa(pessoa);
            subprojetoTarefasResp.setSubprojetoTarefas(subprojetoTarefas);
            subprojetoTarefas.getResponsaveis().add(subprojetoTarefasResp);
        }
    }

    /**
     * Sets each subproject's percentage to the plain average of its tasks' status completion
     * values, then updates the overall total.
     */
    private void recalcularPercSubprojeto() {
        List<Subprojeto> subprojeto = tblSubprojeto.getObjects();
        for (Subprojeto sub : subprojeto) {
            // Tasks without a status contribute 0 but still count in the divisor; for statuses of
            // 100, 50 and none the subproject gets (100 + 50 + 0) / 3 = 50.
            double percentual = 0;
            for (SubprojetoTarefas tarefasSub : sub.getSubprojetoTarefas()) {
                if (tarefasSub.getSubprojetoTarefasStat() != null) {
                    percentual += tarefasSub.getSubprojetoTarefasStat().getPercConclusao();
                }
            }
            // subprojeto sem tarefas fica com 0%
            if (sub.getSubprojetoTarefas().isEmpty()) {
                sub.setPercentualSubprojeto(0.0);
            } else {
                // Divides by the number of tasks, which is at least 1 in this branch, so there is
                // no division by zero.
                sub.setPercentualSubprojeto((percentual / sub.getSubprojetoTarefas().size()));
            }
        }
        // The total is always recomputed from the percentages just written, never from stale
        // values.
        calcularPercTotalSubprojeto(subprojeto);
    }

    /**
     * Writes the unweighted mean of the subproject percentages to the total field; e.g. 50 and 0
     * give 25, regardless of how many tasks each has.
     */
    private void calcularPercTotalSubprojeto(List<Subprojeto> subprojeto) {
        double percentual = 0;
        for (Subprojeto s : subprojeto) {
            percentual = percentual + s.getPercentualSubprojeto();
        }
        // With no subprojects the total field keeps whatever value it had, rather than being set
        // to 0.
        if (subprojeto.size() > 0) {
            txtPercTotalSubp.setDouble(percentual / subprojeto.size());
        }
    }

    /**
     * Opens the shared report window with the individual project report registered under the
     * "Individual" tab.
     */
    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new RelatorioIndividualProjetoFrame());
        relatorio.setVisible(true);
    }

    /**
     * Writes the observation area's text into the selected task; with no task selected the text is
     * not stored anywhere.
     */
    private void txtObservacaoTarefasCaretUpdate() {
        SubprojetoTarefas sub = (SubprojetoTarefas) tblSubprojetoTarefas.getSelectedObject();
        if (sub != null) {
            sub.setObservacao(txtObservacaoTarefas.getText());
        }
    }

    /**
     * Combo entry pairing an action id with its label; toString returns the label so the combo
     * shows the text while the handlers switch on the id.
     */
    class ItemOpcao {

        /**
         * Read directly by the enclosing class's combo handlers, which is allowed because
         * ItemOpcao is an inner class.
         */
        private int id;
        private String descricao;

        public ItemOpcao(int id, String descricao) {
            this.id = id;
            this.descricao = descricao;
        }

        @Override
        public String toString() {
            return descricao;
        }
    }
    
    /**
     * Rewrites each subproject's index as its 1-based row position, e.g. rows A, B, C get 1, 2, 3,
     * so the saved order follows the table.
     */
    private void reordenarIndices(){
        List linhas = tblSubprojeto.getObjects();
        for (int i=0; i < linhas.size(); i++){
            Subprojeto l = ((Subprojeto) linhas.get(i));
             l.setIndice(i+1);
        }
        // Repaint so the displayed index column shows the renumbered values.
        tblSubprojeto.repaint();
    }
    
    /**
     * Rewrites each task's index as its 1-based row position in the tasks table and repaints it.
     */
    private void reordenarIndicesTarefa(){
        List linhas = tblSubprojetoTarefas.getObjects();
        for (int i=0; i < linhas.size(); i++){
            SubprojetoTarefas l = ((SubprojetoTarefas) linhas.get(i));
             l.setIndice(i+1);
        }
        tblSubprojetoTarefas.repaint();
    }
    
    
    /**
     * Sorts the given list in place by ascending index and returns the same list.
     */
    private List<Subprojeto> ordenarListaItens(List<Subprojeto> itens) {

        Collections.sort(itens, new Comparator<Subprojeto>() {
            @Override
            public int compare(Subprojeto o1, Subprojeto o2) {
                Integer n1 = o1.getIndice();
                Integer n2 = o2.getIndice();

                // Both indices must be non-null, since Integer.compareTo throws
                // NullPointerException on a null receiver or argument.
                return n1.compareTo(n2);
            }
        });
        return itens;
    }
    
    /**
     * Sorts the given task list in place by ascending index and returns the same list.
     */
    private List<SubprojetoTarefas> ordenarListaItensTarefa(List<SubprojetoTarefas> itens) {

        Collections.sort(itens, new Comparator<SubprojetoTarefas>() {
            @Override
            public int compare(SubprojetoTarefas o1, SubprojetoTarefas o2) {
                // A null index counts as 1; the sort is stable, so indices 3, null, 1 become keys
                // 3, 1, 1 and the result is null, 1, 3.
                Integer n1 = o1.getIndice() != null ? o1.getIndice() : 1;
                Integer n2 = o2.getIndice() != null ? o2.getIndice() : 1;
                return n1.compareTo(n2);
            }
        });
        return itens;
    }
    
    
}
