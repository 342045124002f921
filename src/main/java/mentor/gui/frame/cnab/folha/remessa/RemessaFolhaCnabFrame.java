/*
 * Builds, shows, saves and exports a payroll CNAB remittance. Picking a bank with active CNAB
 * fills the layout, AvisoFavorecido and company account combos; the user then adds payroll period
 * closings and searches for remittance items through the CNAB service. screenToCurrentObject
 * copies the screen into a new RemessaFolhaCnab, giving each child row a back-reference, and
 * currentObjectToScreen copies it back. When the RH company's tipoTituloFolha is 2, items are
 * given titles: Férias / Recisão items get a new Titulo with a managerial entry built here, and
 * payment items take an existing title from the chosen closings. Deletion is refused once any item
 * has a return, and the option menu writes the saved record to a file on a background task.
 */
package mentor.gui.frame.cnab.folha.remessa;

import com.touchcomp.basementor.model.vo.AvisoFavorecido;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.CnabFolhaAtivos;
import com.touchcomp.basementor.model.vo.ContaSalarioColaborador;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.FechamentoPeriodo;
import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementor.model.vo.ItemRemessaFolhaCnab;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LayoutFolhaPagamento;
import com.touchcomp.basementor.model.vo.RemessaFolhaCnab;
import com.touchcomp.basementor.model.vo.RemessaFolhaFechamentoPeriodo;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTimeTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cnab.folha.remessa.model.ItemRemessaFolhaCnabColumnModel;
import mentor.gui.frame.cnab.folha.remessa.model.ItemRemessaFolhaCnabTableModel;
import mentor.gui.frame.cnab.folha.remessa.model.RemessaFolhaCnabFechamentoPeriodoColumnModel;
import mentor.gui.frame.cnab.folha.remessa.model.RemessaFolhaCnabFechamentoPeriodoTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.financeiro.utility.UtilityArquivoCnab;
import mentorcore.service.impl.titulo.ServiceTitulo;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

/**
 * Classe Principal Remessa Folha CNAB.
 */
public class RemessaFolhaCnabFrame extends BasePanel implements ItemListener, ActionListener, OptionMenuClass{

    /**
     * Used by every catch block below to log a failure before a dialog tells the user about it.
     */
    private Logger logger = Logger.getLogger(RemessaFolhaCnabFrame.class);
    
    /**
     * Holds the record's update timestamp, which has no field on screen. It is kept from load to
     * save so the rebuilt object still carries it, and clearScreen resets it.
     */
    private Timestamp dataAtualizacao;
    
    /**
     * Makes the two remittance type radio buttons mutually exclusive, so only one of them can be
     * selected at a time.
     */
    private ContatoButtonGroup TipoRemessa;
    private ContatoButton btnAdicionarFechamentoPeriodoFolha;
    private ContatoButton btnPesquisarRemessaFolha;
    private ContatoButton btnRemoverFechamentoPeriodoFolha;
    private ContatoButton btnRemoverRemessaFolha;
    private ContatoCheckBox chkBuscarRejeitados;
    private ContatoCheckBox chkPesquisarGrupoEmpresa;
    private ContatoComboBox cmbAvisoFavorecido;
    private ContatoComboBox cmbBanco;
    private ContatoComboBox cmbContaEmpresa;
    private ContatoComboBox cmbLayout;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblAvisoFavorecido;
    private ContatoLabel lblBanco;
    private ContatoLabel lblContaEmpresa;
    private ContatoLabel lblDataDebito;
    private ContatoLabel lblFinal;
    private ContatoLabel lblHoraGeracao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblInicial;
    private ContatoLabel lblLayout;
    private ContatoLabel lblNumeroRegistroDia;
    private ContatoPanel pnlAdicionarRemoverFechamentoPeriodoFolha;
    private ContatoPanel pnlDataPagamento;
    private ContatoPanel pnlFechamentoPeriodoFolha;
     private ContatoPanel pnlPesquisarRemoverRemessaFolha;
    private ContatoPanel pnlRemessaFolha;
    private ContatoPanel pnlTipoRemessa;
    private ContatoRadioButton rdbFeriasRecisao;
    private ContatoRadioButton rdbPagamentoAdiantamentoEtc;
    private MentorTable tblFechamentoPeriodoFolha;
    private MentorTable tblRemessaFolha;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataDebito;
    private ContatoDateTextField txtDataPagamentoFinal;
    private ContatoDateTextField txtDataPagamentoInicial;
    private EmpresaTextField txtEmpresa;
    private ContatoTimeTextField txtHoraGeracao;
    private IdentificadorTextField txtIdentificador;
    private ContatoLongTextField txtNumeroRegistroDia;

    /**
     * Order matters: initComponents creates every widget, initEvent attaches listeners to those
     * widgets, and initTable then replaces the placeholder table models that initComponents
     * installed.
     */
    public RemessaFolhaCnabFrame() {
        initComponents();
        initEvent();
        initTable();
    }

    /**
     * The frame listens to its own widgets. Changes to the bank combo refill the dependent combos,
     * and the buttons and radios go through actionPerformed. The payment radio starts selected,
     * which also makes it the default remittance type.
     */
    private void initEvent() {
        cmbBanco.addItemListener(this);
        btnAdicionarFechamentoPeriodoFolha.addActionListener(this);
        btnPesquisarRemessaFolha.addActionListener(this);
        rdbFeriasRecisao.addActionListener(this);
        rdbPagamentoAdiantamentoEtc.addActionListener(this);
        rdbPagamentoAdiantamentoEtc.setSelected(true);
    }

