/*
 * Swing panel that edits an ApuracaoLeituraProdutosAtivos record: the user picks a rental contract
 * and an initial and final date, then presses Calcular. buscarProdutos checks those inputs and
 * sends them to the service operation "geraApuracaoLeituraAtivosInd". The object it returns
 * becomes the current object and is shown across three of the four tables. The fourth table, for
 * products, is filled only when a machine row is selected. screenToCurrentObject builds a new
 * object from the fields and tables and points every row back to it as its parent, and
 * isValidBeforeSave blocks saving when there are no item rows.
 */
package mentor.gui.frame.locacao.apuracaoleitura;

import com.touchcomp.basementor.model.vo.ApuracaoLeiProdAtvValores;
import com.touchcomp.basementor.model.vo.ApuracaoLeituraProdutosAtivos;
import com.touchcomp.basementor.model.vo.ApuracaoLeituraProdutosAtivosItem;
import com.touchcomp.basementor.model.vo.ApuracaoLeituraProdutosAtivosMaquinas;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.locacao.apuracaoleitura.model.ApuracaoLeiProdAtvMaquinasColumnModel;
import mentor.gui.frame.locacao.apuracaoleitura.model.ApuracaoLeiProdAtvMaquinasTableModel;
import mentor.gui.frame.locacao.apuracaoleitura.model.ApuracaoLeiProdAtvProdutosColumnModel;
import mentor.gui.frame.locacao.apuracaoleitura.model.ApuracaoLeiProdAtvProdutosTableModel;
import mentor.gui.frame.locacao.apuracaoleitura.model.ApuracaoLeiProdAtvValoresColumnModel;
import mentor.gui.frame.locacao.apuracaoleitura.model.ApuracaoLeiProdAtvValoresTableModel;
import mentor.gui.frame.locacao.apuracaoleitura.model.ApuracaoLeituraProdAtvItemColumnModel;
import mentor.gui.frame.locacao.apuracaoleitura.model.ApuracaoLeituraProdAtvItemTableModel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

public class ApuracaoLeituraProdutosAtivosFrame extends BasePanel implements ActionListener {

    /**
     * Last-update timestamp of the loaded record. No field on screen shows it, so it is kept here
     * between currentObjectToScreen and screenToCurrentObject and written back unchanged.
     * clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;

    /**
     * Used only by buscarProdutos, to log an ExceptionService thrown by the calculation service
     * before the error dialog appears.
     */
    private static Logger logger = Logger.getLogger(ApuracaoLeituraProdutosAtivosFrame.class);

    private ContatoButton btnCalcular;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private ContatoLabel lblIdentificador;
    private SearchEntityFrame pnlContratoLocacao;
    private ContatoPanel pnlDataVigencia;
    private ContatoPanel pnlFranquia;
    private ContatoPanel pnlPrecos;
    private MentorTable tblApuracaoLeituraProdAtvItem;
    private MentorTable tblApuracaoLeituraProdAtvMaqs;
    private MentorTable tblApuracaoLeituraProdAtvProdutos;
    private MentorTable tblApuracaoValores;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    /**
     * Order matters: initComponents creates every widget that the other init methods use. The four
     * table init calls then replace the placeholder DefaultTableModels that initComponents
     * installs with the real row-object models and column models.
     */
    public ApuracaoLeituraProdutosAtivosFrame() {
        initComponents();
        initFields();
        initTableDadosApurados();
        initTableValores();
        initTableMaquinas();
        initTableProdutos();
    }

