/*
 * Collects the inputs for importing NF-e XML files: XML files picked through a chooser, a natureza
 * de operação from a combo filled at construction, a tax-values flag, a set of products picked
 * through a finder and a percentage for those products. The two tables hold the real selections:
 * files are File rows and products are Produto rows. isValidNext gates moving forward on those
 * tables and the percentage field. closePanel then packs everything into one HashMap under fixed
 * string keys for the wizard to hand on to later steps. Nothing is read from showPanel, so the
 * panel's state lives only in its own widgets.
 */
package mentor.gui.frame.fiscal.importarnfe;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.DefaultComboBoxModel;
import javax.swing.filechooser.FileFilter;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.importarnfe.model.ProdutoColumnModel;
import mentor.gui.frame.fiscal.importarnfe.model.ProdutoTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.model.ArquivoXmlImportarConhecimentoColumnModel;
import mentor.gui.frame.transportador.importacaoxmlnotascte.model.ArquivoXmlImportarConhecimentoTableModel;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * Acts as one step of a WizardInterface wizard; it shows itself via getViewComponent and never
 * allows going back.
 */
public class FindArquivoXmlNfeNotaPropriaFrame extends javax.swing.JPanel implements WizardInterface {

    final private static Logger logger = Logger.getLogger(FindArquivoXmlNfeNotaPropriaFrame.class);
    /**
     * Replaced wholesale by each chooser call and never merged; the files handed on by closePanel
     * are read from tblArquivoXml, so this list and the table can differ after rows are removed or
     * the chooser is used twice.
     */
    private List<File> files = new ArrayList<>();

    /**
     * Order matters: initComponents creates the widgets, initTable then swaps the placeholder
     * models for the typed ones, and afterShowOverride fills the combo. The checkbox starts
     * checked, so RESPEITAR_VALORES_IMPOSTOS is 1 unless the user clears it.
     */
    public FindArquivoXmlNfeNotaPropriaFrame() {
        initComponents();
        initTable();
        afterShowOverride();
        chcRespeitarValores.setSelected(true);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        contatoPanel1 = new contato.swing.ContatoPanel();
        cmbNaturezaOperacao = new contato.swing.ContatoComboBox();
        contatoLabel1 = new contato.swing.ContatoLabel();
        chcRespeitarValores = new contato.swing.ContatoCheckBox();
        contatoPanel4 = new contato.swing.ContatoPanel();
        contatoPanel3 = new contato.swing.ContatoPanel();
        btnAdicionarProduto = new contato.swing.ContatoButton();
        btnRemoverProduto = new contato.swing.ContatoButton();
        contatoPanel6 = new contato.swing.ContatoPanel();
        txtPercTaxaSanidadeAnimal = new contato.swing.ContatoDoubleTextField();
        contatoLabel2 = new contato.swing.ContatoLabel();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblProdutos = new contato.swing.ContatoTable();
        contatoPanel2 = new contato.swing.ContatoPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblArquivoXml = new contato.swing.ContatoTable();
        contatoPanel5 = new contato.swing.ContatoPanel();
        btnRemoverArquivo = new contato.swing.ContatoButton();
        btnAdicionarArquivo = new contato.swing.ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        cmbNaturezaOperacao.setMinimumSize(new java.awt.Dimension(350, 25));
        cmbNaturezaOperacao.setPreferredSize(new java.awt.Dimension(350, 25));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(cmbNaturezaOperacao, gridBagConstraints);

        contatoLabel1.setText("Natureza de Operação");
        contatoPanel1.add(contatoLabel1, new java.awt.GridBagConstraints());

        chcRespeitarValores.setText("Respeitar valores de impostos da nota");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel1.add(chcRespeitarValores, gridBagConstraints);

        contatoPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder("Produtos que compõe Taxa Sanidade Animal"));

        btnAdicionarProduto.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarProduto.setText("Adicionar");
        btnAdicionarProduto.setMaximumSize(new java.awt.Dimension(109, 18));
        btnAdicionarProduto.setMinimumSize(new java.awt.Dimension(109, 18));
        btnAdicionarProduto.setPreferredSize(new java.awt.Dimension(109, 18));
        btnAdicionarProduto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarProdutoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(btnAdicionarProduto, gridBagConstraints);

