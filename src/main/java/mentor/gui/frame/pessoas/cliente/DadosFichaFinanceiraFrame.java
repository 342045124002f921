/*
 * Edits one financial-record entry: an identifier, a description, a value and free-text other
 * data. currentObjectToScreen copies the current object into the fields. screenToCurrentObject
 * builds a new object from the fields and replaces currentObject with it. isValidBeforeSave then
 * checks that new object, so the screen must be read back before validation. This panel supplies
 * no DAO and has empty confirm and delete actions, so any saving happens outside this code.
 */
package mentor.gui.frame.pessoas.cliente;

import com.touchcomp.basementor.model.vo.DadosFichaFinanceira;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

public class DadosFichaFinanceiraFrame extends BasePanel implements ContatoControllerSubResourceInterface{

    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoToolbarItens contatoToolbarItens1;
    private JScrollPane jScrollPane1;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtOutrasInformacoes;
    private ContatoDoubleTextField txtValor;
    
    
    /**
     * The toolbar is linked to this panel only after initComponents has created it.
     */
    public DadosFichaFinanceiraFrame(){
        initComponents();
        contatoToolbarItens1.setBasePanel(this);
    }
    
    /**
     * Stacks label and field pairs in grid column 0: identifier in rows 2–3, description in rows
     * 4–5, value in rows 6–7, and other data in rows 8–9. The other-data area fills the extra
     * space in both directions.
     */
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtValor = new ContatoDoubleTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel4 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtOutrasInformacoes = new ContatoTextArea();
        contatoToolbarItens1 = new ContatoToolbarItens();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtValor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel4.setText("Outros dados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        txtOutrasInformacoes.setColumns(20);
        txtOutrasInformacoes.setRows(5);
        jScrollPane1.setViewportView(txtOutrasInformacoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);

        // The toolbar has no gridx or gridy set, so GridBagLayout places it relative to the cells
        // already added.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoToolbarItens1, gridBagConstraints);
    }
    
    /**
     * Expects currentObject to be a non-null DadosFichaFinanceira and shows each of its four
     * properties in its field.
     */
    @Override
    public void currentObjectToScreen() {
        DadosFichaFinanceira vo = (DadosFichaFinanceira) currentObject;
        txtIdentificador.setLong(vo.getIdentificador());
        txtDescricao.setText(vo.getDescricao());
        txtOutrasInformacoes.setText(vo.getOutrosDados());
        txtValor.setDouble(vo.getValor());
    }

    /**
     * Always creates a new object, so any property of the earlier currentObject that is not one of
     * these four fields is not carried over.
     */
    @Override
    public void screenToCurrentObject() {
        DadosFichaFinanceira vo = new DadosFichaFinanceira();
        
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        vo.setOutrosDados(txtOutrasInformacoes.getText());
        vo.setValor(txtValor.getDouble());
        
        currentObject = vo;
    }

    /**
     * Returns null, so this panel provides no data-access object of its own.
     */
    @Override
    public BaseDAO getDAO() {
        return null;
    }

    /**
     * The description field gets focus first, even though the identifier field is above it.
     */
    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Empty: confirming stores nothing here.
     */
    @Override
    public void confirmAction() throws ExceptionService {
    }

    /**
     * Empty: deleting removes nothing here.
     */
    @Override
    public void deleteAction() throws ExceptionService {
    }

    /**
     * Validates the object last built by screenToCurrentObject. Checks run in order (description,
     * then value, then other data); the first failure shows its message, moves focus to its field
     * and returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        DadosFichaFinanceira vo = (DadosFichaFinanceira) currentObject;
        boolean retValue = false;

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        
        // The value must be present and strictly positive, so 0.0 and -5.0 both fail with the
        // "required" message, and 0.01 passes.
        retValue = vo.getValor() != null && vo.getValor() > 0;
        if (!retValue) {
            DialogsHelper.showError("Campo valor é obrigatório.");
            txtValor.requestFocus();
            return false;
        }
        
        retValue = TextValidation.validateRequired(vo.getOutrosDados());
        if (!retValue) {
            DialogsHelper.showError("Campo Outros dados é obrigatório.");
            txtOutrasInformacoes.requestFocus();
            return false;
        }
        
        // All three checks have passed at this point, so this returns true.
        return retValue;    
    }
}
