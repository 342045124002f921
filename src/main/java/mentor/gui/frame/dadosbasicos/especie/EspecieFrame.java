/*
 * Provides the edit screen for Especie records. currentObjectToScreen copies a loaded record into
 * the fields, and screenToCurrentObject builds a new Especie from those fields and the logged
 * company. isValidBeforeSave then rejects the record when its name is missing. confirmAction turns
 * a duplicate-name database error into a readable message. The dataAtualizacao field carries the
 * update timestamp from load to save, and clearScreen resets it, the date and the company for a
 * new entry.
 */
package mentor.gui.frame.dadosbasicos.especie;

import com.touchcomp.basementor.model.vo.Especie;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Date;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

public class EspecieFrame extends BasePanel {

    private ContatoLabel lblCodigo;
    private ContatoLabel lblDescricao;
    private ContatoLongTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    /**
     * Display only: it is filled from the record or the logged company, but screenToCurrentObject
     * never reads it back.
     */
    private ContatoTextField txtEmpresa;

    /**
     * Builds a grid with four rows: row 0 holds the code label; row 1 holds the code, registration
     * date and company fields; row 2 holds the description label; row 3 holds the description
     * field.
     */
    private void initComponents() {

        lblCodigo = new ContatoLabel();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        txtCodigo = new ContatoLongTextField();
        setLayout(new GridBagLayout());

        lblCodigo.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setToolTipText("Informe a Descrição da Espécie");
        txtDescricao.setMinimumSize(new Dimension(300, 18));
        txtDescricao.setPreferredSize(new Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        txtDescricao.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Only this row has vertical weight, so it takes all extra height. Because it is anchored
        // NORTHWEST, the rows above stay packed at the top of the panel.
        gridBagConstraints.weighty = 100;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        txtDataCadastro.setEditable(false);
        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The 156-pixel left inset pushes the date field right, away from the code field in the
        // same row.
        gridBagConstraints.insets = new Insets(0, 156, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // This is the only horizontal weight in row 1, so the company field absorbs the extra
        // width.
        gridBagConstraints.weightx = 100;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        txtCodigo.setToolTipText("Espécie");
        txtCodigo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);
    }
    Logger logger = Logger.getLogger(this.getClass());
    /**
     * Holds the loaded record's update timestamp so that screenToCurrentObject can copy it onto
     * the rebuilt object; clearScreen sets it to null for new entries.
     */
    private Timestamp dataAtualizacao;

    public EspecieFrame() {
        initComponents();
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            Especie vo = (Especie) currentObject;
            // An unsaved record has no identifier, so the code field is left as it is rather than
            // set to null.
            if (vo.getIdentificador() != null) {
                txtCodigo.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getNome());
            // This chain requires the record to have a company with a person; a missing link
            // throws NullPointerException.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built each time, so any property of the loaded record that is not
        // copied below is not carried into the save.
        Especie vo = new Especie();
        // Both branches use the logged company. Only the identifier depends on the code field, and
        // a blank code leaves it null, which marks a new record.
        if (txtCodigo.getLong() != null) {
            vo.setIdentificador(txtCodigo.getLong());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        if (txtDescricao.getText() != null) {
            // Names are stored upper-cased, so "caixa" becomes "CAIXA". A null text leaves the
            // name unset, and validation then rejects it.
            vo.setNome(txtDescricao.getText().toUpperCase());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        // The base reset runs first, and the defaults are applied after it: today's date and the
        // logged company's name.
        super.clearScreen();
        dataAtualizacao = null;
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getEspecieDAO();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        Especie vo = (Especie) currentObject;
        // With no current object, the save is refused silently, without an error dialog.
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getNome());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            // When ExceptionUtilities.findMessage finds the constraint name UNQ1_NOME in the
            // failure, the error is rethrown as a duplicate-description message. Any other
            // ExceptionService propagates unchanged.
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_NOME")) {
                throw new ExceptionService("Já existe uma espécie cadastrada com está descrição.");
            } else {
                throw ex;
            }
        }
    }

    @Override
    protected Long getChavePrimaria() {
        // Assumes currentObject is a non-null Especie.
        return ((Especie) currentObject).getIdentificador();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public String getHQLQueryListReport() {
        // Selects identifier and name only, for ids from :id1 to :id2 inclusive, sorted by name.
        return "select new Especie(identificador,nome) from Especie where identificador between :id1 and :id2 order by nome";
    }
}
