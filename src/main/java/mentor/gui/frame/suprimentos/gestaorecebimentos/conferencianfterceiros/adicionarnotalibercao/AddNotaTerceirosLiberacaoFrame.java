/*
 * A modal dialog that searches, within a date range, third-party invoices not yet released for one
 * release type and hands the chosen invoice back to the caller. showDialog stores the release type
 * and clears the selection in static fields, then blocks on the modal setVisible call. The Search
 * button validates the dates and then calls the service method that matches the release type,
 * adding its results to the table. A double-click on a row, or the right-click "Liberar Nota" menu
 * item, writes the selected row into the static selection and disposes the dialog, which lets
 * showDialog return it.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.adicionarnotalibercao;

import com.touchcomp.basementor.constants.ConstantsLiberacaoNFTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.adicionarnotalibercao.model.NotasTerceirosNaoLiberadasColumnModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.adicionarnotalibercao.model.NotasTerceirosNaoLiberadasTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * The dialog keeps its result and the release type in static fields, so every instance reads and
 * writes the same two values and the most recent showDialog call decides them.
 */
public class AddNotaTerceirosLiberacaoFrame extends JDialog {

    private static final Logger logger = Logger.getLogger(AddNotaTerceirosLiberacaoFrame.class);
    /**
     * The invoice picked by the user. showDialog resets it to null before showing the dialog, so a
     * dialog closed without a pick returns null.
     */
    private static NotaFiscalTerceiros notaTerceiros = null;
    /**
     * The release type that chooses which service query runs. findNotasFiscaisTerceiros calls
     * equals on it, so it must be set, as showDialog does, before a search.
     */
    private static Short tipoLiberacao = null;
    private ContatoButton btnPesquisar;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private JScrollPane jScrollPane1;
    private ContatoPanel pnlFiltros;
    private ContatoPanel pnlNotas;
    private ContatoTable tblNotas;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    /**
     * initTable must run after initComponents because it replaces the table model and column model
     * that initComponents installs.
     */
    public AddNotaTerceirosLiberacaoFrame() {
        initComponents();
        initTable();
    }

    private void initComponents() {

        pnlFiltros = new ContatoPanel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        pnlNotas = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblNotas = new ContatoTable();
        btnPesquisar = new ContatoButton();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlFiltros.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlFiltros.add(txtDataFinal, gridBagConstraints);

        contatoLabel1.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        pnlFiltros.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        pnlFiltros.add(contatoLabel2, gridBagConstraints);

        getContentPane().add(pnlFiltros, new java.awt.GridBagConstraints());

        // This model only fills the table until initTable, which the constructor calls next, swaps
        // in the invoice table model.
        tblNotas.setModel(new DefaultTableModel(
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
        // This listener stays attached after initTable adds its own, so one click reaches both
        // handlers: a right click opens the popup here and a double-click picks the row there.
        tblNotas.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblNotasMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblNotas);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlNotas.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(pnlNotas, gridBagConstraints);

        // Fixed minimum and preferred sizes keep the button from shrinking in its grid cell.
        btnPesquisar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisar.setText("Pesquisar");
        btnPesquisar.setMinimumSize(new Dimension(139, 29));
        btnPesquisar.setPreferredSize(new Dimension(139, 29));
        btnPesquisar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 0, 0);
        getContentPane().add(btnPesquisar, gridBagConstraints);
    }

    private void btnPesquisarActionPerformed(java.awt.event.ActionEvent evt) {
        findNotasFiscaisTerceiros();
    }

    private void tblNotasMouseClicked(java.awt.event.MouseEvent evt) {
        showMenuOpcoesNota(evt);
    }

    /**
     * Builds a full-screen modal dialog and returns the picked invoice, or null when the window is
     * closed without a pick.
     */
    public static Object showDialog(Short tipoLib) {
        AddNotaTerceirosLiberacaoFrame i = new AddNotaTerceirosLiberacaoFrame();
        i.setSize(MainFrame.getInstance().getFullScreenSize());
        i.setPreferredSize(MainFrame.getInstance().getFullScreenSize());
        i.setLocationRelativeTo(null);
        i.setModal(true);
        // Both static fields are assigned before setVisible(true) because on a modal dialog that
        // call blocks until the dialog is disposed or hidden. Values assigned after it would come
        // too late for the search and would overwrite the user's pick.
        tipoLiberacao = tipoLib;
        notaTerceiros = null;
        i.setVisible(true);
        // Runs only after the modal dialog has closed, so it reads whatever a double-click or the
        // popup item stored.
        return AddNotaTerceirosLiberacaoFrame.getNotaTerceiros();
    }

    public static NotaFiscalTerceiros getNotaTerceiros() {
        return notaTerceiros;
    }

    /**
     * Instance setter that writes the shared static field, which the static getter then returns to
     * showDialog.
     */
    public void setNotaTerceiros(NotaFiscalTerceiros notaTerceiros) {
        AddNotaTerceirosLiberacaoFrame.notaTerceiros = notaTerceiros;
    }

    /**
     * Both dates are required, and the start may not fall after the end. Equal dates pass because
     * Date.after returns false for them. For example, a start on the 10th and an end on the 5th
     * fails at the first range check, shows an error, and returns false with no search made.
     */
    private Boolean isValidBefore() {
        boolean retValue = true;
        if (txtDataInicial.getDate() == null) {
            DialogsHelper.showError("Primeiro informe a data inicial!");
            return false;
        }
        if (txtDataFinal.getDate() == null) {
            DialogsHelper.showError("Primeiro informe a data final!");
            return false;
        }
        if (txtDataInicial.getDate().after(txtDataFinal.getDate())) {
            DialogsHelper.showError("A data inicial dever ser menor ou igual a data final!");
            return false;
        }
        if (txtDataFinal.getDate().before(txtDataInicial.getDate())) {
            DialogsHelper.showError("A data final dever ser maior ou igual a data inicial!");
            return false;
        }
        return retValue;
    }

