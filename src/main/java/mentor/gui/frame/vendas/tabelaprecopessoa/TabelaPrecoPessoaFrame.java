/*
 * Swing editing panel for a per-person price table. It links one person to one base price table
 * and keeps two editable row lists, one for products and one for product groups, each row holding
 * an adjustment, a commission range, a bonus and an active flag. The person and the base table are
 * chosen with finder dialogs or by typing a code, which is resolved when the field loses focus.
 * Products and groups can be added only after a base table is set, and only if they also appear in
 * that base table. The chosen person, base table and update timestamp are held in fields rather
 * than in components, so currentObjectToScreen, screenToCurrentObject and clearScreen must keep
 * them in step with the screen. On save, a fresh record is built that every row points back to,
 * then required fields and each row's commission range are checked, and a unique-key failure is
 * turned into a readable message.
 */
package mentor.gui.frame.vendas.tabelaprecopessoa;

import com.touchcomp.basementor.model.vo.GrupoProdutos;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseGrupoProdutos;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.TabelaPrecoPessoa;
import com.touchcomp.basementor.model.vo.TabelaPrecoPessoaGrupoProdutos;
import com.touchcomp.basementor.model.vo.TabelaPrecoPessoaProduto;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.vendas.tabelaprecopessoa.model.GrupoProdTabBasePessoaColumnModel;
import mentor.gui.frame.vendas.tabelaprecopessoa.model.GrupoProdTabBasePessoaTableModel;
import mentor.gui.frame.vendas.tabelaprecopessoa.model.ProdTabBasePessoaColModel;
import mentor.gui.frame.vendas.tabelaprecopessoa.model.ProdTabBasePessoaTabModel;
import mentor.service.Service;
import mentor.utilities.pessoa.PessoaUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.impl.pessoa.UtilityPessoa;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

/**
 * Panel that both builds its widgets and listens to most of them: button clicks come back through
 * actionPerformed, and focus loss on the two code fields comes back through focusLost.
 */
public class TabelaPrecoPessoaFrame extends BasePanel implements ActionListener, FocusListener {

    /**
     * Records the exception behind each failed lookup before the user sees a short dialog.
     */
    private static Logger logger = Logger.getLogger(TabelaPrecoPessoaFrame.class);

    /**
     * Taken from the loaded record and written unchanged into each record that
     * screenToCurrentObject builds, so the value survives the edit; clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    /**
     * The selected person, set by findPessoa or by loading a record, and copied into the saved
     * record; the name and code text fields only display it.
     */
    private Pessoa pessoa;
    /**
     * The selected base table. Adding products or groups requires it, and both membership queries
     * filter on it; it is read and written through getTabelaBase and setTabelaBase.
     */
    private TabelaPrecoBase tabelaBase;
    private ContatoButton btnAtualizarMarcados;
    private ContatoButton btnAtualizarMarcadosGrupoProd;
    private ContatoButton btnAtualizarPrecosEspSub;
    private ContatoButton btnAtualizarPrecosEspSubGrupoProd;
    private ContatoSearchButton btnListarGrupoProdutos;
    private ContatoSearchButton btnListarProdutos;
    private ContatoButton btnPesquisar;
    private ContatoSearchButton btnPesquisarGrupoProd;
    private ContatoSearchButton btnPesquisarProdutos;
    private ContatoButton btnPesquisarTabBase;
    private ContatoButton btnRemoverGrupoProdutos;
    private ContatoButton btnRemoverProdutos;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoLabel jLabel3;
    private ContatoLabel jLabel4;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblTipoPessoa;
    private ContatoLabel lblTipoPessoa1;
    private ContatoTable tblGrupoProdutos;
    private ContatoTable tblProdutos;
    private ContatoLongTextField txtCodTabBase;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricaoTabBase;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtNome;
    private ContatoLongTextField txtPessoa;

    /**
     * The order matters: initComponents creates every widget, initFields then attaches listeners
     * to those widgets, and initTables finally replaces the placeholder table models set during
     * layout.
     */
    public TabelaPrecoPessoaFrame() {
        initComponents();
        initFields();
        initTables();
    }

