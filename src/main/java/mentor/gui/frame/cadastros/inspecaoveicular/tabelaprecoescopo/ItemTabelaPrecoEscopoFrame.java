/*
 * Edits an ItemTabelaPrecoEscopo record through a read-only identifier, registration date and
 * company shown above the one editable field, the description. currentObjectToScreen copies a
 * loaded record into the fields and keeps its update timestamp in a field. screenToCurrentObject
 * builds a fresh object from the fields, the logged-in company and that kept timestamp, and
 * isValidBeforeSave checks the description on that built object. clearScreen prepares the fields
 * for a new record with the current date and the logged-in company.
 */
package mentor.gui.frame.cadastros.inspecaoveicular.tabelaprecoescopo;

import com.touchcomp.basementor.model.vo.ItemTabelaPrecoEscopo;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Date;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

public class ItemTabelaPrecoEscopoFrame extends BasePanel {

    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoTextField contatoTextField1;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    /**
     * Holds the loaded record's update timestamp, which has no field on screen, so
     * screenToCurrentObject can carry it into the rebuilt object; clearScreen sets it to null for
     * a new record.
     */
    private Timestamp dataAtualizacao;

    public ItemTabelaPrecoEscopoFrame() {
        initComponents();
    }

    /**
     * Lays the panel out on a GridBagLayout: row 0 holds the "Identificador" label, row 1 the
     * identifier at column 0, the date at column 5 and the company at column 10, row 2 the
     * "Descrição" label and row 3 the description field.
     */
    private void initComponents() {

        contatoTextField1 = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        txtEmpresa = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();

        contatoTextField1.setText("contatoTextField1");

        setLayout(new GridBagLayout());

        // Date, identifier and company are set read-only, so the description is the only value
        // typed on this screen.
        txtDataCadastro.setReadOnly();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 35, 0, 0);
        add(txtDataCadastro, gridBagConstraints);
        
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);
        
        contatoLabel1.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);
        
        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weightx 1.0 on the company field gives its column all spare width, keeping the fields to
        // its left at their preferred size.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtEmpresa, gridBagConstraints);
        
        contatoLabel2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weighty 1.0 on the last row takes all spare height, so the rows above stay packed at the
        // top of the panel.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no record loaded nothing changes; otherwise the company name is read through
        // getEmpresa().getPessoa(), so a loaded record needs both set.
        if (currentObject != null) {
            ItemTabelaPrecoEscopo vo = (ItemTabelaPrecoEscopo) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDescricao.setText(vo.getDescricao());
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on each call instead of updating the loaded one, so only the
        // values set below reach currentObject, and the company is always the logged-in one rather
        // than the loaded record's.
        ItemTabelaPrecoEscopo vo = new ItemTabelaPrecoEscopo();
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDescricao(txtDescricao.getText());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOItemTabelaPrecoEscopo();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {

        // Checks the object held in currentObject rather than the text field, so the typed
        // description is seen only after screenToCurrentObject has run.
        ItemTabelaPrecoEscopo vo = (ItemTabelaPrecoEscopo) currentObject;

        boolean retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            // On a missing description the error is shown and focus moves to the field so it can
            // be filled in before saving again.
            DialogsHelper.showError("Primeiro informe a descrição");
            txtDescricao.requestFocus();
            return retValue;
        }

        return true;
    }

    @Override
    public void clearScreen() {
        // After the base reset, a new record gets the current date and the logged-in company, and
        // dataAtualizacao is cleared so a timestamp from a previously shown record is not carried
        // into the next save.
        super.clearScreen();
        dataAtualizacao = null;
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
    }

}
