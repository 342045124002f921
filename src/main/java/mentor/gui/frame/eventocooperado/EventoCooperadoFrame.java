/*
 * A Swing form panel that edits one EventoCooperado record: its description, whether it is a debit
 * or a credit, a repasse flag, an accounting account, a managerial account, a financial document
 * type, an additional posting type and a standard history. currentObjectToScreen copies a loaded
 * record into the widgets. screenToCurrentObject builds a new record from the widgets, and
 * isValidBeforeSave checks that record before it is saved. afterShow fills the document type and
 * standard history combos, and stops the screen with a FrameDependenceException when either list
 * is empty. The panel listens to its own combos, so that changing the document type reloads the
 * additional posting choices and switches that combo on or off.
 */
package mentor.gui.frame.eventocooperado;

import com.touchcomp.basementor.model.vo.EventoCooperado;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.LancContAdicDocFinanceiro;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.TipoDoc;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.historicopadrao.HistoricoPadraoFrame;
import mentor.gui.frame.dadosbasicos.docFinanceiro.DocFinanceiroFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

/**
 * Implements ItemListener so the constructor can register the panel itself on both combos, with
 * itemStateChanged telling the two apart by event source.
 */
public class EventoCooperadoFrame extends BasePanel implements ItemListener {

    /**
     * Update timestamp of the loaded record, kept only so screenToCurrentObject can copy it onto
     * the new object it builds, since no widget shows it.
     */
    private Timestamp dataAtualizacao;
    private Logger logger = Logger.getLogger(EventoCooperadoFrame.class);
    private ContatoCheckBox chcRepasse;
    private ContatoComboBox cmbHistoricoPadrao;
    private ContatoComboBox cmbLancAdicional;
    private ContatoComboBox cmbTipoDocFinanceiro;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoButtonGroup groupDebCred;
    private ContatoLabel jLabel16;
    private ContatoLabel jLabel17;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblTipoLancAdicional;
    private PlanoContaSearchFrame pnlPlanoContaContabil;
    private PlanoContaGerencialSearchFrame pnlPlanoGerencial;
    private ContatoRadioButton rdbCredito;
    private ContatoRadioButton rdbDebito;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    /**
     * Custom labels and the listeners can only be set after initComponents has created the
     * widgets. The final setVisibleLancAd call leaves the additional posting label and combo
     * disabled unless the selected document type already demands an additional posting.
     */
    public EventoCooperadoFrame() {
        initComponents();
        pnlPlanoContaContabil.getLblCustom().setText("Plano Conta Contabil");
        pnlPlanoGerencial.getLblCustom().setText("Plano Conta Gerencial ");
        txtDescricao.setColuns(100);
        cmbTipoDocFinanceiro.addItemListener(this);
        cmbLancAdicional.addItemListener(this);
        setVisibleLancAd();
    }

    /**
     * Lays the widgets out on a GridBagLayout by row: 0 and 1 hold the identifier, date and
     * company, 2 and 3 the description, 5 the debit/credit panel, 7 repasse, 9 and 11 the two
     * account panels, 13 and 14 the document and posting types, and 17 and 18 the standard
     * history.
     */
    private void initComponents() {
        groupDebCred = new ContatoButtonGroup();
        lblCodigo = new ContatoLabel();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtDescricao = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        chcRepasse = new ContatoCheckBox();
        contatoPanel1 = new ContatoPanel();
        rdbDebito = new ContatoRadioButton();
        rdbCredito = new ContatoRadioButton();
        pnlPlanoContaContabil = new PlanoContaSearchFrame();
        pnlPlanoGerencial = new PlanoContaGerencialSearchFrame();
        txtIdentificador = new ContatoLongTextField();
        jLabel16 = new ContatoLabel();
        cmbTipoDocFinanceiro = new ContatoComboBox();
        lblTipoLancAdicional = new ContatoLabel();
        cmbLancAdicional = new ContatoComboBox();
        jLabel17 = new ContatoLabel();
        cmbHistoricoPadrao = new ContatoComboBox();

        setLayout(new java.awt.GridBagLayout());

        lblCodigo.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 5);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(txtEmpresa, gridBagConstraints);

