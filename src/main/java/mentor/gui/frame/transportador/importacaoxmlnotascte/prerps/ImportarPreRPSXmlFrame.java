/*
 * Wizard step that lists the XML notes received under xmlNotasPreRps and lets the user pick a
 * single tomador/prestador unit that applies to all of them. When the wizard moves forward,
 * closePanel sets that unit on each XMLNota and sends the notes one at a time to the NFSE service
 * as GERAR_PRE_RPS_TRANSPORTE_XML_NFE. The returned objects are collected in table order.
 * isValidNext refuses to move on while there are notes but no unit, so the unit that closePanel
 * sets is only null when the table is empty.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte.prerps;

import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;

import contato.swing.ContatoButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.model.ImportNotasRedRpsTableModel;
import mentor.gui.frame.transportador.lotefaturamentocte.model.XMLNota;
import mentor.service.ServiceFactory;
import mentor.service.impl.nfse.ServiceNFSE;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * Tab of the notes that become pré RPS: the tomador/prestador chosen is set on every note, and
 * moving on builds one PreRpsTransporte a note, handed on under "conhecimentos".
 */
public class ImportarPreRPSXmlFrame extends JPanel implements WizardInterface {

    private static Logger logger = Logger.getLogger(ImportarPreRPSXmlFrame.class);
    private ContatoTable tblNotas;
    private ContatoButton btnPesquisarTomadorPrestador;
    private ContatoTextField txtTomadorPrestador;
    /**
     * Shared by every note in the table; it stays null until the finder returns a unit.
     */
    private UnidadeFatTomPrestRPS unidadeFatTomPrest;

    public ImportarPreRPSXmlFrame() {
        setLayout(new BorderLayout());
        tblNotas = new ContatoTable();
        // Rows are XMLNota objects, as closePanel casts them; the column model below gives five
        // headers for them.
        tblNotas.setModel(new ImportNotasRedRpsTableModel(new ArrayList()));
        StandardColumnModel c = new StandardColumnModel();
        c.addColumn(c.criaColuna(0, 5, true, "Série"));
        c.addColumn(c.criaColuna(1, 10, true, "Número"));
        c.addColumn(c.criaColuna(2, 44, true, "Chave"));
        c.addColumn(c.criaColuna(3, 30, true, "Emitente"));
        c.addColumn(c.criaColuna(4, 30, true, "Destinatário"));
        tblNotas.setColumnModel(c);
        tblNotas.setReadWrite();
        btnPesquisarTomadorPrestador = new ContatoButton("Tomador/Prestador RPS");
        btnPesquisarTomadorPrestador.addActionListener(e -> pesquisarTomadorPrestador());
        txtTomadorPrestador = new ContatoTextField();
        txtTomadorPrestador.setReadOnly();
        JPanel pnlTomador = new JPanel(new BorderLayout());
        pnlTomador.add(btnPesquisarTomadorPrestador, BorderLayout.WEST);
        pnlTomador.add(txtTomadorPrestador, BorderLayout.CENTER);
        add(pnlTomador, BorderLayout.NORTH);
        add(new JScrollPane(tblNotas), BorderLayout.CENTER);
    }

    private void pesquisarTomadorPrestador() {
        UnidadeFatTomPrestRPS u = (UnidadeFatTomPrestRPS) FinderFrame.findOne(DAOFactory.getInstance().getDAOUnidadeFatTomPrestRPS());
        // When the finder gives no unit, the previous choice and its text stay as they were.
        if (u != null) {
            unidadeFatTomPrest = u;
            txtTomadorPrestador.setText(u.getDescricao());
        }
    }

    @Override
    public void showPanel(HashMap parameters, int action) {
        // The notes come from the wizard parameters under xmlNotasPreRps, which the step before
        // must have filled.
        tblNotas.addRows((List) parameters.get("xmlNotasPreRps"), false);
    }

    /**
     * Moving on (action 1) builds the pré RPS; moving back builds nothing.
     */
    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        HashMap result = new HashMap();
        if (action == 1) {
            List conhecimentos = new ArrayList();
            for (Object o : tblNotas.getObjects()) {
                XMLNota x = (XMLNota) o;
                // The unit is set before the service call so the pre-RPS built from the note
                // carries the chosen tomador/prestador.
                x.setUnidadeFatTomPrest(unidadeFatTomPrest);
                try {
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("xmlNota", x);
                    // Each note makes its own service call. The first failure is logged and ends
                    // the step with a ContatoWizardException, so no result map is returned, not
                    // even one holding the pre-RPS already built for earlier notes.
                    conhecimentos.add(ServiceFactory.getServiceNFSE().execute(r, ServiceNFSE.GERAR_PRE_RPS_TRANSPORTE_XML_NFE));
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    throw new ContatoWizardException(ex.getMessage(), ex);
                }
            }
            // With no notes the list is empty, but every forward move still puts the key in the
            // result.
            result.put("conhecimentos", conhecimentos);
        }
        return result;
    }

    /**
     * The notes need the tomador/prestador their pré RPS is made for.
     */
    @Override
    public boolean isValidNext() {
        // An empty table passes without a unit, because no pre-RPS will be built.
        if (!tblNotas.getObjects().isEmpty() && unidadeFatTomPrest == null) {
            DialogsHelper.showError("Informe o Tomador/Prestador RPS dos Pré RPS's.");
            return false;
        }
        return true;
    }

    @Override
    public boolean isValidPrior() {
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "Pré RPS's";
    }
}
