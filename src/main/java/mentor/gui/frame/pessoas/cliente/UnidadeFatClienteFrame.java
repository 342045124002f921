/*
 * Swing panel for editing a client's billing unit (UnidadeFatCliente): a description, identifier,
 * state registration, default and active flags, and two embedded address editors shown as tabs,
 * one for the main address and one for the delivery address. currentObjectToScreen copies a record
 * into the widgets, and screenToCurrentObject builds a fresh record from them. isValidBeforeSave
 * then checks the record in this order: description, main address, delivery address (only when its
 * flag is on), and the state registration. The state registration is checked against the state of
 * the city typed in the main address panel, both when the field loses focus and during validation.
 */
package mentor.gui.frame.pessoas.cliente;

import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.dialog.ContatoDialogsHelper;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoInscricaoEstadualTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.util.FormatUtil;
import mentor.validation.text.IsValid;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class UnidadeFatClienteFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Two separate address editors, one per tab, so the main and delivery addresses keep their own
     * state; they are placed into the scroll panes by the constructor.
     */
    private EnderecoFrame pnlEndereco = new EnderecoFrame();
    private EnderecoFrame pnlEnderecoEntrega = new EnderecoFrame();

    /**
     * Creates new form UnidadeFatClienteFrame
     */
    public UnidadeFatClienteFrame() {
        // initComponents must run first, because the widget fields used on the next lines are null
        // until it creates them.
        initComponents();
        contatoToolbarItens1.setBasePanel(this);
        txtDescricao.setColuns(100);
        txtInscricaoEstadual.setColumns(25);
        // The scroll panes are created empty by initComponents; the address editors become their
        // viewports here.
        scroolEndereco.setViewportView(pnlEndereco);
        scroolEnderecoEntrega.setViewportView(pnlEnderecoEntrega);
    }

    @SuppressWarnings("unchecked")

    private void initComponents() {

        contatoToolbarItens1 = new ContatoToolbarItens();
        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtInscricaoEstadual = new ContatoInscricaoEstadualTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtIdenticador = new IdentificadorTextField();
        chcUnidadeFatPadrao = new ContatoCheckBox();
        contatoTabbedPane1 = new ContatoTabbedPane();
        scroolEndereco = new ContatoScrollPane();
        contatoPanel2 = new ContatoPanel();
        chcUsarEndEntrega = new ContatoCheckBox();
        scroolEnderecoEntrega = new ContatoScrollPane();
        chcAtivo = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        contatoToolbarItens1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoToolbarItens1, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        txtInscricaoEstadual.setMinimumSize(new Dimension(110, 18));
        txtInscricaoEstadual.setPreferredSize(new Dimension(110, 18));
        // Leaving the state registration field runs the check and formatting at once, before the
        // record is saved.
        txtInscricaoEstadual.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtInscricaoEstadualFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(txtInscricaoEstadual, gridBagConstraints);

        contatoLabel2.setText("Inscrição Estadual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(txtIdenticador, gridBagConstraints);

        chcUnidadeFatPadrao.setText("Unidade Fat Padrão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(chcUnidadeFatPadrao, gridBagConstraints);

        // Height is fixed at 700 for minimum, preferred and maximum, so the address tabs stay the
        // same height whatever the window size.
        contatoTabbedPane1.setMaximumSize(new Dimension(32767, 700));
        contatoTabbedPane1.setMinimumSize(new Dimension(158, 700));
        contatoTabbedPane1.setPreferredSize(new Dimension(158, 700));
        contatoTabbedPane1.addTab("Endereço", scroolEndereco);

        chcUsarEndEntrega.setText("Infomar Endereço Entrega");
        // The delivery tab shows the checkbox above the delivery address editor, which fills the
        // rest of the tab.
        contatoPanel2.add(chcUsarEndEntrega, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(scroolEnderecoEntrega, gridBagConstraints);

        contatoTabbedPane1.addTab("Endereço Entrega", contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoTabbedPane1, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(chcAtivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoPanel1, gridBagConstraints);
    }

    /**
     * Shows the invalid-registration error or reformats the field as soon as focus leaves it.
     */
    private void txtInscricaoEstadualFocusLost(FocusEvent evt) {
        isInscricaoEstadual();
    }

    private ContatoCheckBox chcAtivo;
    private ContatoCheckBox chcUnidadeFatPadrao;
    private ContatoCheckBox chcUsarEndEntrega;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoScrollPane scroolEndereco;
    private ContatoScrollPane scroolEnderecoEntrega;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdenticador;
    private ContatoInscricaoEstadualTextField txtInscricaoEstadual;

    @Override
    public void currentObjectToScreen() {
        // Nothing happens when currentObject is null, so the widgets keep whatever they showed
        // before.
        UnidadeFatCliente vo = (UnidadeFatCliente) currentObject;
        if (vo != null) {
            txtIdenticador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            // The uppercase call needs a non-null value; when the record has no state
            // registration, the field is not cleared and keeps its earlier text.
            if (vo.getInscricaoEstadual() != null) {
                txtInscricaoEstadual.setText(vo.getInscricaoEstadual().toUpperCase());
            }
            // Each address editor is given its part of the record and then asked to fill its own
            // widgets.
            pnlEndereco.setCurrentObject(vo.getEndereco());
            pnlEndereco.currentObjectToScreen();
            chcUsarEndEntrega.setSelectedFlag(vo.getUsarComoEnderecoEnt());
            chcUnidadeFatPadrao.setSelectedFlag(vo.getUnidadeFatPadrao());
            chcAtivo.setSelectedFlag(vo.getAtivo());
            pnlEnderecoEntrega.setCurrentObject(vo.getEnderecoEntrega());
            pnlEnderecoEntrega.currentObjectToScreen();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new record is built on each call, so any value on the previous currentObject that is
        // not set below does not carry over.
        UnidadeFatCliente vo = new UnidadeFatCliente();
        vo.setIdentificador(txtIdenticador.getLong());
        vo.setDescricao(txtDescricao.getText());
        if (txtInscricaoEstadual.getText() != null) {
            vo.setInscricaoEstadual(txtInscricaoEstadual.getText().toUpperCase());
        }
        // The address editor must push its widgets into its own current object before that object
        // is read back.
        pnlEndereco.screenToCurrentObject();
        vo.setEndereco((Endereco) pnlEndereco.getCurrentObject());
        vo.setUsarComoEnderecoEnt(chcUsarEndEntrega.isSelectedFlag());
        vo.setUnidadeFatPadrao(chcUnidadeFatPadrao.isSelectedFlag());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setUsarComoEnderecoEnt(chcUsarEndEntrega.isSelectedFlag());
        // The delivery address is read only when the flag is 1; otherwise enderecoEntrega stays
        // unset on the new record, even if the delivery tab holds data.
        if (vo.getUsarComoEnderecoEnt().shortValue() == 1) {
            pnlEnderecoEntrega.screenToCurrentObject();
            vo.setEnderecoEntrega((Endereco) pnlEnderecoEntrega.getCurrentObject());
        }
        currentObject = vo;
    }

    /**
     * The check is skipped when the field is null or holds "ISENTO", compared case-insensitively.
     * If the registration does not match the state, an error dialog appears and the text is left
     * unchanged. If it matches, the text is replaced with FormatUtil's formatted form for that
     * state.
     */
    private Boolean isInscricaoEstadual() {
        if (txtInscricaoEstadual.getText() != null && !txtInscricaoEstadual.getText().toUpperCase().equalsIgnoreCase("ISENTO")) {
            // Pulls the address widgets into the editor's object so that the state typed on screen
            // is used, not the state from the last loaded record.
            pnlEndereco.screenToCurrentObject();
            Endereco e = (Endereco) pnlEndereco.getCurrentObject();
            // Without a city or a state, no rule is known, so neither the check nor the formatting
            // runs.
            if (e.getCidade() != null && e.getCidade().getUf() != null) {
                if (!IsValid.testUnidadeFederativaInscricaoEstadual(ToolString.refina(e.getCidade().getUf().getSigla()), txtInscricaoEstadual.getText())) {
                    ContatoDialogsHelper.showError("Inscrição Estadual parece ser Inválida.");
                    return true;
                } else {
                    // Formatting uses the raw state abbreviation, while the test above uses the
                    // value passed through ToolString.refina.
                    txtInscricaoEstadual.setText(FormatUtil.formatIE(e.getCidade().getUf().getSigla(), txtInscricaoEstadual.getText()));
                }
            }
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Supplies the DAO that the base panel uses to persist this record type.
        return DAOFactory.getInstance().getDAOUnidadeFatCliente();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject rather than the widgets, so screenToCurrentObject must already have
        // built the record from the screen.
        UnidadeFatCliente vo = (UnidadeFatCliente) currentObject;
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            // Moves focus to the missing field so the user can correct it right away.
            txtDescricao.requestFocus();
            return false;
        }
        // Validation of the main address is left to its own editor, which shows its own messages.
        retValue = pnlEndereco.isValidBeforeSave();
        if (!retValue) {
            return false;
        }
        // Here a null flag counts as "off". For example, with flag 0 the delivery editor is never
        // validated, which matches screenToCurrentObject leaving the delivery address unset.
        if (vo.getUsarComoEnderecoEnt() != null && vo.getUsarComoEnderecoEnt() == 1) {
            retValue = pnlEnderecoEntrega.isValidBeforeSave();
            if (!retValue) {
                return false;
            }
        }
        // The state registration check runs last, after the earlier checks pass. It may show a
        // dialog or reformat the field, but retValue, which is already true at this point, is
        // returned without change.
        isInscricaoEstadual();
        return retValue;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public void getFirstFocus() {
        // Description is the first field to receive focus.
        txtDescricao.requestFocus();
    }

    @Override
    public void editAction() throws ExceptionService {
    }
}
