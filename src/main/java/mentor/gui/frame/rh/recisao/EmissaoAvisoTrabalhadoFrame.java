/*
 * A Swing form for EmissaoAvisoTrabalhado records. The user picks a collaborator and a notice
 * type, and when the emission date field loses focus the form derives the notice start, notice
 * end, leave and payment dates and the notice-day count. It then asks whether to continue when the
 * leave date falls inside a vacation period. Record values move between the screen fields and
 * currentObject through currentObjectToScreen and screenToCurrentObject; preEventosEsocial and
 * dataAtualizacao carry loaded data across, because the second method always builds a fresh
 * object. After a confirmed save, and from the option menu, the form calls services that create,
 * cancel or correct the eSocial 2250 event, then reloads the record. afterShow must fill the type
 * and reason combos before a notice type can be chosen or any dates derived.
 */
package mentor.gui.frame.rh.recisao;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EmissaoAvisoTrabalhado;
import com.touchcomp.basementor.model.vo.EsocMtvCancAvPrevio;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.EsocTipoAvisoPrevio;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.eventosesocial.EventosRetificacaoEsocialPanel;
import mentor.gui.frame.rh.eventosesocial.PreEventosEsocialDialog;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.movimentofolha.CalculoEventoUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

/**
 * Implements EntityChangedListener so the collaborator finder can report selections, which fill
 * the admission date, and OptionMenuClass so the frame's option menu can reach the eSocial
 * actions.
 */
public class EmissaoAvisoTrabalhadoFrame extends BasePanel implements EntityChangedListener, OptionMenuClass {

    private Logger logger = Logger.getLogger(this.getClass());

    /**
     * Held from the loaded record and copied back in screenToCurrentObject, because that method
     * builds a new object and has no screen field for this value.
     */
    private Timestamp dataAtualizacao;

    /**
     * eSocial pre-events of the loaded record, kept so a save reattaches them to the newly built
     * object; clearScreen resets this to an empty list.
     */
    List<EsocPreEvento> preEventosEsocial;

    private AutoCompleteSearchColaboradorEntityFrame autoCompleteSearchColaboradorEntityFrame1;
    private ContatoCheckBox chcCancelarAviso;
    private ContatoComboBox cmbMotivoCancelamento;
    private ContatoComboBox cmbTipoAviso;
    private ContatoDateTextField contatoDateTextField2;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private AutoCompleteSearchColaboradorEntityFrame pnlColaborador;
    private ContatoDateTextField txtDataAdmissao;
    private ContatoDateTextField txtDataAfastamento;
    private ContatoDateTextField txtDataCancelamento;
    private ContatoDateTextField txtDataPagamento;
    private ContatoDoubleTextField txtDiasAviso;
    private ContatoIntegerTextField txtDiasReducao;
    private ContatoDateTextField txtEmissaoAviso;
    private ContatoDateTextField txtFinalAviso;
    private ContatoDateTextField txtInicioAviso;

