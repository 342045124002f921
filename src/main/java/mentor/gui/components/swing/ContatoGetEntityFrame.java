/*
 * A modal dialog over the main window that wraps a BasePanel with Save and Cancel buttons, so one
 * record can be edited outside its usual screen. getEntity prepares the panel, shows the dialog
 * and, because the dialog is modal, waits until it is disposed before returning result. Only a
 * save that passes isValidBeforeSave and confirmAction fills result; Cancel, closing the window or
 * a failing save leave it null.
 */
package mentor.gui.components.swing;

import contato.manage.ContatoManageComponents;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.ManageComponents;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;

import org.apache.log4j.Logger;

/**
 * Edits one record in a screen of its own, opened over the main window: Save returns the record
 * saved, Cancel (or closing the window) returns null.
 */
public class ContatoGetEntityFrame extends JDialog {

    private static final Logger logger = Logger.getLogger(ContatoGetEntityFrame.class);
    private final BasePanel panel;
    private Object result;

    private ContatoGetEntityFrame(BasePanel panel) {
        super(MainFrame.getInstance(), true);
        this.panel = panel;
        JButton btnSalvar = new JButton("Salvar");
        btnSalvar.addActionListener(e -> save());
        JButton btnCancelar = new JButton("Cancelar");
        btnCancelar.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(btnSalvar);
        buttons.add(btnCancelar);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JScrollPane(panel), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        // Three quarters of the screen each way: a 1920x1080 screen gives a 1440x810 dialog, which
        // setLocationRelativeTo(null) then centres.
        setSize(screen.width * 3 / 4, screen.height * 3 / 4);
        setLocationRelativeTo(null);
    }

    /**
     * The screen shows the record ready for changes, after its afterShow.
     */
    public static Object getEntity(BasePanel panel, Object entity) throws FrameDependenceException {
        // The panel is cleared before the record is set as both current and last current object,
        // and only then are its fields filled from it.
        panel.afterShow();
        panel.clearScreen();
        panel.setCurrentObject(entity);
        panel.setLastCurrentObject(entity);
        panel.callCurrentObjectToScreen();
        ContatoManageComponents.manageComponentsState(panel, 1, true, ManageComponents.getOperation(1));
        ContatoGetEntityFrame dialog = new ContatoGetEntityFrame(panel);
        dialog.setTitle(panel.getClass().getSimpleName());
        // Blocks here until save or Cancel disposes the dialog.
        dialog.setVisible(true);
        return dialog.result;
    }

    private void save() {
        try {
            panel.screenToCurrentObject();
            // A record that fails validation keeps the dialog open with result unchanged.
            if (!panel.isValidBeforeSave()) {
                return;
            }
            panel.confirmAction();
            result = panel.getCurrentObject();
            dispose();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar o registro.\n" + ex.getMessage());
        }
    }
}
