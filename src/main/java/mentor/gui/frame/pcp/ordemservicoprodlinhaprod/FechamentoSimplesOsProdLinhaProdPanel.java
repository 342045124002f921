/*
 * A modal dialog for closing production-line service order subdivisions. The user enters a date
 * range and presses Filtrar, which validates the dates, asks the production-line service order
 * service for the open subdivisions in that range and merges them into an editable table, skipping
 * identifiers already listed. Remover drops selected rows, Salvar sends every remaining table
 * object to one collection save and closes on success, and Cancelar closes without saving. The
 * table is the only state shared between these actions, so whatever it holds when Salvar is
 * pressed is exactly what gets persisted.
 */
package mentor.gui.frame.pcp.ordemservicoprodlinhaprod;

import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.model.SubDivisaoOSLinhaProdColumnModel;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.model.SubDivisaoOSLinhaProdTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * Extends JDialog directly, so it is shown as its own window through showDialog rather than
 * embedded in another frame.
 */
public class FechamentoSimplesOsProdLinhaProdPanel extends JDialog {

    /**
     * Used only to record the message of service exceptions before the user sees a generic error
     * dialog.
     */
    private Logger logger = Logger.getLogger(this.getClass());

    private ContatoButton btnCancelar;
    private ContatoButton btnFiltrarOS;
    private ContatoButton btnRemoverOS;
    private ContatoButton btnSalvarItem;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private JScrollPane jScrollPane1;
    private ContatoTable tblOsLinhaProducao;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    /**
     * Order matters: initComponents creates tblOsLinhaProducao with a placeholder model, and
     * initTable then replaces that model; calling initTable first would dereference a null table
     * field.
     */
    public FechamentoSimplesOsProdLinhaProdPanel() {
        initComponents();

        initTable();
    }

    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        btnSalvarItem = new ContatoButton();
        btnCancelar = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblOsLinhaProducao = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        btnFiltrarOS = new ContatoButton();
        btnRemoverOS = new ContatoButton();
        contatoPanel4 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();

        // The content pane stacks its panels by gridy: date filter at 2, filter/remove buttons at
        // 4, the table at 5 and save/cancel at 7.
        getContentPane().setLayout(new GridBagLayout());

