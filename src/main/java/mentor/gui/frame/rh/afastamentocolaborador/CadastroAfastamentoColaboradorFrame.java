/*
 * Swing screen for recording an employee leave (AfastamentoColaborador). It loads its lookup
 * combos in afterShow, copies a record into the widgets in currentObjectToScreen, rebuilds a fresh
 * record from them in screenToCurrentObject, and checks that record in isValidBeforeSave before
 * the base panel saves it. Focus and selection listeners drive date derivations
 * (buscarOutrosAfastamentos, setarDataRetornoMaternidade) and show, hide or enable fields through
 * liberarPanelMedico, liberar16DiaManual and liberarInformacoesSefip. Those rules depend on the
 * eSocial motive code and on the panel state from getCurrentState. A separate tab turns averaged
 * pay components into a base for FGTS, and after a save, or from the option menu, backend services
 * create or rectify eSocial leave events before the record is reloaded.
 */
package mentor.gui.frame.rh.afastamentocolaborador;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.AfastamentoRais;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EsocMotivoAfastamento;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.EsocTipoAcidenteTrabalho;
import com.touchcomp.basementor.model.vo.MediaAfastamentoColaborador;
import com.touchcomp.basementor.model.vo.MovimentoSefip;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoFormatUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.pessoas.colaborador.model.AfastamentoColumnModel;
import mentor.gui.frame.pessoas.colaborador.model.AfastamentoTableModel;
import mentor.gui.frame.rh.afastamentocolaborador.model.MediaAfastamentoColaboradorColumnModel;
import mentor.gui.frame.rh.afastamentocolaborador.model.MediaAfastamentoColaboradorTableModel;
import mentor.gui.frame.rh.eventosesocial.EventosRetificacaoEsocialPanel;
import mentor.gui.frame.rh.eventosesocial.PreEventosEsocialDialog;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.colaborador.ColaboradorUtilities;
import mentor.utilities.movimentofolha.CalculoEventoUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

/**
 * The panel is its own ActionListener for the three averages buttons and its own FocusListener on
 * txtDataAfastamento, both wired in the constructor. As OptionMenuClass it exposes the eSocial
 * actions through getOptions and processOption. The inherited currentObject holds the
 * AfastamentoColaborador being shown or edited.
 */
public class CadastroAfastamentoColaboradorFrame extends BasePanel implements ActionListener, FocusListener, OptionMenuClass {

    /**
     * Update timestamp of the loaded record. No widget shows it, so it is kept here from
     * currentObjectToScreen to screenToCurrentObject, and clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    //LOGGER
    private Logger logger = Logger.getLogger(this.getClass());
    /**
     * eSocial pre-events of the loaded record, carried across the screen round trip the same way.
     * clearScreen replaces it with an empty list, so a new record never inherits another record's
     * events.
     */
    List<EsocPreEvento> preEventosEsocial;

    /**
     * Builds the widgets first and then swaps the placeholder table models for the real ones; both
     * table init methods replace what initComponents installed. The medical and licence panels
     * start hidden, and only liberarPanelMedico shows them once an eSocial motive is chosen.
     */
    public CadastroAfastamentoColaboradorFrame() {
        //COMPONENTES
        initComponents();
        //TABELA
        initTableAfastamento();
        initTableMediasAfastamento();

        //LISTENERS
        btnApuracaoMedia.addActionListener(this);
        btnAdicionarMedia.addActionListener(this);
        btnRemoverMedia.addActionListener(this);

        txtDataAfastamento.addFocusListener(this);

        //EVENTO LICENÇA
        pnlAcidenteDoenca.setVisible(false);
        pnlEventoLicenca.setVisible(false);

        // Applies the enablement rules once for the starting state. Both helpers do nothing unless
        // getCurrentState is 1 or 2.
        liberar16DiaManual();
        liberarInformacoesSefip();

        // The licence-event search looks up TipoCalculoEvento rows. isValidBeforeSave requires one
        // for motive codes 16 and 21, and screenToCurrentObject casts its selection to that type.
        pnlEventoLicenca.setBaseDAO(DAOFactory.getInstance().getDAOTipoCalculoEvento());
        pnlEventoLicenca.getLblCustom().setText("Rubrica Licença");
        
        txtObservacao.setColuns(100);
    }

    /**
     * Iniciando componentes de tela
     */
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlCadastro = new ContatoPanel();
        jLabel12 = new JLabel();
        cmbAfastamentoeSocial = new ContatoComboBox();
        pnlEventoLicenca = new SearchEntityFrame();
        pnlAtestado = new ContatoPanel();
        jLabel14 = new JLabel();
        txtDataInicio = new ContatoDateTextField();
        jLabel15 = new JLabel();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel6 = new ContatoLabel();
        txtDiasConcedidos = new ContatoIntegerTextField();
        contatoPanel5 = new ContatoPanel();
        jLabel7 = new JLabel();
        txtDataAfastamento = new ContatoDateTextField();
        jLabel9 = new JLabel();
        txtDataEstabilidade = new ContatoDateTextField();
        txtDataRetorno = new ContatoDateTextField();
        jLabel11 = new JLabel();
        chcDecimoDiaManual = new ContatoCheckBox();
        jLabel10 = new JLabel();
        cmbAfastamentoRais = new ContatoComboBox();
        jLabel13 = new JLabel();
        cmbAfastamentoSefip = new ContatoComboBox();
        chcRecolheFGTS = new ContatoCheckBox();
        jLabel8 = new JLabel();
        cmbRetornoGfip = new ContatoComboBox();
        lblCid = new ContatoLabel();
        txtCodigoCid = new ContatoTextField();
        pnlInfoMedicas = new ContatoPanel();
        pnlAcidenteDoenca = new ContatoPanel();
        txtMedicoResponsavel = new ContatoTextField();
        contatoLabel5 = new ContatoLabel();
        contatoPanel4 = new ContatoPanel();
        rdbCRM = new ContatoRadioButton();
        rdbRMS = new ContatoRadioButton();
        rdbCRO1 = new ContatoRadioButton();
        lblGrauInstrucao1 = new ContatoLabel();
        cmbUFOrgaoClasse = new ContatoComboBox();
        txtOrgaoClasse = new ContatoTextField();
        contatoLabel10 = new ContatoLabel();
        lblGrauInstrucao2 = new ContatoLabel();
        cmbTipoAcidente = new ContatoComboBox();
        chcInfoMesmoMot = new ContatoCheckBox();
        pnlComplementar = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        jScrollPane3 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        pnlApuracaoMedias = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblMediaAfastamento = new ContatoTable();
        btnAdicionarMedia = new ContatoButton();
        btnRemoverMedia = new ContatoButton();
        btnApuracaoMedia = new ContatoButton();
        contatoLabel3 = new ContatoLabel();
        txtSalarioNominal = new ContatoDoubleTextField();
        txtMedia = new ContatoDoubleTextField();
        contatoLabel2 = new ContatoLabel();
        txtTotal = new ContatoDoubleTextField();
        contatoLabel4 = new ContatoLabel();
        pnlTodosAfastamentos = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblAfastamentos = new ContatoTable();
        pnlColaborador = new AutoCompleteSearchColaboradorEntityFrame();
        txtDataCadastro = new ContatoDateTextField();
        jLabel16 = new JLabel();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // The identifier is never typed. It only shows a loaded record's value, and
        // screenToCurrentObject reads it back only when it is positive.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        jLabel12.setText("Afastamento eSocial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlCadastro.add(jLabel12, gridBagConstraints);

        // Placeholder strings. afterShow installs a model of EsocMotivoAfastamento objects when
        // the lookup returns rows, and screenToCurrentObject casts the selection to that type.
        cmbAfastamentoeSocial.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbAfastamentoeSocial.setMinimumSize(new Dimension(600, 20));
        cmbAfastamentoeSocial.setPreferredSize(new Dimension(600, 20));
        // Any selection change re-runs liberarPanelMedico, which in states 1 and 2 also clears the
        // start, end, leave and return dates and the granted days.
        cmbAfastamentoeSocial.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbAfastamentoeSocialItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlCadastro.add(cmbAfastamentoeSocial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 7, 3, 0);
        pnlCadastro.add(pnlEventoLicenca, gridBagConstraints);

        pnlAtestado.setBorder(BorderFactory.createTitledBorder(""));
        pnlAtestado.setMinimumSize(new Dimension(480, 50));
        pnlAtestado.setPreferredSize(new Dimension(480, 60));

