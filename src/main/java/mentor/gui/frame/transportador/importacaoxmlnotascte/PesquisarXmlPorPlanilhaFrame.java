/*
 * Opens a modal dialog that reads rows from the first sheet of an .xls spreadsheet and looks up a
 * stored XMLNFeCTe record for each row. The lookup uses either an access key column or a
 * document-number column plus a CNPJ column. For each record found, it returns a HashMap that can
 * also carry per-row overrides read from other columns. showDialog builds the dialog and blocks
 * until it is disposed. The radio buttons pick the lookup mode and reset every input. The
 * checkboxes enable the override columns and fill the freight-component table. OK runs finalizar,
 * then validarDados, then getCelulaExcel, then one of the two readers. The readers append to the
 * shared xml list and dispose the dialog after the last row. Any failure empties the list and
 * leaves the dialog open. The row and column numbers typed by the user are 1-based.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte;

import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLNFeCTe;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeCTe;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.transportador.importacaoxmlnotascte.model.ComponentesFreteColunaImportacaoPlanilhaColumnModel;
import mentor.gui.frame.transportador.importacaoxmlnotascte.model.ComponentesFreteColunaImportacaoPlanilhaTableModel;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

/**
 * Acts as its own item and action listener. Both callbacks compare the event source against its
 * controls to choose a handler, so any new control registered with this needs its own branch
 * there.
 */
public class PesquisarXmlPorPlanilhaFrame extends JDialog implements ItemListener, ActionListener {

    private static Logger logger = Logger.getLogger(PesquisarXmlPorPlanilhaFrame.class);

    /**
     * Result list returned by showDialog. The read methods fill it, and it is cleared when an
     * error aborts the import.
     */
    private List xml = new ArrayList();
    /**
     * Spreadsheet chosen in pesquisarCaminho. It is null until a file is picked and set back to
     * null when the chooser returns none, which makes validarDados refuse to continue.
     */
    private File file = null;
    private ContatoButton btnOk;
    private ContatoButton btnPesquisar;
    private ContatoCheckBox chkRespeitarEnviarCteStratumPlanilha;
    private ContatoCheckBox chkRespeitarPlacaVeiculoPlanilha;
    private ContatoCheckBox chkRespeitarValorPreRpsPlanilha;
    private ContatoCheckBox chkRespeitarValoresComponentesFrete;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoButtonGroup groupTipo;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblNrColunaChave;
    private ContatoLabel lblNrColunaCnpj;
    private ContatoLabel lblNrColunaDoc;
    private ContatoLabel lblNrColunaEnviarCteStratum;
    private ContatoLabel lblNrColunaPlaca;
    private ContatoLabel lblNrColunaValorPreRps;
    private ContatoLabel lblNrFinalLinhaDados;
    private ContatoLabel lblNrInicialLinhaDados;
    private ContatoPanel pnlCaminho;
    private ContatoPanel pnlNrLinhaNrColuna;
    private ContatoPanel pnlTipo;
    private ContatoRadioButton rdbChave;
    private ContatoRadioButton rdbDocCnpj;
    private ContatoTable tblComponentesFrete;
    private ContatoTextField txtCaminho;
    /**
     * Holds the key column in Chave mode and the document-number column in Doc./CNPJ mode. Only
     * the label beside it changes between the two modes.
     */
    private ContatoIntegerTextField txtNrColunaChaveDoc;
    private ContatoIntegerTextField txtNrColunaCnpj;
    private ContatoIntegerTextField txtNrColunaEnviarCteStratum;
    private ContatoIntegerTextField txtNrColunaPlaca;
    private ContatoIntegerTextField txtNrColunaValorPreRps;
    private ContatoIntegerTextField txtNrFinalLinhaDados;
    private ContatoIntegerTextField txtNrInicialLinhaDados;

    /**
     * Order matters here. initFields registers the listeners before selecting rdbChave, so the
     * item handler runs once during construction. initTable then replaces the placeholder table
     * model built by initComponents.
     */
    public PesquisarXmlPorPlanilhaFrame() {

        initComponents();
        initFields();
        initTable();
    }

    private void initFields() {

        // Read-only, so the shown path can only come from pesquisarCaminho and stays in step with
        // the file field.
        txtCaminho.setEditable(false);

        rdbChave.addItemListener(this);
        rdbDocCnpj.addItemListener(this);

        // Selecting after the listener is registered fires itemStateChanged, which clears the
        // inputs and shows the key label.
        rdbChave.setSelected(true);

        // The Doc./CNPJ-only controls start hidden to match the default Chave mode.
        lblNrColunaDoc.setVisible(false);
        txtNrColunaCnpj.setVisible(false);
        lblNrColunaCnpj.setVisible(false);

        // Each override column field stays disabled until its checkbox is ticked. The
        // habilitarDesabilitar methods switch it on and off.
        txtNrColunaPlaca.setEnabled(false);
        txtNrColunaValorPreRps.setEnabled(false);
        txtNrColunaEnviarCteStratum.setEnabled(false);

        btnPesquisar.addActionListener(this);

        chkRespeitarPlacaVeiculoPlanilha.addActionListener(this);
        chkRespeitarValorPreRpsPlanilha.addActionListener(this);
        chkRespeitarEnviarCteStratumPlanilha.addActionListener(this);
        chkRespeitarValoresComponentesFrete.addActionListener(this);

        btnOk.addActionListener(this);
    }

