/*
 * Runs a wizard step that shows imported third-party fiscal notes in a table and lets the user
 * review, check and save each note through one embedded NotaFiscalTerceirosFrame. Each table row
 * is a HashMap holding the note under "nota", plus "file" and "fornecedor" entries. The field
 * current points at the row whose note is loaded in the panel. salvarDadosUltimaNota copies the
 * screen back into that row before another row is loaded, before validation and before saving. The
 * wizard first calls showPanel to fill the table, then isValidNext to check every row, then
 * closePanel to save the rows one after another.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.detalhado;

import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;

import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTable;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.notafiscalterceiros.NotaFiscalTerceirosFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.model.NFImpCTeColumnModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.model.NFImpCTeTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class NFTerceirosImpCTeNFImpFrame extends javax.swing.JPanel implements WizardInterface, AfterShow {

    /**
     * A single form is reused for every row, so only one note is ever on screen and edits must be
     * copied back before switching rows.
     */
    private NotaFiscalTerceirosFrame pnlNotaFiscal;
    private static Logger logger = Logger.getLogger(NFTerceirosImpCTeNFImpFrame.class);
    /**
     * Holds the wizard parameters received in showPanel; closePanel hands the same map back to the
     * wizard.
     */
    private HashMap map;
    /**
     * Row map whose note is loaded in pnlNotaFiscal; null means there is nothing to copy back.
     */
    private HashMap current;

    public NFTerceirosImpCTeNFImpFrame() {
        initComponents();
        pnlNotaFiscal = new NotaFiscalTerceirosFrame();
        scrollNota.setViewportView(pnlNotaFiscal);
        // initTable must run after initComponents because tblNotas is created there; it replaces
        // the placeholder model set below.
        initTable();
    }

    private void initComponents() {
        this.contatoSplitPane1 = new ContatoSplitPane();
        this.contatoPanel1 = new ContatoPanel();
        this.scrollNota = new ContatoScrollPane();
        this.jScrollPane1 = new JScrollPane();
        this.tblNotas = new ContatoTable();

        setLayout(new GridBagLayout());

        contatoSplitPane1.setDividerLocation(200);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 77;
        gridBagConstraints.ipady = 77;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(scrollNota, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel1);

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
        jScrollPane1.setViewportView(tblNotas);

        contatoSplitPane1.setLeftComponent(jScrollPane1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoSplitPane1, gridBagConstraints);
    }

    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        // Clearing current and the screen stops a row from an earlier run being written into this
        // run's data.
        map = parameters;
        current = null;
        pnlNotaFiscal.clearScreen();

        // Only action 1 loads rows; "dados" must be a List of row maps, each holding a "nota".
        if (action == 1) {
            List nota = (List) parameters.get("dados");
            nota = filterNotasJaLancadas(nota);
            tblNotas.addRows(nota, false);
        }
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        // Only action 1 saves; a service failure becomes a ContatoWizardException carrying the
        // service message so the wizard can report it.
        if (action == 1) {
            try {
                salvarNotas();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                throw new ContatoWizardException("Erro ao salvar a nota fiscal.\n" + ex.getMessage());
            }
        }

        return map;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        // Copies pending edits first, then loads each row into the form and checks it. It stops at
        // the first invalid note and leaves that note on screen, with current pointing at it. An
        // empty table passes.
        salvarDadosUltimaNota();
        for (Object o : tblNotas.getObjects()) {
            HashMap h = (HashMap) o;
            pnlNotaFiscal.setCurrentObject(h.get("nota"));
            current = h;
            pnlNotaFiscal.currentObjectToScreen();
            if (!pnlNotaFiscal.isValidBeforeSave()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "Nota fiscal de terceiros";
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        pnlNotaFiscal.afterShow();
    }

    private void salvarNotas() throws ExceptionService {
        NotaFiscalTerceiros nf = null;
        // For each row it loads the note, attaches the row's XML file and calls confirmAction to
        // persist it. It then reloads the screen from the object.
        salvarDadosUltimaNota();
        try {
            for (Object o : tblNotas.getObjects()) {
                HashMap h = (HashMap) o;
                nf = (NotaFiscalTerceiros) h.get("nota");
                pnlNotaFiscal.setCurrentObject(nf);
                current = h;
                pnlNotaFiscal.currentObjectToScreen();
                pnlNotaFiscal.setXMLFile(((File) h.get("file")));
                pnlNotaFiscal.confirmAction();

                pnlNotaFiscal.currentObjectToScreen();
            }
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao salvar a nota Fiscal " + nf.getNumeroNota() + " de " + nf.getUnidadeFatFornecedor().getDescricao() + ". As notas anteriores podem ter sido salvas com sucesso, verifique e reinicie o processo sem elas.\n" + ex.getMessage());
            // Rethrown so closePanel turns it into a wizard error.
            throw ex;
        }
    }

    private void initTable() {
        tblNotas.setReadWrite();
        tblNotas.setGetOutTableLastCell(false);
        tblNotas.setProcessFocusFirstCell(false);

        tblNotas.setModel(new NFImpCTeTableModel(null));
        tblNotas.setColumnModel(new NFImpCTeColumnModel());
        tblNotas.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // When the selection changes, the previous row's screen data is copied back before the new
        // note is loaded. current is set last, so the next switch writes into this row. A cleared
        // selection (null) changes nothing.
        tblNotas.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                HashMap h = (HashMap) tblNotas.getSelectedObject();
                if (h != null) {
                    salvarDadosUltimaNota();
                    NotaFiscalTerceiros nf = (NotaFiscalTerceiros) h.get("nota");
                    pnlNotaFiscal.setCurrentObject(nf);
                    pnlNotaFiscal.callCurrentObjectToScreen();
                    current = h;
                }
            }
        });
    }

    private boolean salvarDadosUltimaNota() {
        if (current != null) {
            // The form's current object is stored back under "nota", replacing the row's note with
            // the edited one.
            pnlNotaFiscal.screenToCurrentObject();
            current.put("nota", pnlNotaFiscal.getCurrentObject());
            // The result is the form's validity, or true when no row is loaded.
            return pnlNotaFiscal.isValidBeforeSave();
        }
        return true;
    }

    private List filterNotasJaLancadas(List nota) {
        // Returns a new list in the original order holding only notes not yet recorded; an empty
        // input gives an empty list.
        List toRet = new ArrayList<>();
        for (Object o : nota) {
            HashMap h = (HashMap) o;
            NotaFiscalTerceiros nf = (NotaFiscalTerceiros) h.get("nota");
            if (notaNaoLancada(nf)) {
                toRet.add(h);
            } else {
                // One info dialog is shown for each skipped note.
                DialogsHelper.showInfo("Documento fiscal nr: " + nf.getNumeroNota() + " de " + nf.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome() + " já lançada.");
            }
        }

        return toRet;
    }

    private boolean notaNaoLancada(NotaFiscalTerceiros nf) {

        // The lookup key is series, identifier, number, fiscal document model, supplier and the
        // logged-in company.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("serie", nf.getSerie());
        r.setAttribute("identificador", nf.getIdentificador());
        r.setAttribute("numeroNota", nf.getNumeroNota());
        r.setAttribute("modeloDocFiscal", nf.getModeloDocFiscal());
        r.setAttribute("fornecedor", nf.getUnidadeFatFornecedor().getFornecedor());
        r.setAttribute("empresa", StaticObjects.getLogedEmpresa());

        try {
            Boolean result = (Boolean) ServiceFactory.getNotaFiscalTerceirosService().execute(r, "verificarExistenciaNota");
            // If the service answers FALSE (no such note), the method returns true and the row is
            // kept; if it answers TRUE, the row is dropped.
            if (!result) {
                return true;
            } else {
                return false;
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // A service failure counts as already recorded, so that note is dropped from the table
            // and reported as already entered.
            return false;
        }
    }

    // Variables declaration - do not modify
    private ContatoPanel contatoPanel1;
    private ContatoSplitPane contatoSplitPane1;
    private JScrollPane jScrollPane1;
    private ContatoScrollPane scrollNota;
    private ContatoTable tblNotas;
}
