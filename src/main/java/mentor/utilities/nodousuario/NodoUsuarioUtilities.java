/*
 * Fills a panel with clickable labels for the current user's most used nodes, up to 15, and opens
 * a node's frame when its label is clicked. preencherNodos clears and rebuilds the panel as a
 * single GridBag column. Each label carries its NodoUsuario in the client property "nodoGrupo".
 * The click handler, attached in getLabelNodosMaisAcessados, reads that property back, loads the
 * frame class by name and dispatches to it through MenuDispatcher.
 */
package mentor.utilities.nodousuario;

import com.touchcomp.basementor.model.vo.NodoUsuario;

import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.LinkClass;
import mentor.service.StaticObjects;
import mentor.utilities.usuario.UsuarioUtilities;

import org.apache.log4j.Logger;

public class NodoUsuarioUtilities {

    private static Logger logger = Logger.getLogger(NodoUsuarioUtilities.class);

    /**
     * The class-level lock keeps two rebuilds from interleaving removeAll and add. Any Throwable
     * is logged and swallowed, so the panel keeps whatever labels were added before the failure.
     */
    public static synchronized void preencherNodos(final ContatoPanel pnlNodosMaisUtilizados) {
        try {
            // Clearing first keeps labels from an earlier call from piling up alongside the new
            // ones.
            pnlNodosMaisUtilizados.removeAll();
            pnlNodosMaisUtilizados.repaint();
            List<NodoUsuario> nodos = UsuarioUtilities.getNodosMaisUtilizados(StaticObjects.getUsuario(), 15);
            int i = 0;
            for (final NodoUsuario nodo : nodos) {
                ContatoLabel cl = getLabelNodosMaisAcessados(pnlNodosMaisUtilizados);
                cl.setText(nodo.getNodo().getDescricao());
                cl.putClientProperty("nodoGrupo", nodo);
                GridBagConstraints g = new GridBagConstraints();
                g.gridx = 0;
                g.gridy = i;
                g.anchor = GridBagConstraints.NORTHWEST;
                // Only the last row gets weight 1 on both axes, so it takes the spare space and
                // keeps the earlier rows packed at the top left. With three nodes, row 2 takes the
                // weight. An empty list adds nothing and sets no weights.
                if (i == (nodos.size() - 1)) {
                    g.weightx = 1;
                    g.weighty = 1;
                }
                pnlNodosMaisUtilizados.add(cl, g);
                i++;
            }
            pnlNodosMaisUtilizados.repaint();
        } catch (Throwable ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * father is the panel whose cursor switches to a hand while the pointer is over the label.
     */
    private static ContatoLabel getLabelNodosMaisAcessados(final ContatoPanel father) {
        ContatoLabel c = new ContatoLabel();
        c.setToolTipText("Clique para acessar.");
        c.setForeground(new Color(51, 51, 51));
        // The font is one point larger than the label's default, so a 12-point default becomes 13.
        Font f = c.getFont().deriveFont(c.getFont().getSize() + 1F);
        c.setFont(f);
        c.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                father.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            }

            @Override
            public void mouseExited(MouseEvent e) {
                father.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                try {
                    // The event source is the label itself because the listener is attached to it.
                    // This reads back the node stored by preencherNodos.
                    NodoUsuario nodoGrupo = (NodoUsuario) ((ContatoLabel) e.getSource()).getClientProperty("nodoGrupo");
                    LinkClass l = new LinkClass();
                    // The frame class is resolved by name at click time. An unknown name raises
                    // ClassNotFoundException, which is logged and shown as an error dialog.
                    l.setClassGoTo(Class.forName(nodoGrupo.getNodo().getFrameClass()));
                    l.setState(0);
                    MenuDispatcher.gotToResource(l);
                    MainFrame.getInstance().requestFocus();
                } catch (ClassNotFoundException ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao acessar o recurso.");
                }
            }
        });
        return c;
    }
}
