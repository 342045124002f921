/*
 * Provides the form for creating and viewing fiscal document model records (ModeloDocFiscal),
 * built on the BasePanel screen contract. initComponents lays out the widgets.
 * currentObjectToScreen copies a loaded record into them, and screenToCurrentObject builds a fresh
 * record from them into currentObject, which isValidBeforeSave then checks for a code and a
 * description. The update timestamp has no widget, so it is kept in a field between those two
 * calls. Editing and cloning are refused by throwing ExceptionService.
 */
package mentor.gui.frame.cadastros.controladoria.tributos.modelodocfiscal;

import com.touchcomp.basementor.model.vo.ModeloDocFiscal;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Date;

import mentor.dao.DAOFactory;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class ModeloDocFiscalFrame extends BasePanel {

    /**
     * Holds the loaded record's update timestamp, which has no widget, so that
     * screenToCurrentObject can copy it into the rebuilt record. Without it, every rebuild would
     * drop the value to null.
     */
    private Timestamp dataAtualizacao;

    public ModeloDocFiscalFrame() {
        // initComponents must run first because initFields calls methods on the text fields it
        // creates.
        initComponents();
        initFields();
    }

    private void initComponents() {

        contatoPanel3 = new ContatoPanel();
        txtDataCadastro = new ContatoDateTextField();
        txtIdentificador = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        lblCodigo = new ContatoLabel();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        chcGerarLivroFiscal = new ContatoCheckBox();
        txtCodigo = new ContatoTextField();
        chcModeloServico = new ContatoCheckBox();

        // Outer grid is one column: the identifier/date sub-panel in row 0, then the code label
        // and field, the description label and field, and the two check boxes in rows 1 to 6.
        setLayout(new GridBagLayout());

        txtDataCadastro.setToolTipText("data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        // The date field sits at column 2 of the sub-panel with a 60-pixel left inset, to the
        // right of the identifier field in column 0 of the same row.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 60, 0, 0);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);

        txtIdentificador.setToolTipText("Equipamento");
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        lblCodigo.setText("Codigo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(450, 18));
        txtDescricao.setPreferredSize(new Dimension(450, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        chcGerarLivroFiscal.setText("Gerar Livro Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chcGerarLivroFiscal, gridBagConstraints);

        txtCodigo.setColumns(8);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);

        // Only this last row gets weightx and weighty of 1.0, so it absorbs all spare space and
        // the rows above stay packed at the top-left corner.
        chcModeloServico.setText("Modelo referente a Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chcModeloServico, gridBagConstraints);
    }

    private void initFields() {

        txtCodigo.setColuns(2);
        txtDescricao.setColuns(150);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the widgets are left untouched rather than cleared.
        if (currentObject != null) {
            ModeloDocFiscal vo = (ModeloDocFiscal) currentObject;

            // The identifier widget is only written when the record has one, so a null identifier
            // leaves whatever value the widget already holds.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtCodigo.setText(vo.getCodigo());
            txtDescricao.setText(vo.getDescricao());
            chcGerarLivroFiscal.setSelectedFlag(vo.getGeraLivroFiscal());
            chcModeloServico.setSelectedFlag(vo.getModeloServico());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new instance is built on every call, and it replaces currentObject, so any property of
        // the loaded record that is not mapped here is not carried over.
        ModeloDocFiscal vo = new ModeloDocFiscal();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setCodigo(txtCodigo.getText());
        vo.setDescricao(txtDescricao.getText());
        vo.setGeraLivroFiscal(chcGerarLivroFiscal.isSelectedFlag());
        vo.setModeloServico(chcModeloServico.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getModeloDocFiscalDAO();
    }

    @Override
    public void getFirstFocus() {
        txtCodigo.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        // Checks the record last stored by screenToCurrentObject, not the widgets directly, so the
        // screen must have been copied into currentObject first.
        ModeloDocFiscal vo = (ModeloDocFiscal) currentObject;
        retValue = TextValidation.validateRequired(vo.getCodigo());

        // Code is checked before description, so with both empty only the code error is shown and
        // the method returns false at the first failure.
        if (!retValue) {
            ContatoDialogsHelper.showError("Codigo é obrigatório!");
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDescricao());

        if (!retValue) {
            ContatoDialogsHelper.showError("Descrição é Obrigatório!");
            return false;
        }
        // Reaching this line means both checks passed, so retValue is always true here.
        return retValue;
    }

    /**
     * Always throws, so an existing record can never be switched into edit mode from this screen.
     */
    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Não é possivel editar este registro.");
    }

    /**
     * Always throws, even though the signature only declares Exception.
     */
    @Override
    public void cloneObject() throws Exception {
        throw new ExceptionService("Não é possivel clonar este registro.");
    }

    @Override
    public void clearScreen() {
        // Resets the carried update timestamp so a previously loaded record's value cannot leak
        // into the next record built by screenToCurrentObject.
        super.clearScreen();
        dataAtualizacao = null;
        // Runs after super.clearScreen, so today's date replaces whatever the base clearing left
        // in the field, giving new records the current date as their registration date.
        txtDataCadastro.setDate(new Date());
    }
    // Variables declaration - do not modify
    private ContatoCheckBox chcGerarLivroFiscal;
    private ContatoCheckBox chcModeloServico;
    private ContatoPanel contatoPanel3;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;
    // End of variables declaration
}
