/*
 * An editing panel for a numbering-range record with a start number, an end number, a description,
 * the registration date and the company. initComponents builds the fields, clearScreen fills the
 * date and company for a new record, and currentObjectToScreen copies a loaded record into the
 * fields. screenToCurrentObject builds a fresh record from the fields, and isValidBeforeSave
 * checks that record. Validation reads currentObject rather than the fields, so it only sees what
 * is on screen after screenToCurrentObject has run. The update timestamp has no field and is
 * carried between these steps in dataAtualizacao.
 */
package mentor.gui.frame.cadastros.inspecaoveicular.controlenumeracaoisnp;

import com.touchcomp.basementor.model.vo.ControleNumeracaoInsp;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.Date;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

public class ControleNumeracaoInspFrame extends BasePanel implements ActionListener {

    private ContatoPanel contatoPanel3;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblNrFinal;
    private ContatoLabel lblNrInicial;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoLongTextField txtNrFinal;
    private ContatoLongTextField txtNrInicial;
    /**
     * Holds the update timestamp of the loaded record so it can be written back unchanged by
     * screenToCurrentObject. clearScreen resets it to null, so a new record does not inherit a
     * timestamp from the previous one.
     */
    private Timestamp dataAtualizacao;

    /** Creates new form ControleNumeracaoInspFrame */
    public ControleNumeracaoInspFrame() {
        initComponents();
    }

    /**
     * The identifier, its label, the registration date and the company share the nested
     * contatoPanel3, with labels in row 0 and values in row 1. The range and description fields
     * are stacked directly on this panel in column 0, rows 1 to 6, each label above its field.
     */
    private void initComponents() {

        contatoPanel3 = new ContatoPanel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtIdentificador = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        txtNrInicial = new ContatoLongTextField();
        lblNrInicial = new ContatoLabel();
        lblNrFinal = new ContatoLabel();
        txtNrFinal = new ContatoLongTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();

        setLayout(new java.awt.GridBagLayout());

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 60, 0, 0);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);

        txtIdentificador.setToolTipText("Equipamento");
        // Read-only because the identifier only comes from a loaded record; screenToCurrentObject
        // still reads it back so an existing record keeps its identity.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel3.add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNrInicial, gridBagConstraints);

        lblNrInicial.setText("Numero Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblNrInicial, gridBagConstraints);

        lblNrFinal.setText("Numero Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblNrFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNrFinal, gridBagConstraints);

        lblDescricao.setText("Descricao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        // A fixed preferred width gives the description more room than the other text fields,
        // which keep their default size.
        txtDescricao.setPreferredSize(new Dimension(350, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // As the only component with non-zero weights, the description cell absorbs all extra
        // width and height, which keeps everything else packed at the top-left corner.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        // With no current record nothing is copied, and the fields keep whatever they held.
        if (currentObject != null) {
            ControleNumeracaoInsp vo = (ControleNumeracaoInsp) currentObject;

            // A record without an identifier leaves the identifier field as it was instead of
            // passing null to setLong.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setDate(vo.getDataCadastro());
            // Reads the company name through empresa and then pessoa, so both must be present on
            // any record shown here.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            this.dataAtualizacao = vo.getDataAtualizacao();
            txtNrFinal.setLong(vo.getNrFinal());
            txtNrInicial.setLong(vo.getNrInicial());
            txtDescricao.setText(vo.getDescricao());

        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on each call instead of editing the loaded one. Only values held
        // by the fields or by this panel survive the round trip.
        ControleNumeracaoInsp vo = new ControleNumeracaoInsp();

        vo.setIdentificador(txtIdentificador.getLong());

        // The company is always the logged-in one, not the company stored on the loaded record.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getDate());

        vo.setDataAtualizacao(dataAtualizacao);

        vo.setNrFinal(txtNrFinal.getLong());
        vo.setNrInicial(txtNrInicial.getLong());
        vo.setDescricao(txtDescricao.getText());

        // Replacing currentObject is what lets isValidBeforeSave see the values typed on screen.
        currentObject = vo;

    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOControleNumeracaoInsp();
    }

    @Override
    public void getFirstFocus() {
        // The cursor starts on the start number, the first editable field.
        txtNrInicial.requestFocus();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void clearScreen() {
        // After the base clear, the date is set to now and the company to the logged-in one,
        // because both fields are shown but not editable.
        super.clearScreen();

        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        this.dataAtualizacao = null;
    }

    @Override
    public boolean isValidBeforeSave() {
        // The checks run in a fixed order and stop at the first failure, showing one message and
        // focusing the offending field. For example, start 10 with end 5 passes both required
        // checks, then fails the range check with the ordering message.
        ControleNumeracaoInsp vo = (ControleNumeracaoInsp) currentObject;

        boolean retValue = true;

        retValue = TextValidation.validateRequired(vo.getNrInicial());
        if (retValue == false) {
            DialogsHelper.showError("É obrigatorio digitar o valor inicial.");
            txtNrInicial.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getNrFinal());
        if (retValue == false) {
            DialogsHelper.showError("É obrigatorio digitar o valor final.");
            txtNrFinal.requestFocus();
            return false;
        }

        // The order check comes before the negative checks. Start -3 with end 2 passes it because
        // 2 is not below -3, and is then rejected later by the negative-start check.
        retValue = validaValores(vo);
        if (retValue == false) {
            DialogsHelper.showError("Numeração Inicial não pode ser maior que Numeração Final.");
            txtNrInicial.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (retValue == false) {
            DialogsHelper.showError("É obrigatorio colocar descrição.");
            txtDescricao.requestFocus();
            return false;
        }

        // The start number is only tested for a negative value after the description check, so a
        // missing description is reported first.
        retValue = validaNrInicialNegativo(vo);
        if (retValue == false) {
            DialogsHelper.showError("O valor inicial não pode ser negativo.");
            txtNrInicial.requestFocus();
            return false;
        }

        retValue = validaNrFinalNegativo(vo);
        if (retValue == false) {
            DialogsHelper.showError("O valor final não pode ser negativo.");
            txtNrFinal.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Only a strictly smaller end fails, so equal values are accepted. For example, start 7 and
     * end 7 returns true, a range of a single number.
     */
    public boolean validaValores(ControleNumeracaoInsp vo) {
        if (vo.getNrFinal() < vo.getNrInicial()) {
            return false;
        }
        return true;
    }

    /**
     * Zero is accepted; only values below zero return false.
     */
    public boolean validaNrInicialNegativo(ControleNumeracaoInsp vo) {
        if (vo.getNrInicial() < 0) {
            return false;
        }
        return true;
    }

    /**
     * Zero is accepted here as well; only values below zero return false.
     */
    public boolean validaNrFinalNegativo(ControleNumeracaoInsp vo) {
        if (vo.getNrFinal() < 0) {
            return false;
        }
        return true;
    }

}
