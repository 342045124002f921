/*
 * A modal dialog that lets the user search titles (títulos) by an issue-date range and a due-date
 * range, then pick rows from the result table. The constructor builds the widgets, installs the
 * title table model, fills all four date fields with today and runs a first search at once. The
 * search checks that all four dates are set, sends them with the checkbox flag and the logged-in
 * company to the title service, and loads the returned list into the table. `showDialog` blocks
 * until the dialog is disposed, then returns whatever the Ok or Cancel handler left in the
 * `titulos` field.
 */
package mentor.gui.frame.financeiro.baixatitulo;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JScrollPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.baixatitulo.model.TituloColumnModel;
import mentor.gui.frame.financeiro.baixatitulo.model.TituloTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class FindTituloFromDataFrame extends javax.swing.JDialog implements MouseListener {

    private Logger logger = Logger.getLogger(FindTituloFromDataFrame.class);

    /**
     * The dialog's result, read by `showDialog` after the window closes: the Ok handler replaces
     * it with the selected rows and Cancel sets it to null. Closing with the window button touches
     * neither, so the caller gets this initial empty list.
     */
    List titulos = new ArrayList();

    /**
     * The order matters: `initFields` must install the real table model before the first search
     * adds rows, and `initDate` must fill the dates first, or the search would stop at the first
     * empty-date check.
     */
    public FindTituloFromDataFrame(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        initFields();
        initDate();
        // The first search runs here, before `showDialog` makes the window visible, so any error
        // it shows comes up before the dialog opens.
        btnPesquisarActionPerformed();
    }

    private void initComponents() {

        groupTipoNota = new ContatoButtonGroup();
        jScrollPane1 = new JScrollPane();
        tblTitulos = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnOk = new ContatoButton();
        btnCancelar = new ContatoButton();
        contatoPanel2 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataEmissaoInicial = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        txtDataEmissaoFinal = new ContatoDateTextField();
        txtDataVencInicial = new ContatoDateTextField();
        txtDataVencFinal = new ContatoDateTextField();
        contatoLabel4 = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        btnPesquisar = new ContatoSearchButton();
        chcExibirTitulosNotasProprias = new ContatoCheckBox();
        // With DISPOSE_ON_CLOSE, the window button disposes the dialog without calling either
        // handler, so `titulos` keeps its current value.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());
        jScrollPane1.setMinimumSize(new java.awt.Dimension(452, 275));
        // Placeholder four-column model with empty rows; `initFields` replaces it with the title
        // model and column model once this method returns.
        tblTitulos.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{ {null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[]{ "Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblTitulos);
        // Content pane rows: 0 holds the date panel, 1 the empty panel and the checkbox, 2 the
        // search button, 3 the table and 4 the Ok/Cancel panel. All of them span 14 columns except
        // the empty panel, which spans 8.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);
        btnOk.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));

        btnOk.setText("Ok");
        btnOk.setMinimumSize(new java.awt.Dimension(120, 18));
        btnOk.setPreferredSize(new java.awt.Dimension(120, 18));
        // Each button listener forwards to a one-line wrapper that drops the event and calls a
        // no-argument handler. The constructor can call that handler directly, without an event.
        btnOk.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });

        btnCancelar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCancel()));

        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new java.awt.Dimension(120, 18));
        btnCancelar.setPreferredSize(new java.awt.Dimension(120, 18));
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        GroupLayout contatoPanel1Layout = new GroupLayout(contatoPanel1);
        contatoPanel1.setLayout(contatoPanel1Layout);
        // The flexible zero-minimum gaps on both sides keep the two 120-pixel buttons side by side
        // and centered. The 240-pixel gap matches their combined width.
        contatoPanel1Layout.setHorizontalGroup(contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 240, Short.MAX_VALUE)
                .addGroup(contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                        contatoPanel1Layout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE).addComponent(btnOk, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(0, 0, 0).addComponent(btnCancelar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(0, 0, Short.MAX_VALUE))));
        // The vertical layout does the same in the other direction: the 18-pixel minimum equals
        // the button height, and the stretchable gaps above and below center both buttons
        // together.
        contatoPanel1Layout.setVerticalGroup(contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 18, Short.MAX_VALUE)
                .addGroup(contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(contatoPanel1Layout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE).addGroup(contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(btnOk, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(btnCancelar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGap(0, 0, Short.MAX_VALUE))));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 14;
        getContentPane().add(contatoPanel1, gridBagConstraints);
        // Date panel grid: column 0 holds the start dates, column 1 the end dates with a 7-pixel
        // left inset. Rows 0 and 1 are the issue label and field, rows 2 and 3 the due label and
        // field.
        contatoLabel1.setText("Data Emissão Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(contatoLabel1, gridBagConstraints);
        contatoLabel2.setText("Data Vencimento Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        contatoPanel2.add(contatoLabel2, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(txtDataEmissaoInicial, gridBagConstraints);
        contatoLabel3.setText("Data Emissão Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        contatoPanel2.add(contatoLabel3, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        contatoPanel2.add(txtDataEmissaoFinal, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        contatoPanel2.add(txtDataVencInicial, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        contatoPanel2.add(txtDataVencFinal, gridBagConstraints);
        contatoLabel4.setText("Data Vencimento Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel2.add(contatoLabel4, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 14;
        getContentPane().add(contatoPanel2, gridBagConstraints);
        // Both groups are a single zero-minimum gap, so this panel has no content and adds no size
        // of its own.
        GroupLayout contatoPanel3Layout = new GroupLayout(contatoPanel3);
        contatoPanel3.setLayout(contatoPanel3Layout);
        contatoPanel3Layout.setHorizontalGroup(contatoPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 0, Short.MAX_VALUE));
        contatoPanel3Layout.setVerticalGroup(contatoPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 0, Short.MAX_VALUE));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        getContentPane().add(contatoPanel3, gridBagConstraints);
        btnPesquisar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 14;
        getContentPane().add(btnPesquisar, gridBagConstraints);
        // Its selection is passed to the service as the `exibirTitulosNotaPropria` attribute on
        // each search.
        chcExibirTitulosNotasProprias.setText("Exibir somente títulos de Notas Fiscais Próprias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 14;
        getContentPane().add(chcExibirTitulosNotasProprias, gridBagConstraints);
        // Sets the size from the preferred sizes; `showDialog` then overrides it with the main
        // frame's maximum screen size.
        pack();
    }

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        btnCancelarActionPerformed();
    }

    private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {
        btnOkActionPerformed();
    }

    private void btnPesquisarActionPerformed(java.awt.event.ActionEvent evt) {
        btnPesquisarActionPerformed();
    }

    /**
     * Opens the dialog centered on the screen at the main frame's maximum size. Because the dialog
     * is modal, `setVisible(true)` returns only after `dispose`. The result is the selected rows
     * after Ok, null after Cancel, or the initial empty list after closing with the window button.
     */
    public static List showDialog() {
        FindTituloFromDataFrame f = new FindTituloFromDataFrame(MainFrame.getInstance(), true);
        f.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        f.setLocationRelativeTo(null);
        f.setVisible(true);
        return f.titulos;
    }

    /**
     * Null tells the caller that the user cancelled, as opposed to the empty list left by the
     * window button.
     */
    private void btnCancelarActionPerformed() {
        titulos = null;
        dispose();
    }

    /**
     * Replaces the placeholder model set in `initComponents` with the title model, starting from
     * null, and the matching column model.
     */
    private void initFields() {
        tblTitulos.setModel(new TituloTableModel(null));
        tblTitulos.setColumnModel(new TituloColumnModel());
        tblTitulos.setReadWrite();
    }

    /**
     * Stores the selected row objects as the result before disposing, which releases the blocked
     * `setVisible` call in `showDialog`.
     */
    private void btnOkActionPerformed() {
        titulos = tblTitulos.getSelectedObjects();
        dispose();
    }

    private void btnPesquisarActionPerformed() {
        // The whole search runs inside this `ExecuteWithWait` callback, handed to
        // `ThreadExecuteWithWait.execute` below. That applies to the constructor's first call as
        // well as to later button clicks.
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                // The dates are checked in a fixed order: issue start, issue end, due start, due
                // end. Only the first empty field is reported and focused, and the search stops
                // there without calling the service or touching the table.
                try {
                    if(txtDataEmissaoInicial.getDate() == null) {
                        DialogsHelper.showError("Informe a data de emissão inicial.");
                        txtDataEmissaoInicial.requestFocus();
                        return;
                    }
                    if(txtDataEmissaoFinal.getDate() == null) {
                        DialogsHelper.showError("Informe a data de emissão final.");
                        txtDataEmissaoFinal.requestFocus();
                        return;
                    }
                    if(txtDataVencInicial.getDate() == null) {
                        DialogsHelper.showError("Informe a data de vencimento inicial.");
                        txtDataVencInicial.requestFocus();
                        return;
                    }
                    if(txtDataVencFinal.getDate() == null) {
                        DialogsHelper.showError("Informe a data de vencimento final.");
                        txtDataVencFinal.requestFocus();
                        return;
                    }
                    // The attribute names are the keys that the service operation named below
                    // reads. The logged-in company is added on every search, alongside the user's
                    // filters.
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("dataEmissaoInicial", txtDataEmissaoInicial.getDate());
                    r.setAttribute("dataEmissaoFinal", txtDataEmissaoFinal.getDate());
                    r.setAttribute("dataVencimentoInicial", txtDataVencInicial.getDate());
                    r.setAttribute("dataVencimentoFinal", txtDataVencFinal.getDate());
                    r.setAttribute("exibirTitulosNotaPropria", chcExibirTitulosNotasProprias.isSelectedFlag());
                    r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    // This local `titulos` hides the field of the same name, so a search never
                    // changes what `showDialog` returns; only Ok and Cancel do.
                    List titulos = (List) ServiceFactory.getServiceTitulo().execute(r, "findTitulosPorDataEmissaoVencimento");
                    // Null and an empty list are handled alike: the "no title found" error is
                    // shown and the table is cleared, so rows from an earlier search do not stay
                    // on screen.
                    if (titulos != null && titulos.size() > 0) {
                        tblTitulos.addRows(titulos, false);
                        // Selects the first row, so pressing Ok straight away returns at least
                        // that title.
                        tblTitulos.setSelectRows(0, 0);
                    } else {
                        DialogsHelper.showError("Nenhum título encontrado.");
                        tblTitulos.clearTable();
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar os títulos.");
                }
            }
        };
        ThreadExecuteWithWait.execute(e);
    }

    /**
     * All five MouseListener callbacks are empty; they exist only to satisfy the interface.
     */
    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    /**
     * Each of the four date fields gets its own `new Date()`, so all start at today. The first
     * search therefore covers titles issued and due on the current day.
     */
    private void initDate() {
        txtDataEmissaoInicial.setDate(new Date());
        txtDataEmissaoFinal.setDate(new Date());
        txtDataVencInicial.setDate(new Date());
        txtDataVencFinal.setDate(new Date());
    }
    private ContatoButton btnCancelar;
    private ContatoButton btnOk;
    private ContatoSearchButton btnPesquisar;
    private ContatoCheckBox chcExibirTitulosNotasProprias;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoButtonGroup groupTipoNota;
    private JScrollPane jScrollPane1;
    /**
     * Holds the search results. Its selected row objects become the dialog's result when Ok is
     * pressed.
     */
    private ContatoTable tblTitulos;
    private ContatoDateTextField txtDataEmissaoFinal;
    private ContatoDateTextField txtDataEmissaoInicial;
    private ContatoDateTextField txtDataVencFinal;
    private ContatoDateTextField txtDataVencInicial;
}
