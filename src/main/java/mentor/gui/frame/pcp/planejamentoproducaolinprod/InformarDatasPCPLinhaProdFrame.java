/*
 * Lets the user set a forecast date on the sub-divisions of service orders in a production-line
 * plan, grouped by the productive cell that runs them. build walks each plan item's service-order
 * entries and adds every sub-division under the cell of each active phase in its routing. Cells
 * are then sorted by description, and each cell's sub-divisions by product name, before they fill
 * the cell combo. Choosing a cell loads its sub-divisions into the table, and the button writes
 * the typed date into the selected rows. Dates change only on the objects in memory; nothing here
 * saves them.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSLinProd;
import com.touchcomp.basementor.model.vo.ItemPlanejamentoProdLinProd;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;

import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import javax.swing.DefaultComboBoxModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.model.SubOSDataPlanProdLinColumnModel;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.model.SubOSDataPlanProdLinTableModel;

import org.apache.log4j.Logger;

public class InformarDatasPCPLinhaProdFrame extends javax.swing.JDialog {

    private Logger logger = Logger.getLogger(getClass());

    private contato.swing.ContatoButton btnSetarDataSelecionados;
    private contato.swing.ContatoComboBox cmbCelula;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoPanel contatoPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoPanel pnlPeriodo;
    private contato.swing.ContatoTable tblSubOs;
    private contato.swing.ContatoDateTimeTextField txtData;

    /**
     * Replaces the placeholder model installed by initComponents with the sub-division table and
     * column models, so this must come after initComponents.
     */
    public InformarDatasPCPLinhaProdFrame(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        tblSubOs.setModel(new SubOSDataPlanProdLinTableModel(null));
        tblSubOs.setColumnModel(new SubOSDataPlanProdLinColumnModel());
    }

    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        tblSubOs = new contato.swing.ContatoTable();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnSetarDataSelecionados = new contato.swing.ContatoButton();
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtData = new contato.swing.ContatoDateTimeTextField();
        pnlPeriodo = new contato.swing.ContatoPanel();
        cmbCelula = new contato.swing.ContatoComboBox();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        // Placeholder model only; the constructor swaps it out.
        tblSubOs.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblSubOs);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnSetarDataSelecionados.setText("Setar Data Sel.");
        btnSetarDataSelecionados.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSetarDataSelecionadosActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        contatoPanel1.add(btnSetarDataSelecionados, gridBagConstraints);

        contatoLabel1.setText("Célula");
        contatoPanel1.add(contatoLabel1, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        contatoPanel1.add(txtData, gridBagConstraints);

        cmbCelula.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbCelulaItemStateChanged(evt);
            }
        });
        pnlPeriodo.add(cmbCelula, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel1.add(pnlPeriodo, gridBagConstraints);

        getContentPane().add(contatoPanel1, new java.awt.GridBagConstraints());

        pack();
    }

    /**
     * Runs on every item event, deselect as well as select, and reads the current selection rather
     * than the event's item. With no selection the table is emptied.
     */
    private void cmbCelulaItemStateChanged(java.awt.event.ItemEvent evt) {
        CelulaSubOS c = (CelulaSubOS) cmbCelula.getSelectedItem();
        if (c != null) {
            tblSubOs.addRows(c.subOS, false);
        } else {
            tblSubOs.clear();
        }
    }

    private void btnSetarDataSelecionadosActionPerformed(java.awt.event.ActionEvent evt) {
        setarDatas();
    }

    /**
     * build runs before setVisible because the modal dialog blocks there until it is closed. The
     * dialog takes the main frame's largest on-screen size.
     */
    public static void showDialog(List<ItemPlanejamentoProdLinProd> itensPlan) {
        InformarDatasPCPLinhaProdFrame dialog = new InformarDatasPCPLinhaProdFrame(
                MainFrame.getInstance(),
                true
        );
        dialog.build(itensPlan);
        dialog.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }

    /**
     * Entries with no service order are skipped in filterAndAdd. The cell sort ignores case, so
     * "corte" comes before "Costura".
     */
    private void build(List<ItemPlanejamentoProdLinProd> itensPlan) {
        List<CelulaSubOS> dados = new LinkedList<>();
        for (ItemPlanejamentoProdLinProd itemPlan : itensPlan) {
            for (ItemPlanProducaoOSLinProd itemPlanProducaoOS : itemPlan.getItemPlanProducaoOS()) {
                filterAndAdd(itemPlanProducaoOS, dados);
            }
        }
        dados.sort((s1, s2) -> s1.celula.getDescricao().compareToIgnoreCase(s2.celula.getDescricao()));
        dados.forEach(item -> item.subOS.sort((s1, s2)
                -> s1.getGradeCor().getProdutoGrade().getProduto().getNome().compareToIgnoreCase(
                        s2.getGradeCor().getProdutoGrade().getProduto().getNome()))
        );
        // The combo holds CelulaSubOS groups, which the item listener casts back.
        this.cmbCelula.setModel(new DefaultComboBoxModel(dados.toArray()));
        this.cmbCelula.clear();
    }

    /**
     * Only phases whose ativo is exactly 1 count, so a null or any other value is skipped. A
     * sub-division is added once per active phase, so two active phases in the same cell put it
     * twice in that cell's list.
     */
    private void filterAndAdd(ItemPlanProducaoOSLinProd itemPlanProducaoOS, List<CelulaSubOS> dados) {
        if (itemPlanProducaoOS.getOrdemServicoProdLinProd() == null) {
            return;
        }
        for (SubdivisaoOSProdLinhaProd subDivisoesOS : itemPlanProducaoOS.getOrdemServicoProdLinProd().getSubDivisoesOS()) {
            for (FaseProdutiva fasesProdutiva : subDivisoesOS.getRoteiroProducao().getFasesProdutivas()) {
                if (fasesProdutiva.getAtivo() != null && fasesProdutiva.getAtivo() == 1) {
                    filterAndAdd(fasesProdutiva, subDivisoesOS, dados);
                }
            }
        }
    }

    /**
     * Looks up the cell group with a linear scan using equals and creates the group the first time
     * a cell appears. Phases in cells A, B, A therefore give two groups, with A holding two
     * entries.
     */
    private void filterAndAdd(FaseProdutiva fasesProdutiva, SubdivisaoOSProdLinhaProd subDivisoesOS, List<CelulaSubOS> dados) {
        Optional<CelulaSubOS> found = dados.stream().filter(it -> it.celula.equals(fasesProdutiva.getCelulaProdutiva())).findFirst();
        CelulaSubOS c;
        if (found.isPresent()) {
            c = found.get();
        } else {
            c = new CelulaSubOS(fasesProdutiva.getCelulaProdutiva());
            dados.add(c);
        }
        c.subOS.add(subDivisoesOS);
    }

    /**
     * Needs both a date and at least one selected row; otherwise it shows a message and changes
     * nothing. The repaint makes the table show the new dates now held in those same objects.
     */
    private void setarDatas() {
        if (txtData.getDate() == null) {
            DialogsHelper.showInfo("Informe a Data.");
            return;
        }
        if (tblSubOs.getSelectedObjects().isEmpty()) {
            DialogsHelper.showInfo("Selecione para quais Sub's devem ser atualizadas.");
            return;
        }
        List<SubdivisaoOSProdLinhaProd> subs = tblSubOs.getSelectedObjects();
        for (SubdivisaoOSProdLinhaProd sub : subs) {
            sub.setDataPrevisao(txtData.getDate());
        }
        tblSubOs.repaint();
    }

    /**
     * Pairs a cell with the sub-divisions that have an active phase in it. The combo displays each
     * group through toString, which is the cell's own text.
     */
    class CelulaSubOS {

        private CelulaProdutiva celula;
        private List<SubdivisaoOSProdLinhaProd> subOS;

        public CelulaSubOS(CelulaProdutiva celula) {
            this.celula = celula;
            this.subOS = new LinkedList<>();
        }

        @Override
        public String toString() {
            return this.celula.toString();
        }

    }

}