        jLabel14.setText("Data Inicio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlAtestado.add(jLabel14, gridBagConstraints);

        // Leaving the start date applies the motive 17 and motive 06 projections in
        // setarDataRetornoMaternidade.
        txtDataInicio.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtDataInicioFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlAtestado.add(txtDataInicio, gridBagConstraints);

        jLabel15.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlAtestado.add(jLabel15, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlAtestado.add(txtDataFinal, gridBagConstraints);

        contatoLabel6.setText("Dias Concedidos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlAtestado.add(contatoLabel6, gridBagConstraints);

        txtDiasConcedidos.setMinimumSize(new Dimension(70, 20));
        txtDiasConcedidos.setPreferredSize(new Dimension(70, 20));
        // Leaving the granted-days field recomputes the derived end, leave and return dates
        // through buscarOutrosAfastamentos.
        txtDiasConcedidos.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtDiasConcedidosFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlAtestado.add(txtDiasConcedidos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlCadastro.add(pnlAtestado, gridBagConstraints);

        pnlAtestado.getAccessibleContext().setAccessibleName("");

        contatoPanel5.setBorder(BorderFactory.createTitledBorder("Afastamento"));
        contatoPanel5.setMinimumSize(new Dimension(480, 90));
        contatoPanel5.setName("");
        contatoPanel5.setPreferredSize(new Dimension(480, 90));

        jLabel7.setText("Data Afastamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 7, 0, 0);
        contatoPanel5.add(jLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        contatoPanel5.add(txtDataAfastamento, gridBagConstraints);

        jLabel9.setText("Data da Estabilidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel5.add(jLabel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtDataEstabilidade, gridBagConstraints);

        // Leaving the return date also runs buscarOutrosAfastamentos. For motives other than 03,
        // 01 and 06 with positive granted days, a return date typed by hand is therefore replaced
        // by start plus granted days.
        txtDataRetorno.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtDataRetornoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtDataRetorno, gridBagConstraints);

        jLabel11.setText("Data de Retorno");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel5.add(jLabel11, gridBagConstraints);

        chcDecimoDiaManual.setText("Informar 16º Dia Manual");
        // Toggling the checkbox re-applies liberar16DiaManual. While it is ticked,
        // buscarOutrosAfastamentos returns at once and the 16th-day leave date is entered by hand.
        chcDecimoDiaManual.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcDecimoDiaManualActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(chcDecimoDiaManual, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlCadastro.add(contatoPanel5, gridBagConstraints);

        jLabel10.setText("Afastamento Rais");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 7, 0, 0);
        pnlCadastro.add(jLabel10, gridBagConstraints);

        cmbAfastamentoRais.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbAfastamentoRais.setMinimumSize(new Dimension(400, 20));
        cmbAfastamentoRais.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlCadastro.add(cmbAfastamentoRais, gridBagConstraints);

        jLabel13.setText("Afastamento Sefip");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 7, 0, 0);
        pnlCadastro.add(jLabel13, gridBagConstraints);

        cmbAfastamentoSefip.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbAfastamentoSefip.setMaximumSize(new Dimension(400, 20));
        cmbAfastamentoSefip.setMinimumSize(new Dimension(400, 20));
        cmbAfastamentoSefip.setPreferredSize(new Dimension(400, 20));
        // Selecting a SEFIP movement copies that movement's FGTS flag into chcRecolheFGTS through
        // verificarRecolhimentoFgts.
        cmbAfastamentoSefip.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbAfastamentoSefipItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlCadastro.add(cmbAfastamentoSefip, gridBagConstraints);

        chcRecolheFGTS.setText("Recolher FGTS");
        // Read-only: the box is set only from the selected SEFIP movement or from the loaded
        // record. apurarValoresMediaAfastamento refuses to run while it is unchecked.
        chcRecolheFGTS.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(chcRecolheFGTS, gridBagConstraints);

        jLabel8.setText("Retorno Sefip");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 7, 0, 0);
        pnlCadastro.add(jLabel8, gridBagConstraints);

        cmbRetornoGfip.setMinimumSize(new Dimension(400, 20));
        cmbRetornoGfip.setName("");
        cmbRetornoGfip.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlCadastro.add(cmbRetornoGfip, gridBagConstraints);

        lblCid.setText("Codigo CID");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(lblCid, gridBagConstraints);

        txtCodigoCid.setMinimumSize(new Dimension(100, 25));
        txtCodigoCid.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtCodigoCid, gridBagConstraints);

        contatoTabbedPane1.addTab("Cadastro", pnlCadastro);

        pnlAcidenteDoenca.setMinimumSize(new Dimension(1100, 120));
        pnlAcidenteDoenca.setPreferredSize(new Dimension(1100, 110));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAcidenteDoenca.add(txtMedicoResponsavel, gridBagConstraints);

        contatoLabel5.setText("Medico Responsavel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAcidenteDoenca.add(contatoLabel5, gridBagConstraints);

        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Orgao de Classe"));
        contatoPanel4.setMinimumSize(new Dimension(700, 40));
        contatoPanel4.setName("");
        contatoPanel4.setPreferredSize(new Dimension(700, 40));

        // The three registry radio buttons share this group, so at most one is selected.
        // screenToCurrentObject maps CRM to 1, CRO to 2, and RMS or no selection to 3.
        contatoButtonGroup1.add(rdbCRM);
        rdbCRM.setText("Conselho Regional de Medicina");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(rdbCRM, gridBagConstraints);

        contatoButtonGroup1.add(rdbRMS);
        rdbRMS.setText("Registro do Ministerio da Saude");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(rdbRMS, gridBagConstraints);

        contatoButtonGroup1.add(rdbCRO1);
        rdbCRO1.setText("Conselho Regional de Odontologia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(rdbCRO1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        pnlAcidenteDoenca.add(contatoPanel4, gridBagConstraints);

        lblGrauInstrucao1.setText("UF do Orgão de Classe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlAcidenteDoenca.add(lblGrauInstrucao1, gridBagConstraints);

        cmbUFOrgaoClasse.setMaximumSize(new Dimension(320, 20));
        cmbUFOrgaoClasse.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbUFOrgaoClasseItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAcidenteDoenca.add(cmbUFOrgaoClasse, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAcidenteDoenca.add(txtOrgaoClasse, gridBagConstraints);

        contatoLabel10.setText("Orgao Classe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAcidenteDoenca.add(contatoLabel10, gridBagConstraints);

        lblGrauInstrucao2.setText("Tipo Acidente Transito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAcidenteDoenca.add(lblGrauInstrucao2, gridBagConstraints);

        cmbTipoAcidente.setMaximumSize(new Dimension(320, 20));
        cmbTipoAcidente.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbTipoAcidenteItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAcidenteDoenca.add(cmbTipoAcidente, gridBagConstraints);

        chcInfoMesmoMot.setText("Informar se o Afastamento decorre do mesmo Motivo de Afastamento anterior, dentro de 60 dias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlAcidenteDoenca.add(chcInfoMesmoMot, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlInfoMedicas.add(pnlAcidenteDoenca, gridBagConstraints);

        contatoTabbedPane1.addTab("Informacoes Medicas", pnlInfoMedicas);

        contatoLabel7.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlComplementar.add(contatoLabel7, gridBagConstraints);

        jScrollPane3.setMinimumSize(new Dimension(270, 96));
        jScrollPane3.setPreferredSize(new Dimension(270, 96));

        txtObservacao.setColumns(20);
        txtObservacao.setLineWrap(true);
        txtObservacao.setRows(5);
        txtObservacao.putClientProperty("ACCESS", 1);
        txtObservacao.setDocument(new FixedLengthDocument(100));
        jScrollPane3.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlComplementar.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Informacoes Complementares", pnlComplementar);

        // Placeholder model; initTableMediasAfastamento replaces it in the constructor with the
        // averages model and its editing rules.
        tblMediaAfastamento.setModel(new DefaultTableModel(
            new Object[][] {
                { null, null, null, null },
                { null, null, null, null },
                { null, null, null, null },
                { null, null, null, null }
            },
            new String[] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblMediaAfastamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlApuracaoMedias.add(jScrollPane1, gridBagConstraints);

        btnAdicionarMedia.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        btnAdicionarMedia.setText("Adicionar Media");
        btnAdicionarMedia.setMaximumSize(new Dimension(130, 30));
        btnAdicionarMedia.setMinimumSize(new Dimension(130, 30));
        btnAdicionarMedia.setPreferredSize(new Dimension(130, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlApuracaoMedias.add(btnAdicionarMedia, gridBagConstraints);

        btnRemoverMedia.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverMedia.setText("Remover Media");
        btnRemoverMedia.setMaximumSize(new Dimension(130, 30));
        btnRemoverMedia.setMinimumSize(new Dimension(130, 30));
        btnRemoverMedia.setPreferredSize(new Dimension(130, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlApuracaoMedias.add(btnRemoverMedia, gridBagConstraints);

        btnApuracaoMedia.setIcon(new ImageIcon(ImageProviderFact.get().getImageSelectAll()));
        btnApuracaoMedia.setText("Apuração de Medias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlApuracaoMedias.add(btnApuracaoMedia, gridBagConstraints);

        contatoLabel3.setText("Salario Nominal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlApuracaoMedias.add(contatoLabel3, gridBagConstraints);

        txtSalarioNominal.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlApuracaoMedias.add(txtSalarioNominal, gridBagConstraints);

        txtMedia.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlApuracaoMedias.add(txtMedia, gridBagConstraints);

        contatoLabel2.setText("Medias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlApuracaoMedias.add(contatoLabel2, gridBagConstraints);

        txtTotal.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlApuracaoMedias.add(txtTotal, gridBagConstraints);

        contatoLabel4.setText("Base de Calculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlApuracaoMedias.add(contatoLabel4, gridBagConstraints);

        contatoTabbedPane1.addTab("Apuração de Medias", pnlApuracaoMedias);

        // Placeholder model; initTableAfastamento replaces it in the constructor with the history
        // model.
        tblAfastamentos.setModel(new DefaultTableModel(
            new Object[][] {
                { null, null, null, null },
                { null, null, null, null },
                { null, null, null, null },
                { null, null, null, null }
            },
            new String[] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tblAfastamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTodosAfastamentos.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Todos Afastamentos", pnlTodosAfastamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlColaborador, gridBagConstraints);

        // Read-only. clearScreen fills it with the current date, and currentObjectToScreen fills
        // it with the stored registration date.
        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 100, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        jLabel16.setText("Afastamento eSocial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 7, 0, 0);
        add(jLabel16, gridBagConstraints);
    }

    private void cmbUFOrgaoClasseItemStateChanged(ItemEvent evt) {

    }

    private void cmbTipoAcidenteItemStateChanged(ItemEvent evt) {

    }

    /**
     * A new eSocial motive changes which medical, CID, 16th-day and licence widgets are shown, and
     * which dates are locked.
     */
    private void cmbAfastamentoeSocialItemStateChanged(ItemEvent evt) {
        liberarPanelMedico();
    }

    private void chcDecimoDiaManualActionPerformed(ActionEvent evt) {
        liberar16DiaManual();
    }

    private void txtDataRetornoFocusLost(FocusEvent evt) {
        buscarOutrosAfastamentos();
    }

    private void txtDataInicioFocusLost(FocusEvent evt) {
        setarDataRetornoMaternidade();
    }

     private void txtDiasConcedidosFocusLost(FocusEvent evt) {
        buscarOutrosAfastamentos();
    }

    /**
     * Keeps chcRecolheFGTS in step with the chosen SEFIP movement.
     */
    private void cmbAfastamentoSefipItemStateChanged(ItemEvent evt) {
        verificarRecolhimentoFgts();
    }

    /**
     * Copies the AfastamentoColaborador in currentObject into the widgets and does nothing when it
     * is null. Setting the combos fires their listeners, so the three liber* helpers run last;
     * this makes visibility and enablement match the motive and dates just loaded.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            AfastamentoColaborador vo = (AfastamentoColaborador) currentObject;

            // Zero or negative identifiers are not shown, matching screenToCurrentObject, which
            // only copies positive ones back.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            
            // Held in fields because no widget holds them; screenToCurrentObject writes both back
            // onto the rebuilt record.
            preEventosEsocial = vo.getPreEventosEsocial();
            dataAtualizacao = vo.getDataAtualizacao();

            txtDataCadastro.setDate(vo.getDataCadastro());
            pnlColaborador.setCurrentObject(vo.getColaborador());
            pnlColaborador.currentObjectToScreen();
            cmbAfastamentoSefip.setSelectedItem(vo.getAfastamentoSefip());
            cmbAfastamentoRais.setSelectedItem(vo.getAfastamentoRais());
            txtDataAfastamento.setDate(vo.getDataAfastamento());
            chcRecolheFGTS.setSelectedFlag(vo.getRecolherFgts());

            txtDataRetorno.setDate(vo.getDataRetorno());
            txtDataEstabilidade.setDate(vo.getDataEstabilidade());
            cmbRetornoGfip.setSelectedItem(vo.getRetornoSefip());
            // The rows are the record's MediaAfastamentoColaborador objects. Later cell edits go
            // through the overridden setValueAt from initTableMediasAfastamento, which recomputes
            // average and base.
            tblMediaAfastamento.addRows(vo.getMediaAfastamento(), false);
            txtSalarioNominal.setDouble(vo.getSalarioNominal());
            txtMedia.setDouble(vo.getValorMedias());
            txtTotal.setDouble(vo.getBaseCalculoPagamento());

            //BUSCAR HISTORICO DE AFASTAMENTO
            preencherTabelaAfastamento();

            //ESOCIAL
            cmbAfastamentoeSocial.setSelectedItem(vo.getEsocMotivoAfastamento());
            chcInfoMesmoMot.setSelectedFlag(vo.getInfoMesmoMotivo());
            cmbTipoAcidente.setSelectedItem(vo.getEsocTipoAcidente());
            txtCodigoCid.setText(vo.getCodigoCid());
            txtDiasConcedidos.setInteger(vo.getQtdadeDiasConcedidos());
            txtOrgaoClasse.setText(vo.getOrgaoClasse());
            cmbUFOrgaoClasse.setSelectedItem(vo.getEstadoOrgaoClasse());
            txtMedicoResponsavel.setText(vo.getMedico());
            txtDataInicio.setDate(vo.getDataInicio());
            chcDecimoDiaManual.setSelectedFlag(vo.getInformarDataManual());


            // Decodes the stored registry type: 1 selects CRM, 2 selects CRO, and any other
            // non-null value selects RMS. A null leaves the radio group unchanged.
            if (vo.getTipoOrgao() != null) {
                if (vo.getTipoOrgao().equals((short) 1)) {
                    rdbCRM.setSelected(true);
                } else if (vo.getTipoOrgao().equals((short) 2)) {
                    rdbCRO1.setSelected(true);
                } else {
                    rdbRMS.setSelected(true);
                }
            }

            txtObservacao.setText(vo.getObservacao());
            txtDataFinal.setDate(vo.getDataFinal());
            pnlEventoLicenca.setCurrentObject(vo.getEventoLicenca());
            pnlEventoLicenca.currentObjectToScreen();
            liberarPanelMedico();
            liberar16DiaManual();
            liberarInformacoesSefip();
        }
    }

    /**
     * Builds a brand-new AfastamentoColaborador from the widgets rather than editing
     * currentObject, then stores it in currentObject. Child objects must therefore be re-pointed
     * at the new instance before the save.
     */
    @Override
    public void screenToCurrentObject() {
        AfastamentoColaborador vo = new AfastamentoColaborador();

        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        // Re-links every carried pre-event to the new record, so the parent link points at the
        // object about to be saved. With an empty or null list the record keeps its own default
        // collection.
        if (preEventosEsocial != null && !preEventosEsocial.isEmpty()) {
            vo.setPreEventosEsocial(preEventosEsocial);
            for (EsocPreEvento esoc : preEventosEsocial) {
                esoc.setAfastamentoColaborador(vo);
            }
        }
        
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setColaborador((Colaborador) pnlColaborador.getCurrentObject());
        vo.setAfastamentoSefip((MovimentoSefip) cmbAfastamentoSefip.getSelectedItem());
        vo.setAfastamentoRais((AfastamentoRais) cmbAfastamentoRais.getSelectedItem());
        vo.setDataAfastamento(txtDataAfastamento.getDate());
        vo.setRecolherFgts(chcRecolheFGTS.isSelectedFlag());
        vo.setDataRetorno(txtDataRetorno.getDate());
        vo.setDataEstabilidade(txtDataEstabilidade.getDate());
        vo.setRetornoSefip((MovimentoSefip) cmbRetornoGfip.getSelectedItem());
        vo.setMediaAfastamento(tblMediaAfastamento.getObjects());
        vo.setSalarioNominal(txtSalarioNominal.getDouble());
        vo.setValorMedias(txtMedia.getDouble());
        vo.setBaseCalculoPagamento(txtTotal.getDouble());

        //ESOCIAL
        vo.setInformarDataManual(chcDecimoDiaManual.isSelectedFlag());
        vo.setInfoMesmoMotivo(chcInfoMesmoMot.isSelectedFlag());
        vo.setEsocTipoAcidente((EsocTipoAcidenteTrabalho) cmbTipoAcidente.getSelectedItem());
        vo.setCodigoCid(txtCodigoCid.getText());
        vo.setOrgaoClasse(txtOrgaoClasse.getText());
        vo.setQtdadeDiasConcedidos(txtDiasConcedidos.getInteger());
        vo.setDataInicio(txtDataInicio.getDate());
        // Encodes the registry type as CRM 1, CRO 2, and RMS or nothing selected 3, mirroring the
        // decoding in currentObjectToScreen.
        if (rdbCRM.isSelected()) {
            vo.setTipoOrgao((short) 1);
        } else if (rdbCRO1.isSelected()) {
            vo.setTipoOrgao((short) 2);
        } else {
            vo.setTipoOrgao((short) 3);
        }
        vo.setEstadoOrgaoClasse((UnidadeFederativa) cmbUFOrgaoClasse.getSelectedItem());
        vo.setMedico(txtMedicoResponsavel.getText());
        vo.setEsocMotivoAfastamento((EsocMotivoAfastamento) cmbAfastamentoeSocial.getSelectedItem());

        // Each averages row is likewise pointed at the new record, so the rows are saved under the
        // right parent.
        for (MediaAfastamentoColaborador media : vo.getMediaAfastamento()) {
            media.setAfastamentoColaborador(vo);
        }

        vo.setObservacao(txtObservacao.getText());
        vo.setDataFinal(txtDataFinal.getDate());
        vo.setEventoLicenca((TipoCalculoEvento) pnlEventoLicenca.getCurrentObject());
        currentObject = vo;
    }

    /**
     * DAO the base panel uses to save, find and delete these records.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOAfastamentoColaborador();
    }

    @Override
    public void getFirstFocus() {
        pnlColaborador.requestFocus();
    }

    /**
     * Checks the record built by screenToCurrentObject and, on the first rule it breaks, shows a
     * message, focuses a widget and returns false. The order is: eSocial motive; SEFIP, RAIS and
     * the return-date pairing when there is a leave date or the motive is 06; medical data for 03
     * and 01; start date; end date except for 06 and 11; licence event for 16 and 21; and finally
     * a base when FGTS is collected.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;

        AfastamentoColaborador vo = (AfastamentoColaborador) currentObject;

        // Checked first because every later motive-code rule calls getCodigo() on the motive.
        retValue = TextValidation.validateRequired(vo.getEsocMotivoAfastamento());

        if (retValue == false) {
            DialogsHelper.showError("Primeiro, informe o Afastameno do eSocial.");
            cmbAfastamentoSefip.requestFocus();
            return false;

        } else {
            // SEFIP and RAIS codes are required only once the record has a leave date, or always
            // for motive 06. For motive 06 both setarDataRetornoMaternidade and
            // buscarOutrosAfastamentos copy the start date into the leave date.
            if ((vo.getDataAfastamento() != null) || (vo.getEsocMotivoAfastamento().getCodigo().equals("06")) ) {
                retValue = TextValidation.validateRequired(vo.getAfastamentoSefip());

                if (retValue == false) {
                    DialogsHelper.showError("Primeiro, informe o Afastameno da SEFIP.");
                    cmbAfastamentoSefip.requestFocus();
                    return false;
                } else {
                    retValue = TextValidation.validateRequired(vo.getAfastamentoRais());

                    if (retValue == false) {
                        DialogsHelper.showError("Primeiro, informe o Afastamento da Rais.");
                        cmbAfastamentoRais.requestFocus();
                        return false;

                    } else {
                        retValue = TextValidation.validateRequired(vo.getEsocMotivoAfastamento());

                        if (retValue == false) {
                            DialogsHelper.showError("Primeiro, informe o Afastamento para o Esocial");
                            cmbAfastamentoeSocial.requestFocus();
                            return false;

                        } else {
                            // The return date and the SEFIP return code must be given together;
                            // either one without the other fails.
                            if ((vo.getDataAfastamento() != null) && (vo.getDataRetorno() != null) && (vo.getRetornoSefip() == null)) {
                                DialogsHelper.showError("Primeiro, informe o Retorno da SEFIP.");
                                cmbRetornoGfip.requestFocus();
                                return false;
                            } else {
                                if ((vo.getDataAfastamento() != null) && (vo.getRetornoSefip() != null) && (vo.getDataRetorno() == null)) {
                                    DialogsHelper.showError("Primeiro, informe a Data de Retorno.");
                                    txtDataRetorno.requestFocus();
                                    return false;
                                }

                            }
                        }
                    }
                }
            }

            // For motive 03, missing medical data is only a warning. An answer of 1 jumps to the
            // medical tab and aborts the save; any other answer continues.
            if (vo.getEsocMotivoAfastamento().getCodigo().equals("03") && !getInformacoesMedicas()) {
                int rest = DialogsHelper.showQuestion("Informacoes Medicas não informadas. Deseja Continuar?");
                if (rest == 1) {
                    contatoTabbedPane1.setSelectedComponent(pnlInfoMedicas);
                    return false;
                }

            }
            
            // For motive 01 the same medical data is mandatory, with no option to continue.
            if (vo.getEsocMotivoAfastamento().getCodigo().equals("01") && !getInformacoesMedicas()) {
                DialogsHelper.showError("Informacoes Medicas não informadas.");
                contatoTabbedPane1.setSelectedComponent(pnlInfoMedicas);
                    return false;
            }

            // A 15-day certificate leaves the return date empty, because buscarOutrosAfastamentos
            // fills it only below 15 days. Unless the answer is 1, the return date is set on the
            // record, not on the screen, to start plus granted days: start D with 15 days gives
            // D+15. Answer 1 keeps it null.
            if (vo.getEsocMotivoAfastamento().getCodigo().equals("03") && vo.getQtdadeDiasConcedidos() == 15 && vo.getDataRetorno() == null) {
                int ret = DialogsHelper.showQuestion("Atestado de 15 dias. Deseja informar a data de retorno?");
                if (ret != 1) {
                    vo.setDataRetorno(DateUtil.nextDays(txtDataInicio.getDate(), txtDiasConcedidos.getInteger()));
                } else {
                    vo.setDataRetorno(null);
                }
            }

            retValue = TextValidation.validateRequired(vo.getDataInicio());

            if (retValue == false) {
                DialogsHelper.showError("Primeiro, informe a Data de Inicio");
                txtDataAfastamento.requestFocus();
                return false;

            } else {               

                // Motives 06 and 11 may be saved without an end date.
                if (!vo.getEsocMotivoAfastamento().getCodigo().equals("06") && !vo.getEsocMotivoAfastamento().getCodigo().equals("11")) {
                    retValue = TextValidation.validateRequired(vo.getDataFinal());

                    if (retValue == false) {
                        DialogsHelper.showError("Primeiro, informe a Data Final");
                        txtDataFinal.requestFocus();
                        return false;
                    }

                }

                if ((vo.getEsocMotivoAfastamento().getCodigo().equals("16") || vo.getEsocMotivoAfastamento().getCodigo().equals("21")) && (vo.getEventoLicenca() == null)) {
                    DialogsHelper.showError("Informe o evento de licença a ser enviado a Folha");
                    txtDataFinal.requestFocus();
                    return false;
                }

            }
        }

        // Runs for every motive, outside the nested checks. With FGTS collected (flag 1), a zero
        // base sends the user to the averages tab, where apurarValoresMediaAfastamento fills the
        // base.
        if (vo.getRecolherFgts().equals((short) 1) && vo.getBaseCalculoPagamento() == 0) {
            DialogsHelper.showError("Informe a Base de Calculo para apuração do FGTS");
            contatoTabbedPane1.setSelectedComponent(pnlApuracaoMedias);
            txtTotal.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Fills the lookup combos from full-table reads. A failed read of RAIS codes, SEFIP movements
     * or eSocial motives throws FrameDependenceException; a failed read of states or accident
     * types only shows the error. An empty result keeps the placeholder model from initComponents.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        Collection lista = null;

        try {
            // lista is reused for every lookup, so each block assigns it before testing it.
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOAfastamentoRais());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Não foi possível encontrar um Afastamento Sefip." + e.getMessage());
        }

        if (lista != null && (!lista.isEmpty())) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbAfastamentoRais.setModel(model);
        }

        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getMovimentoSefipDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Não foi possível encontrar um Afastamento Sefip." + e.getMessage());
        }

        if (lista != null && (!lista.isEmpty())) {
            // Each SEFIP combo gets its own model built from its own array, so the leave and
            // return selections stay independent.
            cmbRetornoGfip.setModel(new DefaultComboBoxModel(lista.toArray()));
            cmbAfastamentoSefip.setModel(new DefaultComboBoxModel(lista.toArray()));
        }

        try {
            lista = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocMotivoAfastamento());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Não foi possível encontrar um Afastamento eSocial." + e.getMessage());
        }

        if (lista != null && (!lista.isEmpty())) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbAfastamentoeSocial.setModel(model);
        }

        //ORGAO DE CLASSE
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            lista = null;
            DialogsHelper.showError(ex.getMessage());
        }
        if (lista != null && (!lista.isEmpty())) {
            cmbUFOrgaoClasse.setModel(new DefaultComboBoxModel(lista.toArray()));
        }

        //TIPO DE ACIDENTE DETRANSITO
        try {
            lista = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocTipoAcidenteTrabalho());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            lista = null;
            DialogsHelper.showError(ex.getMessage());
        }
        if (lista != null && (!lista.isEmpty())) {
            cmbTipoAcidente.setModel(new DefaultComboBoxModel(lista.toArray()));
        }

    }

    /**
     * History tab listing every record of the colaborador; preencherTabelaAfastamento fills it.
     */
    private void initTableAfastamento() {
        tblAfastamentos.setReadWrite();
        tblAfastamentos.setAutoKeyEventListener(true);
        tblAfastamentos.setModel(new AfastamentoTableModel(new ArrayList<>()));
        tblAfastamentos.setColumnModel(new AfastamentoColumnModel());
    }

    /**
     * Averages grid whose model recomputes the totals on every cell edit. Cells can be edited only
     * in states 1 and 2; in any other state isCellEditable returns false.
     */
    private void initTableMediasAfastamento() {
        tblMediaAfastamento.setGetOutTableLastCell(false);
        tblMediaAfastamento.setProcessFocusFirstCell(false);
        tblMediaAfastamento.setReadWrite();
        tblMediaAfastamento.setAutoKeyEventListener(true);
        tblMediaAfastamento.setModel(new MediaAfastamentoColaboradorTableModel(new ArrayList<Object>()) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                // After the cell is stored, the average is recomputed from all rows and the base
                // is set to salary plus average. Example: salary 3000.00 and average 75.00 give a
                // base of 3075.00.
                super.setValueAt(aValue, row, column);
                getValorTotalMedia();
                txtTotal.setDouble(txtSalarioNominal.getDouble() + txtMedia.getDouble());
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                if ((getCurrentState() == 1) || (getCurrentState() == 2)) {
                    return super.isCellEditable(rowIndex, columnIndex);
                } else {
                    return false;
                }
            }
        });
        tblMediaAfastamento.setColumnModel(new MediaAfastamentoColaboradorColumnModel());
    }

    /**
     * Dispatches by event source among the three averages buttons registered in the constructor;
     * any other source is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnApuracaoMedia)) {
            apurarValoresMediaAfastamento();
        } else {
            if (e.getSource().equals(btnAdicionarMedia)) {
                adicionarMedia();
            } else {
                if (e.getSource().equals(btnRemoverMedia)) {
                    removerMedia();
                }
            }
        }
    }

    /**
     * Validates the prerequisites in order, then asks the service for the colaborador's fixed
     * averages as of the leave date. calcularMediasFixas values them, rows not already in the grid
     * are appended, and salary, average and base are refreshed. Service errors are shown, not
     * rethrown.
     */
    private void apurarValoresMediaAfastamento() {
        try {
            MovimentoSefip movimentoSefip = (MovimentoSefip) cmbAfastamentoSefip.getSelectedItem();
            if (movimentoSefip == null) {
                DialogsHelper.showError("Primeiro, informe O Afastamento da RAIS.");
                cmbAfastamentoSefip.requestFocus();
                return;
            }
            // Refuses when the selected movement does not collect FGTS, as mirrored in
            // chcRecolheFGTS.
            if (!chcRecolheFGTS.isSelected()) {
                DialogsHelper.showError("Tipo de Afastamento não Permite Recolhimento do FGTS");
                return;
            }
            // SEFIP code Q1 skips the check that the RH company has both its FGTS complement and
            // FGTS discount events configured.
            if (!movimentoSefip.getCodigo().equals("Q1")) {
                if (StaticObjects.getEmpresaRh().getComplementoFgts() == null || StaticObjects.getEmpresaRh().getDescontoFgts() == null) {
                    DialogsHelper.showError("Primeiro, cadastre os Eventos de FGTS na Empresa RH");
                    return;
                }
            }
            if (pnlColaborador.getCurrentObject() == null) {
                DialogsHelper.showError("Primeiro, informe o Colaborador.");
                return;
            }
            // The leave date, not the start date, is the reference date for both the service and
            // the salary lookup in setarTotal.
            if (txtDataAfastamento.getDate() == null) {
                DialogsHelper.showError("Primeiro, informe a Data do Afastamento");
                return;
            }
            // The service reads these two attributes by name.
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("colaborador", pnlColaborador.getCurrentObject());
            request.setAttribute("dataAfastamento", txtDataAfastamento.getDate());

            //CALCULAR VALORES
            List<MediaAfastamentoColaborador> mediasFixas = (List<MediaAfastamentoColaborador>) CoreServiceFactory.getServiceAfastamentoColaborador().execute(request, "calcularMediasFixasColaborador");
            calcularMediasFixas(mediasFixas);

            //RETORNO
            List medias = concatenarMedias(mediasFixas, new ArrayList<MediaAfastamentoColaborador>());
            // The variable list passed above is empty, so only fixed averages whose event is not
            // yet in the grid are appended.
            tblMediaAfastamento.addRows(medias, true);
            setarTotal();

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Values type-1 rows from each row's own reference, using the leave date as both period dates.
     * Unlike calcularMediasFixas, it stores the value without scaling.
     */
    private void calcularMedias(List<MediaAfastamentoColaborador> medias) throws ExceptionService {
        for (MediaAfastamentoColaborador media : medias) {
            if (media.getTipoMedia().equals((short) 1)) {
                Double valor = CalculoEventoUtilities.calcularEventoFerias(((Colaborador) pnlColaborador.getCurrentObject()), media.getTipoCalculoEvento().getEvento(), null, media.getReferencia(), txtDataAfastamento.getDate(), txtDataAfastamento.getDate());
                media.setValor(valor);
            }
        }
    }

    /**
     * Sets the nominal salary to the colaborador's last salary as of the leave date, then
     * recomputes the average and sets the base to their sum.
     */
    private void setarTotal() throws ExceptionService {
        Double vlrSalario = ColaboradorUtilities.getUltimoSalarioRecisao((Colaborador) pnlColaborador.getCurrentObject(), txtDataAfastamento.getDate());
        txtSalarioNominal.setDouble(vlrSalario);
        getValorTotalMedia();
        txtTotal.setDouble(txtSalarioNominal.getDouble() + txtMedia.getDouble());
    }

    /**
     * Besides the base clearing, stamps today's date as the registration date and resets the
     * carried fields. A new record therefore starts with no update timestamp and no pre-events.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        dataAtualizacao = null;
        preEventosEsocial = new ArrayList<EsocPreEvento>();
    }

    /**
     * Acts only in states 1 and 2. In any other state the box keeps the value already set, so a
     * combo selection made while viewing a record does not change the stored flag.
     */
    private void verificarRecolhimentoFgts() {
        if ((getCurrentState() == 2) || (getCurrentState() == 1)) {
            if (cmbAfastamentoSefip.getSelectedItem() != null) {
                MovimentoSefip vo = (MovimentoSefip) cmbAfastamentoSefip.getSelectedItem();
                chcRecolheFGTS.setSelectedFlag(vo.getRecolherFgts());
            } else {
                chcRecolheFGTS.setSelected(false);
            }
        }
    }

    private void removerMedia() {
        tblMediaAfastamento.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Lets the user pick calculation events in a finder and adds one averages row per event not
     * already in the grid, built from the event and its mediaAfastamentos. Duplicates are skipped
     * and reported in a single message, however many there were.
     */
    private void adicionarMedia() {
        List tipoCalculoEventos = FinderFrame.find(DAOFactory.getInstance().getTipoCalculoEventoDAO());
        List aux = new ArrayList();
        boolean msg = false;

        if (!tipoCalculoEventos.isEmpty()) {
            for (Object obj : tipoCalculoEventos) {
                TipoCalculoEvento newTp = (TipoCalculoEvento) obj;
                if (!existenciaTabela(newTp)) {
                    MediaAfastamentoColaborador newMedia = new MediaAfastamentoColaborador(newTp, newTp.getMediaAfastamentos());
                    aux.add(newMedia);
                } else {
                    msg = true;
                }
            }
            if (msg) {
                DialogsHelper.showInfo("Alguns Eventos já se encontram na Tabela");
            }
            tblMediaAfastamento.addRows(aux, true);
        }
    }

    /**
     * Linear scan that compares each grid row's TipoCalculoEvento with equals. It keeps duplicate
     * events out of the grid for both adicionarMedia and concatenarMedias.
     */
    private boolean existenciaTabela(TipoCalculoEvento newTp) {
        for (Object object : tblMediaAfastamento.getObjects()) {
            MediaAfastamentoColaborador mediaTabela = (MediaAfastamentoColaborador) object;
            if (mediaTabela.getTipoCalculoEvento().equals(newTp)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns nothing. It sums the value of every grid row and writes the sum divided by six,
     * rounded to two places, into txtMedia. Example: rows of 300.00 and 150.00 sum to 450.00,
     * giving 75.00; an empty grid gives 0.00.
     */
    private void getValorTotalMedia() {
        Double valorTotal = 0.0;
        MediaAfastamentoColaborador media;

        for (Object object : tblMediaAfastamento.getObjects()) {
            media = (MediaAfastamentoColaborador) object;
            valorTotal += (media.getValor());
        }
        //MEDIA DE SEIS MESES
        txtMedia.setDouble(ContatoFormatUtil.arrredondarNumero((valorTotal / 6), 2));
    }

    /**
     * Reloads the history tab with every stored record of the current record's colaborador. The
     * table is emptied first, so no stale rows remain. Lookup errors are shown, not rethrown.
     */
    private void preencherTabelaAfastamento() {
        try {
            if (currentObject != null) {
                AfastamentoColaborador vo = (AfastamentoColaborador) currentObject;
                tblAfastamentos.addRows(new ArrayList<Object>(), true);
                List lista = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOAfastamentoColaborador(), "colaborador", vo.getColaborador(), 0, "identificador", true);
                if (lista.isEmpty()) {
                    tblAfastamentos.addRows(new ArrayList<Object>(), true);
                } else {
                    tblAfastamentos.addRows(lista, false);
                }
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * The order matters. The overlap check runs before the base save, and its exception aborts the
     * save. eSocial events are generated only after saving, when the record has an identifier to
     * reload by. The history tab is refreshed last, so it includes the saved record.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        validarDatasAfastamento();
        super.confirmAction();
        criarLancamentoESocial();
        preencherTabelaAfastamento();
    }

    /**
     * For type-1 rows, computes the event's holiday value from its default reference value, using
     * the leave date as both period dates, and multiplies it by six. getValorTotalMedia later
     * divides by six, giving back the single-month figure. Example: 200.00 becomes 1200.00 in the
     * row, and the average is 200.00 if it is the only row. Rows of other types keep the value the
     * service returned.
     */
    private void calcularMediasFixas(List<MediaAfastamentoColaborador> mediasFixas) throws ExceptionService {
        for (MediaAfastamentoColaborador media : mediasFixas) {
            if (media.getTipoMedia().equals((short) 1)) {
                Double valor = CalculoEventoUtilities.calcularEventoFerias(((Colaborador) pnlColaborador.getCurrentObject()), media.getTipoCalculoEvento().getEvento(), null, media.getTipoCalculoEvento().getEvento().getValorReferenciaPadrao(), txtDataAfastamento.getDate(), txtDataAfastamento.getDate());
                valor = ContatoFormatUtil.arrredondarNumero((valor * 6), 2);
                media.setValor(valor);
            }
        }
    }

    /**
     * Joins the fixed averages and then the variable ones, dropping any whose event already
     * appears in the grid. Only grid rows are checked, so duplicates within the two lists
     * themselves pass through.
     */
    private List concatenarMedias(List<MediaAfastamentoColaborador> mediasFixas, List<MediaAfastamentoColaborador> mediasVariaveis) {
        List retorno = new ArrayList();
        for (MediaAfastamentoColaborador media : mediasFixas) {
            if (!existenciaTabela(media.getTipoCalculoEvento())) {
                retorno.add(media);
            }
        }
        for (MediaAfastamentoColaborador media : mediasVariaveis) {
            if (!existenciaTabela(media.getTipoCalculoEvento())) {
                retorno.add(media);
            }
        }
        return retorno;
    }

    /**
     * Runs only in state 2. It asks the service whether the colaborador already has a leave
     * covering the start date, sent under the key dataAfastamento. A result of 1 throws, which
     * stops confirmAction before the save.
     */
    private void validarDatasAfastamento() throws ExceptionService {
        if (currentObject != null && getCurrentState() == 2) {
            AfastamentoColaborador vo = (AfastamentoColaborador) currentObject;
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("colaborador", vo.getColaborador());
            r.setAttribute("dataAfastamento", vo.getDataInicio());
            Integer retorno = (Integer) CoreServiceFactory.getServiceAfastamentoColaborador().execute(r, "verificarAfastamentoInformado");
            if (retorno.equals(1)) {
                throw new ExceptionService("Existe afastamento cadastrado dentro do periodo informado");
            }
        }
    }

    @Override
    public void focusGained(FocusEvent e) {

    }

    @Override
    public void focusLost(FocusEvent e) {
        if (txtDataAfastamento.equals(e.getSource())) {
        }
    }

    /**
     * For motive 17 with no return date yet, projects a 120-day leave from start D: return D+120,
     * end D+119, granted days 120 and leave date D, then re-applies the SEFIP enablement. An
     * existing return date is left alone, so the projection does not overwrite it. For motive 06
     * it only copies the start date into the leave date; other motives do nothing.
     */
    private void setarDataRetornoMaternidade() {
        if (cmbAfastamentoeSocial.getSelectedItem() == null) {
            return;
        }
        EsocMotivoAfastamento e = (EsocMotivoAfastamento) cmbAfastamentoeSocial.getSelectedItem();
        if (e.getCodigo().equals("17")) {
            if (txtDataRetorno.getDate() == null) {
                Date projecaoRetorno = DateUtil.nextDays(txtDataInicio.getDate(), 120);
                txtDataRetorno.setDate(projecaoRetorno);
                txtDiasConcedidos.setInteger(120);
                txtDataFinal.setDate(DateUtil.nextDays(projecaoRetorno, -1));
                txtDataAfastamento.setDate(txtDataInicio.getDate());
                liberarInformacoesSefip();
            }
        } else if (e.getCodigo().equals("06")){
            txtDataAfastamento.setDate(txtDataInicio.getDate());
        }
    }

    /**
     * With no motive selected, only the medical panel and the CID field are hidden. In states 1
     * and 2, every motive change first clears start, granted days, end, leave and return dates, so
     * derived dates never survive a switch. Codes 03, 01 and 11 show the medical data, CID and
     * 16th-day checkbox; codes 16 and 21 show the licence event.
     */
    private void liberarPanelMedico() {
        if (cmbAfastamentoeSocial.getSelectedItem() == null) {
            pnlAcidenteDoenca.setVisible(false);
            lblCid.setVisible(false);
            txtCodigoCid.setVisible(false);
            return;
        }

        EsocMotivoAfastamento vo = (EsocMotivoAfastamento) cmbAfastamentoeSocial.getSelectedItem();
        if ((getCurrentState() == 2) || (getCurrentState() == 1)) {
            txtDataInicio.clear();
            txtDiasConcedidos.clear();
            txtDataFinal.clear();
            txtDataAfastamento.clear();
            txtDataRetorno.clear();
        }
        if (vo != null) {
            if (vo.getCodigo().equals("03") || vo.getCodigo().equals("01") || vo.getCodigo().equals("11")) {
                pnlAcidenteDoenca.setVisible(true);
                // The leave date is disabled for 03, 01 and 11 because buscarOutrosAfastamentos
                // derives it. liberar16DiaManual enables it again when the manual checkbox is
                // ticked.
                txtDataAfastamento.setEnabled(false);
                chcDecimoDiaManual.setVisible(true);
                lblCid.setVisible(true);
                txtCodigoCid.setVisible(true);
            } else {
                if ((getCurrentState() == 2) || (getCurrentState() == 1)) {
                    txtDataAfastamento.setEnabled(true);
                }
                pnlAcidenteDoenca.setVisible(false);
                chcDecimoDiaManual.setVisible(false);
                lblCid.setVisible(false);
                txtCodigoCid.setVisible(false);
            }

            if (vo.getCodigo().equals("16") || vo.getCodigo().equals("21")) {
                pnlEventoLicenca.setVisible(true);
            } else {
                pnlEventoLicenca.setVisible(false);
            }
        }
    }

    /**
     * Menu entries whose ids 0 to 4 are dispatched by processOption. Besides the pre-events
     * viewer, the 2230 entries create or rectify the leave-start and return events.
     */
    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setIdOption(0).setTexto("Eventos Esocial"));
        aux.add(OptionMenu.newInstance().setIdOption(1).setTexto("Informar Saida(2230)"));
        aux.add(OptionMenu.newInstance().setIdOption(2).setTexto("Informar Retorno(2230)"));
        aux.add(OptionMenu.newInstance().setIdOption(3).setTexto("Retificar Saida(2230)"));
        aux.add(OptionMenu.newInstance().setIdOption(4).setTexto("Retificar Retorno(2230)"));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            gerarEventoAfastamentoSaida();
        } else if (option.getIdOption() == 0) {
            showEventosEsocial();
        } else if (option.getIdOption() == 2) {
            gerarEventoAfastamentoRetorno();
        } else if (option.getIdOption() == 3) {
            retificarSaida();
        } else if (option.getIdOption() == 4) {
            retificarRetorno();
        }
    }

    /**
     * Refused in states 1 and 2, without a loaded record, or when the record already has
     * pre-events, so the start event is created only once. After the service runs, the record is
     * reloaded by identifier and shown again, so its new pre-events appear.
     */
    private void gerarEventoAfastamentoSaida() {
        try {
            if ((getCurrentState() == 2) || (getCurrentState() == 1)) {
                DialogsHelper.showError("Status do Recurso não permite está Operação");
                return;
            }
            if (currentObject == null) {
                DialogsHelper.showError("Pesquise um Registro");
                return;
            }
            AfastamentoColaborador vo = (AfastamentoColaborador) currentObject;
            if ((vo.getPreEventosEsocial() != null) && !vo.getPreEventosEsocial().isEmpty()) {
                DialogsHelper.showError("Evento já criado.");
                return;
            }
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", vo);
            r.setAttribute("tipo", ConstantsESocial.AF_SAIDA);
            r.setAttribute("usuario", StaticObjects.getUsuario());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(r, "gerarEventoAfastamento");
            DialogsHelper.showInfo("Evento criado com sucesso");
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOAfastamentoColaborador(), ((AfastamentoColaborador) currentObject).getIdentificador());
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    /**
     * Allowed only in state 0 with a record loaded. The record is handed to the pre-events dialog
     * as an InterfaceVOEsocial.
     */
    private void showEventosEsocial() {
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        InterfaceVOEsocial vo = (InterfaceVOEsocial) currentObject;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }

        PreEventosEsocialDialog.showDialog(vo);
    }

    /**
     * Same flow as gerarEventoAfastamentoSaida, using the return type. It requires a return date
     * but, unlike the start event, does not check for existing pre-events.
     */
    private void gerarEventoAfastamentoRetorno() {
        try {
            if ((getCurrentState() == 2) || (getCurrentState() == 1)) {
                DialogsHelper.showError("Status do Recurso não permite está Operação");
                return;
            }
            if (currentObject == null) {
                DialogsHelper.showError("Pesquise um Registro");
                return;
            }
            AfastamentoColaborador vo = (AfastamentoColaborador) currentObject;

            if (vo.getDataRetorno() == null) {
                DialogsHelper.showError("Informe a data de retorno");
                return;
            }

            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", vo);
            r.setAttribute("tipo", ConstantsESocial.AF_RETORNO);
            r.setAttribute("usuario", StaticObjects.getUsuario());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(r, "gerarEventoAfastamento");
            DialogsHelper.showInfo("Evento criado com sucesso");
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOAfastamentoColaborador(), ((AfastamentoColaborador) currentObject).getIdentificador());
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Under the same state and record checks, opens the rectification panel for the start event,
     * then reloads and redisplays the record so changes made there show.
     */
    private void retificarSaida() {

        try {
            if ((getCurrentState() == 2) || (getCurrentState() == 1)) {
                DialogsHelper.showError("Status do Recurso não permite está Operação");
                return;
            }
            if (currentObject == null) {
                DialogsHelper.showError("Pesquise um Registro");
                return;
            }
            AfastamentoColaborador vo = (AfastamentoColaborador) currentObject;

            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", vo);
            r.setAttribute("tipo", ConstantsESocial.AF_SAIDA);
            r.setAttribute("usuario", StaticObjects.getUsuario());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            EventosRetificacaoEsocialPanel.panelRetificacaoEventos(vo, ConstantsESocial.RETIFICAR_AFASTAMENTO_SAIDA);
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOAfastamentoColaborador(), ((AfastamentoColaborador) currentObject).getIdentificador());
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    /**
     * Counterpart of retificarSaida for the return event, using the return rectification constant.
     */
    private void retificarRetorno() {

        try {
            if ((getCurrentState() == 2) || (getCurrentState() == 1)) {
                DialogsHelper.showError("Status do Recurso não permite está Operação");
                return;
            }
            if (currentObject == null) {
                DialogsHelper.showError("Pesquise um Registro");
                return;
            }
            AfastamentoColaborador vo = (AfastamentoColaborador) currentObject;

            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", vo);
            r.setAttribute("tipo", ConstantsESocial.AF_RETORNO);
            r.setAttribute("usuario", StaticObjects.getUsuario());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            EventosRetificacaoEsocialPanel.panelRetificacaoEventos(vo, ConstantsESocial.RETIFICAR_AFASTAMENTO_RETORNO);
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOAfastamentoColaborador(), ((AfastamentoColaborador) currentObject).getIdentificador());
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    /**
     * Runs after every save but acts only when the RH company's automation flag is 1 and the
     * record has no pre-events. It always requests the start event, and also the return event when
     * a return date exists and more than 15 days were granted; the same request is reused with the
     * type overwritten. Example: 20 days with a return date creates both events, while 15 days
     * creates only the start. Failures are shown without undoing the save.
     */
    private void criarLancamentoESocial() {
        //Automatiza afastamento 
        if (StaticObjects.getEmpresaRh().getAutomatizarAfastamentoTemporario().equals((short) 1)) {

            try {
                AfastamentoColaborador vo = (AfastamentoColaborador) currentObject;
                if ((vo.getPreEventosEsocial() == null) || vo.getPreEventosEsocial().isEmpty()) {

                    //SAIDA
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("vo", vo);
                    r.setAttribute("tipo", ConstantsESocial.AF_SAIDA);
                    r.setAttribute("usuario", StaticObjects.getUsuario());
                    r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(r, "gerarEventoAfastamento");

                    //RETORNO
                    if ((vo.getDataRetorno() != null) && (vo.getQtdadeDiasConcedidos() != null) && (vo.getQtdadeDiasConcedidos() > 15)) {
                        r.setAttribute("vo", vo);
                        r.setAttribute("tipo", ConstantsESocial.AF_RETORNO);
                        r.setAttribute("usuario", StaticObjects.getUsuario());
                        r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                        CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(r, "gerarEventoAfastamento");
                    }
                    currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOAfastamentoColaborador(), ((AfastamentoColaborador) currentObject).getIdentificador());
                    callCurrentObjectToScreen();
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    /**
     * A record without pre-events goes through the base delete. Otherwise, a pre-event linked to
     * an event in production with success status blocks the delete; if there is none, deletion
     * goes to the excluirAfastamento service. isEmpty is called on the pre-events list directly,
     * so the list must be non-null here.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        if (currentObject != null) {
            AfastamentoColaborador vo = (AfastamentoColaborador) currentObject;
            //PRE EVENTOS ESOCIAL
            boolean semIntegracao = false;
            if (!vo.getPreEventosEsocial().isEmpty()) {
                semIntegracao = true;
                for (EsocPreEvento e : vo.getPreEventosEsocial()) {
                    if (e.getEsocEvento() != null //Caso esteja com evento vinculado e já tenha sido enviado ao esocial
                            && ((e.getEventoProdRestritaProducao().equals(ConstantsESocial.EVENTO_PRODUCAO)
                            && e.getEsocEvento().getStatus().equals(ConstantsESocial.STATUS_SUCESSO)))) {
                        DialogsHelper.showError("Afastamento ja enviado ao eSocial");
                        return;
                    }
                }
            }

            if (!semIntegracao) {
                super.deleteAction();
            } else {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("afastamento", currentObject);
                CoreServiceFactory.getServiceAfastamentoColaborador().execute(r, "excluirAfastamento");
            }
        }
    }

    /**
     * Derives the end, leave and return dates from start D and n granted days, by motive. Codes 03
     * and 01 set the end to D+n-1, the leave date from calcularDiasAtestado when a CID exists
     * (otherwise D+15 when n exceeds 15), and the return to D+n when n is below 15. Code 06 copies
     * D into the leave date. Other codes set the end to D+n-1 and the return to D+n when n is
     * positive. Nothing happens without a start date.
     */
    private void buscarOutrosAfastamentos() {
        try {
            //Se o 16º dia é informado manualmente, não calcula
            if (chcDecimoDiaManual.isSelected()) {
                return;
            } 

            if (txtDataInicio.getDate() != null) {
                if (cmbAfastamentoeSocial.getSelectedItem() != null) {
                    EsocMotivoAfastamento esoc = (EsocMotivoAfastamento) cmbAfastamentoeSocial.getSelectedItem();
                    // Zero or negative granted days stop the computation for every motive except
                    // 06. An empty days field stops it only below, for codes 03 and 01.
                    if (txtDiasConcedidos.getInteger() != null && txtDiasConcedidos.getInteger() <= 0 && !esoc.getCodigo().equals("06")) {
                        return;
                    }
                    if (pnlColaborador.getCurrentObject() != null) {

                        // The service call for motive 01 needs a CID, so without one the return
                        // date is cleared and the method stops.
                        if (esoc.getCodigo().equals("01") && (txtCodigoCid.getText() == null || txtCodigoCid.getText().length() <= 0)) {
                            DialogsHelper.showError("Informe o Codigo do CID");
                            txtDataRetorno.clear();
                            txtCodigoCid.requestFocus();
                            return;
                        }

                        if (esoc.getCodigo().equals("03") || (esoc.getCodigo().equals("01") && (txtCodigoCid.getText() != null || txtCodigoCid.getText().length() > 0))) {
                            if (txtDiasConcedidos.getInteger() == null) {
                                return;
                            }
                            // Example: 10 days from D gives end D+9 and return D+10. 20 days
                            // without a CID gives end D+19, leave date D+15 and no return. Exactly
                            // 15 days sets only the end, D+14, which is why isValidBeforeSave asks
                            // about the return for 15-day certificates.
                            Date dataFinal = DateUtil.nextDays(txtDataInicio.getDate(), txtDiasConcedidos.getInteger() - 1);
                            txtDataFinal.setDate(dataFinal);
                            if (txtCodigoCid.getText() != null && txtCodigoCid.getText().length() > 0) {
                                //Data 16
                                CoreRequestContext r = new CoreRequestContext();
                                r.setAttribute("colaborador", pnlColaborador.getCurrentObject());
                                r.setAttribute("dataInicio", txtDataInicio.getDate());
                                r.setAttribute("dataRetorno", dataFinal);
                                r.setAttribute("codigoCid", txtCodigoCid.getText());
                                r.setAttribute("afastamentoESocial", cmbAfastamentoeSocial.getSelectedItem());
                                // The service receives the computed end date under the key
                                // dataRetorno. It returns the 16th-day date, or null, and a null
                                // clears the leave date.
                                Date data16 = (Date) CoreServiceFactory.getServiceAfastamentoColaborador().execute(r, "calcularDiasAtestado");
                                if (data16 != null) {
                                    txtDataAfastamento.setDate(data16);
                                } else {
                                    txtDataAfastamento.setDate(null);
                                }
                            } else {
                                // Without a CID, the leave date becomes D+15 only for leaves
                                // longer than 15 days; shorter ones keep the previous value.
                                if (txtDiasConcedidos.getInteger() > 15) {
                                    txtDataAfastamento.setDate(DateUtil.nextDays(txtDataInicio.getDate(), 15));
                                }
                            }
                            if (txtDiasConcedidos.getInteger() != null && txtDiasConcedidos.getInteger() < 15) {
                                txtDataRetorno.setDate(DateUtil.nextDays(txtDataInicio.getDate(), txtDiasConcedidos.getInteger()));
                            }
                            liberarInformacoesSefip();
                        } else if (esoc.getCodigo().equals("06")) {
                            txtDataAfastamento.setDate(txtDataInicio.getDate());
                            liberarInformacoesSefip();
                        } else {
                            if (txtDiasConcedidos.getInteger() != null && txtDiasConcedidos.getInteger() > 0) {
                                Date dataFinal = DateUtil.nextDays(txtDataInicio.getDate(), txtDiasConcedidos.getInteger() - 1);
                                txtDataFinal.setDate(dataFinal);
                                txtDataRetorno.setDate(DateUtil.nextDays(txtDataInicio.getDate(), txtDiasConcedidos.getInteger()));
                            }
                            liberarInformacoesSefip();
                        }
                    } else {
                        // With no colaborador, or no motive in the branch below, the start date is
                        // cleared, so it must be entered again after the missing field is filled.
                        DialogsHelper.showError("Informe o Colaborador");
                        pnlColaborador.requestFocus();
                        txtDataInicio.clear();
                        return;
                    }
                } else {
                    DialogsHelper.showError("Informe o Afastamento do Esocial");
                    cmbAfastamentoeSocial.requestFocus();
                    txtDataInicio.clear();
                    return;
                }

            }

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * In states 1 and 2, while the 16th-day checkbox is visible and unticked, the leave date and
     * both SEFIP combos are locked because the leave date is derived. Ticking the box, or a motive
     * that hides it, unlocks all three.
     */
    private void liberar16DiaManual() {
        if ((getCurrentState() == 2) || (getCurrentState() == 1)) {
            if (!chcDecimoDiaManual.isSelected() && chcDecimoDiaManual.isVisible()) {
                txtDataAfastamento.setEnabled(false);
                cmbAfastamentoSefip.setEnabled(false);
                cmbRetornoGfip.setEnabled(false);
            } else {
                txtDataAfastamento.setEnabled(true);
                cmbAfastamentoSefip.setEnabled(true);
                cmbRetornoGfip.setEnabled(true);
            }
        }
    }

    /**
     * In states 1 and 2, the SEFIP leave and return combos are usable only once a leave date
     * exists. Callers run it after liberar16DiaManual, so its rule on the combos is the one that
     * prevails.
     */
    private void liberarInformacoesSefip() {
        if ((getCurrentState() == 2) || (getCurrentState() == 1)) {
            if (txtDataAfastamento.getDate() != null) {
                cmbAfastamentoSefip.setEnabled(true);
                cmbRetornoGfip.setEnabled(true);
            } else {
                cmbAfastamentoSefip.setEnabled(false);
                cmbRetornoGfip.setEnabled(false);
            }
        }
    }

    /**
     * Re-applies both enablement rules once the base class has switched the panel to a new record.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        liberar16DiaManual();
        liberarInformacoesSefip();
    }

    /**
     * Returns true only when the class-body text, the doctor name and the class-body state are all
     * filled. The registry radio buttons and the accident type are not checked.
     */
    private boolean getInformacoesMedicas() {
        if (txtOrgaoClasse.getText() != null && txtOrgaoClasse.getText().length() >= 1) {
            if (txtMedicoResponsavel.getText() != null && txtMedicoResponsavel.getText().length() >= 1) {
                if (cmbUFOrgaoClasse.getSelectedItem() == null) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnAdicionarMedia;
    private ContatoButton btnApuracaoMedia;
    private ContatoButton btnRemoverMedia;
    /**
     * When ticked, buscarOutrosAfastamentos computes nothing and liberar16DiaManual keeps the
     * leave date editable. It is visible only for motives 03, 01 and 11.
     */
    private ContatoCheckBox chcDecimoDiaManual;
    private ContatoCheckBox chcInfoMesmoMot;
    /**
     * Mirrors the FGTS flag of the selected SEFIP movement. When it is set, isValidBeforeSave
     * requires a non-zero base.
     */
    private ContatoCheckBox chcRecolheFGTS;
    private ContatoComboBox cmbAfastamentoRais;
    private ContatoComboBox cmbAfastamentoSefip;
    private ContatoComboBox cmbAfastamentoeSocial;
    private ContatoComboBox cmbRetornoGfip;
    private ContatoComboBox cmbTipoAcidente;
    private ContatoComboBox cmbUFOrgaoClasse;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoTabbedPane contatoTabbedPane1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblCid;
    private ContatoLabel lblGrauInstrucao1;
    private ContatoLabel lblGrauInstrucao2;
    private ContatoPanel pnlAcidenteDoenca;
    private ContatoPanel pnlApuracaoMedias;
    private ContatoPanel pnlAtestado;
    private ContatoPanel pnlCadastro;
    private AutoCompleteSearchColaboradorEntityFrame pnlColaborador;
    private ContatoPanel pnlComplementar;
    private SearchEntityFrame pnlEventoLicenca;
    private ContatoPanel pnlInfoMedicas;
    private ContatoPanel pnlTodosAfastamentos;
    private ContatoRadioButton rdbCRM;
    private ContatoRadioButton rdbCRO1;
    private ContatoRadioButton rdbRMS;
    /**
     * History of every record of the colaborador, filled by preencherTabelaAfastamento.
     */
    private ContatoTable tblAfastamentos;
    /**
     * Averages rows; their values feed txtMedia through getValorTotalMedia.
     */
    private ContatoTable tblMediaAfastamento;
    private ContatoTextField txtCodigoCid;
    /**
     * Leave date. For motives 03 and 01 it holds the 16th day derived in buscarOutrosAfastamentos,
     * and whether it is filled decides if the SEFIP combos are enabled.
     */
    private ContatoDateTextField txtDataAfastamento;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataEstabilidade;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicio;
    private ContatoDateTextField txtDataRetorno;
    /**
     * Granted days n. Start plus n gives the return date and start plus n-1 gives the end date.
     */
    private ContatoIntegerTextField txtDiasConcedidos;
    private ContatoLongTextField txtIdentificador;
    /**
     * Average: the sum of the grid values divided by six, rounded to two places.
     */
    private ContatoDoubleTextField txtMedia;
    private ContatoTextField txtMedicoResponsavel;
    private ContatoTextArea txtObservacao;
    private ContatoTextField txtOrgaoClasse;
    private ContatoDoubleTextField txtSalarioNominal;
    /**
     * Payment base: nominal salary plus average, recomputed on every grid edit and by setarTotal.
     */
    private ContatoDoubleTextField txtTotal;

// End of variables declaration//GEN-END:variables
}
