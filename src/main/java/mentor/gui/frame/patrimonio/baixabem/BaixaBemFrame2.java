/*
 * Records the write-off of a fixed asset (BaixaBem) in a Swing form. Choosing a Bem loads its
 * remaining write-off percentage, its component assets and its earlier depreciations. The Calcular
 * button then asks the depreciation service for this write-off's depreciation items, totals them
 * and builds the profit/loss accounting lot from the value of the chosen own-invoice item.
 * screenToCurrentObject gathers the form, component write-offs, lot and management entry into a
 * new BaixaBem, which isValidBeforeSave checks and confirmAction sends to the save service. The
 * loteContabil field carries the generated lot from calculation to saving.
 */
package mentor.gui.frame.patrimonio.baixabem;

import com.touchcomp.basementor.model.vo.BaixaBem;
import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.DepreciacaoBem;
import com.touchcomp.basementor.model.vo.ItemCiapDepreciacaoBaixaBem;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import contatocore.anotations.resource.Resource;
import contatocore.util.ContatoDateUtil;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.GoResourceInterface;
import mentor.gui.components.swing.entityfinder.PathFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.patrimonio.baixabem.model.ComponenteBemBaixaColumnModel;
import mentor.gui.frame.patrimonio.baixabem.model.ComponenteBemBaixaTableModel;
import mentor.gui.frame.patrimonio.baixabem.model.DepreciacaoBemColumnModel;
import mentor.gui.frame.patrimonio.baixabem.model.DepreciacaoBemTableModel;
import mentor.gui.frame.patrimonio.baixabem.model.LancamentoGerencialColumnModel;
import mentor.gui.frame.patrimonio.baixabem.model.LancamentoGerencialTableModel;
import mentor.gui.frame.patrimonio.depreciacaociap.ItemDepreciacaoCiapFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * The class is its own listener for both buttons, both search fields, key releases in the
 * percentage field and objects entering the component table, and it handles go-to-resource for the
 * invoice-item search. The event methods below therefore tell callers apart by comparing the event
 * source with each widget.
 */
public class BaixaBemFrame2 extends BasePanel implements ActionListener, GoResourceInterface, EntityChangedListener, KeyListener, TableObjectTransformer {

    private static final Logger logger = Logger.getLogger(BaixaBemFrame2.class);
    /**
     * Accounting lot from the last profit/loss calculation or from the loaded record.
     * screenToCurrentObject attaches it only when both Bem and invoice item are set. clearScreen
     * and bloquearDesbloquearCampos(true) reset it to null.
     */
    private LoteContabil loteContabil;

    /**
     * The order of these calls matters. Every widget must exist before initFields, initListeners
     * and initTables touch it, and initTables swaps out the placeholder table models that
     * initComponents installs.
     */
    public BaixaBemFrame2() {
        initComponents();
        initFields();
        initListeners();
        initTables();
        initDAOs();
        // Gives the depreciation-item panel a reference back to this form and hides that panel's
        // delete button, so items listed there cannot be deleted from its toolbar.
        pnlItemDepreciacao.setBaixaBemFrame(this);
        pnlItemDepreciacao.getContatoToolbarItens1().getBtnDelete().setVisible(false);
    }

