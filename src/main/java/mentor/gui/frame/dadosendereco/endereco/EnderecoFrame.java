/*
 * Edits one Endereco on a panel that other screens embed, moving its text fields and its city
 * between the form and currentObject. currentObjectToScreen fills the fields, or empties them all
 * when there is no address. isValidBeforeSave first copies the screen into the object and then
 * checks street, district and city in that order. Because clear() drops currentObject, the next
 * write starts a fresh Endereco.
 */
package mentor.gui.frame.dadosendereco.endereco;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Endereco;

import contato.swing.ContatoTextField;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * An address (Endereco), embedded in the screens that hold one: people, billing units, orders.
 * Its object is the address itself; screenToCurrentObject writes the fields into it, or into a new
 * one when none was set.
 */
public class EnderecoFrame extends BasePanel {

    private final ContatoTextField txtCep = new ContatoTextField();
    private final ContatoTextField txtLogradouro = new ContatoTextField();
    private final ContatoTextField txtNumero = new ContatoTextField();
    private final ContatoTextField txtComplemento = new ContatoTextField();
    private final ContatoTextField txtBairro = new ContatoTextField();
    private final ContatoTextField txtReferencia = new ContatoTextField();
    private final ContatoTextField txtObservacao = new ContatoTextField();
    private final SearchEntityFrame pnlCidade = new SearchEntityFrame();

    public EnderecoFrame() {
        Celulas.add(this, "CEP", txtCep, 0, 0, 90);
        Celulas.add(this, "Logradouro", txtLogradouro, 1, 0, 350);
        Celulas.add(this, "Número", txtNumero, 2, 0, 70);
        Celulas.add(this, "Complemento", txtComplemento, 0, 1, 200);
        Celulas.add(this, "Bairro", txtBairro, 1, 1, 350);
        // The city finder gets its lookups from the core city DAO, not from the DAOFactory that
        // getDAO uses.
        pnlCidade.setBaseDAO(CoreDAOFactory.getInstance().getDAOCidade());
        pnlCidade.getLblCustom().setText("Cidade");
        // The city row is placed by hand so that gridwidth 3 lets the finder span three grid
        // columns instead of one cell.
        java.awt.GridBagConstraints c = Celulas.constraints(0, 4);
        c.gridwidth = 3;
        add(pnlCidade, c);
        Celulas.add(this, "Referência", txtReferencia, 0, 3, 200);
        Celulas.add(this, "Observação", txtObservacao, 1, 3, 350);
    }

    @Override
    public void currentObjectToScreen() {
        Endereco e = (Endereco) currentObject;
        // With no address, clear() empties the fields and the city finder and keeps currentObject
        // null.
        if (e == null) {
            clear();
            return;
        }
        txtCep.setText(e.getCep());
        txtLogradouro.setText(e.getLogradouro());
        txtNumero.setText(e.getNumero());
        txtComplemento.setText(e.getComplemento());
        txtBairro.setText(e.getBairro());
        txtReferencia.setText(e.getReferencia());
        txtObservacao.setText(e.getObservacao());
        pnlCidade.setAndShowCurrentObject(e.getCidade());
    }

    @Override
    public void screenToCurrentObject() {
        // Writing into the existing Endereco keeps its identifier and any field this panel does
        // not show; a null or non-Endereco currentObject gets a new Endereco.
        Endereco e = currentObject instanceof Endereco ? (Endereco) currentObject : new Endereco();
        e.setCep(txtCep.getText());
        e.setLogradouro(txtLogradouro.getText());
        e.setNumero(txtNumero.getText());
        e.setComplemento(txtComplemento.getText());
        e.setBairro(txtBairro.getText());
        e.setReferencia(txtReferencia.getText());
        e.setObservacao(txtObservacao.getText());
        e.setCidade((Cidade) pnlCidade.getCurrentObject());
        currentObject = e;
    }

    /**
     * Empties the fields and forgets the address, so the next screenToCurrentObject builds a new
     * one.
     */
    public void clear() {
        super.clear();
        pnlCidade.clear();
        currentObject = null;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // clear() runs after super.clearScreen(), so whatever the base class leaves behind, the
        // city finder and currentObject end up empty.
        clear();
    }

    /**
     * The street, the district and the city are required.
     */
    @Override
    public boolean isValidBeforeSave() {
        // The screen is copied into currentObject before the checks, so validation sees what is
        // typed, and currentObject is updated even when a check fails.
        screenToCurrentObject();
        Endereco e = (Endereco) currentObject;
        // trim() makes a value of only spaces count as missing, so "   " fails just like null.
        if (e.getLogradouro() == null || e.getLogradouro().trim().isEmpty()) {
            DialogsHelper.showError("Campo Logradouro do endereço é obrigatório.");
            txtLogradouro.requestFocus();
            return false;
        }
        if (e.getBairro() == null || e.getBairro().trim().isEmpty()) {
            DialogsHelper.showError("Campo Bairro do endereço é obrigatório.");
            txtBairro.requestFocus();
            return false;
        }
        // Unlike the text fields, this check does not move the focus to the city finder.
        if (e.getCidade() == null) {
            DialogsHelper.showError("Campo Cidade do endereço é obrigatório.");
            return false;
        }
        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // getComponents() returns only the direct children, so each added field and the city
        // finder follow the enabled state, while their inner parts depend on their own setEnabled.
        for (java.awt.Component c : getComponents()) {
            c.setEnabled(enabled);
        }
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getEnderecoDAO();
    }

    @Override
    public void getFirstFocus() {
        txtCep.requestFocus();
    }
}
