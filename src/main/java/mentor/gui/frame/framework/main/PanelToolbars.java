package mentor.gui.frame.framework.main;

import contato.swing.ContatoPanel;

import java.awt.FlowLayout;

/**
 * The row of toolbars above a screen's body: record operations, then navigation.
 */
public class PanelToolbars extends ContatoPanel {

    private final BasicOperationToolbar basicOperationToolbar = new BasicOperationToolbar();
    private final NavigateToolbar navigateToolbar = new NavigateToolbar();

    public PanelToolbars() {
        setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        add(basicOperationToolbar);
        add(navigateToolbar);
    }

    public BasicOperationToolbar getBasicOperationToolbar() {
        return basicOperationToolbar;
    }

    public NavigateToolbar getNavigateToolbar() {
        return navigateToolbar;
    }

    /**
     * Points both toolbars at the screen they operate on.
     */
    public void setBodyScroolPanel2(BodyScroolPanel bodyScroolPanel) {
        basicOperationToolbar.setBodyPanel(bodyScroolPanel.getBodyPanel());
        navigateToolbar.setBodyPanel(bodyScroolPanel);
    }
}
