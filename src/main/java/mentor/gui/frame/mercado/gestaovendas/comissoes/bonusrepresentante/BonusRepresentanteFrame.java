/*
 * Edits one representative bonus entry: description, event date, value, credit or debit type,
 * representative, and a linked order item that can be shown but not edited. The inherited
 * currentObject is the shared state. currentObjectToScreen copies it into the widgets,
 * screenToCurrentObject replaces it with a fresh object built from the widgets, and
 * isValidBeforeSave checks that fresh object. The credit or debit choice is stored as a short, 0
 * for credit and 1 for debit, and getDAO supplies the DAO for these entries.
 */
package mentor.gui.frame.mercado.gestaovendas.comissoes.bonusrepresentante;

import com.touchcomp.basementor.model.vo.BonusRepresentanteItem;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Representante;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class BonusRepresentanteFrame extends BasePanel {

    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    /**
     * The group keeps credit and debit mutually exclusive; neither button is selected until an
     * object is loaded or the user picks one.
     */
    private ContatoButtonGroup groupTipoLancamento;
    private SearchEntityFrame pnlItemPedido;
    private AutoCompleteSearchEntityFrame pnlRepresentante;
    private ContatoRadioButton rdbCredito;
    private ContatoRadioButton rdbDebito;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataEvento;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtValor;

    /**
     * initFields configures the search panels that initComponents creates, so the two calls must
     * run in this order.
     */
    public BonusRepresentanteFrame() {
        initComponents();
        initFields();
    }

    /**
     *
     * Este método é chamado dentro do construtor para inicializar o formulário
     */
    @SuppressWarnings("unchecked")
// <editor-fold defaultstate="collapsed" desc=" Código Gerado ">
    private void initComponents() {

        groupTipoLancamento = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel3 = new ContatoLabel();
        txtDataEvento = new ContatoDateTextField();
        txtDescricao = new ContatoTextField();
        contatoPanel1 = new ContatoPanel();
        rdbCredito = new ContatoRadioButton();
        rdbDebito = new ContatoRadioButton();
        pnlRepresentante = new AutoCompleteSearchEntityFrame();
        contatoLabel4 = new ContatoLabel();
        txtValor = new ContatoDoubleTextField();
        pnlItemPedido = new SearchEntityFrame();

        // The grid runs as follows: rows 0 and 1 hold identifier, registration date and company;
        // rows 2 and 3 hold description; rows 4 and 5 hold event date and value; row 6 holds the
        // type; row 9 the representative; row 11 the order item.
        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Lançamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(0, 16, 3, 3);
        add(txtDataCadastro, gridBagConstraints);

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel3.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        add(txtDataEvento, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        add(txtDescricao, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Tipo Lançamento"));
        // Both radio buttons join the same group before they are placed in the titled panel.
        groupTipoLancamento.add(rdbCredito);
        rdbCredito.setText("Crédito");
        contatoPanel1.add(rdbCredito, new java.awt.GridBagConstraints());

        groupTipoLancamento.add(rdbDebito);
        rdbDebito.setText("Débito");
        contatoPanel1.add(rdbDebito, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        add(pnlRepresentante, gridBagConstraints);

        contatoLabel4.setText("Valor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        add(txtValor, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The item panel is the only cell with weights, so it absorbs spare space and the other
        // widgets stay packed toward the top left.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(pnlItemPedido, gridBagConstraints);

    }// </editor-fold>

    private void initFields() {
        // Configures the representative autocomplete with the representative DAO and the property
        // path pessoa.nome, passing the other arguments as given.
        pnlRepresentante.build(CoreDAOFactory.getInstance().getDAORepresentante(), new String[]{"pessoa.nome"}, "identificador", 3);
        // The item panel gets the ItemPedido DAO but is then made read-only, so the linked item is
        // displayed here but cannot be picked or changed.
        pnlItemPedido.setBaseDAO(DAOFactory.getInstance().getItemPedidoDAO());
        pnlItemPedido.setReadOnly();
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves every widget as it was, so values from the earlier display
        // stay on screen.
        BonusRepresentanteItem vo = (BonusRepresentanteItem) currentObject;
        if (vo != null) {
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtDataEvento.setDate(vo.getDataEvento());
            txtDescricao.setText(vo.getDescricao());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtIdentificador.setLong(vo.getIdentificador());
            // Each child panel receives its object first and is then told to redraw itself, and
            // both steps are needed for it to show the value.
            pnlRepresentante.setCurrentObject(vo.getRepresentante());
            pnlRepresentante.currentObjectToScreen();
            txtValor.setDouble(vo.getValorLiquido());
            pnlItemPedido.setCurrentObject(vo.getItemPedido());
            pnlItemPedido.currentObjectToScreen();
            // Only a stored value of 1 selects debit; 0, or any other number, selects credit.
            if (vo.getCredDeb() == (short) 1) {
                rdbDebito.setSelected(true);
            } else {
                rdbCredito.setSelected(true);
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new instance is built on every call, so the result holds only the properties copied
        // below; any other property of the item that was loaded is not kept.
        BonusRepresentanteItem vo = new BonusRepresentanteItem();
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataEvento(txtDataEvento.getDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificador(txtIdentificador.getLong());
        // Whatever the search panels hold is cast and stored directly, which may be null if
        // nothing was chosen.
        vo.setRepresentante((Representante) pnlRepresentante.getCurrentObject());
        vo.setValorLiquido(txtValor.getDouble());
        vo.setItemPedido((ItemPedido) pnlItemPedido.getCurrentObject());
        // When neither button is selected, as on a new entry the user has not touched, the else
        // branch stores 1 and the entry is saved as a debit.
        if (rdbCredito.isSelected()) {
            vo.setCredDeb((short) 0);
        } else {
            vo.setCredDeb((short) 1);
        }
        // Replacing currentObject is what makes the new values visible to isValidBeforeSave and to
        // whatever persists through getDAO.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOBonusRepresentanteItem();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the description, which is also the first field validated.
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // The checks read currentObject, so it must already hold values rebuilt from the screen.
        // They run in order (description, event date, value, representative), and the first
        // missing field shows its message, takes focus and ends validation with false.
        boolean retValue = false;
        BonusRepresentanteItem vo = (BonusRepresentanteItem) currentObject;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Informe o campo descrição.");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataEvento());
        if (!retValue) {
            DialogsHelper.showError("Informe o campo data de evento.");
            txtDataEvento.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getValorLiquido());
        if (!retValue) {
            DialogsHelper.showError("Informe o campo valor.");
            txtValor.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getRepresentante());
        if (!retValue) {
            DialogsHelper.showError("Informe o campo representante.");
            pnlRepresentante.requestFocus();
            return false;
        }

        // Execution reaches this point only after all four checks pass, so retValue is true here.
        return retValue;
    }
}
