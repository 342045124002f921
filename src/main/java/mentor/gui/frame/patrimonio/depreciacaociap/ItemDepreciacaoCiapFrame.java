/*
 * Shows one ItemCiapDepreciacaoBaixaBem at a time in two read-only tables, with its CIAP entries
 * above and its depreciations below. The toolbar is bound to this panel. The owning screen is held
 * either as a DepreciacaoCiapFrame2 or as a BaixaBemFrame2 through the setters.
 * currentObjectToScreen fills the tables from the item and clearScreen empties them.
 * screenToCurrentObject, confirmAction and deleteAction change nothing, and getDAO returns null.
 */
package mentor.gui.frame.patrimonio.depreciacaociap;

import com.touchcomp.basementor.model.vo.ItemCiapDepreciacaoBaixaBem;

import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JScrollPane;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.patrimonio.baixabem.BaixaBemFrame2;
import mentor.gui.frame.patrimonio.baixabem.model.DepreciacaoBemColumnModel;
import mentor.gui.frame.patrimonio.baixabem.model.DepreciacaoBemTableModel;
import mentor.gui.frame.patrimonio.depreciacaociap.model.CiapBemColumnModel;
import mentor.gui.frame.patrimonio.depreciacaociap.model.CiapBemTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * The items of a CIAP/depreciation calculation or of an asset write-off, one at a time: the CIAP
 * entries and the depreciations the service generated for the item. Items are generated, not
 * typed, so the toolbar only moves through them and removes them.
 */
public class ItemDepreciacaoCiapFrame extends BasePanel {

    /**
     * Back-references to the owning screen, set from outside; this class only stores and returns
     * them, and either may stay null.
     */
    private DepreciacaoCiapFrame2 depreciacaoCiapFrame;
    private BaixaBemFrame2 baixaBemFrame;

    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoLabel lblCiap;
    private ContatoLabel lblDepreciacao;
    private ContatoTable tblCiap;
    private ContatoTable tblDepreciacao;

    public ItemDepreciacaoCiapFrame() {
        initComponents();
        contatoToolbarItens1.setBasePanel(this);
        // New, Clone and Edit are hidden because screenToCurrentObject writes nothing to the item.
        contatoToolbarItens1.getBtnNew().setVisible(false);
        contatoToolbarItens1.getBtnClone().setVisible(false);
        contatoToolbarItens1.getBtnEdit().setVisible(false);
        // Each table gets its data model before its column model; each pair agrees on the column
        // count, 10 for CIAP and 4 for depreciation.
        tblCiap.setModel(new CiapBemTableModel(new ArrayList()));
        tblCiap.setColumnModel(new CiapBemColumnModel());
        tblCiap.setReadOnly();
        tblDepreciacao.setModel(new DepreciacaoBemTableModel(new ArrayList()));
        tblDepreciacao.setColumnModel(new DepreciacaoBemColumnModel());
        tblDepreciacao.setReadOnly();
    }

    private void initComponents() {
        contatoToolbarItens1 = new ContatoToolbarItens();
        lblCiap = new ContatoLabel();
        lblDepreciacao = new ContatoLabel();
        tblCiap = new ContatoTable();
        tblDepreciacao = new ContatoTable();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoToolbarItens1, gridBagConstraints);

        lblCiap.setText("CIAP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCiap, gridBagConstraints);

        JScrollPane scrollCiap = new JScrollPane(tblCiap);
        // Minimum equals preferred, so GridBagLayout keeps each table at 700 by 150 instead of
        // shrinking it when the panel is small.
        scrollCiap.setMinimumSize(new Dimension(700, 150));
        scrollCiap.setPreferredSize(new Dimension(700, 150));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(scrollCiap, gridBagConstraints);

        lblDepreciacao.setText("Depreciação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDepreciacao, gridBagConstraints);

        JScrollPane scrollDepreciacao = new JScrollPane(tblDepreciacao);
        scrollDepreciacao.setMinimumSize(new Dimension(700, 150));
        scrollDepreciacao.setPreferredSize(new Dimension(700, 150));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Only the last row carries weight, so spare space goes below the depreciation table and
        // every component stays anchored at the top left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(scrollDepreciacao, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        ItemCiapDepreciacaoBaixaBem vo = (ItemCiapDepreciacaoBaixaBem) currentObject;
        // A null item leaves both tables as they are.
        if (vo != null) {
            tblCiap.addRows(vo.getCiapBem(), false);
            tblDepreciacao.addRows(vo.getDepreciacaoBem(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Nothing is typed: the current item keeps what the service generated.
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // The tables are filled from the item rather than from fields, so they are emptied here
        // after the base clearing.
        tblCiap.clear();
        tblDepreciacao.clear();
    }

    /**
     * The items are kept in the list and saved with the record that holds them.
     */
    @Override
    public void confirmAction() throws ExceptionService {
    }

    /**
     * Empty as well; nothing is removed here.
     */
    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public CoreBaseDAO getDAO() {
        // No DAO of its own for the items.
        return null;
    }

    @Override
    public void getFirstFocus() {
        // The CIAP table takes focus, since the panel has no input fields.
        tblCiap.requestFocus();
    }

    /**
     * Returns the toolbar that the constructor bound to this panel.
     */
    public ContatoToolbarItens getContatoToolbarItens1() {
        return contatoToolbarItens1;
    }

    public DepreciacaoCiapFrame2 getDepreciacaoCiapFrame() {
        return depreciacaoCiapFrame;
    }

    public void setDepreciacaoCiapFrame(DepreciacaoCiapFrame2 depreciacaoCiapFrame) {
        this.depreciacaoCiapFrame = depreciacaoCiapFrame;
    }

    public BaixaBemFrame2 getBaixaBemFrame() {
        return baixaBemFrame;
    }

    public void setBaixaBemFrame(BaixaBemFrame2 baixaBemFrame) {
        this.baixaBemFrame = baixaBemFrame;
    }
}
