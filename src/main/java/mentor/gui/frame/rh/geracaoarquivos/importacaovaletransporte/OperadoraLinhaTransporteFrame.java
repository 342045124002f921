/*
 * Edit form for one OperadoraLinhaTransporte record, combining a standard header, a person search
 * panel, a supplier/layout combo and a code field in a single-column grid. currentObjectToScreen
 * and screenToCurrentObject copy values between the inherited currentObject and these widgets, and
 * isValidBeforeSave then checks the rebuilt object. The combo has no items until afterShow loads
 * every FornecedoraImportacaoValeTransporte, so the form depends on at least one supplier
 * existing. The update timestamp is kept in a field between the two copy methods because no widget
 * shows it.
 */
package mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte;

import com.touchcomp.basementor.model.vo.FornecedoraImportacaoValeTransporte;
import com.touchcomp.basementor.model.vo.OperadoraLinhaTransporte;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Collection;

import javax.swing.DefaultComboBoxModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.model.LinkClass;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

import org.apache.log4j.Logger;

public class OperadoraLinhaTransporteFrame extends BasePanel {

    private Logger logger = Logger.getLogger(this.getClass());
    /**
     * Update timestamp read in currentObjectToScreen and written back unchanged by
     * screenToCurrentObject, so a round trip through the form keeps it even though nothing on
     * screen holds it.
     */
    private Timestamp dataAtualizacao;
    private ContatoComboBox cmbFornecedoraLayout;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel3;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private SearchEntityFrame pnlPessoa;
    private ContatoTextField txtCodigo;

    public OperadoraLinhaTransporteFrame() {
        initComponents();
        // Must run after initComponents, because pnlPessoa is only created there; it gives the
        // search panel the person DAO it looks entities up with.
        pnlPessoa.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
    }

    /**
     * Lays out one column with GridBagLayout: header at row 0, person search at 1, supplier label
     * and combo at 2 and 3, code label and field at 6 and 7.
     */
    private void initComponents() {

        pnlCabecalho = new ContatoCabecalhoPadrao();
        pnlPessoa = new SearchEntityFrame();
        contatoLabel1 = new ContatoLabel();
        cmbFornecedoraLayout = new ContatoComboBox();
        txtCodigo = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlPessoa, gridBagConstraints);

        contatoLabel1.setText("Fornecedora \\ Layout ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbFornecedoraLayout, gridBagConstraints);

        txtCodigo.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only the code field has a vertical weight, so it takes the spare height and the rows
        // above stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);

        contatoLabel3.setText("Codigo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the widgets are left as they are.
        if (currentObject != null) {
            OperadoraLinhaTransporte vo = (OperadoraLinhaTransporte) currentObject;
            // The identifier is only pushed to the header when it is positive, so a null or 0 id
            // leaves the header's own value in place.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0L) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();

            pnlPessoa.setCurrentObject(vo.getPessoa());
            // The person is handed to the search panel first and then rendered by the panel
            // itself.
            pnlPessoa.currentObjectToScreen();

            // Relies on the combo list filled in afterShow to hold the record's supplier.
            cmbFornecedoraLayout.setSelectedItem(vo.getFornecedora());
            txtCodigo.setText(vo.getCodigo());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new entity is built on each call instead of changing currentObject, so only the values
        // set below are filled in.
        OperadoraLinhaTransporte vo = new OperadoraLinhaTransporte();

        // Same positive-id rule as in currentObjectToScreen: a null or 0 header id leaves the
        // identifier unset.
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0L) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        // Null when the combo has no selection, which isValidBeforeSave then rejects.
        vo.setFornecedora((FornecedoraImportacaoValeTransporte) cmbFornecedoraLayout.getSelectedItem());
        vo.setCodigo(txtCodigo.getText());

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOOperadoraLinhaTransporte();
    }

    @Override
    public void getFirstFocus() {
        pnlPessoa.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean res = true;
        OperadoraLinhaTransporte vo = (OperadoraLinhaTransporte) currentObject;
        res = TextValidation.validateRequired(vo.getPessoa());
        if (!res) {
            DialogsHelper.showError("Inoforme uma pessoa");
            pnlPessoa.requestFocus();
            return res;
        }
        res = TextValidation.validateRequired(vo.getFornecedora());
        if (!res) {
            DialogsHelper.showError("Informe a Fornecedora");
            cmbFornecedoraLayout.requestFocus();
            return res;
        }
        return res;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Stays null when the service call fails, so an error leads both to the error dialog and
        // to the dependence exception below.
        Collection lista = null;
        try {
            lista = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOFornecedoraImportacaoValeTransporte());
        } catch (ExceptionService ex) {
            DialogsHelper.showError(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        }
        if (lista != null && !lista.isEmpty()) {
            // The model is built from an array copy of the loaded collection.
            cmbFornecedoraLayout.setModel(new DefaultComboBoxModel(lista.toArray()));
        } else {
            // Raised for an empty or missing supplier list; the LinkClass points the user to the
            // supplier registration frame.
            throw new FrameDependenceException(new LinkClass(FornecedoraImportacaoValeTransporteFrame.class)
                            .setTexto("Primeiro cadastre os Fornecedores do Vale Transporte."));
        }
    }
}
