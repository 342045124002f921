/*
 * A modal dialog that prints a given list of titles through a Business Intelligence report model
 * chosen by the user. The constructor registers the dialog as listener of both the print panel and
 * the BI search panel, then preloads the user's saved BI preference for the key
 * relacionamentoPessoa.Titulos. When the user picks a BI through a search, that choice is saved as
 * the new preference under the same key. Printing needs a selected BI. It then builds the report
 * with the titles passed as the TITULOS parameter and exports it with the output option that was
 * requested.
 */
package mentor.gui.frame.marketing.relacionamentopessoa;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildBusinessIntelligence;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.dialog.ContatoDialogsHelper;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;

import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityBIFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

public class ImpressaoTitulosMarketingPanel extends JDialog implements PrintReportListener, EntityChangedListener {

    /**
     * The titles come from the caller. They are not changed here and are only handed to the report
     * as the TITULOS parameter.
     */
    private List<Titulo> titulos;
    private static Logger logger = Logger.getLogger(ImpressaoTitulosMarketingPanel.class);
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private SearchEntityBIFrame pnlBi;
    private PrintReportPanel printReportPanel1;

    public ImpressaoTitulosMarketingPanel(Frame parent, boolean modal, List<Titulo> titulos) {
        super(parent, modal);
        initComponents();
        completaFechoRelatorioFrame1.setPanelToRepaint(this);
        printReportPanel1.setListener(this);
        pnlBi.setIndice(1);
        this.titulos = titulos;
        pnlBi.addEntityChangedListener(this);
        // This runs last, after the titles, listeners and BI panel are set up, and fills the BI
        // field from the user's stored preference.
        verificarPreferenciaPesquisa();
    }

    private void initComponents() {

        pnlBi = new SearchEntityBIFrame();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        getContentPane().add(pnlBi, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        getContentPane().add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        getContentPane().add(printReportPanel1, gridBagConstraints);

        pack();
    }

    /**
     * Blocks until the modal dialog closes and returns true in every case, whether or not anything
     * was printed. A throwaway JFrame is used as owner and is disposed afterwards.
     */
    public static boolean showTitulos(List<Titulo> titulos) {
        ImpressaoTitulosMarketingPanel cc = new ImpressaoTitulosMarketingPanel(new JFrame(), true, titulos);
        cc.setSize(700, 300);
        cc.setLocationRelativeTo(null);
        cc.setVisible(true);
        cc.getOwner().dispose();
        return true;
    }

    @Override
    public void print(String name, int op) {
        try {
            HashMap parametros = new HashMap();
            parametros.put("TITULOS", titulos);
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("businessIntelligence", pnlBi.getCurrentObject());
            cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            cq.setAttribute("usuario", StaticObjects.getUsuario());
            cq.setAttribute("outrosParametros", parametros);
            // Gets the BI builder bean from the Spring context. It then generates the report in
            // VISUALIZAR format for the selected BI, the logged company, the user and the user's
            // person, with the titles carried in parametros.
            DataOutputBI out = ((ServiceBuildBusinessIntelligence) ConfApplicationContext.getBean(ServiceBuildBusinessIntelligence.class))
                    .gerarConverterFormatoImpBI((BusinessIntelligence) pnlBi.getCurrentObject(), ConstEnumFormImprBI.VISUALIZAR,
                            StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario(), StaticObjects.getUsuario().getPessoa(), parametros);
            // The JasperPrint produced by the BI service is exported according to op.
            RelatorioService.export(op, out.getJasperPrint());
        } catch (ExceptionBuildBI | ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError("Erro ao gerar o relatório.\n" + ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        if (pnlBi.getCurrentObject() == null) {
            DialogsHelper.showError("Informe o modelo de impressão para o BI.");
            pnlBi.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Skipped when no user is logged in. Otherwise it queries the preference service with the
     * fixed search key, the user and the selected menu node. A null answer leaves the BI field
     * empty, and a service failure is logged and reported without closing the dialog.
     */
    private void verificarPreferenciaPesquisa() {
        if (StaticObjects.getUsuario() != null) {
            try {
                CoreRequestContext request = new CoreRequestContext();
                // The same key is used by salvarPreferenciaPesquisa, so the preference loaded here
                // is the one saved there.
                request.setAttribute("chavePesquisa", "relacionamentoPessoa.Titulos");
                request.setAttribute("usuario", StaticObjects.getUsuario());
                request.setAttribute("nodo", MenuDispatcher.getSelectedNodo());
                BusinessIntelligence biPreferencial = (BusinessIntelligence) CoreServiceFactory.getServicePreferenciaPesquisa().execute(request, "findPreferenciaPesquisaBI");
                // The found BI is shown in the field, so the user can print at once without
                // searching.
                if (biPreferencial != null) {
                    pnlBi.setAndShowCurrentObject(biPreferencial);
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError("Erro ao pesquisar as preferências do BI!");
            }

        }
    }

    @Override
    public void objectChanged(Object change, Object source) {

    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        salvarPreferenciaPesquisa();
    }

    private void salvarPreferenciaPesquisa() {
        // Saves only when a BI is selected and a user is logged in. The entry is keyed by the same
        // search key, user and menu node that verificarPreferenciaPesquisa reads, so the next
        // opening preloads this BI. A service failure is logged and shown, and the selection
        // itself is kept.
        if (pnlBi != null && pnlBi.getCurrentObject() != null && StaticObjects.getUsuario() != null) {
            try {
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("chavePesquisa", "relacionamentoPessoa.Titulos");
                request.setAttribute("usuario", StaticObjects.getUsuario());
                request.setAttribute("bi", (BusinessIntelligence) pnlBi.getCurrentObject());
                request.setAttribute("nodo", MenuDispatcher.getSelectedNodo());
                CoreServiceFactory.getServicePreferenciaPesquisa().execute(request, "salvarPreferenciaPesquisa");
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError("Erro ao salvar as preferências do BI!");
            }
        }
    }
}
