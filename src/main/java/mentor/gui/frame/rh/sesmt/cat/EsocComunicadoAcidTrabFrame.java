/*
 * Edits one workplace-accident communication record through a five-tab form: basic data, medical
 * certificate, accident location (with a nested address tab), affected body parts and causing
 * agents. The screen works through the BasePanel cycle. currentObjectToScreen spreads a loaded
 * record over the widgets. screenToCurrentObject builds a fresh record, with a fresh certificate
 * and child rows linked back to it, and stores it as currentObject. isValidBeforeSave then checks
 * that object field by field, moving the user to the tab and field of the first failure. Lookup
 * panels, combos and the two tables are wired at construction and after showing. Choosing a work
 * environment fills in the location person and a copy of that person's address.
 */
package mentor.gui.frame.rh.sesmt.cat;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.EsocAgenteCausador;
import com.touchcomp.basementor.model.vo.EsocAmbienteTrabalho;
import com.touchcomp.basementor.model.vo.EsocCadastroMedicoResponsavel;
import com.touchcomp.basementor.model.vo.EsocCatAgenteCausador;
import com.touchcomp.basementor.model.vo.EsocCatAtestado;
import com.touchcomp.basementor.model.vo.EsocCatPartesAtingidas;
import com.touchcomp.basementor.model.vo.EsocCatTipoAcidenteTrabalho;
import com.touchcomp.basementor.model.vo.EsocCodSitGeradora;
import com.touchcomp.basementor.model.vo.EsocComunicadoAcidTrab;
import com.touchcomp.basementor.model.vo.EsocEmissorCat;
import com.touchcomp.basementor.model.vo.EsocNaturezaLesao;
import com.touchcomp.basementor.model.vo.EsocParteAtingida;
import com.touchcomp.basementor.model.vo.EsocTipoCat;
import com.touchcomp.basementor.model.vo.EsocTipoLocalAcidente;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoLogradouroEndereco;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTimeTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.rh.sesmt.ambientetrabalho.EsocAmbienteTrabalhoFrame;
import mentor.gui.frame.rh.sesmt.cat.model.AgenteCausadorColumnModel;
import mentor.gui.frame.rh.sesmt.cat.model.AgenteCausadorTableModel;
import mentor.gui.frame.rh.sesmt.cat.model.ParteAtingidaColumnModel;
import mentor.gui.frame.rh.sesmt.cat.model.ParteAtingidaTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

/**
 * Serves as the editing panel for the accident record and as its own listener for button clicks,
 * the death checkbox and the work-environment lookup. The only field kept between loading and
 * saving that is not a widget is dataAtualizacao.
 */
public class EsocComunicadoAcidTrabFrame extends BasePanel implements ActionListener, EntityChangedListener {

    private static final Logger logger = Logger.getLogger(EsocComunicadoAcidTrabFrame.class);
    /**
     * Holds the loaded record's update timestamp, which no widget shows. It is captured in
     * currentObjectToScreen and written back by screenToCurrentObject onto the newly built record,
     * so a save keeps the stored value instead of sending null.
     */
    private Timestamp dataAtualizacao;