    /**
     * The components must exist before the helpers run, so initComponents comes first; the
     * collaborator finder is wired to its DAO and to this listener afterwards.
     */
    public EmissaoAvisoTrabalhadoFrame() {
        initComponents();
        // Start date and admission date stay read-only; they are only ever filled by code, from
        // the emission date or from the chosen collaborator.
        desabilitarDatas();
        liberarCamposCancelamento();
        // At construction no notice type is selected yet, so this leaves the reduction-days field
        // non-editable until a type is chosen.
        liberarInformacaoDiasReducao();

        pnlColaborador.setBaseDAO(DAOFactory.getInstance().getColaboradorDAO());
        // The finder is configured to search on the person's name and show the identifier.
        pnlColaborador.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);
        pnlColaborador.addEntityChangedListener(this);
        // Starts at 0 so the check in isValidBeforeSave, which compares this value with zero, has
        // a number to read even when the field is never typed in.
        txtDiasReducao.setInteger(0);
    }

    /**
     * Builds and places every component. Some components are created here without ever being added
     * to the panel.
     */
    private void initComponents() {

        autoCompleteSearchColaboradorEntityFrame1 = new AutoCompleteSearchColaboradorEntityFrame();
        contatoDateTextField2 = new ContatoDateTextField();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        pnlColaborador = new AutoCompleteSearchColaboradorEntityFrame();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtEmissaoAviso = new ContatoDateTextField();
        txtInicioAviso = new ContatoDateTextField();
        txtFinalAviso = new ContatoDateTextField();
        txtDataAfastamento = new ContatoDateTextField();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        txtDataPagamento = new ContatoDateTextField();
        cmbTipoAviso = new ContatoComboBox();
        contatoLabel6 = new ContatoLabel();
        chcCancelarAviso = new ContatoCheckBox();
        contatoLabel8 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();
        txtDataCancelamento = new ContatoDateTextField();
        cmbMotivoCancelamento = new ContatoComboBox();
        txtDataAdmissao = new ContatoDateTextField();
        contatoLabel7 = new ContatoLabel();
        txtDiasReducao = new ContatoIntegerTextField();
        contatoLabel10 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        txtDiasAviso = new ContatoDoubleTextField();

        // Grid rows: 0 header, 1 collaborator, 2 to 3 notice-type label and combo with reduction
        // days in column 8, 4 to 5 date labels and fields, 6 cancel checkbox, 7 to 8 cancellation
        // date and reason.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlColaborador, gridBagConstraints);

        contatoLabel1.setText("Emissão Aviso");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Inicio Aviso");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Final Aviso");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        // Leaving the emission date field is the only trigger that recomputes the derived dates,
        // so typing in the field alone changes nothing else.
        txtEmissaoAviso.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtEmissaoAvisoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmissaoAviso, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtInicioAviso, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtFinalAviso, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtDataAfastamento, gridBagConstraints);

        contatoLabel4.setText("Data Afastamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Data Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtDataPagamento, gridBagConstraints);

        cmbTipoAviso.setMinimumSize(new Dimension(950, 25));
        cmbTipoAviso.setPreferredSize(new Dimension(950, 25));
        // An ItemListener fires for both the deselected and the selected item, so the editability
        // check can run twice per change; it only sets editable flags, so repeating it is
        // harmless.
        cmbTipoAviso.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbTipoAvisoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoAviso, gridBagConstraints);

        contatoLabel6.setText("Tipo Aviso Trabalhado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        chcCancelarAviso.setText("Cancelar Aviso Previo");
        // Toggling the checkbox enables or disables the cancellation date and reason together.
        chcCancelarAviso.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcCancelarAvisoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(chcCancelarAviso, gridBagConstraints);

        contatoLabel8.setText("Data Cancelamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel8, gridBagConstraints);

        contatoLabel9.setText("Motivo Cancelamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(contatoLabel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataCancelamento, gridBagConstraints);

        cmbMotivoCancelamento.setMinimumSize(new Dimension(350, 25));
        cmbMotivoCancelamento.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Giving the last row vertical weight takes up the extra height and keeps the form packed
        // at the top.
        gridBagConstraints.weighty = 1.0;
        add(cmbMotivoCancelamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtDataAdmissao, gridBagConstraints);

        contatoLabel7.setText("Data Admissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        txtDiasReducao.setMinimumSize(new Dimension(50, 18));
        txtDiasReducao.setPreferredSize(new Dimension(50, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Column 8 takes all extra horizontal space, so the other columns keep their preferred
        // widths at the left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDiasReducao, gridBagConstraints);

        contatoLabel10.setText("Dias Redução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel10, gridBagConstraints);

        contatoLabel11.setText("Dias Aviso");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtDiasAviso, gridBagConstraints);

    }

    private void chcCancelarAvisoActionPerformed(ActionEvent evt) {
        liberarCamposCancelamento();
    }

    /**
     * Delegates to setarDatasRecisao, which checks that a collaborator and a notice type are
     * present before it computes anything.
     */
    private void txtEmissaoAvisoFocusLost(FocusEvent evt) {
        setarDatasRecisao();
    }

    private void cmbTipoAvisoItemStateChanged(ItemEvent evt) {
        liberarInformacaoDiasReducao();
    }

    /**
     * Copies the loaded record into the header, finder and fields. It reads the collaborator's
     * admission date directly, so a loaded record is expected to have a collaborator.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            EmissaoAvisoTrabalhado vo = ((EmissaoAvisoTrabalhado) currentObject);
            // Only a positive identifier is shown, so an unsaved record leaves the header's
            // identifier as it was.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            // Kept here because screenToCurrentObject rebuilds the object and has to carry these
            // pre-events over.
            preEventosEsocial = vo.getPreEventosEsocial();
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            pnlColaborador.setCurrentObject(vo.getColaborador());
            pnlColaborador.currentObjectToScreen();
            txtDataAdmissao.setDate(vo.getColaborador().getDataAdmissao());
            dataAtualizacao = vo.getDataAtualizacao();
            txtEmissaoAviso.setDate(vo.getDataEmissaoAviso());
            txtInicioAviso.setDate(vo.getInicioAviso());
            txtFinalAviso.setDate(vo.getFinalAviso());
            txtDataAfastamento.setDate(vo.getDataAfastamento());
            txtDataPagamento.setDate(vo.getDataPagamento());
            cmbTipoAviso.setSelectedItem(vo.getTipoAviso());
            txtDiasReducao.setInteger(vo.getDiasReducao());
            chcCancelarAviso.setSelectedFlag(vo.getCancelarAviso());
            cmbMotivoCancelamento.setSelectedItem(vo.getMotivoCancelamentoAviso());
            txtDataCancelamento.setDate(vo.getDataCancelamento());
            txtDiasAviso.setDouble(vo.getDiasAviso());
            // Values set from code do not go through the user listeners, so both editability
            // helpers run again to match the loaded checkbox and notice type.
            liberarCamposCancelamento();
            liberarInformacaoDiasReducao();
        }
    }

    /**
     * Always builds a new EmissaoAvisoTrabalhado from the screen and replaces currentObject.
     * Anything not held in a field, such as the update timestamp and the pre-events, has to be
     * copied in explicitly.
     */
    @Override
    public void screenToCurrentObject() {
        EmissaoAvisoTrabalhado vo = new EmissaoAvisoTrabalhado();

        // A missing or non-positive header identifier leaves the new object without an identifier.
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }

        if (preEventosEsocial != null && !preEventosEsocial.isEmpty()) {
            vo.setPreEventosEsocial(preEventosEsocial);
            // Each pre-event points back at its owning record, so the back-reference is moved to
            // the new object; otherwise the pre-events would still refer to the old instance.
            for (EsocPreEvento esoc : preEventosEsocial) {
                esoc.setEmissaoAviso(vo);
            }
        }

        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setColaborador((Colaborador) pnlColaborador.getCurrentObject());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataEmissaoAviso(txtEmissaoAviso.getDate());
        vo.setInicioAviso(txtInicioAviso.getDate());
        vo.setFinalAviso(txtFinalAviso.getDate());
        vo.setDataAfastamento(txtDataAfastamento.getDate());
        vo.setDataPagamento(txtDataPagamento.getDate());
        vo.setTipoAviso((EsocTipoAvisoPrevio) cmbTipoAviso.getSelectedItem());
        vo.setDiasReducao(txtDiasReducao.getInteger());
        vo.setDiasAviso(txtDiasAviso.getDouble());
        vo.setCancelarAviso(chcCancelarAviso.isSelectedFlag());
        vo.setDataCancelamento(txtDataCancelamento.getDate());
        vo.setMotivoCancelamentoAviso((EsocMtvCancAvPrevio) cmbMotivoCancelamento.getSelectedItem());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOEmissaoAvisoTrabalhado();
    }

    @Override
    public void getFirstFocus() {
        pnlColaborador.requestFocus();
    }

    /**
     * setReadOnly is used for fields that only code fills, unlike the toggled fields, which use
     * setEditable.
     */
    private void desabilitarDatas(){
        txtInicioAviso.setReadOnly();
        txtDataAdmissao.setReadOnly();
    }
    
    /**
     * Reads the checkbox's live state, so it works both after a click and after
     * currentObjectToScreen has set the flag.
     */
    private void liberarCamposCancelamento(){
        if (chcCancelarAviso.isSelected()){
            txtDataCancelamento.setEditable(true);
            cmbMotivoCancelamento.setEditable(true);
        }else{
            txtDataCancelamento.setEditable(false);
            cmbMotivoCancelamento.setEditable(false);        
        }
    }
    
    /**
     * Checks the object built by screenToCurrentObject in a fixed order. The first failure shows a
     * message, moves focus to the matching field and returns false, so later checks never run.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        EmissaoAvisoTrabalhado vo = (EmissaoAvisoTrabalhado) currentObject;

        // The collaborator is checked first, because setarDatasRecisao and the other dates depend
        // on it.
        retValue = TextValidation.validateRequired(vo.getColaborador());
        if (!retValue) {
            DialogsHelper.showError("Informe o Colaborador");
            pnlColaborador.requestFocus();
            return retValue;
        }
        
        retValue = TextValidation.validateRequired(vo.getDataEmissaoAviso());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data de Emissão do Aviso");
            txtEmissaoAviso.requestFocus();
            return retValue;
        }       

        retValue = TextValidation.validateRequired(vo.getInicioAviso());
        if (!retValue) {
            DialogsHelper.showError("Informe o Inicio Aviso.");
            txtInicioAviso.requestFocus();
            return retValue;
        }

        retValue = TextValidation.validateRequired(vo.getFinalAviso());
        if (!retValue) {
            DialogsHelper.showError("Informe o Final do Aviso");
            txtFinalAviso.requestFocus();
            return retValue;
        }
        
        retValue = TextValidation.validateRequired(vo.getDataAfastamento());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data de Afastamento");
            txtDataAfastamento.requestFocus();
            return retValue;
        }
        
        retValue = TextValidation.validateRequired(vo.getDataPagamento());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data de Pagamento");
            txtDataPagamento.requestFocus();
            return retValue;
        }
        
        retValue = TextValidation.validateRequired(vo.getTipoAviso());
        if (!retValue) {
            DialogsHelper.showError("Informe o Tipo de Aviso");
            cmbTipoAviso.requestFocus();
            return retValue;
        }
        
        // Notice type code 2 additionally needs a non-zero reduction-day count; that field is
        // editable only for this code, through liberarInformacaoDiasReducao.
        if (vo.getTipoAviso().getCodigo().equals("2") && vo.getDiasReducao() == 0){        
            DialogsHelper.showError("Informe os dias de redução do Aviso");
            txtDiasReducao.requestFocus();
            return false;        
        }
        
        // Only when the cancel flag is 1 do the cancellation date and reason become required; for
        // any other flag value they are not checked.
        if (vo.getCancelarAviso().equals((short)1)){
            retValue = TextValidation.validateRequired(vo.getDataCancelamento());
            if (!retValue) {
                DialogsHelper.showError("Informe a data de Cancelamento do Aviso");
                txtDataCancelamento.requestFocus();
                return retValue;
            }

            retValue = TextValidation.validateRequired(vo.getMotivoCancelamentoAviso());
            if (!retValue) {
               DialogsHelper.showError("Informe o Motivo de Cancelamento do Aviso.");
               cmbMotivoCancelamento.requestFocus();
               return retValue;
            } 
        }
        return retValue;
    }

    /**
     * Loads every notice type and every cancellation reason into the combos. On a service error
     * the combos keep their earlier models and the error is logged and shown.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            Collection lista = null;
            lista = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocTipoAviso());
            cmbTipoAviso.setModel(new DefaultComboBoxModel(lista.toArray()));
            
            lista = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocMtvCancAvPrevio());            
            cmbMotivoCancelamento.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Searches vacation records of the selected collaborator whose enjoyment period contains the
     * leave date, both ends included. For example, a leave date equal to dataGozoFinal still
     * matches.
     */
    private void verificarColaboradorFerias() throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getDAOFeriasColaborador().getVOClass());
        bc.and().equal("periodoAqFeriasColab.colaborador", pnlColaborador.getCurrentObject());
        bc.and().lessEqual("dataGozoInicial", this.txtDataAfastamento.getDate());
        bc.and().greaterEqual("dataGozoFinal", this.txtDataAfastamento.getDate());

        List ret = Service.executeSearch(bc);

        // Only a non-empty result asks the question. Answer 1 cancels the pending action, resets
        // the main body panel's component state and clears the screen, which discards the dates
        // just derived.
        if (ret != null && !ret.isEmpty()) {
            int resp = DialogsHelper.showQuestion("Colaborador está de Ferias. Deseja continuar?");
            if (resp == 1) {
                cancelAction();

                ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), 0, 2);
                clearScreen();
            }
        }
    }

    /**
     * Derives all dates from the emission date once a collaborator and a notice type are set;
     * without an emission date it returns quietly. Adding to DAY_OF_WEEK on a Calendar moves the
     * date by whole days, like DAY_OF_MONTH.
     */
    private void setarDatasRecisao() {
        try {
            // The collaborator is needed for the admission date used by getDiasAviso, and the type
            // for the branch choice, so both are checked before any date changes.
            if (pnlColaborador.getCurrentObject()== null){
                DialogsHelper.showError("Informe o Colaborador");
                pnlColaborador.requestFocus();
                return;
            }
            
            if (cmbTipoAviso.getSelectedItem() == null){
                DialogsHelper.showError("Informe o Tipo de Aviso");        
                cmbTipoAviso.requestFocus();
                return;
            }

            Colaborador colaborador = (Colaborador) pnlColaborador.getCurrentObject();
            EsocTipoAvisoPrevio tipoAviso = (EsocTipoAvisoPrevio) cmbTipoAviso.getSelectedItem();        
            GregorianCalendar g = new GregorianCalendar();
            if (txtEmissaoAviso.getDate() == null) {
                return;
            }
            g.setTime(txtEmissaoAviso.getDate());
            // Type code 4 uses a fixed 30-day notice. With emission on day E: start is E+1, end is
            // E+31, leave equals the end, and payment is E+40.
            if (tipoAviso.getCodigo().equals("4")){
                g.add(GregorianCalendar.DAY_OF_WEEK, 1);
                txtInicioAviso.setDate(g.getTime());
                g.add(GregorianCalendar.DAY_OF_WEEK, 30);
                txtFinalAviso.setDate(g.getTime());
                g.setTime(txtFinalAviso.getDate());
                txtDiasAviso.setDouble(30.0);
                txtDataAfastamento.setDate(txtFinalAviso.getDate());
                // Payment always falls 9 days after the leave date, in both branches.
                g.add(GregorianCalendar.DAY_OF_WEEK, 9);
                txtDataPagamento.setDate(g.getTime());
            }else{
                // Other types scale the notice with length of service. The 30 days added just
                // below are a provisional end date that only serves as the reference date for
                // counting years.
                g.add(GregorianCalendar.DAY_OF_WEEK, 1);
                txtInicioAviso.setDate(g.getTime());            
                g.add(GregorianCalendar.DAY_OF_WEEK, 30);//adiciona 30 dai inicio aviso
                txtFinalAviso.setDate(g.getTime());
                g.setTime(txtFinalAviso.getDate());                
                // The same day count is computed twice and capped at 89. The cap means the notice
                // never exceeds 90 days, as the displayed count is this value plus one.
                Integer diasAviso = (getDiasAviso(g, colaborador, txtInicioAviso.getDate()) <= 89 ? getDiasAviso(g, colaborador, txtInicioAviso.getDate()) : 89);
                // Shows the count including the start day. For a collaborator with 5 full years,
                // getDiasAviso gives 44, so the field shows 45.0.
                txtDiasAviso.setDouble(diasAviso.doubleValue() + 1.0);
                // Subtracting 30 brings the calendar back to the start date, so the end becomes
                // start plus diasAviso. With 44: start E+1, end and leave E+45, payment E+54.
                g.add(GregorianCalendar.DAY_OF_WEEK, -30);//subitrai 30 da data final
                g.add(GregorianCalendar.DAY_OF_WEEK, diasAviso);//adiciona os dias de aviso
                txtFinalAviso.setDate(g.getTime());
                txtDataAfastamento.setDate(txtFinalAviso.getDate());
                g.add(GregorianCalendar.DAY_OF_WEEK, 9);
                txtDataPagamento.setDate(g.getTime());
            }
            // Runs only after the leave date is set, because the vacation search filters on it.
            verificarColaboradorFerias();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Returns the notice length minus one day: 30 days plus 3 per full year of service. Years are
     * counted twice, the second time up to a date pushed forward by the first estimate, so a year
     * completed during the notice also counts.
     */
    private Integer getDiasAviso(GregorianCalendar g, Colaborador colaborador, Date dataInicioAviso) {
        /**
         * 30 dias correspodentes ao aviso previo mais os dias de desconto por
         * ano trabalhado.
         */

        Integer diasDatas = CalculoEventoUtilities.dataDiff(colaborador.getDataAdmissao(), g.getTime()) + 1;//Pega o tempo de admissão do colaborador ate a data informada
        // Integer division keeps whole years only. For example, 1926 days gives 5.
        diasDatas = diasDatas / 365; // temp em anos    
        // With 5 years the start date is moved forward by 5*3+30 = 45 days before the years are
        // counted again.
        dataInicioAviso = DateUtil.nextDays(dataInicioAviso, (diasDatas * 3) + 30); // Somo os 30 do aviso e altero a data
        Integer diasDatasNovaConf = CalculoEventoUtilities.dataDiff(colaborador.getDataAdmissao(), dataInicioAviso) + 1;// Qtde de dias do colaborador na empresa até a data de aviso
        diasDatasNovaConf = diasDatasNovaConf / 365;
        // If the second count is still 5 this returns 44; with under one year it returns 29.
        return ((diasDatasNovaConf * 3) + 30) - 1;
    }

    /**
     * The reduction-day field is editable only while the selected type has code 2. With nothing
     * selected, as before afterShow fills the combo, it stays locked.
     */
    private void liberarInformacaoDiasReducao(){
        if (cmbTipoAviso.getSelectedItem() == null) {
            txtDiasReducao.setEditable(false);
            return;
        }
        EsocTipoAvisoPrevio t = ((EsocTipoAvisoPrevio) cmbTipoAviso.getSelectedItem());
        if (t.getCodigo().equals("2")){
            txtDiasReducao.setEditable(true);
        }else{
            txtDiasReducao.setEditable(false);
        }
    }

    /**
     * A collaborator picked in the finder fills the admission date at once; a null selection
     * leaves the previous date shown.
     */
    @Override
    public void objectChanged(Object change, Object source) {
        if (source.equals(pnlColaborador) && pnlColaborador.getCurrentObject() != null) {
            txtDataAdmissao.setDate(((Colaborador) pnlColaborador.getCurrentObject()).getDataAdmissao());
        }
    }

    /**
     * Same handling for collaborators chosen through the finder's search.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlColaborador) && pnlColaborador.getCurrentObject() != null) {
            txtDataAdmissao.setDate(((Colaborador) pnlColaborador.getCurrentObject()).getDataAdmissao());
        }
    }

    /**
     *
     * LOGICA EVENTO ESOCIAL
     */
    @Override
    public List getOptions() {
        // The option ids 0, 1 and 2 must match the branches in processOption.
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setIdOption(0).setTexto("Eventos Esocial"));
        aux.add(OptionMenu.newInstance().setIdOption(1).setTexto("Evento Aviso Previo(2250)"));
        aux.add(OptionMenu.newInstance().setIdOption(2).setTexto("Retificar Aviso(2250)"));
        return aux;
    }

    /**
     * Ids not in the list from getOptions do nothing.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            gerarEvento2250();
        } else if (option.getIdOption() == 0) {
            showEventosEsocial();
        } else if (option.getIdOption() == 2) {
            retificarAviso();
        }
    }

    /**
     * Allowed only in screen state 0 and with a record loaded; it opens the pre-event dialog for
     * that record.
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
     * Asks the eSocial service to generate the 2250 event for the loaded record, then reloads the
     * record by its identifier so the screen shows the new pre-events.
     */
    private void gerarEvento2250() {
        try {
            // States 1 and 2 are refused, so generation runs only from the other screen states.
            if (getCurrentState() == 2 || getCurrentState() == 1) {
                DialogsHelper.showError("Status do Recurso não permite está Operação");
                return;
            }
            if (currentObject == null) {
                DialogsHelper.showError("Pesquise um Registro");
                return;
            }
            EmissaoAvisoTrabalhado vo = (EmissaoAvisoTrabalhado) currentObject;
            // A record that already has pre-events may only get a further event when a
            // cancellation reason is set, and then only after the question; answer 1 stops here.
            if (!vo.getPreEventosEsocial().isEmpty()){
                
                if (vo.getMotivoCancelamentoAviso() == null){
                    DialogsHelper.showError("Evento de Aviso Previo já criado.");                
                    return;                
                }
                int ret = DialogsHelper.showQuestion("Deseja gerar um evento de cancelamento do Aviso Previo?");
                if (ret == 1) {                
                    return;
                }            
            }
            // The service reads the record, the user and the logged company from the request
            // context under these keys.
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", vo);
            r.setAttribute("usuario", StaticObjects.getUsuario());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(r, "gerarAvisoPrevio");
            DialogsHelper.showInfo("Evento criado com sucesso");
            // currentObject is replaced by a fresh copy, so any unsaved screen edits are
            // overwritten by callCurrentObjectToScreen.
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOEmissaoAvisoTrabalhado(), ((EmissaoAvisoTrabalhado) currentObject).getIdentificador());
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Opens the correction panel for the 2250 registro of this record, then reloads the record and
     * redraws it.
     */
    private void retificarAviso() {
        try {
            if (getCurrentState() == 2 || getCurrentState() == 1) {
                DialogsHelper.showError("Status do Recurso não permite está Operação");
                return;
            }
            if (currentObject == null) {
                DialogsHelper.showError("Pesquise um Registro");
                return;
            }
            InterfaceVOEsocial vo = (InterfaceVOEsocial) currentObject;
            EventosRetificacaoEsocialPanel.panelRetificacaoEventos(vo, ConstantsESocial.REGISTRO_2250);
            currentObject = Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOEmissaoAvisoTrabalhado(), ((EmissaoAvisoTrabalhado) currentObject).getIdentificador());
            currentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * The base save runs first, so criarEventoEsocial works on the saved currentObject and its
     * identifier.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
        criarEventoEsocial();
    }

    /**
     * Gerar eventos+esocial
     */
    private void criarEventoEsocial() throws ExceptionService {
        // Runs only when the RH company setting automatizarAvisoTrabalhado is 1. Without
        // cancellation, a record that already has pre-events is skipped, so a first event is
        // generated only once; a cancellation always goes on to the cancellation path.
        if (currentObject != null && StaticObjects.getEmpresaRh().getAutomatizarAvisoTrabalhado().equals((short) 1)) {
            EmissaoAvisoTrabalhado vo = (EmissaoAvisoTrabalhado) currentObject;
            if (!vo.getPreEventosEsocial().isEmpty() && vo.getCancelarAviso().equals((short) 0)) {
                return;
            }                 
                      
            // No cancellation and no pre-events yet: the event is generated without asking, and
            // the record is reloaded.
            if (vo.getCancelarAviso().equals((short) 0)) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("vo", vo);
                r.setAttribute("usuario", StaticObjects.getUsuario());
                r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(r, "gerarAvisoPrevio");
                currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOEmissaoAvisoTrabalhado(), ((EmissaoAvisoTrabalhado) currentObject).getIdentificador());
                callCurrentObjectToScreen();
            } else {
                // These checks repeat the ones in isValidBeforeSave for the cancellation case. If
                // either value is missing the save stays done, but no event is generated.
                if (vo.getMotivoCancelamentoAviso() == null) {
                    DialogsHelper.showError("Informe o motivo do cancelamento.");
                    return;
                }
                if (vo.getDataCancelamento() == null) {
                    DialogsHelper.showError("Informe a data do cancelamento.");
                    return;
                }                
                // Answer 1 skips generation; the record stays saved with its cancellation data.
                int ret = DialogsHelper.showQuestion("Deseja gerar um evento de cancelamento do Aviso Previo?");
                if (ret == 1) {
                    return;
                }                
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("vo", vo);
                r.setAttribute("usuario", StaticObjects.getUsuario());
                r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(r, "gerarAvisoPrevio");
                currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOEmissaoAvisoTrabalhado(), ((EmissaoAvisoTrabalhado) currentObject).getIdentificador());
                callCurrentObjectToScreen();
                
            }
        }
    }

    /**
     * Resets the pre-events so the next new record does not carry over the previous record's list
     * into screenToCurrentObject.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        preEventosEsocial = new ArrayList<>();
    }

    /**
     * A record with no pre-events goes through the normal delete. A record with pre-events is sent
     * to the exclusion service instead, unless one of them has a linked event that is both a
     * production event and in success status, in which case nothing is deleted.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        if (currentObject != null) {
            EmissaoAvisoTrabalhado vo = (EmissaoAvisoTrabalhado) currentObject;
            boolean semIntegracao = false;
            // The flag is true whenever any pre-event exists, and it selects the service path
            // below.
            if (!vo.getPreEventosEsocial().isEmpty()) {
                semIntegracao = true;
                for (EsocPreEvento e : vo.getPreEventosEsocial()) {
                    // Pre-events with no linked event do not block deletion.
                    if (e.getEsocEvento() != null
                            && e.getEventoProdRestritaProducao().equals(ConstantsESocial.EVENTO_PRODUCAO)
                            && e.getEsocEvento().getStatus().equals(ConstantsESocial.STATUS_SUCESSO)) {
                        DialogsHelper.showError("Aviso ja enviado ao eSocial");
                        return;
                    }
                }
            }
            if (!semIntegracao) {
                super.deleteAction();
            } else {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("emissao", currentObject);
                CoreServiceFactory.getServiceEmissaoAvisoTrabalhado().execute(r, "exclusaoEventoEmissaoAviso");
            }
        }

    }

    /**
     * The service decides whether the record may still be edited. A result of 0 enters normal edit
     * mode; any other result throws, so the screen stays out of edit mode.
     */
    @Override
    public void editAction() throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("vo", currentObject);
        Integer retorno = (Integer) CoreServiceFactory.getServiceEmissaoAvisoTrabalhado().execute(r, "verificarEdicaoAviso");
        if (retorno.equals(0)) {
            super.editAction();
        } else {
            throw new ExceptionService("Aviso já esta vinculado a uma rescisao.");
        }
    }
}