    /**
     * Installs the real models for both tables. Each is an anonymous subclass whose setValueAt
     * writes an edited cell straight into the row object, so edits take effect on the entity and
     * not on a separate cell store.
     */
    private void initTables() {
        tblProdutos.setModel(new ProdTabBasePessoaTabModel(null) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                // Rows are the entity objects held by the model, looked up by view row index.
                TabelaPrecoPessoaProduto vo = (TabelaPrecoPessoaProduto) getObjects().get(row);
                // Only columns 5 to 10 are written back; any other column index falls through the
                // switch, so edits there leave the row unchanged. For example, typing 3.5 in
                // column 6 sets percComissao to 3.5.
                switch (column) {
                    case 5:
                        vo.setPercReajuste((Double) aValue);
                        break;
                    case 6:
                        Double valor = (Double) aValue;
                        vo.setPercComissao(valor);
                        break;
                    case 7:
                        Double valorMinoracao = (Double) aValue;
                        vo.setPercMinoracaoComissao(valorMinoracao);
                        break;
                    case 8:
                        Double valorMaxMinoracao = (Double) aValue;
                        vo.setPercMaxMinorComissao(valorMaxMinoracao);
                        break;
                    case 9:
                        vo.setPercBonusRep((Double) aValue);
                        break;
                    case 10:
                        // The flag is stored as a short: a true cell value gives 1, while false or
                        // null gives 0.
                        vo.setAtivo((aValue != null && (boolean) aValue) ? (short) 1 : (short) 0);
                        break;
                }
            }
        });
        tblProdutos.setColumnModel(new ProdTabBasePessoaColModel());
        tblProdutos.setReadWrite();

        // Same scheme as the product model, but every editable column sits one position to the
        // left (4 to 9), since the group table has one fewer leading column.
        tblGrupoProdutos.setModel(new GrupoProdTabBasePessoaTableModel(null) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                TabelaPrecoPessoaGrupoProdutos vo = (TabelaPrecoPessoaGrupoProdutos) getObjects().get(row);
                // Columns outside 4 to 9 fall through, so the row object is not changed for them.
                switch (column) {
                    case 4:
                        vo.setPercReajuste((Double) aValue);
                        break;

                    case 5:
                        Double valor = (Double) aValue;
                        vo.setPercComissao(valor);
                        break;
                    case 6:
                        Double valorMinoracao = (Double) aValue;
                        vo.setPercMinoracaoComissao(valorMinoracao);
                        break;
                    case 7:
                        Double valorMaxMinoracao = (Double) aValue;
                        vo.setPercMaxMinorComissao(valorMaxMinoracao);
                        break;
                    case 8:
                        vo.setPercBonusRep((Double) aValue);
                        break;

                    case 9:
                        // A true cell value stores 1; false or null stores 0.
                        vo.setAtivo((aValue != null && (boolean) aValue) ? (short) 1 : (short) 0);
                        break;
                }
            }
        });
        tblGrupoProdutos.setColumnModel(new GrupoProdTabBasePessoaColumnModel());
        tblGrupoProdutos.setReadWrite();
    }

    /**
     * Builds the layout: a top row with identifier, registration date and company; a panel with
     * the person row and the base-table row plus the two list buttons; and a tabbed pane with a
     * Products tab and a Product Groups tab, each with a button strip above a scrolling table.
     * Most listeners are attached later in initFields.
     */
    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        btnAtualizarPrecosEspSub = new ContatoButton();
        btnAtualizarMarcados = new ContatoButton();
        btnPesquisarProdutos = new ContatoSearchButton();
        btnRemoverProdutos = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblProdutos = new ContatoTable();
        contatoPanel4 = new ContatoPanel();
        contatoPanel5 = new ContatoPanel();
        btnAtualizarPrecosEspSubGrupoProd = new ContatoButton();
        btnAtualizarMarcadosGrupoProd = new ContatoButton();
        btnPesquisarGrupoProd = new ContatoSearchButton();
        btnRemoverGrupoProdutos = new ContatoButton();
        jScrollPane2 = new JScrollPane();
        tblGrupoProdutos = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        jLabel3 = new ContatoLabel();
        lblTipoPessoa = new ContatoLabel();
        txtNome = new ContatoTextField();
        btnPesquisar = new ContatoButton();
        txtPessoa = new ContatoLongTextField();
        txtCodTabBase = new ContatoLongTextField();
        jLabel4 = new ContatoLabel();
        lblTipoPessoa1 = new ContatoLabel();
        txtDescricaoTabBase = new ContatoTextField();
        btnPesquisarTabBase = new ContatoButton();
        btnListarProdutos = new ContatoSearchButton();
        btnListarGrupoProdutos = new ContatoSearchButton();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setToolTipText("Identificador da Tabela");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data de Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 50, 3, 3);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi cadastrada a Tabela");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        contatoPanel1.setMinimumSize(new Dimension(800, 20));
        contatoPanel1.setPreferredSize(new Dimension(700, 20));

        btnAtualizarPrecosEspSub.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAtualizarPrecosEspSub.setText("Atualizar Preços Espécie/Subespécie");
        btnAtualizarPrecosEspSub.setMinimumSize(new Dimension(237, 20));
        btnAtualizarPrecosEspSub.setPreferredSize(new Dimension(237, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(btnAtualizarPrecosEspSub, gridBagConstraints);

        btnAtualizarMarcados.setText("Atualizar Preços/ Selecionar Marcados");
        btnAtualizarMarcados.setMinimumSize(new Dimension(237, 20));
        btnAtualizarMarcados.setPreferredSize(new Dimension(215, 20));
        btnAtualizarMarcados.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAtualizarMarcadosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(btnAtualizarMarcados, gridBagConstraints);

        btnPesquisarProdutos.setToolTipText("Clique para pesquisar e adicionar Produtos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(btnPesquisarProdutos, gridBagConstraints);

        btnRemoverProdutos.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverProdutos.setText("Remover");
        btnRemoverProdutos.setToolTipText("Clique para Remover Produtos selecionados");
        btnRemoverProdutos.setMinimumSize(new Dimension(120, 20));
        btnRemoverProdutos.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel1.add(btnRemoverProdutos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoPanel1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(700, 292));
        jScrollPane1.setPreferredSize(new Dimension(700, 292));

        // Placeholder four-column model; initTables replaces it after this method returns, so
        // these titles never reach the user.
        tblProdutos.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblProdutos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        // The products tab is added first, so it is the first tab in the pane.
        contatoTabbedPane1.addTab("Produtos", contatoPanel2);

        contatoPanel5.setMinimumSize(new Dimension(800, 20));
        contatoPanel5.setPreferredSize(new Dimension(700, 20));

        btnAtualizarPrecosEspSubGrupoProd.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAtualizarPrecosEspSubGrupoProd.setText("Atualizar Preços Espécie/Subespécie");
        btnAtualizarPrecosEspSubGrupoProd.setMinimumSize(new Dimension(237, 20));
        btnAtualizarPrecosEspSubGrupoProd.setPreferredSize(new Dimension(237, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        contatoPanel5.add(btnAtualizarPrecosEspSubGrupoProd, gridBagConstraints);

        btnAtualizarMarcadosGrupoProd.setText("Atualizar Preços/ Selecionar Marcados");
        btnAtualizarMarcadosGrupoProd.setMinimumSize(new Dimension(237, 20));
        btnAtualizarMarcadosGrupoProd.setPreferredSize(new Dimension(215, 20));
        btnAtualizarMarcadosGrupoProd.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAtualizarMarcadosGrupoProdActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(btnAtualizarMarcadosGrupoProd, gridBagConstraints);

        btnPesquisarGrupoProd.setToolTipText("Clique para pesquisar e adicionar Produtos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(btnPesquisarGrupoProd, gridBagConstraints);

        btnRemoverGrupoProdutos.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverGrupoProdutos.setText("Remover");
        btnRemoverGrupoProdutos.setToolTipText("Clique para Remover Produtos selecionados");
        btnRemoverGrupoProdutos.setMinimumSize(new Dimension(120, 20));
        btnRemoverGrupoProdutos.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        contatoPanel5.add(btnRemoverGrupoProdutos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(contatoPanel5, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(700, 292));
        jScrollPane2.setPreferredSize(new Dimension(700, 292));

        // Placeholder model as well, replaced by initTables with the group model.
        tblGrupoProdutos.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblGrupoProdutos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(jScrollPane2, gridBagConstraints);

        // Second tab, holding the group button strip and the group table.
        contatoTabbedPane1.addTab("Grupo de Produtos", contatoPanel4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 37;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);

        contatoPanel3.setMinimumSize(new Dimension(650, 100));
        contatoPanel3.setPreferredSize(new Dimension(650, 100));

        jLabel3.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel3.add(jLabel3, gridBagConstraints);

        lblTipoPessoa.setText("Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel3.add(lblTipoPessoa, gridBagConstraints);

        txtNome.setToolTipText("Descrição da Pessoa");
        txtNome.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel3.add(txtNome, gridBagConstraints);

        btnPesquisar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisar.setText("Pesquisar");
        btnPesquisar.setMinimumSize(new Dimension(120, 20));
        btnPesquisar.setPreferredSize(new Dimension(120, 20));
        btnPesquisar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(btnPesquisar, gridBagConstraints);

        txtPessoa.setToolTipText("Código da Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtPessoa, gridBagConstraints);

        txtCodTabBase.setToolTipText("Informe o código da Tabela de Preços Base");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtCodTabBase, gridBagConstraints);

        jLabel4.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel3.add(jLabel4, gridBagConstraints);

        lblTipoPessoa1.setText("Tabela Preços Base");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel3.add(lblTipoPessoa1, gridBagConstraints);

        txtDescricaoTabBase.setToolTipText("Descrição da Tabela de Preços Base");
        txtNome.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel3.add(txtDescricaoTabBase, gridBagConstraints);

        btnPesquisarTabBase.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarTabBase.setText("Pesquisar");
        btnPesquisarTabBase.setToolTipText("Clique para pesquisar uma Tabela de Preços Base");
        btnPesquisarTabBase.setMinimumSize(new Dimension(120, 20));
        btnPesquisarTabBase.setPreferredSize(new Dimension(120, 20));
        btnPesquisar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(btnPesquisarTabBase, gridBagConstraints);

        btnListarProdutos.setIcon(new ImageIcon(ImageProviderFact.get().getImageList()));
        btnListarProdutos.setText("Listar Produtos");
        btnListarProdutos.setMinimumSize(new Dimension(170, 20));
        btnListarProdutos.setPreferredSize(new Dimension(170, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(btnListarProdutos, gridBagConstraints);

        btnListarGrupoProdutos.setIcon(new ImageIcon(ImageProviderFact.get().getImageList()));
        btnListarGrupoProdutos.setText("Listar Grupo Produtos");
        btnListarGrupoProdutos.setMinimumSize(new Dimension(170, 20));
        btnListarGrupoProdutos.setPreferredSize(new Dimension(170, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(btnListarGrupoProdutos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 37;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // This panel holds the person and base-table rows and is placed in grid row 2, above the
        // tabbed pane in row 5.
        add(contatoPanel3, gridBagConstraints);
    }

    /**
     * This button has its own anonymous listener and is not registered with this panel, so a click
     * reaches atualizarMarcados only through this method.
     */
    private void btnAtualizarMarcadosActionPerformed(ActionEvent evt) {
        atualizarMarcados();
    }

    private void btnAtualizarMarcadosGrupoProdActionPerformed(ActionEvent evt) {
    }

    /**
     * Loads a record into the screen; a null current object leaves everything as it is. The person
     * and base table are assigned to fields first, because the to-screen helpers read those fields
     * rather than the record.
     */
    @Override
    public void currentObjectToScreen() {
        TabelaPrecoPessoa vo = (TabelaPrecoPessoa) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            // The field has to be set before tabelaBaseToScreen runs, because that method shows
            // the field's value, or clears the inputs when it is null.
            setTabelaBase(vo.getTabelaBase());
            tabelaBaseToScreen();
            pessoa = vo.getPessoa();
            pessoaToScreen();
            // Kept only in memory, so screenToCurrentObject can copy it back into the new record.
            dataAtualizacao = vo.getDataAtualizacao();
            // The record's own row lists are handed to the tables, so later cell edits change
            // those row objects directly.
            tblProdutos.addRows(vo.getTabPrecoPessoaProd(), false);
            tblGrupoProdutos.addRows(vo.getTabPrecoPessoaGrupoProd(), false);
        }
    }

    /**
     * Builds a new record from the screen each time rather than updating the loaded one, and makes
     * that the current object.
     */
    @Override
    public void screenToCurrentObject() {
        TabelaPrecoPessoa vo = new TabelaPrecoPessoa();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataAtualizacao(dataAtualizacao);
        // The record must exist before this call, because getProdutos points each row back to it;
        // the same applies to the group rows on the next line.
        vo.setTabPrecoPessoaProd(getProdutos(vo));
        vo.setTabPrecoPessoaGrupoProd(getGrupoProdutos(vo));
        vo.setPessoa(pessoa);
        vo.setTabelaBase(getTabelaBase());
        currentObject = vo;
    }

    /**
     * Runs the normal save and converts one specific failure into a user message; every other
     * service failure is rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // When ExceptionUtilities.findMessage finds the unique constraint name in the failure,
            // the user is told a table already exists for this person, which means one price table
            // per person.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_TABELA_PRECO_PESSOA")) {
                throw new ExceptionService("Já existe uma tabela de preços cadastrada para esta pessoa.");
            } else {
                throw ex;
            }
        }
    }

    /**
     * Opens the shared report window with an individual-report panel built from currentObject as
     * it is when the call is made.
     */
    @Override
    public void print() {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new IndividualTabelaPrecoPessoaFrame(currentObject));
        relatorio.setVisible(true);

    }

    /**
     * DAO used by the base panel for this record type, and also passed to initializeObject calls
     * in this class.
     */
    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getTabelaPrecoPessoaDAO();
    }

    /**
     * Focus starts on the person search button, since a person is the first required field.
     */
    @Override
    public void getFirstFocus() {
        btnPesquisar.requestFocus();
    }

    /**
     * Sets the back-reference on every product row to the record being built, then returns the
     * table's own list, not a copy made here.
     */
    private List<TabelaPrecoPessoaProduto> getProdutos(TabelaPrecoPessoa vo) {
        for (Object o : tblProdutos.getObjects()) {
            TabelaPrecoPessoaProduto t = (TabelaPrecoPessoaProduto) o;
            t.setTabPrecoPessoa(vo);
        }
        return tblProdutos.getObjects();
    }

    /**
     * Called with currentObject already built by screenToCurrentObject. It checks for a person,
     * then for a base table, then the commission range on every product row and then every group
     * row, and stops at the first failure after showing a message and moving focus.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        TabelaPrecoPessoa vo = (TabelaPrecoPessoa) currentObject;
        // A missing person fails here, so the base table is checked only once a person is present.
        retValue = TextValidation.validateRequired(vo.getPessoa());
        if (!retValue) {
            DialogsHelper.showError("Campo pessoa é obrigatório.");
            txtPessoa.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getTabelaBase());
        if (!retValue) {
            DialogsHelper.showError("Campo tabela de preços base é obrigatório.");
            txtCodTabBase.requestFocus();
            return false;
        }
        // Each row's commission must lie between its minimum and maximum, bounds included. With
        // min 1, max 5: a commission of 3 or 5 passes, but 6 fails. A new row created by
        // addProdutosToTable with a default commission of 2.5 has min and max of 0.0, so it fails
        // here until the range is edited.
        if (vo.getTabPrecoPessoaProd() != null && !vo.getTabPrecoPessoaProd().isEmpty()) {
            for (TabelaPrecoPessoaProduto t : vo.getTabPrecoPessoaProd()) {
                if (t.getPercComissao() < t.getPercMinoracaoComissao() || t.getPercComissao() > t.getPercMaxMinorComissao()) {
                    System.out.println("PRODUTO: " + t.getProduto().getIdentificador() + "-" + t.getProduto().getNome());
                    DialogsHelper.showError("Existe Percentual de Comissão que não está entra o Pecentual Minino e Maximo!\n"
                            + " Verifique o produto: " + t.getProduto().getIdentificador() + "-" + t.getProduto().getNome());
                    tblProdutos.requestFocus();
                    return false;
                }
            }
        }
        // Same inclusive range rule for group rows, naming the group's identifier and description
        // in the error.
        if (vo.getTabPrecoPessoaGrupoProd() != null && !vo.getTabPrecoPessoaGrupoProd().isEmpty()) {
            for (TabelaPrecoPessoaGrupoProdutos t : vo.getTabPrecoPessoaGrupoProd()) {
                if (t.getPercComissao() < t.getPercMinoracaoComissao() || t.getPercComissao() > t.getPercMaxMinorComissao()) {
                    DialogsHelper.showError("Existe Percentual de Comissão que não está entra o Pecentual Minino e Maximo!\n"
                            + " Verifique o grupo de produto: " + t.getGrupoProdutos().getIdentificador() + "-" + t.getGrupoProdutos().getDescricao());
                    tblGrupoProdutos.requestFocus();
                    return false;
                }
            }
        }

        return retValue;
    }

    /**
     * Shared guard for both the product and group searches: nothing can be added until a base
     * table is selected, because membership is checked against it.
     */
    private boolean isValidBeforeAddProdutos() {
        boolean retB = getTabelaBase() != null;
        if (!retB) {
            DialogsHelper.showError("Primeiro, informe a Tabela de Preço Base.");
            txtCodTabBase.requestFocus();
            return false;
        }
        return retB;
    }

    /**
     * Lets the user pick products from the general product finder, then hands the picked items to
     * addProdutosToTable, which filters them against the base table.
     */
    private void pesquisarProdutos() {

        if (isValidBeforeAddProdutos()) {
            // The items returned here go through the non-TabelaPrecoBaseProduto branch of
            // addProdutosToTable, so they are cast to Produto and start with 0.0 commission.
            List ob = FinderFrame.find(DAOFactory.getInstance().getProdutoDAO());
            addProdutosToTable(ob);
        }
    }

    /**
     * Looks for a TabelaPrecoBaseProduto that has this product and the current base table, and
     * returns true when a unique result is found.
     */
    private boolean produtoExisteTabBase(Produto p) {
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getTabelaPrecoBaseProdutoDAO().getVOClass());
            b.and().equal("produto", p);
            b.and().equal("tabelaPrecoBase", getTabelaBase());
            // Expects at most one match for the product and base-table pair.
            Object ret = Service.executeSearchUniqueResult(b);
            return ret != null;
        } catch (ExceptionService ex) {
            // On a service failure the method reports an error and returns false, so
            // addProdutosToTable treats the product as absent and stops its loop.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar o produto " + p.getNome() + ".");
        }
        return false;
    }

    /**
     * Removes the rows selected in the product table.
     */
    private void removerProdutos() {
        tblProdutos.deleteSelectedRowsFromStandardTableModel(true);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
    }

    /**
     * The identifier, date, company, person name and base-table description fields are read-only
     * because they only display lookup results. The person code and base-table code are editable
     * and resolved on focus loss.
     */
    private void initFields() {
        txtIdentificador.setReadOnly();
        txtDataCadastro.setReadOnly();
        txtEmpresa.setReadOnly();
        txtNome.setReadOnly();
        txtDescricaoTabBase.setReadOnly();

        btnPesquisarProdutos.addActionListener(this);
        btnRemoverProdutos.addActionListener(this);
        btnPesquisar.addActionListener(this);
        btnPesquisarTabBase.addActionListener(this);

        txtPessoa.addFocusListener(this);
        txtCodTabBase.addFocusListener(this);

        btnListarProdutos.addActionListener(this);
        btnAtualizarPrecosEspSub.addActionListener(this);
        btnPesquisarGrupoProd.addActionListener(this);
        btnRemoverGrupoProdutos.addActionListener(this);
        // Registered with this panel, so a click on this button is routed by actionPerformed to
        // atualizarMarcadosGrupoProdutos.
        btnAtualizarMarcadosGrupoProd.addActionListener(this);
        btnAtualizarPrecosEspSubGrupoProd.addActionListener(this);
        btnListarGrupoProdutos.addActionListener(this);

    }

    /**
     * Routes a click by comparing the event source with each registered button. A source that
     * matches none of them, such as btnAtualizarMarcados, which has its own listener, is ignored
     * here.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarProdutos)) {
            pesquisarProdutos();
        } else if (e.getSource().equals(btnRemoverProdutos)) {
            removerProdutos();
        } else if (e.getSource().equals(btnPesquisar)) {
            btnPesquisarActionPerformed();
        } else if (e.getSource().equals(btnPesquisarTabBase)) {
            btnPesquisarTabBaseActionPerformed();
        } else if (e.getSource().equals(btnListarProdutos)) {
            listarProdutosTabBase();
        } else if (e.getSource().equals(btnAtualizarPrecosEspSub)) {
            autalizarPrecosEspSub();
        } else if (e.getSource().equals(btnPesquisarGrupoProd)) {
            pesquisarGrupoProdutos();
        } else if (e.getSource().equals(btnRemoverGrupoProdutos)) {
            removerGrupoProdutos();
        } else if (e.getSource().equals(btnAtualizarPrecosEspSubGrupoProd)) {
            autalizarPrecosEspSubGrupoProdutos();
        } else if (e.getSource().equals(btnAtualizarMarcadosGrupoProd)) {
            atualizarMarcadosGrupoProdutos();
        } else if (e.getSource().equals(btnListarGrupoProdutos)) {
            listarGrupoProdutosTabBase();
        }
    }

    /**
     * Passes null to findPessoa; the typed-code path passes the entered identifier instead.
     */
    private void btnPesquisarActionPerformed() {
        findPessoa(null);
    }

    /**
     * Besides the base clearing, resets the three values that live only in fields, so a later
     * screenToCurrentObject cannot carry over the previous record's person, base table or
     * timestamp.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        pessoa = null;
        setTabelaBase(null);
        dataAtualizacao = null;
    }

    /**
     * Clears both the selected person and its two text fields together, so the screen never shows
     * a person that is not selected.
     */
    private void clearPessoa() {
        pessoa = null;
        txtPessoa.clear();
        txtNome.clear();
    }

    /**
     * Runs a lookup only for a positive code; an empty or zero code does nothing, and the previous
     * selection stays.
     */
    private void txtPessoaFocusLost() {
        if (txtPessoa.getLong() != null && txtPessoa.getLong() > 0) {
            findPessoa(txtPessoa.getLong());
        }
    }

    /**
     * A null person clears the inputs instead of leaving stale text.
     */
    private void pessoaToScreen() {
        if (pessoa != null) {
            txtNome.setText(pessoa.getNome());
            txtPessoa.setLong(pessoa.getIdentificador());
        } else {
            clearPessoa();
        }
    }

    /**
     * Does nothing unless isAllowAction returns true. It builds a list of searchable person kinds,
     * each pairing a short code, a DAO and a label, and passes it to PessoaUtilities with the
     * given identifier. Any lookup failure shows a message and clears the selection.
     */
    private void findPessoa(Long object) {
        if (isAllowAction()) {
            try {
                List aux = new ArrayList();
                // Three kinds are offered, labelled Pessoa, Cliente and Representante, each backed
                // by its own DAO.
                aux.add(new UtilityPessoa.TipoPessoa(Short.valueOf((short) 8), DAOFactory.getInstance().getPessoaDAO(), "Pessoa"));
                aux.add(new UtilityPessoa.TipoPessoa(Short.valueOf((short) 1), DAOFactory.getInstance().getClienteDAO(), "Cliente"));
                aux.add(new UtilityPessoa.TipoPessoa(Short.valueOf((short) 2), DAOFactory.getInstance().getRepresentanteDAO(), "Representante"));
                // The result replaces the current person only when no exception is thrown.
                pessoa = PessoaUtilities.findPessoaByTipoPessoa(object, aux);
                pessoaToScreen();
            } catch (ExceptionService ex) {
                // Service errors, not-found and inactive results are handled the same way except
                // for the message; each one clears the person.
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar a pessoa.");
                clearPessoa();
            } catch (ExceptionNotFound ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Pessoa não encontrada.");
                clearPessoa();
            } catch (ExceptionNotActive ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Pessoa inativa.");
                clearPessoa();
            }
        }
    }

    /**
     * Picks a base table with the finder and rejects it if it is expired or marked for internal
     * use, restoring whatever table was selected before.
     */
    private void btnPesquisarTabBaseActionPerformed() {
        // Saved so a rejected choice can be put back.
        TabelaPrecoBase anterior = getTabelaBase();
        setTabelaBase((TabelaPrecoBase) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOTabelaPrecoBase()));
        // The chosen table is initialized before its final date and internal-use flag are read
        // below.
        initializeObject(CoreDAOFactory.getInstance().getDAOTabelaPrecoBase(), getTabelaBase(), 1);
        if (getTabelaBase() != null) {
            // Expired and internal-use tables return here, before the code and description fields
            // are filled, and the previously assigned table is restored.
            if (getTabelaBase().getDataFinal().before(DateUtil.getCurrentDate())) {
                DialogsHelper.showInfo("A tabela base informada já expirou.");
                setTabelaBase(anterior);
                return;
            }
            // Only the value 1 marks internal use; a null flag or any other value is accepted.
            if (getTabelaBase().getTabelaUsoInterno() != null && getTabelaBase().getTabelaUsoInterno() == (short) 1) {
                DialogsHelper.showInfo("Tabela de preços base informada é para uso interno. Informe outra tabela ou desmarque esta opção em seu cadastro.");
                setTabelaBase(anterior);
                return;
            }
            tabelaBaseToScreen();
        }
    }

    /**
     * Public so other code can refresh the two base-table inputs from the field. When the field is
     * null it clears them through clearTabelaBase, which sets the field to null again.
     */
    public void tabelaBaseToScreen() {
        if (getTabelaBase() != null) {
            txtCodTabBase.setLong(getTabelaBase().getIdentificador());
            txtDescricaoTabBase.setText(getTabelaBase().getDescricao());
        } else {
            clearTabelaBase();
        }
    }

    /**
     * Clears the field and both inputs together, for the same consistency as clearPessoa.
     */
    private void clearTabelaBase() {
        setTabelaBase(null);
        txtCodTabBase.clear();
        txtDescricaoTabBase.clear();
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Dispatches focus loss only for the two code fields registered in initFields.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtPessoa)) {
            txtPessoaFocusLost();
        } else if (e.getSource().equals(txtCodTabBase)) {
            txtCodTabBaseFocusLost();
        }
    }

    /**
     * Initializes the record, then its product rows with argument 2, then reads every row's
     * identifier as the existing comment describes, and finally initializes the base table, so
     * currentObjectToScreen can read all of them.
     */
    @Override
    public void initializeObject(Object o) {
        initializeObject(getDAO(), o, 1);
        if (o != null) {
            initializeObject(getDAO(), ((TabelaPrecoPessoa) o).getTabPrecoPessoaProd(), 2);
            // touches each item so the collection is loaded
            for (TabelaPrecoPessoaProduto t : ((TabelaPrecoPessoa) o).getTabPrecoPessoaProd()) {
                t.getIdentificador();
            }
            initializeObject(getDAO(), ((TabelaPrecoPessoa) o).getTabelaBase(), 2);
        }
    }

    /**
     * Resolves a typed base-table code by primary key. Unlike the finder path, a rejected table
     * here is cleared completely rather than replaced by the previous one, and an expired table is
     * accepted after a notice.
     */
    private void txtCodTabBaseFocusLost() {
        if (txtCodTabBase.getLong() != null && txtCodTabBase.getLong() > 0) {
            try {
                // The table is looked up and initialized before any check, because the checks read
                // its internal-use flag and final date.
                setTabelaBase((TabelaPrecoBase) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTabelaPrecoBase(), txtCodTabBase.getLong()));
                initializeObject(CoreDAOFactory.getInstance().getDAOTabelaPrecoBase(), getTabelaBase(), 1);
                if (getTabelaBase() == null) {
                    DialogsHelper.showInfo("Tabela não encontrada.");
                    clearTabelaBase();
                } else if (getTabelaBase().getTabelaUsoInterno() != null && getTabelaBase().getTabelaUsoInterno() == (short) 1) {
                    DialogsHelper.showInfo("Tabela de preços base informada é para uso interno. Informe outra tabela ou desmarque esta opção em seu cadastro.");
                    // An internal-use table is dropped here, leaving no base table selected.
                    clearTabelaBase();
                } else {
                    // On this path an expired table only produces a notice and is still shown.
                    if (getTabelaBase().getDataFinal().before(DateUtil.getCurrentDate())) {
                        DialogsHelper.showInfo("Tabela de preços base expirada.");
                    }
                    tabelaBaseToScreen();
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showInfo("Erro ao pesquisar a Tabela de Preços.");
                // Any service failure during the lookup also leaves no base table selected.
                clearTabelaBase();
            }
        }
    }

    /**
     * Linear scan of the current product rows that compares products with equals; it returns true
     * at the first match.
     */
    private boolean existeProdutoTab(Produto p) {
        boolean aux = false;
        for (Object o : tblProdutos.getObjects()) {
            TabelaPrecoPessoaProduto t = (TabelaPrecoPessoaProduto) o;
            if (t.getProduto().equals(p)) {
                return true;
            }
        }
        return aux;
    }

    public TabelaPrecoBase getTabelaBase() {
        return tabelaBase;
    }

    /**
     * Changes only the field; the inputs are refreshed separately by tabelaBaseToScreen.
     */
    public void setTabelaBase(TabelaPrecoBase tabelaBase) {
        this.tabelaBase = tabelaBase;
    }

    /**
     * Adds every product of the selected base table in one step, with the same duplicate and
     * membership filtering as a manual search.
     */
    private void listarProdutosTabBase() {
        if (tabelaBase != null) {
            List prods = tabelaBase.getProdutos();
            // The base table's product list is initialized before addProdutosToTable reads each
            // item's product and default commission.
            initializeObject(getDAO(), prods, 2);
            addProdutosToTable(prods);
        } else {
            DialogsHelper.showError("Primeiro, selecione a Tabela Base.");
            txtCodTabBase.requestFocus();
        }
    }

    /**
     * Turns picked items into new person-price rows. Duplicates are skipped and reported once at
     * the end, and the loop stops at the first product that is not in the base table. Example:
     * with [A, B, C], where A is already listed, B is in the base and C is not, A is flagged, B
     * becomes a row, C shows an error and stops the loop; then the duplicate notice appears and B
     * is appended.
     */
    private void addProdutosToTable(List ob) {
        List aux = new ArrayList();
        // Set when at least one duplicate was skipped, so the notice is shown once rather than
        // once per item.
        boolean show = false;
        for (Object o : ob) {
            double percComissao = 0.0;
            Produto p;
            // Items of the base-table row type carry a default commission, which is copied when it
            // is not null; any other item is cast to Produto and keeps 0.0.
            if (o instanceof TabelaPrecoBaseProduto) {
                p = ((TabelaPrecoBaseProduto) o).getProduto();
                if (((TabelaPrecoBaseProduto) o).getPercComissaoPadrao() != null) {
                    percComissao = ((TabelaPrecoBaseProduto) o).getPercComissaoPadrao();
                }
            } else {
                p = (Produto) o;
            }

            // The duplicate check runs first, so a product already in the table never reaches the
            // database query.
            if (existeProdutoTab(p)) {
                show = true;
            } else if (produtoExisteTabBase(p)) {
                TabelaPrecoPessoaProduto t = new TabelaPrecoPessoaProduto();
                t.setPercReajuste(0.0);
                t.setProduto(p);
                t.setPercComissao(percComissao);
                t.setPercMinoracaoComissao(0.0);
                t.setPercMaxMinorComissao(0.0);
                aux.add(t);
            } else {
                DialogsHelper.showError("O produto " + p.getNome() + " não existe na tabela base.");
                // Products after the first missing one are not looked at.
                break;
            }
        }
        if (show) {
            DialogsHelper.showError("Alguns produtos já foram adicionados a tabela.");
        }
        // Rows collected before an early stop are still appended.
        tblProdutos.addRows(aux, true);
    }

    /**
     * Passes every product row object to the shared update dialog, with no group list, and
     * repaints the table afterwards so values the dialog changed on those objects are shown.
     */
    private void autalizarPrecosEspSub() {
        AtualizarPrecoEspSubFrame.showDialog(tblProdutos.getObjects(), null);
        tblProdutos.repaint();
    }

    private void atualizarMarcados() {
        // Same as autalizarPrecosEspSub, but only the selected product rows are passed.
        AtualizarPrecoEspSubFrame.showDialog(tblProdutos.getSelectedObjects(), null);
        tblProdutos.repaint();
    }

    /**
     * Group version of pesquisarProdutos: it requires a base table, then filters the finder's
     * choices through addGrupoProdutosToTable.
     */
    private void pesquisarGrupoProdutos() {

        if (isValidBeforeAddProdutos()) {
            List ob = FinderFrame.find(DAOFactory.getInstance().getDAOGrupoProdutos());
            addGrupoProdutosToTable(ob);
        }
    }

    /**
     * Removes the rows selected in the group table.
     */
    private void removerGrupoProdutos() {
        tblGrupoProdutos.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Same rules as addProdutosToTable, applied to product groups: duplicates are flagged, groups
     * in the base table become rows with 0.0 adjustment, minimum and maximum, and the first group
     * missing from the base table stops the loop.
     */
    private void addGrupoProdutosToTable(List ob) {
        List aux = new ArrayList();
        boolean show = false;
        for (Object o : ob) {
            double percComissao = 0.0;
            GrupoProdutos p;
            if (o instanceof TabelaPrecoBaseGrupoProdutos) {
                p = ((TabelaPrecoBaseGrupoProdutos) o).getGrupoProdutos();
                if (((TabelaPrecoBaseGrupoProdutos) o).getPercComissaoPadrao() != null) {
                    percComissao = ((TabelaPrecoBaseGrupoProdutos) o).getPercComissaoPadrao();
                }
            } else {
                p = (GrupoProdutos) o;
            }
            // The in-table check comes first, so duplicates skip the database query.
            if (existeGrupoProdutoTab(p)) {
                show = true;
            } else if (grupoProdutoExisteTabBase(p)) {
                TabelaPrecoPessoaGrupoProdutos t = new TabelaPrecoPessoaGrupoProdutos();
                t.setPercReajuste(0.0);
                t.setGrupoProdutos(p);
                t.setPercComissao(percComissao);
                t.setPercMinoracaoComissao(0.0);
                t.setPercMaxMinorComissao(0.0);
                aux.add(t);
            } else {
                // Groups after this one are not processed; groups collected earlier are still
                // added below.
                DialogsHelper.showError("O Grupo de Produtos " + p.getDescricao() + " não existe na tabela base.");
                break;
            }
        }
        if (show) {
            DialogsHelper.showError("Alguns Grupos de Produtos já foram adicionados a tabela.");
        }
        tblGrupoProdutos.addRows(aux, true);
    }

    /**
     * Linear scan of the group rows that compares groups with equals and returns true at the first
     * match.
     */
    private boolean existeGrupoProdutoTab(GrupoProdutos p) {
        boolean aux = false;
        for (Object o : tblGrupoProdutos.getObjects()) {
            TabelaPrecoPessoaGrupoProdutos t = (TabelaPrecoPessoaGrupoProdutos) o;
            if (t.getGrupoProdutos().equals(p)) {
                return true;
            }
        }
        return aux;
    }

    /**
     * Queries for a unique base-table group row with this group and the current base table. A
     * service error shows a message and returns false, which makes addGrupoProdutosToTable stop.
     */
    private boolean grupoProdutoExisteTabBase(GrupoProdutos p) {
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOTabelaPrecoBaseGrupoProdutos().getVOClass());
            b.and().equal("grupoProdutos", p);
            b.and().equal("tabelaPrecoBase", getTabelaBase());
            Object ret = Service.executeSearchUniqueResult(b);
            return ret != null;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar o Grupo de Produto: " + p.getDescricao() + ".");
        }
        return false;
    }

    /**
     * Passes all group rows as the dialog's second argument, with no product list, then repaints
     * so changed values appear.
     */
    private void autalizarPrecosEspSubGrupoProdutos() {
        AtualizarPrecoEspSubFrame.showDialog(null, tblGrupoProdutos.getObjects());
        tblGrupoProdutos.repaint();
    }

    /**
     * Passes only the selected group rows to the same dialog.
     */
    private void atualizarMarcadosGrupoProdutos() {
        AtualizarPrecoEspSubFrame.showDialog(null, tblGrupoProdutos.getSelectedObjects());
        tblGrupoProdutos.repaint();
    }

    /**
     * Adds all of the base table's groups through the same filtering as a manual group search.
     */
    private void listarGrupoProdutosTabBase() {
        if (tabelaBase != null) {
            List prods = tabelaBase.getGrupoProdutos();
            addGrupoProdutosToTable(prods);
        } else {
            DialogsHelper.showError("Primeiro, selecione a Tabela Base.");
            txtCodTabBase.requestFocus();
        }
    }

    /**
     * Points every group row back to the record being built and returns the table's own list, as
     * getProdutos does for products.
     */
    private List<TabelaPrecoPessoaGrupoProdutos> getGrupoProdutos(TabelaPrecoPessoa vo) {
        for (Object o : tblGrupoProdutos.getObjects()) {
            TabelaPrecoPessoaGrupoProdutos t = (TabelaPrecoPessoaGrupoProdutos) o;
            t.setTabPrecoPessoa(vo);
        }
        return tblGrupoProdutos.getObjects();
    }

}
