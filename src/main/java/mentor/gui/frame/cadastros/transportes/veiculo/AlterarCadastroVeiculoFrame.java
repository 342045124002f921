/*
 * Shows a VeiculoFrame in a modal dialog owned by the main window, with Salvar and Fechar buttons
 * below it. openDialog prepares the panel in a fixed order: afterShow loads its combos, then the
 * given vehicle is set and drawn onto the screen, and the component state is set before the dialog
 * opens. Salvar reads the screen back, validates it and confirms it through the panel, closing
 * only on success.
 */
package mentor.gui.frame.cadastros.transportes.veiculo;

import com.touchcomp.basementor.model.vo.Veiculo;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JDialog;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * Modal dialog that edits and saves one vehicle in a VeiculoFrame, for screens that show a
 * vehicle they don't register (such as the inspection reports).
 */
public class AlterarCadastroVeiculoFrame extends JDialog {

    private static final Logger logger = Logger.getLogger(AlterarCadastroVeiculoFrame.class);
    /**
     * One panel per dialog; openDialog reaches it directly to set it up before showing.
     */
    private final VeiculoFrame frame = new VeiculoFrame();

    /**
     * Private, so dialogs are created only through openDialog, which prepares the panel before it
     * is shown.
     */
    private AlterarCadastroVeiculoFrame() {
        // Passing true makes the dialog modal, so setVisible in openDialog blocks until it is
        // closed.
        super(MainFrame.getInstance(), "Alterar Cadastro do Veículo", true);
        // The panel sits in a scroll pane so all its fields stay reachable when the window is
        // smaller than the form.
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(frame);
        getContentPane().add(scroll, BorderLayout.CENTER);
        ContatoButton btnSalvar = new ContatoButton();
        btnSalvar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnSalvar.setText("Salvar");
        btnSalvar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                salvar();
            }
        });
        ContatoButton btnFechar = new ContatoButton();
        btnFechar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnFechar.setText("Fechar");
        btnFechar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Closing discards any edits that were not saved.
                dispose();
            }
        });
        ContatoPanel pnlBotoes = new ContatoPanel();
        pnlBotoes.add(btnSalvar);
        pnlBotoes.add(btnFechar);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
    }

    /**
     * The vehicle is saved only when it passes the screen's checks; the dialog then closes.
     */
    private void salvar() {
        try {
            // The screen is read first because isValidBeforeSave checks the object that this call
            // builds.
            frame.screenToCurrentObject();
            if (frame.isValidBeforeSave()) {
                frame.confirmAction();
                dispose();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao salvar o veículo. " + ex.getMessage());
        }
    }

    /**
     * Blocks until the dialog is closed. Nothing is shown without a vehicle.
     */
    public static void openDialog(Veiculo veiculo) throws FrameDependenceException {
        if (veiculo == null) {
            DialogsHelper.showError("O registro não possui veículo.");
            return;
        }
        AlterarCadastroVeiculoFrame d = new AlterarCadastroVeiculoFrame();
        // afterShow goes before currentObjectToScreen because selecting the vehicle's rodado,
        // carroceria and UF needs the combo lists it loads; a FrameDependenceException from it
        // reaches the caller before anything is shown.
        d.frame.afterShow();
        d.frame.setCurrentObject(veiculo);
        d.frame.currentObjectToScreen();
        ContatoManageComponents.manageComponentsState(d.frame, 1, false, 1);
        d.pack();
        // A null reference centres the dialog on the screen.
        d.setLocationRelativeTo(null);
        d.setVisible(true);
    }
}
