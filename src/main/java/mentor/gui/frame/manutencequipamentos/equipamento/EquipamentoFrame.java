/*
 * Edits one equipment record in two tabs: the record's own fields, and a table of sub-components
 * that are other equipment records. currentObjectToScreen fills the widgets and keeps aside the
 * asset, parent and control point types that the form cannot edit. screenToCurrentObject builds a
 * fresh record from the widgets and puts the parent and types back. isValidBeforeSave checks code
 * and name, and confirmAction hands the record, with the asset it had when loaded, to a helper
 * that returns the saved record. afterShow sets the code mask and fills both combos, so it must
 * have run before a code is typed or a type or location picked.
 */
package mentor.gui.frame.manutencequipamentos.equipamento;

import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.LocalizacaoAtivo;
import com.touchcomp.basementor.model.vo.TipoEquipamento;
import com.touchcomp.basementor.model.vo.TipoPontoControleAtivo;
import com.touchcomp.basementor.model.vo.Veiculo;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.veiculo.VeiculoSearchFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.manutencequipamentos.equipamento.model.SubComponenteColumnModel;
import mentor.gui.frame.manutencequipamentos.equipamento.model.SubComponenteTableModel;
import mentor.gui.frame.manutencequipamentos.equipamento.popUp.SubComponentePopUp;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.equipamento.EquipamentoUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * Form for Equipamento records (the assets of the equipment maintenance): code in the mask of the
 * maintenance options, name, plate, type, location, cost center, asset and vehicle, and its
 * sub-components, whose popup opens a sub-component or swaps it. Saving passes the control point
 * types on to the sub-components and creates their collections; an asset unlinked from the
 * equipment is saved without it.
 */
public class EquipamentoFrame extends BasePanel {

    private static final Logger logger = Logger.getLogger(EquipamentoFrame.class);
    /**
     * Asset the record had when it was loaded or last saved. confirmAction passes it to the save
     * helper next to the record, whose asset may since have changed or been cleared. clearScreen
     * resets it to null.
     */
    private Bem bemBackup;
    /**
     * Parent of the loaded record; no widget shows it, and it is kept only so
     * screenToCurrentObject can copy it onto the record it builds.
     */
    private Equipamento equipamentoPai;
    /**
     * Control point types of the loaded record, carried over the same way as the parent; null
     * until a record is shown or after clearScreen.
     */
    private List<TipoPontoControleAtivo> tipoPontoControleAtivo;
    private ContatoSearchButton btnPesquisarSubComponentes;
    private ContatoDeleteButton btnRemoverSubComponentes;
    private ContatoComboBox cmbLocalizacaoAtivo;
    private ContatoComboBox cmbTipoEquipamento;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblLocalizacaoAtivo;
    private ContatoLabel lblNome;
    private ContatoLabel lblPlaca;
    private ContatoLabel lblTipoEquipamento;
    private SearchEntityFrame pnlBem;
    private CentroCustoSearchFrame pnlCentroCusto;
    private ContatoPanel pnlDados;
    private ContatoPanel pnlSubComponentes;
    private VeiculoSearchFrame pnlVeiculo;
    private ContatoScrollPane scrollSubComponentes;
    private ContatoTabbedPane tabbedPane;
    private ContatoTable tblSubComponentes;
    private ContatoMaskTextField txtCodigo;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtNome;
    private ContatoTextField txtPlaca;

