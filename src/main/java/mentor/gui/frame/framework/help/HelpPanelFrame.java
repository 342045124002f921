/*
 * Panel that reads the menu resource selected when it is built, shows that resource's id and
 * description, and loads its TopicoAjuda records into the table. Both buttons go through abrir,
 * which opens the resource's web path or the selected topic's url in the system browser and
 * reports problems in dialogs. nodo is set once, in the constructor, so the panel keeps showing
 * that resource even if another is selected later.
 */
package mentor.gui.frame.framework.help;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.TopicoAjuda;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.modulos.model.TopAjudaColumnModel;
import mentor.gui.frame.framework.modulos.model.TopAjudaTableModel;
import mentor.service.Service;

import mentorcore.finder.BaseCriteria;

import org.apache.log4j.Logger;

/**
 * The help of the resource open in the main window: its page on the web and its help topics,
 * each opened in the browser.
 */
public class HelpPanelFrame extends ContatoPanel {

    private static final Logger logger = Logger.getLogger(HelpPanelFrame.class);
    private final ContatoLabel lblRecurso = new ContatoLabel();
    private final ContatoTable tblTopicos = new ContatoTable();
    private final ContatoButton btnAjudaOnline = new ContatoButton();
    private final ContatoButton btnAbrirTopico = new ContatoButton();
    /**
     * Set only by carregarAjuda; it is null when no resource was selected or reading it failed,
     * and then the online-help button shows the no-help message.
     */
    private Nodo nodo;

    public HelpPanelFrame() {
        setLayout(new GridBagLayout());
        add(lblRecurso, constraints(0, 0, 0));
        btnAjudaOnline.setText("Ajuda online do recurso");
        btnAjudaOnline.setDontController();
        btnAjudaOnline.addActionListener(e -> abrir(nodo != null ? nodo.getPathWeb() : null));
        add(btnAjudaOnline, constraints(0, 1, 0));
        tblTopicos.setModel(new TopAjudaTableModel(new ArrayList()));
        tblTopicos.setColumnModel(new TopAjudaColumnModel());
        tblTopicos.setDontController();
        JScrollPane scroll = new JScrollPane(tblTopicos);
        scroll.setPreferredSize(new Dimension(500, 200));
        add(scroll, constraints(0, 2, 1));
        btnAbrirTopico.setText("Abrir tópico");
        btnAbrirTopico.setDontController();
        btnAbrirTopico.addActionListener(e -> abrirTopico());
        add(btnAbrirTopico, constraints(0, 3, 0));
        // Loading runs last, after the table's model is set, since carregarAjuda adds rows to that
        // model.
        carregarAjuda();
    }

    private GridBagConstraints constraints(int x, int y, double weight) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.weightx = weight;
        c.weighty = weight;
        // Weight 0 gives a fixed-size component and a weight above 0 a growing one; only the
        // topics scroll pane at row 2 gets weight 1 and takes the extra space.
        c.fill = weight > 0 ? GridBagConstraints.BOTH : GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        return c;
    }

    private void carregarAjuda() {
        try {
            // A RuntimeException from the dispatcher is treated as no resource open.
            nodo = MenuDispatcher.getSelectedNodo();
        } catch (RuntimeException ex) {
            nodo = null;
        }
        if (nodo == null) {
            lblRecurso.setText("Nenhum recurso aberto.");
            return;
        }
        lblRecurso.setText(nodo.getIdentificador() + " - " + nodo.getDescricao());
        try {
            BaseCriteria b = BaseCriteria.create(TopicoAjuda.class);
            b.and().equal("nodo", nodo);
            List topicos = Service.executeSearch(b);
            tblTopicos.addRows(topicos, false);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    private void abrirTopico() {
        TopicoAjuda topico = (TopicoAjuda) tblTopicos.getSelectedObject();
        // With no row selected, the user is asked to pick a topic first.
        if (topico == null) {
            DialogsHelper.showInfo("Selecione um tópico de ajuda.");
            return;
        }
        abrir(topico.getUrl());
    }

    private void abrir(String url) {
        // Blank or whitespace-only addresses count as missing, so a url of spaces gets the same
        // message as null.
        if (url == null || url.trim().isEmpty()) {
            DialogsHelper.showInfo("Nenhuma ajuda cadastrada para este recurso.");
            return;
        }
        try {
            // The url is trimmed before parsing; bad URI syntax or a desktop without browse
            // support lands in the catch, which shows the untrimmed text.
            Desktop.getDesktop().browse(new URI(url.trim()));
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível abrir o endereço " + url + ".");
        }
    }
}