    /**
     * Table rows are HashMaps keyed COMPONENTE_FRETE and NR_COLUNA_COMPONENTE_FRETE.
     * pesquisarComponentesFreteSetarTabela builds them, and validarDados and
     * buscarComponentesValores read them back.
     */
    private void initTable() {

        tblComponentesFrete.setModel(new ComponentesFreteColunaImportacaoPlanilhaTableModel(new ArrayList()));
        tblComponentesFrete.setColumnModel(new ComponentesFreteColunaImportacaoPlanilhaColumnModel());
        tblComponentesFrete.setReadWrite();
    }

    /**
     * The content pane stacks every section in column 0 by gridy. The path row sits at 0 and the
     * OK button at 11.
     */
    private void initComponents() {

        groupTipo = new ContatoButtonGroup();
        pnlCaminho = new ContatoPanel();
        txtCaminho = new ContatoTextField();
        btnPesquisar = new ContatoButton();
        pnlTipo = new ContatoPanel();
        rdbChave = new ContatoRadioButton();
        rdbDocCnpj = new ContatoRadioButton();
        pnlNrLinhaNrColuna = new ContatoPanel();
        txtNrInicialLinhaDados = new ContatoIntegerTextField();
        lblNrInicialLinhaDados = new ContatoLabel();
        txtNrFinalLinhaDados = new ContatoIntegerTextField();
        lblNrFinalLinhaDados = new ContatoLabel();
        txtNrColunaChaveDoc = new ContatoIntegerTextField();
        lblNrColunaChave = new ContatoLabel();
        lblNrColunaDoc = new ContatoLabel();
        txtNrColunaCnpj = new ContatoIntegerTextField();
        lblNrColunaCnpj = new ContatoLabel();
        chkRespeitarValoresComponentesFrete = new ContatoCheckBox();
        jScrollPane1 = new JScrollPane();
        tblComponentesFrete = new ContatoTable();
        btnOk = new ContatoButton();
        chkRespeitarPlacaVeiculoPlanilha = new ContatoCheckBox();
        contatoPanel1 = new ContatoPanel();
        lblNrColunaPlaca = new ContatoLabel();
        txtNrColunaPlaca = new ContatoIntegerTextField();
        chkRespeitarValorPreRpsPlanilha = new ContatoCheckBox();
        contatoPanel2 = new ContatoPanel();
        lblNrColunaValorPreRps = new ContatoLabel();
        txtNrColunaValorPreRps = new ContatoIntegerTextField();
        chkRespeitarEnviarCteStratumPlanilha = new ContatoCheckBox();
        contatoPanel3 = new ContatoPanel();
        lblNrColunaEnviarCteStratum = new ContatoLabel();
        txtNrColunaEnviarCteStratum = new ContatoIntegerTextField();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        pnlCaminho.setBorder(BorderFactory.createTitledBorder(null, "Caminho", TitledBorder.CENTER, TitledBorder.DEFAULT_JUSTIFICATION));
        pnlCaminho.setMinimumSize(new java.awt.Dimension(500, 50));
        pnlCaminho.setPreferredSize(new java.awt.Dimension(500, 50));

        txtCaminho.setMinimumSize(new java.awt.Dimension(340, 18));
        txtCaminho.setPreferredSize(new java.awt.Dimension(340, 18));
        pnlCaminho.add(txtCaminho, new java.awt.GridBagConstraints());

        btnPesquisar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisar.setText("Pesquisar");
        btnPesquisar.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisar.setPreferredSize(new java.awt.Dimension(120, 20));
        // A fresh GridBagConstraints is created before each add, so insets, anchors and spans from
        // the previous component don't carry over.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCaminho.add(btnPesquisar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(pnlCaminho, gridBagConstraints);

        pnlTipo.setBorder(BorderFactory.createTitledBorder(null, "Tipo", TitledBorder.CENTER, TitledBorder.DEFAULT_JUSTIFICATION));
        pnlTipo.setMinimumSize(new java.awt.Dimension(500, 50));
        pnlTipo.setPreferredSize(new java.awt.Dimension(500, 50));

        groupTipo.add(rdbChave);
        rdbChave.setText("Chave");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlTipo.add(rdbChave, gridBagConstraints);

        groupTipo.add(rdbDocCnpj);
        rdbDocCnpj.setText("Doc. / CNPJ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTipo.add(rdbDocCnpj, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(pnlTipo, gridBagConstraints);

        pnlNrLinhaNrColuna.setBorder(BorderFactory.createTitledBorder(null, "Nr. Coluna e Nr Inicial", TitledBorder.CENTER, TitledBorder.DEFAULT_JUSTIFICATION));
        pnlNrLinhaNrColuna.setMinimumSize(new java.awt.Dimension(500, 80));
        pnlNrLinhaNrColuna.setPreferredSize(new java.awt.Dimension(500, 80));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        pnlNrLinhaNrColuna.add(txtNrInicialLinhaDados, gridBagConstraints);

        lblNrInicialLinhaDados.setText("Nr. Inicial da Linha de Dados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlNrLinhaNrColuna.add(lblNrInicialLinhaDados, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlNrLinhaNrColuna.add(txtNrFinalLinhaDados, gridBagConstraints);

        lblNrFinalLinhaDados.setText("Nr. Final da Linha de Dados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlNrLinhaNrColuna.add(lblNrFinalLinhaDados, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlNrLinhaNrColuna.add(txtNrColunaChaveDoc, gridBagConstraints);

        lblNrColunaChave.setText("Nr. Coluna Chave");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlNrLinhaNrColuna.add(lblNrColunaChave, gridBagConstraints);

        // Shares grid cell (1,3) with lblNrColunaChave. The two are not visible together, because
        // the mode handlers switch them in opposite directions.
        lblNrColunaDoc.setText("Nr. Coluna Doc.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlNrLinhaNrColuna.add(lblNrColunaDoc, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlNrLinhaNrColuna.add(txtNrColunaCnpj, gridBagConstraints);

        lblNrColunaCnpj.setText("Nr. Coluna CNPJ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlNrLinhaNrColuna.add(lblNrColunaCnpj, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(pnlNrLinhaNrColuna, gridBagConstraints);

        chkRespeitarValoresComponentesFrete.setText("Respeitar Valores dos Componentes de Frete conforme Planilha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(chkRespeitarValoresComponentesFrete, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(500, 230));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(452, 230));

        // Placeholder four-column model. initTable replaces both the model and the column model
        // right after construction.
        tblComponentesFrete.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{ "Title 1", "Title 2", "Title 3", "Title 4" }));
        jScrollPane1.setViewportView(tblComponentesFrete);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnOk.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnOk.setText("OK");
        btnOk.setMinimumSize(new java.awt.Dimension(120, 20));
        btnOk.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        // weighty 1.0 on the last row gives that row all the spare height, and PAGE_START keeps
        // the button at the top of its cell. Together they keep the sections packed at the top of
        // the dialog.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(btnOk, gridBagConstraints);

        // The checkbox rows (gridy 3, 5, 7, 9) alternate with the panels holding their column
        // fields (4, 6, 8) and with the table (10).
        chkRespeitarPlacaVeiculoPlanilha.setText("Respeitar Placa do Ve\u00edculo conforme Planilha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(chkRespeitarPlacaVeiculoPlanilha, gridBagConstraints);

        lblNrColunaPlaca.setText("Nr. Coluna Placa");
        contatoPanel1.add(lblNrColunaPlaca, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtNrColunaPlaca, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        chkRespeitarValorPreRpsPlanilha.setText("Respeitar Valor do Pr\u00e9 RPS conforme Planilha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(chkRespeitarValorPreRpsPlanilha, gridBagConstraints);

        lblNrColunaValorPreRps.setText("Nr. Coluna Valor");
        contatoPanel2.add(lblNrColunaValorPreRps, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtNrColunaValorPreRps, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        getContentPane().add(contatoPanel2, gridBagConstraints);

        chkRespeitarEnviarCteStratumPlanilha.setText("Respeitar Enviar CTe para Stratum conforme Planilha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(chkRespeitarEnviarCteStratumPlanilha, gridBagConstraints);

        lblNrColunaEnviarCteStratum.setText("Nr. Coluna Stratum");
        contatoPanel3.add(lblNrColunaEnviarCteStratum, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtNrColunaEnviarCteStratum, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        getContentPane().add(contatoPanel3, gridBagConstraints);
    }

    /**
     * setVisible blocks because the dialog is modal. It returns once a reader calls dispose or the
     * user closes the window. The list is empty unless a reader finished. A validation failure
     * adds nothing, and the exception paths clear whatever was gathered.
     */
    public static List showDialog() {

        PesquisarXmlPorPlanilhaFrame p = new PesquisarXmlPorPlanilhaFrame();
        p.setSize(600, 700);
        p.setLocationRelativeTo(null);
        p.setModal(true);
        p.setVisible(true);

        return p.xml;
    }

    /**
     * The handler does not check getStateChange, so it also runs for the button being deselected.
     * When the mode switches, ButtonGroup deselects the old button before selecting the new one,
     * so the new mode's layout is applied last. Both branches clear all inputs, so values typed
     * for one mode do not carry into the other.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {

        if (e.getSource().equals(rdbChave)) {
            limparCamposNrLinhaNrColuna();
            habilitarDesabilitarChave();
        } else if (e.getSource().equals(rdbDocCnpj)) {
            limparCamposNrLinhaNrColuna();
            habilitarDesabilitarDocCnpj();
        }
    }

    /**
     * Unticks the checkboxes directly. setSelected fires no action event, so the
     * habilitarDesabilitar handlers don't run, and this method disables and clears their fields
     * itself. The chosen file and its path are kept.
     */
    private void limparCamposNrLinhaNrColuna() {

        txtNrInicialLinhaDados.clear();
        txtNrFinalLinhaDados.clear();
        txtNrColunaChaveDoc.clear();
        txtNrColunaCnpj.clear();

        chkRespeitarPlacaVeiculoPlanilha.setSelected(false);
        txtNrColunaPlaca.clear();
        txtNrColunaPlaca.setEnabled(false);

        chkRespeitarValorPreRpsPlanilha.setSelected(false);
        txtNrColunaValorPreRps.clear();
        txtNrColunaValorPreRps.setEnabled(false);

        chkRespeitarEnviarCteStratumPlanilha.setSelected(false);
        txtNrColunaEnviarCteStratum.clear();
        txtNrColunaEnviarCteStratum.setEnabled(false);

        chkRespeitarValoresComponentesFrete.setSelected(false);
        tblComponentesFrete.clear();
    }

    /**
     * Chave mode shows only the shared column field with its key label. The CNPJ field and its
     * label are hidden.
     */
    private void habilitarDesabilitarChave() {

        lblNrColunaChave.setVisible(true);

        lblNrColunaDoc.setVisible(false);
        txtNrColunaCnpj.setVisible(false);
        lblNrColunaCnpj.setVisible(false);
    }

    /**
     * Doc./CNPJ mode shows the second column field for the CNPJ. txtNrColunaChaveDoc now means the
     * document-number column.
     */
    private void habilitarDesabilitarDocCnpj() {

        lblNrColunaDoc.setVisible(true);
        txtNrColunaCnpj.setVisible(true);
        lblNrColunaCnpj.setVisible(true);

        lblNrColunaChave.setVisible(false);
    }

    /**
     * Each registered control maps to exactly one handler. Events from any other source are
     * ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {

        if (e.getSource().equals(btnPesquisar)) {
            pesquisarCaminho();
        } else if (e.getSource().equals(chkRespeitarPlacaVeiculoPlanilha)) {
            habilitarDesabilitarPlaca();
        } else if (e.getSource().equals(chkRespeitarValorPreRpsPlanilha)) {
            habilitarDesabilitarValorPreRps();
        } else if (e.getSource().equals(chkRespeitarEnviarCteStratumPlanilha)) {
            habilitarDesabilitarEnviarCteStratum();
        } else if (e.getSource().equals(chkRespeitarValoresComponentesFrete)) {
            habilitarDesabilitarTabela();
        } else if (e.getSource().equals(btnOk)) {
            finalizar();
        }
    }

    /**
     * Assigns file even when the chooser returns null. Cancelling therefore drops any earlier
     * choice and clears the shown path.
     */
    private void pesquisarCaminho() {

        file = ContatoFileChooserUtilities.getFileToLoad();

        if (file == null) {
            txtCaminho.clear();
        } else {
            txtCaminho.setText(file.toString());
        }
    }

    /**
     * Rows and columns on the form are 1-based, while POI indices are 0-based, hence the -1. For
     * example, rows 2 to 5 with key column 3 become row indices 1 to 4 and cell index 2.
     * Validation failures and exceptions leave the dialog open for another try. Only a reader that
     * finishes all rows disposes it.
     */
    private void finalizar() {

        try {
            if (validarDados()) {

                HSSFSheet sheet = getCelulaExcel(file);

                if (rdbChave.isSelected()) {
                    lerArquivoExcelChave(sheet, txtNrInicialLinhaDados.getInteger() - 1, txtNrFinalLinhaDados.getInteger() - 1, txtNrColunaChaveDoc.getInteger() - 1);
                } else {
                    lerArquivoExcelDoc(sheet, txtNrInicialLinhaDados.getInteger() - 1, txtNrFinalLinhaDados.getInteger() - 1, txtNrColunaChaveDoc.getInteger() - 1, txtNrColunaCnpj.getInteger() - 1);
                }
            }
        } catch (IOException ex) {
            // The workbook is opened and parsed before any row is read, so the result list has
            // nothing to clear on this path.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao abrir o arquivo!");
        } catch (Exception ex) {
            // Any other failure discards rows already gathered, so the caller gets no partial
            // import. Examples are a non-text cell, an absent row or cell, or a number that will
            // not parse.
            xml.clear();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao ler arquivo XML!\n " + ex.getMessage());
        }
    }

    /**
     * Reads only the first sheet, through HSSF, which handles the binary .xls workbook format. Any
     * other sheets are ignored.
     */
    private HSSFSheet getCelulaExcel(File file) throws FileNotFoundException, IOException {

        FileInputStream myInput = new FileInputStream(file);
        POIFSFileSystem myFileSystem = new POIFSFileSystem(myInput);
        HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);
        HSSFSheet sheet = myWorkBook.getSheetAt(0);

        return sheet;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows its message and
     * returns false. Only one problem is reported per click on OK.
     */
    private boolean validarDados() {

        //Validar arquivo
        if (file == null) {
            DialogsHelper.showError("Informe a planilha a ser importada!");
            return false;
        }

        //Validar nr da linha inicial e final
        if (txtNrInicialLinhaDados.getInteger() == null || txtNrFinalLinhaDados.getInteger() == null) {
            DialogsHelper.showError("Informe o Nr. Inicial  e Final da Linha de Dados!");
            return false;
        } else if (txtNrInicialLinhaDados.getInteger() <= 0 || txtNrFinalLinhaDados.getInteger() <= 0) {
            DialogsHelper.showError("Nr. Inicial e Final da Linha de Dados n\u00e3o pode ser 0 e n\u00famero negativo!");
            return false;
        } else if (txtNrFinalLinhaDados.getInteger() < txtNrInicialLinhaDados.getInteger()) {
            DialogsHelper.showError("Nr. Final n\u00e3o pode ser menor que o Nr. Inicial da Linha de Dados!");
            return false;

        } else if (rdbChave.isSelected()) {
            if (txtNrColunaChaveDoc.getInteger() == null) {
                DialogsHelper.showError("Informe o Nr. Coluna Chave!");
                return false;
            } else if (txtNrColunaChaveDoc.getInteger() <= 0) {
                DialogsHelper.showError("Nr. Coluna Chave n\u00e3o pode ser 0 e n\u00famero negativo!");
                return false;
            }
        } else {
            if (txtNrColunaChaveDoc.getInteger() == null) {
                DialogsHelper.showError("Informe o Nr. Coluna Doc.!");
                return false;
            } else if (txtNrColunaChaveDoc.getInteger() <= 0) {
                DialogsHelper.showError("Nr. Coluna Doc. n\u00e3o pode ser 0 e n\u00famero negativo!");
                return false;
            } else if (txtNrColunaCnpj.getInteger() == null) {
                DialogsHelper.showError("Informe o Nr. Coluna CNPJ!");
                return false;
            } else if (txtNrColunaCnpj.getInteger() <= 0) {
                DialogsHelper.showError("Nr. Coluna CNPJ n\u00e3o pode ser 0 e n\u00famero negativo!");
                return false;
            }
        }

        // Each override column is required only while its checkbox is ticked, and it must then be
        // above 0.
        if (chkRespeitarPlacaVeiculoPlanilha.isSelected()) {
            if (txtNrColunaPlaca.getInteger() == null) {
                DialogsHelper.showError("Informe o Nr. Coluna Placa!");
                return false;
            } else if (txtNrColunaPlaca.getInteger() <= 0) {
                DialogsHelper.showError("Nr. Coluna Placa n\u00e3o pode ser 0 e n\u00famero negativo!");
                return false;
            }
        }

        if (chkRespeitarValorPreRpsPlanilha.isSelected()) {
            if (txtNrColunaValorPreRps.getInteger() == null) {
                DialogsHelper.showError("Informe o Nr. Coluna Valor Pr\u00e9 RPS!");
                return false;
            } else if (txtNrColunaValorPreRps.getInteger() <= 0) {
                DialogsHelper.showError("Nr. Coluna Valor Pr\u00e9 RPS n\u00e3o pode ser 0 e n\u00famero negativo!");
                return false;
            }
        }

        if (chkRespeitarEnviarCteStratumPlanilha.isSelected()) {
            if (txtNrColunaEnviarCteStratum.getInteger() == null) {
                DialogsHelper.showError("Informe o Nr. Coluna Stratum!");
                return false;
            } else if (txtNrColunaEnviarCteStratum.getInteger() <= 0) {
                DialogsHelper.showError("Nr. Coluna Stratum n\u00e3o pode ser 0 e n\u00famero negativo!");
                return false;
            }
        }

        // At least one component row needs a column above 0. Rows are created with 0, so an
        // untouched table fails, and so does an empty one. For example, components A=0 and B=4
        // pass, while all zeros fail.
        if (chkRespeitarValoresComponentesFrete.isSelected()) {

            Boolean b = true;

            for (HashMap h : (List<HashMap>) tblComponentesFrete.getObjects()) {
                if (((Integer) h.get("NR_COLUNA_COMPONENTE_FRETE")) > 0) {
                    b = false;
                }
            }

            if (b) {
                DialogsHelper.showError("Informe pelo menos um Nr. de Coluna em um Componente de Frete!");
                return false;
            }
        }

        return true;
    }

    /**
     * Walks the 0-based rows from nrInicialLinhaDados to nrFinalLinhaDados inclusive. It looks up
     * each key through the Spring-managed ServiceXMLNFeCTe and appends one map per found record to
     * xml. Keys with no record are collected and reported together at the end without stopping the
     * import. The body runs at least once because validarDados ensures start <= end.
     */
    private void lerArquivoExcelChave(HSSFSheet sheet, Integer nrInicialLinhaDados, Integer nrFinalLinhaDados, Integer nrColunaChaveDoc) throws Exception {

        List listErro = new ArrayList();
        String placa = "";
        String valorPreRps = "";
        String enviarCteStratum = "";

        // Fetched once per import and reused for every row.
        ServiceXMLNFeCTe service = (ServiceXMLNFeCTe) ConfApplicationContext.getBean(ServiceXMLNFeCTe.class);

        while (true) {

            // Reset at the top of every pass, so a row never keeps the previous row's placa or
            // values.
            String chave = "";
            placa = "";
            valorPreRps = "";
            enviarCteStratum = "";

            // 1 is POI's string cell type. Any cell not stored as text, including a number typed
            // into a general-formatted column, aborts the whole import and empties the result
            // list. An absent row or cell ends the import with an exception too. Both reach
            // finalizar's handler, which empties the list, shows the message and keeps the dialog
            // open.
            if (sheet.getRow(nrInicialLinhaDados).getCell(nrColunaChaveDoc).getCellType() == 1) {
                chave = sheet.getRow(nrInicialLinhaDados).getCell(nrColunaChaveDoc).getStringCellValue();

                // The optional columns are type-checked before the lookup. A non-text cell here
                // aborts the import even on a row whose key has no record.
                if (chkRespeitarPlacaVeiculoPlanilha.isSelected()) {
                    if (sheet.getRow(nrInicialLinhaDados).getCell(txtNrColunaPlaca.getInteger() - 1).getCellType() == 1) {
                        placa = sheet.getRow(nrInicialLinhaDados).getCell(txtNrColunaPlaca.getInteger() - 1).getStringCellValue();
                    } else {
                        xml.clear();
                        throw new Exception("N\u00e3o \u00e9 poss\u00edvel pesquisar os XML pois a coluna de Placa n\u00e3o est\u00e1 formato como texto!");
                    }
                }
                if (chkRespeitarValorPreRpsPlanilha.isSelected()) {
                    if (sheet.getRow(nrInicialLinhaDados).getCell(txtNrColunaValorPreRps.getInteger() - 1).getCellType() == 1) {
                        valorPreRps = sheet.getRow(nrInicialLinhaDados).getCell(txtNrColunaValorPreRps.getInteger() - 1).getStringCellValue();
                    } else {
                        xml.clear();
                        throw new Exception("N\u00e3o \u00e9 poss\u00edvel pesquisar os XML pois a coluna de Valor Pr\u00e9 RPS n\u00e3o est\u00e1 formato como texto!");
                    }
                }
                if (chkRespeitarEnviarCteStratumPlanilha.isSelected()) {
                    if (sheet.getRow(nrInicialLinhaDados).getCell(txtNrColunaEnviarCteStratum.getInteger() - 1).getCellType() == 1) {
                        enviarCteStratum = sheet.getRow(nrInicialLinhaDados).getCell(txtNrColunaEnviarCteStratum.getInteger() - 1).getStringCellValue();
                    } else {
                        xml.clear();
                        throw new Exception("N\u00e3o \u00e9 poss\u00edvel pesquisar os XML pois a coluna de Enviar CTe para Stratum n\u00e3o est\u00e1 formato como texto!");
                    }
                }

                // A null result means no record exists for this key, so the row goes to listErro
                // instead of xml.
                XMLNFeCTe xmlNfeCte = service.getXMlNfeCTeChaveNFe(chave);

                if (xmlNfeCte != null) {

                    // XML, PLACA and the four RESPEITAR flags are always present; PLACA is an
                    // empty string when its checkbox is off. VALOR_PRE_RPS, ENVIAR_CTE_STRATUM and
                    // LIST_COMPONENTE are added only when their checkbox is ticked.
                    HashMap h = new HashMap();
                    h.put("XML", xmlNfeCte);
                    h.put("RESPEITAR_PLACA_VEICULO_PLANILHA", chkRespeitarPlacaVeiculoPlanilha.isSelectedFlag());
                    h.put("PLACA", placa);
                    h.put("RESPEITAR_VALOR_PRE_RPS_PLANILHA", chkRespeitarValorPreRpsPlanilha.isSelectedFlag());
                    if (chkRespeitarValorPreRpsPlanilha.isSelected()) {
                        // A comma decimal becomes a dot before parsing, so "1234,56" gives
                        // 1234.56. "1.234,56" becomes "1.234.56", which Double.valueOf rejects,
                        // aborting the import through finalizar's handler. Values are parsed only
                        // for found records, so a bad value on a row with no record is never
                        // parsed.
                        h.put("VALOR_PRE_RPS", Double.valueOf(valorPreRps.replace(",", ".")));
                    }
                    h.put("RESPEITAR_ENVIAR_CTE_STRATUM_PLANILHA", chkRespeitarEnviarCteStratumPlanilha.isSelectedFlag());
                    if (chkRespeitarEnviarCteStratumPlanilha.isSelected()) {
                        // Parsed as a Short, so "1" gives 1. Empty or non-numeric text throws and
                        // aborts the whole import.
                        h.put("ENVIAR_CTE_STRATUM", Short.valueOf(enviarCteStratum));
                    }
                    h.put("RESPEITAR_VALORES_COMP_FRETE", chkRespeitarValoresComponentesFrete.isSelectedFlag());
                    if (chkRespeitarValoresComponentesFrete.isSelected()) {
                        h.put("LIST_COMPONENTE", buscarComponentesValores(sheet, nrInicialLinhaDados));
                    }

                    xml.add(h);
                } else {
                    listErro.add("Chave: " + chave);
                }
            } else {
                xml.clear();
                throw new Exception("N\u00e3o \u00e9 poss\u00edvel pesquisar os XML pois a coluna da Chave n\u00e3o est\u00e1 formato como texto!");
            }

            // Advances the row index and stops once it passes nrFinalLinhaDados, so indices 1 to 4
            // make four passes. The report of missing records appears before dispose, which
            // returns control to the blocked showDialog call.
            if ((nrInicialLinhaDados = nrInicialLinhaDados + 1) > nrFinalLinhaDados) {
                if (!listErro.isEmpty()) {
                    DialogsHelper.showBigInfo("N\u00e3o foi encontrado os XML com os respectivos dados:\n" + listErro.toString());
                }
                dispose();
                return;
            }
        }
    }

    /**
     * Follows the same flow as lerArquivoExcelChave, but each row needs two text cells, the
     * document number and the CNPJ, and the lookup uses both.
     */
    private void lerArquivoExcelDoc(HSSFSheet sheet, Integer nrInicialLinhaDados, Integer nrFinalLinhaDados, Integer nrColunaChaveDoc, Integer nrColunaCnpj) throws Exception {

        List listErro = new ArrayList();
        String placa = "";
        String valorPreRps = "";
        String enviarCteStratum = "";

        while (true) {

            String doc = "";
            String cnpj = "";
            placa = "";
            valorPreRps = "";
            enviarCteStratum = "";

            if (sheet.getRow(nrInicialLinhaDados).getCell(nrColunaChaveDoc).getCellType() == 1) {
                doc = sheet.getRow(nrInicialLinhaDados).getCell(nrColunaChaveDoc).getStringCellValue();

                // The CNPJ cell is checked only after the document cell proved to be text. Either
                // one being non-text aborts with its own message.
                if (sheet.getRow(nrInicialLinhaDados).getCell(nrColunaCnpj).getCellType() == 1) {
                    cnpj = sheet.getRow(nrInicialLinhaDados).getCell(nrColunaCnpj).getStringCellValue();

                    if (chkRespeitarPlacaVeiculoPlanilha.isSelected()) {
                        if (sheet.getRow(nrInicialLinhaDados).getCell(txtNrColunaPlaca.getInteger() - 1).getCellType() == 1) {
                            placa = sheet.getRow(nrInicialLinhaDados).getCell(txtNrColunaPlaca.getInteger() - 1).getStringCellValue();
                        } else {
                            xml.clear();
                            throw new Exception("N\u00e3o \u00e9 poss\u00edvel pesquisar os XML pois a coluna de Placa n\u00e3o est\u00e1 formato como texto!");
                        }
                    }
                    if (chkRespeitarValorPreRpsPlanilha.isSelected()) {
                        if (sheet.getRow(nrInicialLinhaDados).getCell(txtNrColunaValorPreRps.getInteger() - 1).getCellType() == 1) {
                            valorPreRps = sheet.getRow(nrInicialLinhaDados).getCell(txtNrColunaValorPreRps.getInteger() - 1).getStringCellValue();
                        } else {
                            xml.clear();
                            throw new Exception("N\u00e3o \u00e9 poss\u00edvel pesquisar os XML pois a coluna de Valor Pr\u00e9 RPS n\u00e3o est\u00e1 formato como texto!");
                        }
                    }
                    if (chkRespeitarEnviarCteStratumPlanilha.isSelected()) {
                        if (sheet.getRow(nrInicialLinhaDados).getCell(txtNrColunaEnviarCteStratum.getInteger() - 1).getCellType() == 1) {
                            enviarCteStratum = sheet.getRow(nrInicialLinhaDados).getCell(txtNrColunaEnviarCteStratum.getInteger() - 1).getStringCellValue();
                        } else {
                            xml.clear();
                            throw new Exception("N\u00e3o \u00e9 poss\u00edvel pesquisar os XML pois a coluna de Enviar CTe para Stratum n\u00e3o est\u00e1 formato como texto!");
                        }
                    }

                    ServiceXMLNFeCTe service = (ServiceXMLNFeCTe) ConfApplicationContext.getBean(ServiceXMLNFeCTe.class);
                    // The document text is parsed as an Integer, so "00123" is looked up as 123,
                    // and non-numeric text throws and aborts the import. The CNPJ is passed
                    // exactly as read.
                    XMLNFeCTe xmlNfeCte = service.findXMlNfeCTeDocCnpj(Integer.valueOf(doc), cnpj);

                    if (xmlNfeCte != null) {

                        HashMap h = new HashMap();
                        h.put("XML", xmlNfeCte);
                        h.put("RESPEITAR_PLACA_VEICULO_PLANILHA", chkRespeitarPlacaVeiculoPlanilha.isSelectedFlag());
                        h.put("PLACA", placa);
                        h.put("RESPEITAR_VALOR_PRE_RPS_PLANILHA", chkRespeitarValorPreRpsPlanilha.isSelectedFlag());
                        if (chkRespeitarValorPreRpsPlanilha.isSelected()) {
                            h.put("VALOR_PRE_RPS", Double.valueOf(valorPreRps.replace(",", ".")));
                        }
                        h.put("RESPEITAR_ENVIAR_CTE_STRATUM_PLANILHA", chkRespeitarEnviarCteStratumPlanilha.isSelectedFlag());
                        if (chkRespeitarEnviarCteStratumPlanilha.isSelected()) {
                            h.put("ENVIAR_CTE_STRATUM", Short.valueOf(enviarCteStratum));
                        }
                        h.put("RESPEITAR_VALORES_COMP_FRETE", chkRespeitarValoresComponentesFrete.isSelectedFlag());
                        if (chkRespeitarValoresComponentesFrete.isSelected()) {
                            h.put("LIST_COMPONENTE", buscarComponentesValores(sheet, nrInicialLinhaDados));
                        }

                        xml.add(h);
                    } else {
                        // Records that are not found are reported as document and CNPJ together,
                        // so the user can find the row.
                        listErro.add("Doc.: " + doc + " - CNPJ: " + cnpj);
                    }
                } else {
                    xml.clear();
                    throw new Exception("N\u00e3o \u00e9 poss\u00edvel pesquisar os XML pois a coluna de CNPJ n\u00e3o est\u00e1 formato como texto!");
                }
            } else {
                xml.clear();
                throw new Exception("N\u00e3o \u00e9 poss\u00edvel pesquisar os XML pois a coluna de N\u00famero do Documento n\u00e3o est\u00e1 formato como texto!");
            }

            // Uses the same inclusive end row as the key reader, then shows the report and
            // disposes the dialog.
            if ((nrInicialLinhaDados = nrInicialLinhaDados + 1) > nrFinalLinhaDados) {
                if (!listErro.isEmpty()) {
                    DialogsHelper.showBigInfo("N\u00e3o foi encontrado os XML com os respectivos dados:\n" + listErro.toString());
                }
                dispose();
                return;
            }
        }
    }

    /**
     * Builds one row's component values in the table's row order, with one map per component whose
     * column number is above 0. Components left at 0 are skipped. Each map pairs the
     * ComponenteFrete with its cell read as a Double, so column 5 holding "12,5" gives VALOR 12.5.
     */
    private List<HashMap> buscarComponentesValores(HSSFSheet sheet, Integer nrInicialLinhaDados) throws Exception {

        List<HashMap> list = new ArrayList();

        for (HashMap hComp : (List<HashMap>) tblComponentesFrete.getObjects()) {
            if (((Integer) hComp.get("NR_COLUNA_COMPONENTE_FRETE")) > 0) {
                // A non-text cell in any chosen component column clears xml and aborts the whole
                // import, not just this row.
                if (sheet.getRow(nrInicialLinhaDados).getCell(((Integer) hComp.get("NR_COLUNA_COMPONENTE_FRETE")) - 1).getCellType() == 1) {

                    Integer nrColunaComponenteFrete = ((Integer) hComp.get("NR_COLUNA_COMPONENTE_FRETE")) - 1;

                    String valorComp = sheet.getRow(nrInicialLinhaDados).getCell(nrColunaComponenteFrete).getStringCellValue();

                    HashMap h = new HashMap();
                    h.put("COMPONENTE_FRETE", hComp.get("COMPONENTE_FRETE"));
                    h.put("VALOR", Double.valueOf(valorComp.replace(",", ".")));
                    list.add(h);
                } else {
                    xml.clear();
                    throw new Exception("N\u00e3o \u00e9 poss\u00edvel pesquisar os XML pois a coluna de Valores dos Componentes n\u00e3o est\u00e1 formato como texto!");
                }
            }
        }

        return list;
    }

    /**
     * Ticking loads every ComponenteFrete into the table with column 0, and unticking empties it.
     * Unticking and ticking again starts from fresh rows, so any column numbers already typed are
     * lost.
     */
    private void habilitarDesabilitarTabela() {
        try {
            if (chkRespeitarValoresComponentesFrete.isSelected()) {
                pesquisarComponentesFreteSetarTabela();
            } else {
                tblComponentesFrete.clear();
            }
        } catch (ExceptionService ex) {
            // A failed lookup leaves the checkbox ticked. validarDados will still reject OK unless
            // some table row has a column above 0.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Componentes de Frete. " + ex.getMessage());
        }
    }

    /**
     * Wraps each ComponenteFrete returned by simpleFindAll in a row map whose column number starts
     * at 0. buscarComponentesValores treats 0 as unused until the user enters a column.
     */
    private void pesquisarComponentesFreteSetarTabela() throws ExceptionService {

        List<HashMap> list = new ArrayList();

        List<ComponenteFrete> listComponenteFrete = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOComponenteFrete());

        for (ComponenteFrete c : listComponenteFrete) {
            HashMap h = new HashMap();
            h.put("COMPONENTE_FRETE", c);
            h.put("NR_COLUNA_COMPONENTE_FRETE", 0);
            list.add(h);
        }

        tblComponentesFrete.addRows(list, false);
    }

    private void habilitarDesabilitarPlaca() {

        // Clearing on every toggle means a re-ticked box starts with an empty column field, which
        // validarDados then requires to be above 0.
        txtNrColunaPlaca.clear();

        if (chkRespeitarPlacaVeiculoPlanilha.isSelected()) {
            txtNrColunaPlaca.setEnabled(true);
        } else {
            txtNrColunaPlaca.setEnabled(false);
        }
    }

    private void habilitarDesabilitarValorPreRps() {

        // Follows the same clear-then-enable pattern as habilitarDesabilitarPlaca, here for the
        // Pré RPS value column.
        txtNrColunaValorPreRps.clear();

        if (chkRespeitarValorPreRpsPlanilha.isSelected()) {
            txtNrColunaValorPreRps.setEnabled(true);
        } else {
            txtNrColunaValorPreRps.setEnabled(false);
        }
    }

    private void habilitarDesabilitarEnviarCteStratum() {

        // Follows the same clear-then-enable pattern for the ENVIAR_CTE_STRATUM column. That
        // column's text must later parse as a Short.
        txtNrColunaEnviarCteStratum.clear();

        if (chkRespeitarEnviarCteStratumPlanilha.isSelected()) {
            txtNrColunaEnviarCteStratum.setEnabled(true);
        } else {
            txtNrColunaEnviarCteStratum.setEnabled(false);
        }
    }
}