    /**
     * Both tables get their real row and column models here and are made editable. addRemoveButton
     * links each Remover button to its table, so actionPerformed has no branch for those buttons.
     */
    private void initTable() {
        tblFechamentoPeriodoFolha.setModel(new RemessaFolhaCnabFechamentoPeriodoTableModel(null));
        tblFechamentoPeriodoFolha.setColumnModel(new RemessaFolhaCnabFechamentoPeriodoColumnModel());
        tblFechamentoPeriodoFolha.setReadWrite();
        tblFechamentoPeriodoFolha.addRemoveButton(btnRemoverFechamentoPeriodoFolha);
        
        tblRemessaFolha.setModel(new ItemRemessaFolhaCnabTableModel(null));
        tblRemessaFolha.setColumnModel(new ItemRemessaFolhaCnabColumnModel());
        tblRemessaFolha.setReadWrite();
        tblRemessaFolha.addRemoveButton(btnRemoverRemessaFolha);
    }

    /**
     * Lays out the form on a GridBagLayout. Rows 0-7 hold the label/field pairs, row 8 the
     * remittance type panel, row 9 the company group checkbox, and row 10 a tab pane that takes
     * the remaining space and holds the two tables.
     */
    private void initComponents() {

        TipoRemessa = new ContatoButtonGroup();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        lblDataDebito = new ContatoLabel();
        txtDataDebito = new ContatoDateTextField();
        lblHoraGeracao = new ContatoLabel();
        txtHoraGeracao = new ContatoTimeTextField();
        lblNumeroRegistroDia = new ContatoLabel();
        txtNumeroRegistroDia = new ContatoLongTextField();
        lblBanco = new ContatoLabel();
        cmbBanco = new ContatoComboBox();
        lblLayout = new ContatoLabel();
        cmbLayout = new ContatoComboBox();
        lblAvisoFavorecido = new ContatoLabel();
        cmbAvisoFavorecido = new ContatoComboBox();
        lblContaEmpresa = new ContatoLabel();
        cmbContaEmpresa = new ContatoComboBox();
        pnlTipoRemessa = new ContatoPanel();
        rdbFeriasRecisao = new ContatoRadioButton();
        rdbPagamentoAdiantamentoEtc = new ContatoRadioButton();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlFechamentoPeriodoFolha = new ContatoPanel();
        pnlAdicionarRemoverFechamentoPeriodoFolha = new ContatoPanel();
        btnAdicionarFechamentoPeriodoFolha = new ContatoButton();
        btnRemoverFechamentoPeriodoFolha = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblFechamentoPeriodoFolha = new MentorTable();
        pnlRemessaFolha = new ContatoPanel();
        pnlPesquisarRemoverRemessaFolha = new ContatoPanel();
        btnPesquisarRemessaFolha = new ContatoButton();
        btnRemoverRemessaFolha = new ContatoButton();
        pnlDataPagamento = new ContatoPanel();
        lblInicial = new ContatoLabel();
        txtDataPagamentoInicial = new ContatoDateTextField();
        lblFinal = new ContatoLabel();
        txtDataPagamentoFinal = new ContatoDateTextField();
        chkBuscarRejeitados = new ContatoCheckBox();
        jScrollPane3 = new JScrollPane();
        tblRemessaFolha = new MentorTable();
        chkPesquisarGrupoEmpresa = new ContatoCheckBox();

        // Each component gets its own GridBagConstraints instance, so a setting made for one cell
        // cannot carry over to the next.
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
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 50, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        lblDataDebito.setText("Data do Débito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDataDebito, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataDebito, gridBagConstraints);

        lblHoraGeracao.setText("Hora Geração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblHoraGeracao, gridBagConstraints);

        // The generation hour is shown but not typed. clearScreen fills it with the current time,
        // and screenToCurrentObject turns it into a Timestamp.
        txtHoraGeracao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtHoraGeracao, gridBagConstraints);

        lblNumeroRegistroDia.setText("Número do Registro do Dia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblNumeroRegistroDia, gridBagConstraints);

        // The daily record number is read-only here: the screen shows it but never fills it. Its
        // value comes only from a loaded record.
        txtNumeroRegistroDia.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNumeroRegistroDia, gridBagConstraints);

        lblBanco.setText("Banco");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblBanco, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbBanco, gridBagConstraints);

        lblLayout.setText("Layout");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblLayout, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbLayout, gridBagConstraints);

