/*
 * Provides a maintenance screen for TipoBDVersao records. Each record holds an application or
 * database type, its FTP server, a system code, database connection data and a list of file
 * entries. Under the BasePanel contract, currentObjectToScreen copies the record in currentObject
 * into the widgets, and screenToCurrentObject builds a fresh TipoBDVersao from them and stores it
 * back in currentObject. isValidBeforeSave then checks that object, and getDAO names the DAO for
 * the entity. The type is a short code kept in step with six radio buttons, so both copy methods
 * must use the same code-to-button mapping. afterShow fills the FTP server combo from the database
 * and throws FrameDependenceException when no server is registered.
 */
package mentor.gui.frame.controleinterno.tipobdversao;

import com.touchcomp.basementor.model.vo.ServidorFTP;
import com.touchcomp.basementor.model.vo.TipoBDVersao;
import com.touchcomp.basementor.model.vo.TipoBDVersaoArquivos;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controleinterno.tipobdversao.model.TipoBdVersaoArqColumnModel;
import mentor.gui.frame.controleinterno.tipobdversao.model.TipoBdVersaoArqTableModel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class TipoBDVersaoFrame extends BasePanel {

    /**
     * Instance logger keyed by the runtime class, so a subclass would log under its own name; only
     * afterShow writes to it, when the FTP server lookup fails.
     */
    Logger logger = Logger.getLogger(this.getClass());

    /**
     * Builds the widgets first and only then replaces the table's models; the reverse order would
     * fail because tblArquivos is created inside initComponents.
     */
    public TipoBDVersaoFrame() {
        initComponents();
        initTable();
    }

    /**
     * Replaces the placeholder DefaultTableModel from initComponents with the entity-specific
     * table and column models and makes the table editable so file rows can be filled in place.
     * The table model is built with null, and rows arrive later through addRows or addRow.
     */
    private void initTable() {
        tblArquivos.setModel(new TipoBdVersaoArqTableModel(null));
        tblArquivos.setColumnModel(new TipoBdVersaoArqColumnModel());
        tblArquivos.setReadWrite();
    }

    /**
     * Copies the TipoBDVersao in currentObject into every widget; currentObject must already hold
     * a TipoBDVersao or the cast throws. The combo can only show a server that is among the items
     * afterShow loaded.
     */
    @Override
    public void currentObjectToScreen() {
        TipoBDVersao vo = (TipoBDVersao) currentObject;

        txtIdentificador.setLong(vo.getIdentificador());
        txtAliases.setText(vo.getAliases());
        txtDescricao.setText(vo.getDescricao());
        cmbServidorFTP.setSelectedItem(vo.getServidorFTP());
        txtUsuarioBD.setText(vo.getUsuarioBD());
        txtSenhaBD.setText(vo.getSenhaBD());
        txtPortaBD.setText(vo.getPortaBD());
        txtHost.setText(vo.getHostTestes());

        // Maps the stored short code to its radio button: 0 Banco de Dados, 1 Aplicativo remoto, 2
        // Aplicativo Web, 3 Aplicativo local, 4 Aplicativo local com BD, 5 Mobile. The null test
        // comes first because each comparison unboxes the wrapper value; a null tipo, or any code
        // outside 0 to 5, leaves every radio button untouched.
        if (vo.getTipo() != null) {
            if (vo.getTipo() == (short) 1) {
                rdbAplicativoRemoto.setSelected(true);
            } else if (vo.getTipo() == (short) 3) {
                rdbAplicativoLocal.setSelected(true);
            } else if (vo.getTipo() == (short) 0) {
                rdbBancoDados.setSelected(true);
            } else if (vo.getTipo() == (short) 2) {
                rdbAplicativoWeb.setSelected(true);
            } else if (vo.getTipo() == (short) 4) {
                rdbAplicativoLocalBD.setSelected(true);
            } else if (vo.getTipo() == (short) 5) {
                rdbMobile.setSelected(true);
            }
        }

        chcAtivo.setSelectedFlag(vo.getAtivo());
        // The numeric code and its text form live in separate fields, and isValidBeforeSave checks
        // each of them separately.
        txtCodigoSistema.setShort(vo.getCodigoSistema());
        txtCodigoSistemaTexto.setText(vo.getCodigoAplicacaoTexto());
        txtExtensaoArquivos.setText(vo.getExtensoesArquivos());
        // Loads the record's file entries into the table; screenToCurrentObject reads them back
        // through getArquivos.
        tblArquivos.addRows(vo.getArquivos(), false);
        chcObrigarInfModificacoes.setSelectedFlag(vo.getObrigarInfModificacoes());
    }

    /**
     * Builds a new TipoBDVersao from the widgets rather than editing the loaded instance, so every
     * field that must survive has to be copied here; a field left out comes back unset in the new
     * object. The identifier read from txtIdentificador carries the record identity across.
     */
    @Override
    public void screenToCurrentObject() {
        TipoBDVersao vo = new TipoBDVersao();

        vo.setIdentificador(txtIdentificador.getLong());
        vo.setAliases(txtAliases.getText());
        vo.setDescricao(txtDescricao.getText());
        // The combo model holds the server objects that afterShow loaded, so the cast matches
        // them; with nothing selected the value is null.
        vo.setServidorFTP((ServidorFTP) cmbServidorFTP.getSelectedItem());
        vo.setUsuarioBD(txtUsuarioBD.getText());
        vo.setSenhaBD(txtSenhaBD.getText());
        vo.setPortaBD(txtPortaBD.getText());
        vo.setHostTestes(txtHost.getText());
        // Inverse of the mapping in currentObjectToScreen, tested in a different order. If no
        // radio is selected, setTipo is never called and tipo keeps whatever the TipoBDVersao
        // constructor leaves.
        if (rdbAplicativoLocal.isSelected()) {
            vo.setTipo((short) 3);
        } else if (rdbAplicativoRemoto.isSelected()) {
            vo.setTipo((short) 1);
        } else if (rdbBancoDados.isSelected()) {
            vo.setTipo((short) 0);
        } else if (rdbAplicativoWeb.isSelected()) {
            vo.setTipo((short) 2);
        } else if (rdbAplicativoLocalBD.isSelected()) {
            vo.setTipo((short) 4);
        } else if (rdbMobile.isSelected()) {
            vo.setTipo((short) 5);
        }

        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setCodigoSistema(txtCodigoSistema.getShort());
        vo.setCodigoAplicacaoTexto(txtCodigoSistemaTexto.getText());
        // Passes the new vo so each file row's owner is set to the object built here and not to
        // the one loaded earlier.
        vo.setArquivos(getArquivos(vo));
        vo.setExtensoesArquivos(txtExtensaoArquivos.getText());
        vo.setObrigarInfModificacoes(chcObrigarInfModificacoes.isSelectedFlag());

        currentObject = vo;
    }

    /**
     * Checks the object built by screenToCurrentObject one field at a time and stops at the first
     * failure: it shows an error dialog, moves focus to that widget and returns false. Order:
     * descrição, tipo, then the four database fields only for tipo 0, then código aplicação texto,
     * código sistema and servidor FTP. Example: a record with tipo 2 and empty aliases skips the
     * database block and fails only if a later check fails.
     */
    @Override
    public boolean isValidBeforeSave() {
        TipoBDVersao vo = (TipoBDVersao) currentObject;
        boolean retValue;

        retValue = TextValidation.validateRequired(vo.getDescricao());

        if (!retValue) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getTipo());

        if (!retValue) {
            DialogsHelper.showError("Campo tipo é obrigatório.");
            // The type has no single input widget, so focus goes to one of the radio buttons.
            rdbAplicativoLocal.requestFocus();
            return false;
        }

        // Reached only after tipo has passed its required check, and the comparison unboxes it.
        // Only tipo 0 (Banco de Dados) has to supply aliases, host, user and password; every other
        // type may leave them blank.
        if (vo.getTipo() == (short) 0) {
            retValue = TextValidation.validateRequired(vo.getAliases());

            if (!retValue) {
                DialogsHelper.showError("Campo aliases é obrigatório.");
                txtAliases.requestFocus();
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getHostTestes());

            if (!retValue) {
                DialogsHelper.showError("Campo Hosts é obrigatório.");
                txtHost.requestFocus();
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getUsuarioBD());

            if (!retValue) {
                DialogsHelper.showError("Campo usuário é obrigatório.");
                txtUsuarioBD.requestFocus();
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getSenhaBD());

            if (!retValue) {
                DialogsHelper.showError("Campo senha é obrigatório.");
                txtSenhaBD.requestFocus();
                return false;
            }
        }

        // Checked for every tipo, unlike the database block above.
        retValue = TextValidation.validateRequired(vo.getCodigoAplicacaoTexto());

        if (!retValue) {
            DialogsHelper.showError("Campo código aplicação/texto é obrigatório.");
            txtCodigoSistemaTexto.requestFocus();
            return false;
        }

        // Código sistema must be strictly positive, so both 0 and -3 fail with the same
        // required-field message.
        retValue = vo.getCodigoSistema() > (short) 0;

        if (!retValue) {
            DialogsHelper.showError("Campo código sistema é obrigatório.");
            txtCodigoSistema.requestFocus();
            return false;
        }

        // The combo offers only the servers loaded by afterShow, so this fails when nothing is
        // selected.
        retValue = TextValidation.validateRequired(vo.getServidorFTP());

        if (!retValue) {
            DialogsHelper.showError("Campo servidor FTP é obrigatório.");
            cmbServidorFTP.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Supplies the DAO for TipoBDVersao from the application DAO factory; afterShow looks up FTP
     * servers through a separate core factory.
     */
    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getTipoBDVersaoDAO();
    }

    /**
     * Focuses the aliases field, which sits on the first tab of the tabbed pane, "Específico Banco
     * Dados".
     */
    @Override
    public void getFirstFocus() {
        txtAliases.requestFocus();
    }

    /**
     * Creates every widget and lays it out on a GridBagLayout. Main grid rows: 0 and 1 hold the
     * identifier label and field with the two check boxes beside it, 2 and 3 descrição, 5 the tipo
     * panel, 6 and 7 código texto, 8 and 9 código aplicação, 11 and 12 servidor FTP, and 14 onward
     * the tabbed pane. Only the tabbed pane carries weights, so it takes all spare space when the
     * panel grows.
     */
    private void initComponents() {

        groupTipoBD = new ContatoButtonGroup();
        contatoLabel2 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoPanel1 = new ContatoPanel();
        rdbAplicativoLocal = new ContatoRadioButton();
        rdbAplicativoWeb = new ContatoRadioButton();
        rdbBancoDados = new ContatoRadioButton();
        rdbAplicativoRemoto = new ContatoRadioButton();
        rdbAplicativoLocalBD = new ContatoRadioButton();
        rdbMobile = new ContatoRadioButton();
        txtDescricao = new ContatoTextField();
        contatoLabel6 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        cmbServidorFTP = new ContatoComboBox();
        contatoLabel3 = new ContatoLabel();
        txtCodigoSistema = new ContatoShortTextField();
        chcAtivo = new ContatoCheckBox();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        txtPortaBD = new ContatoTextField();
        contatoLabel5 = new ContatoLabel();
        txtSenhaBD = new ContatoTextField();
        contatoLabel9 = new ContatoLabel();
        txtUsuarioBD = new ContatoTextField();
        contatoLabel4 = new ContatoLabel();
        txtHost = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        txtAliases = new ContatoTextField();
        contatoLabel10 = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblArquivos = new ContatoTable();
        contatoLabel7 = new ContatoLabel();
        txtExtensaoArquivos = new ContatoTextField();
        contatoPanel5 = new ContatoPanel();
        contatoLabel8 = new ContatoLabel();
        txtCodigoSistemaTexto = new ContatoTextField();
        chcObrigarInfModificacoes = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel2.setText("Identificador");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints1);

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo Aplicacao"));
        // Every tipo radio joins groupTipoBD so that selecting one clears the others; a new tipo
        // radio left out of the group could be selected alongside another.
        groupTipoBD.add(rdbAplicativoLocal);
        rdbAplicativoLocal.setText("Aplicativo local");
        // First row of the tipo panel: Aplicativo local, Aplicativo Web and Banco de Dados follow
        // one another because gridx and gridy stay at their RELATIVE defaults.
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(rdbAplicativoLocal, gridBagConstraints1);

        groupTipoBD.add(rdbAplicativoWeb);
        rdbAplicativoWeb.setText("Aplicativo Web");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(rdbAplicativoWeb, gridBagConstraints1);

        groupTipoBD.add(rdbBancoDados);
        rdbBancoDados.setText("Banco de Dados");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(rdbBancoDados, gridBagConstraints1);

        groupTipoBD.add(rdbAplicativoRemoto);
        rdbAplicativoRemoto.setText("Aplicativo remoto(Ex. Mentor)");
        // The second row of the tipo panel places remote, local with BD and Mobile explicitly in
        // columns 0, 1 and 2.
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(rdbAplicativoRemoto, gridBagConstraints1);

        groupTipoBD.add(rdbAplicativoLocalBD);
        rdbAplicativoLocalBD.setText("Aplicativo local com BD(EX. Cupom fiscal)");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(rdbAplicativoLocalBD, gridBagConstraints1);

        groupTipoBD.add(rdbMobile);
        rdbMobile.setText("Mobile");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(rdbMobile, gridBagConstraints1);

        // The tipo panel spans six columns in main row 5. Row 4 holds nothing, and GridBagLayout
        // gives an empty row no height.
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 6;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel1, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 9;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints1);

        contatoLabel6.setText("Descrição");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel6, gridBagConstraints1);

        contatoLabel11.setText("Servidor FTP");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 11;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(0, 3, 0, 0);
        add(contatoLabel11, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 12;
        gridBagConstraints1.gridwidth = 6;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(3, 3, 3, 0);
        add(cmbServidorFTP, gridBagConstraints1);

        contatoLabel3.setText("Código da aplicação");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 9;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtCodigoSistema, gridBagConstraints1);

        // Ativo sits in column 2 and Obrigar informar modificações in column 1 of row 1, beside
        // the identifier field in column 0.
        chcAtivo.setText("Ativo");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        add(chcAtivo, gridBagConstraints1);

        // In the database tab the fields run down rows 8 to 20: aliases, host, user, password and
        // port. Only the port field carries weights, so its cell takes the spare space and keeps
        // the other fields packed against the top-left corner.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 20;
        gridBagConstraints1.gridwidth = 8;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 3, 0);
        contatoPanel2.add(txtPortaBD, gridBagConstraints1);

        contatoLabel5.setText("Porta BD");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 19;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel5, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 18;
        gridBagConstraints1.gridwidth = 8;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 3, 0);
        contatoPanel2.add(txtSenhaBD, gridBagConstraints1);

        contatoLabel9.setText("Senha BD");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 17;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel9, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 16;
        gridBagConstraints1.gridwidth = 8;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 3, 0);
        contatoPanel2.add(txtUsuarioBD, gridBagConstraints1);

        contatoLabel4.setText("Usuario BD");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 15;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel4, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 11;
        gridBagConstraints1.gridwidth = 9;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 3, 0);
        contatoPanel2.add(txtHost, gridBagConstraints1);

        contatoLabel1.setText("Host de Testes");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 10;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel1, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 9;
        gridBagConstraints1.gridwidth = 9;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 3, 0);
        contatoPanel2.add(txtAliases, gridBagConstraints1);

        contatoLabel10.setText("Aliases");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel10, gridBagConstraints1);

        contatoTabbedPane1.addTab("Específico Banco Dados", contatoPanel2);

        btnAdicionar.setText("Adicionar");
        // Both buttons forward to private handlers; Adicionar goes through an extra overload that
        // drops the event.
        btnAdicionar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        contatoPanel4.add(btnAdicionar, new java.awt.GridBagConstraints());

        btnRemover.setText("Remover");
        btnRemover.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        contatoPanel4.add(btnRemover, new java.awt.GridBagConstraints());

        // The application tab stacks the extensões label, its field, the button row and the table
        // in rows 0 to 3; only the table row fills and grows.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        contatoPanel3.add(contatoPanel4, gridBagConstraints1);

        // Placeholder four-row model that initTable discards during construction, before the table
        // is shown with record data.
        tblArquivos.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblArquivos);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        contatoPanel3.add(jScrollPane1, gridBagConstraints1);

        // The label shows the expected format for the field below: extensions separated by
        // semicolons.
        contatoLabel7.setText("Extensões de arquivos(jasper;jar)");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel7, gridBagConstraints1);

        // Initial text that currentObjectToScreen overwrites with the record's extensions when a
        // record is loaded.
        txtExtensaoArquivos.setText("contatoTextField1");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 4, 0);
        contatoPanel3.add(txtExtensaoArquivos, gridBagConstraints1);

        contatoTabbedPane1.addTab("Específico Aplicação", contatoPanel3);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 14;
        gridBagConstraints1.gridwidth = 9;
        gridBagConstraints1.gridheight = 4;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints1);

        add(contatoPanel5, new GridBagConstraints());

        contatoLabel8.setText("Código da aplicação(texto)");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel8, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtCodigoSistemaTexto, gridBagConstraints1);

        chcObrigarInfModificacoes.setText("Obrigar informar modificações");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        add(chcObrigarInfModificacoes, gridBagConstraints1);
    }

    /**
     * Removes the selected rows from the table only; the record sees the change when
     * screenToCurrentObject next reads the table through getArquivos.
     */
    private void btnRemoverActionPerformed(java.awt.event.ActionEvent evt) {
        tblArquivos.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Delegates to the parameterless overload below.
     */
    private void btnAdicionarActionPerformed(java.awt.event.ActionEvent evt) {
        btnAdicionarActionPerformed();
    }

    /**
     * Sets the owning TipoBDVersao of every row to vo and then returns the table's rows, so a row
     * added with no owner is linked before it reaches the record. Every row must be a
     * TipoBDVersaoArquivos, which addRow and addRows supply, or the cast throws
     * ClassCastException. With an empty table the loop does nothing.
     */
    private List<TipoBDVersaoArquivos> getArquivos(TipoBDVersao vo) {
        for (Object object : tblArquivos.getObjects()) {
            ((TipoBDVersaoArquivos) object).setTipoBDVersao(vo);
        }

        return tblArquivos.getObjects();
    }

    /**
     * Appends a blank file entry for in-place editing; getArquivos links it to its TipoBDVersao
     * later.
     */
    private void btnAdicionarActionPerformed() {
        tblArquivos.addRow(new TipoBDVersaoArquivos());
    }
    /**
     * Widget fields, all created in initComponents. tblArquivos holds TipoBDVersaoArquivos rows,
     * and groupTipoBD ties the six tipo radios together.
     */
    private ContatoButton btnAdicionar;
    private ContatoButton btnRemover;
    private ContatoCheckBox chcAtivo;
    private ContatoCheckBox chcObrigarInfModificacoes;
    private ContatoComboBox cmbServidorFTP;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupTipoBD;
    private JScrollPane jScrollPane1;
    private ContatoRadioButton rdbAplicativoLocal;
    private ContatoRadioButton rdbAplicativoLocalBD;
    private ContatoRadioButton rdbAplicativoRemoto;
    private ContatoRadioButton rdbAplicativoWeb;
    private ContatoRadioButton rdbBancoDados;
    private ContatoRadioButton rdbMobile;
    private ContatoTable tblArquivos;
    private ContatoTextField txtAliases;
    private ContatoShortTextField txtCodigoSistema;
    private ContatoTextField txtCodigoSistemaTexto;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtExtensaoArquivos;
    private ContatoTextField txtHost;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtPortaBD;
    private ContatoTextField txtSenhaBD;
    private ContatoTextField txtUsuarioBD;

    /**
     * Calls the base afterShow and then loads every FTP server, rebuilding the combo model on each
     * call so it reflects the current list. An empty list throws FrameDependenceException asking
     * the user to register servers first. A service failure is logged and rethrown as
     * FrameDependenceException too, so callers handle a single exception type.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            super.afterShow();
            // The lookup result is cast to a raw List, and the combo receives the server objects
            // themselves, which lets screenToCurrentObject cast the selected item to ServidorFTP.
            List servidores = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOServidorFTP());
            if (servidores.isEmpty()) {
                throw new FrameDependenceException("Primeiro cadastre os servidores FTP.");
            } else {
                cmbServidorFTP.setModel(new DefaultComboBoxModel(servidores.toArray()));
            }
        } catch (ExceptionService ex) {
            // Logs with the exception class as the message and the exception as the cause; the
            // user sees only the generic lookup error below.
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os servidores FTP.");
        }
    }
}
