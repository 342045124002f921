/*
 * Shows the given expeditions in a read-only table. showExpedicoes puts a panel in a modal dialog
 * over the main frame and adds a Selecionar button, which is the only thing that sets selecionada.
 * Once the dialog closes, showExpedicoes returns that field.
 */
package mentor.gui.frame.vendas.pedido_1;

import com.touchcomp.basementor.model.vo.Expedicao;

import contato.swing.ContatoButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;

import java.awt.BorderLayout;
import java.util.List;

import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.ExpedicaoPedidoColumnModel;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.ExpedicaoPedidoTableModel;

/**
 * Lists an order's expeditions not yet invoiced, for the user to pick the one to work on.
 */
public class SelecionarExpedicaoPanel extends ContatoPanel {

    private final ContatoTable tblExpedicoes = new ContatoTable();
    /**
     * Stays null unless Selecionar is pressed with a row selected.
     */
    private Expedicao selecionada;

    public SelecionarExpedicaoPanel(List expedicoes) {
        setLayout(new BorderLayout());
        // The model starts with no list; the rows are added right after through addRows.
        tblExpedicoes.setModel(new ExpedicaoPedidoTableModel(null));
        tblExpedicoes.setColumnModel(new ExpedicaoPedidoColumnModel());
        tblExpedicoes.setReadOnly();
        tblExpedicoes.addRows(expedicoes, false);
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblExpedicoes);
        add(scroll, BorderLayout.CENTER);
    }

    /**
     * Blocks until the dialog is closed; the expedition selected when Selecionar was pressed, or
     * null when it was closed without one.
     */
    public static Expedicao showExpedicoes(List expedicoes) {
        final ContatoDialog dialog = new ContatoDialog(MainFrame.getInstance(), true);
        final SelecionarExpedicaoPanel panel = new SelecionarExpedicaoPanel(expedicoes);
        ContatoButton btnSelecionar = new ContatoButton();
        btnSelecionar.setText("Selecionar");
        btnSelecionar.addActionListener(e -> {
            // Pressing with no row selected leaves null and keeps the dialog open.
            panel.selecionada = (Expedicao) panel.tblExpedicoes.getSelectedObject();
            if (panel.selecionada != null) {
                dialog.dispose();
            }
        });
        panel.add(btnSelecionar, BorderLayout.SOUTH);
        dialog.setTitle("Selecione a Expedição");
        dialog.setContentPane(panel);
        dialog.setSize(700, 300);
        dialog.setLocationRelativeTo(null);
        // The dialog is modal, so this call blocks until it is disposed or closed, and the next
        // line reads what the button stored.
        dialog.setVisible(true);
        return panel.selecionada;
    }
}