        lblAvisoFavorecido.setText("Aviso Favorecido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblAvisoFavorecido, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbAvisoFavorecido, gridBagConstraints);

        lblContaEmpresa.setText("Conta da Empresa (Para realizar os pagamentos)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblContaEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbContaEmpresa, gridBagConstraints);

        // The fixed 350x50 size keeps the two radio buttons on one line inside the titled border.
        pnlTipoRemessa.setBorder(BorderFactory.createTitledBorder("Tipo de Remessa"));
        pnlTipoRemessa.setMinimumSize(new Dimension(350, 50));
        pnlTipoRemessa.setPreferredSize(new Dimension(350, 50));

        TipoRemessa.add(rdbFeriasRecisao);
        rdbFeriasRecisao.setText("Férias / Recisão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlTipoRemessa.add(rdbFeriasRecisao, gridBagConstraints);

        TipoRemessa.add(rdbPagamentoAdiantamentoEtc);
        rdbPagamentoAdiantamentoEtc.setText("Pagamento / Adiantamento / etc");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTipoRemessa.add(rdbPagamentoAdiantamentoEtc, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlTipoRemessa, gridBagConstraints);

        btnAdicionarFechamentoPeriodoFolha.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind())); 
        btnAdicionarFechamentoPeriodoFolha.setText("Adicionar");
        btnAdicionarFechamentoPeriodoFolha.setMinimumSize(new Dimension(120, 20));
        btnAdicionarFechamentoPeriodoFolha.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlAdicionarRemoverFechamentoPeriodoFolha.add(btnAdicionarFechamentoPeriodoFolha, gridBagConstraints);

        btnRemoverFechamentoPeriodoFolha.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete())); 
        btnRemoverFechamentoPeriodoFolha.setText("Remover");
        btnRemoverFechamentoPeriodoFolha.setMinimumSize(new Dimension(120, 20));
        btnRemoverFechamentoPeriodoFolha.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlAdicionarRemoverFechamentoPeriodoFolha.add(btnRemoverFechamentoPeriodoFolha, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlFechamentoPeriodoFolha.add(pnlAdicionarRemoverFechamentoPeriodoFolha, gridBagConstraints);

        // This placeholder model is replaced by RemessaFolhaCnabFechamentoPeriodoTableModel in
        // initTable, so its four empty rows are never seen at runtime.
        tblFechamentoPeriodoFolha.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblFechamentoPeriodoFolha);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlFechamentoPeriodoFolha.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Fechamento do Período da Folha", pnlFechamentoPeriodoFolha);

        btnPesquisarRemessaFolha.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarRemessaFolha.setText("Pesquisar");
        btnPesquisarRemessaFolha.setMinimumSize(new Dimension(120, 20));
        btnPesquisarRemessaFolha.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPesquisarRemoverRemessaFolha.add(btnPesquisarRemessaFolha, gridBagConstraints);

        btnRemoverRemessaFolha.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete())); 
        btnRemoverRemessaFolha.setText("Remover");
        btnRemoverRemessaFolha.setMinimumSize(new Dimension(120, 20));
        btnRemoverRemessaFolha.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPesquisarRemoverRemessaFolha.add(btnRemoverRemessaFolha, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlRemessaFolha.add(pnlPesquisarRemoverRemessaFolha, gridBagConstraints);

        // The Inicial/Final date pair sits in a centred titled border. The same two dates are
        // checked by validarDatasPagamento and sent to the item search as dataPgtoInicial and
        // dataPgtoFinal.
        pnlDataPagamento.setBorder(BorderFactory.createTitledBorder(null, "Data de Pagamento", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        lblInicial.setText("Inicial");
        
        pnlDataPagamento.add(lblInicial, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlDataPagamento.add(txtDataPagamentoInicial, gridBagConstraints);

        lblFinal.setText("Final");
        pnlDataPagamento.add(lblFinal, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDataPagamento.add(txtDataPagamentoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlRemessaFolha.add(pnlDataPagamento, gridBagConstraints);

        chkBuscarRejeitados.setText("Buscar Rejeitados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlRemessaFolha.add(chkBuscarRejeitados, gridBagConstraints);

        // A placeholder like the one above; initTable installs ItemRemessaFolhaCnabTableModel in
        // its place.
        tblRemessaFolha.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane3.setViewportView(tblRemessaFolha);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlRemessaFolha.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Remessa da Folha", pnlRemessaFolha);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(contatoTabbedPane1, gridBagConstraints);

        // When ticked, the closing search in pesquisarFechamentoPeriodoFolha is filtered by the
        // logged company's group. The flag is also saved on the record as pesqGrupoEmpresa.
        chkPesquisarGrupoEmpresa.setText("Pesquisar por Grupo de Empresa logada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        add(chkPesquisarGrupoEmpresa, gridBagConstraints);
    }

    /**
     * Copies a loaded RemessaFolhaCnab onto the form. The bank combo is set before layout,
     * AvisoFavorecido and account, because changing the bank fires itemStateChanged. That refills
     * those three combos, so setting them first would leave their selections on the old models.
     */
    @Override
    public void currentObjectToScreen() {
        RemessaFolhaCnab vo = (RemessaFolhaCnab) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataDebito.setDate(vo.getDataDebitoContaEmpresa());
            txtHoraGeracao.setDate(vo.getHoraGeracao());
            txtNumeroRegistroDia.setLong(vo.getNumRegistroDiario());
            // The bank is taken from the layout, not from a field of the remittance. This assumes
            // every saved record has a layout, which isValidBeforeSave requires.
            cmbBanco.setSelectedItem(vo.getLayoutFolhaPagamento().getCnabFolhaAtivos());
            cmbLayout.setSelectedItem(vo.getLayoutFolhaPagamento());
            cmbAvisoFavorecido.setSelectedItem(vo.getAvisoFavorecido());
            cmbContaEmpresa.setSelectedItem(vo.getContaValor());
            // Type 1 selects Férias / Recisão and type 0 selects payment; any other value leaves
            // the radio selection as it was.
            if(vo.getTipoRemessaFolha().equals((short) 1)){
                rdbFeriasRecisao.setSelected(true);
            } else if(vo.getTipoRemessaFolha().equals((short) 0)){
                rdbPagamentoAdiantamentoEtc.setSelected(true);
            }
            tblFechamentoPeriodoFolha.addRows(vo.getRemessaFolhaFechamentoPeriodo(), false);
            txtDataPagamentoInicial.setDate(vo.getDataPgtoInicial());
            txtDataPagamentoFinal.setDate(vo.getDataPgtoFinal());
            tblRemessaFolha.addRows(vo.getItemRemessaFolhaCnab(), false);
            chkPesquisarGrupoEmpresa.setSelectedFlag(vo.getPesqGrupoEmpresa());
        }
    }

    /**
     * Builds a new RemessaFolhaCnab from the form every time instead of editing the loaded one.
     * The identifier and the stored dataAtualizacao are what link it to the existing row.
     */
    @Override
    public void screenToCurrentObject() {
        RemessaFolhaCnab vo = new RemessaFolhaCnab();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataDebitoContaEmpresa(txtDataDebito.getDate());
        vo.setHoraGeracao(DateUtil.toTimestamp(txtHoraGeracao.getDate()));
        vo.setNumRegistroDiario(txtNumeroRegistroDia.getLong());
        vo.setLayoutFolhaPagamento((LayoutFolhaPagamento) cmbLayout.getSelectedItem());
        vo.setAvisoFavorecido((AvisoFavorecido) cmbAvisoFavorecido.getSelectedItem());
        vo.setContaValor((ContaValores) cmbContaEmpresa.getSelectedItem());
        // Mirrors the mapping in currentObjectToScreen: Férias / Recisão gives 1 and payment gives
        // 0. If neither radio is selected, the type stays unset.
        if(rdbFeriasRecisao.isSelected()){
            vo.setTipoRemessaFolha((short) 1);
        } else if (rdbPagamentoAdiantamentoEtc.isSelected()){
            vo.setTipoRemessaFolha((short) 0);
        }
        
        // Each closing row gets its back-reference to the parent before the list is attached.
        // Without it the child rows would be saved without a parent.
        for(Object o : tblFechamentoPeriodoFolha.getObjects()){
            RemessaFolhaFechamentoPeriodo r = (RemessaFolhaFechamentoPeriodo) o;
            r.setRemessaFolhaCnab(vo);
        }
        vo.setRemessaFolhaFechamentoPeriodo(tblFechamentoPeriodoFolha.getObjects());
        vo.setDataPgtoInicial(txtDataPagamentoInicial.getDate());
        vo.setDataPgtoFinal(txtDataPagamentoFinal.getDate());
        
        // The same back-reference is set on each item row. An item restored by a search has no
        // parent until this loop runs.
        for(Object o : tblRemessaFolha.getObjects()){
            ItemRemessaFolhaCnab i = (ItemRemessaFolhaCnab) o;
            i.setRemessaFolhaCnab(vo);
        }
        vo.setItemRemessaFolhaCnab(tblRemessaFolha.getObjects());
        vo.setPesqGrupoEmpresa(chkPesquisarGrupoEmpresa.isSelectedFlag());
        
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAORemessaFolhaCnab();
    }

    @Override
    public void getFirstFocus() {
        txtDataDebito.requestFocus();
    }

    /**
     * Resets the update timestamp so a new record does not carry one from the last record shown.
     * It then sets the debit date and generation hour to the current moment.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        txtDataDebito.setDate(new Date());
        txtHoraGeracao.setDate(new Date());
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows a message, focuses
     * the field and returns false. Order: debit date, layout, company account, payment dates, then
     * at least one item. For example, a record with a layout but no account stops at the account
     * check, and the items are never checked.
     */
    @Override
    public boolean isValidBeforeSave() {
        RemessaFolhaCnab vo = (RemessaFolhaCnab) currentObject;
        boolean retValue = true;

        retValue = TextValidation.validateRequired(vo.getDataDebitoContaEmpresa());
        if (!retValue) {
            DialogsHelper.showError("Data do Débito é obrigatório!");
            txtDataDebito.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getLayoutFolhaPagamento());
        if (!retValue) {
            DialogsHelper.showError("Layout é obrigatório!");
            cmbLayout.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getContaValor());
        if (!retValue) {
            DialogsHelper.showError("Conta da Empresa é obrigatório!");
            cmbContaEmpresa.requestFocus();
            return false;
        }
        // The payment dates are read from the screen fields, not from vo. This is the same check
        // the Pesquisar button runs before searching.
        if(!validarDatasPagamento()){
            return false;
        }
        if(vo.getItemRemessaFolhaCnab() == null || vo.getItemRemessaFolhaCnab().isEmpty()){
            DialogsHelper.showError("Deverá ter pelo menos um item na Remessa Folha!");
            tblRemessaFolha.requestFocus();
            return false;
        }
        return retValue;
    }

    /**
     * Loads every bank with an active CNAB into the bank combo. A failure aborts opening the
     * screen with FrameDependenceException; an empty result leaves the combo's model unchanged.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        Collection lista = null;
        try {
            lista = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOCnabFolhaAtivos());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Bancos com CNAB Ativo!");
        }
        if (lista != null && !lista.isEmpty()) {
            cmbBanco.setModel(new DefaultComboBoxModel(lista.toArray()));
        }
        // The remittance type can only be chosen when the RH company's tipoTituloFolha is 2, and
        // payment is then preselected. For any other value, including null, the panel is read-only
        // and keeps the default selection from initEvent.
        if(StaticObjects.getEmpresaRh().getTipoTituloFolha() != null && StaticObjects.getEmpresaRh().getTipoTituloFolha().equals((short) 2)) {
            pnlTipoRemessa.setReadWrite();
            rdbPagamentoAdiantamentoEtc.setSelected(true);
        } else {
            pnlTipoRemessa.setReadOnly();
        }
    }

    /**
     * Only the bank combo is registered. Swing fires one event for the deselected item and one for
     * the newly selected item, so the dependent combos are refilled on each.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbBanco)) {
            preencherCombosLayoutAvisoContaEmpresa();
        }
    }

    /**
     * Refills three combos from the selected bank. Layouts and AvisoFavorecido are queried by
     * their cnabFolhaAtivos property. Company accounts are filtered in memory from the financial
     * company's accounts by matching bank number. An empty or failed query clears that combo
     * instead of leaving stale choices from the previous bank.
     */
    private void preencherCombosLayoutAvisoContaEmpresa() {
        Collection lista = null;
        try {
            lista = Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOLayoutFolhaPagamento(), "cnabFolhaAtivos", cmbBanco.getSelectedItem(), 0, null, true);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Layout disponíveis de acordo com o Banco!");
        }
        if (lista != null && !lista.isEmpty()) {
            cmbLayout.setModel(new DefaultComboBoxModel(lista.toArray()));
        } else {
            cmbLayout.clear();
            cmbLayout.setModel(new DefaultComboBoxModel());
        }
        
        lista = null;
        try {
            lista = Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOAvisoFavorecido(), "cnabFolhaAtivos", cmbBanco.getSelectedItem(), 0, null, true);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Aviso Favorecido de acordo com o Banco!");
        }
        if (lista != null && !lista.isEmpty()) {
            cmbAvisoFavorecido.setModel(new DefaultComboBoxModel(lista.toArray()));
        } else {
            cmbAvisoFavorecido.clear();
            cmbAvisoFavorecido.setModel(new DefaultComboBoxModel());
        }
        
        // With no bank selected, the account combo is left as it was; only the two queried combos
        // are reset.
        if(cmbBanco.getSelectedItem() != null){
            List<ContaValores> contaValores = StaticObjects.getEmpresaFinanceiro().getContaValores();
            lista = new ArrayList<ContaValores>();
            for(ContaValores c : contaValores){
                // An account is kept when its agency's institution has the same bank number as the
                // selected CnabFolhaAtivos. For example, with bank number 341 selected, only
                // accounts at institutions numbered 341 are listed.
                if(c.getAgenciaValor().getInstituicaoValor().getNrBanco().equals(((CnabFolhaAtivos) cmbBanco.getSelectedItem()).getNrBanco())){
                    lista.add(c);
                }
            }
            if (!lista.isEmpty()) {
                cmbContaEmpresa.setModel(new DefaultComboBoxModel(lista.toArray()));
            } else {
                cmbContaEmpresa.clear();
                cmbContaEmpresa.setModel(new DefaultComboBoxModel());
            }
        }
    }

    /**
     * Dispatches by event source. Both radio buttons set an ACCESS client property on the closings
     * panel: 0 for Férias / Recisão and 1 for payment.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if(e.getSource().equals(btnAdicionarFechamentoPeriodoFolha)){
            pesquisarFechamentoPeriodoFolha();
        } else if(e.getSource().equals(btnPesquisarRemessaFolha)){
            pesquisarRemessaFolha();
        } else if(e.getSource().equals(rdbFeriasRecisao)){
            pnlFechamentoPeriodoFolha.putClientProperty("ACCESS", 0);
        } else if(e.getSource().equals(rdbPagamentoAdiantamentoEtc)){
            pnlFechamentoPeriodoFolha.putClientProperty("ACCESS", 1);
        }
    }

    /**
     * Opens a finder for FechamentoPeriodo, restricted to the logged company's group when the
     * checkbox is ticked. Each chosen closing is wrapped in a new RemessaFolhaFechamentoPeriodo,
     * and closings already in the table are filtered out before the rows are added.
     */
    private void pesquisarFechamentoPeriodoFolha() {
        List<FechamentoPeriodo> listFechamentoPeriodo = new ArrayList<FechamentoPeriodo>();
        List<RemessaFolhaFechamentoPeriodo> listRemessaFolhaFechamPeriodo = new ArrayList<RemessaFolhaFechamentoPeriodo>();
        if(chkPesquisarGrupoEmpresa.isSelected()){
             listFechamentoPeriodo = FinderFrame.findWithouFixedRest(DAOFactory.getInstance().getDAOFechamentoPeriodo(), Arrays.asList(
                 new BaseFilter[]{
                     new BaseFilter("empresa.empresaDados.grupoEmpresa", BaseEnumCriteria.EQUAL, StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa())
                 }
             ));
        } else {
            listFechamentoPeriodo = (List<FechamentoPeriodo>) FinderFrame.find(DAOFactory.getInstance().getDAOFechamentoPeriodo());
        }
        
        for(FechamentoPeriodo f : listFechamentoPeriodo){
            RemessaFolhaFechamentoPeriodo r = new RemessaFolhaFechamentoPeriodo();
            r.setFechamentoPeriodo(f); 
            listRemessaFolhaFechamPeriodo.add(r);
        }
        
        tblFechamentoPeriodoFolha.addRows(validarDuplicadosRemessaFolhaFechamPeriodo(listRemessaFolhaFechamPeriodo), true);
    }

    /**
     * Returns the incoming rows whose FechamentoPeriodo is not already in the table, compared with
     * equals. When the table is empty, the incoming list is returned as it is. Example: the table
     * holds closing A and the finder returns A and B, so only B's row comes back.
     */
    private List<RemessaFolhaFechamentoPeriodo> validarDuplicadosRemessaFolhaFechamPeriodo(List<RemessaFolhaFechamentoPeriodo> listRemessaFolhaFechamPeriodo) {
        List<RemessaFolhaFechamentoPeriodo> listRemessa = new ArrayList<RemessaFolhaFechamentoPeriodo>();
        if(tblFechamentoPeriodoFolha.getObjects().isEmpty()){
            return listRemessaFolhaFechamPeriodo;
        }
        for(RemessaFolhaFechamentoPeriodo r : listRemessaFolhaFechamPeriodo){
            boolean b = true;
            for(Object o : tblFechamentoPeriodoFolha.getObjects()){
                RemessaFolhaFechamentoPeriodo rf = (RemessaFolhaFechamentoPeriodo) o;
                if(r.getFechamentoPeriodo().equals(rf.getFechamentoPeriodo())){
                    b = false;
                }
            }
            if(b){
                listRemessa.add(r);
            }
        }
        return listRemessa;
    }
    
    /**
     * A layout is needed because criarRequestRemessa reads its CnabFolhaAtivos. The search only
     * starts once the payment dates pass validation.
     */
    private void pesquisarRemessaFolha(){
        if(cmbLayout.getSelectedItem() == null){
            DialogsHelper.showError("Layout é obrigatório!");
            cmbLayout.requestFocus();
            return;
        }
        if(validarDatasPagamento()){
            gerarRemessaFolhaCnab();
        }
    }
    
    /**
     * Both dates are required, and the start may not be after the end. Because after() is strict,
     * equal dates pass: start and end both on the 10th is accepted, but a start on the 11th with
     * an end on the 10th is rejected.
     */
    private boolean validarDatasPagamento(){
        if(txtDataPagamentoInicial.getDate() == null){
            DialogsHelper.showError("Data de Pagamento Inicial é obrigatório!");
            txtDataPagamentoInicial.requestFocus();
            return false;
        }
        if(txtDataPagamentoFinal.getDate() == null){
            DialogsHelper.showError("Data de Pagamento Final é obrigatório!");
            txtDataPagamentoFinal.requestFocus();
            return false;
        }
        
        if(txtDataPagamentoInicial.getDate().after(txtDataPagamentoFinal.getDate())){
            DialogsHelper.showInfo("A Data de Pagamento Inicial deve ser menor que a Data de Pagamento Final!");
            txtDataPagamentoFinal.requestFocus();
            return false;
        }
        return true;
    }
    
    /**
     * Runs the item search behind a wait dialog. Both branches call the same service operation,
     * getItensRemessaFolhaCnab. The payment branch then passes a copy of the table's closings to
     * setarTitulosRemessaFolhaCnab so titles can be matched against them. The Férias / Recisão
     * branch passes null because those titles are created rather than looked up. Results are
     * appended to the item table, and a service failure shows an error dialog.
     */
    private void gerarRemessaFolhaCnab() {
        ExecuteWithWait e = new ExecuteWithWait() {
            
            @Override
            public void execute() {
                try {
                    List<ItemRemessaFolhaCnab> listRemessaFolhaCnab = new ArrayList<ItemRemessaFolhaCnab>();
                    List<ItemRemessaFolhaCnab> listItemRemessaFolhaCnab;
                    if (rdbPagamentoAdiantamentoEtc.isSelected()) {   
                        List<RemessaFolhaFechamentoPeriodo> fechamentos = new ArrayList<RemessaFolhaFechamentoPeriodo>();
                        fechamentos.addAll(tblFechamentoPeriodoFolha.getObjects());
                        listRemessaFolhaCnab = (List<ItemRemessaFolhaCnab>) CoreServiceFactory.getServiceCnab().execute(criarRequestRemessa(listRemessaFolhaCnab), "getItensRemessaFolhaCnab");
                        listRemessaFolhaCnab = (List<ItemRemessaFolhaCnab>) setarTitulosRemessaFolhaCnab(listRemessaFolhaCnab, fechamentos);
                    } else {
                        listItemRemessaFolhaCnab = (List<ItemRemessaFolhaCnab>) CoreServiceFactory.getServiceCnab().execute(criarRequestRemessa(listRemessaFolhaCnab), "getItensRemessaFolhaCnab");
                        listRemessaFolhaCnab = (List<ItemRemessaFolhaCnab>) setarTitulosRemessaFolhaCnab(listItemRemessaFolhaCnab, null);
                    }
                    tblRemessaFolha.addRows(listRemessaFolhaCnab, false);
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao buscar os itens da Remessa Folha Cnab!");
                }
            }
        };
        ThreadExecuteWithWait.execute(e);
        ThreadExecuteWithWait.setMessage("Pesquisando registros...");
    }
    
    
    /**
     * Packs the search parameters for the CNAB service. The bank comes from the selected layout,
     * and tipoRemessaFolha follows the same 1/0 mapping as the record. The list passed in travels
     * under listRemessaFolhaCnab; the callers pass an empty list and replace it with the service's
     * result.
     */
    private CoreRequestContext criarRequestRemessa(List<ItemRemessaFolhaCnab> listRemessaFolhaCnab){
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("dataPgtoInicial", txtDataPagamentoInicial.getDate());
        r.setAttribute("dataPgtoFinal", txtDataPagamentoFinal.getDate());
        r.setAttribute("cnabFolhaAtivos", ((LayoutFolhaPagamento) cmbLayout.getSelectedItem()).getCnabFolhaAtivos());
        r.setAttribute("tipoTituloFolha", StaticObjects.getEmpresaRh().getTipoTituloFolha());
        r.setAttribute("tipoRemessaFolha", rdbFeriasRecisao.isSelected() ? (short) 1 : (short) 0);
        r.setAttribute("buscarRejeitados", chkBuscarRejeitados.isSelectedFlag());
        r.setAttribute("listRemessaFolhaCnab", listRemessaFolhaCnab);
        r.setAttribute("fechamentos", tblFechamentoPeriodoFolha.getObjects());
        return r;
    }
    
    /**
     * Assigns a title to each item only when the list is non-empty and tipoTituloFolha is 2;
     * otherwise the list comes back untouched. The radio selection chooses between creating a new
     * title and looking up one from the closings. The same list is returned, changed in place.
     */
    private Collection<? extends ItemRemessaFolhaCnab> setarTitulosRemessaFolhaCnab(List<ItemRemessaFolhaCnab> listItemRemessaFolhaCnab, List<RemessaFolhaFechamentoPeriodo> fechamentoPeriodo ) throws ExceptionService {
        if(listItemRemessaFolhaCnab!=null && !listItemRemessaFolhaCnab.isEmpty()){
            if(StaticObjects.getEmpresaRh().getTipoTituloFolha()!= null && StaticObjects.getEmpresaRh().getTipoTituloFolha().equals((short) 2)){
                for(ItemRemessaFolhaCnab l : listItemRemessaFolhaCnab){
                    if(rdbFeriasRecisao.isSelected()){
                        setarTituloFeriasRecisao(l);
                    } else {
                        setarTituloPagamentoAdiantamentoEtc(l, fechamentoPeriodo);
                    }
                }
            }
        }
        return listItemRemessaFolhaCnab;
    }

    /**
     * Looks through every title of every chosen closing for one whose person is the item's
     * collaborator's person. The break only leaves the inner loop, so later closings are still
     * scanned and the last match wins. An item with no match keeps the title it had.
     */
    private void setarTituloPagamentoAdiantamentoEtc(ItemRemessaFolhaCnab l, List<RemessaFolhaFechamentoPeriodo> fechamentoPeriodo) {
        for(RemessaFolhaFechamentoPeriodo r : fechamentoPeriodo){
            for(Titulo t : r.getFechamentoPeriodo().getTitulos()){
                if(l.getColaborador().getPessoa().equals(t.getPessoa())){
                     l.setTitulo(t);
                     break;
                }
            }
        }
    }

    /**
     * An item with vacation data gets a title with event 1; otherwise one with termination data
     * gets event 3. An item with neither gets no title.
     */
    private void setarTituloFeriasRecisao(ItemRemessaFolhaCnab l) throws ExceptionService {
        if(l.getFeriasColaborador()!= null){
            criarTituloFeriasRecisao(l, (short) 1);
        } else if(l.getRecisao()!= null){
            criarTituloFeriasRecisao(l, (short) 3);
        }
    }

    /**
     * Builds an unsaved Titulo for the collaborator. Amount comes from valorPgto, and issue, due,
     * base due, competence and registration dates all come from dataPgto. Carteira, plano de conta
     * and the managerial entry are looked up through the helpers below. Event 1 writes a Férias
     * observation and any other value a Recisão observation.
     */
    private void criarTituloFeriasRecisao(ItemRemessaFolhaCnab l, Short tipoCalculoEvento) throws ExceptionService {
        Titulo t = new Titulo();
        t.setPagRec((short) 0);
        t.setProvisao((short) 1);
        t.setTipoDoc(StaticObjects.getOpcaoFinanceira().getTipoDocFinanceiroFolhaPagamento());
        if(tipoCalculoEvento.equals((short) 1)){
            t.setObservacao("Férias Colab.: " + l.getColaborador().getPessoa().getNome());
        } else {
            t.setObservacao("Recisão Colab.: " + l.getColaborador().getPessoa().getNome());
        }
        t.setValor(l.getValorPgto());
        t.setNumParcTituloEstnota((short) 1);
        t.setPessoa(l.getColaborador().getPessoa());
        t.setTipoPessoa((short) 9);
        t.setDataEmissao(l.getDataPgto());
        t.setDataVencimento(l.getDataPgto());
        // The base due date copies the due date just set, so the two start out equal.
        t.setDataVencimentoBase(t.getDataVencimento());
        t.setDataCompetencia(l.getDataPgto());
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setDataCadastro(l.getDataPgto());
        t.setCarteiraCobranca(buscandoCarteiraCobranca(l, tipoCalculoEvento));
        // buscandoTipoCalculo's result is used without a null check, for both the plano de conta
        // here and the managerial entry on the next lines.
        TipoCalculo tipoCalculo = buscandoTipoCalculo(tipoCalculoEvento);
        t.setPlanoConta(tipoCalculo.getPlanoConta());
        t.setLancCtbGerencial(criarLancamentoContabilGerencial(l, tipoCalculo, tipoCalculoEvento));
        l.setTitulo(t);
    }

    /**
     * Finds the collaborator's active salary account and asks the title service for a carteira
     * tied to that account's institution and the logged company. When none is found, it falls back
     * to the financial option's default carteira.
     */
    private CarteiraCobranca buscandoCarteiraCobranca(ItemRemessaFolhaCnab l, Short tipoCalculoEvento) throws ExceptionService {
        ContaSalarioColaborador contaColaborador = UtilityArquivoCnab.getContaBancariaAtivaByPessoa(l.getColaborador().getPessoa().getContaSalarioColaborador());
        InstituicaoValores instValor = contaColaborador.getInstituicaoValor();
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("instValor", instValor);
        r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        CarteiraCobranca carteiraColaborador = (CarteiraCobranca) CoreServiceFactory.getServiceTitulo().execute(r, ServiceTitulo.FIND_CARTEIRA_TITULO_BY_COLABORADOR);
        if(carteiraColaborador != null){
            return carteiraColaborador;
        }
        return StaticObjects.getOpcaoFinanceira().getCarteiraCobranca();
    }
    
    /**
     * Maps the event to a folha type: 1 queries type 1 and every other value queries type 3. It
     * then lets the TipoCalculo service return the matching record.
     */
    private TipoCalculo buscandoTipoCalculo(Short tipoCalculoEvento) throws ExceptionService{
        CoreRequestContext r = new CoreRequestContext();
        if(tipoCalculoEvento.equals((short) 1)){
            r.setAttribute("tipoFolha", (short) 1);
        } else {
            r.setAttribute("tipoFolha", (short) 3);
        }
        return  (TipoCalculo) ServiceFactory.getTipoCalculoService().execute(r, "findTipoCalculoByTipoFolha");
    }
    
    /**
     * Returns a one-entry list holding a single managerial entry for the item's full payment
     * value. The entry uses the TipoCalculo's managerial plan, and its registration and expected
     * dates are the payment date. Its history text names Férias for event 1 and Recisão otherwise.
     */
    private List<LancamentoCtbGerencial> criarLancamentoContabilGerencial(ItemRemessaFolhaCnab l, TipoCalculo tipoCalculo, Short tipoCalculoEvento) {
        List<LancamentoCtbGerencial> listLancamentoCtbGerencial = new ArrayList<LancamentoCtbGerencial>();
        LancamentoCtbGerencial lancamentoCtbGerencial = new LancamentoCtbGerencial();
        lancamentoCtbGerencial.setGerado((short) 1);
        lancamentoCtbGerencial.setTipoLancamento((short) 0);
        lancamentoCtbGerencial.setDebCred((short) 0);
        lancamentoCtbGerencial.setProvRealizado((short) 1);
        lancamentoCtbGerencial.setPlanoContaGerencial(tipoCalculo.getPlanoContaGerencial());
        lancamentoCtbGerencial.setValor(l.getValorPgto());
        if(tipoCalculoEvento.equals((short) 1)){
            lancamentoCtbGerencial.setHistorico("Titulo referente às Férias do Colaborador: " + l.getColaborador().getPessoa().getNome());
        } else {
            lancamentoCtbGerencial.setHistorico("Titulo referente à Recisão do Colaborador: " + l.getColaborador().getPessoa().getNome());
        }
        lancamentoCtbGerencial.setEmpresa(StaticObjects.getLogedEmpresa());
        lancamentoCtbGerencial.setDataCadastro(l.getDataPgto());
        lancamentoCtbGerencial.setDataPrevista(l.getDataPgto());
        listLancamentoCtbGerencial.add(lancamentoCtbGerencial);
        return listLancamentoCtbGerencial;
    }

    /**
     * Saved remittances cannot be edited from this screen; any attempt raises this exception with
     * its message.
     */
    @Override
    public void editAction() throws ExceptionService {
           throw new UnsupportedOperationException("Não é possivel editar uma Remessa da Folha!");
    }

    /**
     * Refuses deletion when any item already has a return. For Férias / Recisão remittances with
     * tipoTituloFolha 2, the titles created by this screen are removed through the CNAB service
     * before the base delete runs.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        RemessaFolhaCnab vo = (RemessaFolhaCnab) currentObject;
        if(verificarRetornoRemessaFolhaCnab(vo)){
            throw new ExceptionService("Não é possível deletar essa Remessa Folha Cnab, pois, a mesma está ligada a um retorno!");
        }
        if(StaticObjects.getEmpresaRh().getTipoTituloFolha()!= null && StaticObjects.getEmpresaRh().getTipoTituloFolha().equals((short) 2) && rdbFeriasRecisao.isSelected()){
            deletarTituloItemRemessaFolhaCnab(vo);
            super.deleteAction();
        } else {
            super.deleteAction();
        }
    }
    
    /**
     * Returns true as soon as one item has a RetornoFolhaCnab; a remittance with no items returns
     * false.
     */
    private boolean verificarRetornoRemessaFolhaCnab(RemessaFolhaCnab vo) {
        for(ItemRemessaFolhaCnab itemRemessaFolhaCnab : vo.getItemRemessaFolhaCnab()){
            if(itemRemessaFolhaCnab.getRetornoFolhaCnab() != null){
                return true;
            }
        }
        return false;
    }

    /**
     * Issues one delete call per item, keyed by that item's title id. currentObject is then
     * reloaded by primary key, so the base delete that follows works on the record as it stands
     * after the titles were removed.
     */
    private void deletarTituloItemRemessaFolhaCnab(RemessaFolhaCnab vo) throws ExceptionService {
        for(ItemRemessaFolhaCnab idItemRemessaFolhaCnab : vo.getItemRemessaFolhaCnab()){
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("idTitulo", idItemRemessaFolhaCnab.getTitulo().getIdentificador());
            CoreServiceFactory.getServiceCnab().execute(r, "deleteTituloFromItemRemessaFolhaCnab");
        }
         currentObject = Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAORemessaFolhaCnab(), vo.getIdentificador());
    }

    /**
     * Adds one extra menu entry, id 0, which processOption maps to file generation.
     */
    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setIdOption(0).setTexto("Salvar Arquivo Folha"));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        if(option.getIdOption() == 0){
            gerarArquivoRemessaFolhaCnab();
        }
    }
    
    /**
     * Requires a saved remittance with a non-zero id. It reloads the record by key so the file is
     * built from stored data rather than the screen, then asks for a target directory. Cancelling
     * the chooser only shows a message.
     */
    private void gerarArquivoRemessaFolhaCnab(){
        try {
            RemessaFolhaCnab vo = (RemessaFolhaCnab) currentObject;
            if (vo == null || vo.getIdentificador() == null || vo.getIdentificador() == 0) {
                DialogsHelper.showError("Primeiro, selecione uma Remessa Folha Cnab");
            } else {
                vo = (RemessaFolhaCnab) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAORemessaFolhaCnab(), vo.getIdentificador());
                File arquivo = ContatoFileChooserUtilities.getDirectoryToSave("arquivo_remessa_cnab");
                if (arquivo == null) {
                    DialogsHelper.showInfo("Primeiro, selecione uma pasta onde o arquivo será salvo");
                } else {
                    gerarArquivoFolha(vo, arquivo);
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Recarregar a Remessa Folha CNAB! " + ex.getMessage());
        }
    }
    
    /**
     * Writes the file on a MentorRunnable registered with the main frame, so the screen stays
     * usable. Any exception deletes the target file so a partial file is not left behind, logs the
     * error and shows its message.
     */
    private void gerarArquivoFolha(RemessaFolhaCnab vo, final File arquivo) {
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando Arquivo Remessa Folha") {

            @Override
            public void run() {
                try {
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("file", arquivo);
                    r.setAttribute("arquivoRemessaFolha", vo);
                    CoreServiceFactory.getServiceCnab().execute(r, "criarArquivoRemessaFolha");
                    DialogsHelper.showInfo("Arquivo Folha gerado com sucesso!");
                } catch (Exception ex) {
                    arquivo.delete();
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

}