    /**
     * Nothing is searched unless the dates pass validation.
     */
    private void findNotasFiscaisTerceiros() {
        if (!isValidBefore()) {
            return;
        }
        // Starting with an empty list means a service error, or a release type matching none of
        // the four constants, ends in the "nothing found" message below. After a service error
        // that message follows the error dialog.
        List<NotaFiscalTerceiros> notas = new ArrayList<NotaFiscalTerceiros>();
        // The four branches send identical request attributes: the dates, the logged-in company
        // and the purchasing options. They differ only in the service method name and the error
        // text.
        if (tipoLiberacao.equals(ConstantsLiberacaoNFTerceiros.LIBERACAO_QUALIDADE)) {
            try {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("dataInicial", txtDataInicial.getDate());
                r.setAttribute("dataFinal", txtDataFinal.getDate());
                r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                r.setAttribute("opcoesCompras", StaticObjects.getOpcoesCompraSuprimentos());
                // The service returns Object, so the result is cast without a check.
                notas = (List<NotaFiscalTerceiros>) ServiceFactory.getNotaFiscalTerceirosService().execute(r, "findNotasNaoLiberadasQualidade");
            } catch (ExceptionService ex) {
                // The exception is logged with its stack trace, and its message is added to the
                // error text shown to the user.
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao carregar as notas não liberadas pela qualidade!" + ex.getMessage());
            }
        } else if (tipoLiberacao.equals(ConstantsLiberacaoNFTerceiros.LIBERACAO_FINANCEIRA)) {
            try {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("dataInicial", txtDataInicial.getDate());
                r.setAttribute("dataFinal", txtDataFinal.getDate());
                r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                r.setAttribute("opcoesCompras", StaticObjects.getOpcoesCompraSuprimentos());
                notas = (List<NotaFiscalTerceiros>) ServiceFactory.getNotaFiscalTerceirosService().execute(r, "findNotasNaoLiberadasFinanceiro");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao carregar as notas não liberadas pelo financeiro!" + ex.getMessage());
            }
        } else if (tipoLiberacao.equals(ConstantsLiberacaoNFTerceiros.LIBERACAO_ESTOQUE)) {
            try {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("dataInicial", txtDataInicial.getDate());
                r.setAttribute("dataFinal", txtDataFinal.getDate());
                r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                r.setAttribute("opcoesCompras", StaticObjects.getOpcoesCompraSuprimentos());
                notas = (List<NotaFiscalTerceiros>) ServiceFactory.getNotaFiscalTerceirosService().execute(r, "findNotasNaoLiberadasEstoque");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao carregar as notas não liberadas por estoque!" + ex.getMessage());
            }
        } else if (tipoLiberacao.equals(ConstantsLiberacaoNFTerceiros.LIBERACAO_FISCAL)) {
            try {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("dataInicial", txtDataInicial.getDate());
                r.setAttribute("dataFinal", txtDataFinal.getDate());
                r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                r.setAttribute("opcoesCompras", StaticObjects.getOpcoesCompraSuprimentos());
                notas = (List<NotaFiscalTerceiros>) ServiceFactory.getNotaFiscalTerceirosService().execute(r, "findNotasNaoLiberadasFiscal");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao carregar as notas não liberadas pelo fiscal!" + ex.getMessage());
            }
        }
        // A null or empty result leaves the table as it is and shows an info message instead.
        if (notas != null && !notas.isEmpty()) {
            tblNotas.addRows(notas, false);
        } else {
            DialogsHelper.showInfo("Nenhuma nota foi encontrada para liberação!");
        }
    }

    /**
     * Installs the invoice table and column models on an empty list, so rows appear only after a
     * search.
     */
    private void initTable() {
        tblNotas.setModel(new NotasTerceirosNaoLiberadasTableModel(new ArrayList()));
        tblNotas.setColumnModel(new NotasTerceirosNaoLiberadasColumnModel());
        tblNotas.setReadWrite();
        tblNotas.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                // Only a double-click picks a row. The selected row's object is stored as the
                // result, and dispose ends the modal wait in showDialog.
                if (evt.getClickCount() == 2) {
                    NotaFiscalTerceiros vo = (NotaFiscalTerceiros) tblNotas.getSelectedObject();
                    setNotaTerceiros(vo);
                    dispose();
                }
            }
        });
        // Hides the totals row for this table.
        tblNotas.setExibirTotalizadores(false);

    }

    private void showMenuOpcoesNota(MouseEvent e) {
        // Reacts only to the right mouse button, and only when a row is already selected, because
        // the popup item acts on the selected object.
        if (e.getButton() == MouseEvent.BUTTON3) {
            if (tblNotas.getSelectedObject() != null) {
                buildPopUpShowLiberarNota(e.getX(), e.getY());
            }
        }
    }

    /**
     * The coordinates come from the table's mouse event and are relative to tblNotas, so the popup
     * opens where the user clicked.
     */
    private void buildPopUpShowLiberarNota(int x, int y) {

        JPopupMenu jPopupMenu = new JPopupMenu();
        JMenuItem jMenuItem = new JMenuItem("Liberar Nota");
        jMenuItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Same outcome as a double-click: the selected invoice becomes the dialog's result
                // and the dialog closes.
                NotaFiscalTerceiros vo = (NotaFiscalTerceiros) tblNotas.getSelectedObject();
                setNotaTerceiros(vo);
                dispose();
            }
        });
        jPopupMenu.add(jMenuItem);
        jPopupMenu.show(tblNotas, x, y);

    }

}
