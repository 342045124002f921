/*
 * Shows the other-cost entries of one production report item in a read-only table and lets the
 * user remove selected rows. The caller loads an item with setItemComunicadoProducao and later
 * reads the remaining rows back through getItens. clear empties the table between items.
 */
package mentor.gui.frame.estoque.comunicadoproducao;

import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.gui.frame.estoque.comunicadoproducao.model.OutrosCustosItemComProdColumnModel;
import mentor.gui.frame.estoque.comunicadoproducao.model.OutrosCustosItemComProdTableModel;

/**
 * The other costs of one item of a production report: the own or third-party invoice or the RPS
 * each comes from, its description and value. Costs can be removed from the item.
 */
public class OutrosCustosPanel extends ContatoPanel {

    private ContatoTable tblOutrosCustos;
    private ContatoButton btnRemover;

    public OutrosCustosPanel() {
        initComponents();
        // An empty list lets the table work before any item is set.
        tblOutrosCustos.setModel(new OutrosCustosItemComProdTableModel(new ArrayList()));
        tblOutrosCustos.setColumnModel(new OutrosCustosItemComProdColumnModel());
        // Cells cannot be edited here, so removal is the only change the user can make to the
        // list.
        tblOutrosCustos.setReadOnly();
    }

    private void initComponents() {
        tblOutrosCustos = new ContatoTable();
        btnRemover = new ContatoButton();
        setLayout(new GridBagLayout());

        btnRemover.setText("Remover");
        btnRemover.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Deletes the selected rows from the table model's list, which getItens then
                // reflects.
                tblOutrosCustos.deleteSelectedRowsFromStandardTableModel();
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 0);
        add(btnRemover, gridBagConstraints);

        JScrollPane scroll = new JScrollPane(tblOutrosCustos);
        // A fixed minimum and preferred size keeps the table visible when the panel is squeezed.
        scroll.setMinimumSize(new Dimension(500, 150));
        scroll.setPreferredSize(new Dimension(500, 150));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(scroll, gridBagConstraints);
    }

    /**
     * Shows the costs of the item; with no item the table is emptied.
     */
    public void setItemComunicadoProducao(ItemComunicadoProducao item) {
        // A null item passes null to addRows instead of the item's cost list.
        tblOutrosCustos.addRows(item != null ? item.getItensOutrosCustos() : null, false);
    }

    public List getItens() {
        // Returns the table's current rows, so any removals made here are included.
        return tblOutrosCustos.getObjects();
    }

    public void clear() {
        tblOutrosCustos.clearTable();
    }
}