    /**
     * Builds and lays out every widget on nested GridBagLayouts. From top to bottom: header, date
     * and shifts row, Bem search, invoice-item search, the percentage and depreciation totals row,
     * and a tabbed pane. The five tabs hold the write-off items, the component assets, the earlier
     * depreciations, the profit/loss entries and the management entry.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        pnlCabecalho = new ContatoCabecalhoPadrao();
        pnlDataBaixaBem = new ContatoPanel();
        lblDataBaixaBem = new ContatoLabel();
        txtDataBaixaBem = new ContatoDateTextField();
        txtNrTurnos = new ContatoShortTextField();
        contatoLabel3 = new ContatoLabel();
        entityBem = new SearchEntityFrame();
        entityItemNotaFiscalPropria = new SearchEntityFrame();
        pnlValorDepreciacaoTotal = new ContatoPanel();
        lblValorDepreciacaoTotal = new ContatoLabel();
        txtValorDepreciacaoTotal = new ContatoDoubleTextField();
        btnCalcularDepreciacaoTotal = new ContatoButton();
        lblPercentualBaixa = new ContatoLabel();
        txtPercentualBaixa = new ContatoDoubleTextField();
        lblValorDepreciacaoAcumulada = new ContatoLabel();
        txtValorDepreciacaoAcumulada = new ContatoDoubleTextField();
        tabbedMain = new ContatoTabbedPane();
        pnlItemDepreciacao = new ItemDepreciacaoCiapFrame();
        pnlComponentsBem = new ContatoPanel();
        pnlControlsComponentesBem = new ContatoPanel();
        btnPesquisarComponentes = new ContatoButton();
        btnRemoverComponentes = new ContatoButton();
        scrollComponentesBem = new JScrollPane();
        tblComponentesBem = new MentorTable();
        pnlItemDepreciacaoComponentes = new ItemDepreciacaoCiapFrame();
        pnlDepreciacoes = new ContatoPanel();
        scrollDepreciacoes = new JScrollPane();
        tblDepreciacoes = new MentorTable();
        pnlLancamentos = new ContatoPanel();
        pnlControlsLancamentos = new ContatoPanel();
        scrollLancamentosBaixa = new JScrollPane();
        tblLancamentosBaixa = new MentorTable();
        pnlLancamentoGerencial = new ContatoPanel();
        pnlCentroCusto = new SearchEntityFrame();
        pnlContaGerencial = new SearchEntityFrame();
        scrollLancamentosBaixa1 = new JScrollPane();
        tblLancamentoGerencial = new MentorTable();
        btnLancamentoGerencial = new ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints1;

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 0, 0);
        // The header panel sits in row 0; the following add calls place each block one row lower,
        // down to the tab pane in row 5.
        add(pnlCabecalho, gridBagConstraints1);

        lblDataBaixaBem.setText("Data da Baixa");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDataBaixaBem.add(lblDataBaixaBem, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDataBaixaBem.add(txtDataBaixaBem, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 0);
        // The shifts field shares row 1 with the date field inside the small date panel, so both
        // inputs appear side by side under their labels.
        pnlDataBaixaBem.add(txtNrTurnos, gridBagConstraints1);

        contatoLabel3.setText("Nr. Turnos");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlDataBaixaBem.add(contatoLabel3, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlDataBaixaBem, gridBagConstraints1);

        entityBem.setBorder(javax.swing.BorderFactory.createTitledBorder("Bem"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 0, 0);
        add(entityBem, gridBagConstraints1);

        entityItemNotaFiscalPropria.setBorder(javax.swing.BorderFactory.createTitledBorder("Item Nota Fiscal Propria"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 0, 0);
        add(entityItemNotaFiscalPropria, gridBagConstraints1);

        lblValorDepreciacaoTotal.setText("Valor Depreciação Total");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValorDepreciacaoTotal.add(lblValorDepreciacaoTotal, gridBagConstraints1);

        // Minimum, maximum and preferred sizes are all set to the same value, so GridBagLayout
        // keeps the field at a fixed width.
        txtValorDepreciacaoTotal.setMaximumSize(new java.awt.Dimension(170, 20));
        txtValorDepreciacaoTotal.setMinimumSize(new java.awt.Dimension(170, 20));
        txtValorDepreciacaoTotal.setPreferredSize(new java.awt.Dimension(170, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValorDepreciacaoTotal.add(txtValorDepreciacaoTotal, gridBagConstraints1);

        // The Calcular button starts the whole calculation flow through actionPerformed and
        // executeCalcularDepreciacaoTotal, not just the total shown beside it.
        btnCalcularDepreciacaoTotal.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnCalcularDepreciacaoTotal.setText("Calcular");
        btnCalcularDepreciacaoTotal.setMaximumSize(new java.awt.Dimension(120, 20));
        btnCalcularDepreciacaoTotal.setMinimumSize(new java.awt.Dimension(120, 20));
        btnCalcularDepreciacaoTotal.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlValorDepreciacaoTotal.add(btnCalcularDepreciacaoTotal, gridBagConstraints1);

        // The percentage field sits in column 0 of the totals panel; the accumulated and total
        // depreciation fields follow in columns 1 and 2, and the button in column 3.
        lblPercentualBaixa.setText("Percentual da Baixa");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlValorDepreciacaoTotal.add(lblPercentualBaixa, gridBagConstraints1);

        txtPercentualBaixa.setMaximumSize(new java.awt.Dimension(140, 20));
        txtPercentualBaixa.setMinimumSize(new java.awt.Dimension(140, 20));
        txtPercentualBaixa.setPreferredSize(new java.awt.Dimension(140, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlValorDepreciacaoTotal.add(txtPercentualBaixa, gridBagConstraints1);

        lblValorDepreciacaoAcumulada.setText("Valor Depreciação Acum.");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValorDepreciacaoTotal.add(lblValorDepreciacaoAcumulada, gridBagConstraints1);

        txtValorDepreciacaoAcumulada.setMaximumSize(new java.awt.Dimension(170, 20));
        txtValorDepreciacaoAcumulada.setMinimumSize(new java.awt.Dimension(170, 20));
        txtValorDepreciacaoAcumulada.setPreferredSize(new java.awt.Dimension(170, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValorDepreciacaoTotal.add(txtValorDepreciacaoAcumulada, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlValorDepreciacaoTotal, gridBagConstraints1);

        // The first tab shows the depreciation items generated for the main Bem.
        // pnlItemDepreciacaoComponentes sits below the component table in the second tab.
        tabbedMain.addTab("Baixa", pnlItemDepreciacao);

        btnPesquisarComponentes.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarComponentes.setText("Pesquisar ");
        btnPesquisarComponentes.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisarComponentes.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisarComponentes.setPreferredSize(new java.awt.Dimension(120, 20));
        pnlControlsComponentesBem.add(btnPesquisarComponentes, new GridBagConstraints());

        btnRemoverComponentes.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverComponentes.setText("Remover");
        btnRemoverComponentes.setMaximumSize(new java.awt.Dimension(120, 20));
        btnRemoverComponentes.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoverComponentes.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlControlsComponentesBem.add(btnRemoverComponentes, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlComponentsBem.add(pnlControlsComponentesBem, gridBagConstraints1);

        scrollComponentesBem.setMinimumSize(new java.awt.Dimension(452, 202));
        scrollComponentesBem.setPreferredSize(new java.awt.Dimension(452, 202));
        // Placeholder four-column model with empty rows. initTables replaces it, and the matching
        // placeholders on the other three tables, with the real table and column models.
        tblComponentesBem.setModel(new javax.swing.table.DefaultTableModel(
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
        scrollComponentesBem.setViewportView(tblComponentesBem);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlComponentsBem.add(scrollComponentesBem, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 0, 0);
        // Only the item panel in this tab gets weights, so it absorbs the tab's spare height while
        // the table above keeps its fixed size.
        pnlComponentsBem.add(pnlItemDepreciacaoComponentes, gridBagConstraints1);

        tabbedMain.addTab("Componentes Bem", pnlComponentsBem);

        tblDepreciacoes.setModel(new javax.swing.table.DefaultTableModel(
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
        scrollDepreciacoes.setViewportView(tblDepreciacoes);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlDepreciacoes.add(scrollDepreciacoes, gridBagConstraints1);

        // Rows here come only from loadDepreciacoesAnteriores: stored depreciations of the Bem
        // that are not part of this write-off's items.
        tabbedMain.addTab("Depreciações Anteriores", pnlDepreciacoes);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlLancamentos.add(pnlControlsLancamentos, gridBagConstraints1);

        tblLancamentosBaixa.setModel(new javax.swing.table.DefaultTableModel(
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
        scrollLancamentosBaixa.setViewportView(tblLancamentosBaixa);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlLancamentos.add(scrollLancamentosBaixa, gridBagConstraints1);

        tabbedMain.addTab("Lanc. Contábil Lucro/Prejuízo", pnlLancamentos);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlLancamentoGerencial.add(pnlCentroCusto, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // Account search in row 0, cost-center search in row 1, the generate button in row 2 and
        // the entry table in row 3; gerarLancamentoGerencial reads both searches.
        pnlLancamentoGerencial.add(pnlContaGerencial, gridBagConstraints1);

        tblLancamentoGerencial.setModel(new javax.swing.table.DefaultTableModel(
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
        scrollLancamentosBaixa1.setViewportView(tblLancamentoGerencial);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlLancamentoGerencial.add(scrollLancamentosBaixa1, gridBagConstraints1);

        btnLancamentoGerencial.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnLancamentoGerencial.setText("Gerar Lançamentos");
        btnLancamentoGerencial.setMaximumSize(new java.awt.Dimension(195, 20));
        btnLancamentoGerencial.setMinimumSize(new java.awt.Dimension(195, 20));
        btnLancamentoGerencial.setPreferredSize(new java.awt.Dimension(195, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        pnlLancamentoGerencial.add(btnLancamentoGerencial, gridBagConstraints1);

        tabbedMain.addTab("Lançamento Gerencial", pnlLancamentoGerencial);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(5, 0, 5, 0);
        // Only the tab pane gets weights at this level, so it takes all extra space when the form
        // is resized while the upper blocks keep their size.
        add(tabbedMain, gridBagConstraints1);
    }//GEN-END:initComponents

    /**
     * The two depreciation totals are display-only and are filled by calcularValores or from a
     * loaded record. The three tables are made editable. The percentage field starts bounded to
     * 0–100 and read-only; loadSaldoBaixaBem later lowers its maximum to the Bem's remaining
     * balance.
     */
    private void initFields() {
        txtValorDepreciacaoTotal.setReadOnly();
        txtValorDepreciacaoAcumulada.setReadOnly();
        tblDepreciacoes.setReadWrite();
        tblLancamentosBaixa.setReadWrite();
        tblComponentesBem.setReadWrite();
        txtPercentualBaixa.setMinValue(0.0);
        txtPercentualBaixa.setMaxValue(100.0);
        txtPercentualBaixa.setReadOnly();
        // Lets the invoice-item search navigate to the owning invoice through goToResource below.
        entityItemNotaFiscalPropria.setGoResource(this);
    }

    /**
     * Wiring: both buttons go to actionPerformed, both search fields to objectFindChanged, key
     * releases in the percentage field to keyReleased, and objects entering the component table to
     * transformObject.
     */
    private void initListeners() {
        btnCalcularDepreciacaoTotal.addActionListener(this);
        btnLancamentoGerencial.addActionListener(this);
        entityBem.addEntityChangedListener(this);
        tblComponentesBem.setTableObjectTransformer(this);
        txtPercentualBaixa.addKeyListener(this);
        pnlContaGerencial.addEntityChangedListener(this);
    }

