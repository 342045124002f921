/*
 * Wizard step where the user picks CT-e XML files from disk into a table and passes that list on
 * to the next step. The constructor builds the widgets, then swaps the placeholder table model for
 * the file table model. The search button adds files chosen through a filtered file chooser, and
 * the remove button deletes the selected rows. afterShow blocks the step until the
 * purchase/supplies options define an operation nature, a product and a payment condition.
 * isValidNext refuses an empty table, and closePanel returns the table's objects under the key
 * "files", which DeParaCTeNotaTerceirosFrame.showPanel reads.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.detalhado;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.wizard.WizardInterface;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Component;
import java.io.File;
import java.util.HashMap;
import java.util.List;

import javax.swing.filechooser.FileFilter;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.detalhado.model.ArquivoXMLColumnModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.detalhado.model.ArquivoXMLTableModel;
import mentor.gui.frame.suprimentos.ocpoescomprasuprimentos.OpcoesCompraSuprimentosFrame;
import mentor.gui.model.LinkClass;
import mentor.service.StaticObjects;

import org.apache.log4j.Logger;

public class ArquivoXMLCTeNotaTerceirosFrame extends javax.swing.JPanel implements WizardInterface, AfterShow {

    private static Logger logger = Logger.getLogger(ArquivoXMLCTeNotaTerceirosFrame.class);

    /**
     * initTable must run after initComponents, because it needs tblArquivos to exist and replaces
     * the placeholder model that initComponents installs.
     */
    public ArquivoXMLCTeNotaTerceirosFrame() {
        initComponents();
        initTable();
    }

    /**
     * Builds two nested grids: contatoPanel6 holds the button bar (contatoPanel1) in row 0 and the
     * table in row 3, and this panel holds contatoPanel6 as its only child.
     */
    private void initComponents() {

        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        contatoButtonGroup2 = new contato.swing.ContatoButtonGroup();
        contatoPanel6 = new contato.swing.ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblArquivos = new contato.swing.ContatoTable();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnPesquisarArquivo = new contato.swing.ContatoButton();
        btnRemoverArquivo = new contato.swing.ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        contatoPanel6.setMinimumSize(new java.awt.Dimension(652, 402));
        contatoPanel6.setPreferredSize(new java.awt.Dimension(652, 402));

        // Four-column placeholder model, discarded when initTable installs the file model.
        tblArquivos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblArquivos);

        // Fill BOTH with weights of 1.0 lets the table take all spare space in contatoPanel6 below
        // the button bar.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel6.add(jScrollPane1, gridBagConstraints);

        btnPesquisarArquivo.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarArquivo.setText("Pesquisar Arquivo");
        btnPesquisarArquivo.setMaximumSize(new java.awt.Dimension(109, 18));
        btnPesquisarArquivo.setMinimumSize(new java.awt.Dimension(150, 18));
        btnPesquisarArquivo.setPreferredSize(new java.awt.Dimension(150, 18));
        btnPesquisarArquivo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarArquivoActionPerformed(evt);
            }
        });
        // The search button sits in column 1 and the remove button in column 2 of the same row of
        // contatoPanel1, each with a 3-pixel left inset.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(btnPesquisarArquivo, gridBagConstraints);

        btnRemoverArquivo.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverArquivo.setText("Remover Arquivo");
        btnRemoverArquivo.setMaximumSize(new java.awt.Dimension(109, 18));
        btnRemoverArquivo.setMinimumSize(new java.awt.Dimension(150, 18));
        btnRemoverArquivo.setPreferredSize(new java.awt.Dimension(150, 18));
        btnRemoverArquivo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverArquivoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(btnRemoverArquivo, gridBagConstraints);

        // The button bar spans the same three columns as the table, so it stays centred above it.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        contatoPanel6.add(contatoPanel1, gridBagConstraints);

        // contatoPanel6 is this panel's only child, so the gridy of 20 only places it in the
        // single occupied cell.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        add(contatoPanel6, gridBagConstraints);
    }

    /**
     * The listener delegates to the no-argument overload, which holds the real logic.
     */
    private void btnPesquisarArquivoActionPerformed(java.awt.event.ActionEvent evt) {
        btnPesquisarArquivoActionPerformed();
    }

    private void btnRemoverArquivoActionPerformed(java.awt.event.ActionEvent evt) {
        btnRemoverArquivoActionPerformed();
    }

    /**
     * Nothing is reset on entry, so the rows chosen earlier are still listed when the user returns
     * to this step.
     */
    @Override
    public void showPanel(HashMap parameters, int action) {
    }

    /**
     * action is ignored. Every call builds a new map whose "files" entry is the table's current
     * object list, which holds the File objects added by the search button.
     */
    @Override
    public HashMap closePanel(int action) {
        HashMap h = new HashMap();
        h.put("files", tblArquivos.getObjects());
        return h;
    }

    /**
     * Both a null list and an empty list count as no selection. The user sees an error and the
     * wizard stays on this step.
     */
    @Override
    public boolean isValidNext() {
        if ((tblArquivos.getObjects() == null) || tblArquivos.getObjects().isEmpty()) {
            DialogsHelper.showError("Selecione os arquivos XML a serem importados.");
            return false;
        }
        return true;
    }

    /**
     * Going back is always allowed because this step holds no state that needs checking.
     */
    @Override
    public boolean isValidPrior() {
        return true;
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
     * Directories are accepted so the chooser can browse into folders. Files are matched only by a
     * case-insensitive suffix: "dados.XML" becomes "dados.xml" and passes, and a name such as
     * "arquivoxml" with no dot also passes.
     */
    private FileFilter getFilter() {
        return new FileFilter() {
            @Override
            public boolean accept(File f) {
                return f.isDirectory() || f.getName().toLowerCase().endsWith("xml");
            }

            @Override
            public String getDescription() {
                return "Arquivos XML - CT-e";
            }
        };
    }

    /**
     * Checks run in order and throw at the first gap. The options object is tested first so the
     * later getters are never called on null. Each exception carries a link to
     * OpcoesCompraSuprimentosFrame with an id and a message naming the missing setting.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        if (StaticObjects.getOpcoesCompraSuprimentos() == null) {
            throw new FrameDependenceException(
                    LinkClass.newInstance(OpcoesCompraSuprimentosFrame.class).setIdLink(0).setTexto("Primeiro cadastre as Opções de Compras/Suprimentos."));
        }
        if (StaticObjects.getOpcoesCompraSuprimentos().getNaturezaOperacaoImpCTe() == null) {
            throw new FrameDependenceException(LinkClass.newInstance(OpcoesCompraSuprimentosFrame.class).setIdLink(1).setTexto("Defina a natureza de operação ao importar XML CTe em Opções de Compras/Suprimentos."));
        }
        if (StaticObjects.getOpcoesCompraSuprimentos().getProduto() == null) {
            throw new FrameDependenceException(LinkClass.newInstance(OpcoesCompraSuprimentosFrame.class).setIdLink(2).setTexto("Defina o Item/Produto ao importar XML CTe em Opções de Compras/Suprimentos."));
        }
        if (StaticObjects.getOpcoesCompraSuprimentos().getCondicoesPagamento() == null) {
            throw new FrameDependenceException(LinkClass.newInstance(OpcoesCompraSuprimentosFrame.class).setIdLink(2).setTexto("Defina a Condição de Pagamento ao importar XML CTe em Opções de Compras/Suprimentos."));
        }
    }

    /**
     * The chooser can return null or an empty list, for example when the user cancels. Rows are
     * added only when at least one file was chosen.
     */
    private void btnPesquisarArquivoActionPerformed() {
        List<File> files = ContatoFileChooserUtilities.getFiles(getFilter());
        if ((files != null) && (!files.isEmpty())) {
            tblArquivos.addRows(files, true);
        }
    }

    /**
     * Installs the table and column models for File rows and makes the table editable, replacing
     * the placeholder from initComponents.
     */
    private void initTable() {
        tblArquivos.setModel(new ArquivoXMLTableModel(null));
        tblArquivos.setColumnModel(new ArquivoXMLColumnModel());
        tblArquivos.setReadWrite();
    }

    /**
     * Only the selected rows are deleted, and the list that closePanel returns shrinks to match.
     */
    private void btnRemoverArquivoActionPerformed() {
        tblArquivos.deleteSelectedRowsFromStandardTableModel(true);
    }
    /**
     * Components created in initComponents. tblArquivos is the only one read outside the layout
     * code.
     */
    private contato.swing.ContatoButton btnPesquisarArquivo;
    private contato.swing.ContatoButton btnRemoverArquivo;
    private contato.swing.ContatoButtonGroup contatoButtonGroup1;
    private contato.swing.ContatoButtonGroup contatoButtonGroup2;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel6;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoTable tblArquivos;
}
