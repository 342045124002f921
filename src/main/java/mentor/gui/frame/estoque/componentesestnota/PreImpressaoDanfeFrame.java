/*
 * Builds a preview panel for the own notes on the current BasePanel's list that are neither
 * authorised (status 100) nor cancelled (101). Each kept note becomes a row {note, Boolean.TRUE}.
 * On print, every marked note is serialised to XML, filled into a Jasper design chosen by the
 * note's print format, and exported with the requested operation.
 */
package mentor.gui.frame.estoque.componentesestnota;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import contato.swing.ContatoTable;
import java.awt.BorderLayout;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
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
import mentor.service.impl.RelatorioService;
import mentorcore.util.CoreReportUtil;
import mentorcore.utilities.CoreUtilityFactory;
import net.sf.jasperreports.engine.JasperPrint;
import org.apache.log4j.Logger;

/**
 * Previews the DANFE of the notes of the screen that are not yet authorised or cancelled, through
 * the DANFE design of the note's print format, so they can be checked before sending.
 */
public class PreImpressaoDanfeFrame extends JPanel implements PrintReportListener {

    private static final Logger logger = Logger.getLogger(PreImpressaoDanfeFrame.class);
    private final ContatoTable tblNotas = new ContatoTable();
    private final PrintReportPanel printReportPanel1 = new PrintReportPanel();

    public PreImpressaoDanfeFrame() {
        setLayout(new BorderLayout());
        tblNotas.setModel(new NotaPropriaNFeTableModel(null));
        tblNotas.setColumnModel(new NotaPropriaNFeColumnModel());
        JScrollPane scroll = new JScrollPane();
        scroll.setViewportView(tblNotas);
        add(scroll, BorderLayout.CENTER);
        add(printReportPanel1, BorderLayout.SOUTH);
        printReportPanel1.setListener(this);
        // Rows are gathered before adding. If the main window shows something other than a
        // BasePanel, the table stays empty.
        List aux = new ArrayList();
        if (MainFrame.getInstance().getBodyPanel().getContent() instanceof BasePanel) {
            for (Object o : ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getList()) {
                if (o instanceof NotaFiscalPropria && !isAutorizadaOuCancelada((NotaFiscalPropria) o)) {
                    aux.add(new Object[]{o, Boolean.TRUE});
                }
            }
        }
        tblNotas.addRows(aux, false);
    }

    private boolean isAutorizadaOuCancelada(NotaFiscalPropria n) {
        // A null status counts as neither authorised nor cancelled, so such a note is listed.
        return n.getStatus() != null && (n.getStatus() == 100 || n.getStatus() == 101);
    }

    @Override
    public void print(String name, int op) {
        try {
            for (Object o : tblNotas.getObjects()) {
                Object[] linha = (Object[]) o;
                // Boolean.TRUE.equals treats a null flag as unmarked instead of failing on
                // unboxing.
                if (Boolean.TRUE.equals(linha[1])) {
                    NotaFiscalPropria nf = (NotaFiscalPropria) linha[0];
                    // Print format 1 selects the portrait design; a null or any other value
                    // selects landscape.
                    String arquivo = (nf.getFormatoImpressao() != null && nf.getFormatoImpressao() == 1) ? "OUTROS_NFE_RETRATO_A4_XML.jasper" : "OUTROS_NFE_PAISAGEM_A4_XML.jasper";
                    String xml = CoreUtilityFactory.getUtilityNFe().toXMLString(nf);
                    // The XML is fed as UTF-8 bytes, and the data source is rooted at
                    // /nfeProc/NFe/infNFe, so the design's fields resolve relative to that node.
                    JasperPrint jp = RelatorioService.getJasperPrintXMLSource(CoreReportUtil.getPathOutros() + arquivo, new HashMap(),
                            new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), "/nfeProc/NFe/infNFe");
                    // Each note is exported separately, one report per marked note.
                    RelatorioService.export(op, jp);
                }
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao visualizar o Danfe.\n" + ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Returns at the first marked row; with none marked, printing is blocked with a message.
        for (Object o : tblNotas.getObjects()) {
            if (Boolean.TRUE.equals(((Object[]) o)[1])) {
                return true;
            }
        }
        DialogsHelper.showError("Selecione ao menos uma nota.");
        return false;
    }
}
