/*
 * Provides the Swing panel that creates and edits a PreAcuracidadeEst record: a stock count date,
 * a stock center and a list of items, one per GradeCor. The products table holds one HashMap per
 * row, with keys "PRODUTO" and "ITENS". The grades table shows the ITENS list of whichever product
 * row is selected. Products come in three ways: typed by id, auxiliary code or barcode (searched
 * when the field loses focus), picked in a finder, or imported from a collector file. Each product
 * expands into items that carry a lote where one applies. currentObjectToScreen groups the
 * entity's items into product rows, and screenToCurrentObject flattens the rows back into one list
 * on a fresh entity.
 */
package mentor.gui.frame.estoque.preacuracidadeest;

import com.touchcomp.basementor.model.vo.ApuracidadeEstoque;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.PreAcuracidadeEst;
import com.touchcomp.basementor.model.vo.PreAcuracidadeEstItem;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.service.impl.proccodigobarras.ServiceProcCodigoBarrasImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceProcCodigoBarras;
import com.touchcomp.basementortools.tools.file.ToolFile;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.preacuracidadeest.model.ItemPreApuracidadeEstColumnModel;
import mentor.gui.frame.estoque.preacuracidadeest.model.ItemPreApuracidadeEstTableModel;
import mentor.gui.frame.estoque.preacuracidadeest.model.ItemProdutoPreApuracidadeEstColumnModel;
import mentor.gui.frame.estoque.preacuracidadeest.model.ItemProdutoPreApuracidadeEstTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.gradecor.GradeCorUtilities;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreService;

import org.apache.log4j.Logger;

public class PreApuracidadeEstFrame extends BasePanel implements ActionListener, FocusListener, ListSelectionListener, EntityChangedListener, KeyListener {