        txtDescricao.setMinimumSize(new java.awt.Dimension(350, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(350, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        contatoLabel1.setText("Descri\u00e7\u00e3o");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        chcRepasse.setText("Repasse");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 0);
        add(chcRepasse, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Tipo"));
        // Both radio buttons share groupDebCred, so selecting one clears the other, and the stored
        // debCred value is derived from which one is selected.
        groupDebCred.add(rdbDebito);
        rdbDebito.setText("Débito");
        contatoPanel1.add(rdbDebito, new java.awt.GridBagConstraints());

        groupDebCred.add(rdbCredito);
        rdbCredito.setText("Crédito");
        contatoPanel1.add(rdbCredito, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlPlanoContaContabil, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlPlanoGerencial, gridBagConstraints);

        // Read-only because the identifier only comes from a loaded record and is read back in
        // screenToCurrentObject to decide whether the record already exists.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        jLabel16.setText("Histórico Padrão");
        jLabel16.setMinimumSize(new java.awt.Dimension(200, 14));
        jLabel16.setPreferredSize(new java.awt.Dimension(200, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(jLabel16, gridBagConstraints);

        cmbTipoDocFinanceiro.setToolTipText("Tipo de Documento Financeiro");
        cmbTipoDocFinanceiro.setMinimumSize(new java.awt.Dimension(300, 20));
        cmbTipoDocFinanceiro.setPreferredSize(new java.awt.Dimension(300, 20));
        cmbTipoDocFinanceiro.putClientProperty("ACCESS", 1);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbTipoDocFinanceiro, gridBagConstraints);

        lblTipoLancAdicional.setText("Tipo de Lanc. adicional/provisao");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblTipoLancAdicional, gridBagConstraints);

        cmbLancAdicional.setToolTipText("Tipo de Documento Financeiro");
        cmbLancAdicional.setMinimumSize(new java.awt.Dimension(450, 20));
        cmbLancAdicional.setPreferredSize(new java.awt.Dimension(450, 20));
        cmbTipoDocFinanceiro.putClientProperty("ACCESS", 1);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // weightx 1.0 lets this column take the spare horizontal space, so the wide posting combo
        // can stretch.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbLancAdicional, gridBagConstraints);

        jLabel17.setText("Tipo de Documento Financeiro");
        jLabel17.setMinimumSize(new java.awt.Dimension(200, 14));
        jLabel17.setPreferredSize(new java.awt.Dimension(200, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(jLabel17, gridBagConstraints);

        cmbHistoricoPadrao.setToolTipText("Tipo de Documento Financeiro");
        cmbHistoricoPadrao.setMinimumSize(new java.awt.Dimension(450, 20));
        cmbHistoricoPadrao.setPreferredSize(new java.awt.Dimension(450, 20));
        cmbTipoDocFinanceiro.putClientProperty("ACCESS", 1);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // weighty 1.0 on the last row takes the spare vertical space below it, which keeps all
        // fields packed at the top of the panel.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbHistoricoPadrao, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves the widgets as they are.
        EventoCooperado vo = (EventoCooperado) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().toString());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDescricao.setText(vo.getDescricao());

            // 0 means debit and any other value selects credit, so 1 gives credit, matching the
            // 0/1 written back by screenToCurrentObject.
            if (vo.getDebCred().equals((short) 0)) {
                rdbDebito.setSelected(true);
            } else {
                rdbCredito.setSelected(true);
            }
            chcRepasse.setSelectedFlag(vo.getRepasse());
            pnlPlanoContaContabil.setAndShowCurrentObject(vo.getPlanoContaContabil());
            pnlPlanoGerencial.setAndShowCurrentObject(vo.getPlanoContaGerencial());

            // Order matters here. When the document type selection changes, the combo fires
            // itemStateChanged, which replaces cmbLancAdicional's model with that type's own
            // posting list. Only then can the next line find and select the stored posting in it.
            // The combos must already hold the models loaded by afterShow.
            cmbTipoDocFinanceiro.setSelectedItem(vo.getTipoDoc());
            cmbLancAdicional.setSelectedItem(vo.getLancContAdicDocFinanceiro());
            cmbHistoricoPadrao.setSelectedItem(vo.getHistoricoPadrao());

        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a fresh object instead of changing currentObject. The identifier is copied only
        // when it is positive, so an empty or 0 field leaves it unset and the record is handled as
        // new.
        EventoCooperado vo = new EventoCooperado();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The company always comes from the logged-in company, not from the company text field.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataAtualizacao(dataAtualizacao);
        // The description is stored uppercased, so "taxa adm" becomes "TAXA ADM", and this
        // uppercased text is what the uniqueness check in confirmAction meets.
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        // If neither radio button is selected, debCred is left unset on the new object and is then
        // subject to the debit/credit check in isValidBeforeSave.
        if (rdbDebito.isSelected()) {
            vo.setDebCred((short) 0);
        } else if (rdbCredito.isSelected()) {
            vo.setDebCred((short) 1);
        }
        vo.setRepasse(chcRepasse.isSelectedFlag());
        vo.setPlanoContaContabil((PlanoConta) pnlPlanoContaContabil.getCurrentObject());
        vo.setPlanoContaGerencial((PlanoContaGerencial) pnlPlanoGerencial.getCurrentObject());

        // Direct casts hold because afterShow fills these combos with TipoDoc and HistoricoPadrao
        // lists, and cmbLancAdicional holds the selected type's lancContAdicionais.
        vo.setTipoDoc((TipoDoc) cmbTipoDocFinanceiro.getSelectedItem());
        vo.setLancContAdicDocFinanceiro((LancContAdicDocFinanceiro) cmbLancAdicional.getSelectedItem());
        vo.setHistoricoPadrao((HistoricoPadrao) cmbHistoricoPadrao.getSelectedItem());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Supplies the DAO used for EventoCooperado records.
        return DAOFactory.getInstance().getDAOEventoCooperado();
    }

    @Override
    public void getFirstFocus() {
        // The description is the first editable field, so focus starts there.
        txtDescricao.requestFocus();
    }

    @Override
    public void clearScreen() {
        // After the base reset, the company and registration date are refilled with the logged-in
        // company and the current date, so a blank record still shows them.
        super.clearScreen();
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
        txtDataCadastro.setDate(new Date());

    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so screenToCurrentObject must have run first. The checks run in
        // order and stop at the first failure, which shows a message, focuses the matching widget
        // and returns false.
        EventoCooperado vo = (EventoCooperado) currentObject;

        Boolean retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Informe a descrição!");
            txtDescricao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDebCred());
        if (!retValue) {
            DialogsHelper.showError("Informe o tipo de evento, se é débito ou crédito!");
            rdbCredito.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getPlanoContaContabil());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe uma Conta Contabil");
            pnlPlanoContaContabil.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getPlanoContaGerencial());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe uma Conta Gerencial");
            pnlPlanoGerencial.requestFocus();
            return false;
        }

        // The additional posting type is required only when the selected document type has
        // obrigarLancAdicionais equal to 1. A type whose flag is 0 or null, or no type at all,
        // passes without one.
        if ((vo.getTipoDoc() != null) && (vo.getTipoDoc().getObrigarLancAdicionais() != null)
                    && (vo.getTipoDoc().getObrigarLancAdicionais().shortValue() == 1) && (vo.getLancContAdicDocFinanceiro() == null)) {
            DialogsHelper.showError("Selecione o Tipo de Lançamento a ser gerado");
            cmbLancAdicional.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            // Save is delegated to the base class, and this method only translates its failures.
            super.confirmAction();

        } catch (ExceptionService ex) {
            // A failure whose message chain mentions the UNQ1_EVENTO_COOPERADO constraint clears
            // the screen and is rethrown as a duplicate description message, while any other
            // ExceptionService propagates unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_EVENTO_COOPERADO")) {
                clearScreen();
                throw new ExceptionService("Já existe um Evento com esta descrição!");
            } else {
                throw ex;
            }
        }
    }

    @Override
    public void editAction() throws ExceptionService {
        // bloquearCampos(true) enables cmbLancAdicional along with the other fields, so
        // setVisibleLancAd must run after it to disable that combo again when the selected type
        // does not demand a posting.
        bloquearCampos(true);
        setVisibleLancAd();
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // No check is made on e.getStateChange(), so both the deselect event and the select event
        // of one combo change reach the handlers.
        if (e.getSource().equals(cmbTipoDocFinanceiro)) {
            cmbTipoDocFinanceiroItemStateChanged();
        } else if (e.getSource().equals(cmbLancAdicional)) {
            cmbLancAdicionalItemStateChanged();
        }
    }

    /**
     * Replaces the posting combo's model with the selected type's own list. A null selection keeps
     * the previous model. The enable toggle is skipped while getCurrentState() returns 0.
     */
    private void cmbTipoDocFinanceiroItemStateChanged() {
        TipoDoc tp = (TipoDoc) cmbTipoDocFinanceiro.getSelectedItem();
        if (tp != null) {
            cmbLancAdicional.setModel(new DefaultComboBoxModel(tp.getLancContAdicionais().toArray()));
        }
        if (getCurrentState() != 0) {
            setVisibleLancAd();
        }
    }

    private void cmbLancAdicionalItemStateChanged() {
        LancContAdicDocFinanceiro l = (LancContAdicDocFinanceiro) cmbLancAdicional.getSelectedItem();
    }

    /**
     * Enables the posting label and combo only when a type is selected and its
     * obrigarLancAdicionais is exactly 1. A null type, a null flag or values such as 0 or 2
     * disable both. The current selection is left as it is when the combo is disabled.
     */
    private void setVisibleLancAd() {
        TipoDoc tp = (TipoDoc) cmbTipoDocFinanceiro.getSelectedItem();
        boolean enable = false;

        if ((tp != null) && (tp.getObrigarLancAdicionais() != null) && (tp.getObrigarLancAdicionais().shortValue() == 1)) {
            enable = true;
        }
        lblTipoLancAdicional.setEnabled(enable);
        cmbLancAdicional.setEnabled(enable);

    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Document types are loaded first, and standard histories are queried only if at least one
        // document type exists.
        List list = null;
        try {
            list = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoDoc());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar o Tipo de Documento." + ex.getMessage());
        }
        // Requires a non-empty list, since a record cannot be built without a document type to
        // choose.
        if ((list != null) && (list.size() >= 1)) {
            DefaultComboBoxModel tipoDocModel = new DefaultComboBoxModel(list.toArray());
            cmbTipoDocFinanceiro.setModel(tipoDocModel);
            
            try {            
                list = (List) Service.simpleFindAll(DAOFactory.getInstance().getHistoricoPadraoDAO());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                throw new FrameDependenceException("Erro ao pesquisar os Históricos Padrões."+ ex.getMessage());
            }
            if ((list != null) && (list.size() >= 1)) {
                DefaultComboBoxModel historicoModel = new DefaultComboBoxModel(list.toArray());
                cmbHistoricoPadrao.setModel(historicoModel);                
            } else {
                // The LinkClass points to the frame where standard histories are registered, so
                // the message can lead the user there.
                throw new FrameDependenceException(new LinkClass(HistoricoPadraoFrame.class).setTexto("Primeiro, cadastre um Histórico Padrão!"));               
            }
            
        } else {
            // The LinkClass points to the frame where financial documents are registered, so the
            // message can lead the user there.
            throw new FrameDependenceException(new LinkClass(DocFinanceiroFrame.class).setTexto("Primeiro, cadastre um Documento Financeiro!"));
        }
    

    }
   

    /**
     * Runs the base reset first, so setVisibleLancAd sees the combo selection after it. Editable
     * fields are enabled for the new record before setVisibleLancAd runs.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        bloquearCampos(true);
        setVisibleLancAd();
    }

    /**
     * Sets the enabled state of every editable widget to b. The identifier, date and company
     * fields are not touched. In this panel it is called only with true, from editAction and
     * newAction.
     */
    private void bloquearCampos(boolean b) {
        txtDescricao.setEnabled(b);
        rdbDebito.setEnabled(b);
        rdbCredito.setEnabled(b);
        chcRepasse.setEnabled(b);
        pnlPlanoContaContabil.setEnabled(b);
        pnlPlanoGerencial.setEnabled(b);   
        cmbHistoricoPadrao.setEnabled(b);
        cmbTipoDocFinanceiro.setEnabled(b);
        cmbLancAdicional.setEnabled(b);
    }

    
}
