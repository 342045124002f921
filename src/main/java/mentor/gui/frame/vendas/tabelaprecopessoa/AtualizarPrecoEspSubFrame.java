/*
 * Modal dialog that applies percentage values in bulk to price table entries for products and
 * product groups, filtered by a chosen Espécie and Sub-Espécie. The constructor builds the
 * widgets, wires the buttons and loads every Espécie into the first combo. Choosing an Espécie
 * reloads the Sub-Espécie combo with only its children. On OK the same selections and field values
 * are applied first to the product entries and then to the group entries, changing each matching
 * object in place. Only percentages whose "Atualizar" box is ticked are written. Nothing is saved
 * here; the caller sees the changes through the lists it passed in.
 */
package mentor.gui.frame.vendas.tabelaprecopessoa;

import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.TabelaPrecoPessoaGrupoProdutos;
import com.touchcomp.basementor.model.vo.TabelaPrecoPessoaProduto;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

/**
 * Serves as its own ActionListener for both buttons, so actionPerformed tells them apart by event
 * source rather than by separate listener objects.
 */
public class AtualizarPrecoEspSubFrame extends JDialog implements ActionListener {

    /**
     * Product price entries to update in place; may be null, in which case atualizarProdutos does
     * nothing.
     */
    private List<TabelaPrecoPessoaProduto> produtos;
    /**
     * Group price entries to update in place; may be null, in which case atualizarGrupoProdutos
     * does nothing.
     */
    private List<TabelaPrecoPessoaGrupoProdutos> grupoProdutos;

    /**
     * Both lists are kept by reference, not copied here, so any setter called on their elements on
     * OK is visible to the caller once the modal dialog closes.
     */
    public AtualizarPrecoEspSubFrame(Frame parent, boolean modal, List<TabelaPrecoPessoaProduto> produtos, List<TabelaPrecoPessoaGrupoProdutos> grupoProdutos) {
        super(parent, modal);
        initComponents();
        // initFields runs before the two list fields are assigned. Anything triggered while
        // loading the combos must therefore not read produtos or grupoProdutos, and the update
        // methods do not run until OK is pressed.
        initFields();
        this.produtos = produtos;
        this.grupoProdutos = grupoProdutos;
    }

    /**
     * Builds the widget tree on a GridBagLayout. Rows 0 to 3 hold the Espécie and Sub-Espécie
     * labels and combos. Row 5 holds five titled panels side by side at columns 0 to 4, each with
     * an "Atualizar" checkbox above a numeric field. Row 8 holds the OK/Cancelar button panel.
     */
    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        lblEspecie = new ContatoLabel();
        cmbEspecie = new ContatoComboBox();
        lblSubEspecie = new ContatoLabel();
        cmbSubEspecie = new ContatoComboBox();
        contatoPanel2 = new ContatoPanel();
        btnOK = new ContatoButton();
        btnCancelar = new ContatoButton();
        contatoPanel3 = new ContatoPanel();
        chcAtualizarPercReajuste = new ContatoCheckBox();
        txtReajuste = new ContatoDoubleTextField();
        contatoPanel4 = new ContatoPanel();
        chcAtualizarPercComissao = new ContatoCheckBox();
        txtPercComissao = new ContatoDoubleTextField();
        contatoPanel5 = new ContatoPanel();
        chcAtualizarPercMinComissao = new ContatoCheckBox();
        txtPercMinComissao = new ContatoDoubleTextField();
        contatoPanel6 = new ContatoPanel();
        chcAtualizarPercMaxComissao = new ContatoCheckBox();
        txtPercMaxComissao = new ContatoDoubleTextField();
        contatoPanel7 = new ContatoPanel();
        chcAtualizarPercBonus = new ContatoCheckBox();
        txtPercBonus = new ContatoDoubleTextField();

        // contatoPanel1 gets a 100x100 GroupLayout. It is not added to the content pane by any
        // line shown below.
        javax.swing.GroupLayout contatoPanel1Layout = new javax.swing.GroupLayout(contatoPanel1);
        contatoPanel1.setLayout(contatoPanel1Layout);
        contatoPanel1Layout.setHorizontalGroup(
            contatoPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );
        contatoPanel1Layout.setVerticalGroup(
            contatoPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );

        // Closing the window with the title-bar button disposes it the same way Cancelar does, so
        // no update is applied.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        lblEspecie.setText("Espécie");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        getContentPane().add(lblEspecie, gridBagConstraints);

        cmbEspecie.setToolTipText("Selecione a Espécie");
        cmbEspecie.setMinimumSize(new Dimension(440, 18));
        cmbEspecie.setPreferredSize(new Dimension(440, 18));
        cmbEspecie.putClientProperty("ACCESS", 1);  // NOI18N
        // Each selection change in the Espécie combo refreshes the Sub-Espécie list, so the two
        // combos stay consistent before OK is pressed.
        cmbEspecie.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbEspecieItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // gridwidth 17 lets the 440-pixel combo span across all five percentage panels below it,
        // which use single cells at columns 0 to 4.
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        getContentPane().add(cmbEspecie, gridBagConstraints);

        lblSubEspecie.setText("Sub-Espécie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        getContentPane().add(lblSubEspecie, gridBagConstraints);

        cmbSubEspecie.setToolTipText("Selecione a Sub-Espécie");
        cmbSubEspecie.setMinimumSize(new Dimension(440, 18));
        cmbSubEspecie.setPreferredSize(new Dimension(440, 18));
        cmbSubEspecie.putClientProperty("ACCESS", 1);  // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        getContentPane().add(cmbSubEspecie, gridBagConstraints);

        btnOK.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));  // NOI18N
        btnOK.setText("OK");
        btnOK.setMinimumSize(new Dimension(110, 20));
        btnOK.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(btnOK, gridBagConstraints);

        btnCancelar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCancel()));  // NOI18N
        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new Dimension(110, 20));
        btnCancelar.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(btnCancelar, gridBagConstraints);

        // weightx and weighty of 1.0 on the button row make it absorb all spare space when the
        // dialog grows, so the fields above keep their packed size.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(contatoPanel2, gridBagConstraints);

        contatoPanel3.setBorder(BorderFactory.createTitledBorder("% Reajuste"));
        contatoPanel3.setMinimumSize(new Dimension(107, 72));
        contatoPanel3.setPreferredSize(new Dimension(107, 72));

        chcAtualizarPercReajuste.setText("Atualizar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        contatoPanel3.add(chcAtualizarPercReajuste, gridBagConstraints);

        txtReajuste.setToolTipText("Informe o percentual de Reajuste");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel3.add(txtReajuste, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The five percentage panels share row 5 at gridx 0, 1, 2, 3 and 4. Reordering them means
        // changing these gridx values, not the order of the add calls.
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(contatoPanel3, gridBagConstraints);

        contatoPanel4.setBorder(BorderFactory.createTitledBorder("% Comissão"));
        contatoPanel4.setMinimumSize(new Dimension(107, 72));
        contatoPanel4.setPreferredSize(new Dimension(107, 72));

        chcAtualizarPercComissao.setText("Atualizar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(chcAtualizarPercComissao, gridBagConstraints);

        txtPercComissao.setToolTipText("Informe o percentual de Comissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel4.add(txtPercComissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(contatoPanel4, gridBagConstraints);

        contatoPanel5.setBorder(BorderFactory.createTitledBorder("% Min Comissão"));
        contatoPanel5.setMinimumSize(new Dimension(117, 72));
        contatoPanel5.setPreferredSize(new Dimension(117, 72));

        chcAtualizarPercMinComissao.setText("Atualizar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(chcAtualizarPercMinComissao, gridBagConstraints);

        txtPercMinComissao.setToolTipText("Informe o percentual de Comissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel5.add(txtPercMinComissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(contatoPanel5, gridBagConstraints);

        contatoPanel6.setBorder(BorderFactory.createTitledBorder("% Max Comissão"));
        contatoPanel6.setMinimumSize(new Dimension(117, 72));
        contatoPanel6.setPreferredSize(new Dimension(117, 72));

        chcAtualizarPercMaxComissao.setText("Atualizar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel6.add(chcAtualizarPercMaxComissao, gridBagConstraints);

        txtPercMaxComissao.setToolTipText("Informe o percentual de Comissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel6.add(txtPercMaxComissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(contatoPanel6, gridBagConstraints);

        contatoPanel7.setBorder(BorderFactory.createTitledBorder("% Bonus"));
        contatoPanel7.setMinimumSize(new Dimension(117, 72));
        contatoPanel7.setPreferredSize(new Dimension(117, 72));

        chcAtualizarPercBonus.setText("Atualizar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(chcAtualizarPercBonus, gridBagConstraints);

        txtPercBonus.setToolTipText("Informe o percentual de Comissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel7.add(txtPercBonus, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(contatoPanel7, gridBagConstraints);

        // pack() sizes the dialog from the preferred sizes set above, which is why every combo and
        // panel sets an explicit preferred Dimension.
        pack();
    }

    private void cmbEspecieItemStateChanged(ItemEvent evt) {
        loadSubEspecies();
    }

    /**
     * Convenience entry point: centres the dialog on the screen (null reference component) and
     * shows it modally over the main frame. Because the dialog is modal, setVisible(true) blocks
     * until dispose() runs, so the caller can read the updated lists right after this returns.
     */
    public static void showDialog(List<TabelaPrecoPessoaProduto> produtos, List<TabelaPrecoPessoaGrupoProdutos> grupoProdutos) {
        AtualizarPrecoEspSubFrame aus = new AtualizarPrecoEspSubFrame(MainFrame.getInstance(), true, produtos, grupoProdutos);
        aus.setLocationRelativeTo(null);
        aus.setVisible(true);
    }

    /**
     * Registers this dialog as the listener of both buttons and fills the Espécie combo. It is
     * called once from the constructor, after initComponents has created the buttons and combos it
     * touches.
     */
    private void initFields() {
        btnCancelar.addActionListener(this);
        btnOK.addActionListener(this);
        loadEspecies();
    }

    /**
     * Cancelar closes without touching any entry. OK applies the current form values to products
     * and then to groups, and only then disposes. Both update methods read the combos and fields,
     * so they must run before dispose().
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Events from any other source fall through both branches and are ignored.
        if (e.getSource().equals(btnCancelar)) {
            dispose();
        } else if (e.getSource().equals(btnOK)) {
            atualizarProdutos();
            atualizarGrupoProdutos();
            dispose();
        }

    }

    /**
     * Replaces the Sub-Espécie combo model with the SubEspecie records whose "especie" property
     * matches the selected Espécie. When no Espécie is selected, the old model is left as it is. A
     * lookup failure is printed and reported in an error dialog, and the previous list stays in
     * place.
     */
    private void loadSubEspecies() {
        Especie e = (Especie) cmbEspecie.getSelectedItem();
        if (e != null) {
            try {
                // The query result is used as a raw List and copied into an array because
                // DefaultComboBoxModel takes an Object array. Each item is later cast to
                // SubEspecie in the update methods.
                List subespecies = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getSubEspecieDAO(), "especie", e, 0, null, true);
                cmbSubEspecie.setModel(new DefaultComboBoxModel(subespecies.toArray()));
            } catch (ExceptionService ex) {
                ex.printStackTrace();
                DialogsHelper.showError("Erro ao pesquisar as Subespécies.");
            }

        }
    }

    /**
     * For each product entry, two cases decide whether it is changed. If its product's Espécie and
     * Sub-Espécie both equal the selected items, it is updated. Failing that, if neither combo has
     * a selection (index -1), it is updated as well, so an empty selection applies to every entry.
     * Any other entry is left unchanged.
     */
    private void atualizarProdutos() {
        if (produtos != null) {
            // The list is iterated as Object and cast back. Every element must be a
            // TabelaPrecoPessoaProduto, or the cast throws ClassCastException partway through and
            // leaves earlier entries already changed.
            for (Object o : produtos) {
                TabelaPrecoPessoaProduto t = (TabelaPrecoPessoaProduto) o;
                // The selections are read again on each pass. They cannot change during the loop
                // because the modal dialog is busy handling the OK click.
                Especie especie = (Especie) cmbEspecie.getSelectedItem();
                SubEspecie subEspecie = (SubEspecie) cmbSubEspecie.getSelectedItem();
                // With both combos unselected, the selected items are null. Under the usual equals
                // contract comparing with null gives false, so control moves to the else-if, which
                // then catches the "no filter" case. For example, with no selection in either
                // combo and only "% Comissão" ticked at 5.0, every entry gets percComissao 5.0 and
                // its other percentages stay as they were.
                if (t.getProduto().getEspecie().equals(especie) && t.getProduto().getSubEspecie().equals(subEspecie)) {
                    // Each of the five checkbox/field pairs is independent. An unticked box leaves
                    // that percentage untouched even if its field holds a value, and a ticked box
                    // writes whatever getDouble returns for the field.
                    if (chcAtualizarPercComissao.isSelected()) {
                        t.setPercComissao(txtPercComissao.getDouble());
                    }
                    if (chcAtualizarPercReajuste.isSelected()) {
                        t.setPercReajuste(txtReajuste.getDouble());
                    }
                    if (chcAtualizarPercMinComissao.isSelected()) {
                        // The "% Min Comissão" field maps to setPercMinoracaoComissao. Likewise "%
                        // Max Comissão" maps to setPercMaxMinorComissao and "% Bonus" to
                        // setPercBonusRep, so the field names do not match the setter names one
                        // for one.
                        t.setPercMinoracaoComissao(txtPercMinComissao.getDouble());
                    }
                    if (chcAtualizarPercMaxComissao.isSelected()) {
                        t.setPercMaxMinorComissao(txtPercMaxComissao.getDouble());
                    }
                    if (chcAtualizarPercBonus.isSelected()) {
                        t.setPercBonusRep(txtPercBonus.getDouble());
                    }
                } else if (cmbEspecie.getSelectedIndex() == -1 && cmbSubEspecie.getSelectedIndex() == -1) {
                    // This block repeats the five assignments of the matching branch. A change to
                    // how one percentage is applied must be made in both blocks, and in
                    // atualizarGrupoProdutos too.
                    if (chcAtualizarPercComissao.isSelected()) {
                        t.setPercComissao(txtPercComissao.getDouble());
                    }
                    if (chcAtualizarPercReajuste.isSelected()) {
                        t.setPercReajuste(txtReajuste.getDouble());
                    }
                    if (chcAtualizarPercMinComissao.isSelected()) {
                        t.setPercMinoracaoComissao(txtPercMinComissao.getDouble());
                    }
                    if (chcAtualizarPercMaxComissao.isSelected()) {
                        t.setPercMaxMinorComissao(txtPercMaxComissao.getDouble());
                    }
                    if (chcAtualizarPercBonus.isSelected()) {
                        t.setPercBonusRep(txtPercBonus.getDouble());
                    }
                }
            }
        }
    }

    /**
     * Loads every Espécie into the first combo through a find-all query and then calls the combo's
     * clear(). Errors are printed and shown in a dialog, and the combo keeps its empty initial
     * model.
     */
    private void loadEspecies() {
        try {
            List especies = (List) Service.simpleFindAll(DAOFactory.getInstance().getEspecieDAO());
            cmbEspecie.setModel(new DefaultComboBoxModel(especies.toArray()));
            // clear() runs after setModel. The update methods depend on whether a selection
            // remains afterwards, because index -1 in both combos turns OK into "apply to all
            // entries".
            cmbEspecie.clear();

        } catch (ExceptionService ex) {
            ex.printStackTrace();
            DialogsHelper.showError("Erro ao pesquisar as Subespécies.");
        }

    }

    /**
     * Same selection and checkbox rules as atualizarProdutos, but an entry's Espécie and
     * Sub-Espécie are read from its product group's characteristic instead of from a single
     * product. It runs after the product update on OK, with the same form values, so a product and
     * its group receive the same percentages when both match.
     */
    private void atualizarGrupoProdutos() {
        if (grupoProdutos != null) {
            // Every element must be a TabelaPrecoPessoaGrupoProdutos. A wrong type stops the loop
            // with a ClassCastException after earlier groups have already been changed.
            for (Object o : grupoProdutos) {
                TabelaPrecoPessoaGrupoProdutos t = (TabelaPrecoPessoaGrupoProdutos) o;
                Especie especie = (Especie) cmbEspecie.getSelectedItem();
                SubEspecie subEspecie = (SubEspecie) cmbSubEspecie.getSelectedItem();
                // Both the Espécie and the Sub-Espécie of the group's characteristic must equal
                // the selected items for this branch to apply. Matching on the Espécie alone is
                // not enough.
                if (t.getGrupoProdutos().getCaracteristicaGrupoProd().getEspecie().equals(especie) && t.getGrupoProdutos().getCaracteristicaGrupoProd().getSubEspecie().equals(subEspecie)) {
                    if (chcAtualizarPercComissao.isSelected()) {
                        t.setPercComissao(txtPercComissao.getDouble());
                    }
                    if (chcAtualizarPercReajuste.isSelected()) {
                        t.setPercReajuste(txtReajuste.getDouble());
                    }
                    if (chcAtualizarPercMinComissao.isSelected()) {
                        t.setPercMinoracaoComissao(txtPercMinComissao.getDouble());
                    }
                    if (chcAtualizarPercMaxComissao.isSelected()) {
                        t.setPercMaxMinorComissao(txtPercMaxComissao.getDouble());
                    }
                    if (chcAtualizarPercBonus.isSelected()) {
                        t.setPercBonusRep(txtPercBonus.getDouble());
                    }
                } else if (cmbEspecie.getSelectedIndex() == -1 && cmbSubEspecie.getSelectedIndex() == -1) {
                    if (chcAtualizarPercComissao.isSelected()) {
                        t.setPercComissao(txtPercComissao.getDouble());
                    }
                    if (chcAtualizarPercReajuste.isSelected()) {
                        t.setPercReajuste(txtReajuste.getDouble());
                    }
                    if (chcAtualizarPercMinComissao.isSelected()) {
                        t.setPercMinoracaoComissao(txtPercMinComissao.getDouble());
                    }
                    if (chcAtualizarPercMaxComissao.isSelected()) {
                        t.setPercMaxMinorComissao(txtPercMaxComissao.getDouble());
                    }
                    if (chcAtualizarPercBonus.isSelected()) {
                        t.setPercBonusRep(txtPercBonus.getDouble());
                    }
                }
            }
        }
    }

    private ContatoButton btnCancelar;
    private ContatoButton btnOK;
    private ContatoCheckBox chcAtualizarPercBonus;
    private ContatoCheckBox chcAtualizarPercComissao;
    private ContatoCheckBox chcAtualizarPercMaxComissao;
    private ContatoCheckBox chcAtualizarPercMinComissao;
    private ContatoCheckBox chcAtualizarPercReajuste;
    /**
     * Its selection drives both loadSubEspecies and the matching in the two update methods. Items
     * are Especie instances.
     */
    private ContatoComboBox cmbEspecie;
    /**
     * Refilled on every Espécie change, and its items are SubEspecie instances. Its selected
     * index, together with cmbEspecie's, decides the apply-to-all case.
     */
    private ContatoComboBox cmbSubEspecie;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoLabel lblEspecie;
    private ContatoLabel lblSubEspecie;
    /**
     * Each of these numeric fields is read only when its matching chcAtualizar checkbox is ticked
     * at the moment OK is pressed.
     */
    private ContatoDoubleTextField txtPercBonus;
    private ContatoDoubleTextField txtPercComissao;
    private ContatoDoubleTextField txtPercMaxComissao;
    private ContatoDoubleTextField txtPercMinComissao;
    private ContatoDoubleTextField txtReajuste;
}