        btnSalvarItem.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnSalvarItem.setText("Salvar");
        btnSalvarItem.setPreferredSize(new Dimension(120, 20));
        btnSalvarItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSalvarItemActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 10);
        contatoPanel1.add(btnSalvarItem, gridBagConstraints);

        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setPreferredSize(new Dimension(120, 20));
        btnCancelar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        // Anchor 19 is GridBagConstraints.PAGE_START, and weighty 10.0 gives this last row the
        // spare vertical space, so the save and cancel buttons sit at the top of the area under
        // the table.
        gridBagConstraints.anchor = 19;
        gridBagConstraints.weighty = 10.0;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(452, 284));
        jScrollPane1.setPreferredSize(new Dimension(452, 284));

        // Four empty rows with generic titles exist only until initTable installs the real table
        // and column models.
        tblOsLinhaProducao.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblOsLinhaProducao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        // Fill 2 is HORIZONTAL and anchor 23 is FIRST_LINE_START, so the scroll pane stretches
        // across the width but keeps its 284-pixel height.
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnFiltrarOS.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnFiltrarOS.setText("Filtrar");
        btnFiltrarOS.setMinimumSize(new Dimension(120, 20));
        btnFiltrarOS.setPreferredSize(new Dimension(120, 20));
        btnFiltrarOS.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnFiltrarOSActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        // Anchor 18 is NORTHWEST. The filter button spans columns 0 to 5 and the remove button
        // starts at column 6, placing them side by side.
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(btnFiltrarOS, gridBagConstraints);

        btnRemoverOS.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverOS.setText("Remover");
        btnRemoverOS.setMinimumSize(new Dimension(120, 20));
        btnRemoverOS.setPreferredSize(new Dimension(120, 20));
        btnRemoverOS.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverOSActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(btnRemoverOS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        getContentPane().add(contatoPanel3, gridBagConstraints);

        // The titled border groups the two date fields with their labels under one centered
        // caption.
        contatoPanel2.setBorder(BorderFactory.createTitledBorder(null, "Filtrar por Data", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtDataFinal, gridBagConstraints);

        contatoLabel1.setText("Data Inicial");
        contatoPanel2.add(contatoLabel1, new GridBagConstraints());

        contatoLabel7.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        getContentPane().add(contatoPanel4, gridBagConstraints);
    }

    private void btnSalvarItemActionPerformed(ActionEvent evt) {
        salvarEventoOsProdLinhaProd();
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        dispose();
    }

    private void btnFiltrarOSActionPerformed(ActionEvent evt) {
        filtrarOSLinhaProducaoPorData();
    }

    private void btnRemoverOSActionPerformed(ActionEvent evt) {
        removerSubDivisaoOSLinhaProd();
    }

    /**
     * Because the dialog is modal, setVisible blocks until dispose is called by Salvar or
     * Cancelar. The method returns true in both cases, so callers cannot tell from the result
     * whether anything was saved.
     */
    public static boolean showDialog() {
        FechamentoSimplesOsProdLinhaProdPanel i = new FechamentoSimplesOsProdLinhaProdPanel();
        i.setSize(810, 600);
        i.setLocationRelativeTo(null);
        i.setModal(true);
        i.setVisible(true);
        return true;

    }

    /**
     * Saves only when the table holds at least one object. On success it informs the user and
     * closes the dialog; on ExceptionService it logs, shows an error and leaves the dialog open
     * with its rows intact so the save can be retried.
     */
    private void salvarEventoOsProdLinhaProd() {
        if (tblOsLinhaProducao.getObjects() != null && !tblOsLinhaProducao.getObjects().isEmpty()) {
            try {
                // Every object in the table is sent in a single call, so rows taken out with
                // Remover are never part of the save.
                List lista = (List) Service.saveOrUpdateCollection(tblOsLinhaProducao.getObjects());

                DialogsHelper.showInfo("Ordens de Serviço de Produção salvas com sucesso!");
                dispose();
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError("Erro ao salvar as OS linha de produção!");
            }
        } else {
            DialogsHelper.showError("Nenhuma OS encontrada para ser salva!");
        }
    }

    private void initTable() {
        // The table model starts from a null list, and the column model decides which columns are
        // shown; setReadWrite makes the cells editable so the user can change rows before saving.
        tblOsLinhaProducao.setModel(new SubDivisaoOSLinhaProdTableModel(null));
        tblOsLinhaProducao.setColumnModel(new SubDivisaoOSLinhaProdColumnModel());
        tblOsLinhaProducao.setReadWrite();
    }

    /**
     * Querying happens only after validarDatas passes. When the service call fails,
     * getSubDivisoesOSLinhaProdAbertas shows its own error and returns an empty list, so the user
     * then also sees the "Nenhuma OS encontrada" message.
     */
    private void filtrarOSLinhaProducaoPorData() {
        if (validarDatas()) {
            List<SubdivisaoOSProdLinhaProd> subDivisoes = getSubDivisoesOSLinhaProdAbertas();
            if (!subDivisoes.isEmpty()) {
                addOsToTable(subDivisoes);
            } else {
                DialogsHelper.showError("Nenhuma OS encontrada!");
            }
        }
    }

    private void removerSubDivisaoOSLinhaProd() {
        // Rows are removed from the table only; nothing is deleted through the service here.
        tblOsLinhaProducao.deleteSelectedRowsFromStandardTableModel(true);
    }

    private List<SubdivisaoOSProdLinhaProd> getSubDivisoesOSLinhaProdAbertas() {
        try {
            // The two dates travel as request attributes named dataInicial and dataFinal, and the
            // command string passed to execute picks which service operation runs.
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("dataInicial", txtDataInicial.getDate());
            r.setAttribute("dataFinal", txtDataFinal.getDate());
            return (List) ServiceFactory.getOrdemServicoProdLinhaProdService().execute(r, "findSubdivisaoOSLinhaProdAbertas");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao pesquisar as OS abertas!");
        }

        // An empty list rather than null lets the caller test isEmpty without a null check.
        return new ArrayList();
    }

    /**
     * Checks run in a fixed order: missing initial date, missing final date, then ordering, each
     * returning false at the first problem after focusing the offending field. Equal dates pass
     * because after is strict; an initial date of the 10th with a final date of the 5th clears the
     * final field and focuses it.
     */
    private boolean validarDatas() {
        if (txtDataInicial.getDate() == null) {
            DialogsHelper.showError("Informe a Data Inicial!");
            txtDataInicial.requestFocus();
            return false;
        }

        if (txtDataFinal.getDate() == null) {
            DialogsHelper.showError("Informe a Data Final!");
            txtDataFinal.requestFocus();
            return false;
        }

        if (txtDataInicial.getDate().after(txtDataFinal.getDate())) {
            DialogsHelper.showError("Data Inicial não pode ser maior que a Data Final!");
            txtDataFinal.clear();
            txtDataFinal.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Incoming subdivisions are matched to table rows by getIdentificador equality. For example,
     * if the table holds identifiers 1 and 2 and the query returns 2 and 3, only 3 is added and
     * one warning is shown.
     */
    private void addOsToTable(List<SubdivisaoOSProdLinhaProd> subDivisoes) {
        // Set once any duplicate is met and read only after the loop, so the warning appears at
        // most once per filter run no matter how many duplicates there are.
        Boolean show = false;

        for (SubdivisaoOSProdLinhaProd subNew : subDivisoes) {
            Boolean exists = false;
            // The table's object list is re-read for each incoming subdivision rather than
            // captured once before the loop.
            for (Object o : tblOsLinhaProducao.getObjects()) {
                SubdivisaoOSProdLinhaProd subOld = (SubdivisaoOSProdLinhaProd) o;
                // The inner loop does not stop at the first match; it only needs to know whether
                // any match exists.
                if (subOld.getIdentificador().equals(subNew.getIdentificador())) {
                    show = true;
                    exists = true;
                }
            }

            // Only subdivisions with no matching identifier are appended, so existing rows,
            // including any edits the user made to them, are kept.
            if (!exists) {
                tblOsLinhaProducao.addRow(subNew);
            }
        }

        if (show) {
            DialogsHelper.showError("Algumas ordens de serviço não foram adicionadas pois já existem na tabela!");
        }
    }

}