    /**
     * Gives the asset panel its DAO and starts the sub-component table with an empty list. It then
     * hooks the popup: a right click on the table opens the sub-component popup at the pointer,
     * but only while a row is selected.
     */
    public EquipamentoFrame() {
        initComponents();
        // The asset panel is the generic search panel type, unlike the cost centre and vehicle
        // panels, so it is told here which DAO to search.
        pnlBem.setBaseDAO(DAOFactory.getInstance().getBemDAO());
        tblSubComponentes.setModel(new SubComponenteTableModel(new ArrayList()));
        tblSubComponentes.setColumnModel(new SubComponenteColumnModel());
        tblSubComponentes.setReadWrite();
        tblSubComponentes.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // BUTTON3 is the right mouse button; with no selected row the click is ignored, so
                // the popup never opens without a sub-component to act on.
                if (e.getButton() == MouseEvent.BUTTON3 && tblSubComponentes.getSelectedObject() != null) {
                    new SubComponentePopUp(tblSubComponentes).show(tblSubComponentes, e.getX(), e.getY());
                }
            }
        });
    }

    @Override
    public void currentObjectToScreen() {
        // With no current record nothing is written, and the widgets keep whatever they showed
        // before.
        if (currentObject != null) {
            Equipamento vo = (Equipamento) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtCodigo.setText(vo.getCodigo());
            txtNome.setText(vo.getNome());
            txtPlaca.setText(vo.getPlaca());
            cmbTipoEquipamento.setSelectedItem(vo.getTipoEquipamento());
            cmbLocalizacaoAtivo.setSelectedItem(vo.getLocalizacaoAtivo());
            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroCusto.currentObjectToScreen();
            pnlBem.setCurrentObject(vo.getBem());
            pnlBem.currentObjectToScreen();
            pnlVeiculo.setCurrentObject(vo.getVeiculo());
            pnlVeiculo.currentObjectToScreen();
            tblSubComponentes.addRows(vo.getAtivos(), false);
            // These three are stored because the next save builds a brand new Equipamento from the
            // widgets, which have no place for the parent or the control point types. The save
            // helper also needs the asset as it was loaded.
            bemBackup = vo.getBem();
            equipamentoPai = vo.getEquipamentoPai();
            tipoPontoControleAtivo = vo.getTipoPontoControleAtivo();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built rather than the loaded one updated, so any Equipamento field not
        // set below is saved as a freshly constructed Equipamento has it.
        Equipamento vo = new Equipamento();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setCodigo(txtCodigo.getText());
        // The name is stored upper-cased, for example "bomba 2" becomes "BOMBA 2"; the null check
        // guards the toUpperCase call.
        if (txtNome.getText() != null) {
            vo.setNome(txtNome.getText().toUpperCase());
        }
        vo.setPlaca(txtPlaca.getText());
        vo.setTipoEquipamento((TipoEquipamento) cmbTipoEquipamento.getSelectedItem());
        vo.setLocalizacaoAtivo((LocalizacaoAtivo) cmbLocalizacaoAtivo.getSelectedItem());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setBem((Bem) pnlBem.getCurrentObject());
        vo.setVeiculo((Veiculo) pnlVeiculo.getCurrentObject());
        // The rows are copied into a new list, so later changes to the list the table returns do
        // not reach the record.
        vo.setAtivos(new ArrayList(tblSubComponentes.getObjects()));
        // The control point types and the parent are not edited here: the record keeps those it had.
        vo.setEquipamentoPai(equipamentoPai);
        // A record shown without control point types, or a form with no record shown, gets an
        // empty list instead of null.
        vo.setTipoPontoControleAtivo(tipoPontoControleAtivo != null ? tipoPontoControleAtivo : new ArrayList<TipoPontoControleAtivo>());
        // From here on currentObject is the record built from the screen, which isValidBeforeSave
        // and confirmAction then read.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getEquipamentoDAO();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // The helper returns the saved record, which replaces currentObject. If it throws
        // ExceptionService, neither currentObject nor bemBackup is changed.
        currentObject = EquipamentoUtilities.saveEquipamentoCreatingTipoPontoControleAndColetas((Equipamento) currentObject, bemBackup);
        // Taking the asset of the saved record means a second save from the same screen hands the
        // helper the asset just stored, not the one first loaded.
        bemBackup = ((Equipamento) currentObject).getBem();
    }

    @Override
    public void clearScreen() {
        // The three carried values are cleared after the widgets, so a new record does not inherit
        // the parent or control point types of the record shown before.
        super.clearScreen();
        bemBackup = null;
        equipamentoPai = null;
        tipoPontoControleAtivo = null;
    }

    @Override
    public boolean isValidBeforeSave() {
        // The checks run in order: code filled, code fits the mask, name filled. The first failure
        // shows its message, focuses its field and returns false, so at most one message appears
        // per attempt. A null current record fails with no message.
        Equipamento vo = (Equipamento) currentObject;
        if (vo == null) {
            return false;
        }
        if (!TextValidation.validateRequired(vo.getCodigo())) {
            ContatoDialogsHelper.showError("Campo Código é Obrigatório!");
            txtCodigo.requestFocus();
            return false;
        }
        // Only reached with a filled code, so an empty code gets the required-field message and
        // never the mask one.
        if (!EquipamentoUtilities.validarCodigoAtivo(vo.getCodigo())) {
            ContatoDialogsHelper.showError("O Código não segue a máscara das opções de Manutenção de Ativos!");
            txtCodigo.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getNome())) {
            ContatoDialogsHelper.showError("Campo Nome é Obrigatório!");
            txtNome.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void getFirstFocus() {
        txtCodigo.requestFocus();
    }

    /**
     * The code is typed in the mask of the maintenance options, when they have one; the types and
     * locations are offered in their combos.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        String mascara;
        try {
            // A RuntimeException while reading the options is rethrown as
            // FrameDependenceException. So are a bad mask and a failed search below, so each
            // failure this method catches reaches the caller as that one type.
            mascara = StaticObjects.getOpcoesManutencEquip() != null ? StaticObjects.getOpcoesManutencEquip().getMascaraCodigoAtivo() : null;
        } catch (RuntimeException ex) {
            throw new FrameDependenceException(ex.getMessage());
        }
        // With no options, a null mask or an empty mask, the code field gets no formatter and
        // takes any text.
        if (mascara != null && !mascara.isEmpty()) {
            try {
                // getMaskAtivo first turns the stored mask into the pattern MaskFormatter is built
                // from; a pattern MaskFormatter rejects raises ParseException, which is logged and
                // reported with the stored mask.
                txtCodigo.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter(EquipamentoUtilities.getMaskAtivo(mascara))));
            } catch (ParseException ex) {
                logger.error(ex.getClass(), ex);
                throw new FrameDependenceException("Máscara do Código do Ativo inválida: " + mascara);
            }
        }
        try {
            // Each combo is given every type or location the search returns, in the order
            // returned; an empty result leaves that combo with nothing to choose.
            List tipos = Service.simpleFindAll(DAOFactory.getInstance().getTipoEquipamentoDAO());
            cmbTipoEquipamento.setModel(new DefaultComboBoxModel(tipos.toArray()));
            List localizacoes = Service.simpleFindAll(DAOFactory.getInstance().getDAOLocalizacaoAtivo());
            cmbLocalizacaoAtivo.setModel(new DefaultComboBoxModel(localizacoes.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Equipamento e as Localizações dos Ativos." + ex.getMessage());
        }
    }

    /**
     * Adds the assets picked in the finder that are not the equipment itself nor already among
     * its sub-components.
     */
    private void pesquisarSubComponentes() {
        // A null result from the finder adds no rows.
        List list = FinderFrame.find(DAOFactory.getInstance().getEquipamentoDAO());
        if (list == null) {
            return;
        }
        Long id = txtIdentificador.getLong();
        List novos = new ArrayList();
        for (Object o : list) {
            Equipamento e = (Equipamento) o;
            // Skips the record being edited (a record with no identifier yet skips nothing here),
            // records already in the table, and repeats within this pick; both contains checks
            // rely on Equipamento's equals. Example: the table holds 5, the form shows 7, and
            // picking 5, 7, 9, 9 adds one row, for 9.
            if ((id == null || !id.equals(e.getIdentificador())) && !tblSubComponentes.getObjects().contains(e) && !novos.contains(e)) {
                novos.add(e);
            }
        }
        tblSubComponentes.addRows(novos, true);
    }

    /**
     * Places a component alone in column 0 at row y, with a top gap of top pixels and 5 on the
     * left. Only a call with last set gives weights, so that row takes the spare space and the
     * rows above stay packed at the top left.
     */
    private void addCampo(ContatoPanel panel, java.awt.Component c, int y, int top, boolean last) {
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = y;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(top, 5, 0, 0);
        if (last) {
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
        }
        panel.add(c, gridBagConstraints);
    }

    /**
     * Builds the Dados tab as one column of rows 0 to 14, label above field, through addCampo, and
     * the Sub-Componentes tab as the search and delete buttons over the table.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        lblCodigo = new ContatoLabel();
        txtCodigo = new ContatoMaskTextField();
        lblNome = new ContatoLabel();
        txtNome = new ContatoTextField();
        lblPlaca = new ContatoLabel();
        txtPlaca = new ContatoTextField();
        lblTipoEquipamento = new ContatoLabel();
        cmbTipoEquipamento = new ContatoComboBox();
        lblLocalizacaoAtivo = new ContatoLabel();
        cmbLocalizacaoAtivo = new ContatoComboBox();
        pnlCentroCusto = new CentroCustoSearchFrame();
        pnlBem = new SearchEntityFrame();
        pnlVeiculo = new VeiculoSearchFrame();
        tabbedPane = new ContatoTabbedPane();
        pnlDados = new ContatoPanel();
        pnlSubComponentes = new ContatoPanel();
        btnPesquisarSubComponentes = new ContatoSearchButton();
        btnRemoverSubComponentes = new ContatoDeleteButton();
        scrollSubComponentes = new ContatoScrollPane();
        tblSubComponentes = new ContatoTable();

        setLayout(new java.awt.GridBagLayout());
        pnlDados.setLayout(new java.awt.GridBagLayout());
        pnlSubComponentes.setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        addCampo(pnlDados, lblIdentificador, 0, 5, false);
        addCampo(pnlDados, txtIdentificador, 1, 0, false);

        lblCodigo.setText("Código");
        addCampo(pnlDados, lblCodigo, 2, 3, false);
        txtCodigo.setToolTipText("Informe o Código do Ativo");
        txtCodigo.setMinimumSize(new java.awt.Dimension(150, 18));
        txtCodigo.setPreferredSize(new java.awt.Dimension(150, 18));
        addCampo(pnlDados, txtCodigo, 3, 0, false);

        lblNome.setText("Nome");
        addCampo(pnlDados, lblNome, 4, 3, false);
        txtNome.setToolTipText("Informe o Nome do Ativo");
        txtNome.setMinimumSize(new java.awt.Dimension(400, 18));
        txtNome.setPreferredSize(new java.awt.Dimension(400, 18));
        txtNome.setDocument(new FixedLengthDocument(100));
        addCampo(pnlDados, txtNome, 5, 0, false);

        lblPlaca.setText("Placa");
        addCampo(pnlDados, lblPlaca, 6, 3, false);
        txtPlaca.setToolTipText("Informe a Placa do Ativo");
        txtPlaca.setMinimumSize(new java.awt.Dimension(150, 18));
        txtPlaca.setPreferredSize(new java.awt.Dimension(150, 18));
        txtPlaca.setDocument(new FixedLengthDocument(20));
        addCampo(pnlDados, txtPlaca, 7, 0, false);

        lblTipoEquipamento.setText("Tipo de Equipamento");
        addCampo(pnlDados, lblTipoEquipamento, 8, 3, false);
        cmbTipoEquipamento.setMinimumSize(new java.awt.Dimension(300, 20));
        cmbTipoEquipamento.setPreferredSize(new java.awt.Dimension(300, 20));
        addCampo(pnlDados, cmbTipoEquipamento, 9, 0, false);

        lblLocalizacaoAtivo.setText("Localização");
        addCampo(pnlDados, lblLocalizacaoAtivo, 10, 3, false);
        cmbLocalizacaoAtivo.setMinimumSize(new java.awt.Dimension(300, 20));
        cmbLocalizacaoAtivo.setPreferredSize(new java.awt.Dimension(300, 20));
        addCampo(pnlDados, cmbLocalizacaoAtivo, 11, 0, false);

        pnlCentroCusto.setBorder(BorderFactory.createTitledBorder("Centro de Custo"));
        addCampo(pnlDados, pnlCentroCusto, 12, 5, false);
        pnlBem.setBorder(BorderFactory.createTitledBorder("Bem"));
        addCampo(pnlDados, pnlBem, 13, 5, false);
        pnlVeiculo.setBorder(BorderFactory.createTitledBorder("Veículo"));
        // The vehicle panel is the last row and the only one with weights, which keeps every field
        // above it at the top of the tab.
        addCampo(pnlDados, pnlVeiculo, 14, 5, true);

        // Search adds picked records as rows, and delete removes the selected rows from the table
        // model. Either change reaches the record only when screenToCurrentObject next copies the
        // rows.
        btnPesquisarSubComponentes.addActionListener(evt -> pesquisarSubComponentes());
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlSubComponentes.add(btnPesquisarSubComponentes, gridBagConstraints);

        btnRemoverSubComponentes.addActionListener(evt -> tblSubComponentes.deleteSelectedRowsFromStandardTableModel(true));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlSubComponentes.add(btnRemoverSubComponentes, gridBagConstraints);

        scrollSubComponentes.setMinimumSize(new java.awt.Dimension(500, 250));
        scrollSubComponentes.setPreferredSize(new java.awt.Dimension(500, 250));
        scrollSubComponentes.setViewportView(tblSubComponentes);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // The table sits under both buttons across three grid columns and, with fill BOTH and full
        // weights, takes all the remaining room of the tab.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlSubComponentes.add(scrollSubComponentes, gridBagConstraints);

        tabbedPane.addTab("Dados", pnlDados);
        tabbedPane.addTab("Sub-Componentes", pnlSubComponentes);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The tabbed pane is the panel's only child and fills it in both directions.
        add(tabbedPane, gridBagConstraints);
    }
}
