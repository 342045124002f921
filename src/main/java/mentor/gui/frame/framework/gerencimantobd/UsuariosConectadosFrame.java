/*
 * Panel listing the connections that have not logged out. afterShow and the Atualizar button both
 * call carregarUsuarios, which asks the service for the matching logs ordered by dataLogin and
 * loads them into the table. A service failure is logged and shown in a dialog instead of being
 * thrown.
 */
package mentor.gui.frame.framework.gerencimantobd;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.gerencimantobd.model.LogUsuariosConnectBDTableModel;
import mentor.gui.frame.framework.gerencimantobd.model.LogUsuariosConnectBdColumnModel;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.enums.BaseEnumCriteria;

import org.apache.log4j.Logger;

/**
 * The users connected now: the connections with no logout, latest login first; Atualizar reads
 * them again.
 */
public class UsuariosConectadosFrame extends ContatoPanel implements AfterShow {

    private static final Logger logger = Logger.getLogger(UsuariosConectadosFrame.class);
    private final ContatoTable tblUsuarios = new ContatoTable();
    private final ContatoButton btnAtualizar = new ContatoButton();

    public UsuariosConectadosFrame() {
        setLayout(new GridBagLayout());
        btnAtualizar.setText("Atualizar");
        btnAtualizar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAtualizar.setDontController();
        // A click reloads the list on the Swing event thread, so the window waits while the query
        // runs.
        btnAtualizar.addActionListener(e -> carregarUsuarios());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        add(btnAtualizar, c);
        // The model is built with null and the column model set after it; rows only arrive in
        // carregarUsuarios.
        tblUsuarios.setModel(new LogUsuariosConnectBDTableModel(null));
        tblUsuarios.setColumnModel(new LogUsuariosConnectBdColumnModel());
        tblUsuarios.setDontController();
        JScrollPane scroll = new JScrollPane(tblUsuarios);
        // Equal minimum and preferred sizes ask the layout to keep the scroll pane at 600 by 300.
        scroll.setMinimumSize(new Dimension(600, 300));
        scroll.setPreferredSize(new Dimension(600, 300));
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 1;
        add(scroll, c);
    }

    @Override
    public void afterShow() {
        // The first load happens once the panel is shown, not in the constructor.
        carregarUsuarios();
    }

    private void carregarUsuarios() {
        try {
            // Only logs whose dataLogout is null count as connected, so a session that logged out
            // drops off on the next reload.
            List conectados = Service.simpleFindByCriteria(DAOFactory.getInstance().getLogUsuariosConectadosDAO(), "dataLogout", null, BaseEnumCriteria.IS_NULL.value, "dataLogin", false);
            tblUsuarios.addRows(conectados, false);
        } catch (ExceptionService ex) {
            // Only ExceptionService is caught; the error is logged with its class, and its message
            // is appended to the dialog text.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar os usuários conectados.\n" + ex.getMessage());
        }
    }
}
