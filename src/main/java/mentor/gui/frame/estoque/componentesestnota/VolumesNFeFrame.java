/*
 * Edits the volumes of an own invoice in an editable table. Adicionar appends a new VolumeNFe with
 * quantity 1, numbered one past the current row count; Remover deletes the selected rows. Models
 * are set only after initComponents has created the table. Outside code reads or fills the volumes
 * through getTblVolumes, and sets the owning NotaFiscalPropriaFrame through its setter.
 */
package mentor.gui.frame.estoque.componentesestnota;

import com.touchcomp.basementor.model.vo.VolumeNFe;
import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import javax.swing.JScrollPane;
import mentor.gui.frame.estoque.componentesestnota.model.VolumeNFeColumnModel;
import mentor.gui.frame.estoque.componentesestnota.model.VolumeNFeTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.NotaFiscalPropriaFrame;

/**
 * The volumes (packages) of an own note: a table the user adds rows to and removes them from.
 */
public class VolumesNFeFrame extends ContatoPanel {

    /**
     * Stored for outside callers; nothing in this class reads it.
     */
    private NotaFiscalPropriaFrame pnlNotaFiscalPropriaFrame;
    private ContatoButton btnAdicionar;
    private ContatoButton btnRemover;
    private JScrollPane jScrollPane1;
    private ContatoTable tblVolumes;

    public VolumesNFeFrame() {
        initComponents();
        // An empty list, rather than null, lets Adicionar append before any volumes are loaded.
        tblVolumes.setModel(new VolumeNFeTableModel(new ArrayList()));
        tblVolumes.setColumnModel(new VolumeNFeColumnModel());
        // In-place editing matches VolumeNFeTableModel, where every cell is editable.
        tblVolumes.setReadWrite();
    }

    private void initComponents() {
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblVolumes = new ContatoTable();

        setLayout(new GridBagLayout());

        btnAdicionar.setText("Adicionar");
        btnAdicionar.addActionListener((ActionEvent evt) -> {
            VolumeNFe v = new VolumeNFe();
            // The number comes only from the row count. With three rows the new volume is 4, but
            // after removing volume 2 of 3, the next one added is numbered 3 again.
            v.setNumeroVolume((long) tblVolumes.getObjects().size() + 1);
            v.setQuantidade(1);
            tblVolumes.addRow(v);
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(btnAdicionar, gridBagConstraints);

        btnRemover.setText("Remover");
        // Removes whatever rows are selected; the numbers of the remaining volumes are left as
        // they are.
        btnRemover.addActionListener((ActionEvent evt) -> tblVolumes.deleteSelectedRowsFromStandardTableModel(true));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(btnRemover, gridBagConstraints);

        jScrollPane1.setViewportView(tblVolumes);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // The table spans both button columns and takes all remaining space.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(jScrollPane1, gridBagConstraints);
    }

    public ContatoTable getTblVolumes() {
        return tblVolumes;
    }

    public NotaFiscalPropriaFrame getPnlNotaFiscalPropriaFrame() {
        return pnlNotaFiscalPropriaFrame;
    }

    public void setPnlNotaFiscalPropriaFrame(NotaFiscalPropriaFrame pnlNotaFiscalPropriaFrame) {
        this.pnlNotaFiscalPropriaFrame = pnlNotaFiscalPropriaFrame;
    }
}
