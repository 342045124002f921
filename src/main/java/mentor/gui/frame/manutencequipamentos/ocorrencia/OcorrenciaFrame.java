/*
 * Form panel for an Ocorrencia record that lays out a read-only identifier, a registration date, a
 * company name and a description field, and copies values between them and the currentObject
 * inherited from BasePanel. currentObjectToScreen fills the fields from a loaded record.
 * screenToCurrentObject builds a fresh Ocorrencia from the fields and replaces currentObject, and
 * isValidBeforeSave then checks that object's description. The dataAtualizacao field carries the
 * record's update timestamp from a load to the next rebuild, since no field on screen holds it.
 * clearScreen resets the timestamp and defaults the date and company, and getDAO returns the
 * Ocorrencia DAO from DAOFactory.
 */
package mentor.gui.frame.manutencequipamentos.ocorrencia;

import com.touchcomp.basementor.model.vo.Ocorrencia;

import contato.dialog.ContatoDialogsHelper;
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
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.tools.DateUtil;

public class OcorrenciaFrame extends BasePanel {

    /**
     * Update timestamp of the loaded record, kept outside the widgets so that
     * screenToCurrentObject can copy it onto the new object it builds; null after clearScreen.
     */
    private Timestamp dataAtualizacao;
    private ContatoPanel contatoPanel3;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblNomeDoc;
    private ContatoLongTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;

    public OcorrenciaFrame() {
        initComponents();
    }

    /**
     * Builds the widgets and the GridBag layout. Identifier, date and company sit in row 1 of the
     * inner contatoPanel3, under the label in row 0. That panel takes row 0 of this panel, with
     * the description label in row 1 and the description field in row 2.
     */
    private void initComponents() {
        contatoPanel3 = new ContatoPanel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtCodigo = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        lblNomeDoc = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The 60-pixel left inset is what separates the date from the identifier, because gridx 1
        // of contatoPanel3 holds no component.
        gridBagConstraints.insets = new java.awt.Insets(0, 60, 0, 0);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);

        txtCodigo.setToolTipText("Equipamento");
        // The identifier is never typed; within this class it is filled only by
        // currentObjectToScreen.
        txtCodigo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtCodigo, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        txtDescricao.setToolTipText("Descrição do Tipo de Serviço");
        txtDescricao.setMinimumSize(new java.awt.Dimension(350, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(350, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        // A FixedLengthDocument built with length 80 backs the field's text, in place of the
        // default document.
        txtDescricao.setDocument(new FixedLengthDocument(80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // A gridwidth of 100 lets the field span past the columns used above it, and the weights
        // of 1.0 give it the spare space, so with the NORTHWEST anchor the form stays packed at
        // the top left.
        gridBagConstraints.gridwidth = 100;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        lblNomeDoc.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblNomeDoc, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            Ocorrencia vo = (Ocorrencia) currentObject;

            if (vo.getIdentificador() != null) {
                txtCodigo.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getDescricao());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());

            // Held so that the next screenToCurrentObject can put it back on the rebuilt object.
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        Ocorrencia vo = new Ocorrencia();
        // Blank or whitespace-only identifier text means a new record, so no identifier is set. In
        // both branches the company is the logged-in one, never the one shown in txtEmpresa.
        if (txtCodigo.getText() != null && txtCodigo.getText().trim().length() > 0) {
            vo.setIdentificador(txtCodigo.getLong());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // The date is parsed back from the field's text with DateUtil.strToDate rather than read
        // as a Date object.
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        // The description is stored upper-cased; typed "troca de filtro" is saved as "TROCA DE
        // FILTRO".
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOOcorrencia();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void clearScreen() {
        // After the base clear, a blank form defaults to today's date and the logged-in company's
        // name. It also drops the update timestamp, so the timestamp is not copied onto a new
        // record.
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
    }

    @Override
    public boolean isValidBeforeSave() {
        Boolean retValue = true;
        Ocorrencia vo = (Ocorrencia) currentObject;
        retValue = TextValidation.validateRequired(vo.getDescricao());

        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro informe a Descrição!");
            txtDescricao.requestFocus();
            return false;
        }
        return retValue;
    }
}
