/*
 * Provides the form for recording a currency quote: the currency, the quote date, the value and
 * the record dates, on top of the shared BasePanel save and load cycle. Loading copies the current
 * CotacaoMoeda into the fields, while saving builds a new CotacaoMoeda from the fields. A hidden
 * update timestamp is carried between those two steps in a field. afterShow fills the currency
 * combo box through the DAO set in the constructor. A menu option lets the user pick a currency,
 * fetch its quote from the central bank component and load the result into the form.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.cotacaomoeda;

import com.touchcomp.basementor.model.vo.CotacaoMoeda;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementorservice.components.cotacaomoedabancocentral.CompCotacaoMoedaBancoCentral;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.model.OptionMenu;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class CotacaoMoedaFrame extends BasePanel implements OptionMenuClass {

    /**
     * Holds the loaded record's update timestamp, which no field on screen shows, so that
     * screenToCurrentObject can copy it back. clearScreen resets it to null for new records.
     */
    private Timestamp dataAtualizacao;
    private static final Logger logger = Logger.getLogger(CotacaoMoedaFrame.class);
    private MentorComboBox cmbMoeda;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel lblCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataCotacao;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtValor;

    public CotacaoMoedaFrame() {
        initComponents();
        // The combo box must have its DAO before afterShow calls updateComboBox, which loads the
        // currency list through it.
        cmbMoeda.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOMoeda());
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        lblCodigo = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataCotacao = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        txtValor = new ContatoDoubleTextField(6);
        txtIdentificador = new ContatoLongTextField();
        cmbMoeda = new MentorComboBox();

        setLayout(new java.awt.GridBagLayout());

        lblCodigo.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 128, 0, 5);
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel1.setText("Moeda");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Cotação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDataCotacao, gridBagConstraints);

        contatoLabel3.setText("Valor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        txtValor.setMinimumSize(new java.awt.Dimension(100, 18));
        txtValor.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtValor, gridBagConstraints);

        // The identifier is never typed in; it is filled only from a loaded object and read back
        // when saving.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        cmbMoeda.setMaximumSize(new java.awt.Dimension(100, 20));
        cmbMoeda.setMinimumSize(new java.awt.Dimension(200, 20));
        cmbMoeda.setPreferredSize(new java.awt.Dimension(200, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbMoeda, gridBagConstraints);

    }//GEN-END:initComponents

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves the fields as they are.
        if (currentObject != null) {
            CotacaoMoeda vo = (CotacaoMoeda) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            cmbMoeda.setSelectedItem(vo.getMoeda());
            txtValor.setDouble(vo.getValor());
            txtDataCotacao.setDate(vo.getDataCotacao());
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built on every call instead of updating the loaded one, so only the
        // fields shown here, plus the carried timestamp, reach the saved record.
        CotacaoMoeda vo = new CotacaoMoeda();
        // A null or non-positive identifier is left unset, so an empty field (null) or 0 yields an
        // object with no identifier, which marks it as a new record.
        if (((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0))) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setMoeda((Moeda) cmbMoeda.getSelectedItem());
        vo.setDataCotacao(txtDataCotacao.getDate());
        vo.setValor(txtValor.getDouble());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOCotacaoMoeda();
    }

    @Override
    public void getFirstFocus() {
        cmbMoeda.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        txtDataCadastro.setDate(new Date());

    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            cmbMoeda.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            throw new FrameDependenceException("Erro ao pesquisar as Moedas.\n"
                    + ex.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getMessage());
            throw new FrameDependenceException("Nenhuma Moeda cadastrada. Entre em contato com o suporte técnico!"
                    + ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        CotacaoMoeda vo = (CotacaoMoeda) currentObject;
        Boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getMoeda());
        if (!retValue) {
            DialogsHelper.showError("Informe a Moeda!");
            cmbMoeda.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataCotacao());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data da Cotação!");
            txtDataCotacao.requestFocus();
            return false;
        }

        // Zero and negative values are both rejected; a value of 0.01 passes.
        if (vo.getValor() <= 0) {
            DialogsHelper.showError("Informe o Valor!");
            txtValor.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public List getOptions() {
        List options = new ArrayList();
        options.add(OptionMenu.newInstance().setIdOption(1).setTexto("Consultar Moeda BC"));
        return options;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Ids other than 1 are ignored.
        if (option.getIdOption() == 1) {
            consultarMoeda();
        }
    }

    /**
     * Lets the user pick a currency and asks the central bank component for its quote. Cancelling
     * the search (a null result) ends the lookup without touching the form.
     */
    private void consultarMoeda() {
        Moeda m = (Moeda) finder(CoreDAOFactory.getInstance().getDAOMoeda());
        if (m == null) {
            return;
        }
        try {
            // The component is taken from the Spring application context on every lookup, not held
            // in a field.
            CompCotacaoMoedaBancoCentral comp = (CompCotacaoMoedaBancoCentral) ConfApplicationContext.getBean(CompCotacaoMoedaBancoCentral.class);
            CotacaoMoeda cot = comp.consultarCotacao(m);
            // The returned quote replaces the current object and is then pushed to the fields, so
            // unsaved edits on screen are overwritten.
            setCurrentObject(cot);
            callCurrentObjectToScreen();
            DialogsHelper.showInfo("Cotacao moeda realizada com sucesso.");
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao consultar a moeda.\n" + ex.getMessage());
        }
    }
}
