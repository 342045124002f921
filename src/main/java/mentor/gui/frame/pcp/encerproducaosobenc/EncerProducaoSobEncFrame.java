/*
 * Form panel for an EncerProducaoSobEnc record with an identifier, a registration date, a company,
 * a reprocess-all-events checkbox and a date period. Loading copies the record into the widgets
 * and keeps its dataAtualizacao in a field. screenToCurrentObject rebuilds a new record from the
 * widgets plus that stored timestamp, and clearScreen resets the timestamp. confirmAction hands
 * currentObject to the service operation encerrarProcessarOsSobEnc and replaces currentObject with
 * the object the service returns. Saving requires the period's initial date.
 */
package mentor.gui.frame.pcp.encerproducaosobenc;

import com.touchcomp.basementor.model.vo.EncerProducaoSobEnc;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPeriodTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.ServiceFactory;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class EncerProducaoSobEncFrame extends BasePanel {

    /**
     * Update timestamp of the loaded record. No widget holds it, so it is kept here between
     * currentObjectToScreen and screenToCurrentObject and cleared in clearScreen.
     */
    private Timestamp dataAtualizacao;
    private ContatoCheckBox chcReprocessarTodosEvt;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel3;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoPeriodTextField txtPeriodo;

    public EncerProducaoSobEncFrame() {
        initComponents();
    }

    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtPeriodo = new ContatoPeriodTextField();
        chcReprocessarTodosEvt = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 49, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        // The company field is the only component with horizontal weight, so it absorbs the extra
        // width in row 1.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        contatoLabel1.setText("Período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel3.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        // weighty 1.0 on the last row gives the leftover height to row 5, which keeps the rows
        // above it at the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtPeriodo, gridBagConstraints);

        chcReprocessarTodosEvt.setText("Reprocessar todos os eventos(Utilizará a data de emissão da OS)");
        // The checkbox sits in row 2, spans 20 columns and stretches horizontally across them.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcReprocessarTodosEvt, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {

        EncerProducaoSobEnc e = (EncerProducaoSobEnc) currentObject;

        if (e != null) {
            txtIdentificador.setLong(e.getIdentificador());
            txtDataCadastro.setDate(e.getDataCadastro());
            // Only the initial date is passed to setPeriod; the record's final date is not read
            // here.
            txtPeriodo.setPeriod(e.getDataInicial());
            txtEmpresa.setEmpresa(e.getEmpresa());
            chcReprocessarTodosEvt.setSelectedFlag(e.getReprocessarTodosEvt());
            // Kept so that screenToCurrentObject can copy it onto the rebuilt object.
            dataAtualizacao = e.getDataAtualizacao();
        }

    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on each call, so only the properties set here, including the
        // stored dataAtualizacao, reach currentObject.
        EncerProducaoSobEnc e = new EncerProducaoSobEnc();

        e.setIdentificador(txtIdentificador.getLong());
        e.setDataCadastro(txtDataCadastro.getDate());
        e.setDataInicial(txtPeriodo.getInitialDate());
        e.setDataFinal(txtPeriodo.getFinalDate());
        e.setReprocessarTodosEvt(chcReprocessarTodosEvt.isSelectedFlag());
        e.setEmpresa(txtEmpresa.getEmpresa());
        e.setDataAtualizacao(dataAtualizacao);

        currentObject = e;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getEncerProducaoSobEncDAO();
    }

    @Override
    public void getFirstFocus() {
        txtPeriodo.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // The current record goes in under the attribute "vo", and whatever execute returns
        // becomes the new currentObject. An ExceptionService thrown by the service propagates to
        // the caller.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("vo", currentObject);
        currentObject = ServiceFactory.getEncerProducaoSobEncService().execute(r, "encerrarProcessarOsSobEnc");
    }

    @Override
    public boolean isValidBeforeSave() {

        boolean retValue = false;
        // Checks the record in currentObject, not the widget, and assumes currentObject has been
        // set.
        EncerProducaoSobEnc e = (EncerProducaoSobEnc) this.currentObject;

        // Only the initial date is required; the final date is not checked here.
        retValue = TextValidation.validateRequired(e.getDataInicial());

        // An error dialog is shown and focus moves to the period field, and then false refuses the
        // save.
        if (!retValue) {
            DialogsHelper.showError("Campo período é obrigatório.");
            this.txtPeriodo.requestFocus();
            return false;
        }

        return retValue;
    }

    @Override
    public void clearScreen() {
        // After the base class clears the screen, the stored timestamp is dropped so that a new
        // record is not saved with the previous record's update time.
        super.clearScreen();
        this.dataAtualizacao = null;
    }

}
