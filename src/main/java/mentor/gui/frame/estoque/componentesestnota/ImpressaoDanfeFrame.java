/*
 * Builds a panel that lists own invoices eligible for DANFE printing and prints those left marked.
 * The notes come from the caller, or, with the no-argument constructor, from the screen the main
 * window is showing. preencherTabela filters them into two-slot rows {note, Boolean flag}. print
 * and isValidBeforePrint both read those rows back through tblNotas.getObjects(). The
 * PrintReportPanel calls back into this panel as its listener, so initComponents must run before
 * init, and init before any rows or print request.
 */
package mentor.gui.frame.estoque.componentesestnota;

import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.componentesestnota.model.NotaPropriaNFeColumnModel;
import mentor.gui.frame.estoque.componentesestnota.model.NotaPropriaNFeTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.lotefaturamentonfe.LoteFaturamentoNFeFrame;
import mentor.utilities.nota.NotaUtilities;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * Lists the own notes whose DANFE can be printed (authorized, or issued in contingency), each
 * with a print flag, and prints the marked ones through its PrintReportPanel.
 */
public class ImpressaoDanfeFrame extends JPanel implements PrintReportListener {

    private static Logger logger = Logger.getLogger(ImpressaoDanfeFrame.class);

    /**
     * Takes the notes of the screen the main window is showing: the batch's notes on the billing
     * batch screen, the list of any other screen.
     */
    public ImpressaoDanfeFrame() {
        // Components must exist before init sets the models, and the models must be in place
        // before rows are added.
        initComponents();
        init();
        preencherTabela(getNotas());
    }

    public ImpressaoDanfeFrame(List<NotaFiscalPropria> notas) {
        initComponents();
        init();
        preencherTabela(notas);
    }

    private void init() {
        // The model starts without a list; rows arrive later through addRows in preencherTabela.
        tblNotas.setModel(new NotaPropriaNFeTableModel(null));
        tblNotas.setColumnModel(new NotaPropriaNFeColumnModel());
        // Registers this panel so the print panel's action calls isValidBeforePrint first and then
        // print with the chosen output operation.
        printReportPanel1.setListener(this);
    }

    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        tblNotas = new ContatoTable();
        contatoLabel1 = new ContatoLabel();
        printReportPanel1 = new PrintReportPanel();

        setLayout(new java.awt.GridBagLayout());

        jScrollPane1.setMinimumSize(new java.awt.Dimension(375, 275));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(375, 275));
        jScrollPane1.setViewportView(tblNotas);

        java.awt.GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(jScrollPane1, gridBagConstraints);

        contatoLabel1.setText("Selecione os Danfes a serem impressos na coluna selecionar");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // The print panel takes the spare vertical space, which keeps the label and table pinned
        // to the top.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);
    }

    /**
     * Each row is {note, Boolean print flag}; the marked notes are printed one by one, and the
     * first failure stops the rest.
     */
    @Override
    public void print(String name, int op) {
        // One try wraps the whole loop, so the first ExceptionService stops it. Notes before the
        // failing one are already printed; notes after it are not attempted.
        try {
            for (Object o : tblNotas.getObjects()) {
                Object[] n = (Object[]) o;
                // The flag is unboxed directly; rows built by preencherTabela always start with
                // true.
                if ((Boolean) n[1]) {
                    NotaUtilities.imprimirDanfeNotaPropria((NotaFiscalPropria) n[0], op);
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Returns at the first marked row. An empty table, or one with every flag cleared, shows
        // the error and blocks printing.
        for (Object o : tblNotas.getObjects()) {
            if ((Boolean) ((Object[]) o)[1]) {
                return true;
            }
        }
        DialogsHelper.showError("Selecione ao menos um Danfe para imprimir.");
        return false;
    }

    private List getNotas() {
        List notas = new ArrayList();
        // Any content that is not a BasePanel yields an empty list, so the table stays empty.
        if (!(MainFrame.getInstance().getBodyPanel().getContent() instanceof BasePanel)) {
            return notas;
        }
        BasePanel base = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
        // On the billing batch screen, the batch's own note list is used. A null current batch, or
        // one with no note list, leaves the list empty.
        if (base instanceof LoteFaturamentoNFeFrame) {
            LoteFaturamentoNFe lote = (LoteFaturamentoNFe) base.getCurrentObject();
            if (lote != null && lote.getNotasFiscais() != null) {
                notas = lote.getNotasFiscais();
            }
        } else {
            // Any other BasePanel hands over its whole list; preencherTabela drops anything that
            // is not a NotaFiscalPropria.
            notas = base.getList();
        }
        return notas;
    }

    /**
     * Keeps the notes authorized (status 100) and those issued in contingency (emission types 2,
     * 4 and 5), the ones NotaUtilities prints with the regular DANFE; each starts marked.
     */
    public void preencherTabela(List notas) {
        // Rows are collected first and added to the table in a single addRows call.
        List aux = new ArrayList();
        for (Object o : notas) {
            // Entries of other types and non-printable notes are skipped silently.
            if (o instanceof NotaFiscalPropria && isImprimivel((NotaFiscalPropria) o)) {
                Object[] ob = new Object[2];
                ob[0] = o;
                ob[1] = true;
                aux.add(ob);
            }
        }
        tblNotas.addRows(aux, true);
    }

    private boolean isImprimivel(NotaFiscalPropria n) {
        // Status 100 alone is enough, whatever the emission type.
        if (n.getStatus() != null && n.getStatus().shortValue() == 100) {
            return true;
        }
        // A note without an emission period or emission type can only pass through the status
        // check above.
        if (n.getPeriodoEmissaoNFe() == null || n.getPeriodoEmissaoNFe().getTipoEmissaoNfe() == null) {
            return false;
        }
        // For example, a note with status 204 and type code 4 is printable, while one with type
        // code 1 is not.
        short tipo = n.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo().shortValue();
        return tipo == 2 || tipo == 4 || tipo == 5;
    }

    private ContatoLabel contatoLabel1;
    private JScrollPane jScrollPane1;
    private PrintReportPanel printReportPanel1;
    private ContatoTable tblNotas;
}