    /**
     * Used by every catch block in this panel; errors are logged here and then also shown to the
     * user in a dialog.
     */
    private Logger logger = Logger.getLogger(PreApuracidadeEstFrame.class);
    /**
     * Holds the update timestamp of the loaded record so screenToCurrentObject can copy it onto
     * the new entity it builds. clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;

    /**
     * initComponents must run first, because initFrame installs models, listeners and read-only
     * states on the components it creates.
     */
    public PreApuracidadeEstFrame() {
        initComponents();
        initFrame();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        btnGroupTipoArquivo = new ContatoButtonGroup();
        btnGroupIdCodEmbProd = new ContatoButtonGroup();
        btnGroupIdCodProd = new ContatoButtonGroup();
        // The only group whose buttons are added below, so only one of the three identifier radio
        // buttons can be selected at a time; newAction clears the other three groups.
        contatoButtonGroup1 = new ContatoButtonGroup();
        PnlHeader = new ContatoPanel();
        pnlBaseObjects = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        lblDataCadastro = new ContatoLabel();
        txtDataCadastro = new DataCadastroTextField();
        lblEmpresa = new ContatoLabel();
        txtEmpresa = new EmpresaTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlManual = new ContatoPanel();
        pnlDataApuracidade = new ContatoPanel();
        pnlControls = new ContatoPanel();
        pnlControlButtonsGrade = new ContatoPanel();
        btnRemoverGrade = new ContatoButton();
        btnAdicionarGrade = new ContatoButton();
        pnlHostControlsButtonsProduto = new ContatoPanel();
        pnlControlButtonsProduto = new ContatoPanel();
        btnRemoverProduto = new ContatoButton();
        btnAdicionarProduto = new ContatoButton();
        pnlIdentificadores = new ContatoPanel();
        lblIdProduto = new ContatoLabel();
        txtIdProduto = new ContatoLongTextField();
        lblCodigoAuxiliar = new ContatoLabel();
        txtCodigoAuxiliar = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        txtCodigoBarras = new ContatoTextField();
        contatoPanel3 = new ContatoPanel();
        rdbIdentificador = new ContatoRadioButton();
        rdbCodigoAuxiliar = new ContatoRadioButton();
        rdbCodigoBarras = new ContatoRadioButton();
        pnlControlButtonsGrade1 = new ContatoPanel();
        btnImportarDadosColetor = new ContatoButton();
        pnlTables = new ContatoPanel();
        pnlItensApuracidade = new ContatoPanel();
        scrollItensApuracidade = new JScrollPane();
        tblItensApuracidade = new MentorTable();
        pnlGradeItensApuracidade = new ContatoPanel();
        scrollGradeItensApuracidade = new JScrollPane();
        tblGradeItensApuracidade = new MentorTable();
        contatoPanel2 = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        pnlAcuracidadeEstoque = new SearchEntityFrame();
        lblDataApuracidade = new ContatoLabel();
        txtDataApuracidade = new ContatoDateTextField();
        pnlCentroEstoque = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlBaseObjects.add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlBaseObjects.add(txtIdentificador, gridBagConstraints);

        lblDataCadastro.setText("Data Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 200, 0, 0);
        pnlBaseObjects.add(lblDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 201, 0, 0);
        pnlBaseObjects.add(txtDataCadastro, gridBagConstraints);

        lblEmpresa.setText("Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBaseObjects.add(lblEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBaseObjects.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        PnlHeader.add(pnlBaseObjects, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlManual.add(pnlDataApuracidade, gridBagConstraints);

        pnlControls.setBorder(BorderFactory.createTitledBorder(""));

        pnlControlButtonsGrade.setBorder(BorderFactory.createTitledBorder("Grade"));

        btnRemoverGrade.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverGrade.setText("Remover");
        btnRemoverGrade.setMaximumSize(new Dimension(120, 20));
        btnRemoverGrade.setMinimumSize(new Dimension(120, 20));
        btnRemoverGrade.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlControlButtonsGrade.add(btnRemoverGrade, gridBagConstraints);

        btnAdicionarGrade.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        btnAdicionarGrade.setText("Adicionar");
        btnAdicionarGrade.setMaximumSize(new Dimension(120, 20));
        btnAdicionarGrade.setMinimumSize(new Dimension(120, 20));
        btnAdicionarGrade.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(6, 3, 0, 0);
        pnlControlButtonsGrade.add(btnAdicionarGrade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 3, 3);
        pnlControls.add(pnlControlButtonsGrade, gridBagConstraints);

        pnlHostControlsButtonsProduto.setBorder(BorderFactory.createTitledBorder("Produto"));

        btnRemoverProduto.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverProduto.setText("Remover");
        btnRemoverProduto.setMaximumSize(new Dimension(120, 20));
        btnRemoverProduto.setMinimumSize(new Dimension(120, 20));
        btnRemoverProduto.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlControlButtonsProduto.add(btnRemoverProduto, gridBagConstraints);

        btnAdicionarProduto.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        btnAdicionarProduto.setText("Adicionar");
        btnAdicionarProduto.setMaximumSize(new Dimension(120, 20));
        btnAdicionarProduto.setMinimumSize(new Dimension(120, 20));
        btnAdicionarProduto.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlControlButtonsProduto.add(btnAdicionarProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 3, 3);
        pnlHostControlsButtonsProduto.add(pnlControlButtonsProduto, gridBagConstraints);

        lblIdProduto.setText("Id Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlIdentificadores.add(lblIdProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlIdentificadores.add(txtIdProduto, gridBagConstraints);

        lblCodigoAuxiliar.setText("Codigo Auxiliar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIdentificadores.add(lblCodigoAuxiliar, gridBagConstraints);

        txtCodigoAuxiliar.setMaximumSize(new Dimension(150, 18));
        txtCodigoAuxiliar.setMinimumSize(new Dimension(150, 18));
        txtCodigoAuxiliar.setPreferredSize(new Dimension(150, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIdentificadores.add(txtCodigoAuxiliar, gridBagConstraints);

        contatoLabel1.setText("Codigo Barras");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIdentificadores.add(contatoLabel1, gridBagConstraints);

        txtCodigoBarras.setMinimumSize(new Dimension(150, 25));
        txtCodigoBarras.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIdentificadores.add(txtCodigoBarras, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 0);
        pnlHostControlsButtonsProduto.add(pnlIdentificadores, gridBagConstraints);

        // Each radio button is tied to one identifier field in initFields, so selecting it enables
        // that field for typing.
        contatoButtonGroup1.add(rdbIdentificador);
        rdbIdentificador.setText("Identificador");
        contatoPanel3.add(rdbIdentificador, new GridBagConstraints());

        contatoButtonGroup1.add(rdbCodigoAuxiliar);
        rdbCodigoAuxiliar.setText("Codigo Auxiliar");
        contatoPanel3.add(rdbCodigoAuxiliar, new GridBagConstraints());

        contatoButtonGroup1.add(rdbCodigoBarras);
        rdbCodigoBarras.setText("Código Barras");
        contatoPanel3.add(rdbCodigoBarras, new GridBagConstraints());

        pnlHostControlsButtonsProduto.add(contatoPanel3, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        pnlControls.add(pnlHostControlsButtonsProduto, gridBagConstraints);

        pnlControlButtonsGrade1.setBorder(BorderFactory.createTitledBorder("Dados Coletor"));

        btnImportarDadosColetor.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnImportarDadosColetor.setText("Importar");
        btnImportarDadosColetor.setMaximumSize(new Dimension(120, 20));
        btnImportarDadosColetor.setMinimumSize(new Dimension(120, 20));
        btnImportarDadosColetor.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(6, 3, 0, 0);
        pnlControlButtonsGrade1.add(btnImportarDadosColetor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 3, 3);
        pnlControls.add(pnlControlButtonsGrade1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlManual.add(pnlControls, gridBagConstraints);

        pnlItensApuracidade.setBorder(BorderFactory.createTitledBorder("Produtos"));

        // This placeholder model is replaced in initTables by
        // ItemProdutoPreApuracidadeEstTableModel before the panel is used.
        tblItensApuracidade.setModel(new DefaultTableModel(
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
        scrollItensApuracidade.setViewportView(tblItensApuracidade);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // Negative internal padding lowers the scroll pane's minimum size below its preferred
        // size, so the products table can shrink when the panel is narrow.
        gridBagConstraints.ipadx = -430;
        gridBagConstraints.ipady = -399;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlItensApuracidade.add(scrollItensApuracidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTables.add(pnlItensApuracidade, gridBagConstraints);

        pnlGradeItensApuracidade.setBorder(BorderFactory.createTitledBorder("Grades"));

        // This placeholder is likewise replaced by ItemPreApuracidadeEstTableModel in initTables.
        tblGradeItensApuracidade.setModel(new DefaultTableModel(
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
        scrollGradeItensApuracidade.setViewportView(tblGradeItensApuracidade);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlGradeItensApuracidade.add(scrollGradeItensApuracidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTables.add(pnlGradeItensApuracidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;
        pnlManual.add(pnlTables, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlManual.add(contatoPanel2, gridBagConstraints);

        // The "Itens" tab holds the identifier fields, the buttons and both tables; the "Outros"
        // tab only shows the linked ApuracidadeEstoque, which initFields makes read-only.
        contatoTabbedPane1.addTab("Itens", pnlManual);

        pnlAcuracidadeEstoque.setBorder(BorderFactory.createTitledBorder("Acuracidade"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(pnlAcuracidadeEstoque, gridBagConstraints);

        contatoTabbedPane1.addTab("Outros", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        PnlHeader.add(contatoTabbedPane1, gridBagConstraints);

        lblDataApuracidade.setText("Data Apuracidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        PnlHeader.add(lblDataApuracidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        PnlHeader.add(txtDataApuracidade, gridBagConstraints);

        pnlCentroEstoque.setBorder(BorderFactory.createTitledBorder("Centro de Estoque"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        PnlHeader.add(pnlCentroEstoque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        add(PnlHeader, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Does nothing when currentObject is null. Items are regrouped into product rows, replacing
     * any rows already shown, and selecting the first row then fills the grades table. The update
     * timestamp is stored both through the base class and in the local field that
     * screenToCurrentObject reads back.
     */
    @Override
    public void currentObjectToScreen() {
        PreAcuracidadeEst vo = (PreAcuracidadeEst) currentObject;
        if (vo != null) {
            setDataAtualizacaoCurrentObject(vo.getDataAtualizacao());
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtDataApuracidade.setDate(vo.getDataApuracidadeEstoque());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            // Passing false replaces the table contents instead of putting the loaded rows in
            // front of the existing ones.
            setItensApuracidadeEstoque(vo.getItens(), false);
            pnlCentroEstoque.setCurrentObject(vo.getCentroEstoque());
            pnlCentroEstoque.currentObjectToScreen();
            pnlAcuracidadeEstoque.setCurrentObject(vo.getApuracidadeEstoque());
            pnlAcuracidadeEstoque.currentObjectToScreen();
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new entity is built on each call instead of changing the loaded one, so every value
        // needed at save time must be copied here.
        PreAcuracidadeEst vo = new PreAcuracidadeEst();

        // A null or non-positive id leaves the identifier unset, so the entity is treated as not
        // yet saved.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataApuracidadeEstoque(txtDataApuracidade.getDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        // Flattens the rows' ITENS lists and points each item back at this new entity.
        vo.setItens(getItensApuracidadeEstoque(vo));
        vo.setCentroEstoque((CentroEstoque) pnlCentroEstoque.getCurrentObject());
        // Copies the timestamp kept from currentObjectToScreen; it is null for a record created
        // after clearScreen.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setApuracidadeEstoque((ApuracidadeEstoque) pnlAcuracidadeEstoque.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public void initializeObject(Object o) {
    }

    @Override
    public void clearScreen() {
        // The base class clears the fields; the local timestamp must be cleared here too, or a
        // later new record would carry the old value.
        super.clearScreen();
        dataAtualizacao = null;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOPreAcuracidadeEst();
    }

    @Override
    public void getFirstFocus() {
        txtDataApuracidade.requestFocus();
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Cloning the panel is refused outright.
        throw new CloneNotSupportedException("Operação não permitida!");
    }

    /**
     * Dispatches by source button. The two remove buttons delete only the selected rows of their
     * own table. Adding a product or a grade and importing collector data go through the helper
     * methods below.
     */
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource().equals(btnAdicionarGrade)) {
            searchGrades();
        } else if (ae.getSource().equals(btnRemoverGrade)) {
            tblGradeItensApuracidade.deleteSelectedRowsFromStandardTableModel();
        } else if (ae.getSource().equals(btnRemoverProduto)) {
            tblItensApuracidade.deleteSelectedRowsFromStandardTableModel();
        } else if (ae.getSource().equals(btnAdicionarProduto)) {
            adicionarProduto();
        } else if (ae.getSource().equals(btnImportarDadosColetor)) {
            importarDadosColetor();
        }
    }

    @Override
    public void focusGained(FocusEvent fe) {
    }

    @Override
    public void focusLost(FocusEvent fe) {
        // The date is pushed to both tables as the "data" attribute only when one is filled, so
        // clearing the field keeps the last date in the tables.
        if (fe.getSource().equals(txtDataApuracidade)) {
            if(txtDataApuracidade.getDate() != null){
                tblGradeItensApuracidade.setTableAttribute("data", txtDataApuracidade.getDate());
                tblItensApuracidade.setTableAttribute("data", txtDataApuracidade.getDate());
            }
        } else if (fe.getSource().equals(txtIdProduto) || fe.getSource().equals(txtCodigoAuxiliar) || fe.getSource().equals(txtCodigoBarras)) {
            // Any of the three identifier fields runs a product search when the user leaves it;
            // searchProduto decides by source which lookup to use.
            searchProduto(fe.getSource());
        }
    }

    public void valueChanged(ListSelectionEvent lse) {
        // Only selection changes in the products table matter; they reload the grades table with
        // the selected row's items.
        if (lse.getSource().equals(tblItensApuracidade.getSelectionModel())) {
            populateGradesItemApuracidadeEstoque();
        }
    }

    public void objectChanged(Object change, Object source) {
    }

    public void objectFindChanged(Object change, Object source) {
    }

    // <editor-fold defaultstate="collapsed" desc="Inits">
    private void initFrame() {
        // Tables go first, since initFields and initListeners attach DAOs, buttons and listeners
        // to the models and selection models set here.
        initTables();
        initFields();
        initListeners();
    }

    private void initTables() {
        // The grade table allows multi-row selection, so several grades can be removed at once.
        tblGradeItensApuracidade.setModel(new ItemPreApuracidadeEstTableModel(new ArrayList()));
        tblGradeItensApuracidade.setColumnModel(new ItemPreApuracidadeEstColumnModel());
        tblGradeItensApuracidade.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        tblGradeItensApuracidade.setReadWrite();

        tblItensApuracidade.setModel(new ItemProdutoPreApuracidadeEstTableModel(new ArrayList()));
        tblItensApuracidade.setColumnModel(new ItemProdutoPreApuracidadeEstColumnModel());
        // Single selection keeps exactly one product row as the source for the grades table and
        // for searchGrades.
        tblItensApuracidade.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        tblItensApuracidade.setReadWrite();
    }

    private void initFields() {
        btnRemoverGrade.addActionListener(this);
        btnAdicionarGrade.addActionListener(this);
        btnAdicionarProduto.addActionListener(this);
        btnRemoverProduto.addActionListener(this);
        btnImportarDadosColetor.addActionListener(this);
        // The DAO lets the search panels look up stock centers and stock counts by code.
        pnlCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        pnlAcuracidadeEstoque.setBaseDAO(DAOFactory.getInstance().getDAOApuracidadeEstoque());
        pnlAcuracidadeEstoque.setReadOnly();
        tblItensApuracidade.setCoreBaseDAO(DAOFactory.getInstance().getProdutoDAO());
        tblGradeItensApuracidade.addRemoveButton(btnRemoverGrade);
        txtCodigoBarras.setColuns(25);
        // Each identifier field is enabled only while its radio button is selected; all three
        // start read-only until newAction selects the identifier option.
        rdbCodigoAuxiliar.addComponentToControlEnable(txtCodigoAuxiliar);
        rdbCodigoBarras.addComponentToControlEnable(txtCodigoBarras);
        rdbIdentificador.addComponentToControlEnable(txtIdProduto);
        txtCodigoAuxiliar.setReadOnly();
        txtCodigoBarras.setReadOnly();
        txtIdProduto.setReadOnly();
        // The stock center can be chosen while editing; addProduto later locks it once a product
        // is added.
        pnlCentroEstoque.setReadWriteDontUpdate();

    }

    private void initListeners() {
        tblItensApuracidade.getSelectionModel().addListSelectionListener(this);
        txtDataApuracidade.addFocusListener(this);
        txtIdProduto.addFocusListener(this);
        txtCodigoAuxiliar.addFocusListener(this);
        txtCodigoBarras.addFocusListener(this);
        // The key listener handles the Delete key in keyPressed.
        tblItensApuracidade.addKeyListener(this);
    }
    // </editor-fold>

    private List<BaseFilter> buildGradeFixedFilter(Produto produto) {
        // The finder in searchGrades shows only grades whose produtoGrade belongs to this product.
        BaseFilter filter = new BaseFilter("produtoGrade.produto", BaseEnumCriteria.EQUAL, produto);
        return Arrays.asList(filter);
    }

    private void populateGradesItemApuracidadeEstoque() {
        // With no selected row the grades table is left as it is. The selected row's ITENS list is
        // shown without appending to rows already there.
        HashMap h = (HashMap) tblItensApuracidade.getSelectedObject();
        if (h != null) {
            List<PreAcuracidadeEstItem> itens = (List<PreAcuracidadeEstItem>) h.get("ITENS");
            tblGradeItensApuracidade.addRows(itens, false);
        }
    }

    private List<PreAcuracidadeEstItem> getItensApuracidadeEstoque(PreAcuracidadeEst apuracidadeEstoque) {
        // Each row contributes all its items. For example, rows with 3 and 2 items give a list of
        // 5. Rows whose ITENS is null are skipped.
        List<PreAcuracidadeEstItem> itens = new ArrayList<PreAcuracidadeEstItem>();
        for (Object object : tblItensApuracidade.getObjects()) {
            HashMap item = (HashMap) object;
            if (item.get("ITENS") != null) {
                itens.addAll((List<PreAcuracidadeEstItem>) item.get("ITENS"));
            }
        }
        // Sets the back-reference so every item saved belongs to the entity passed in.
        for (PreAcuracidadeEstItem item : itens) {
            item.setPreAcuracidadeEstoque(apuracidadeEstoque);
        }
        return itens;
    }

    private void setItensApuracidadeEstoque(List<PreAcuracidadeEstItem> itens, boolean aux) {
        // Groups only the new items among themselves; rows already in the table are not merged, so
        // adding a product that already has a row gives it a second row.
        List lista = buildItensHash(itens);
        LinkedList temp = new LinkedList<>(tblItensApuracidade.getObjects());
        // With aux true the new rows go in front: rows A, B plus new product C become C, A, B.
        // With aux false the table shows only the new rows.
        if (aux) {
            temp.addAll(0, lista);
        } else {
            temp = new LinkedList(lista);
        }
        tblItensApuracidade.addRows(temp, false);
        tblItensApuracidade.repaint();
        // Selecting the first row fires valueChanged, so the grades table follows the row just
        // shown or added.
        tblItensApuracidade.setSelectRows(0, 0);
    }

    private List<HashMap<String, Object>> buildItensHash(List<PreAcuracidadeEstItem> itens) {
        // Items are grouped by product in order of first appearance. For example, items g1 and g2
        // of P1 and g3 of P2 become two maps: P1 with [g1, g2] and P2 with [g3].
        List<HashMap<String, Object>> toAdd = new ArrayList<HashMap<String, Object>>();
        for (PreAcuracidadeEstItem item : itens) {
            // The first item of a product starts a new map; each later item of the same product is
            // appended to that map's list.
            if (!addItemToHash(toAdd, item)) {
                toAdd.add(buildItemHash(item));
            }
        }
        return toAdd;
    }

    private Boolean addItemToHash(List<HashMap<String, Object>> itens, PreAcuracidadeEstItem item) {
        // Scans linearly and uses Produto.equals to match. Each item must reach its product
        // through gradeCor and produtoGrade, or this line throws.
        for (HashMap<String, Object> produtoHash : itens) {
            Produto produto = item.getGradeCor().getProdutoGrade().getProduto();
            if (produtoHash.get("PRODUTO").equals(produto)) {
                ((List<PreAcuracidadeEstItem>) produtoHash.get("ITENS")).add(item);
                return true;
            }
        }
        return false;
    }

    // Each row of the products table groups the items of one product
    private HashMap buildItemHash(PreAcuracidadeEstItem item) {
        // A mutable ArrayList is used so addItemToHash can append later items of the same product
        // to this list.
        HashMap ret = new HashMap();
        List list = new ArrayList();
        list.add(item);
        ret.put("PRODUTO", item.getGradeCor().getProdutoGrade().getProduto());
        ret.put("ITENS", list);
        return ret;
    }

    /**
     * All three lookups end in addProduto. That method checks the stock center before the null
     * product, so leaving an empty field, or leaving any field without a date, still shows the
     * stock-center message when none is chosen.
     */
    private void searchProduto(Object source) {
        Produto produto = null;
        try {
            // The date is checked first; without it no lookup runs, and the message is shown each
            // time an identifier field loses focus.
            if (txtDataApuracidade.getDate() == null) {
                DialogsHelper.showInfo("Favor informar a data da Apuracidade!");
            } else if (source.equals(txtIdProduto) && txtIdProduto.getLong() != null && txtIdProduto.getLong() > 0) {
                produto = (Produto) CoreService.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOProduto(), txtIdProduto.getLong());
                // The field is cleared and refocused after each lookup, so the next code can be
                // typed or scanned straight away.
                txtIdProduto.clear();
                txtIdProduto.requestFocus();
            } else if (source.equals(txtCodigoAuxiliar) && !txtCodigoAuxiliar.getText().isEmpty()) {
                // Only the first match is used when several products share the auxiliary code; no
                // match leaves produto null.
                List list = (List) CoreService.simpleFindByCriteria(DAOFactory.getInstance().getDAOProduto(), "codigoAuxiliar", txtCodigoAuxiliar.getText(), 0, null, true);
                if ((list != null) && !list.isEmpty()) {
                    produto = (Produto) list.get(0);
                }
                txtCodigoAuxiliar.clear();
                txtCodigoAuxiliar.requestFocus();
            } else if (source.equals(txtCodigoBarras) && !txtCodigoBarras.getText().isEmpty()) {
                // The barcode is matched through the product's codigoBarras association and must
                // give one product or none.
                BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOProduto().getVOClass());
                b.and().equal("codigoBarras.codigoBarras", txtCodigoBarras.getText());
                Produto prod = (Produto) Service.executeSearchUniqueResult(b);
                if (prod != null) {
                    produto = prod;
                }
                txtCodigoBarras.clear();
                txtCodigoBarras.requestFocus();
            }
            addProduto(produto);
        } catch (Exception ex) {
            // Any failure in a lookup or in adding the product is logged and reported with a
            // single generic dialog.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisr o produto.");
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // After the base reset, the panel sets its defaults: date set to now, the id field
        // selected and writable, and the stock center unlocked again, since addProduto locks it.
        super.newAction();
        btnGroupIdCodEmbProd.clearSelection();
        btnGroupIdCodProd.clearSelection();
        btnGroupTipoArquivo.clearSelection();
        txtDataApuracidade.setDate(new Date());
        rdbIdentificador.setSelected(true);
        txtIdProduto.setReadWrite();
        pnlCentroEstoque.setReadWrite();
        pnlCentroEstoque.setEnabled(true);
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so screenToCurrentObject must have run before this check.
        PreAcuracidadeEst vo = (PreAcuracidadeEst) currentObject;
        boolean retValue = true;

        retValue = TextValidation.validateRequired(vo.getDataApuracidadeEstoque());
        if (!retValue) {
            DialogsHelper.showError("Campo Data da Apuracidade é obrigatório.");
            txtDataApuracidade.requestFocus();
            return false;
        }
        // An empty item list passes. Items built by getLoteFabricacao for a product whose
        // loteUnico is not 1 start without a lote, so this check rejects them while that lote
        // stays empty.
        for (PreAcuracidadeEstItem pr : vo.getItens()) {
            retValue = TextValidation.validateRequired(pr.getGradeCor());
            if (!retValue) {
                DialogsHelper.showError("Grade Cor é obrigatório.");
                return false;
            }
            retValue = TextValidation.validateRequired(pr.getLoteFabricacao());
            if (!retValue) {
                DialogsHelper.showError("Lote de Fabricacao é obrigatório.");
                return false;
            }
        }
        return true;
    }

    @Override
    public void keyTyped(KeyEvent ke) {
    }

    @Override
    public void keyPressed(KeyEvent ke) {
        // Delete removes the selected product row together with all its grade items, then selects
        // the first remaining row so the grades table follows; an empty table is left with no
        // selection.
        if (ke.getKeyCode() == KeyEvent.VK_DELETE) {
            tblItensApuracidade.deleteSelectedRowsFromStandardTableModel();
            if (tblItensApuracidade.getObjects().size() > 0) {
                tblItensApuracidade.setSelectRows(0, 0);
            }
        }
    }

    @Override
    public void keyReleased(KeyEvent ke) {
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // No extra steps beyond the base confirmation.
        super.confirmAction();
    }

    @Override
    public void editAction() throws ExceptionService {
        PreAcuracidadeEst p = (PreAcuracidadeEst) currentObject;
        // Editing is refused once the record is linked to an ApuracidadeEstoque.
        if (p.getApuracidadeEstoque() != null) {
            throw new ExceptionService("Pre Acuracidade já vinculada.");
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Produtos">
    private void addProduto(Produto produto) throws ExceptionService {
        // A stock center must be chosen before any product is accepted. A null product, meaning
        // nothing was found, is ignored silently after that check.
        if (pnlCentroEstoque.getCurrentObject() == null) {
            DialogsHelper.showInfo("Informe o centro de estoque.");
            return;
        }
        if (produto == null) {
            return;
        }
        // Locks the stock center once a product enters, so the items cannot move to a different
        // center later.
        pnlCentroEstoque.setReadOnly();
        pnlCentroEstoque.manageStateComponents();
        // Every grade of the product becomes an item; they are grouped into one new row placed at
        // the top.
        List<GradeCor> grades = GradeCorUtilities.findGradeCor(produto);
        adicionarGrades(grades);
    }

    private void adicionarProduto() {
        try {
            // The finder can return several products; each is added on its own and gets its own
            // row at the top.
            List prod = finderLista(DAOFactory.getInstance().getDAOProduto());
            for (Object o : prod) {
                addProduto((Produto) o);
            }
        } catch (ExceptionService ex) {
            // Only the exception class is logged here, not its message or stack trace.
            logger.error(ex.getClass());
            DialogsHelper.showError("Erro ao adicionar o produto.");
        }
    }

    private void adicionarGrades(List<GradeCor> grades) {
        List<PreAcuracidadeEstItem> itens = new ArrayList<PreAcuracidadeEstItem>();
        // Each grade gets an item with no quantity and with the lote from getLoteFabricacao, which
        // is null unless the product uses a single lote.
        for (GradeCor grade : grades) {
            PreAcuracidadeEstItem p = new PreAcuracidadeEstItem();
            p.setLoteFabricacao(this.getLoteFabricacao(grade));
            p.setGradeCor(grade);
            itens.add(p);
        }
        // Passing true puts the new rows in front of the existing ones.
        setItensApuracidadeEstoque(itens, true);
    }

    /**
     * Unlike adicionarGrades, the items go straight into the grades table, appended to what it
     * shows. searchGrades then copies that list back into the selected row.
     */
    private void adicionarGradesItens(List<GradeCor> grades) {
        List<PreAcuracidadeEstItem> itens = new ArrayList<PreAcuracidadeEstItem>();
        for (GradeCor grade : grades) {
            PreAcuracidadeEstItem p = new PreAcuracidadeEstItem();
            p.setLoteFabricacao(this.getLoteFabricacao(grade));
            p.setGradeCor(grade);
            itens.add(p);
        }
        tblGradeItensApuracidade.addRows(itens, true);
    }

    private void searchGrades() {
        // Needs a selected product row; with none, the button does nothing.
        HashMap selectedObject = (HashMap) tblItensApuracidade.getSelectedObject();
        if (selectedObject != null) {
            Produto produto = (Produto) selectedObject.get("PRODUTO");
            // The finder returns one grade, restricted to the selected row's product. The same
            // grade is not checked against the row, so picking it twice gives two items.
            GradeCor gradeCor = (GradeCor) FinderFrame.findOne(DAOFactory.getInstance().getDAOGradeCor(), buildGradeFixedFilter(produto));
            if (gradeCor != null) {
                adicionarGradesItens(Arrays.asList(gradeCor));
                // Replaces the row's ITENS with the grades table's list, so the row, and later
                // screenToCurrentObject, see the added grade.
                selectedObject.put("ITENS", tblGradeItensApuracidade.getObjects());
            }
        }
    }

    private LoteFabricacao getLoteFabricacao(GradeCor grade) {
        try {
            // A lote is used only when loteUnico equals 1; null or any other value gives an item
            // without a lote.
            if ((grade.getProdutoGrade().getProduto().getLoteUnico() == null) || (grade.getProdutoGrade().getProduto().getLoteUnico() != 1)) {
                return null;
            }
            // Reuses the product's existing single lote, or creates one when none exists yet.
            LoteFabricacao l = LoteFabricacaoUtilities.findLoteUnico(grade.getProdutoGrade().getProduto());
            if (l == null) {
                l = LoteFabricacaoUtilities.createLoteProduto(grade.getProdutoGrade().getProduto());
            }
            return l;
        } catch (Exception e) {
            logger.error(e.getClass(), e);
            DialogsHelper.showInfo("Erro ao pesquisar o lote de fabricação.");
            return null;
        }
    }

    // </editor-fold>
    private void importarDadosColetor() {
        try {
            // A null file means the user cancelled the chooser, so nothing is imported.
            File inp = ContatoFileChooserUtilities.getFileToLoad(null);
            if (inp == null) {
                return;
            }
            // The whole file is read as one string and handed to the barcode service; only read
            // errors are caught here.
            String text = ToolFile.getConteudoArquivo(inp);
            processText(text);
        } catch (ExceptionIO ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao processar o arquivo: " + ex.getMessage());
        }
    }

    private void processText(String text) {
        // The service turns the collector text into entries, each with a barcode, a found flag
        // and, when found, a product, grade and quantity.
        ServiceProcCodigoBarras serviceProc = getBean(ServiceProcCodigoBarras.class);
        List<ServiceProcCodigoBarrasImpl.CodigoBarrasItem> dados = serviceProc.processCodigoBarrasColetor(text);
        String ret = "";
        for (ServiceProcCodigoBarrasImpl.CodigoBarrasItem dado : dados) {
            if (dado.getEncontrou()) {
                Boolean achou = false;
                // Scans every product row. The break leaves only the current row's item loop, so a
                // grade present in two rows gets the quantity in both.
                for (Object o : tblItensApuracidade.getObjects()) {
                    HashMap map = (HashMap) o;
                    List<PreAcuracidadeEstItem> itens = (List<PreAcuracidadeEstItem>) map.get("ITENS");
                    for (PreAcuracidadeEstItem i : itens) {
                        if (i.getGradeCor().equals(dado.getGradeCor())) {
                            // The quantity from the file replaces the item's quantity instead of
                            // adding to it.
                            i.setQuantidade(dado.getQuantidade());
                            achou = true;
                            break;
                        }
                    }
                }
                // A grade not yet in the table gets a new row at the end with a single item, even
                // when its product already has a row.
                if (!achou) {
                    HashMap h = new HashMap();
                    h.put("PRODUTO", dado.getProduto());
                    List<PreAcuracidadeEstItem> itens = new ArrayList<PreAcuracidadeEstItem>();
                    PreAcuracidadeEstItem p = new PreAcuracidadeEstItem();
                    p.setLoteFabricacao(this.getLoteFabricacao(dado.getGradeCor()));
                    p.setGradeCor(dado.getGradeCor());
                    p.setQuantidade(dado.getQuantidade());
                    itens.add(p);
                    h.put("ITENS", itens);
                    tblItensApuracidade.addRow(h);
                }
            } else {
                // Barcodes not found are collected, one per line, and shown together in one dialog
                // after the whole file is processed.
                ret += "Produto/grade com o código de barras não encontrado: " + dado.getCodigoBarras() + "\n";
            }
        }
        if (ret.length() > 0) {
            DialogsHelper.showBigInfo(ret);
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoPanel PnlHeader;
    private ContatoButton btnAdicionarGrade;
    private ContatoButton btnAdicionarProduto;
    /**
     * This group and the next two get no buttons in initComponents; newAction only clears their
     * selection.
     */
    private ContatoButtonGroup btnGroupIdCodEmbProd;
    private ContatoButtonGroup btnGroupIdCodProd;
    private ContatoButtonGroup btnGroupTipoArquivo;
    private ContatoButton btnImportarDadosColetor;
    private ContatoButton btnRemoverGrade;
    private ContatoButton btnRemoverProduto;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoLabel lblCodigoAuxiliar;
    private ContatoLabel lblDataApuracidade;
    private ContatoLabel lblDataCadastro;
    private ContatoLabel lblEmpresa;
    private ContatoLabel lblIdProduto;
    private ContatoLabel lblIdentificador;
    /**
     * Read-only; it shows the ApuracidadeEstoque this record is linked to, which editAction
     * checks.
     */
    private SearchEntityFrame pnlAcuracidadeEstoque;
    private ContatoPanel pnlBaseObjects;
    /**
     * Locked by addProduto after the first product and unlocked by newAction;
     * screenToCurrentObject copies its object onto the entity.
     */
    private SearchEntityFrame pnlCentroEstoque;
    private ContatoPanel pnlControlButtonsGrade;
    private ContatoPanel pnlControlButtonsGrade1;
    private ContatoPanel pnlControlButtonsProduto;
    private ContatoPanel pnlControls;
    private ContatoPanel pnlDataApuracidade;
    private ContatoPanel pnlGradeItensApuracidade;
    private ContatoPanel pnlHostControlsButtonsProduto;
    private ContatoPanel pnlIdentificadores;
    private ContatoPanel pnlItensApuracidade;
    private ContatoPanel pnlManual;
    private ContatoPanel pnlTables;
    private ContatoRadioButton rdbCodigoAuxiliar;
    private ContatoRadioButton rdbCodigoBarras;
    private ContatoRadioButton rdbIdentificador;
    private JScrollPane scrollGradeItensApuracidade;
    private JScrollPane scrollItensApuracidade;
    /**
     * Shows the PreAcuracidadeEstItem list of the selected product row; searchGrades writes this
     * list back into that row.
     */
    private MentorTable tblGradeItensApuracidade;
    /**
     * Each row is a HashMap with "PRODUTO" holding the Produto and "ITENS" holding that row's
     * PreAcuracidadeEstItem list.
     */
    private MentorTable tblItensApuracidade;
    private ContatoTextField txtCodigoAuxiliar;
    private ContatoTextField txtCodigoBarras;
    private ContatoDateTextField txtDataApuracidade;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdProduto;
    private IdentificadorTextField txtIdentificador;
    // End of variables declaration//GEN-END:variables
}
