/*
 * Modal dialog where the user records the quantities produced for one subdivision of a
 * production-line service order, one table row per main product, loss item or leftover item.
 * showDialog fills the item and stock-center combos through processarDados, opens the dialog, and
 * after it closes turns the table rows into a TempOSLinhaResultado. The result is null when the
 * window was closed with its close control instead of Confirmar. addItem builds each row from the
 * selected item, stock center, manufacturing lot, both quantities and the specification tab's
 * list, then clears the form. A toggle button switches the table between entry mode and a
 * select-then-delete mode.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod;

import com.touchcomp.basementor.constants.enums.tipoproducaosped.EnumConstTipoProducaoSped;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.FichaTecItemComProducao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemPerdaFormProduto;
import com.touchcomp.basementor.model.vo.ItemSobraFormProduto;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.TipoProducao;
import com.touchcomp.basementor.model.vo.ValorFichaTecItemComProducao;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.components.obsdinamica.CompOBSDinamica;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.util.ContatoClearUtil;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.especificos.lotefabricacao.SearchLoteFabricacaoFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.cadastros.conversoresdinamicos.ConversorExpressoesPanelFrame;
import mentor.gui.frame.estoque.comunicadoproducao.EspecificacoesItemComProdFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.model.ItemProdrucaoColumnModel;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.model.ItemProducaoTableModel;
import mentor.utilities.ordemservproducaolinhaprod.OrdemServicoProdLinhaProdUtilities;
import mentor.utilities.ordemservproducaolinhaprod.model.TempOSLinhaProducao;
import mentor.utilities.ordemservproducaolinhaprod.model.TempOSLinhaResultado;
import mentor.utilities.tipoproducao.TipoProducaoUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.lotefabricacao.UtilityLoteFabricacao;

import org.apache.log4j.Logger;

/**
 * Shared state used by the table listener, addItem and the remove toggle. showDialog runs the
 * calls in the order they need: load data, size, afterShow, show, then read the result.
 */
public class InformarItensProdFrame extends JDialog {

    /**
     * Starts true and is set to false only by the window-closing listener. processaDados returns
     * null in that case, so closing the window discards every entered row, while Confirmar keeps
     * them.
     */
    private boolean process = true;
    private Logger logger = Logger.getLogger(this.getClass());
    /**
     * Subdivision being reported. processarDados sets it, and getConversao and
     * processarLoteFabricacao read it. Until it is set, getConversao returns 0.0.
     */
    private SubdivisaoOSProdLinhaProd subOS;
    /**
     * Row being handled. The table selection listener sets it to the selected row, and addItem
     * sets it to the newly built row and resets it to null once that row is in the table.
     */
    private TempOSLinhaProducao currentTempOSProducao;
    /**
     * True while the remove toggle is pressed. Table selections then stay in place so they can be
     * deleted. When false, each selection goes to showTempOSProducao and is cleared at once.
     */
    private boolean enableSelectionTable;

