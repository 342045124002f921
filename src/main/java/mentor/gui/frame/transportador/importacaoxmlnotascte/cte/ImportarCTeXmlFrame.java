/*
 * Wizard tab for the notes that will become CT-es. showPanel loads the XMLNota list into a table
 * where each row has a search button for its tomador, and isValidNext requires every note to have
 * one. Moving forward, closePanel finds each note's freight sender/recipient pair, attaches the
 * unit-of-measure mappings and asks the CT-e service to build a CT-e from the note, returning the
 * list under "conhecimentos". The first failure aborts the whole step with a wizard exception
 * naming the note's key.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte.cte;

import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;

import contato.swing.ContatoTable;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import cteapplication2.model.CteProc;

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
import mentor.gui.frame.transportador.importacaoxmlnotascte.model.ImportNotasRedTableModel;
import mentor.gui.frame.transportador.lotefaturamentocte.model.XMLNota;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.cte.CteService;
import mentor.utilities.transportador.TransportadorUtilities;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * Tab of the notes that become CTes: each note gets its tomador, and moving on builds one CTe a
 * note, handed on under "conhecimentos".
 */
public class ImportarCTeXmlFrame extends JPanel implements WizardInterface {

    private static Logger logger = Logger.getLogger(ImportarCTeXmlFrame.class);
    private ContatoTable tblNotas;

    public ImportarCTeXmlFrame() {
        setLayout(new BorderLayout());
        tblNotas = new ContatoTable();
        tblNotas.setModel(new ImportNotasRedTableModel(new ArrayList()));
        tblNotas.setColumnModel(getColumnModel());
        // Column 7 becomes the search button; its clicks go to the table model, which must
        // implement ContatoButtonColumnListener for this cast to succeed.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblNotas, 7, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblNotas.getModel());
        tblNotas.setReadWrite();
        add(new JScrollPane(tblNotas), BorderLayout.CENTER);
    }

    /**
     * The note columns with the tomador and its search button, shared with the RPS tab.
     */
    public static StandardColumnModel getColumnModel() {
        // Indexes 0 to 7 follow the note model's columns, and column 7 is the one the constructor
        // turns into a button column.
        StandardColumnModel c = new StandardColumnModel();
        c.addColumn(c.criaColuna(0, 5, true, "Série"));
        c.addColumn(c.criaColuna(1, 10, true, "Número"));
        c.addColumn(c.criaColuna(2, 44, true, "Chave"));
        c.addColumn(c.criaColuna(3, 30, true, "Emitente"));
        c.addColumn(c.criaColuna(4, 30, true, "Destinatário"));
        c.addColumn(c.criaColuna(5, 10, true, "Id. Tomador"));
        c.addColumn(c.criaColuna(6, 30, true, "Tomador"));
        c.addColumn(c.criaColuna(7, 10, true, "Pesquisar"));
        return c;
    }

    @Override
    public void showPanel(HashMap parameters, int action) {
        // The notes arrive under "xmlNotasCte" in the wizard parameters.
        tblNotas.addRows((List) parameters.get("xmlNotasCte"), false);
    }

    /**
     * Moving on (action 1) builds the CTes; moving back builds nothing.
     */
    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        HashMap result = new HashMap();
        // For any other action an empty map, not null, is returned.
        if (action == 1) {
            List conhecimentos = new ArrayList();
            for (Object o : tblNotas.getObjects()) {
                XMLNota x = (XMLNota) o;
                try {
                    // The sender/recipient pair is stored on the note before the note is passed to
                    // the service.
                    x.setRemetDest(findRemetenteDestinatario(x));
                    // Every unit-of-measure mapping is loaded again for each note.
                    x.setUnidadesMed(DAOFactory.getInstance().getDeParaUnidMedidaCTeDAO().findAll());
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("xmlNota", x);
                    r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    // One CT-e per note, added in table order.
                    conhecimentos.add(ServiceFactory.getCteService().execute(r, CteService.GERAR_CTE_FROM_NOTA_PROPRIA));
                } catch (ExceptionService | ExceptionDatabase ex) {
                    // The first failing note ends the loop, and the CT-es already built for
                    // earlier notes are not returned.
                    logger.error(ex.getClass(), ex);
                    throw new ContatoWizardException("Erro ao gerar o CTe da nota " + x.getChaveNFeCTe() + ".\n" + ex.getMessage(), ex);
                }
            }
            result.put("conhecimentos", conhecimentos);
        }
        return result;
    }

    /**
     * The freight pair of the note's issuer and recipient (the sender and recipient of its first
     * CTe), with the note's tomador when the transport options ask for it, as the freight quotation
     * finds it.
     */
    private RemetenteDestinatarioFrete findRemetenteDestinatario(XMLNota x) throws ExceptionService {
        String remetente;
        String destinatario;
        // Each party is identified by its CNPJ, or by its CPF when the CNPJ is null.
        if (x.getNfeProc() != null) {
            // For example, an issuer with no CNPJ but a CPF is looked up by that CPF.
            remetente = x.getNfeProc().getNFe().getInfNFe().getEmit().getCNPJ() != null ? x.getNfeProc().getNFe().getInfNFe().getEmit().getCNPJ()
                    : x.getNfeProc().getNFe().getInfNFe().getEmit().getCPF();
            destinatario = x.getNfeProc().getNFe().getInfNFe().getDest().getCNPJ() != null ? x.getNfeProc().getNFe().getInfNFe().getDest().getCNPJ()
                    : x.getNfeProc().getNFe().getInfNFe().getDest().getCPF();
        } else {
            // Without an NF-e, the note must carry at least one CT-e record, because get(0) reads
            // the first one.
            CteProc c = x.getCteProc().get(0);
            remetente = c.getCTe().getInfCte().getRem().getCNPJ() != null ? c.getCTe().getInfCte().getRem().getCNPJ() : c.getCTe().getInfCte().getRem().getCPF();
            destinatario = c.getCTe().getInfCte().getDest().getCNPJ() != null ? c.getCTe().getInfCte().getDest().getCNPJ() : c.getCTe().getInfCte().getDest().getCPF();
        }
        CoreRequestContext r = new CoreRequestContext();
        // The document numbers are turned into billing units by TransportadorUtilities before the
        // freight lookup.
        r.setAttribute("remetente", TransportadorUtilities.findUnidadeFatTransportador(remetente));
        r.setAttribute("destinatario", TransportadorUtilities.findUnidadeFatTransportador(destinatario));
        r.setAttribute("tomador", x.getClienteTomador());
        // Integer.valueOf(1).equals(...) is false for null, so an unset option falls to the lookup
        // without the tomador.
        if (Integer.valueOf(1).equals(StaticObjects.getOpcoesFaturamentoTransp().getUsarTomadorRemetenteDestinatario())) {
            return (RemetenteDestinatarioFrete) ServiceFactory.getRemetenteDestinatarioFreteService().execute(r, "findRemetenteDestinatarioPessoaRemDestTomador");
        }
        return (RemetenteDestinatarioFrete) ServiceFactory.getRemetenteDestinatarioFreteService().execute(r, "findRemetenteDestinatarioPessoaRemDest");
    }

    /**
     * Every note needs its tomador, which the CTe is billed to.
     */
    @Override
    public boolean isValidNext() {
        // Stops at the first note without a tomador and names it by its key; an empty table
        // passes.
        for (Object o : tblNotas.getObjects()) {
            if (((XMLNota) o).getClienteTomador() == null) {
                DialogsHelper.showError("Informe o tomador da nota " + ((XMLNota) o).getChaveNFeCTe() + ".");
                return false;
            }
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
        return "CTe's";
    }
}
