/*
 * Dialog that lists the given phases for a single choice; the caller opens it and reads
 * getFaseProdutiva afterwards, getting null unless Confirm was pressed with a phase selected.
 */
package mentor.gui.frame.pcp.formulacaofases;

import com.touchcomp.basementor.model.vo.FaseProdutiva;

import contato.swing.ContatoButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoList;
import contato.swing.ContatoPanel;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Lets the user pick, among the phases of a routing that have no formulation yet, the one to
 * formulate; closing without confirming picks none.
 */
public class FasesProdutivasExcluidasFrame extends ContatoDialog {

    private final ContatoList lstFases = new ContatoList();
    /**
     * Set only by Confirm; stays null after Cancel, after the window is closed, or when Confirm is
     * pressed with nothing selected.
     */
    private FaseProdutiva faseProdutiva;

    public FasesProdutivasExcluidasFrame(Frame parent, boolean modal, List fases) {
        super(parent, modal);
        setTitle("Fases Produtivas");
        // The list is copied into an array, so changes made to it later do not show in the dialog.
        lstFases.setListData(fases.toArray());
        lstFases.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JScrollPane(lstFases), BorderLayout.CENTER);
        ContatoPanel pnlBotoes = new ContatoPanel();
        ContatoButton btnConfirmar = new ContatoButton();
        btnConfirmar.setText("Confirmar");
        btnConfirmar.addActionListener(e -> {
            faseProdutiva = (FaseProdutiva) lstFases.getSelectedValue();
            dispose();
        });
        ContatoButton btnCancelar = new ContatoButton();
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(e -> dispose());
        pnlBotoes.add(btnConfirmar);
        pnlBotoes.add(btnCancelar);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
    }

    public FaseProdutiva getFaseProdutiva() {
        return faseProdutiva;
    }
}