    /**
     * Builds the components and swaps the builder's placeholder table model for the item model
     * before any data is loaded. It also installs the close listener that marks the result as
     * discarded.
     */
    public InformarItensProdFrame(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        initTable();
        this.addWindowListener(new java.awt.event.WindowAdapter() {

            @Override
            public void windowClosing(java.awt.event.WindowEvent e) {
                process = false;
            }
        });

        ContatoManageComponents.manageComponentsState(pnlEspecificacoes, 0, true, 4);
        // The current forward-traversal set is copied into a new HashSet because the set AWT
        // returns cannot be changed. Enter is then added, so Enter moves focus to the next field
        // just as Tab does.
        Set conj = new HashSet(this.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        this.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
        // Confirmar is kept focusable so that Enter traversal can reach it.
        btnConfirmar.setFocusable(true);
    }

    /**
     * GUI-builder layout. The Produção tab holds the data panel above the table. The data panel
     * stacks the item combo, a hint label, the stock-center combo, the lot panel, and a row with
     * the two quantity fields, their convert buttons, the add button and the remove toggle.
     * Confirmar sits centred below the tabs.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblProducao = new ContatoTable();
        pnlDados = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        cmbProdutoGrade = new ContatoComboBox();
        contatoLabel3 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        cmbCentroEstocagem = new ContatoComboBox();
        pnlLoteFabricacao = new SearchLoteFabricacaoFrame();
        contatoPanel5 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtProducao = new ContatoDoubleTextField(4);
        txtProducaoReferencia = new ContatoDoubleTextField(4);
        contatoLabel4 = new ContatoLabel();
        btnConverterProducao = new ContatoConfirmButton();
        btnConverterReferencia = new ContatoConfirmButton();
        btnAdicionarProducao = new ContatoConfirmButton();
        btnRemover = new JToggleButton();
        pnlEspecificacoes = new EspecificacoesItemComProdFrame();
        contatoPanel4 = new ContatoPanel();
        btnConfirmar = new ContatoConfirmButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        // Placeholder model only; initTable replaces it with ItemProducaoTableModel right after
        // initComponents returns.
        tblProducao.setModel(new DefaultTableModel(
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
        jScrollPane4.setViewportView(tblProducao);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(jScrollPane4, gridBagConstraints);

        contatoLabel5.setText("Produto/Grade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlDados.add(contatoLabel5, gridBagConstraints);

        // Item and stock-center combos share a fixed 600-pixel width so the long item descriptions
        // line up with the hint label.
        cmbProdutoGrade.setMinimumSize(new Dimension(600, 25));
        cmbProdutoGrade.setPreferredSize(new Dimension(600, 25));
        // Changing the item reloads the manufacturing lot for that item and resets the
        // stock-center selection through processarLoteFabricacao.
        cmbProdutoGrade.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbProdutoGradeItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        pnlDados.add(cmbProdutoGrade, gridBagConstraints);

        contatoLabel3.setText("Caso não informe o centro de estocagem, o sistema pesquisará o primeiro disponível na célula");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlDados.add(contatoLabel3, gridBagConstraints);

        contatoLabel2.setText("Centro de Estocagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        pnlDados.add(contatoLabel2, gridBagConstraints);

        cmbCentroEstocagem.setMinimumSize(new Dimension(600, 25));
        cmbCentroEstocagem.setPreferredSize(new Dimension(600, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDados.add(cmbCentroEstocagem, gridBagConstraints);

        // gridy 5 is left empty; an empty GridBagLayout row takes no space, so the lot panel sits
        // directly below the stock-center combo.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        pnlDados.add(pnlLoteFabricacao, gridBagConstraints);

        contatoLabel1.setText("Produção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        contatoPanel5.add(contatoLabel1, gridBagConstraints);

        txtProducao.setMinimumSize(new Dimension(140, 18));
        txtProducao.setPreferredSize(new Dimension(140, 18));
        // Leaving the Produção field copies its value into Produção Referência. The reference must
        // therefore be edited after the production value, or it will be overwritten.
        txtProducao.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                txtProducaoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        contatoPanel5.add(txtProducao, gridBagConstraints);

        txtProducaoReferencia.setMinimumSize(new Dimension(140, 18));
        txtProducaoReferencia.setPreferredSize(new Dimension(140, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(txtProducaoReferencia, gridBagConstraints);

        contatoLabel4.setText("Produção Referência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(contatoLabel4, gridBagConstraints);

        // Both convert buttons compute a quantity from the specification values through
        // getConversao. One writes the result to Produção, the other to Produção Referência.
        btnConverterProducao.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnConverterProducao.setText("Converter");
        btnConverterProducao.setMinimumSize(new Dimension(130, 20));
        btnConverterProducao.setPreferredSize(new Dimension(130, 20));
        btnConverterProducao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConverterProducaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        contatoPanel5.add(btnConverterProducao, gridBagConstraints);

        btnConverterReferencia.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnConverterReferencia.setText("Converter");
        btnConverterReferencia.setMinimumSize(new Dimension(130, 20));
        btnConverterReferencia.setPreferredSize(new Dimension(130, 20));
        btnConverterReferencia.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConverterReferenciaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 9;
        contatoPanel5.add(btnConverterReferencia, gridBagConstraints);

        btnAdicionarProducao.setMinimumSize(new Dimension(40, 20));
        btnAdicionarProducao.setPreferredSize(new Dimension(40, 20));
        btnAdicionarProducao.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                btnAdicionarProducaoFocusLost(evt);
            }
        });
        btnAdicionarProducao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarProducaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 9;
        contatoPanel5.add(btnAdicionarProducao, gridBagConstraints);

        // A JToggleButton rather than a plain button, because removal takes two presses: one to
        // enter selection mode and one to delete (see btnRemoverActionPerformed).
        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setMaximumSize(new Dimension(40, 25));
        btnRemover.setMinimumSize(new Dimension(40, 25));
        btnRemover.setPreferredSize(new Dimension(40, 25));
        btnRemover.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 9;
        contatoPanel5.add(btnRemover, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        pnlDados.add(contatoPanel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(pnlDados, gridBagConstraints);

        contatoTabbedPane1.addTab("Produção", contatoPanel1);
        contatoTabbedPane1.addTab("Especificações", pnlEspecificacoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        // The internal padding of 95 pixels in each direction enlarges the tabbed pane's minimum
        // size beyond its components' own minimum.
        gridBagConstraints.ipadx = 95;
        gridBagConstraints.ipady = 95;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(contatoTabbedPane1, gridBagConstraints);

        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new Dimension(130, 20));
        btnConfirmar.setPreferredSize(new Dimension(130, 20));
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });

        // The GroupLayout keeps Confirmar at its preferred size, centred in a panel at least 130
        // by 25 pixels.
        GroupLayout contatoPanel4Layout = new GroupLayout(contatoPanel4);
        contatoPanel4.setLayout(contatoPanel4Layout);
        contatoPanel4Layout.setHorizontalGroup(
            contatoPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 130, Short.MAX_VALUE)
            .addGroup(contatoPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(contatoPanel4Layout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addComponent(btnConfirmar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, Short.MAX_VALUE)))
        );
        contatoPanel4Layout.setVerticalGroup(
            contatoPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 25, Short.MAX_VALUE)
            .addGroup(contatoPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(contatoPanel4Layout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addComponent(btnConfirmar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, Short.MAX_VALUE)))
        );
        getContentPane().add(contatoPanel4, new GridBagConstraints());

        pack();
    }

    private void btnConfirmarActionPerformed(ActionEvent evt) {
        confirmar();
    }

    private void txtProducaoFocusLost(FocusEvent evt) {
        // For example, typing 12.5 in Produção and tabbing away sets the reference to 12.5 as
        // well, whatever was there before.
        this.txtProducaoReferencia.setDouble(this.txtProducao.getDouble());
    }

    private void btnConverterProducaoActionPerformed(ActionEvent evt) {
        this.txtProducao.setDouble(getConversao());
    }

    private void btnConverterReferenciaActionPerformed(ActionEvent evt) {
        this.txtProducaoReferencia.setDouble(getConversao());
    }

    private void btnAdicionarProducaoActionPerformed(ActionEvent evt) {
        addItem();
    }

    private void btnRemoverActionPerformed(ActionEvent evt) {
        btnRemoverActionPerformed();
    }

    private void cmbProdutoGradeItemStateChanged(ItemEvent evt) {
        // This also runs when processarDados installs a new combo model and selects the first
        // item. processarDados calls processarLoteFabricacao again explicitly once the
        // stock-center combo is filled.
        processarLoteFabricacao();
    }

    private void btnAdicionarProducaoFocusLost(FocusEvent evt) {

    }

    private ContatoConfirmButton btnAdicionarProducao;
    private ContatoConfirmButton btnConfirmar;
    private ContatoConfirmButton btnConverterProducao;
    private ContatoConfirmButton btnConverterReferencia;
    private JToggleButton btnRemover;
    private ContatoComboBox cmbCentroEstocagem;
    private ContatoComboBox cmbProdutoGrade;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane4;
    private ContatoPanel pnlDados;
    private EspecificacoesItemComProdFrame pnlEspecificacoes;
    private SearchLoteFabricacaoFrame pnlLoteFabricacao;
    private ContatoTable tblProducao;
    private ContatoDoubleTextField txtProducao;
    private ContatoDoubleTextField txtProducaoReferencia;

    /**
     * Closes only when the specification panel accepts its data. Because process is untouched,
     * processaDados then returns the rows. If validation fails the dialog stays open with nothing
     * changed.
     */
    private void confirmar() {
        boolean ret = pnlEspecificacoes.isValidBeforeSave();
        if (!ret) {
            return;
        }
        dispose();
    }

    /**
     * The dialog is modal, so setVisible(true) blocks until it is disposed. The data must
     * therefore be loaded and afterShow run before that call, and the result can only be read
     * after it. An ExceptionService from loading the type of production propagates to the caller
     * before anything is shown.
     */
    public static TempOSLinhaResultado showDialog(SubdivisaoOSProdLinhaProd sub, FaseProdutiva fase) throws ExceptionService {
        InformarItensProdFrame i = new InformarItensProdFrame(null, true);
        i.processarDados(sub, fase);
        i.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
        i.setLocationRelativeTo(null);
        i.afterShow();
        i.setVisible(true);
        return i.processaDados();
    }

    /**
     * Wraps the subdivision and every row still in the table. Rows removed with the toggle are not
     * included.
     */
    private TempOSLinhaResultado processaDados() {
        if (process) {
            TempOSLinhaResultado t = new TempOSLinhaResultado(this.subOS, tblProducao.getObjects());
            return t;
        }
        return null;
    }

    private void initTable() {
        tblProducao.setModel(new ItemProducaoTableModel(null));
        tblProducao.setColumnModel(new ItemProdrucaoColumnModel());
        // Every clearSelection fires this listener again with no selected object; the null check
        // makes that second call return immediately.
        tblProducao.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                currentTempOSProducao = (TempOSLinhaProducao) tblProducao.getSelectedObject();
                if (currentTempOSProducao == null) {
                    return;
                }
                // In remove mode the form is cleared and the selection kept, ready for deletion.
                // Otherwise showTempOSProducao is called and the selection dropped at once, so
                // rows cannot stay selected outside remove mode.
                if (enableSelectionTable) {
                    clearFields();
                } else {
                    showTempOSProducao();
                    tblProducao.clearSelection();
                }
            }
        });
    }

    /**
     * When no row is current it asks the table to select its first row and tells the user to pick
     * one. With a current row nothing further happens.
     */
    private void showTempOSProducao() {
        if (currentTempOSProducao == null) {
            tblProducao.setSelectRows(0, 0);
        }
        if (currentTempOSProducao == null) {
            DialogsHelper.showInfo("Selecione um apontamento producao.");
            return;
        }

    }

    /**
     * Builds tokens from the specification values. If the subdivision's product has a dynamic
     * expression converter, the value is computed directly with it. Otherwise a dialog is opened
     * so the user can choose how to convert.
     */
    private Double getConversao() {
        if (subOS == null) {
            return 0.0;
        }

        List<StringToken> valores = getValores();

        Double valor = 0.0;
        // Both the converter check and the conversion use the subdivision's product, not the item
        // selected in the combo, so loss and leftover rows are converted with the main product's
        // rules.
        if (subOS.getGradeCor().getProdutoGrade().getProduto().getConversorExpressoesDinamico() != null) {
            valor = ConversorExpressoesPanelFrame.getValue(subOS, subOS.getGradeCor().getProdutoGrade().getProduto().getConversorExpressoesDinamico(), valores);
        } else {
            valor = ConversorExpressoesPanelFrame.showDialog(subOS, valores);
        }
        return valor;
    }

    /**
     * Flattens every value of every technical sheet into one token list, in sheet order and then
     * value order. Each key is turned into its token form through CompOBSDinamica.getAuxToken.
     * With no sheets the list is empty, and the conversion runs with no variables.
     */
    private List<StringToken> getValores() {
        List<StringToken> aux = new ArrayList<StringToken>();
        List<FichaTecItemComProducao> fichas = pnlEspecificacoes.getList();
        for (FichaTecItemComProducao ficha : fichas) {
            for (ValorFichaTecItemComProducao vlr : ficha.getValoresFichaTec()) {
                StringToken st = new StringToken(CompOBSDinamica.getAuxToken(vlr.getChave()), vlr.getValor());
                aux.add(st);
            }
        }
        return aux;
    }

    /**
     * A FrameDependenceException from the specification panel is logged and shown to the user, but
     * the dialog still opens.
     */
    private void afterShow() {
        try {
            pnlEspecificacoes.afterShow();
        } catch (FrameDependenceException ex) {
            java.util.logging.Logger.getLogger(InformarItensProdFrame.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Delegates to UtilityLoteFabricacao, passing the product behind the given grade/colour and
     * the existing lot, which may be null. On ExceptionService the error is logged and shown and
     * null is returned. The lot panel is then empty, and addItem refuses the row until a lot is
     * informed.
     */
    private LoteFabricacao getLoteFabricacao(GradeCor gradeCor, LoteFabricacao lote) {
        try {
            return new UtilityLoteFabricacao().verificaCriaLoteAutoProduto(gradeCor.getProdutoGrade().getProduto(), lote);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Lote de fabricação.\n" + ex.getMessage());
        }
        return null;
    }

    /**
     * Builds the item list in a fixed order: the main product first, then one entry per loss item
     * of the formula, then one entry per leftover item. The first entry is then selected.
     */
    private void processarDados(SubdivisaoOSProdLinhaProd sub, FaseProdutiva fase) throws ExceptionService {
        this.subOS = sub;
        List<ItemProducao> itens = new LinkedList<>();
        // The main product is offered only when the SPED type of production of the order matches
        // one of these three codes. For any other type the list starts with the loss items.
        if (sub.getOrdemServicoProdLinhaProd().getTipoProducaoSped().getCodigo().equals(EnumConstTipoProducaoSped.PRODUCAO_EXTERNA_INDUSTRIALIZACAO.value)
                || sub.getOrdemServicoProdLinhaProd().getTipoProducaoSped().getCodigo().equals(EnumConstTipoProducaoSped.PRODUCAO_EXTERNA_INDUSTRIALIZACAO_CONJUNTA.value)
                || sub.getOrdemServicoProdLinhaProd().getTipoProducaoSped().getCodigo().equals(EnumConstTipoProducaoSped.PRODUCAO_INTERNA.value)) {
            // The main item shows the subdivision's own grade/colour, but its lot is checked
            // against the formula's grade/colour, starting from the subdivision's lot. Its cost
            // percentage is 0.0.
            ItemProducao item = new ItemProducao(sub.getGradeCor(), getTipoProducaoProducao(), sub.getGradeFormulaProduto(), getLoteFabricacao(sub.getGradeFormulaProduto().getGradeCor(), sub.getLoteFabricacao()), 0.0);
            itens.add(item);
        }
        List<ItemPerdaFormProduto> perdas = sub.getGradeFormulaProduto().getItemPerda();
        // Loss items reuse each loss formula's grade/colour and type and start without a lot, so
        // getLoteFabricacao may create or find one for them. Their cost percentage is 0.0.
        perdas.forEach(i -> {
            itens.add(new ItemProducao(i.getGradeFormulaProdutoPerda().getGradeCor(), i.getTipoProducao(), i.getGradeFormulaProdutoPerda(), getLoteFabricacao(i.getGradeFormulaProdutoPerda().getGradeCor(), null), 0.0));
        });

        List<ItemSobraFormProduto> sobra = sub.getGradeFormulaProduto().getItemSobra();
        // Leftover items carry no formula. Only they take a non-zero cost percentage, copied from
        // the dismantling cost percentage of the leftover entry.
        sobra.forEach(i -> {
            itens.add(new ItemProducao(i.getGradeCor(), i.getTipoProducao(), null, getLoteFabricacao(i.getGradeCor(), null), i.getPercentualCustoDesmanche().doubleValue()));
        });
        cmbProdutoGrade.setModel(new DefaultComboBoxModel<>(itens.toArray()));
        cmbProdutoGrade.setSelectedIndex(0);
        // Stock centers come from the productive cell of the given phase, so the choices depend on
        // the phase passed to showDialog.
        cmbCentroEstocagem.setModel(new DefaultComboBoxModel<>(OrdemServicoProdLinhaProdUtilities.getCentrosEstoqueComunicado(fase.getCelulaProdutiva()).toArray()));
        processarLoteFabricacao();
    }

    /**
     * Looks up the type of production with code 3 for the main item. A lookup failure is thrown as
     * ExceptionService and aborts processarDados.
     */
    private TipoProducao getTipoProducaoProducao() throws ExceptionService {
        return TipoProducaoUtilities.getTipoProducao(3);
    }

    /**
     * Checks, in order, the item, the stock center, the lot, and both quantities, which must be
     * above zero. The first failure shows a message and returns false, leaving the form as it is.
     * On success it returns true, though the button handler ignores the value.
     */
    private boolean addItem() {
        if (cmbProdutoGrade.getSelectedItem() == null) {
            DialogsHelper.showInfo("Selecione um item.");
            return false;
        }
        if (cmbCentroEstocagem.getSelectedItem() == null) {
            DialogsHelper.showInfo("Selecione um centro de estocagem.");
            return false;
        }
        if (cmbCentroEstocagem.getSelectedItem() == null) {
            DialogsHelper.showInfo("Selecione um centro de estocagem.");
            return false;
        }
        if (pnlLoteFabricacao.getLoteFabricacao() == null) {
            DialogsHelper.showInfo("Informe um lote de fabricação.");
            return false;
        }
        if (txtProducao.getDouble() <= 0) {
            DialogsHelper.showInfo("Informe a quantidade produzida.");
            return false;
        }
        if (txtProducaoReferencia.getDouble() <= 0) {
            DialogsHelper.showInfo("Informe a quantidade produzida - referencia.");
            return false;
        }
        ItemProducao item = (ItemProducao) cmbProdutoGrade.getSelectedItem();
        // Type of production, formula, grade/colour and cost percentage come from the selected
        // item. The lot comes from the lot panel, so a lot edited there overrides the one loaded
        // for the item.
        currentTempOSProducao = new TempOSLinhaProducao(txtProducao.getDouble(), txtProducaoReferencia.getDouble(), (CentroEstoque) cmbCentroEstocagem.getSelectedItem(), pnlLoteFabricacao.getLoteFabricacao(), item.getTipoProducao(), item.getGradeFormula(), item.getGradeCor(), pnlEspecificacoes.getList(), ((ItemProducao) cmbProdutoGrade.getSelectedItem()).getPercentualCustoDesmanche());
        tblProducao.addRow(currentTempOSProducao);
        // After adding, the entry mode is restored. Any selection is cleared, the remove toggle is
        // released and selection mode switched off, so a later click on a row does not count as a
        // deletion choice.
        tblProducao.clearSelection();
        currentTempOSProducao = null;
        btnRemover.setSelected(false);
        enableSelectionTable = false;
        clearFields();
        cmbProdutoGrade.requestFocus();
        return true;
    }

    /**
     * Pressing the toggle once (selected) only turns on selection mode. Pressing it again
     * (deselected) turns the mode off and deletes whatever rows are selected at that moment. For
     * example, press, click rows two and three, press again: those two rows are removed.
     */
    private void btnRemoverActionPerformed() {
        if (btnRemover.isSelected()) {
            enableSelectionTable = true;
        } else {
            enableSelectionTable = false;
            tblProducao.deleteSelectedRowsFromStandardTableModel(true);
        }
    }

    /**
     * Clears the data panel's components and gives the specification tab a new empty list before
     * clearing its components, so the next row starts without the previous row's specifications.
     */
    private void clearFields() {
        ContatoClearUtil.clearContainerContatoComponents(pnlDados);
        pnlEspecificacoes.setList(new LinkedList());
        ContatoClearUtil.clearContainerContatoComponents(pnlEspecificacoes);
    }

    /**
     * Does nothing when no item is selected. Otherwise it loads or creates the lot for the item
     * and shows it in the lot panel, with its grade/colour set. It then decides whether the lot
     * may be edited, and finally selects the first stock center.
     */
    private void processarLoteFabricacao() {
        ItemProducao item = (ItemProducao) cmbProdutoGrade.getSelectedItem();
        if (item == null) {
            return;
        }
        LoteFabricacao lote = getLoteFabricacao(item.getGradeCor(), item.getLoteFabricacao());

        pnlLoteFabricacao.setGradeCor(item.getGradeCor());
        pnlLoteFabricacao.setLoteFabricacao(lote);
        pnlLoteFabricacao.currentObjectToScreen();

        boolean visible = true;

        // Items with type 3 get an editable lot only when the subdivision's lot flag is non-null
        // and equal to 1; other types start editable. For example, a type 3 item with the flag
        // null leaves the lot locked.
        if (item.getTipoProducao().getTipo() == 3) {
            visible = subOS.getInfLoteFabricaoEvt() != null && subOS.getInfLoteFabricaoEvt() == 1;
        }

        // The next two checks only lock, never unlock. The lot is locked when the subdivision's
        // product uses lote único equal to 1, or when the loaded lot has an automatic-generation
        // configuration, whatever the earlier result.
        if (subOS.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == 1) {
            visible = false;
        }

        if (lote != null && lote.getConfiGerarLoteAuto() != null) {
            visible = false;
        }

        if (visible) {
            pnlLoteFabricacao.setCurrentState(1);
        } else {
            pnlLoteFabricacao.setCurrentState(0);
        }
        pnlLoteFabricacao.manageStateComponents();
        // Every item change resets the stock center to the first entry, so a center chosen earlier
        // must be chosen again after switching items.
        cmbCentroEstocagem.setSelectedIndex(0);
    }
}