        btnRemoverProduto.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverProduto.setText("Remover");
        btnRemoverProduto.setMaximumSize(new java.awt.Dimension(109, 18));
        btnRemoverProduto.setMinimumSize(new java.awt.Dimension(109, 18));
        btnRemoverProduto.setPreferredSize(new java.awt.Dimension(109, 18));
        btnRemoverProduto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverProdutoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        contatoPanel3.add(btnRemoverProduto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        contatoPanel4.add(contatoPanel3, gridBagConstraints);

        // Replaces the field created at the top of this method before anything is added to a
        // panel, so only this instance, built with the argument 4, is shown and later read by
        // getDouble.
        txtPercTaxaSanidadeAnimal = new contato.swing.ContatoDoubleTextField(4);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel6.add(txtPercTaxaSanidadeAnimal, gridBagConstraints);

        contatoLabel2.setText("% Taxa Sanidade Animal:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel6.add(contatoLabel2, gridBagConstraints);

        contatoPanel4.add(contatoPanel6, new java.awt.GridBagConstraints());

        jScrollPane3.setMinimumSize(new java.awt.Dimension(600, 250));
        jScrollPane3.setPreferredSize(new java.awt.Dimension(600, 250));

        // Placeholder four-column model; initTable replaces it with ProdutoTableModel and
        // ProdutoColumnModel right after construction.
        tblProdutos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane3.setViewportView(tblProdutos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel4.add(jScrollPane3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel1.add(contatoPanel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        contatoPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Arquivos XML"));

        jScrollPane2.setMinimumSize(new java.awt.Dimension(400, 250));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(400, 250));

        // Placeholder model; initTable replaces it with the XML file table model and column model.
        tblArquivoXml.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblArquivoXml);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        btnRemoverArquivo.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverArquivo.setText("Remover");
        btnRemoverArquivo.setMaximumSize(new java.awt.Dimension(109, 18));
        btnRemoverArquivo.setMinimumSize(new java.awt.Dimension(109, 18));
        btnRemoverArquivo.setPreferredSize(new java.awt.Dimension(109, 18));
        btnRemoverArquivo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverArquivoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        contatoPanel5.add(btnRemoverArquivo, gridBagConstraints);

        btnAdicionarArquivo.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarArquivo.setText("Adicionar");
        btnAdicionarArquivo.setMaximumSize(new java.awt.Dimension(109, 18));
        btnAdicionarArquivo.setMinimumSize(new java.awt.Dimension(109, 18));
        btnAdicionarArquivo.setPreferredSize(new java.awt.Dimension(109, 18));
        btnAdicionarArquivo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarArquivoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel5.add(btnAdicionarArquivo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel2.add(contatoPanel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoPanel2, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Removes only table rows; the files field keeps whatever the last chooser call returned.
     */
    private void btnRemoverArquivoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverArquivoActionPerformed
        tblArquivoXml.deleteSelectedRowsFromStandardTableModel();
    }//GEN-LAST:event_btnRemoverArquivoActionPerformed

    private void btnAdicionarArquivoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAdicionarArquivoActionPerformed
        btnPesquisarArquivoActionPerformed();
    }//GEN-LAST:event_btnAdicionarArquivoActionPerformed

    private void btnAdicionarProdutoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAdicionarProdutoActionPerformed
        adicionarProdutos();
    }//GEN-LAST:event_btnAdicionarProdutoActionPerformed

    private void btnRemoverProdutoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverProdutoActionPerformed
        removerProdutos();
    }//GEN-LAST:event_btnRemoverProdutoActionPerformed

    /**
     * The chooser result replaces the files field. When getFiles returns null nothing is added;
     * otherwise every chosen File is appended as a row. Each call adds to the rows already in the
     * table, so picking the same file twice can list it twice.
     */
    private void btnPesquisarArquivoActionPerformed() {
        files = ContatoFileChooserUtilities.getFiles(getFilter());
        if (files != null) {
            tblArquivoXml.addRows(files, true);
        }
    }

    /**
     * Directories are accepted so the user can browse into folders. The name test is
     * case-insensitive and checks only the trailing letters "xml", with no dot. For example,
     * NOTA.XML passes because lowercasing gives nota.xml, and a name such as "dadosxml" would also
     * pass.
     */
    private FileFilter getFilter() {
        return new FileFilter() {
            @Override
            public boolean accept(File f) {
                return (f.isDirectory() || f.getName().toLowerCase().endsWith("xml"));
            }

            @Override
            public String getDescription() {
                return "Somente arquivos XML";
            }
        };
    }

    /**
     * The file table's rows are the File objects that getXMLs later casts. setReadWrite is applied
     * to both tables. The product model starts from a null list, so tblProdutos.getObjects may be
     * null or empty until products are added; isValidNext checks for both.
     */
    private void initTable() {
        tblArquivoXml.setModel(new ArquivoXmlImportarConhecimentoTableModel(new ArrayList()));
        tblArquivoXml.setColumnModel(new ArquivoXmlImportarConhecimentoColumnModel());
        tblArquivoXml.setAutoKeyEventListener(true);
        tblArquivoXml.setReadWrite();

        tblProdutos.setModel(new ProdutoTableModel(null));
        tblProdutos.setColumnModel(new ProdutoColumnModel());
        tblProdutos.setReadWrite();
    }

    @Override
    public void showPanel(HashMap parameters, int counter) throws ContatoWizardException {
    }

    /**
     * Only counter 1 produces data; any other counter returns null. The flag is stored as a short,
     * 1 when checked and 0 otherwise, and the percentage as the field's Double. The product list
     * is whatever the table holds, possibly empty.
     */
    @Override
    public HashMap closePanel(int counter) throws ContatoWizardException {
        HashMap hash = new HashMap();
        if (counter == 1) {
            hash.put("SETAR_DADOS", getXMLs());
            hash.put("NATUREZA_OPERACAO", cmbNaturezaOperacao.getSelectedItem());
            // Boxed as Short, not Boolean, so readers of this key must expect a short value.
            hash.put("RESPEITAR_VALORES_IMPOSTOS", chcRespeitarValores.isSelected() ? (short) 1 : (short) 0);
            hash.put("PRODUTOS_TAXA_SANIDADE_ANIMAL", tblProdutos.getObjects());
            hash.put("PERC_TAXA_SANIDADE_ANIMAL", txtPercTaxaSanidadeAnimal.getDouble());
            return hash;
        }
        return null;
    }

    /**
     * The file check comes first, so with no files that message is shown even if the percentage is
     * also missing. The percentage is required only when at least one product is listed. For
     * example, two products with 0 shows the percentage error, while no products with 0 passes.
     * The test uses Double.equals with 0.0, so only exactly zero is rejected.
     */
    @Override
    public boolean isValidNext() throws ContatoWizardException {
        if ((tblArquivoXml.getObjects() == null) || tblArquivoXml.getObjects().isEmpty()) {
            DialogsHelper.showError("Selecione pelo menos um arquivo XML.");
            return false;
        } else if ((tblProdutos.getObjects() != null) && !tblProdutos.getObjects().isEmpty() && txtPercTaxaSanidadeAnimal.getDouble().equals(0.)){
            DialogsHelper.showError("Informe o percentual da taxa de sanidade animal (Ex: 0.2695");
            return false;
        }
        return true;
    }

    /**
     * Always false, so the wizard cannot step back out of this panel.
     */
    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        return false;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "";
    }

