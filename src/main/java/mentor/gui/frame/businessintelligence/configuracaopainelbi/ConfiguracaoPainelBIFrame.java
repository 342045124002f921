/*
 * Swing form panel that edits one ConfiguracaoPainelBI record: a description, a full-screen flag,
 * a table of BI items, a table of devices, and a user and company. currentObjectToScreen copies a
 * loaded record into the widgets. screenToCurrentObject builds a fresh record from them and points
 * every table row back at that new record. isValidBeforeSave then checks whatever record
 * currentObject holds. The five buttons all report to actionPerformed, which sends each click to a
 * small add or remove helper. The option menu offers one "Testar..." entry that opens the player
 * dialog on the current record.
 */
package mentor.gui.frame.businessintelligence.configuracaopainelbi;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.ConfiguracaoPainelBI;
import com.touchcomp.basementor.model.vo.ConfiguracaoPainelBIItem;
import com.touchcomp.basementor.model.vo.DispositivoPainelBI;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.businessintelligence.configuracaopainelbi.model.ConfDispositivoPainelBIColumnModel;
import mentor.gui.frame.businessintelligence.configuracaopainelbi.model.ConfDispositivoPainelBITableModel;
import mentor.gui.frame.businessintelligence.configuracaopainelbi.model.ConfPainelBIItemColumnModel;
import mentor.gui.frame.businessintelligence.configuracaopainelbi.model.ConfPainelBIItemTableModel;
import mentor.gui.frame.businessintelligence.playpainelbi.PlayPainelBIScreenFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class ConfiguracaoPainelBIFrame extends BasePanel implements ActionListener, OptionMenuClass {

    /**
     * Update timestamp of the loaded record. No widget shows it, so it is kept here and copied
     * into each record that screenToCurrentObject builds.
     */
    private Timestamp dataAtualizacao;

    private ContatoButton btnAdicionar;
    private ContatoButton btnAdicionarDispositivo;
    private ContatoButton btnNovoDispositivo;
    private ContatoButton btnRemover;
    private ContatoButton btnRemoverDispositivo;
    private ContatoCheckBox chcVisualizarTelaCheia;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;

    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private SearchEntityFrame pnlEmpresa;
    private SearchEntityFrame pnlUsuario;
    private ContatoTable tblDispositivos;
    private ContatoTable tblItensPainel;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    /**
     * Creates new form ConfiguracaoPainelBIFrame
     */
    public ConfiguracaoPainelBIFrame() {
        // Must run first: initFields replaces models and attaches listeners on widgets that only
        // exist after this call.
        initComponents();
        initFields();
    }

    private void initFields() {
        // Replaces the placeholder DefaultTableModel set in initComponents. The column model below
        // and the button column rely on this model being in place.
        tblItensPainel.setModel(new ConfPainelBIItemTableModel(null));
        tblItensPainel.setColumnModel(new ConfPainelBIItemColumnModel());
        // Column index 7 gets a "Parametros" button. The click listener is the table model itself,
        // so the cast on the next line needs the model set above to implement
        // ContatoButtonColumnListener; otherwise it throws ClassCastException.
        ContatoButtonColumn c = new ContatoButtonColumn(tblItensPainel, 7, "Parametros");
        c.setButtonColumnListener((ContatoButtonColumnListener) tblItensPainel.getModel());
        tblItensPainel.setReadWrite();
        tblDispositivos.setModel(new ConfDispositivoPainelBITableModel(null));
        tblDispositivos.setColumnModel(new ConfDispositivoPainelBIColumnModel());
        tblDispositivos.setReadWrite();
        // Every button shares this panel as listener; actionPerformed tells them apart by event
        // source.
        btnAdicionar.addActionListener(this);
        btnRemover.addActionListener(this);
        btnAdicionarDispositivo.addActionListener(this);
        btnRemoverDispositivo.addActionListener(this);
        btnNovoDispositivo.addActionListener(this);
        // The search panels look entities up through these DAOs, so they need them before
        // newAction or currentObjectToScreen show a value in them.
        pnlEmpresa.setBaseDAO(CoreDAOFactory.getInstance().getDAOEmpresa());
        pnlUsuario.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        chcVisualizarTelaCheia = new ContatoCheckBox();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblItensPainel = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        contatoPanel3 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblDispositivos = new ContatoTable();
        contatoPanel4 = new ContatoPanel();
        btnAdicionarDispositivo = new ContatoButton();
        btnRemoverDispositivo = new ContatoButton();
        btnNovoDispositivo = new ContatoButton();
        contatoLabel3 = new ContatoLabel();
        contatoPanel5 = new ContatoPanel();
        pnlUsuario = new SearchEntityFrame();
        pnlEmpresa = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtDescricao, gridBagConstraints);

        chcVisualizarTelaCheia.setText("Visualizar em tela cheia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcVisualizarTelaCheia, gridBagConstraints);

        // Placeholder model with four empty rows; initFields overwrites it with the real item
        // model.
        tblItensPainel.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblItensPainel);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        btnAdicionar.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMinimumSize(new Dimension(120, 20));
        btnAdicionar.setPreferredSize(new Dimension(120, 20));
        contatoPanel1.add(btnAdicionar, new GridBagConstraints());

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(120, 20));
        btnRemover.setPreferredSize(new Dimension(120, 20));
        contatoPanel1.add(btnRemover, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 12;
        contatoPanel2.add(contatoPanel1, gridBagConstraints);

        // First tab holds the BI item table with its Adicionar/Remover buttons above it at grid
        // row 12.
        contatoTabbedPane1.addTab("BI's", contatoPanel2);

        tblDispositivos.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tblDispositivos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(jScrollPane2, gridBagConstraints);

        btnAdicionarDispositivo.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarDispositivo.setText("Adicionar");
        btnAdicionarDispositivo.setMinimumSize(new Dimension(120, 20));
        btnAdicionarDispositivo.setPreferredSize(new Dimension(120, 20));
        contatoPanel4.add(btnAdicionarDispositivo, new GridBagConstraints());

        btnRemoverDispositivo.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverDispositivo.setText("Remover");
        btnRemoverDispositivo.setMinimumSize(new Dimension(120, 20));
        btnRemoverDispositivo.setPreferredSize(new Dimension(120, 20));
        contatoPanel4.add(btnRemoverDispositivo, new GridBagConstraints());

        btnNovoDispositivo.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnNovoDispositivo.setText("Novo");
        btnNovoDispositivo.setMinimumSize(new Dimension(120, 20));
        btnNovoDispositivo.setPreferredSize(new Dimension(120, 20));
        contatoPanel4.add(btnNovoDispositivo, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 12;
        contatoPanel3.add(contatoPanel4, gridBagConstraints);

        contatoLabel3.setText("O Smart Panel só pode ser vinculado a um Painel BI.");
        contatoPanel3.add(contatoLabel3, new GridBagConstraints());

        // Second tab holds the device table, its three buttons and an informational label.
        contatoTabbedPane1.addTab("Dispositivos Smart Panels", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(pnlUsuario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(pnlEmpresa, gridBagConstraints);

        // Third tab holds the user and company search panels used by currentObjectToScreen,
        // screenToCurrentObject and newAction.
        contatoTabbedPane1.addTab("Outros/Geração dos BI's", contatoPanel5);

        // The tab pane is the only top-level component with weights and fill BOTH, so it takes the
        // extra space when the panel grows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void currentObjectToScreen() {
        // When currentObject is null nothing is changed, so the widgets keep whatever they showed
        // before.
        ConfiguracaoPainelBI vo = ((ConfiguracaoPainelBI) currentObject);
        if (vo != null) {
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            txtIdentificador.setLong(vo.getIdentificador());
            // Fills both tables from the record's own lists. getItens and getDispositivos later
            // read these rows back.
            tblItensPainel.addRows(vo.getItensConfPainelBI(), false);
            tblDispositivos.addRows(vo.getDispositivosPainelBI(), false);
            // Stored so the next screenToCurrentObject can carry the timestamp forward.
            dataAtualizacao = vo.getDataAtualizacao();
            chcVisualizarTelaCheia.setSelectedFlag(vo.getVisualizarTelaCheia());
            pnlUsuario.setAndShowCurrentObject(vo.getUsuario());
            pnlEmpresa.setAndShowCurrentObject(vo.getEmpresa());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always a new instance, never the loaded one. Values held by the loaded record but not
        // shown on screen are lost, except dataAtualizacao, which is copied explicitly.
        ConfiguracaoPainelBI vo = new ConfiguracaoPainelBI();
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setIdentificador(txtIdentificador.getLong());
        // getItens and getDispositivos also set each row's parent to this new vo before the lists
        // are attached.
        vo.setItensConfPainelBI(getItens(vo));
        vo.setDispositivosPainelBI(getDispositivos(vo));
        vo.setVisualizarTelaCheia(chcVisualizarTelaCheia.isSelectedFlag());
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        vo.setEmpresa((Empresa) pnlEmpresa.getCurrentObject());
        // Replacing currentObject is what isValidBeforeSave and testar read afterwards.
        currentObject = vo;

    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOConfiguracaoPainelBI();
    }

    @Override
    public void getFirstFocus() {
        // Description is the first editable field; the identifier and registration date are not
        // focused.
        txtDescricao.requestFocus();
    }

    /**
     * Sets the parent record on every row object in the item table, then returns the table's list
     * of those same objects. Example: two rows both get setConfiguracaoPainelBI(vo), and the
     * returned list holds those two. A row of another type would fail the cast.
     */
    private List<ConfiguracaoPainelBIItem> getItens(ConfiguracaoPainelBI vo) {
        for (Object object : tblItensPainel.getObjects()) {
            ((ConfiguracaoPainelBIItem) object).setConfiguracaoPainelBI(vo);
        }
        return tblItensPainel.getObjects();
    }

    /**
     * Same linking as getItens but for device rows, so each DispositivoPainelBI ends up pointing
     * at the record being built.
     */
    private List<DispositivoPainelBI> getDispositivos(ConfiguracaoPainelBI vo) {
        for (Object object : tblDispositivos.getObjects()) {
            ((DispositivoPainelBI) object).setConfiguracaoPainelBI(vo);
        }
        return tblDispositivos.getObjects();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Compared by source identity via equals; events from any other source fall through all
        // branches and are ignored.
        if (e.getSource().equals(btnAdicionar)) {
            adicionarItens();
        } else if (e.getSource().equals(btnRemover)) {
            removerItens();
        } else if (e.getSource().equals(btnAdicionarDispositivo)) {
            adicionarDispositivo();
        } else if (e.getSource().equals(btnRemoverDispositivo)) {
            removerDispositivo();
        } else if (e.getSource().equals(btnNovoDispositivo)) {
            novoDispositivo();
        }
    }

    private void adicionarItens() {
        // finder opens a search for a BusinessIntelligence and yields null when nothing is chosen,
        // which leaves the table unchanged.
        BusinessIntelligence bi = (BusinessIntelligence) finder(CoreDAOFactory.getInstance().getDAOBusinessIntelligence());
        if (bi != null) {
            ConfiguracaoPainelBIItem c = new ConfiguracaoPainelBIItem();
            c.setBusinessIntelligence(bi);
            // The BI's description is copied as the item's starting description. isValidBeforeSave
            // later requires it to be non-empty for every item.
            c.setDescricao(bi.getDescricao());
            // No duplicate check here, unlike adicionarDispositivo, so the same BI can be added as
            // several items.
            tblItensPainel.addRow(c);
        }
    }

    private void removerItens() {
        // Removes the rows currently selected in the item table; with nothing selected no row is
        // removed.
        tblItensPainel.deleteSelectedRowsFromStandardTableModel();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in order and stop at the first failure after showing its message. Reads
        // currentObject, so it sees screen values only once screenToCurrentObject has rebuilt it.
        boolean retValue = false;
        ConfiguracaoPainelBI vo = (ConfiguracaoPainelBI) currentObject;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showInfo("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        // A record with zero items is rejected before the per-item loop runs.
        if (vo.getItensConfPainelBI().isEmpty()) {
            DialogsHelper.showInfo("Informe ao menos um item.");
            txtDescricao.requestFocus();
            return false;
        }
        for (ConfiguracaoPainelBIItem it : vo.getItensConfPainelBI()) {
            retValue = TextValidation.validateRequired(it.getDescricao());
            if (!retValue) {
                DialogsHelper.showInfo("Campo descrição para o item do painel é obrigatório.");
                return false;
            }
            // Worked limits: a duration of 4 is rejected and 5 passes. Likewise, on the next check
            // a zoom of 29 is rejected and 30 passes.
            if (it.getTempoDuracao() < 5) {
                DialogsHelper.showInfo("Tempo de duração deve ser maior que 5 segundos.");
                return false;
            }
            if (it.getZoom() < 30) {
                DialogsHelper.showInfo("Zoom deve ser maior que 30%.");
                return false;
            }
            // Each item needs its print preferences set, presumably through the Parametros button
            // column; the message names the BI by its string form.
            if (it.getParamsPref() == null) {
                DialogsHelper.showInfo("Informe as preferencias de impressão do BI " + it.getBusinessIntelligence());
                return false;
            }
        }
        // The list is non-empty and every item passed, so the last validateRequired result here is
        // true.
        return retValue;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public List getOptions() {
        // Exactly one menu entry, with id 1; processOption matches on that same id.
        List opt = new LinkedList<>();
        opt.add(OptionMenu.newInstance().setIdOption(1).setTexto("Testar..."));
        return opt;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Any option id other than 1 is ignored.
        if (option.getIdOption() == 1) {
            testar();
        }
    }

    private void testar() {
        // Uses currentObject as it stands, either the loaded record or the last one built by
        // screenToCurrentObject, not the unsaved screen values.
        ConfiguracaoPainelBI vo = (ConfiguracaoPainelBI) currentObject;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione uma configuracao.");
            return;
        }
        // Hands the record to the player dialog so the panel can be previewed.
        PlayPainelBIScreenFrame.showDialog(vo);
    }

    private void adicionarDispositivo() {
        // finderLista returns every device chosen in the search. Each one is added only if the
        // table does not already contain an equal object.
        List<DispositivoPainelBI> aux = finderLista(CoreDAOFactory.getInstance().getDAODispositivoPainelBI());
        for (DispositivoPainelBI a : aux) {
            // getObjects is read on every pass, so a device picked twice in one search is still
            // added only once.
            if (!tblDispositivos.getObjects().contains(a)) {
                tblDispositivos.addRow(a);
            }
        }
    }

    private void removerDispositivo() {
        // Removes the selected device rows; the device records themselves are only dropped from
        // this configuration's list.
        tblDispositivos.deleteSelectedRowsFromStandardTableModel();
    }

    private void novoDispositivo() {
        // A cancelled dialog gives null and an empty entry gives ""; both return without adding a
        // row.
        String aux = DialogsHelper.showInputDialog("Informe o serial do dispositivo", null);
        if (aux == null) {
            return;
        }
        if (aux.isEmpty()) {
            return;
        }
        DispositivoPainelBI d = new DispositivoPainelBI();
        // The serial is normalized but the description keeps the raw input. Example: " ab12 "
        // gives nrSerie "AB12" and descricao " ab12 ".
        d.setNrSerie(aux.trim().toUpperCase());
        d.setDataCadastro(new Date());
        d.setDescricao(aux);
        // The new device is added without the duplicate check that adicionarDispositivo applies.
        tblDispositivos.addRow(d);
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new record starts with the logged-in company and user already filled in the search
        // panels.
        pnlEmpresa.setAndShowCurrentObject(StaticObjects.getLogedEmpresa());
        pnlUsuario.setAndShowCurrentObject(StaticObjects.getUsuario());
    }

}
