/*
 * Swing editing panel for an eSocial work-environment record (EsocAmbienteTrabalho). It holds a
 * code with a manual-entry switch, a combo of environment locations, a tax-allotment lookup, a
 * free-text description and a table of linked cost centers. The overridden BasePanel hooks move
 * data both ways: currentObjectToScreen fills the widgets from currentObject, and
 * screenToCurrentObject builds a fresh object from the widgets, which isValidBeforeSave then
 * checks. The constructor builds and configures the widgets, and afterShow loads the location
 * options from the database. The manual-code checkbox decides whether txtCodigo is enabled and
 * whether its text is copied into the saved object.
 */
package mentor.gui.frame.rh.sesmt.ambientetrabalho;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.EsocAmbienteTrabalho;
import com.touchcomp.basementor.model.vo.EsocAmbienteTrabalhoCC;
import com.touchcomp.basementor.model.vo.EsocCadastroLotacaoTributaria;
import com.touchcomp.basementor.model.vo.EsocLocalAmbTrab;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.rh.sesmt.ambientetrabalho.model.EsocAmbienteCentroCustoColumnModel;
import mentor.gui.frame.rh.sesmt.ambientetrabalho.model.EsocAmbienteCentroCustoTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

import org.apache.log4j.Logger;

/**
 * The inherited currentObject holds the EsocAmbienteTrabalho being edited. The panel keeps no
 * other copy of it, apart from the update timestamp below.
 */
public class EsocAmbienteTrabalhoFrame extends BasePanel {

    private static final Logger logger = Logger.getLogger(EsocAmbienteTrabalhoFrame.class);

    /**
     * No widget shows the update timestamp, so it is kept from the loaded object and written back
     * in screenToCurrentObject. Without it, the rebuilt object would carry no update date.
     */
    private Timestamp dataAtualizacao;
    private ContatoCheckBox chcInformarManualmente;
    private ContatoComboBox cmbLocalAmbTrab;
    private ContatoButton contatoButton1;
    private ContatoButton contatoButton2;
    private ContatoPanel contatoPanel1;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblTipoReintegracao;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoPanel pnlDadosCadastrais;
    private ContatoPanel pnlDescricaoAmbiente;
    private SearchEntityFrame pnlLotacaoTributaria;
    private ContatoTabbedPane tabbedPrincipal;
    private ContatoTable tblCentroCusto;
    private ContatoTextField txtCodigo;
    private ContatoTextArea txtDescricaoAmbiente;

