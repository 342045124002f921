package mentor.gui.frame.estoque.comunicadoproducao;

import contato.swing.ContatoToolbarItens;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import mentor.gui.frame.estoque.requisicao.RequisicaoFrame;

import mentorcore.exceptions.ExceptionService;

/**
 * The requisitions of an item of a production report, edited inside the item with the requisition
 * screen's own fields and checks. They are kept in the item's list and saved with the report, so
 * confirming, editing and deleting here touch only that list.
 */
public class RequisicaoItemComunicadoFrame extends RequisicaoFrame {

    private final ContatoToolbarItens contatoToolbar = new ContatoToolbarItens();

    public RequisicaoItemComunicadoFrame() {
        GridBagLayout layout = (GridBagLayout) getLayout();
        for (Component c : getComponents()) {
            GridBagConstraints constraints = layout.getConstraints(c);
            constraints.gridy = constraints.gridy + 1;
            layout.setConstraints(c, constraints);
        }
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoToolbar, gridBagConstraints);
        contatoToolbar.setBasePanel(this);
    }

    public ContatoToolbarItens getContatoToolbar() {
        return contatoToolbar;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public void editAction() throws ExceptionService {
    }
}
