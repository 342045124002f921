/*
 * Edits one Bem, showing its id read-only and letting the user change description, type, cost
 * centre, purchase date, purchase value and three ICMS values. currentObjectToScreen and
 * screenToCurrentObject copy between the Bem and the fields, and isValidBeforeSave checks the
 * required ones. The asset types for the combo are loaded only in afterShow, so the screen must be
 * shown before a type can be picked. confirmAction and deleteAction are empty and getDAO returns
 * null.
 */
package mentor.gui.frame.patrimonio.bem;

import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.TipoBem;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * The assets drafted from the items of third-party invoices, one at a time, before they are
 * saved: description, type, cost centre, purchase date and the purchase and ICMS values taken
 * from the invoice. The draft keeps its invoice links; only what the screen shows is changed.
 */
public class BemCadrastroImpNotaFiscalFrame extends BasePanel {

    /**
     * Used only by afterShow to record a failure while loading the asset types.
     */
    private static final Logger logger = Logger.getLogger(BemCadrastroImpNotaFiscalFrame.class);

    /**
     * Made read-only in the constructor and never copied back by screenToCurrentObject, so the id
     * of the Bem cannot change here.
     */
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtDescricao;
    private ContatoComboBox cmbTipoBem;
    private CentroCustoSearchFrame pnlCentroCusto;
    private ContatoDateTextField txtDataCompra;
    private ContatoDoubleTextField txtValorCompra;
    private ContatoDoubleTextField txtValorIcms;
    private ContatoDoubleTextField txtValorIcmsSt;
    private ContatoDoubleTextField txtValorIcmsDifAliquota;

    public BemCadrastroImpNotaFiscalFrame() {
        // The fields are created here, so the cost-centre DAO and the read-only flag can only be
        // set after this call.
        initComponents();
        pnlCentroCusto.setBaseDAO(DAOFactory.getInstance().getCentroCustoDAO());
        txtIdentificador.setReadOnly();
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtDescricao = new ContatoTextField();
        cmbTipoBem = new ContatoComboBox();
        pnlCentroCusto = new CentroCustoSearchFrame();
        txtDataCompra = new ContatoDateTextField();
        txtValorCompra = new ContatoDoubleTextField(2);
        txtValorIcms = new ContatoDoubleTextField(2);
        txtValorIcmsSt = new ContatoDoubleTextField(2);
        txtValorIcmsDifAliquota = new ContatoDoubleTextField(2);
        txtDescricao.setColumns(40);

        setLayout(new GridBagLayout());
        addCampo("Identificador", txtIdentificador, 0, 0, 1);
        addCampo("Descrição", txtDescricao, 0, 2, 4);
        addCampo("Tipo de Bem", cmbTipoBem, 0, 4, 2);
        // The cost-centre panel goes in without a caption and fills only row 6, so the next field
        // starts at row 7.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlCentroCusto, gridBagConstraints);
        addCampo("Data Compra", txtDataCompra, 0, 7, 1);
        addCampo("Valor Compra", txtValorCompra, 1, 7, 1);
        addCampo("Valor ICMS", txtValorIcms, 0, 9, 1);
        addCampo("Valor ICMS ST", txtValorIcmsSt, 1, 9, 1);
        addCampo("Valor ICMS Dif. Alíquota", txtValorIcmsDifAliquota, 2, 9, 1);
    }

    /**
     * Places a caption at row y and the field below it at row y + 1, both spanning largura
     * columns, so each field takes two grid rows. For example, Data Compra at y 7 uses rows 7 and
     * 8, which is why the ICMS values start at row 9.
     */
    private void addCampo(String titulo, java.awt.Component campo, int x, int y, int largura) {
        ContatoLabel label = new ContatoLabel();
        label.setText(titulo);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y;
        gridBagConstraints.gridwidth = largura;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(label, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y + 1;
        gridBagConstraints.gridwidth = largura;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // No top gap here, so the field sits right under its caption, which has a gap of 3.
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(campo, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        Bem vo = (Bem) currentObject;
        // With no current Bem, the fields keep whatever they already show.
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        txtDescricao.setText(vo.getDescricao());
        cmbTipoBem.setSelectedItem(vo.getTipoBem());
        pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
        // The panel's object is set first and then put on screen by its own call.
        pnlCentroCusto.currentObjectToScreen();
        txtDataCompra.setDate(vo.getDataCompra());
        txtValorCompra.setDouble(vo.getValorCompra());
        txtValorIcms.setDouble(vo.getValorIcms());
        txtValorIcmsSt.setDouble(vo.getValorIcmsSt());
        txtValorIcmsDifAliquota.setDouble(vo.getValorIcmsDifAliquota());
    }

    /**
     * The draft in the list is changed in place, so its invoice item and fiscal documents stay.
     */
    @Override
    public void screenToCurrentObject() {
        Bem vo = (Bem) currentObject;
        // With nothing current, a new Bem is created and stored at the end, so later calls edit
        // that same object.
        if (vo == null) {
            vo = new Bem();
        }
        vo.setDescricao(txtDescricao.getText());
        vo.setTipoBem((TipoBem) cmbTipoBem.getSelectedItem());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setDataCompra(txtDataCompra.getDate());
        vo.setValorCompra(txtValorCompra.getDouble());
        vo.setValorIcms(txtValorIcms.getDouble());
        vo.setValorIcmsSt(txtValorIcmsSt.getDouble());
        vo.setValorIcmsDifAliquota(txtValorIcmsDifAliquota.getDouble());
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the current object; the public overload accepts any Bem.
        return isValidBeforeSave((Bem) currentObject);
    }

    /**
     * Description, type, purchase date and a purchase value above zero are required.
     */
    public boolean isValidBeforeSave(Bem bem) {
        // Checks stop at the first failure, so one call shows a single message; a Bem missing both
        // type and date reports only the type.
        if (!TextValidation.validateRequired(bem.getDescricao())) {
            DialogsHelper.showError("Descrição é obrigatória.");
            return false;
        }
        if (bem.getTipoBem() == null) {
            // Later messages name the Bem by its description, which the first check has already
            // required.
            DialogsHelper.showError("Tipo de Bem é obrigatório (bem " + bem.getDescricao() + ").");
            return false;
        }
        if (bem.getDataCompra() == null) {
            DialogsHelper.showError("Data de Compra é obrigatória (bem " + bem.getDescricao() + ").");
            return false;
        }
        if (!TextValidation.validateNumber(bem.getValorCompra())) {
            DialogsHelper.showError("Valor de Compra deve ser maior que zero (bem " + bem.getDescricao() + ").");
            return false;
        }
        return true;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            List tipos = Service.simpleFindAll(DAOFactory.getInstance().getTipoBemDAO());
            // Replaces the combo model with every TipoBem found, in the order the service returns
            // them.
            cmbTipoBem.setModel(new DefaultComboBoxModel(tipos.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // Logged with its stack, then turned into the exception type afterShow declares.
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Bem." + ex.getMessage());
        }
    }

    /**
     * The items are kept in the list and saved with the record that holds them.
     */
    @Override
    public void confirmAction() throws ExceptionService {
    }

    /**
     * Empty, like confirmAction.
     */
    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public CoreBaseDAO getDAO() {
        // No DAO of its own for the Bem.
        return null;
    }

    @Override
    public void getFirstFocus() {
        // Focus goes to the description because the identifier cannot be edited.
        txtDescricao.requestFocus();
    }
}