    /**
     * Installs the real table and column models, each starting with an empty list.
     */
    private void initTables() {
        tblDepreciacoes.setModel(new DepreciacaoBemTableModel(new ArrayList<DepreciacaoBem>()));
        tblDepreciacoes.setColumnModel(new DepreciacaoBemColumnModel());
        tblLancamentosBaixa.setModel(new LancamentoTableModel(new ArrayList<>()));
        tblLancamentosBaixa.setColumnModel(new LancamentoColumnModel());
        tblComponentesBem.setModel(new ComponenteBemBaixaTableModel(new ArrayList<BaixaBem>()));
        tblComponentesBem.setColumnModel(new ComponenteBemBaixaColumnModel());
        // The Remover and Pesquisar buttons are handed to the component table itself; no action
        // listener in this class handles them.
        tblComponentesBem.addRemoveButton(btnRemoverComponentes);
        tblComponentesBem.addInsertButton(btnPesquisarComponentes);
        tblLancamentoGerencial.setModel(new LancamentoGerencialTableModel(new ArrayList<LancamentoCtbGerencial>()));
        tblLancamentoGerencial.setColumnModel(new LancamentoGerencialColumnModel());
        // Adds a Pesquisar button column at column index 4 of the component table. The listener is
        // the table model, so the cast requires the model set above to implement
        // ContatoButtonColumnListener, and this must run after setModel or the cast would hit the
        // placeholder model.
        ContatoButtonColumn remoteClientsButtonColumn = new ContatoButtonColumn(tblComponentesBem, 4, "Pesquisar");
        remoteClientsButtonColumn.setButtonColumnListener((ContatoButtonColumnListener) tblComponentesBem.getModel());
    }

    /**
     * Sets the lookup DAO of each search field. The component table starts out searching every Bem
     * record; setTableDAO narrows it once a Bem is chosen.
     */
    private void initDAOs() {
        entityBem.setBaseDAO(DAOFactory.getInstance().getBemDAO());
        entityItemNotaFiscalPropria.setBaseDAO(DAOFactory.getInstance().getDAOItemNotaPropria());
        tblComponentesBem.setCoreBaseDAO(DAOFactory.getInstance().getBemDAO());
        pnlCentroCusto.setBaseDAO(DAOFactory.getInstance().getCentroCustoDAO());
        pnlContaGerencial.setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
    }

    /**
     * Default of 100 percent, applied on every clearScreen. loadSaldoBaixaBem overwrites it with
     * the remaining balance as soon as a Bem is chosen.
     */
    private void initValues() {
        txtPercentualBaixa.setDouble(100d);
    }

    /**
     * Fills the earlier-depreciations tab with the Bem's stored depreciations that do not already
     * appear inside any item of the write-off panel. calcularValores sums both sources, so this
     * filtering keeps a depreciation from being counted twice. With no Bem nothing happens. A
     * service error shows a dialog and adds no rows.
     */
    private void loadDepreciacoesAnteriores() {
        Bem bem = (Bem) entityBem.getCurrentObject();
        try {
            if (bem != null) {
                List<DepreciacaoBem> depreciacoesBem = findDepreciacoesBem(bem);
                List<DepreciacaoBem> depreciacoesBemAnteriores = new ArrayList<DepreciacaoBem>();
                // Each stored depreciation is compared with equals against every depreciation of
                // every item. The cost grows as stored depreciations × items × depreciations per
                // item.
                for (Object o : depreciacoesBem) {
                    Boolean exists = false;
                    DepreciacaoBem d = (DepreciacaoBem) o;
                    for (Object ob : pnlItemDepreciacao.getList()) {
                        ItemCiapDepreciacaoBaixaBem i = (ItemCiapDepreciacaoBaixaBem) ob;
                        for (DepreciacaoBem dd : i.getDepreciacaoBem()) {
                            if (dd.equals(d)) {
                                exists = true;
                            }
                        }
                    }
                    if (exists == false) {
                        depreciacoesBemAnteriores.add(d);
                    }
                }
                tblDepreciacoes.addRows(depreciacoesBemAnteriores, false);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Depreciações do Bem!");
        }
    }

    /**
     * Calls the BaixaBem service operation findDepreciacoesBem with the Bem under the key "bem".
     * The unchecked cast assumes the reply is a list of DepreciacaoBem.
     */
    private List<DepreciacaoBem> findDepreciacoesBem(Bem bem) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("bem", bem);
        return (List<DepreciacaoBem>) CoreServiceFactory.getServiceBaixaBem().execute(request, "findDepreciacoesBem");
    }

    /**
     * Returns the given list when it has entries; otherwise it fetches the Bem's stored
     * depreciations from the service. A null Bem yields an empty list. A service error shows a
     * dialog and yields null, so callers must accept null.
     */
    private List<DepreciacaoBem> getDepreciacoesBem(List<DepreciacaoBem> depreciacoes, Bem bem) {
        List<DepreciacaoBem> ret = new ArrayList<DepreciacaoBem>();
        if (bem != null) {
            if (!(depreciacoes == null || depreciacoes.isEmpty())) {
                ret = depreciacoes;
            } else {
                try {
                    ret = findDepreciacoesBem(bem);
                } catch (ExceptionService ex) {
                    ret = null;
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar as Depreciações do Bem!");
                }
            }
        }
        return ret;
    }