    /**
     * The order matters: initFields and initTable use components that initComponents creates.
     * initTable also replaces the placeholder table model set while the layout is built.
     */
    public EsocAmbienteTrabalhoFrame() {
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Builds the two tabs. In pnlDadosCadastrais the GridBag rows are: 0 header, 1 code label, 2
     * code field with the checkbox in column 2, 3 location label, 4 location combo, 5 allotment
     * lookup, 6 add and remove buttons, 7 the cost-center tabs.
     */
    private void initComponents() {

        tabbedPrincipal = new ContatoTabbedPane();
        pnlDadosCadastrais = new ContatoPanel();
        pnlLotacaoTributaria = new SearchEntityFrame();
        cmbLocalAmbTrab = new ContatoComboBox();
        lblTipoReintegracao = new ContatoLabel();
        lblCodigo = new ContatoLabel();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        txtCodigo = new ContatoTextField();
        chcInformarManualmente = new ContatoCheckBox();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblCentroCusto = new ContatoTable();
        contatoButton1 = new ContatoButton();
        contatoButton2 = new ContatoButton();
        pnlDescricaoAmbiente = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        txtDescricaoAmbiente = new ContatoTextArea();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosCadastrais.add(pnlLotacaoTributaria, gridBagConstraints);

        // Setting both the minimum and preferred width to 450 keeps the combo from collapsing when
        // the panel is narrow, because GridBag falls back to the minimum size.
        cmbLocalAmbTrab.setMinimumSize(new Dimension(450, 25));
        cmbLocalAmbTrab.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosCadastrais.add(cmbLocalAmbTrab, gridBagConstraints);

        lblTipoReintegracao.setText("Local do Ambiente do Trabalho");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosCadastrais.add(lblTipoReintegracao, gridBagConstraints);

        lblCodigo.setText("Codigo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 6, 0, 0);
        pnlDadosCadastrais.add(lblCodigo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosCadastrais.add(pnlCabecalho, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosCadastrais.add(txtCodigo, gridBagConstraints);

        chcInformarManualmente.setText("Informar Manualmente");
        // Every click re-syncs the enabled state of the code field with the checkbox through
        // ativarCodigo.
        chcInformarManualmente.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcInformarManualmenteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosCadastrais.add(chcInformarManualmente, gridBagConstraints);

        // A placeholder 4x4 model that initTable replaces during construction, so these rows and
        // titles never reach the user.
        tblCentroCusto.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tblCentroCusto);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Centro de Custo", contatoPanel1);

        // This is the only cell in pnlDadosCadastrais with weights of 1.0, so the cost-center tab
        // takes all extra space while the fields above keep their preferred sizes.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlDadosCadastrais.add(contatoTabbedPane1, gridBagConstraints);

        contatoButton1.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        contatoButton1.setText("Adicionar");
        contatoButton1.setMaximumSize(new Dimension(130, 20));
        contatoButton1.setMinimumSize(new Dimension(130, 20));
        contatoButton1.setPreferredSize(new Dimension(130, 20));
        // Adds cost centers through adicionarCC. The Remover button below removes rows through
        // deleteCC.
        contatoButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosCadastrais.add(contatoButton1, gridBagConstraints);

        contatoButton2.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        contatoButton2.setText("Remover");
        contatoButton2.setMaximumSize(new Dimension(130, 20));
        contatoButton2.setMinimumSize(new Dimension(130, 20));
        contatoButton2.setPreferredSize(new Dimension(130, 20));
        contatoButton2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                contatoButton2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosCadastrais.add(contatoButton2, gridBagConstraints);

        tabbedPrincipal.addTab("Dados Cadastrais", pnlDadosCadastrais);

        txtDescricaoAmbiente.setColumns(20);
        txtDescricaoAmbiente.setLineWrap(true);
        txtDescricaoAmbiente.setRows(5);
        jScrollPane1.setViewportView(txtDescricaoAmbiente);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlDescricaoAmbiente.add(jScrollPane1, gridBagConstraints);

        tabbedPrincipal.addTab("Descrição Ambiente", pnlDescricaoAmbiente);

        // tabbedPrincipal is the panel's only direct child, so the row value only places it. fill
        // BOTH with full weights lets it stretch over the whole panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tabbedPrincipal, gridBagConstraints);

    }

    
    private void chcInformarManualmenteActionPerformed(ActionEvent evt) {
        ativarCodigo();
    }

    private void contatoButton2ActionPerformed(ActionEvent evt) {
        deleteCC();
    }

    private void contatoButton1ActionPerformed(ActionEvent evt) {
        adicionarCC();
    }

    /**
     * Does nothing when currentObject is null. The table is not cleared here, so the stored cost
     * centers are appended to whatever rows the table already holds.
     */
    @Override
    public void currentObjectToScreen() {
        EsocAmbienteTrabalho vo = (EsocAmbienteTrabalho) currentObject;

        if (vo != null) {

            pnlCabecalho.setIdentificador(vo.getIdentificador());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            dataAtualizacao = vo.getDataAtualizacao();
            
            txtCodigo.setText(vo.getCodigo());
            // The flag form of the checkbox is used because the record stores the manual switch as
            // a numeric flag. The code field's enabled state is not updated here; editAction
            // handles that.
            chcInformarManualmente.setSelectedFlag(vo.getInfCodigoManual());
            // Selection only works if the stored location equals one of the objects that afterShow
            // loaded into the combo model.
            cmbLocalAmbTrab.setSelectedItem(vo.getEsocLocalAmbiente());
            // The lookup needs its own currentObjectToScreen call after setCurrentObject to
            // display the allotment it was given.
            pnlLotacaoTributaria.setCurrentObject(vo.getLotacaoTributaria());
            pnlLotacaoTributaria.currentObjectToScreen();
            txtDescricaoAmbiente.setText(vo.getDescricaoAmbiente());
            
            tblCentroCusto.addRows(vo.getCentroCustos(), false);
        }
    }

    /**
     * Always builds a new object instead of changing currentObject, so any property not copied
     * here is absent from the result. The code is read from getCodigo on load but written through
     * setCodigoInformado, and only when the checkbox is ticked.
     */
    @Override
    public void screenToCurrentObject() {
        EsocAmbienteTrabalho vo = new EsocAmbienteTrabalho();

        vo.setIdentificador(pnlCabecalho.getIdentificador());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setEmpresa(pnlCabecalho.getEmpresa());

        if (chcInformarManualmente.isSelected()) {
            vo.setCodigoInformado(txtCodigo.getText());
        }
        vo.setInfCodigoManual(chcInformarManualmente.isSelectedFlag());
        // The casts hold because the combo model contains EsocLocalAmbTrab entities (see
        // afterShow) and the lookup is bound to the allotment DAO.
        vo.setEsocLocalAmbiente((EsocLocalAmbTrab) cmbLocalAmbTrab.getSelectedItem());
        vo.setLotacaoTributaria((EsocCadastroLotacaoTributaria) pnlLotacaoTributaria.getCurrentObject());
        vo.setDescricaoAmbiente(txtDescricaoAmbiente.getText());
        vo.setCentroCustos(tblCentroCusto.getObjects());
            
        // Each cost-center row gets a back-reference to the new parent. Otherwise the rows would
        // still point at the previously loaded object, or at none.
        for (EsocAmbienteTrabalhoCC item : vo.getCentroCustos()) {
            item.setEsocAmbiente(vo);
        }

        // Replacing currentObject here is what lets isValidBeforeSave and the save path see the
        // values from the screen.
        this.currentObject = vo;
    }

    /**
     * Checks run in a fixed order and stop at the first failure. Each failure shows a message,
     * switches to the tab holding the field and requests focus there. A null currentObject passes.
     * For example, with the flag at 1 and a blank code, the user sees the code message on Dados
     * Cadastrais and the method returns false without checking the location.
     */
    @Override
    public boolean isValidBeforeSave() {
        EsocAmbienteTrabalho vo = (EsocAmbienteTrabalho) currentObject;

        Boolean retValue = true;

        if (vo != null) {

            // A flag value of 1 means the code was entered by hand, so only then is the typed code
            // mandatory. A null flag skips this check.
            if ((vo.getInfCodigoManual() != null) && (vo.getInfCodigoManual().equals((short) 1))) {
                retValue = TextValidation.validateRequired(vo.getCodigoInformado());
                if (!retValue) {
                    DialogsHelper.showInfo("Informe o Código do Ambiente de Trabalho");
                    tabbedPrincipal.setSelectedComponent(pnlDadosCadastrais);
                    txtCodigo.requestFocus();
                    return retValue;
                }
            }

            // This catches a location left unselected, including the case where afterShow found no
            // locations and left the combo empty.
            retValue = TextValidation.validateRequired(vo.getEsocLocalAmbiente());
            if (!retValue) {
                DialogsHelper.showInfo("Informe o Local do Ambiente de Trabalho");
                tabbedPrincipal.setSelectedComponent(pnlDadosCadastrais);
                cmbLocalAmbTrab.requestFocus();
                return retValue;
            }

            // Lotação tributária é obrigatória para este local do ambiente de trabalho
            if ((vo.getEsocLocalAmbiente() != null) && (vo.getEsocLocalAmbiente().getIdentificador() != null) && (vo.getEsocLocalAmbiente().getIdentificador().equals(ConstantsESocial.ESOC_LOCAL_AMBIENTE_TRAB))) {
                // For any location whose identifier differs from the eSocial constant, the
                // allotment may stay empty.
                retValue = TextValidation.validateRequired(vo.getLotacaoTributaria());
                if (!retValue) {
                    DialogsHelper.showInfo("Informe a Lotação Tributária");
                    tabbedPrincipal.setSelectedComponent(pnlDadosCadastrais);
                    cmbLocalAmbTrab.requestFocus();
                    return retValue;
                }
            }

            // The description is checked last. Its failure switches to the second tab, unlike the
            // other checks.
            retValue = TextValidation.validateRequired(vo.getDescricaoAmbiente());
            if (!retValue) {
                DialogsHelper.showInfo("Informe a Descrição do Ambiente de Trabalho");
                tabbedPrincipal.setSelectedComponent(pnlDescricaoAmbiente);
                txtDescricaoAmbiente.requestFocus();
                return retValue;
            }

        }

        // This is reached with true only when every applicable check passed or there was no object
        // to check.
        return retValue;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOEsocAmbienteTrabalho();
    }

    /**
     * The combo gets the first focus because the code field starts read-only and disabled unless
     * the manual switch is on.
     */
    @Override
    public void getFirstFocus() {
        cmbLocalAmbTrab.requestFocus();
    }

    /**
     * Binds the allotment lookup to its DAO and label before the panel is used. The code field
     * starts read-only, so it is editable only through the checkbox and editAction.
     */
    private void initFields() {
        pnlLotacaoTributaria.setBaseDAO(DAOFactory.getInstance().getDAOEsocCadastroTipoLotacao());
        pnlLotacaoTributaria.getLblCustom().setText("Lotação Tributária");
        
        txtCodigo.setReadOnly();
        txtDescricaoAmbiente.setColuns(8000);
    }

    /**
     * Loads every location into the combo each time the panel is shown. A null or empty result
     * leaves the existing model in place, so no location can be selected and validation will block
     * saving. A service error is logged and shown but not rethrown, so the panel still opens.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            List<EsocLocalAmbTrab> locais = (List<EsocLocalAmbTrab>) CoreService.simpleFindAll(DAOFactory.getInstance().getDAOEsocLocalAmbTrab());
            if ((locais != null) && (!locais.isEmpty())) {
                // The model holds the entity objects themselves, not labels. This is what makes
                // the casts in screenToCurrentObject and the equality-based selection in
                // currentObjectToScreen work.
                cmbLocalAmbTrab.setModel(new DefaultComboBoxModel<>(locais.toArray()));
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao carregar os Locais do Ambiente de Trabalho. Contate o Suporte Técnico");
        }
    }

    /**
     * When editing starts, the code field is enabled only for records flagged as manual (value 1).
     * In every other case its state is left as it was.
     */
    @Override
    public void editAction() throws ExceptionService {
        EsocAmbienteTrabalho vo = (EsocAmbienteTrabalho) currentObject;
        if ((vo != null) && (vo.getInfCodigoManual() != null) && (vo.getInfCodigoManual().equals((short) 1))) {
            txtCodigo.setEnabled(true);
        }
    }

    /**
     * Keeps the code field's enabled state equal to the checkbox state, in both directions.
     */
    private void ativarCodigo() {
        if (chcInformarManualmente.isSelected()) {
            txtCodigo.setEnabled(true);
        }
        else {
            txtCodigo.setEnabled(false);
        }
    }

    /**
     * Swaps in an empty model of cost-center rows with its own column model. setReadWrite lets the
     * user edit the rows in place.
     */
    private void initTable() {
        tblCentroCusto.setModel(new EsocAmbienteCentroCustoTableModel(new ArrayList<>()));
        tblCentroCusto.setColumnModel(new EsocAmbienteCentroCustoColumnModel());
        tblCentroCusto.setAutoKeyEventListener(true);
        tblCentroCusto.setReadWrite();
    }

    
    /**
     * Removes whatever rows are selected in the table. The parent object only sees the change at
     * the next screenToCurrentObject, which rereads the table.
     */
    private void deleteCC() {
        tblCentroCusto.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Opens the cost-center finder and does nothing if it returns null or an empty list. For each
     * chosen center, it scans the current table rows and wraps the center in a new
     * EsocAmbienteTrabalhoCC only if no row already refers to it. For example, with A and B
     * already in the table and the finder returning B and C, only C is added.
     */
    private void adicionarCC() {
        List aux = FinderFrame.find(CoreDAOFactory.getInstance().getDAOCentroCusto());
        
        List listaTabela = new ArrayList<>();
        
        
        if (aux != null && !aux.isEmpty()){
            for (Object object : aux) {
                CentroCusto cc = (CentroCusto) object;
                boolean achou = false;
                
                // Ignora centros de custo que já estão na tabela
                for (Object ob : tblCentroCusto.getObjects()) {
                    EsocAmbienteTrabalhoCC vo = (EsocAmbienteTrabalhoCC) ob;
                    if (vo.getCentroCusto().equals(cc)){
                        achou = true;
                        break;
                    }
                    
                }
                
                if (!achou){
                    EsocAmbienteTrabalhoCC ab = new EsocAmbienteTrabalhoCC(cc);
                    listaTabela.add(ab);
                }       
            }
            // All new rows are added in one call. The back-reference to the parent is set later,
            // in screenToCurrentObject.
            tblCentroCusto.addRows(listaTabela, true);
        }
    }

}