    /**
     * Builds the layout with GridBagLayout. Row 0 is the header panel (identifier, registration
     * date, company), row 1 the validity-date panel, row 2 the contract search, row 3 the Calcular
     * button, and row 4 the tabbed pane with the three result tabs.
     */
    private void initComponents() {

        contatoPanel3 = new ContatoPanel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtIdentificador = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        pnlContratoLocacao = new SearchEntityFrame();
        pnlDataVigencia = new ContatoPanel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        btnCalcular = new ContatoButton();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlFranquia = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblApuracaoLeituraProdAtvItem = new MentorTable();
        contatoPanel1 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblApuracaoLeituraProdAtvProdutos = new MentorTable();
        jScrollPane5 = new JScrollPane();
        tblApuracaoLeituraProdAtvMaqs = new MentorTable();
        pnlPrecos = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblApuracaoValores = new MentorTable();

        setLayout(new GridBagLayout());

        // Registration date and company are display-only. They are filled by currentObjectToScreen
        // or clearScreen, and screenToCurrentObject reads the company from the logged session, not
        // from this field.
        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 60, 0, 0);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);

        txtIdentificador.setToolTipText("Equipamento");
        // The identifier cannot be typed. It only shows the value of a loaded object, and
        // screenToCurrentObject copies it back only when the field is not empty.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(lblIdentificador, gridBagConstraints);

        // The header panel spans three grid columns at row 0, so the date panel at row 1, column 0
        // sits underneath it on the left.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlContratoLocacao, gridBagConstraints);

        pnlDataVigencia.setBorder(BorderFactory.createTitledBorder("Data de Vigencia"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDataVigencia.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlDataVigencia.add(txtDataInicial, gridBagConstraints);

        contatoLabel1.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 1, 0, 0);
        pnlDataVigencia.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlDataVigencia.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlDataVigencia, gridBagConstraints);

        // Both minimum and preferred size are 93x20, which stops GridBagLayout from shrinking the
        // button when space is tight.
        btnCalcular.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnCalcular.setText("Calcular");
        btnCalcular.setMinimumSize(new Dimension(93, 20));
        btnCalcular.setPreferredSize(new Dimension(93, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets(5, 0, 3, 0);
        add(btnCalcular, gridBagConstraints);

        // Setting equal minimum, preferred and maximum sizes fixes the tabbed pane at 820x231,
        // whatever the window size.
        contatoTabbedPane1.setMaximumSize(new Dimension(820, 231));
        contatoTabbedPane1.setMinimumSize(new Dimension(820, 231));
        contatoTabbedPane1.setPreferredSize(new Dimension(820, 231));

        // Four-column placeholder model. initTableDadosApurados replaces it in the constructor, so
        // these titles are never the final columns.
        tblApuracaoLeituraProdAtvItem.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblApuracaoLeituraProdAtvItem);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlFranquia.add(jScrollPane3, gridBagConstraints);

        // First tab: the synthetic item rows, loaded straight from the object's
        // ApuracaoLeituraProdutosAtivosItem list.
        contatoTabbedPane1.addTab("Dados Apurados(Sintetico)", pnlFranquia);

        // The analytic tab puts two tables side by side in contatoPanel1. The machines table at
        // gridx 0 fills only vertically and keeps its 300 px minimum. The products table at gridx
        // 1 fills both ways with weight 1, so it takes the rest of the width but never less than
        // 460 px.
        jScrollPane4.setMinimumSize(new Dimension(460, 23));

        tblApuracaoLeituraProdAtvProdutos.setModel(new DefaultTableModel(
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
        jScrollPane4.setViewportView(tblApuracaoLeituraProdAtvProdutos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        contatoPanel1.add(jScrollPane4, gridBagConstraints);

        jScrollPane5.setMinimumSize(new Dimension(300, 23));

        tblApuracaoLeituraProdAtvMaqs.setModel(new DefaultTableModel(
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
        // The machines table gets a fixed 150 px preferred height inside its scroll pane.
        tblApuracaoLeituraProdAtvMaqs.setMinimumSize(new Dimension(60, 150));
        tblApuracaoLeituraProdAtvMaqs.setPreferredSize(new Dimension(300, 150));
        jScrollPane5.setViewportView(tblApuracaoLeituraProdAtvMaqs);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        contatoPanel1.add(jScrollPane5, gridBagConstraints);

        // Second tab: machines on the left, and on the right the products of whichever machine is
        // selected.
        contatoTabbedPane1.addTab("Dados Apurados(Analitico)", contatoPanel1);

        tblApuracaoValores.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblApuracaoValores);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlPrecos.add(jScrollPane2, gridBagConstraints);

        // Third tab: the ApuracaoLeiProdAtvValores rows of the current object.
        contatoTabbedPane1.addTab("Valores", pnlPrecos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // The tab pane spans four columns at row 4 and takes all extra vertical space through
        // weighty 1. Because fill is VERTICAL, it does not stretch sideways past its fixed width.
        add(contatoTabbedPane1, gridBagConstraints);
    }

    private void initTableDadosApurados() {
        // Starts with an empty list, so the table shows no rows until currentObjectToScreen adds
        // them. screenToCurrentObject later reads back the same row objects through getObjects.
        tblApuracaoLeituraProdAtvItem.setModel(new ApuracaoLeituraProdAtvItemTableModel(new ArrayList()));
        tblApuracaoLeituraProdAtvItem.setColumnModel(new ApuracaoLeituraProdAtvItemColumnModel());
        tblApuracaoLeituraProdAtvItem.setReadWrite();
    }

    private void initTableValores() {
        // Same pattern as the item table: an empty model and the values column model. Its rows
        // come only from the loaded object's getApuracaoValores list.
        tblApuracaoValores.setModel(new ApuracaoLeiProdAtvValoresTableModel(new ArrayList()));
        tblApuracaoValores.setColumnModel(new ApuracaoLeiProdAtvValoresColumnModel());
        tblApuracaoValores.setReadWrite();
    }

    private void initTableMaquinas() {
        tblApuracaoLeituraProdAtvMaqs.setModel(new ApuracaoLeiProdAtvMaquinasTableModel(new ArrayList()));
        tblApuracaoLeituraProdAtvMaqs.setColumnModel(new ApuracaoLeiProdAtvMaquinasColumnModel());
        tblApuracaoLeituraProdAtvMaqs.setReadWrite();
        // Master-detail link: each selection change on the machines table fills the products table
        // with the selected machine's getApuracaoLeituraProdutos list. When the selection becomes
        // empty, getSelectedObject returns null and the products table is left as it was.
        tblApuracaoLeituraProdAtvMaqs.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {

                if (tblApuracaoLeituraProdAtvMaqs.getSelectedObject() != null) {
                    ApuracaoLeituraProdutosAtivosMaquinas maquina = (ApuracaoLeituraProdutosAtivosMaquinas) tblApuracaoLeituraProdAtvMaqs.getSelectedObject();
                    tblApuracaoLeituraProdAtvProdutos.addRows(maquina.getApuracaoLeituraProdutos(), false);
                }
            }
        });
    }

    private void initTableProdutos() {
        // The products table has no source of its own in the saved object. Its rows come only from
        // the machine selection listener above.
        tblApuracaoLeituraProdAtvProdutos.setModel(new ApuracaoLeiProdAtvProdutosTableModel(new ArrayList()));
        tblApuracaoLeituraProdAtvProdutos.setColumnModel(new ApuracaoLeiProdAtvProdutosColumnModel());
        tblApuracaoLeituraProdAtvProdutos.setReadWrite();
    }

    private void initFields() {
        // The contract search panel looks up ContratoLocacao entities through the contract DAO.
        // Its current object is what validarCampos checks and buscarProdutos sends to the service.
        pnlContratoLocacao.setBaseDAO(CoreDAOFactory.getInstance().getDAOContratoLocacaoCore());
        // The frame itself listens for the button, so each click goes to actionPerformed, which
        // dispatches on the event source.
        btnCalcular.addActionListener(this);
    }

    @Override
    public void currentObjectToScreen() {
        // With a null currentObject the method does nothing, and the widgets keep what they showed
        // before.
        if (currentObject != null) {
            ApuracaoLeituraProdutosAtivos vo = (ApuracaoLeituraProdutosAtivos) currentObject;
            // A freshly calculated object may have no identifier yet. In that case the field is
            // not touched rather than set to null.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setDate(vo.getDataCadastro());
            // Needs a non-null empresa with a non-null pessoa; otherwise this chain throws
            // NullPointerException.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();

            // The search panel's object must be set before its currentObjectToScreen call, which
            // redraws the panel from that object.
            pnlContratoLocacao.setCurrentObject(vo.getContratoLocacao());
            pnlContratoLocacao.currentObjectToScreen();
            txtDataInicial.setDate(vo.getDataInicial());
            txtDataFinal.setDate(vo.getDataFinal());
            // Only three tables are loaded here. The products table waits until a machine row is
            // selected.
            tblApuracaoLeituraProdAtvItem.addRows(vo.getApuracaoLeituraProdutosAtivosItem(), false);
            tblApuracaoValores.addRows(vo.getApuracaoValores(), false);
            tblApuracaoLeituraProdAtvMaqs.addRows(vo.getApuracaoLeituraProdutosAtivosMaquinas(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built every time instead of changing currentObject, so only the values
        // copied below reach the object that is saved.
        ApuracaoLeituraProdutosAtivos vo = new ApuracaoLeituraProdutosAtivos();
        // A blank identifier field leaves the identifier null, so a new record goes to the DAO
        // with no identifier.
        if (txtIdentificador.getText() != null && txtIdentificador.getText().length() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The company always comes from the logged session, even when a record loaded for another
        // company was on screen.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setContratoLocacao((ContratoLocacao) pnlContratoLocacao.getCurrentObject());
        vo.setDataInicial(txtDataInicial.getDate());
        vo.setDataFinal(txtDataFinal.getDate());
        // Each helper first sets vo as the parent of every row in its table and then returns that
        // table's list, so the children and the new parent point to each other before saving.
        vo.setApuracaoLeituraProdutosAtivosItem(getApuracaoLeituraProdutosAtivosItemToScreen(vo));
        vo.setApuracaoValores(getApuracaoValoresToScreen(vo));
        vo.setApuracaoLeituraProdutosAtivosMaquinas(getApuracaoLeituraProdutosAtivosMaquinasToScreen(vo));
        currentObject = vo;
    }

    /**
     * Casts every row to ApuracaoLeituraProdutosAtivosItem. A row of another type would throw
     * ClassCastException. The loop and the return both call getObjects, so both rely on it giving
     * back the same row objects.
     */
    private List<ApuracaoLeituraProdutosAtivosItem> getApuracaoLeituraProdutosAtivosItemToScreen(ApuracaoLeituraProdutosAtivos vo) {
        for (Object o : tblApuracaoLeituraProdAtvItem.getObjects()) {
            ((ApuracaoLeituraProdutosAtivosItem) o).setApuracaoLeituraProdutosAtivos(vo);
        }
        return tblApuracaoLeituraProdAtvItem.getObjects();
    }

    /**
     * Same back-reference step for the values rows, which are cast to ApuracaoLeiProdAtvValores.
     */
    private List<ApuracaoLeiProdAtvValores> getApuracaoValoresToScreen(ApuracaoLeituraProdutosAtivos vo) {
        for (Object o : tblApuracaoValores.getObjects()) {
            ((ApuracaoLeiProdAtvValores) o).setApuracaoLeituraProdutosAtivos(vo);
        }
        return tblApuracaoValores.getObjects();
    }

    /**
     * Same back-reference step for the machine rows. The product rows shown in the detail table
     * are not relinked here; they stay reachable only through their machine.
     */
    private List<ApuracaoLeituraProdutosAtivosMaquinas> getApuracaoLeituraProdutosAtivosMaquinasToScreen(ApuracaoLeituraProdutosAtivos vo) {
        for (Object o : tblApuracaoLeituraProdAtvMaqs.getObjects()) {
            ((ApuracaoLeituraProdutosAtivosMaquinas) o).setApuracaoLeituraProdutosAtivos(vo);
        }
        return tblApuracaoLeituraProdAtvMaqs.getObjects();
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Gives the base panel the DAO it uses to save and load ApuracaoLeituraProdutosAtivos
        // records.
        return CoreDAOFactory.getInstance().getDAOApuracaoLeituraProdutosAtivos();
    }

    @Override
    public void getFirstFocus() {
        // The initial date is the first input the calculation needs, so focus starts there.
        txtDataInicial.requestFocus();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only btnCalcular is registered with this listener. The source check just keeps any other
        // source from starting a calculation.
        if (e.getSource().equals(btnCalcular)) {
            buscarProdutos();
        }
    }

    /**
     * Passes the initial date, final date and selected contract to the service under the keys
     * "dataInicial", "dataFinal" and "contrato". The service result becomes the current object and
     * is redrawn. If validation fails, validarCampos has already shown the message and nothing
     * else happens.
     */
    private void buscarProdutos() {
        try {
            if (validarCampos()) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("dataInicial", txtDataInicial.getDate());
                r.setAttribute("dataFinal", txtDataFinal.getDate());
                r.setAttribute("contrato", pnlContratoLocacao.getCurrentObject());
                ApuracaoLeituraProdutosAtivos ap = (ApuracaoLeituraProdutosAtivos) CoreServiceFactory.getServiceApuracaoLeituraProdutosAtivos()
                        .execute(r, "geraApuracaoLeituraAtivosInd");
                // The returned object replaces whatever was being edited, including identifier,
                // registration date and update timestamp, because currentObjectToScreen reads all
                // of them from it.
                setCurrentObject(ap);
                currentObjectToScreen();
            }
        } catch (ExceptionService ex) {
            // Only ExceptionService is caught. The error is logged with its class and shown in a
            // dialog, and the screen keeps its previous contents.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar: " + ex.getMessage());
        }

    }

    @Override
    public void clearScreen() {
        // After the base panel clears its fields, the default registration date is set to now and
        // the company to the logged one. dataAtualizacao is set to null so a later save cannot
        // carry the timestamp of a record shown before.
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
    }

    /**
     * Checks run in order (contract, initial date, final date, range) and stop at the first
     * failure, so only one error dialog appears per click.
     */
    private boolean validarCampos() {
        if (pnlContratoLocacao.getCurrentObject() == null) {
            DialogsHelper.showError("Informe o Contrato de Locacao!");
            return false;
        }
        if (txtDataInicial.getDate() == null) {
            DialogsHelper.showError("Informe a Data Inicial");
            // Focus moves to the field at fault only for the two missing-date errors.
            txtDataInicial.requestFocus();
            return false;
        }
        if (txtDataFinal.getDate() == null) {
            DialogsHelper.showError("Informe a data Final!");
            txtDataFinal.requestFocus();
            return false;
        }
        // Date.before is strict, so equal dates pass. For example, initial 10 and final 10 is
        // accepted, while initial 10 and final 9 shows the error.
        if (txtDataFinal.getDate().before(txtDataInicial.getDate())) {
            DialogsHelper.showError("Data Final não pode ser menor que a data inicial!");
            return false;
        }
        return true;
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ApuracaoLeituraProdutosAtivos vo = (ApuracaoLeituraProdutosAtivos) currentObject;
        if (vo.getApuracaoLeituraProdutosAtivosItem() == null || vo.getApuracaoLeituraProdutosAtivosItem().isEmpty()) {
            DialogsHelper.showError("Realize uma apuração antes de salvar!");
            return false;
        }
        return retValue;
    }

    @Override
    public void editAction() throws ExceptionService {
        // While an existing record is edited, the contract and period fields are disabled, so the
        // values the stored apuration was calculated from cannot be changed on screen.
        txtDataInicial.setEnabled(false);
        txtDataFinal.setEnabled(false);
        pnlContratoLocacao.setEnabled(false);
    }

}