    /**
     * Runs the Calcular flow on ThreadExecuteWithWait while showing a progress message. When
     * validation passes, the depreciation items are generated and the date, shifts, Bem and
     * invoice-item inputs are disabled. gerarItemCiapDepreciacaoBaixaBem handles its own service
     * errors, so the inputs are disabled even after it has shown one. If validation fails, nothing
     * is generated or locked.
     */
    private void executeCalcularDepreciacaoTotal() {
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                if (isValidBefore()) {
                    gerarItemCiapDepreciacaoBaixaBem();
                    bloquearDesbloquearCampos(false);
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Calculando Ciap/Depreciação...");
    }

    private void calcularDepreciacaoTotal() {
        Bem bem = (Bem) entityBem.getCurrentObject();
        if (bem != null && txtDataBaixaBem.getDate() != null) {
            txtValorDepreciacaoTotal.setDouble(
                    getValorDepreciacaoTotal(bem, getDepreciacoesBem(tblDepreciacoes.getObjects(), bem)));
            txtValorDepreciacaoAcumulada.setDouble(
                    getValorDepreciacaoAcumulada(getDepreciacoesBem(tblDepreciacoes.getObjects(), bem)));
        } else {
            DialogsHelper.showWarning("Pesquise um Bem e informe a Data da Baixa!");
        }
    }

    private Double getValorDepreciacaoTotal(Bem bem, List<DepreciacaoBem> depreciacoesBem) {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("bem", bem);
        if (bem != null) {
            try {
                Double valorTotalDepreciacaoBem =
                        (Double) CoreServiceFactory.getServiceBaixaBem().execute(request, "getValorTotalDepreciacaoBem");
                valorTotalDepreciacaoBem = valorTotalDepreciacaoBem +
                        getValorParcialDepreciacaoBem(txtDataBaixaBem.getDate(), bem, depreciacoesBem);
                return valorTotalDepreciacaoBem;
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar as Depreciações do Bem!");
            }
        }
        return null;
    }

    private Double getValorParcialDepreciacaoBem(Date dataBaixa, Bem bem, List<DepreciacaoBem> depreciacoesBem) {
        Double valorParcialDepreciacaoBem = 0d;
        if (bem != null && bem.getTipoBem() != null && bem.getTipoBem().getDepreciar() != null
                && bem.getTipoBem().getDepreciar().shortValue() == (short) 1) {
            Double depreciacaoMensal = getValorDepreciacaoMensal(depreciacoesBem, bem);
            Integer diasMes = ContatoDateUtil.getTotalDaysInMonth(dataBaixa);
            Double depreciacaoDiaria = depreciacaoMensal / diasMes;
            Integer diasDepreciacao = DateUtil.diferenceDayBetweenDates(ContatoDateUtil.getFirstDayMonth(dataBaixa), dataBaixa);
            valorParcialDepreciacaoBem = (depreciacaoDiaria * diasDepreciacao);
        }
        return valorParcialDepreciacaoBem;
    }

    private Double getValorDepreciacaoMensal(List<DepreciacaoBem> depreciacoesBem, Bem bem) {
        Double ret = 0d;
        for (DepreciacaoBem depreciacaoBem : depreciacoesBem) {
            ret = depreciacaoBem.getValorDepreciacao() + depreciacaoBem.getValorDeprecAcelerada();
        }
        return ret;
    }

    /**
     * Last step of the Calcular flow. It needs the Bem, the write-off date and the invoice item;
     * if any is missing, nothing changes. Otherwise loteContabil is replaced by the new lot, which
     * may be null, and a non-null lot's entries are appended to the profit/loss tab.
     */
    private void gerarLancamentoLucroPrejuizo() {
        Bem bem = (Bem) entityBem.getCurrentObject();
        ItemNotaFiscalPropria itemNotaFiscalpropria =
                (ItemNotaFiscalPropria) entityItemNotaFiscalPropria.getCurrentObject();
        if (bem != null && txtDataBaixaBem.getDate() != null && itemNotaFiscalpropria != null) {
            loteContabil = getLoteContabilLucroPrejuizo(bem, itemNotaFiscalpropria, txtDataBaixaBem.getDate());
            if (loteContabil != null) {
                tblLancamentosBaixa.addRows(loteContabil.getLancamentos(), false);
            }
        }
    }

    /**
     * Builds the accounting lot for the gain or loss on the write-off from the depreciations on
     * screen plus those in the generated items. A zero or null result produces no lot. A service
     * error shows its message and also yields null.
     */
    private LoteContabil getLoteContabilLucroPrejuizo(Bem bem, ItemNotaFiscalPropria itemNotaFiscalPropria, Date dataBaixa) {
        if (bem != null && itemNotaFiscalPropria != null) {
            try {
                List<DepreciacaoBem> depreciacoes = getDepreciacoesParciaisEAnteriores();
                Double valorLucroPrejuizo = calcularValorLucroPrejuizo(bem, itemNotaFiscalPropria,
                        getDepreciacoesBem(depreciacoes, bem));
                if (valorLucroPrejuizo == null || valorLucroPrejuizo == 0d) {
                    return null;
                }
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("bem", bem);
                // The sign picks the account from the patrimony options: a positive value uses the
                // profit account, a negative one the loss account, and the other account is passed
                // as null. If the options are not loaded, both accounts are null.
                PlanoConta planoContaLucro = ((StaticObjects.getOpcoesPatrimonio() != null) && (valorLucroPrejuizo > 0d)
                        ? StaticObjects.getOpcoesPatrimonio().getPlanoContaLucro() : null);
                PlanoConta planoContaPrejuizo = ((StaticObjects.getOpcoesPatrimonio() != null) && (valorLucroPrejuizo < 0d)
                        ? StaticObjects.getOpcoesPatrimonio().getPlanoContaPrejuizo() : null);
                // The amount is sent as a positive number. Example: a result of −1500 reaches
                // integrarBaixaBem as 1500, together with the loss account.
                valorLucroPrejuizo = (valorLucroPrejuizo < 0d ? (valorLucroPrejuizo * (-1d)) : valorLucroPrejuizo);
                return CoreServiceFactory.getServiceLancamento()
                        .integrarBaixaBem(bem, planoContaLucro, planoContaPrejuizo, valorLucroPrejuizo, dataBaixa);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
        return null;
    }

    /**
     * Returns idNodo from the first Resource annotation in the array, or null when none is a
     * Resource. goToResource treats null as an unmapped resource.
     */
    private Integer findIdNodoField(Annotation[] annotations) {
        for (Annotation annotation : annotations) {
            if (annotation instanceof Resource) {
                Resource r = (Resource) annotation;
                return r.idNodo();
            }
        }
        return null;
    }

    /**
     * Scans the fields declared by c, reading each with a null target, which is how a static
     * field's value is read. It returns the first field whose value equals entity, or null when
     * none matches. Reflection exceptions propagate to the caller, where goToResource's catch
     * turns them into an ExceptionService.
     */
    private Field getField(Class c, Class entity) throws Exception {
        Field[] f = c.getDeclaredFields();
        for (Field fi : f) {
            if (fi.get(null) != null) {
                if (fi.get(null).equals(entity)) {
                    return fi;
                }
            }
        }
        return null;
    }

    /**
     * Sets the percentage field to the Bem's remaining write-off balance and makes that its
     * maximum. Example: with 40 left after earlier partial write-offs, the field shows 40 and its
     * maximum becomes 40. Any error shows a dialog and clears the Bem search, which cancels the
     * selection for the steps that follow.
     */
    private void loadSaldoBaixaBem() {
        try {
            Bem bem = (Bem) entityBem.getCurrentObject();
            if (bem != null) {
                Double saldoBaixa = getSaldoBaixa(bem);
                txtPercentualBaixa.setDouble(saldoBaixa);
                txtPercentualBaixa.setMaxValue(saldoBaixa);
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o saldo percentual de baixa remanescente para o Bem!");
            entityBem.setCurrentObject(null);
            entityBem.currentObjectToScreen();
        }
    }

    /**
     * Fetches the balance again. If it is above zero, builds a write-off for each component that
     * still has a balance and appends them to the component tab. A Bem with a zero balance is
     * refused: an info dialog names it and the Bem search is cleared, so the later steps in
     * objectFindChanged see no Bem. Service errors clear the Bem the same way.
     */
    private void loadComponentesBem() {
        Bem bem = (Bem) entityBem.getCurrentObject();
        try {
            if (bem != null) {
                Double saldoBaixa = getSaldoBaixa(bem);
                if (saldoBaixa > 0d) {
                    List<BaixaBem> baixasComponentesBem = buildBaixasComponentesBem(bem.getComponentes());
                    tblComponentesBem.addRows(baixasComponentesBem, false);
                } else {
                    DialogsHelper.showInfo("O Bem " + bem.getIdentificador() + " - " + bem.getDescricao() + " não possui saldo remanescente para baixa!");
                    entityBem.setCurrentObject(null);
                    entityBem.currentObjectToScreen();
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisa Baixas Cadastradas!");
            entityBem.setCurrentObject(null);
            entityBem.currentObjectToScreen();
        }
    }

    /**
     * Narrows the component table's search to Bem records whose bemPrincipal.identificador equals
     * the chosen Bem's, so searches from that table only offer its components. With no Bem, the
     * previous DAO setting stays in place.
     */
    private void setTableDAO() {
        Bem bem = (Bem) entityBem.getCurrentObject();
        if (bem != null) {
            tblComponentesBem.setCoreBaseDAO(DAOFactory.getInstance().getBemDAO(),
                    Arrays.asList(new BaseFilter("bemPrincipal.identificador", BaseEnumCriteria.EQUAL,
                    bem.getIdentificador())));
        }
    }

    /**
     * Builds a write-off for each component whose balance is above zero; components at zero are
     * skipped. An error on one component shows a dialog and the loop goes on, so the result may
     * hold fewer entries than there are components.
     */
    private List<BaixaBem> buildBaixasComponentesBem(List<Bem> componentes) {
        List<BaixaBem> baixasComponentesBem = new ArrayList<BaixaBem>();
        for (Bem bem : componentes) {
            try {
                Double saldoBaixa = getSaldoBaixa(bem);
                if (saldoBaixa > 0d) {
                    baixasComponentesBem.add(buildBaixaComponenteBem(bem, saldoBaixa));
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao pesquisa Baixas Cadastradas!");
            }
        }
        return baixasComponentesBem;
    }

    /**
     * Creates a component write-off stamped with the header's registration date, the logged
     * company, the form's update date and the current write-off date. Its percentage is the
     * component's whole remaining balance: a component with 60 left gets 60 until keyReleased
     * overwrites it with the main percentage. Its depreciation items are requested from the
     * service right away, using whatever date and shifts the form holds at that moment.
     */
    private BaixaBem buildBaixaComponenteBem(Bem bem, Double saldoBaixa) {
        BaixaBem baixaBem = new BaixaBem();
        baixaBem.setDataCadastro(pnlCabecalho.getDataCadastro());
        baixaBem.setEmpresa(StaticObjects.getLogedEmpresa());
        baixaBem.setDataAtualizacao(this.getDataAtualizacaoCurrentObject());
        baixaBem.setDataBaixa(txtDataBaixaBem.getDate());
        baixaBem.setBem(bem);
        baixaBem.setPercentualBaixa(saldoBaixa);
        baixaBem.setItemCiapDepreciacaoBaixaBem(gerarItemCiapDepreciacaoComponentesBaixaBem(baixaBem));
        return baixaBem;
    }

    /**
     * Links each component write-off to the main one and copies the main write-off date, so
     * components are saved with the same date. Only entries without an identifier receive the
     * form's update date. The list is changed in place and returned.
     */
    private List<BaixaBem> getBaixasComponentesBem(List<BaixaBem> baixasComponentesBem, BaixaBem vo) {
        for (BaixaBem baixaBem : baixasComponentesBem) {
            baixaBem.setBaixaBemPrincipal(vo);
            baixaBem.setDataBaixa(vo.getDataBaixa());
            if (baixaBem.getIdentificador() == null) {
                baixaBem.setDataAtualizacao(this.getDataAtualizacaoCurrentObject());
            }
            ItemNotaFiscalPropria itemNotaFiscalPropria = null;
            if (baixaBem.getItemNotaFiscalPropria() != null && vo.getItemNotaFiscalPropria() != null
                    && !baixaBem.getItemNotaFiscalPropria().getIdentificador().equals(vo.getItemNotaFiscalPropria().getIdentificador())) {
                Boolean found = false;
                for (BaixaBem componenteBaixaBem : baixasComponentesBem) {
                    if (baixaBem.getItemNotaFiscalPropria() != null
                            && componenteBaixaBem.getItemNotaFiscalPropria() != null
                            && baixaBem.getItemNotaFiscalPropria().getIdentificador().equals(componenteBaixaBem.getItemNotaFiscalPropria().getIdentificador())
                            && componenteBaixaBem.getLoteContabil().getLancamentos() != null
                            && componenteBaixaBem.getLoteContabil().getLancamentos().size() > 1) {
                        found = true;
                    }
                }
                if (found == false) {
                    itemNotaFiscalPropria = baixaBem.getItemNotaFiscalPropria();
                }
            }

        }
        return baixasComponentesBem;
    }

    /**
     * Asks the service operation getSaldoBaixaDisponivel for the Bem's remaining write-off
     * percentage. Callers treat a value above zero as meaning a write-off is still possible.
     */
    private Double getSaldoBaixa(Bem bem) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("bem", bem);
        return (Double) CoreServiceFactory.getServiceBaixaBem().execute(request, "getSaldoBaixaDisponivel");
    }

    /**
     * Copies the main percentage into every component write-off in the table, replacing the
     * per-component balance that buildBaixaComponenteBem set. Example: entering 50 sets every
     * component to 50.
     */
    private void updatePercentualBaixaComponentes() {
        for (BaixaBem baixaBem : (List<BaixaBem>) tblComponentesBem.getObjects()) {
            baixaBem.setPercentualBaixa(txtPercentualBaixa.getDouble());
        }
    }

    /**
     * Converts objects entering the component table. A Bem becomes a new write-off carrying its
     * full remaining balance, a BaixaBem passes through unchanged, and any other object is
     * dropped. Here a Bem with a zero balance is still added, because no balance check is made. A
     * service error for one Bem shows a dialog naming it, and that Bem is skipped.
     */
    private List<BaixaBem> buildBaixasBem(List<Object> objects) {
        List<BaixaBem> baixasBem = new ArrayList<BaixaBem>();
        for (Object object : objects) {
            if (object instanceof Bem) {
                Bem bem = (Bem) object;
                try {
                    baixasBem.add(buildBaixaComponenteBem(bem, getSaldoBaixa(bem)));
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao construir Baixa a partir do Bem: " + bem.getIdentificador() + " - " + bem.getDescricao());
                }
            } else if (object instanceof BaixaBem) {
                baixasBem.add((BaixaBem) object);
            }
        }
        return baixasBem;
    }

    /**
     * Gain or loss = the invoice item's book total − (purchase value − total depreciation on
     * screen − other depreciations). Example: sale 5000, purchase 10000, depreciation 6000, other
     * 0 gives 5000 − 4000 = 1000, a gain; a sale of 3000 gives −1000, a loss. The total is read
     * from txtValorDepreciacaoTotal, so calcularValores must run first. With no invoice item the
     * result is 0.
     */
    private Double calcularValorLucroPrejuizo(Bem bem, ItemNotaFiscalPropria itemNotaFiscalPropria, List<DepreciacaoBem> depreciacoesBem) {
        if (itemNotaFiscalPropria != null) {
            Double valorDepreciacaoTotal = txtValorDepreciacaoTotal.getDouble();
            Double valorLucroPrejuizo = itemNotaFiscalPropria.getItemNotaLivroFiscal().getValorTotal()
                    - (bem.getValorCompra() - (valorDepreciacaoTotal) - bem.getValorOutrasDepreciacoes());
            return valorLucroPrejuizo;
        } else {
            return 0d;
        }
    }

    private Double getValorDepreciacaoAcumulada(List<DepreciacaoBem> depreciacoesBem) {
        Double valorDepreciacaoAcumulada = 0d;
        if (depreciacoesBem != null) {
            for (DepreciacaoBem depreciacao : depreciacoesBem) {
                valorDepreciacaoAcumulada = valorDepreciacaoAcumulada + (depreciacao.getValorDepreciacao() + depreciacao.getValorDeprecAcelerada());
            }
        }
        return valorDepreciacaoAcumulada;
    }

    // <editor-fold defaultstate="collapsed" desc="Eventos de Tela">
    @Override
    public void currentObjectToScreen() {
        // Copies a loaded write-off onto the form; nothing happens when currentObject is null.
        BaixaBem vo = (BaixaBem) currentObject;
        if (vo != null) {
            pnlCabecalho.setIdentificador(vo.getIdentificador());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            this.setDataAtualizacaoCurrentObject(vo.getDataAtualizacao());
            // A missing write-off date is set to the current date and time on the record itself
            // before it is displayed.
            if (vo.getDataBaixa() == null) {
                vo.setDataBaixa(new Date());
            }
            txtDataBaixaBem.setDate(vo.getDataBaixa());
            txtNrTurnos.setShort(vo.getNrTurnos());
            entityBem.setCurrentObject(vo.getBem());
            entityBem.currentObjectToScreen();
            entityItemNotaFiscalPropria.setCurrentObject(vo.getItemNotaFiscalPropria());
            entityItemNotaFiscalPropria.currentObjectToScreen();
            txtPercentualBaixa.setDouble(vo.getPercentualBaixa());
            txtValorDepreciacaoTotal.setDouble(vo.getValorTotalDepreciacao());
            // Restores loteContabil from the record, so saving again carries the same lot instead
            // of null.
            if (vo.getLoteContabil() != null) {
                tblLancamentosBaixa.addRows(vo.getLoteContabil().getLancamentos(), false);
                loteContabil = vo.getLoteContabil();
            }
            // Rows are appended with addRows, without clearing the tables first.
            tblComponentesBem.addRows(vo.getBaixasComponentesBem(), false);
            txtValorDepreciacaoAcumulada.setDouble(vo.getValorDepreciacaoAcumulada());
            if (vo.getLancamentoGerencial() != null) {
                tblLancamentoGerencial.addRows(Arrays.asList(vo.getLancamentoGerencial()), false);
            }
            // Shows the saved depreciation items and moves the panel to the first one.
            pnlItemDepreciacao.setList(vo.getItemCiapDepreciacaoBaixaBem());
            pnlItemDepreciacao.first();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh BaixaBem is built from the form on every call instead of updating the loaded
        // one. The header identifier is what ties it to the stored record.
        BaixaBem vo = new BaixaBem();
        vo.setIdentificador(pnlCabecalho.getIdentificador());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataAtualizacao(this.getDataAtualizacaoCurrentObject());
        vo.setDataBaixa(txtDataBaixaBem.getDate());
        vo.setBem((Bem) entityBem.getCurrentObject());
        vo.setItemNotaFiscalPropria((ItemNotaFiscalPropria) entityItemNotaFiscalPropria.getCurrentObject());
        vo.setPercentualBaixa(txtPercentualBaixa.getDouble());
        vo.setValorDepreciacaoAcumulada(txtValorDepreciacaoAcumulada.getDouble());
        vo.setValorTotalDepreciacao(txtValorDepreciacaoTotal.getDouble());
        // The lot, the component write-offs and the management entry are attached only when both
        // Bem and invoice item are chosen; otherwise they stay unset on the new object.
        if (vo.getBem() != null && vo.getItemNotaFiscalPropria() != null) {
            vo.setLoteContabil(loteContabil);
            vo.setBaixasComponentesBem(getBaixasComponentesBem(tblComponentesBem.getObjects(), vo));
            // The first row of the management table is taken as the entry;
            // gerarLancamentoGerencial appends a row on each click.
            vo.setLancamentoGerencial((LancamentoCtbGerencial) tblLancamentoGerencial.getObject(0));
        }
        // Each depreciation item is pointed back at the new write-off before the list is stored on
        // it.
        for (Object o : pnlItemDepreciacao.getList()) {
            ItemCiapDepreciacaoBaixaBem i = (ItemCiapDepreciacaoBaixaBem) o;
            i.setBaixaBem(vo);
        }
        vo.setItemCiapDepreciacaoBaixaBem(pnlItemDepreciacao.getList());

        vo.setNrTurnos(txtNrTurnos.getShort());
        currentObject = vo;
    }

    /**
     * Checks the date, the Bem, the invoice item and then the management account, in that order,
     * stopping at the first failure with a message and, for the first three, focus on the field. A
     * chosen management account must have marca 1; leaving it empty is accepted. The final verdict
     * comes from verificarExistenciaDepreciacao, which queries the service.
     */
    @Override
    public boolean isValidBeforeSave() {
        BaixaBem vo = (BaixaBem) currentObject;
        if (vo.getDataBaixa() == null) {
            DialogsHelper.showInfo("Informe a Data da Baixa");
            txtDataBaixaBem.requestFocus();
            return Boolean.FALSE;
        }
        if (vo.getBem() == null) {
            DialogsHelper.showInfo("Informe o Bem");
            entityBem.requestFocus();
            return Boolean.FALSE;
        }
        if (vo.getItemNotaFiscalPropria() == null) {
            DialogsHelper.showInfo("Informe o Item Nota Propria");
            entityItemNotaFiscalPropria.requestFocus();
            return Boolean.FALSE;
        }

        PlanoContaGerencial planoContaGerencial = (PlanoContaGerencial) pnlContaGerencial.getCurrentObject();
        if (planoContaGerencial != null && !planoContaGerencial.getMarca().equals(1)) {
            DialogsHelper.showInfo("O plano de conta gerencial deve ser analítico!");
            return false;
        }
        return verificarExistenciaDepreciacao(vo.getBem(), vo.getDataBaixa());
    }

    /**
     * Sends the assembled write-off to saveBaixaBem and replaces currentObject with the service's
     * reply, so the form then holds the saved version.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("baixaBem", currentObject);
        currentObject = CoreServiceFactory.getServiceBaixaBem().execute(request, "saveBaixaBem");
    }

    /**
     * After the base clear, the percentage returns to 100 and the stored lot is dropped, so a new
     * record does not pick up the previous lot.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        StaticObjects.getOpcoesPatrimonio();
        initValues();
        loteContabil = null;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOBaixaBem();
    }

    /**
     * Focus starts on the write-off date, the first field that isValidBefore checks.
     */
    @Override
    public void getFirstFocus() {
        txtDataBaixaBem.requestFocus();
    }
    // </editor-fold>//
    private ContatoButton btnCalcularDepreciacaoTotal;
    private ContatoButton btnLancamentoGerencial;
    private ContatoButton btnPesquisarComponentes;
    private ContatoButton btnRemoverComponentes;
    private ContatoLabel contatoLabel3;
    private SearchEntityFrame entityBem;
    private SearchEntityFrame entityItemNotaFiscalPropria;
    private ContatoLabel lblDataBaixaBem;
    private ContatoLabel lblPercentualBaixa;
    private ContatoLabel lblValorDepreciacaoAcumulada;
    private ContatoLabel lblValorDepreciacaoTotal;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private SearchEntityFrame pnlCentroCusto;
    private ContatoPanel pnlComponentsBem;
    private SearchEntityFrame pnlContaGerencial;
    private ContatoPanel pnlControlsComponentesBem;
    private ContatoPanel pnlControlsLancamentos;
    private ContatoPanel pnlDataBaixaBem;
    private ContatoPanel pnlDepreciacoes;
    /**
     * Lists the depreciation items of the main Bem. Its list feeds calcularValores,
     * loadDepreciacoesAnteriores, getDepreciacoesParciaisEAnteriores and the saved record.
     */
    private ItemDepreciacaoCiapFrame pnlItemDepreciacao;
    private ItemDepreciacaoCiapFrame pnlItemDepreciacaoComponentes;
    private ContatoPanel pnlLancamentoGerencial;
    private ContatoPanel pnlLancamentos;
    private ContatoPanel pnlValorDepreciacaoTotal;
    private JScrollPane scrollComponentesBem;
    private JScrollPane scrollDepreciacoes;
    private JScrollPane scrollLancamentosBaixa;
    private JScrollPane scrollLancamentosBaixa1;
    private ContatoTabbedPane tabbedMain;
    /**
     * Holds BaixaBem rows, one per component write-off, whether loaded from a record, built by
     * loadComponentesBem or added through transformObject.
     */
    private MentorTable tblComponentesBem;
    private MentorTable tblDepreciacoes;
    private MentorTable tblLancamentoGerencial;
    private MentorTable tblLancamentosBaixa;
    private ContatoDateTextField txtDataBaixaBem;
    /**
     * Number of work shifts. isValidBefore requires 1 to 3, and the value is sent to the
     * depreciation service for the main Bem and for each component.
     */
    private ContatoShortTextField txtNrTurnos;
    /**
     * Percentage of the Bem written off, bounded from 0 up to the remaining balance and copied
     * into the component write-offs on each key release.
     */
    private ContatoDoubleTextField txtPercentualBaixa;
    private ContatoDoubleTextField txtValorDepreciacaoAcumulada;
    private ContatoDoubleTextField txtValorDepreciacaoTotal;

    // <editor-fold defaultstate="collapsed" desc="GoResourceInterface">
    @Override
    public void goToResource(final CoreBaseDAO base, final Object object) throws ExceptionService {
        /**
         * pesquisa na classe pathFrame se existe alguma variável do tipo da
         * classe passada no parâmetro. Como está sendo utilizado static todas
         * elas são variáveis estáticas sendo assim não há necessidade da
         * criação de uma instância da classe. Para isso é passado null no
         * parâmetro get.
         */
        try {
            // Always targets the frame mapped for NotaFiscalPropria, whatever DAO is passed, and
            // opens the invoice that owns the selected item.
            Class c = NotaFiscalPropria.class;
            Class path = PathFrame.class;
            //Pegando o field que possui essa região
            Field fieldClass = getField(path, c);
            if (fieldClass == null) {
                throw new ExceptionService("Não foi possível ir ao recurso. O mesmo não foi mapeado ou não existe "
                        + "recurso para exibição do mesmo.");
            }
            //Descobre o nodo para o field enviado quando for preciso
            Integer idNodo = findIdNodoField(fieldClass.getAnnotations());
            if (idNodo == null) {
                throw new ExceptionService("Não foi possível ir ao recurso. O mesmo não foi mapeado.");
            }
            //Descobre o tipo do field através do nodo encontrado, pois um field pode ser compartilhado várias vezes pela classe então 
            //por isso o nodo do field
            Nodo n = (Nodo) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAONodo(), idNodo.longValue());
            // A node id with no stored Nodo means the mapping points nowhere.
            if (n == null) {
                throw new ExceptionService("Não foi possível ir ao recurso. O mapeamento do recurso está errado.");
            }
            //Vai ao recurso
            ItemNotaFiscalPropria item = (ItemNotaFiscalPropria) object;
            // Opens the frame class named by the node, with the item's invoice as current object
            // and state 0. The cast requires object to be an ItemNotaFiscalPropria.
            MenuDispatcher.gotToResource(LinkClass.newInstance(Class.forName(n.getFrameClass()))
                    .setCurrentObject(item.getNotaFiscalPropria()).setState(0));
        } catch (Exception ex) {
            // Every failure, including the ExceptionService instances thrown above, is printed and
            // rethrown as a new ExceptionService carrying only the message.
            ex.printStackTrace();
            throw new ExceptionService(ex.getMessage());
        }
    }
    // </editor-fold>//

    // <editor-fold defaultstate="collapsed" desc="Eventos da Tela">
    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the Calcular and Gerar Lançamentos buttons are routed; events from any other source
        // are ignored.
        if (e.getSource().equals(btnCalcularDepreciacaoTotal)) {
            executeCalcularDepreciacaoTotal();
        } else if (e.getSource().equals(btnLancamentoGerencial)) {
            gerarLancamentoGerencial();
        }
    }
    // </editor-fold>//

    // <editor-fold defaultstate="collapsed" desc="Eventos de Change">
    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // On a new Bem, the dependent tabs are cleared and refilled in order: balance, components,
        // earlier depreciations, then the component search filter. If loadSaldoBaixaBem or
        // loadComponentesBem clears the Bem, the later steps find no Bem and do nothing.
        if (source.equals(entityBem)) {
            tblDepreciacoes.clearTable();
            tblComponentesBem.clearTable();
            loadSaldoBaixaBem();
            loadComponentesBem();
            loadDepreciacoesAnteriores();
            setTableDAO();
        } else if (source.equals(pnlContaGerencial)) {
            PlanoContaGerencial plano = (PlanoContaGerencial) pnlContaGerencial.getCurrentObject();
            // A management account with marca 0 is refused and the search is cleared;
            // isValidBeforeSave checks again for marca 1 at save time.
            if (plano != null && plano.getMarca().equals(0)) {
                DialogsHelper.showInfo("O plano de conta gerencial deve ser Analítico!");
                pnlContaGerencial.clear();
            }
        }
    }
    // </editor-fold>//

    // <editor-fold defaultstate="collapsed" desc="KeyListener">
    @Override
    public void keyTyped(KeyEvent e) {
    }

    @Override
    public void keyPressed(KeyEvent e) {
    }

    @Override
    public void keyReleased(KeyEvent e) {
        // Runs on every key release in the percentage field, so component write-offs follow the
        // main percentage as it is typed.
        if (e.getSource().equals(txtPercentualBaixa)) {
            updatePercentualBaixaComponentes();
        }
    }
    // </editor-fold>//

    // <editor-fold defaultstate="collapsed" desc="TableObjectTransformer">
    @Override
    public List transformObject(Component source, List<Object> objects) {
        // Only objects entering the component table are converted; for any other source the list
        // is returned as given.
        if (source.equals(tblComponentesBem)) {
            return buildBaixasBem(objects);
        }
        return objects;
    }
    // </editor-fold>//

    private void gerarLancamentoGerencial() {
        // Builds the management entry for the remaining book value. It needs a Bem, a management
        // account and a cost center, and stops with a message at the first one missing.
        PlanoContaGerencial conta = (PlanoContaGerencial) pnlContaGerencial.getCurrentObject();
        CentroCusto centroCusto = (CentroCusto) pnlCentroCusto.getCurrentObject();
        Double valorTotalDepreciacao = txtValorDepreciacaoTotal.getDouble();
        Bem bem = (Bem) entityBem.getCurrentObject();

        if (bem == null) {
            DialogsHelper.showInfo("Informe um Bem e calcule o valor de suas depreciações!");
            return;
        }
        if (conta == null) {
            DialogsHelper.showInfo("Informe um Plano de Conta Gerencial!");
            return;
        }
        if (centroCusto == null) {
            DialogsHelper.showInfo("Informe um Centro de Custo!");
            return;
        }

        // Remaining value = purchase value − total depreciation read from the screen. Example:
        // 10000 − 6000 = 4000 is posted, while 0 or less creates nothing. The total field holds
        // whatever it last showed, so the figure reflects the last Calcular run, or 0 after
        // bloquearDesbloquearCampos(true).
        Double valorLancamento = bem.getValorCompra() - valorTotalDepreciacao;
        if (valorLancamento > 0) {
            LancamentoCtbGerencial lancamento = CoreUtilityFactory.getUtilityLancamentosGerenciais()
                    .criarLancamentoGerencialBaixaBens(valorLancamento, conta, centroCusto, bem, StaticObjects.getLogedEmpresa(), txtDataBaixaBem.getDate());
            // Each click appends another row, but screenToCurrentObject saves only the first one.
            tblLancamentoGerencial.addRows(Arrays.asList(lancamento), false);
        }
    }

    /**
     * Sends the Bem, the write-off date as period and the logged company to
     * existeDepreciacaoCiapPorBemAndPeriodo and returns its answer as the save verdict. A false
     * reply shows the error and blocks saving, and a service error blocks saving as well.
     */
    private Boolean verificarExistenciaDepreciacao(Bem bem, Date dataBaixa) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("bem", bem);
            r.setAttribute("periodo", dataBaixa);
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());

            Boolean exists = (Boolean) ServiceFactory.getDepreciacaoCiapService().execute(r, "existeDepreciacaoCiapPorBemAndPeriodo");

            if (!exists) {
                DialogsHelper.showError("Já existe uma Depreciação Ciap para o Bem cadastrado no período informado!");
            }

            return exists;
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao verificar se já existe Depreciação para o Bem no período informado!");
            return false;
        }
    }

    /**
     * Pre-checks for Calcular: a date, a shift count from 1 to 3, and an open period. Example: 0
     * or 4 shifts stop with the shifts message. The period check sits in the else branch, so it
     * runs only once the shifts are valid.
     */
    private boolean isValidBefore() {
        if (txtDataBaixaBem.getDate() == null) {
            DialogsHelper.showError("Informe a data da Baixa!");
            txtDataBaixaBem.requestFocus();
            return false;
        }
        if ((txtNrTurnos.getShort() == null) || (txtNrTurnos.getShort() <= 0) || (txtNrTurnos.getShort() > 3)) {
            DialogsHelper.showError("Informe o número de turnos. Ele deve estar entre 1 e 3 turnos.");
            txtNrTurnos.requestFocus();
            return false;

        } else if (!validarPeriodo(txtDataBaixaBem.getDate())) {
            txtDataBaixaBem.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Moves the date to the last day of its month, then makes two service calls with that date and
     * the logged company. A false reply from verificarDeprPeriodo means a depreciation already
     * exists in the period. Otherwise verificarUltDeprPeriodo must return true, meaning the
     * preceding period was depreciated. Any service error returns false.
     */
    private boolean validarPeriodo(Date finalDate) {
        try {
            finalDate = DateUtil.getDateLastMonthDay(finalDate);
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("periodo", finalDate);
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());

            Boolean retValue = (Boolean) ServiceFactory.getDepreciacaoCiapService().execute(r, "verificarDeprPeriodo");
            if (retValue == false) {
                DialogsHelper.showError("Já existe uma Depreciação no Período informado.");
                txtDataBaixaBem.requestFocus();
                return false;
            } else {
                retValue = (Boolean) ServiceFactory.getDepreciacaoCiapService().execute(r, "verificarUltDeprPeriodo");
                if (retValue == true) {

                    return true;
                } else {
                    DialogsHelper.showError("Realize a Depreciação do período imediatamente anterior.");
                    txtDataBaixaBem.requestFocus();
                    return false;
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar o período.");
            return false;
        }
    }

    /**
     * Requests depreciation items only for the main Bem (gerarCiap 0, gerarDepreciacao 1, credit
     * coefficient 0), up to the write-off date and with the entered shifts. Service errors are
     * shown here and not passed on.
     */
    private void gerarItemCiapDepreciacaoBaixaBem() {
        try {
            double coeficiente = 0.0;
            // The Short is unboxed here; isValidBefore has already confirmed that the shifts field
            // is filled.
            short nrTurnos = txtNrTurnos.getShort();
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("dataFinal", txtDataBaixaBem.getDate());
            r.setAttribute("nrTurnos", nrTurnos);
            r.setAttribute("coeficienteCredito", coeficiente);
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            r.setAttribute("gerarCiap", (short) 0);
            r.setAttribute("gerarDepreciacao", (short) 1);
            r.setAttribute("bem", ((Bem) entityBem.getCurrentObject()));

            List<ItemCiapDepreciacaoBaixaBem> itens = (List<ItemCiapDepreciacaoBaixaBem>) CoreServiceFactory.getServiceDepreciacaoCiap()
                    .execute(r, "gerarItemCiapDereciacaoBaixaBens");
            // The order matters. The items are set first, then the earlier depreciations are
            // filtered against them, then calcularValores fills the total that
            // calcularValorLucroPrejuizo reads, and only then is the profit/loss lot built.
            pnlItemDepreciacao.setList(itens);
            pnlItemDepreciacao.first();
            loadDepreciacoesAnteriores();
            calcularValores();
            gerarLancamentoLucroPrejuizo();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(
                    "Erro ao calcular o Ciap/Depreciação dos bens.\n" + ex.getMessage());
        }

    }

    /**
     * Sends the same request as for the main Bem, but for a single component, and returns its
     * items. After an error it shows a dialog and returns an empty list instead.
     */
    private List gerarItemCiapDepreciacaoComponentesBaixaBem(BaixaBem baixaCompoente) {
        try {
            double coeficiente = 0.0;
            short nrTurnos = txtNrTurnos.getShort();
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("dataFinal", txtDataBaixaBem.getDate());
            r.setAttribute("nrTurnos", nrTurnos);
            r.setAttribute("coeficienteCredito", coeficiente);
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            r.setAttribute("gerarCiap", (short) 0);
            r.setAttribute("gerarDepreciacao", (short) 1);
            r.setAttribute("bem", baixaCompoente.getBem());

            List<ItemCiapDepreciacaoBaixaBem> itens = (List<ItemCiapDepreciacaoBaixaBem>) CoreServiceFactory.getServiceDepreciacaoCiap()
                    .execute(r, "gerarItemCiapDereciacaoBaixaBens");
            return itens;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(
                    "Erro ao calcular o Ciap/Depreciação dos bens.\n" + ex.getMessage());
        }
        return new ArrayList();
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        // New records start with one shift, the lowest count isValidBefore accepts.
        txtNrTurnos.setShort(new Short("1"));
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Forwards afterShow to both embedded item panels so they finish their own setup.
        super.afterShow();
        pnlItemDepreciacao.afterShow();
        pnlItemDepreciacaoComponentes.afterShow();
    }

    /**
     * Accumulated = sum of getValorDepreciacao over the earlier-depreciations tab; total = that
     * sum plus every depreciation inside the generated items. Example: earlier rows of 300 and 200
     * give 500; items holding 50 and 25 give a total of 575. Only getValorDepreciacao is added
     * here, not the accelerated part.
     */
    private void calcularValores() {
        Double valorDepreciacaoAcumulada = 0.0;
        Double valorDepreciacaoTotal = 0.0;

        for (Object o : tblDepreciacoes.getObjects()) {
            DepreciacaoBem d = (DepreciacaoBem) o;
            valorDepreciacaoAcumulada = valorDepreciacaoAcumulada + d.getValorDepreciacao();
        }
        txtValorDepreciacaoAcumulada.setDouble(valorDepreciacaoAcumulada);
        for (Object o : pnlItemDepreciacao.getList()) {
            ItemCiapDepreciacaoBaixaBem i = (ItemCiapDepreciacaoBaixaBem) o;
            for (DepreciacaoBem d : i.getDepreciacaoBem()) {
                valorDepreciacaoTotal = valorDepreciacaoTotal + d.getValorDepreciacao();
            }
        }
        txtValorDepreciacaoTotal.setDouble(valorDepreciacaoTotal + valorDepreciacaoAcumulada);
    }

    /**
     * false disables the inputs that drive the calculation. true enables them again and also wipes
     * every computed result: earlier depreciations, profit/loss entries and the lot, management
     * entries and both totals, so the next calculation starts from nothing.
     */
    public void bloquearDesbloquearCampos(Boolean b) {
        txtDataBaixaBem.setEnabled(b);
        txtNrTurnos.setEnabled(b);
        entityBem.setEnabled(b);
        entityItemNotaFiscalPropria.setEnabled(b);

        if (b) {
            tblDepreciacoes.clearTable();
            tblLancamentosBaixa.clearTable();
            loteContabil = null;
            tblLancamentoGerencial.clearTable();
            txtValorDepreciacaoAcumulada.setDouble(0d);
            txtValorDepreciacaoTotal.setDouble(0d);
        }
    }

    /**
     * Joins the earlier-depreciations tab and every depreciation inside the generated items into
     * one new list, with the table rows first. getLoteContabilLucroPrejuizo passes this list on.
     */
    private List<DepreciacaoBem> getDepreciacoesParciaisEAnteriores() {
        List<DepreciacaoBem> depreciacoes = new ArrayList<DepreciacaoBem>();
        for (Object o : tblDepreciacoes.getObjects()) {
            DepreciacaoBem d = (DepreciacaoBem) o;
            depreciacoes.add(d);
        }
        for (Object o : pnlItemDepreciacao.getList()) {
            ItemCiapDepreciacaoBaixaBem i = (ItemCiapDepreciacaoBaixaBem) o;
            for (DepreciacaoBem d : i.getDepreciacaoBem()) {
                depreciacoes.add(d);
            }
        }
        return depreciacoes;
    }
}
