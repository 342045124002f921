/*
 * Shows one item at a time from a contact points calculation: a user's credits, debits, balance
 * and the counts of services and other scores. The toolbar hides new, clone, edit and delete.
 * Every field is tagged with the client property ACCESS set to 0, and screenToCurrentObject writes
 * nothing back. confirmAction saves the whole list through Service and replaces it with the
 * collection the service returns.
 */
package mentor.gui.frame.controleinterno.apuracaopontosrelcontato;

import com.touchcomp.basementor.model.vo.ItemApuPontosRelContato;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.gui.frame.BasePanel;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * The points of each user of a sector in a points calculation of the contacts: credits, debits,
 * balance and how many services and other scores make them, one user at a time.
 */
public class ItemApurPontosRelContatoFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    private final ContatoToolbarItens toolbarItens = new ContatoToolbarItens();
    private final ContatoTextField txtUsuario = new ContatoTextField();
    private final ContatoDoubleTextField txtCreditos = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtDebitos = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtSaldo = new ContatoDoubleTextField();
    private final ContatoIntegerTextField txtAtendimentos = new ContatoIntegerTextField();
    private final ContatoIntegerTextField txtOutrosPontos = new ContatoIntegerTextField();

    public ItemApurPontosRelContatoFrame() {
        setLayout(new GridBagLayout());
        toolbarItens.setBasePanel(this);
        toolbarItens.getBtnNew().setVisible(false);
        toolbarItens.getBtnClone().setVisible(false);
        toolbarItens.getBtnEdit().setVisible(false);
        toolbarItens.getBtnDelete().setVisible(false);
        // The toolbar spans the three grid columns of row 0.
        GridBagConstraints c = new GridBagConstraints();
        c.gridwidth = 3;
        c.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItens, c);
        txtUsuario.setColumns(30);
        // Labels and fields are paired by index, so both arrays must keep the same order and
        // length.
        String[] rotulos = {"Usuário", "Créditos", "Débitos", "Saldo", "Atendimentos", "Outras Pontuações"};
        Component[] campos = {txtUsuario, txtCreditos, txtDebitos, txtSaldo, txtAtendimentos, txtOutrosPontos};
        for (int i = 0; i < campos.length; i++) {
            ((javax.swing.JComponent) campos[i]).putClientProperty("ACCESS", 0);
            ContatoLabel lbl = new ContatoLabel();
            lbl.setText(rotulos[i]);
            c = new GridBagConstraints();
            // Lays the six pairs out three per row. Item i goes in column i % 3, with its label on
            // row 1 + (i / 3) * 2 and its field one row below. For example, Saldo (i = 3) goes in
            // column 0, with its label on row 3 and its field on row 4.
            c.gridx = i % 3;
            c.gridy = 1 + (i / 3) * 2;
            c.anchor = GridBagConstraints.NORTHWEST;
            c.insets = new Insets(5, 5, 0, 0);
            add(lbl, c);
            c = new GridBagConstraints();
            c.gridx = i % 3;
            c.gridy = 2 + (i / 3) * 2;
            c.anchor = GridBagConstraints.NORTHWEST;
            // The third column takes the spare width and the last field takes the spare height,
            // which keeps the grid pinned to the top left.
            c.weightx = i % 3 == 2 ? 1.0 : 0.0;
            c.weighty = i == campos.length - 1 ? 1.0 : 0.0;
            c.insets = new Insets(0, 5, 0, 0);
            add(campos[i], c);
        }
    }

    @Override
    public void currentObjectToScreen() {
        ItemApuPontosRelContato vo = (ItemApuPontosRelContato) currentObject;
        if (vo != null) {
            txtUsuario.setText(vo.getUsuario() != null ? vo.getUsuario().toString() : null);
            txtCreditos.setDouble(vo.getCreditos());
            txtDebitos.setDouble(vo.getDebitos());
            txtSaldo.setDouble(vo.getSaldo());
            // The services count is the size of the related contacts collection, or 0 when that
            // collection is null, and other scores are counted the same way.
            txtAtendimentos.setInteger(vo.getRelPessoaContato() != null ? vo.getRelPessoaContato().size() : 0);
            txtOutrosPontos.setInteger(vo.getOutrosPontos() != null ? vo.getOutrosPontos().size() : 0);
        }
    }

    /**
     * The points are calculated, not typed: the item stays as calculated.
     */
    @Override
    public void screenToCurrentObject() {
    }

    /**
     * Refreshes the navigation buttons for the list shown.
     */
    public void manageNavigate() {
        toolbarItens.manageItemNavigationButtons();
    }

    /**
     * Opened alone from the menu, Save saves the items of the list, which the points calculation
     * otherwise saves with itself.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        // Saves every item in the list, not only the one shown, then replaces the list with the
        // collection the service returns so that later navigation uses those objects.
        setList(Service.saveOrUpdateCollection(getList()));
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(ItemApuPontosRelContato.class);
    }

    @Override
    public void getFirstFocus() {
        toolbarItens.requestFocus();
    }
}
