/*
 * A modal dialog lists the control point types whose asset link is active. getInstance filters the
 * links, builds the dialog and shows it. Because the dialog is modal, the call blocks until
 * Confirm disposes it, and then the selected type is returned.
 */
package mentor.gui.frame.manutencequipamentos.coleta;

import com.touchcomp.basementor.model.vo.TipoPontoControle;
import com.touchcomp.basementor.model.vo.TipoPontoControleAtivo;

import contato.swing.ContatoButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoList;
import contato.swing.ContatoPanel;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import mentor.gui.frame.framework.main.MainFrame;

/**
 * Asks which of an asset's active control point types a reading is for.
 */
public class SelectTipoPontoControleFrame extends ContatoDialog {

    private final ContatoList lstTipos = new ContatoList();
    private TipoPontoControle tipoPontoControle;

    /**
     * Private, so the dialog is built only through getInstance.
     */
    private SelectTipoPontoControleFrame(List<TipoPontoControle> tipos) {
        // Modal, so setVisible in getInstance blocks until the dialog closes.
        super(MainFrame.getInstance(), true);
        setTitle("Tipo Ponto de Controle");
        lstTipos.setListData(tipos.toArray());
        lstTipos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JScrollPane(lstTipos), BorderLayout.CENTER);
        ContatoPanel pnlBotoes = new ContatoPanel();
        ContatoButton btnConfirmar = new ContatoButton();
        btnConfirmar.setText("Confirmar");
        btnConfirmar.addActionListener(e -> {
            // With no row selected this stores null; closing the window without Confirm leaves the
            // field null as well.
            tipoPontoControle = (TipoPontoControle) lstTipos.getSelectedValue();
            dispose();
        });
        pnlBotoes.add(btnConfirmar);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
        setSize(350, 250);
        setLocationRelativeTo(null);
    }

    /**
     * The type chosen among the active links; null when none is chosen.
     */
    public static TipoPontoControle getInstance(List<TipoPontoControleAtivo> tiposAtivo) {
        List<TipoPontoControle> tipos = new ArrayList<TipoPontoControle>();
        for (TipoPontoControleAtivo t : tiposAtivo) {
            // A link whose flag is null counts as active; only a flag other than 1 excludes it.
            if (t.getAtivo() == null || t.getAtivo() == 1) {
                tipos.add(t.getTipoPontoControle());
            }
        }
        SelectTipoPontoControleFrame frame = new SelectTipoPontoControleFrame(tipos);
        frame.setVisible(true);
        // Read after setVisible returns, which for a modal dialog is after it has closed.
        return frame.tipoPontoControle;
    }
}
