/*
 * Edits one reimbursement record of type ReembolsoContSistemas for the client set through
 * setClienteContSistemas, covering its date, reimbursement type, quantity, value and two flagged
 * exceptions that each need a written reason. afterShow fills the type combo from the DAO.
 * Choosing a type runs findCustoReembolso, which asks the service for a cost record matching the
 * type, client and date, then fills in the quantity and value. Leaving the quantity field
 * recomputes the value from that cached cost. screenToCurrentObject builds the object that
 * isValidBeforeSave then checks, so it has to run first.
 */
package mentor.gui.frame.controleinterno.relpessoacontato;

import com.touchcomp.basementor.model.vo.ClienteContSistemas;
import com.touchcomp.basementor.model.vo.CustoReembolso;
import com.touchcomp.basementor.model.vo.ReembolsoContSistemas;
import com.touchcomp.basementor.model.vo.TipoReembolsoContSistemas;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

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
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class ReembolsoContSistemasFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    private static Logger logger = Logger.getLogger(ReembolsoContSistemasFrame.class);

    /**
     * Client the reimbursement belongs to. newAction refuses to start without it, and it is sent
     * with every cost lookup, so it has to be set before either runs.
     */
    private ClienteContSistemas clienteContSistemas;
    private RelPessoaContatoFrame relPessoaContatoFrame;
    /**
     * Cost returned by the last lookup, holding a unit value and a suggested quantity. It stays
     * null when no cost was found, after clearScreen and after a failed lookup, and while it is
     * null, leaving the quantity field does not recompute the value.
     */
    private CustoReembolso custoReembolso;
    private ContatoCheckBox chcAlterarQtde;
    private ContatoCheckBox chcNaoGerarFinanceiroCliente;
    private ContatoComboBox cmbTipoReembolso;
    private ContatoCheckBox contatoCheckBox1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblMotivoAlteracaoQtde;
    private ContatoLabel lblMotivoNaoGerarFinanceiro;
    private ContatoLabel lblQuantidade;
    private ContatoLabel lblTipoReembolso;
    private ContatoLabel lblValor;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoDateTextField txtData;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtMotivoAlteracaoQtde;
    private ContatoTextField txtMotivoNaoGerarFinanceiro;
    private ContatoDoubleTextField txtQuantidade;
    private ContatoDoubleTextField txtValor;

    /**
     * The toolbar is bound to this panel after initComponents has created every component.
     */
    public ReembolsoContSistemasFrame() {
        initComponents();
        txtMotivoAlteracaoQtde.setColuns(200);
        toolbarItensBasicButtons1.setBasePanel(this);
        // The "no client financial" motive label and field are handed to that checkbox's
        // visibility control, so the motive only shows with the flag.
        chcNaoGerarFinanceiroCliente.addComponentToControlVisibility(lblMotivoNaoGerarFinanceiro);
        chcNaoGerarFinanceiroCliente.addComponentToControlVisibility(txtMotivoNaoGerarFinanceiro);
        txtMotivoNaoGerarFinanceiro.setColuns(200);
    }

    /**
     * Lays the form out on one GridBagLayout from the top down: toolbar in rows 1–2, identifier in
     * 3–4, date in 6–7, type in 8–9, and quantity and value in 10–11. The alter-quantity checkbox
     * sits in 12 and its motive in 13–14. The no-financial checkbox and its motive share rows
     * 10–11 further right.
     */
    private void initComponents() {

        contatoCheckBox1 = new ContatoCheckBox();
        toolbarItensBasicButtons1 = new ContatoToolbarItens();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        lblTipoReembolso = new ContatoLabel();
        cmbTipoReembolso = new ContatoComboBox();
        lblQuantidade = new ContatoLabel();
        lblValor = new ContatoLabel();
        txtQuantidade = new ContatoDoubleTextField();
        txtValor = new ContatoDoubleTextField();
        chcAlterarQtde = new ContatoCheckBox();
        lblMotivoAlteracaoQtde = new ContatoLabel();
        txtMotivoAlteracaoQtde = new ContatoTextField();
        txtData = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        chcNaoGerarFinanceiroCliente = new ContatoCheckBox();
        lblMotivoNaoGerarFinanceiro = new ContatoLabel();
        txtMotivoNaoGerarFinanceiro = new ContatoTextField();

        contatoCheckBox1.setText("contatoCheckBox1");

        setLayout(new java.awt.GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Only the toolbar row and the alter-quantity motive field carry horizontal weight, so
        // extra width goes to them rather than to the small fields.
        gridBagConstraints.weightx = 1.0;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 3);
        add(lblIdentificador, gridBagConstraints);

        // The identifier is never typed in; it only shows the stored record's value, and
        // screenToCurrentObject copies it back only when it is above zero.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        add(txtIdentificador, gridBagConstraints);

        lblTipoReembolso.setText("Tipo Reembolso");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblTipoReembolso, gridBagConstraints);

        // Every selection change on the type combo, including programmatic ones such as
        // setSelectedItem or setSelectedIndex(-1), reaches findCustoReembolso.
        cmbTipoReembolso.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbTipoReembolsoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoReembolso, gridBagConstraints);

        lblQuantidade.setText("Quantidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(9, 5, 0, 0);
        add(lblQuantidade, gridBagConstraints);

        lblValor.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(9, 3, 0, 0);
        add(lblValor, gridBagConstraints);

        // Leaving the quantity field recomputes the value from the cached cost, so a hand-edited
        // quantity keeps value equal to quantity × unit value.
        txtQuantidade.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtQuantidadeFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtQuantidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtValor, gridBagConstraints);

        chcAlterarQtde.setText("Alterar Quantidade");
        chcAlterarQtde.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcAlterarQtdeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(chcAlterarQtde, gridBagConstraints);

        lblMotivoAlteracaoQtde.setText("Motivo Alteração Quantidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblMotivoAlteracaoQtde, gridBagConstraints);

        txtMotivoAlteracaoQtde.setMinimumSize(new Dimension(400, 18));
        txtMotivoAlteracaoQtde.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        // The vertical weight on this last row pushes any spare height below the form, keeping
        // every field anchored at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtMotivoAlteracaoQtde, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtData, gridBagConstraints);

        contatoLabel1.setText("Data");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        chcNaoGerarFinanceiroCliente.setText("Não Gerar Financeiro Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(chcNaoGerarFinanceiroCliente, gridBagConstraints);

        lblMotivoNaoGerarFinanceiro.setText("Motivo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        add(lblMotivoNaoGerarFinanceiro, gridBagConstraints);

        txtMotivoNaoGerarFinanceiro.setMinimumSize(new Dimension(350, 18));
        txtMotivoNaoGerarFinanceiro.setName(""); // NOI18N
        txtMotivoNaoGerarFinanceiro.setPreferredSize(new Dimension(350, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtMotivoNaoGerarFinanceiro, gridBagConstraints);
    }

    /**
     * The three event handlers below drop the event object and forward to no-argument methods that
     * can also be called directly.
     */
    private void cmbTipoReembolsoItemStateChanged(ItemEvent evt) {
        cmbTipoReembolsoItemStateChanged();
    }

    private void chcAlterarQtdeActionPerformed(ActionEvent evt) {
        chcAlterarQtdeActionPerformed();
    }

    private void txtQuantidadeFocusLost(FocusEvent evt) {
        txtQuantidadeFocusLost();
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the screen is left untouched. The date is written before the type
        // on purpose: setting the type fires the combo listener, and findCustoReembolso would
        // otherwise stop at the missing date and clear the selection.
        if (currentObject != null) {
            ReembolsoContSistemas vo = (ReembolsoContSistemas) currentObject;
            if (vo.getIdentificador() != null) {
                // With a null identifier the field is not written, so any earlier text in it
                // stays.
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtData.setDate(vo.getDataReembolso());
            // This selection can trigger a cost lookup that overwrites quantity and value. Writing
            // the stored quantity and value afterwards makes the saved figures win over the
            // suggested ones.
            cmbTipoReembolso.setSelectedItem(vo.getTipoReembolso());
            chcAlterarQtde.setSelectedFlag(vo.getAlterarQuantidade());
            txtMotivoAlteracaoQtde.setText(vo.getMotivoAlteracaoQtde());
            txtQuantidade.setDouble(vo.getQuantidade());
            txtValor.setDouble(vo.getValor());
            chcNaoGerarFinanceiroCliente.setSelectedFlag(vo.getNaoGerarFinanceiroCliente());
            txtMotivoNaoGerarFinanceiro.setText(vo.getMotivoNaoGerarFinanceiro());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built on every call, so nothing from the previously loaded record
        // carries over except what the screen shows.
        ReembolsoContSistemas vo = new ReembolsoContSistemas();
        // An empty or zero identifier leaves the object's identifier unset. For example, a blank
        // field reads as null and 0 fails the > 0 test.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setAlterarQuantidade(chcAlterarQtde.isSelectedFlag());
        vo.setMotivoAlteracaoQtde(txtMotivoAlteracaoQtde.getText());
        vo.setQuantidade(txtQuantidade.getDouble());
        vo.setValor(txtValor.getDouble());
        vo.setTipoReembolso((TipoReembolsoContSistemas) cmbTipoReembolso.getSelectedItem());
        vo.setDataReembolso(txtData.getDate());
        vo.setNaoGerarFinanceiroCliente(chcNaoGerarFinanceiroCliente.isSelectedFlag());
        vo.setMotivoNaoGerarFinanceiro(txtMotivoNaoGerarFinanceiro.getText());
        currentObject = vo;
    }

    @Override
    public void initializeObject(Object o) {
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOReembolsoContSistemas();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the type combo because choosing a type drives the rest of the form.
        cmbTipoReembolso.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            List objects = null;
            // Every stored reimbursement type is loaded. The combo model is replaced only for a
            // non-empty list, so an empty result keeps whatever the combo held before.
            objects = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOTipoReembolsoContSistemas());
            if ((objects != null) && (!objects.isEmpty())) {
                cmbTipoReembolso.setModel(new DefaultComboBoxModel<>(objects.toArray()));
            }
        } catch (ExceptionService ex) {
            // A lookup failure is logged and shown to the user but not rethrown, so the panel
            // still opens, possibly with an empty type list.
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao pesquisiar o Tipo de Reembolso." + ex.getMessage());
        }
    }

    public ClienteContSistemas getClienteContSistemas() {
        return clienteContSistemas;
    }

    /**
     * Needed before newAction and before any type is chosen, because findCustoReembolso sends it
     * to the service.
     */
    public void setClienteContSistemas(ClienteContSistemas clienteContSistemas) {
        this.clienteContSistemas = clienteContSistemas;
    }

    public RelPessoaContatoFrame getRelPessoaContatoFrame() {
        return relPessoaContatoFrame;
    }

    public void setRelPessoaContatoFrame(RelPessoaContatoFrame relPessoaContatoFrame) {
        this.relPessoaContatoFrame = relPessoaContatoFrame;
    }

    @Override
    public void newAction() throws ExceptionService {
        // Blocks a new record until a client is chosen, and the message reaches the caller as an
        // ExceptionService.
        if (clienteContSistemas == null) {
            throw new ExceptionService("Primeiro, informe um Cliente!");
        }
        // Quantity, value and the alter-quantity option stay locked until a type is chosen and
        // findCustoReembolso decides whether a cost exists.
        enabledDisabledValores(false);
        chcAlterarQtde.setEnabled(false);
        txtMotivoAlteracaoQtde.setEnabled(false);
        chcNaoGerarFinanceiroCliente.setSelected(false);
        super.newAction();
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    private void cmbTipoReembolsoItemStateChanged() {
        findCustoReembolso();
    }

    private void enabledDisabledValores(boolean b) {
        // One switch for both figures: locked when a cost record supplies them, editable when none
        // was found.
        txtValor.setEnabled(b);
        txtQuantidade.setEnabled(b);
    }

    public void chcAlterarQtdeActionPerformed() {
        // Ticking unlocks the quantity and its motive, but the value stays locked and only follows
        // through the quantity focus-lost recalculation.
        if (chcAlterarQtde.isSelected()) {
            txtMotivoAlteracaoQtde.setEnabled(true);
            txtQuantidade.setEnabled(true);
        } else {
            // Unticking clears the motive and locks the quantity again, then reruns the lookup so
            // quantity and value return to the suggested figures.
            txtMotivoAlteracaoQtde.setEnabled(false);
            txtMotivoAlteracaoQtde.clear();
            txtQuantidade.setEnabled(false);
            findCustoReembolso();
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        // Reads the object last built by screenToCurrentObject, so that method has to run before
        // this one.
        ReembolsoContSistemas vo = (ReembolsoContSistemas) currentObject;

        // Checks run in screen order, and the first failure shows its message, focuses the
        // offending field and returns false without checking the rest.
        retValue = TextValidation.validateRequired(vo.getDataReembolso());
        if (retValue == false) {
            DialogsHelper.showError("Informe a Data!");
            txtData.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoReembolso());
        if (retValue == false) {
            DialogsHelper.showError("Informe o Tipo de Reembolso!");
            cmbTipoReembolso.requestFocus();
            return false;
        }
        // Zero and negative amounts are rejected. For example, a quantity of 0 stops here with
        // "Informe a Quantidade!" before the value is looked at.
        if (vo.getQuantidade().doubleValue() <= 0) {
            DialogsHelper.showError("Informe a Quantidade!");
            txtQuantidade.requestFocus();
            return false;
        }
        if (vo.getValor() <= 0) {
            DialogsHelper.showError("Informe o Valor!");
            txtValor.requestFocus();
            return false;
        }

        // The flags are stored as short values, and 1 means the checkbox was ticked, which makes
        // the matching motive text mandatory.
        if ((vo.getAlterarQuantidade().shortValue() == (short) 1)) {
            retValue = TextValidation.validateRequired(vo.getMotivoAlteracaoQtde());
            if (retValue == false) {
                DialogsHelper.showError("Informe o motivo de alteração da quantidade!");
                txtMotivoAlteracaoQtde.requestFocus();
                return false;
            }
        }
        // Same rule for the no-financial flag: when it is 1, a motive is required.
        if ((vo.getNaoGerarFinanceiroCliente().equals((short) 1))) {
            retValue = TextValidation.validateRequired(vo.getMotivoNaoGerarFinanceiro());
            if (retValue == false) {
                DialogsHelper.showError("Informe o motivo de não gerar financeiro.");
                txtMotivoNaoGerarFinanceiro.requestFocus();
                return false;
            }
        }

        return retValue;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Dropping the cached cost keeps a later quantity edit from pricing the new record with
        // the previous record's unit value.
        custoReembolso = null;
    }

    private void txtQuantidadeFocusLost() {
        // Runs only for a positive quantity with a cost on hand. For example, quantity 3 at a unit
        // value of 12.5 sets the value to 37.5; otherwise the value is left as typed.
        if ((txtQuantidade.getDouble() > 0) && (custoReembolso != null)) {
            txtValor.setDouble(txtQuantidade.getDouble() * custoReembolso.getValor());
        }
    }

    private void findCustoReembolso() {
        // Returns at once when nothing is selected. That covers the setSelectedIndex(-1) below,
        // which fires the listener again but stops at this check.
        if ((cmbTipoReembolso.getSelectedItem() != null) && (cmbTipoReembolso.getSelectedIndex() >= 0)) {
            // The cost depends on the date, so without one the user is told and the type selection
            // is cleared instead of running the lookup.
            if (txtData.getDate() == null) {
                DialogsHelper.showInfo("Primeiro informe a data do reembolso!");
                cmbTipoReembolso.setSelectedIndex(-1);
                return;
            }

            try {
                TipoReembolsoContSistemas tipoReembolso;
                tipoReembolso = (TipoReembolsoContSistemas) cmbTipoReembolso.getSelectedItem();
                // The service receives the type, client and date as named attributes and runs the
                // lookup by its action name.
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("tipoReembolso", tipoReembolso);
                r.setAttribute("clienteContSistemas", clienteContSistemas);
                r.setAttribute("dataReembolso", txtData.getDate());
                custoReembolso = (CustoReembolso) ServiceFactory.getRelPessoaContatoService().execute(r, "findCustoReembolsoPorClienteAndTipoReembolso");
                // A cost was found. Quantity and value are locked and filled in, and only the
                // alter-quantity checkbox can unlock the quantity. For example, a suggested
                // quantity of 2 at a unit value of 50 gives a value of 100.
                if (custoReembolso != null) {
                    enabledDisabledValores(false);
                    chcAlterarQtde.setEnabled(true);
                    txtMotivoAlteracaoQtde.setEnabled(false);
                    txtQuantidade.setDouble(custoReembolso.getQuantidadeSugerida());
                    txtValor.setDouble(custoReembolso.getQuantidadeSugerida() * custoReembolso.getValor());
                } else {
                    // No cost was found. Both figures become editable and start at zero, and the
                    // alter-quantity option is disabled because there is no suggestion to depart
                    // from.
                    enabledDisabledValores(true);
                    chcAlterarQtde.setEnabled(false);
                    txtMotivoAlteracaoQtde.setEnabled(false);
                    txtQuantidade.setDouble(0.0);
                    txtValor.setDouble(0.0);
                }
            } catch (ExceptionService ex) {
                // The cached cost is dropped after a failed lookup.
                custoReembolso = null;
                // The error is logged and shown, and the figures on screen keep whatever values
                // they had before the call.
                logger.error(ex.getMessage());
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }
}
