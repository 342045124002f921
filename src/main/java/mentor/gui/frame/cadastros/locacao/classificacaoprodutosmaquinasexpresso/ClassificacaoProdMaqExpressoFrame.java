/*
 * Edits one product/machine classification record through a form with a read-only identifier, a
 * registration date, a company name and a free-text description. Loading copies a
 * ClassificacaoProdMaqExpresso into the fields and keeps its update timestamp in a field. Saving
 * builds a new object from the fields, that timestamp and the logged-in company. Validation reads
 * currentObject, so screenToCurrentObject must run before isValidBeforeSave. clearScreen resets
 * the timestamp and fills the date and company defaults for a new record.
 */
package mentor.gui.frame.cadastros.locacao.classificacaoprodutosmaquinasexpresso;

import com.touchcomp.basementor.model.vo.ClassificacaoProdMaqExpresso;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Date;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

import org.apache.log4j.Logger;

public class ClassificacaoProdMaqExpressoFrame extends BasePanel {

    /**
     * Update timestamp of the record last loaded, kept here because no field shows it. It is
     * written back on save and set to null by clearScreen so a new record does not inherit it.
     */
    private Timestamp dataAtualizacao;
    private static Logger logger = Logger.getLogger(ClassificacaoProdMaqExpressoFrame.class);

    public ClassificacaoProdMaqExpressoFrame() {
        initComponents();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoPanel3 = new ContatoPanel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtIdentificador = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        txtDescricao = new ContatoTextField();

        // The top block is contatoPanel3, with the identifier label in its row 0 and the
        // identifier, date and company side by side in its row 1. The description label and field
        // sit below it on the main panel.
        setLayout(new GridBagLayout());

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The 135-pixel left inset spaces the date away from the identifier; gridx 1 of the inner
        // panel holds nothing.
        gridBagConstraints.insets = new java.awt.Insets(0, 135, 0, 0);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);

        txtIdentificador.setToolTipText("Equipamento");
        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        contatoLabel1.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Weights of 1.0 on the last cell give it all spare space. With the top-left anchor and no
        // fill, every component stays packed into the upper-left corner.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ClassificacaoProdMaqExpresso vo = (ClassificacaoProdMaqExpresso) currentObject;
            // A null identifier, as on an unsaved record, leaves the identifier field untouched
            // instead of writing null to it.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDescricao.setText(vo.getDescricao());
            dataAtualizacao = vo.getDataAtualizacao();

        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built on each call rather than editing the loaded one, so any property
        // not copied below is not carried over. The identifier is set only when the field has
        // text, which leaves it null for a new record.
        ClassificacaoProdMaqExpresso vo = new ClassificacaoProdMaqExpresso();
        if (txtIdentificador.getText() != null && txtIdentificador.getText().length() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The company is always the logged-in one, not whatever the read-only company field
        // displays.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDescricao(txtDescricao.getText());
        // The description is stored upper-cased, so "Expresso pequeno" becomes "EXPRESSO PEQUENO".
        // The null check skips the conversion when the field yields null.
        if (vo.getDescricao() != null) {
            vo.setDescricao(vo.getDescricao().toUpperCase());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // This is the same DAO factory method the two column models below use to fill their
        // classification combo boxes.
        return CoreDAOFactory.getInstance().getDAOClassificacaoProdsMaqExpresso();

    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the description, the only value that isValidBeforeSave requires.
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        ClassificacaoProdMaqExpresso vo = (ClassificacaoProdMaqExpresso) currentObject;
        // This checks the description held on currentObject, not the text field, so an edit counts
        // only after screenToCurrentObject has copied it. On failure the error is shown and focus
        // returns to the description.
        boolean retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Descrição é obrigatória!");
            txtDescricao.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    public void clearScreen() {
        // After the base clear, the kept timestamp is dropped so the next save does not reuse the
        // previous record's value. The date is prefilled with now and the company with the
        // logged-in company's name.
        super.clearScreen();
        dataAtualizacao = null;
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel3;
    private ContatoLabel lblIdentificador;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
}
