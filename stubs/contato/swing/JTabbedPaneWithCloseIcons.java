/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing;

import contato.swing.listeners.TabRemoveException;
import contato.swing.listeners.TabRemovedListener;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Tabbed pane whose tabs carry a close button. The listener is asked before a tab goes and is
 * told after.
 */
public class JTabbedPaneWithCloseIcons extends ContatoTabbedPane {

    private TabRemovedListener tabListener;

    public void setTabListener(TabRemovedListener tabListener) {
        this.tabListener = tabListener;
    }

    @Override
    public void insertTab(String title, javax.swing.Icon icon, Component component, String tip, int index) {
        super.insertTab(title, icon, component, tip, index);
        JPanel tab = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
        tab.setOpaque(false);
        tab.add(new JLabel(title, icon, JLabel.LEFT));
        JButton close = new JButton("x");
        close.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 2));
        close.setContentAreaFilled(false);
        close.setFocusable(false);
        close.addActionListener(e -> closeTab(indexOfComponent(component)));
        tab.add(close);
        setTabComponentAt(index, tab);
    }

    private void closeTab(int index) {
        if (index < 0) {
            return;
        }
        setSelectedIndex(index);
        try {
            if (tabListener != null) {
                tabListener.beforeRemove(index);
                tabListener.removeTab(index);
            }
        } catch (TabRemoveException | RuntimeException ex) {
            return;
        }
        removeTabAt(index);
        if (tabListener != null) {
            tabListener.afterRemove(index);
        }
    }
}
