/*
 * Form panel for a ClassificacaoEvtOsLinProd record that holds an identifier, a registration date,
 * a company and a description. initComponents lays the fields out on a GridBagLayout.
 * currentObjectToScreen copies a loaded record into the fields, and screenToCurrentObject builds a
 * fresh record from them with the description uppercased. isValidBeforeSave checks the record that
 * is currently in currentObject, so the screen must be copied into it first. getDAO supplies the
 * DAO for this record type.
 */
package mentor.gui.frame.pcp.classificacaoevtoslinprod;

import com.touchcomp.basementor.model.vo.ClassificacaoEvtOsLinProd;

import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class ClassificacaoEvtOsLinProdFrame extends BasePanel {

    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    public ClassificacaoEvtOsLinProdFrame() {
        initComponents();
    }

    /**
     * Builds the widgets and places them. Row 1 holds the identifier at column 0, the registration
     * date at column 6 and the company at column 7, which spans 13 columns. The description sits
     * in row 3.
     */
    private void initComponents() {

        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 4, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(0, 36, 4, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 7, 4, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 7, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 7, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // The description spans 20 columns and has the only nonzero weights in this panel, so the
        // extra width and height of the panel go to its cell.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 7, 0, 0);
        add(txtDescricao, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {

        // A null currentObject leaves the fields untouched, so they keep whatever they showed
        // before.
        ClassificacaoEvtOsLinProd vo = (ClassificacaoEvtOsLinProd) currentObject;

        if (vo != null) {

            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());

        }
    }

    @Override
    public void screenToCurrentObject() {

        // A new instance is created on every call, so only the four properties set below reach
        // currentObject. Anything else the previous object held is not carried over.
        ClassificacaoEvtOsLinProd vo = new ClassificacaoEvtOsLinProd();

        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDescricao(txtDescricao.getText());

        // The null guard avoids calling toUpperCase on null. A typed value such as "tipo a" is
        // stored as "TIPO A".
        if (vo.getDescricao() != null) {
            vo.setDescricao(vo.getDescricao().toUpperCase());
        }
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificador(txtIdentificador.getLong());

        currentObject = vo;

    }

    @Override
    public CoreBaseDAO getDAO() {

        return CoreDAOFactory.getInstance().getDAOClassificacaoEvtOsLinProd();
    }

    @Override
    public void getFirstFocus() {

        // Focus starts on the description, which is the one field isValidBeforeSave requires.
        txtDescricao.requestFocus();

    }

    @Override
    public boolean isValidBeforeSave() {

        boolean ret = false;

        // Reads the description from currentObject rather than from the text field. The cast
        // assumes currentObject has been set.
        ClassificacaoEvtOsLinProd vo = (ClassificacaoEvtOsLinProd) currentObject;

        ret = TextValidation.validateRequired(vo.getDescricao());

        // On failure the user sees an info dialog and focus returns to the description field, and
        // then false refuses the save.
        if (!ret) {

            DialogsHelper.showInfo("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }

        return ret;
    }
}
