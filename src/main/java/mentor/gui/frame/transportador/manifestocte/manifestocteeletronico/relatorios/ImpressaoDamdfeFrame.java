/*
 * Lists the given manifests in a read-only table above a print panel and registers itself as that
 * panel's listener. When the panel asks, it first checks that the table has rows. It then hands
 * each manifest to ManifestoCteUtilities with the panel's print option and the preview flag that
 * was fixed when the panel was built.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.relatorios;

import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;

import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.manifestocteeletronico.ManifestoCteUtilities;

/**
 * Prints the DAMDFE of the MDF-e handed over (the selected ones or, with none selected, all), or
 * their preview before they are sent.
 */
public class ImpressaoDamdfeFrame extends JPanel implements PrintReportListener {

    private final ContatoTable tblManifestos = new ContatoTable();
    private final PrintReportPanel printReportPanel = new PrintReportPanel();
    /**
     * Set once in the constructor and passed unchanged to every imprimirDamdfe call.
     */
    private final boolean preVisualizacao;

    public ImpressaoDamdfeFrame(List<ManifestoCteEletronico> manifestos, boolean preVisualizacao) {
        this.preVisualizacao = preVisualizacao;
        setLayout(new GridBagLayout());
        tblManifestos.setModel(new ManifestoCteTableModel(new ArrayList()));
        tblManifestos.setColumnModel(new ManifestoCteColumnModel());
        tblManifestos.setReadOnly();
        if (manifestos != null) {
            tblManifestos.addRows(manifestos, false);
        }
        JScrollPane scroll = new JScrollPane(tblManifestos);
        scroll.setPreferredSize(new Dimension(400, 250));
        add(scroll, new GridBagConstraints());
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = 1;
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.NORTH;
        add(printReportPanel, c);
        printReportPanel.setListener(this);
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Checks the whole list, not the selection. If the list given to the constructor was null
        // or empty, printing stops here with an error.
        if (tblManifestos.getObjects().isEmpty()) {
            DialogsHelper.showError("Nenhum manifesto para imprimir.");
            return false;
        }
        return true;
    }

    @Override
    public void print(String name, int option) {
        // With 3 rows and 1 of them selected, only that one prints; with none selected, all 3
        // print. The name argument plays no part.
        List manifestos = tblManifestos.getSelectedObjects().isEmpty() ? tblManifestos.getObjects() : tblManifestos.getSelectedObjects();
        for (Object o : manifestos) {
            ManifestoCteUtilities.imprimirDamdfe((ManifestoCteEletronico) o, option, preVisualizacao);
        }
    }
}
