/*
 * Edits one e-mail template on a BasePanel form, with an identifier, a subject and a free body
 * text. currentObjectToScreen copies a loaded ModeloEmail into the fields. screenToCurrentObject
 * builds a fresh ModeloEmail from the fields into currentObject, and isValidBeforeSave checks that
 * object, so the second must run before the third. The body is held on the record as bytes and is
 * converted to text and back at this boundary. getDAO supplies the ModeloEmail DAO from
 * CoreDAOFactory.
 */
package mentor.gui.frame.dadosbasicos.modeloemail;

import com.touchcomp.basementor.model.vo.ModeloEmail;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoLabel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * Form for ModeloEmail records: the subject and the body of the e-mails sent with it.
 */
public class ModeloEmailFrame extends BasePanel {

    private ContatoLabel lblIdentificador;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtTituloEmail;
    private ContatoLabel lblTituloEmail;
    private ContatoTextArea txtModelo;
    private ContatoLabel lblModelo;
    private ContatoScrollPane scrollModelo;

    public ModeloEmailFrame() {
        initComponents();
    }

    @Override
    public void currentObjectToScreen() {
        // With a null currentObject nothing is copied, and the fields keep whatever they last
        // held.
        if (currentObject != null) {
            ModeloEmail vo = (ModeloEmail) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtTituloEmail.setText(vo.getTituloEmail());
            // The body bytes are decoded with the platform default charset, the same one
            // screenToCurrentObject encodes with. A null body sets the area's text to null.
            txtModelo.setText(vo.getModelo() != null ? new String(vo.getModelo()) : null);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call instead of updating the loaded one, so the record
        // carries only the values copied here.
        ModeloEmail vo = new ModeloEmail();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setTituloEmail(txtTituloEmail.getText());
        // When the area reports null text, the body is left unset on the new object instead of
        // becoming an empty byte array.
        if (txtModelo.getText() != null) {
            vo.setModelo(txtModelo.getText().getBytes());
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOModeloEmail();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Works on the object that screenToCurrentObject left in currentObject, not on the fields;
        // with no object it refuses the save without showing a message.
        ModeloEmail vo = (ModeloEmail) currentObject;
        if (vo == null) {
            return false;
        }
        // The subject is the only required field; on failure the user sees the error and the
        // cursor moves to the subject field.
        if (!TextValidation.validateRequired(vo.getTituloEmail())) {
            ContatoDialogsHelper.showError("Campo Título do E-mail é Obrigatório!");
            txtTituloEmail.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the subject rather than on the identifier above it.
        txtTituloEmail.requestFocus();
    }

    /**
     * Lays the form out as one GridBagLayout column: each label sits above its field, from the
     * identifier in row 0 to the body in row 5.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtTituloEmail = new ContatoTextField();
        lblTituloEmail = new ContatoLabel();
        txtModelo = new ContatoTextArea();
        lblModelo = new ContatoLabel();
        scrollModelo = new ContatoScrollPane();

        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblTituloEmail.setText("Título do E-mail");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblTituloEmail, gridBagConstraints);

        txtTituloEmail.setToolTipText("Informe o Título (assunto) do E-mail");
        txtTituloEmail.setMinimumSize(new java.awt.Dimension(500, 18));
        txtTituloEmail.setPreferredSize(new java.awt.Dimension(500, 18));
        // setDocument replaces the field's text model, so any text set on the field before this
        // line would be dropped.
        txtTituloEmail.setDocument(new FixedLengthDocument(200));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtTituloEmail, gridBagConstraints);

        lblModelo.setText("Modelo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblModelo, gridBagConstraints);

        txtModelo.setToolTipText("Informe o corpo do E-mail");
        txtModelo.setColumns(40);
        txtModelo.setRows(8);
        // The text area lives inside the scroll pane, and it is the scroll pane, not the area,
        // that is sized at 500 by 150 and added to the panel.
        scrollModelo.setViewportView(txtModelo);
        scrollModelo.setMinimumSize(new java.awt.Dimension(500, 150));
        scrollModelo.setPreferredSize(new java.awt.Dimension(500, 150));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        // As the only cell with weight, this one receives all spare space. With no fill, the
        // scroll pane keeps its own size, and the spare space keeps the rows above packed at the
        // top left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(scrollModelo, gridBagConstraints);
    }
}