    /**
     * The order matters: initComponents creates every widget, initFields then attaches DAOs,
     * labels and listeners to them, and initTable last replaces the placeholder table models with
     * the typed ones. Running either of the later two first would hit null fields.
     */
    public EsocComunicadoAcidTrabFrame() {
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Builds the widget tree by hand with GridBagLayout: a header on row 0 of the panel and a
     * tabbed pane on row 1 that takes all spare space. Inside each tab, a label sits one grid row
     * above its field, and the grid row numbers, not the order of the add calls, set the visual
     * order. GridBagLayout gives rows that hold no component zero height, so gaps in the row
     * numbers leave no visible space.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Every widget is created before any layout call, because later blocks add components into
        // panels such as pnlDadosBasicos and pnlAtestado that must already exist.
        contatoDateTimeTextField1 = new ContatoDateTimeTextField();
        jScrollPane1 = new JScrollPane();
        contatoTextArea1 = new ContatoTextArea();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlDadosBasicos = new ContatoPanel();
        pnlTipoAcidente = new SearchEntityFrame();
        txtDataHoraAcid = new ContatoDateTimeTextField();
        cmbTipoCat = new ContatoComboBox();
        lblTipoCat = new ContatoLabel();
        lblDataHoraAcid = new ContatoLabel();
        chcObito = new ContatoCheckBox();
        txtDataObito = new ContatoDateTextField();
        contatoLabel2 = new ContatoLabel();
        chcComunicacaoAutoridade = new ContatoCheckBox();
        pnlSituacaoGeradora = new SearchEntityFrame();
        cmbEmissorCat = new ContatoComboBox();
        lblEmissorCat = new ContatoLabel();
        txtNumCatOrigem = new ContatoTextField();
        lblNumCatOrigem = new ContatoLabel();
        lblObsDadosBasicos = new ContatoLabel();
        jScrollPane2 = new JScrollPane();
        txtObsDadosBasicos = new ContatoTextArea();
        txtHorasTrabalhadas = new ContatoTimeTextField();
        lblHorasTrabalhadas = new ContatoLabel();
        pnlColaborador = new AutoCompleteSearchColaboradorEntityFrame();
        pnlAtestado = new ContatoPanel();
        lblIdAtestado = new ContatoLabel();
        lblCodigoCnes = new ContatoLabel();
        txtCodigoCnes = new ContatoTextField();
        chcInternacao = new ContatoCheckBox();
        chcAfastamento = new ContatoCheckBox();
        txtDataHoraAtend = new ContatoDateTimeTextField();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        txtDuracaoTratamento = new ContatoLongTextField();
        pnlNaturezaLesao = new SearchEntityFrame();
        pnlMedicoEmitente = new SearchEntityFrame();
        jScrollPane6 = new JScrollPane();
        txtObsAtestado = new ContatoTextArea();
        jScrollPane7 = new JScrollPane();
        txtDiagnosticoProv = new ContatoTextArea();
        jScrollPane8 = new JScrollPane();
        txtDescCompLesao = new ContatoTextArea();
        lblDescCompLesao = new ContatoLabel();
        lblDiagnosticoProv = new ContatoLabel();
        lblObsAtestado = new ContatoLabel();
        lblDias = new ContatoLabel();
        txtCodigoCid = new ContatoTextField();
        lblCodigoCid = new ContatoLabel();
        txtIdAtestado = new IdentificadorTextField();
        pnlLocalAcidente = new ContatoPanel();
        tabbedPanelLocalAcidente = new ContatoTabbedPane();
        pnlOutrosDados = new ContatoPanel();
        pnlAmbienteTrabalho = new SearchEntityFrame();
        cmbLocalAmbTrab = new ContatoComboBox();
        lblTipoLocalAcidTrab = new ContatoLabel();
        pnlTipoLogradouro = new SearchEntityFrame();
        pnlPessoaLocalAcidente = new SearchEntityFrame();
        jScrollPane4 = new JScrollPane();
        txtEspecificacaoLocalAcidente = new ContatoTextArea();
        lblEspecificacaoLocalAcidente = new ContatoLabel();
        pnlEndereco = new EnderecoFrame();
        pnlParteAtingida = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblParteAtingida = new ContatoTable();
        btnAdicionarParteAtingida = new ContatoButton();
        btnRemoverParteAtingida = new ContatoButton();
        pnlAgenteCausador = new ContatoPanel();
        btnAdicionarAgenteCausador = new ContatoButton();
        btnRemoverAgenteCausador = new ContatoButton();
        jScrollPane5 = new JScrollPane();
        tblAgenteCausador = new ContatoTable();

        contatoTextArea1.setColumns(20);
        contatoTextArea1.setRows(5);
        jScrollPane1.setViewportView(contatoTextArea1);

        // The outer panel's grid has just two cells in column 0: the header at row 0 here, and the
        // tabbed pane at row 1, added at the end of this method.
        this.setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.add(pnlCabecalho, gridBagConstraints);

        // The Dados Básicos tab runs top to bottom as: collaborator (row 0), accident type (row
        // 1), date and time with hours worked beside it (rows 2 and 3), CAT type (rows 4 and 5),
        // death checkbox with its date (rows 6 and 7), police notice (row 8), generating situation
        // (row 9), CAT issuer (rows 10 and 11), origin receipt number (rows 12 and 13) and remarks
        // (rows 14 and 15).
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosBasicos.add(pnlTipoAcidente, gridBagConstraints);

        // Minimum and preferred sizes are both fixed at 160 by 25 so the date-time field keeps its
        // width when the layout shrinks the panel. The same size is used for the attendance
        // date-time field in the Atestado tab.
        txtDataHoraAcid.setMinimumSize(new Dimension(160, 25));
        txtDataHoraAcid.setPreferredSize(new Dimension(160, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosBasicos.add(txtDataHoraAcid, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosBasicos.add(cmbTipoCat, gridBagConstraints);

        lblTipoCat.setText("Tipo CAT");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosBasicos.add(lblTipoCat, gridBagConstraints);

        lblDataHoraAcid.setText("Data e Hora do Acidente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosBasicos.add(lblDataHoraAcid, gridBagConstraints);

        chcObito.setText("Houve Óbito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosBasicos.add(chcObito, gridBagConstraints);

        // The death date is placed in column 1 of the same row 7 as the death checkbox, so the two
        // appear side by side. Its label sits in column 1 of row 6 with a 10-pixel left inset.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosBasicos.add(txtDataObito, gridBagConstraints);

        contatoLabel2.setText("Data Óbito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 10, 0, 0);
        pnlDadosBasicos.add(contatoLabel2, gridBagConstraints);

        chcComunicacaoAutoridade.setText("Comunicação à autoridade policial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosBasicos.add(chcComunicacaoAutoridade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosBasicos.add(pnlSituacaoGeradora, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlDadosBasicos.add(cmbEmissorCat, gridBagConstraints);

        lblEmissorCat.setText("Emissor CAT");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosBasicos.add(lblEmissorCat, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosBasicos.add(txtNumCatOrigem, gridBagConstraints);

        lblNumCatOrigem.setText("Número do recibo da CAT origem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 6, 0, 0);
        pnlDadosBasicos.add(lblNumCatOrigem, gridBagConstraints);

        lblObsDadosBasicos.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosBasicos.add(lblObsDadosBasicos, gridBagConstraints);

        txtObsDadosBasicos.setColumns(20);
        txtObsDadosBasicos.setLineWrap(true);
        txtObsDadosBasicos.setRows(5);
        jScrollPane2.setViewportView(txtObsDadosBasicos);

        // The remarks scroll pane is the only part of this tab with non-zero weights and BOTH
        // fill, so any extra height or width given to the tab goes to it and the fields above keep
        // their preferred sizes.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        pnlDadosBasicos.add(jScrollPane2, gridBagConstraints);

        // Hours worked shares rows 2 and 3 with the accident date and time, in column 1, so both
        // values read as one line of the form.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosBasicos.add(txtHorasTrabalhadas, gridBagConstraints);

        lblHorasTrabalhadas.setText("Horas Trabalhadas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosBasicos.add(lblHorasTrabalhadas, gridBagConstraints);

        // The collaborator lookup takes row 0 and spans three columns, which puts it above the
        // accident type lookup on row 1.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosBasicos.add(pnlColaborador, gridBagConstraints);

        // Tabs are added in this order: Dados Básicos, Atestado, Local do Acidente, Parte
        // Atingida, Agente Causador. Validation and newAction select tabs by their panel
        // component, not by index, so reordering tabs here does not break those jumps.
        contatoTabbedPane1.addTab("Dados Básicos", pnlDadosBasicos);

        // The Atestado tab stacks identifier, CNES code, CID code, the two checkboxes, attendance
        // date-time, treatment duration, the nature-of-injury and issuing-doctor lookups, and
        // three text areas, across rows 0 to 19 of column 0.
        lblIdAtestado.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAtestado.add(lblIdAtestado, gridBagConstraints);

        lblCodigoCnes.setText("Código CNES");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        pnlAtestado.add(lblCodigoCnes, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAtestado.add(txtCodigoCnes, gridBagConstraints);

        chcInternacao.setText("Houve Internação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAtestado.add(chcInternacao, gridBagConstraints);

        chcAfastamento.setText("Houve Afastamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAtestado.add(chcAfastamento, gridBagConstraints);

        txtDataHoraAtend.setMinimumSize(new Dimension(160, 25));
        txtDataHoraAtend.setPreferredSize(new Dimension(160, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAtestado.add(txtDataHoraAtend, gridBagConstraints);

        contatoLabel7.setText("Data e Hora do Atendimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAtestado.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Duração do Tratamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAtestado.add(contatoLabel8, gridBagConstraints);

        // The duration field sits alone in column 0 of row 11, and the "dias" label is in column 1
        // of the same row, so the unit reads right after the number.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAtestado.add(txtDuracaoTratamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAtestado.add(pnlNaturezaLesao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAtestado.add(pnlMedicoEmitente, gridBagConstraints);

        txtObsAtestado.setColumns(20);
        txtObsAtestado.setLineWrap(true);
        txtObsAtestado.setRows(5);
        jScrollPane6.setViewportView(txtObsAtestado);

        // Only the certificate remarks area has weights and BOTH fill in this tab. The injury
        // description and diagnosis areas above it fill horizontally only, so spare vertical space
        // goes to the remarks.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        pnlAtestado.add(jScrollPane6, gridBagConstraints);

        txtDiagnosticoProv.setColumns(20);
        txtDiagnosticoProv.setLineWrap(true);
        txtDiagnosticoProv.setRows(5);
        jScrollPane7.setViewportView(txtDiagnosticoProv);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        pnlAtestado.add(jScrollPane7, gridBagConstraints);

        txtDescCompLesao.setColumns(20);
        txtDescCompLesao.setLineWrap(true);
        txtDescCompLesao.setRows(5);
        jScrollPane8.setViewportView(txtDescCompLesao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        pnlAtestado.add(jScrollPane8, gridBagConstraints);

        lblDescCompLesao.setText("Descrição Completa da Lesão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAtestado.add(lblDescCompLesao, gridBagConstraints);

        lblDiagnosticoProv.setText("Diagnóstico Provável");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlAtestado.add(lblDiagnosticoProv, gridBagConstraints);

        lblObsAtestado.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlAtestado.add(lblObsAtestado, gridBagConstraints);

        lblDias.setText("dias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAtestado.add(lblDias, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAtestado.add(txtCodigoCid, gridBagConstraints);

        lblCodigoCid.setText("Código CID");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAtestado.add(lblCodigoCid, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAtestado.add(txtIdAtestado, gridBagConstraints);

        contatoTabbedPane1.addTab("Atestado", pnlAtestado);

        // The Outros Dados sub-tab holds the work environment (row 0), the person at the location
        // (row 1), the street type (row 2), the location-type combo with its label (rows 4 and 5)
        // and the location specification text (rows 6 and 7).
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOutrosDados.add(pnlAmbienteTrabalho, gridBagConstraints);

        // The location-type combo gets a fixed 375 by 25 size so its width does not depend on the
        // length of the items loaded into it in afterShow.
        cmbLocalAmbTrab.setMinimumSize(new Dimension(375, 25));
        cmbLocalAmbTrab.setPreferredSize(new Dimension(375, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOutrosDados.add(cmbLocalAmbTrab, gridBagConstraints);

        lblTipoLocalAcidTrab.setText("Tipo de Local do Acidente do Trabalho");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOutrosDados.add(lblTipoLocalAcidTrab, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOutrosDados.add(pnlTipoLogradouro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOutrosDados.add(pnlPessoaLocalAcidente, gridBagConstraints);

        txtEspecificacaoLocalAcidente.setColumns(20);
        txtEspecificacaoLocalAcidente.setLineWrap(true);
        txtEspecificacaoLocalAcidente.setRows(5);
        jScrollPane4.setViewportView(txtEspecificacaoLocalAcidente);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        pnlOutrosDados.add(jScrollPane4, gridBagConstraints);

        lblEspecificacaoLocalAcidente.setText("Especificação do local do acidente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOutrosDados.add(lblEspecificacaoLocalAcidente, gridBagConstraints);

        // Local do Acidente holds its own tabbed pane. Validation of the location fields first
        // selects the outer tab and then the inner one, Outros Dados or Endereço, before focusing
        // a field.
        tabbedPanelLocalAcidente.addTab("Outros Dados", pnlOutrosDados);
        tabbedPanelLocalAcidente.addTab("Endereço", pnlEndereco);

        // No grid position is set here, so the nested tabbed pane takes the default cell. With
        // both weights at 1.0 and BOTH fill it takes the whole Local do Acidente panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlLocalAcidente.add(tabbedPanelLocalAcidente, gridBagConstraints);

        contatoTabbedPane1.addTab("Local do Acidente", pnlLocalAcidente);

        // This four-by-four DefaultTableModel is only a placeholder. initTable, run after
        // initComponents in the constructor, replaces it with ParteAtingidaTableModel and its
        // column model.
        tblParteAtingida.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane3.setViewportView(tblParteAtingida);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlParteAtingida.add(jScrollPane3, gridBagConstraints);

        // The add button uses the image provider's find icon because clicking it opens a search
        // dialog (see adicionarParteAtingida). The remove button uses the delete icon. Both are
        // fixed at 20 pixels high.
        btnAdicionarParteAtingida.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarParteAtingida.setText("Adicionar Parte");
        btnAdicionarParteAtingida.setMinimumSize(new Dimension(137, 20));
        btnAdicionarParteAtingida.setPreferredSize(new Dimension(137, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(5, 141, 0, 0);
        pnlParteAtingida.add(btnAdicionarParteAtingida, gridBagConstraints);

        btnRemoverParteAtingida.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverParteAtingida.setText("Remover Parte");
        btnRemoverParteAtingida.setMinimumSize(new Dimension(135, 20));
        btnRemoverParteAtingida.setPreferredSize(new Dimension(135, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlParteAtingida.add(btnRemoverParteAtingida, gridBagConstraints);

        contatoTabbedPane1.addTab("Parte Atingida", pnlParteAtingida);

        btnAdicionarAgenteCausador.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarAgenteCausador.setText("AdicionarAgente");
        btnAdicionarAgenteCausador.setMinimumSize(new Dimension(137, 20));
        btnAdicionarAgenteCausador.setPreferredSize(new Dimension(137, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(5, 141, 0, 0);
        pnlAgenteCausador.add(btnAdicionarAgenteCausador, gridBagConstraints);

        btnRemoverAgenteCausador.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverAgenteCausador.setText("Remover Agente");
        btnRemoverAgenteCausador.setMinimumSize(new Dimension(135, 20));
        btnRemoverAgenteCausador.setPreferredSize(new Dimension(135, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAgenteCausador.add(btnRemoverAgenteCausador, gridBagConstraints);

        // As with the parts table, this placeholder model is replaced by AgenteCausadorTableModel
        // in initTable.
        tblAgenteCausador.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane5.setViewportView(tblAgenteCausador);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlAgenteCausador.add(jScrollPane5, gridBagConstraints);

        contatoTabbedPane1.addTab("Agente Causador", pnlAgenteCausador);

        // The main tabbed pane goes on row 1 under the header. Its weights and BOTH fill make it
        // take all of the panel's remaining space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        this.add(contatoTabbedPane1, gridBagConstraints);
    }
    private ContatoButton btnAdicionarAgenteCausador;
    private ContatoButton btnAdicionarParteAtingida;
    private ContatoButton btnRemoverAgenteCausador;
    private ContatoButton btnRemoverParteAtingida;
    private ContatoCheckBox chcAfastamento;
    private ContatoCheckBox chcComunicacaoAutoridade;
    private ContatoCheckBox chcInternacao;
    private ContatoCheckBox chcObito;
    private ContatoComboBox cmbEmissorCat;
    private ContatoComboBox cmbLocalAmbTrab;
    private ContatoComboBox cmbTipoCat;
    private ContatoDateTimeTextField contatoDateTimeTextField1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTextArea contatoTextArea1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane7;
    private JScrollPane jScrollPane8;
    private ContatoLabel lblCodigoCid;
    private ContatoLabel lblCodigoCnes;
    private ContatoLabel lblDataHoraAcid;
    private ContatoLabel lblDescCompLesao;
    private ContatoLabel lblDiagnosticoProv;
    private ContatoLabel lblDias;
    private ContatoLabel lblEmissorCat;
    private ContatoLabel lblEspecificacaoLocalAcidente;
    private ContatoLabel lblHorasTrabalhadas;
    private ContatoLabel lblIdAtestado;
    private ContatoLabel lblNumCatOrigem;
    private ContatoLabel lblObsAtestado;
    private ContatoLabel lblObsDadosBasicos;
    private ContatoLabel lblTipoCat;
    private ContatoLabel lblTipoLocalAcidTrab;
    private ContatoPanel pnlAgenteCausador;
    private SearchEntityFrame pnlAmbienteTrabalho;
    private ContatoPanel pnlAtestado;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private AutoCompleteSearchColaboradorEntityFrame pnlColaborador;
    private ContatoPanel pnlDadosBasicos;
    private EnderecoFrame pnlEndereco;
    private ContatoPanel pnlLocalAcidente;
    private SearchEntityFrame pnlMedicoEmitente;
    private SearchEntityFrame pnlNaturezaLesao;
    private ContatoPanel pnlOutrosDados;
    private ContatoPanel pnlParteAtingida;
    private SearchEntityFrame pnlPessoaLocalAcidente;
    private SearchEntityFrame pnlSituacaoGeradora;
    private SearchEntityFrame pnlTipoAcidente;
    private SearchEntityFrame pnlTipoLogradouro;
    private ContatoTabbedPane tabbedPanelLocalAcidente;
    private ContatoTable tblAgenteCausador;
    private ContatoTable tblParteAtingida;
    private ContatoTextField txtCodigoCid;
    private ContatoTextField txtCodigoCnes;
    private ContatoDateTimeTextField txtDataHoraAcid;
    private ContatoDateTimeTextField txtDataHoraAtend;
    private ContatoDateTextField txtDataObito;
    private ContatoTextArea txtDescCompLesao;
    private ContatoTextArea txtDiagnosticoProv;
    private ContatoLongTextField txtDuracaoTratamento;
    private ContatoTextArea txtEspecificacaoLocalAcidente;
    private ContatoTimeTextField txtHorasTrabalhadas;
    private IdentificadorTextField txtIdAtestado;
    private ContatoTextField txtNumCatOrigem;
    private ContatoTextArea txtObsAtestado;
    private ContatoTextArea txtObsDadosBasicos;

    /**
     * Copies a loaded record into the widgets. Nothing happens when currentObject is null. Lookup
     * panels use setAndShowCurrentObject, so each both stores and displays its entity. Combos are
     * set by selecting the record's object, which only matches an item when the model loaded in
     * afterShow holds an equal object.
     */
    @Override
    public void currentObjectToScreen() {
        EsocComunicadoAcidTrab vo = (EsocComunicadoAcidTrab) currentObject;
        if (vo != null) {
            this.pnlCabecalho.setIdentificador(vo.getIdentificador());
            this.pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            this.pnlCabecalho.setEmpresa(vo.getEmpresa());
            // Kept aside because no widget displays it. screenToCurrentObject needs it to rebuild
            // the record.
            this.dataAtualizacao = vo.getDataAtualizacao();
            this.pnlColaborador.setAndShowCurrentObject(vo.getColaborador());
            this.pnlTipoAcidente.setAndShowCurrentObject(vo.getTipoAcidenteTrabalho());
            this.txtDataHoraAcid.setDate(vo.getDataHoraAcidente());
            this.txtHorasTrabalhadas.setDate(vo.getHorasTrabAcid());
            this.cmbTipoCat.setSelectedItem(vo.getTipoCat());
            this.chcObito.setSelectedFlag(vo.getObito());
            this.txtDataObito.setDate(vo.getDataObito());
            this.chcComunicacaoAutoridade.setSelectedFlag(vo.getComunicadoAutoridades());
            this.pnlSituacaoGeradora.setAndShowCurrentObject(vo.getCodSitGeradoraAcidTrabalho());
            this.cmbEmissorCat.setSelectedItem(vo.getEmissorCat());
            this.txtNumCatOrigem.setText(vo.getCatOrigem());
            this.txtObsDadosBasicos.setText(vo.getObservacaoCat());
            // The certificate fields are filled only when the record has a certificate. Otherwise
            // those widgets are left as they are, which on a freshly cleared screen means empty.
            if (vo.getAtestado() != null) {
                this.txtIdAtestado.setLong(vo.getAtestado().getIdentificador());
                this.txtCodigoCnes.setText(vo.getAtestado().getCodigoCnes());
                this.txtCodigoCid.setText(vo.getAtestado().getCodigoCid());
                this.chcInternacao.setSelectedFlag(vo.getAtestado().getIndicativoInternacao());
                this.chcAfastamento.setSelectedFlag(vo.getAtestado().getIndicativoAfastamento());
                this.txtDataHoraAtend.setDate(vo.getAtestado().getDataHoraAtend());
                this.txtDuracaoTratamento.setLong(vo.getAtestado().getDuracaoTratamento());
                this.pnlNaturezaLesao.setAndShowCurrentObject(vo.getAtestado().getNaturezaLesao());
                this.pnlMedicoEmitente.setAndShowCurrentObject(vo.getAtestado().getMedicoEmitente());
                this.txtDescCompLesao.setText(vo.getAtestado().getDescCompLesao());
                this.txtDiagnosticoProv.setText(vo.getAtestado().getDiagProvavel());
                this.txtObsAtestado.setText(vo.getAtestado().getObservacao());
            }
            this.pnlAmbienteTrabalho.setAndShowCurrentObject(vo.getAmbienteTrabalho());
            this.pnlPessoaLocalAcidente.setAndShowCurrentObject(vo.getPessoaLocalAcidente());
            this.pnlTipoLogradouro.setAndShowCurrentObject(vo.getTipoLogradouro());
            this.cmbLocalAmbTrab.setSelectedItem(vo.getTipoLocalAcidente());
            // The address panel takes the record's address as its own current object and then
            // renders it. Both calls are needed, because setting the object alone does not update
            // its fields.
            this.pnlEndereco.setCurrentObject(vo.getEnderecoLocalAcidente());
            this.pnlEndereco.currentObjectToScreen();
            // The stored part and agent rows go straight into the tables, so later edits made in
            // the tables (such as laterality) act on these same row objects.
            this.tblParteAtingida.addRows(vo.getPartesAtingidas(), false);
            this.tblAgenteCausador.addRows(vo.getAgentesCausadores(), false);
        }
    }

    /**
     * Builds a new record from the widgets on every call and replaces currentObject with it,
     * rather than editing the loaded instance. Identity, registration date, company and update
     * timestamp are copied back so the new instance stands for the same stored record.
     */
    @Override
    public void screenToCurrentObject() {
        EsocComunicadoAcidTrab vo = new EsocComunicadoAcidTrab();
        vo.setIdentificador(this.pnlCabecalho.getIdentificador());
        vo.setDataCadastro(this.pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(this.dataAtualizacao);
        vo.setEmpresa(this.pnlCabecalho.getEmpresa());
        vo.setColaborador((Colaborador) this.pnlColaborador.getCurrentObject());
        vo.setTipoAcidenteTrabalho((EsocCatTipoAcidenteTrabalho) this.pnlTipoAcidente.getCurrentObject());
        // The date-time widgets return dates, and DateUtil.toTimestamp converts them to the
        // Timestamp type the record's setters take. Hours worked is also kept as a timestamp taken
        // from a time-only field.
        vo.setDataHoraAcidente(DateUtil.toTimestamp(this.txtDataHoraAcid.getDate()));
        vo.setHorasTrabAcid(DateUtil.toTimestamp(this.txtHorasTrabalhadas.getDate()));
        vo.setTipoCat((EsocTipoCat) this.cmbTipoCat.getSelectedItem());
        vo.setObito(this.chcObito.isSelectedFlag());
        vo.setDataObito(this.txtDataObito.getDate());
        vo.setComunicadoAutoridades(this.chcComunicacaoAutoridade.isSelectedFlag());
        vo.setCodSitGeradoraAcidTrabalho((EsocCodSitGeradora) this.pnlSituacaoGeradora.getCurrentObject());
        vo.setEmissorCat((EsocEmissorCat) this.cmbEmissorCat.getSelectedItem());
        vo.setCatOrigem(this.txtNumCatOrigem.getText());
        vo.setObservacaoCat(this.txtObsDadosBasicos.getText());
        // A certificate object is always created and attached, even when every certificate field
        // is empty. Because of this, isValidBeforeSave can call vo.getAtestado() without a null
        // check. The identifier comes from txtIdAtestado, which currentObjectToScreen filled from
        // the loaded certificate.
        EsocCatAtestado atestado = new EsocCatAtestado();
        atestado.setIdentificador(this.txtIdAtestado.getLong());
        atestado.setCodigoCnes(this.txtCodigoCnes.getText());
        atestado.setCodigoCid(this.txtCodigoCid.getText());
        atestado.setIndicativoInternacao(this.chcInternacao.isSelectedFlag());
        atestado.setIndicativoAfastamento(this.chcAfastamento.isSelectedFlag());
        atestado.setDataHoraAtend(DateUtil.toTimestamp(this.txtDataHoraAtend.getDate()));
        atestado.setDuracaoTratamento(this.txtDuracaoTratamento.getLong());
        atestado.setNaturezaLesao((EsocNaturezaLesao) this.pnlNaturezaLesao.getCurrentObject());
        atestado.setMedicoEmitente((EsocCadastroMedicoResponsavel) this.pnlMedicoEmitente.getCurrentObject());
        atestado.setDescCompLesao(this.txtDescCompLesao.getText());
        atestado.setDiagProvavel(this.txtDiagnosticoProv.getText());
        atestado.setObservacao(this.txtObsAtestado.getText());
        vo.setAtestado(atestado);
        vo.setAmbienteTrabalho((EsocAmbienteTrabalho) this.pnlAmbienteTrabalho.getCurrentObject());
        vo.setPessoaLocalAcidente((Pessoa) this.pnlPessoaLocalAcidente.getCurrentObject());
        vo.setTipoLogradouro((TipoLogradouroEndereco) this.pnlTipoLogradouro.getCurrentObject());
        vo.setTipoLocalAcidente((EsocTipoLocalAcidente) this.cmbLocalAmbTrab.getSelectedItem());
        // The address panel first has to copy its own widgets into its current object. Only then
        // does getCurrentObject return the edited address instead of the one set at load time.
        this.pnlEndereco.screenToCurrentObject();
        vo.setEnderecoLocalAcidente((Endereco) this.pnlEndereco.getCurrentObject());
        // Each part row is pointed at the newly built record, because the rows may have come from
        // a previous instance or been created by adicionarParteAtingida with no parent. The agent
        // rows get the same treatment below.
        for (EsocCatPartesAtingidas p : (List<EsocCatPartesAtingidas>) this.tblParteAtingida.getObjects()) {
            p.setEsocComunicadoAcidTrab(vo);
        }
        vo.setPartesAtingidas(this.tblParteAtingida.getObjects());
        for (EsocCatAgenteCausador p : (List<EsocCatAgenteCausador>) this.tblAgenteCausador.getObjects()) {
            p.setEsocComunicadoAcidTrab(vo);
        }
        vo.setAgentesCausadores(this.tblAgenteCausador.getObjects());
        // The built record becomes currentObject, which is what isValidBeforeSave and the save
        // that follows read.
        currentObject = vo;
    }

    /**
     * The address panel keeps its own widgets and current object, so it is cleared explicitly in
     * addition to the base clearing.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        this.pnlEndereco.clearScreen();
    }

    /**
     * Runs the checks in screen order, from basic data through certificate, location, address,
     * parts and agents. It stops at the first failure, shows a message, selects the tab holding
     * the field, requests focus there and returns false. It expects currentObject to be the record
     * just built by screenToCurrentObject.
     */
    @Override
    public boolean isValidBeforeSave() {
        EsocComunicadoAcidTrab vo = (EsocComunicadoAcidTrab) currentObject;
        Boolean retValue = true;
        // Each required check reassigns retValue from TextValidation.validateRequired and returns
        // it at once on failure, so false reaches the caller without any later check running.
        retValue = TextValidation.validateRequired(vo.getColaborador());
        if (!retValue) {
            DialogsHelper.showInfo("Informe o Colaborador.");
            contatoTabbedPane1.setSelectedComponent(pnlDadosBasicos);
            pnlColaborador.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getTipoAcidenteTrabalho());
        if (!retValue) {
            DialogsHelper.showInfo("Informe o Tipo do Acidente de Trabalho.");
            contatoTabbedPane1.setSelectedComponent(pnlDadosBasicos);
            pnlTipoAcidente.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getDataHoraAcidente());
        if (!retValue) {
            DialogsHelper.showInfo("Informe a Data do Acidente de Trabalho.");
            contatoTabbedPane1.setSelectedComponent(pnlDadosBasicos);
            txtDataHoraAcid.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getHorasTrabAcid());
        if (!retValue) {
            DialogsHelper.showInfo("Informe as Horas Trabalhadas antes do  Acidente de Trabalho.");
            contatoTabbedPane1.setSelectedComponent(pnlDadosBasicos);
            txtHorasTrabalhadas.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getTipoCat());
        if (!retValue) {
            DialogsHelper.showInfo("Informe o Tipo da CAT.");
            contatoTabbedPane1.setSelectedComponent(pnlDadosBasicos);
            cmbTipoCat.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getEmissorCat());
        if (!retValue) {
            DialogsHelper.showInfo("Informe o Emissor da CAT.");
            contatoTabbedPane1.setSelectedComponent(pnlDadosBasicos);
            cmbEmissorCat.requestFocus();
            return retValue;
        }
        // The origin receipt number is required only when the selected CAT type has code "2".
        // Example: an empty receipt with type code "1" passes, while the same empty receipt with
        // type code "2" stops here. getTipoCat() cannot be null at this point because the check
        // above already required it.
        retValue = TextValidation.validateRequired(vo.getCatOrigem());
        if (!retValue && vo.getTipoCat().getCodigo().equals("2")) {
            DialogsHelper.showInfo("Informe o Número do recibo da CAT origem.");
            contatoTabbedPane1.setSelectedComponent(pnlDadosBasicos);
            txtNumCatOrigem.requestFocus();
            return retValue;
        }
        // The death date is required only when the death flag holds the value 1, which is what a
        // ticked chcObito gives through isSelectedFlag. With the box unticked, a blank death date
        // passes.
        if (vo.getObito().equals((short) 1)) {
            retValue = TextValidation.validateRequired(vo.getDataObito());
            if (!retValue) {
                DialogsHelper.showInfo("Informe a Data do Óbito");
                contatoTabbedPane1.setSelectedComponent(pnlDadosBasicos);
                txtDataObito.requestFocus();
                return retValue;
            }
        }
        // The generating situation is a lookup entity on the Dados Básicos tab, so a failure
        // returns the user to that tab and focuses its search panel.
        retValue = TextValidation.validateRequired(vo.getCodSitGeradoraAcidTrabalho());
        if (!retValue) {
            DialogsHelper.showInfo("Informe a Situação Geradora do Acidente de Trabalho");
            contatoTabbedPane1.setSelectedComponent(pnlDadosBasicos);
            pnlSituacaoGeradora.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getCodSitGeradoraAcidTrabalho());
        if (!retValue) {
            DialogsHelper.showInfo("Informe o Emissor da CAT.");
            contatoTabbedPane1.setSelectedComponent(pnlDadosBasicos);
            cmbEmissorCat.requestFocus();
            return retValue;
        }
        // From here on the certificate fields are checked, and a failure switches to the Atestado
        // tab. The certificate itself is never null here, because screenToCurrentObject always
        // attaches one.
        retValue = TextValidation.validateRequired(vo.getAtestado().getDataHoraAtend());
        if (!retValue) {
            DialogsHelper.showInfo("Informe a Data e Hora do Atendimento.");
            contatoTabbedPane1.setSelectedComponent(pnlAtestado);
            txtDataHoraAtend.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getAtestado().getDuracaoTratamento());
        if (!retValue) {
            DialogsHelper.showInfo("Informe a Duração do Tratamento.");
            contatoTabbedPane1.setSelectedComponent(pnlAtestado);
            txtDuracaoTratamento.requestFocus();
            return retValue;
        }
        // A typed 0 is a value and passes the required check above, so zero is rejected
        // separately. Example: entering 0 days shows "deve ser maior que Zero", while entering 3
        // passes on to the nature-of-injury check.
        if (vo.getAtestado().getDuracaoTratamento().longValue() == 0) {
            DialogsHelper.showInfo("A Duração do Tratamento deve ser maior que Zero.");
            contatoTabbedPane1.setSelectedComponent(pnlAtestado);
            txtDuracaoTratamento.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getAtestado().getNaturezaLesao());
        if (!retValue) {
            DialogsHelper.showInfo("Informe a Natureza da Lesão.");
            contatoTabbedPane1.setSelectedComponent(pnlAtestado);
            pnlNaturezaLesao.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getAtestado().getMedicoEmitente());
        if (!retValue) {
            DialogsHelper.showInfo("Informe o Médico/Dentista que emitiu o atestado.");
            contatoTabbedPane1.setSelectedComponent(pnlAtestado);
            pnlMedicoEmitente.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getAtestado().getCodigoCid());
        if (!retValue) {
            DialogsHelper.showInfo("Informe o Código CID.");
            contatoTabbedPane1.setSelectedComponent(pnlAtestado);
            txtCodigoCid.requestFocus();
            return retValue;
        }
        // Location checks select both the outer Local do Acidente tab and its inner Outros Dados
        // tab, because the combo and lookups live in the inner tab, which might not be the visible
        // one.
        retValue = TextValidation.validateRequired(vo.getTipoLocalAcidente());
        if (!retValue) {
            DialogsHelper.showInfo("Informe o Tipo de Local do Ambiente do Trabalho.");
            contatoTabbedPane1.setSelectedComponent(pnlLocalAcidente);
            tabbedPanelLocalAcidente.setSelectedComponent(pnlOutrosDados);
            cmbLocalAmbTrab.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getPessoaLocalAcidente());
        if (!retValue) {
            DialogsHelper.showInfo("Informe a Pessoa Local no Local do Acidente.");
            contatoTabbedPane1.setSelectedComponent(pnlLocalAcidente);
            tabbedPanelLocalAcidente.setSelectedComponent(pnlOutrosDados);
            pnlPessoaLocalAcidente.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getTipoLogradouro());
        if (!retValue) {
            DialogsHelper.showInfo("Informe o Tipo de Logradouro no Local do Acidente.");
            contatoTabbedPane1.setSelectedComponent(pnlLocalAcidente);
            tabbedPanelLocalAcidente.setSelectedComponent(pnlOutrosDados);
            pnlTipoLogradouro.requestFocus();
            return retValue;
        }
        // The address panel validates itself. On failure the outer Local do Acidente tab and the
        // inner Endereço tab are selected here.
        if (!pnlEndereco.isValidBeforeSave()) {
            contatoTabbedPane1.setSelectedComponent(pnlLocalAcidente);
            tabbedPanelLocalAcidente.setSelectedComponent(pnlEndereco);
            return false;
        }
        // At least one affected part is required, and every part row must have a laterality.
        // Example: with two rows where only the first has a laterality, the loop reaches the
        // second row and shows the laterality error. These two checks use showError, while the
        // earlier ones use showInfo.
        if (vo.getPartesAtingidas().isEmpty()) {
            DialogsHelper.showError("Informe pelo menos uma Parte Atingida!");
            contatoTabbedPane1.setSelectedComponent(pnlParteAtingida);
            tblParteAtingida.requestFocus();
            return false;
        } else {
            for (EsocCatPartesAtingidas e : vo.getPartesAtingidas()) {
                if (e.getLateralidade() == null) {
                    DialogsHelper.showError("Informe todas as Lateralidades das Partes Atingidas!");
                    contatoTabbedPane1.setSelectedComponent(pnlParteAtingida);
                    tblParteAtingida.requestFocus();
                    return false;
                }
            }
        }
        // At least one causing agent is required. Agent rows carry no per-row check like the
        // laterality check for parts.
        if (vo.getAgentesCausadores().isEmpty()) {
            DialogsHelper.showError("Informe pelo menos um Agente Causador!");
            contatoTabbedPane1.setSelectedComponent(pnlAgenteCausador);
            tblAgenteCausador.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Fills the three combos from their DAOs each time the screen is shown. Each load has its own
     * try block, so a failure in one only logs and shows an error, and the other two still load. A
     * null or empty result leaves the combo's current model in place.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            List<EsocTipoCat> tipos = (List) CoreService.simpleFindAll(DAOFactory.getInstance().getDAOEsocTipoCat());
            if ((tipos != null) && (!tipos.isEmpty())) {
                // The combo gets a new model built from the loaded list as an array.
                // currentObjectToScreen later selects items by equality against these objects.
                this.cmbTipoCat.setModel(new DefaultComboBoxModel<>(tipos.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao carregar os Tipos de CAT. Contate o Suporte Técnico");
        }
        try {
            List<EsocEmissorCat> emissores = (List) CoreService.simpleFindAll(DAOFactory.getInstance().getDAOEsocEmissorCat());
            if ((emissores != null) && (!emissores.isEmpty())) {
                this.cmbEmissorCat.setModel(new DefaultComboBoxModel<>(emissores.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao carregar os Emissores de CAT. Contate o Suporte Técnico");
        }
        try {
            List<EsocTipoLocalAcidente> tipos = (List) CoreService.simpleFindAll(DAOFactory.getInstance().getDAOEsocTipoLocalAcidente());
            if ((tipos != null) && (!tipos.isEmpty())) {
                this.cmbLocalAmbTrab.setModel(new DefaultComboBoxModel<>(tipos.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao carregar os Tipos de Locais do Acidente do Trabalho. Contate o Suporte Técnico");
        }
    }

    /**
     * Wires each lookup panel to its DAO and gives it a label. It also registers this panel as
     * listener on the four table buttons, the death checkbox and the work-environment lookup, and
     * sets per-field values through setColuns. It has to run after initComponents, since it uses
     * every widget.
     */
    private void initFields() {
        // The collaborator panel gets its DAO twice: through setBaseDAO, and again in build,
        // together with the searched property path "pessoa.nome" and the property "identificador".
        pnlColaborador.setBaseDAO(CoreDAOFactory.getInstance().getDAOColaborador());
        pnlColaborador.build(CoreDAOFactory.getInstance().getDAOColaborador(),
                new String[]{"pessoa.nome"}, "identificador", 2);
        pnlTipoAcidente.setBaseDAO(DAOFactory.getInstance().getDAOEsocCatTipoAcidenteTrabalho());
        pnlTipoAcidente.getLblCustom().setText("Tipo Acidente / Doenca");
        pnlSituacaoGeradora.setBaseDAO(DAOFactory.getInstance().getDAOEsocCodSitGeradora());
        pnlSituacaoGeradora.getLblCustom().setText("Situação Geradora do Acidente");
        pnlNaturezaLesao.setBaseDAO(DAOFactory.getInstance().getDAOEsocNaturezaLesao());
        pnlNaturezaLesao.getLblCustom().setText("Natureza Lesão");
        pnlMedicoEmitente.setBaseDAO(DAOFactory.getInstance().getDAOEsocCadastroMedicoResponsavel());
        pnlMedicoEmitente.getLblCustom().setText("Médico Emitente");
        pnlAmbienteTrabalho.setBaseDAO(DAOFactory.getInstance().getDAOEsocAmbienteTrabalho());
        pnlAmbienteTrabalho.getLblCustom().setText("Ambiente Trabalho");
        // Only the work-environment lookup reports changes back to this panel. This is what makes
        // objectFindChanged fire and prefill the location person and address.
        pnlAmbienteTrabalho.addEntityChangedListener(this);
        pnlPessoaLocalAcidente.setBaseDAO(DAOFactory.getInstance().getDAOPessoa());
        pnlPessoaLocalAcidente.getLblCustom().setText("Pessoa/Local");
        pnlTipoLogradouro.setBaseDAO(DAOFactory.getInstance().getDAOTipoLogradouroEndereco());
        pnlTipoLogradouro.getLblCustom().setText("Tipo Logradouro");
        this.btnAdicionarAgenteCausador.addActionListener(this);
        this.btnRemoverAgenteCausador.addActionListener(this);
        this.btnAdicionarParteAtingida.addActionListener(this);
        this.btnRemoverParteAtingida.addActionListener(this);
        // Ticking or unticking the death checkbox reaches actionPerformed, which enables or
        // disables the death date through enabledDataObito.
        this.chcObito.addActionListener(this);
        // The death date starts read-only. It is opened by enabledDataObito when the death box is
        // ticked, or by editAction for a loaded record whose box is already ticked.
        this.txtDataObito.setReadOnly();
        // setColuns is applied once here at construction, with a different value for each text
        // field and text area, and is not changed again anywhere in this panel.
        this.txtNumCatOrigem.setColuns(40);
        this.txtObsDadosBasicos.setColuns(999);
        this.txtCodigoCnes.setColuns(7);
        this.txtCodigoCid.setColuns(4);
        this.txtDescCompLesao.setColuns(200);
        this.txtDiagnosticoProv.setColuns(100);
        this.txtObsAtestado.setColuns(255);
        this.txtEspecificacaoLocalAcidente.setColuns(255);
    }

    /**
     * Returns the DAO the base panel uses to load and save the accident records this screen edits.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOEsocComunicadoAcidTrab();
    }

    /**
     * The death date, read-only for the screen's state, opens when the loaded record's box is ticked.
     */
    @Override
    public void editAction() throws ExceptionService {
        enabledDataObito();
    }

    /**
     * A new record always starts on the Dados Básicos tab with focus in the collaborator lookup,
     * the first field that isValidBeforeSave checks.
     */
    @Override
    public void newAction() throws ExceptionService {
        this.contatoTabbedPane1.setSelectedComponent(pnlDadosBasicos);
        this.pnlColaborador.requestFocus();
    }

    /**
     * Left empty. newAction places the initial focus itself.
     */
    @Override
    public void getFirstFocus() {

    }

    /**
     * Replaces the placeholder models from initComponents with typed models backed by empty lists,
     * and installs matching column models. Both tables are made read-write so cells such as
     * laterality can be edited in place. Only the parts table also gets setDontController.
     */
    private void initTable() {
        this.tblParteAtingida.setModel(new ParteAtingidaTableModel(new ArrayList<>()));
        this.tblParteAtingida.setColumnModel(new ParteAtingidaColumnModel());
        this.tblParteAtingida.setReadWrite();
        this.tblParteAtingida.setDontController();
        this.tblAgenteCausador.setModel(new AgenteCausadorTableModel(new ArrayList<>()));
        this.tblAgenteCausador.setColumnModel(new AgenteCausadorColumnModel());
        this.tblAgenteCausador.setReadWrite();
    }

    /**
     * Dispatches by event source to one of the four table buttons or the death checkbox. Any other
     * source is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(this.btnAdicionarParteAtingida)) {
            adicionarParteAtingida();
        } else if (e.getSource().equals(this.btnRemoverParteAtingida)) {
            removerParteAtingida();
        } else if (e.getSource().equals(this.btnAdicionarAgenteCausador)) {
            adicionarAgenteCausador();
        } else if (e.getSource().equals(this.btnRemoverAgenteCausador)) {
            removerAgenteCausador();
        } else if (e.getSource().equals(this.chcObito)) {
            enabledDataObito();
        }
    }

    /**
     * Opens a finder over affected-part entities and adds one row for each chosen part not already
     * in the table. Example: the table holds part A, and the user picks A and B; the scan finds A,
     * so only a new row for B is added. New rows have no parent record until screenToCurrentObject
     * links them.
     */
    private void adicionarParteAtingida() {
        List<EsocParteAtingida> listParteAtingida = FinderFrame.find(DAOFactory.getInstance().getDAOEsocParteAtingida());
        for (EsocParteAtingida e : listParteAtingida) {
            Boolean b = true;
            // Compares the chosen part against every existing row's part with equals. The loop
            // does not stop at a match, but the flag only ever goes from true to false, so the
            // result is the same.
            for (EsocCatPartesAtingidas c : (List<EsocCatPartesAtingidas>) tblParteAtingida.getObjects()) {
                if (c.getParteAtigida().equals(e)) {
                    b = false;
                }
            }
            if (b) {
                EsocCatPartesAtingidas c = new EsocCatPartesAtingidas();
                c.setParteAtigida(e);
                tblParteAtingida.addRow(c);
            }
        }

    }

    /**
     * Deletes whichever rows are selected. With no selection the table decides what happens, since
     * this panel adds no check.
     */
    private void removerParteAtingida() {
        this.tblParteAtingida.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Works like adicionarParteAtingida for causing agents: it opens a finder and adds a row only
     * for agents not already present, compared with equals on the row's agent.
     */
    private void adicionarAgenteCausador() {
        List<EsocAgenteCausador> listAgenteCausador = FinderFrame.find(DAOFactory.getInstance().getDAOEsocAgenteCausador());
        for (EsocAgenteCausador e : listAgenteCausador) {
            Boolean b = true;
            for (EsocCatAgenteCausador c : (List<EsocCatAgenteCausador>) tblAgenteCausador.getObjects()) {
                if (c.getAgenteCausador().equals(e)) {
                    b = false;
                }
            }
            if (b) {
                EsocCatAgenteCausador c = new EsocCatAgenteCausador();
                c.setAgenteCausador(e);
                tblAgenteCausador.addRow(c);
            }
        }
    }

    /**
     * Deletes the selected agent rows through the same table helper used for parts.
     */
    private void removerAgenteCausador() {
        this.tblAgenteCausador.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Keeps the death date editable exactly while the death box is ticked. It is called from the
     * checkbox listener and from editAction, so a loaded record and a live click end in the same
     * state.
     */
    private void enabledDataObito() {
        if (this.chcObito.isSelected()) {
            this.txtDataObito.setEnabled(true);
        } else {
            this.txtDataObito.setEnabled(false);
        }
    }

    /**
     * Left empty. Only the find-changed notification, handled below, is acted on.
     */
    @Override
    public void objectChanged(Object change, Object source) {

    }

    /**
     * Reacts only to the work-environment lookup, the one panel that registered this listener in
     * initFields. Other sources are ignored.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlAmbienteTrabalho)) {
            verificarAmbienteTrabalho();
        }
    }

    /**
     * When a work environment is chosen, prefills the location person and the accident address
     * from it. When the lookup is cleared, it clears both.
     */
    private void verificarAmbienteTrabalho() {
        EsocAmbienteTrabalho ambiente = (EsocAmbienteTrabalho) this.pnlAmbienteTrabalho.getCurrentObject();
        if (ambiente != null) {
            // Usa a pessoa da lotação tributária ou, na falta dela, a pessoa da empresa
            Pessoa pessoa = ambiente.getLotacaoTributaria().getPessoa() != null ? ambiente.getLotacaoTributaria().getPessoa() : ambiente.getLotacaoTributaria().getEmpresa().getPessoa();
            // The chosen person is shown in the person lookup, so screenToCurrentObject later
            // saves it as the location person unless the user picks another.
            this.pnlPessoaLocalAcidente.setAndShowCurrentObject(pessoa);
            // The address is a new Endereco with eight fields copied from the person's address:
            // postcode, district, city, complement, street, number, remarks and reference. The
            // accident address is therefore a separate object, and editing it on the Endereço tab
            // does not change the person's own address instance.
            Endereco endereco = new Endereco();
            endereco.setCep(pessoa.getEndereco().getCep());
            endereco.setBairro(pessoa.getEndereco().getBairro());
            endereco.setCidade(pessoa.getEndereco().getCidade());
            endereco.setComplemento(pessoa.getEndereco().getComplemento());
            endereco.setLogradouro(pessoa.getEndereco().getLogradouro());
            endereco.setNumero(pessoa.getEndereco().getNumero());
            endereco.setObservacao(pessoa.getEndereco().getObservacao());
            endereco.setReferencia(pessoa.getEndereco().getReferencia());
            // As in currentObjectToScreen, the address panel needs both the set and the render
            // call for the copied address to appear in its fields.
            this.pnlEndereco.setCurrentObject(endereco);
            this.pnlEndereco.currentObjectToScreen();
        } else {
            // With no environment selected, both the person lookup and the address panel are
            // cleared, so stale data from an earlier choice is not carried into the save.
            this.pnlPessoaLocalAcidente.clear();
            this.pnlEndereco.clear();
        }
    }

}
