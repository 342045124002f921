/*
 * Lists the cancelled notes, taken from the main window's current screen or from a given list,
 * with each one pre-marked. A read-only directory field is filled by a chooser. exportar writes
 * one pretty-printed document per marked note, built by getXMLCancelamento, then reports how many
 * files were written. The document pairs an event part carrying the key, the note's protocol and
 * the justification with a return part carrying the cancellation protocol. Protocol and
 * justification come from the cancellation event when it exists, otherwise from the note's
 * cancellation record.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.auxiliar;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import contato.swing.ContatoButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.componentesestnota.model.NotaPropriaNFeColumnModel;
import mentor.gui.frame.estoque.componentesestnota.model.NotaPropriaNFeTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import org.apache.log4j.Logger;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/**
 * Exports the cancellation of the cancelled own notes (status 101) of the screen: one file
 * "<key>-procEventoNFe.xml" a note, with the cancellation event (key, protocol of the note and of
 * the cancellation, justification), in the directory chosen.
 */
public class ExportarXMLCancNotaPropriaFrame extends JPanel {

    private static final Logger logger = Logger.getLogger(ExportarXMLCancNotaPropriaFrame.class);
    /**
     * Every element built in getXMLCancelamento is created in this single namespace.
     */
    private static final Namespace NFE = Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe");
    private final ContatoTable tblNotas = new ContatoTable();
    private final ContatoTextField txtDiretorio = new ContatoTextField();

    public ExportarXMLCancNotaPropriaFrame() {
        // The no-argument form loads its notes from whatever screen the main window is showing.
        this(getNotas());
    }

    public ExportarXMLCancNotaPropriaFrame(List notas) {
        setLayout(new BorderLayout());
        tblNotas.setModel(new NotaPropriaNFeTableModel(null));
        tblNotas.setColumnModel(new NotaPropriaNFeColumnModel());
        JScrollPane scroll = new JScrollPane();
        scroll.setViewportView(tblNotas);
        add(scroll, BorderLayout.CENTER);
        JPanel baixo = new JPanel(new FlowLayout(FlowLayout.LEFT));
        txtDiretorio.setColumns(40);
        txtDiretorio.setEditable(false);
        ContatoButton btnDiretorio = new ContatoButton();
        btnDiretorio.setText("Diretório");
        btnDiretorio.addActionListener(e -> {
            // Only the chosen File's absolute path is kept, as the export directory; nothing is
            // written until exportar runs.
            File f = ContatoFileChooserUtilities.getDirectoryToSave("cancelamentos.xml");
            if (f != null) {
                txtDiretorio.setText(f.getAbsolutePath());
            }
        });
        ContatoButton btnExportar = new ContatoButton();
        btnExportar.setText("Exportar");
        btnExportar.addActionListener(e -> exportar());
        baixo.add(txtDiretorio);
        baixo.add(btnDiretorio);
        baixo.add(btnExportar);
        add(baixo, BorderLayout.SOUTH);
        List aux = new ArrayList();
        for (Object o : notas) {
            // The null check comes first because comparing a null boxed status with 101 would
            // throw on unboxing.
            if (o instanceof NotaFiscalPropria && ((NotaFiscalPropria) o).getStatus() != null && ((NotaFiscalPropria) o).getStatus() == 101) {
                aux.add(new Object[]{o, Boolean.TRUE});
            }
        }
        tblNotas.addRows(aux, false);
    }

    private static List getNotas() {
        // Only a BasePanel exposes a list; any other content yields an empty table.
        if (MainFrame.getInstance().getBodyPanel().getContent() instanceof BasePanel) {
            return ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getList();
        }
        return new ArrayList();
    }

    private void exportar() {
        // A null, empty or whitespace-only directory refuses the export before any file is
        // touched.
        if (txtDiretorio.getText() == null || txtDiretorio.getText().trim().isEmpty()) {
            DialogsHelper.showError("Primeiro, selecione um diretório.");
            return;
        }
        // Counts only the files written completely, for the final message.
        int exportadas = 0;
        for (Object o : tblNotas.getObjects()) {
            Object[] linha = (Object[]) o;
            // Boolean.TRUE.equals treats a null flag as unmarked instead of throwing.
            if (Boolean.TRUE.equals(linha[1])) {
                NotaFiscalPropria n = (NotaFiscalPropria) linha[0];
                // A note with key K is written as "K-procEventoNFe.xml"; FileOutputStream replaces
                // any existing file of that name.
                File f = new File(txtDiretorio.getText(), n.getChaveNFE() + "-procEventoNFe.xml");
                // try-with-resources closes the stream whether or not the output succeeds.
                try (OutputStream out = new FileOutputStream(f)) {
                    new XMLOutputter(Format.getPrettyFormat()).output(getXMLCancelamento(n), out);
                    exportadas++;
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                }
            }
        }
        DialogsHelper.showInfo(exportadas + " cancelamento(s) exportado(s).");
    }

    static Document getXMLCancelamento(NotaFiscalPropria n) {
        // The cancellation event takes precedence; with neither the event nor the cancellation
        // record, the value is null.
        String protocolo = n.getEvtNFeCancelamento() != null ? n.getEvtNFeCancelamento().getNrProtocolo()
                : n.getCancelamentoNFe() != null ? n.getCancelamentoNFe().getNrProtocoloCancelamento() : null;
        // The justification follows the same precedence as the protocol.
        String justificativa = n.getEvtNFeCancelamento() != null ? n.getEvtNFeCancelamento().getJustificativaEvento()
                : n.getCancelamentoNFe() != null ? n.getCancelamentoNFe().getMotivoCancelamento() : null;
        Element proc = new Element("procEventoNFe", NFE).setAttribute("versao", "1.00");
        // The Id joins the literal "ID110111", the note's key and "01".
        Element inf = new Element("infEvento", NFE).setAttribute("Id", "ID110111" + n.getChaveNFE() + "01");
        inf.addContent(new Element("chNFe", NFE).setText(n.getChaveNFE()));
        inf.addContent(new Element("tpEvento", NFE).setText("110111"));
        inf.addContent(new Element("nSeqEvento", NFE).setText("1"));
        Element det = new Element("detEvento", NFE).setAttribute("versao", "1.00");
        det.addContent(new Element("descEvento", NFE).setText("Cancelamento"));
        // This nProt is the note's own protocol; the one in retEvento below is the cancellation
        // protocol.
        det.addContent(new Element("nProt", NFE).setText(n.getNrProtocolo()));
        det.addContent(new Element("xJust", NFE).setText(justificativa));
        inf.addContent(det);
        proc.addContent(new Element("evento", NFE).setAttribute("versao", "1.00").addContent(inf));
        // The return part repeats the key and event type but carries no sequence or description.
        Element ret = new Element("infEvento", NFE);
        ret.addContent(new Element("chNFe", NFE).setText(n.getChaveNFE()));
        ret.addContent(new Element("tpEvento", NFE).setText("110111"));
        ret.addContent(new Element("nProt", NFE).setText(protocolo));
        proc.addContent(new Element("retEvento", NFE).setAttribute("versao", "1.00").addContent(ret));
        // The root holds evento first and then retEvento, in the order they were added.
        return new Document(proc);
    }
}