    /**
     * Wraps each File row in its own HashMap under the single key "XML", one map per row and in
     * table order. An empty table yields an empty list. Every row must be a File, or the cast
     * throws ClassCastException.
     */
    private List getXMLs() {
        List retorno = new ArrayList();
        for (Object object : tblArquivoXml.getObjects()) {
            File f = (File) object;
            HashMap xml = new HashMap();
            xml.put("XML", f);
            retorno.add(xml);
        }
        return retorno;
    }

    /**
     * Public, and a repeat call replaces the combo model with a fresh list. If the lookup throws
     * ExceptionService, the error is logged and shown, and the combo keeps the model it already
     * had. In the constructor that is the default empty model, so NATUREZA_OPERACAO would be null.
     */
    public void afterShowOverride() {
        try {
            Collection natOp = NaturezaOperacaoUtilities.procurarNatOpFatSaidaEntAtivaXml();
            cmbNaturezaOperacao.setModel(new DefaultComboBoxModel(natOp.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void removerProdutos() {
        tblProdutos.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Opens the product finder and appends each returned Produto that is not already a row,
     * comparing with Produto.equals. For example, with A already listed and the finder returning A
     * and B, only B is added. The existing rows are read once before the loop starts.
     */
    private void adicionarProdutos() {
        List<Produto> produtos = FinderFrame.find(CoreDAOFactory.getInstance().getDAOProduto());
        List data = tblProdutos.getObjects();
        for (Produto produto : produtos) {
            // A new predicate is built for each product because the lambda captures the current
            // loop variable.
            Predicate<Produto> matchesProduto = e -> e.equals(produto);
            boolean anyMatch = data.stream().anyMatch(matchesProduto);
            if (!anyMatch) {
                tblProdutos.addRow(produto);
            }
        }
    }

    // Variables declaration - do not modify
    private contato.swing.ContatoButton btnAdicionarArquivo;
    private contato.swing.ContatoButton btnAdicionarProduto;
    private contato.swing.ContatoButton btnRemoverArquivo;
    private contato.swing.ContatoButton btnRemoverProduto;
    private contato.swing.ContatoCheckBox chcRespeitarValores;
    private contato.swing.ContatoComboBox cmbNaturezaOperacao;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoPanel contatoPanel5;
    private contato.swing.ContatoPanel contatoPanel6;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private contato.swing.ContatoTable tblArquivoXml;
    private contato.swing.ContatoTable tblProdutos;
    private contato.swing.ContatoDoubleTextField txtPercTaxaSanidadeAnimal;
    // End of variables declaration//GEN-END:variables
}
