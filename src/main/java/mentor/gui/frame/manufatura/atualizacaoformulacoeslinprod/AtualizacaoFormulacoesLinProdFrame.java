/*
 * Edits an update of line production formulations and applies it when it is first saved. Each row
 * is an AtFormItensLinProd: the old product is set when products are added, the new one is picked
 * through the column 6 checkbox, and the percentage is typed in column 7. screenToCurrentObject
 * rebuilds the update from the screen. isValidBeforeSave then requires at least one row, each with
 * a new product. Finally confirmAction, after the base save, rewrites the matching formulation
 * items.
 */
package mentor.gui.frame.manufatura.atualizacaoformulacoeslinprod;

import com.touchcomp.basementor.model.vo.AtFormItensLinProd;
import com.touchcomp.basementor.model.vo.AtualizacaoFormulacoesLinProd;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.manufatura.atualizacaoformulacoeslinprod.model.AtFormItensLinProdColumnModel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

/**
 * The update of the line production formulations: each item names the product the formulations
 * use ("Produto ant"), the one that takes its place ("Produto Atual", chosen by "Pesquisar") and
 * the adjustment of its quantity; saved, the active formulations that use the first take the
 * second, in the grade of the same colour, with the quantity adjusted.
 */
public class AtualizacaoFormulacoesLinProdFrame extends BasePanel {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoDateTextField txtDataCadastro = new ContatoDateTextField();
    private final ContatoTextField txtDescricao = new ContatoTextField();
    private final ContatoTable tblItens = new ContatoTable();
    private final ContatoButton btnAdicionar = new ContatoButton("Adicionar Produtos");
    private final ContatoButton btnRemover = new ContatoButton("Remover");

    public AtualizacaoFormulacoesLinProdFrame() {
        setLayout(new GridBagLayout());
        addCampo("Identificador", txtIdentificador, 0, 0);
        addCampo("Data Cadastro", txtDataCadastro, 1, 0);
        txtDescricao.setColumns(40);
        addCampo("Descrição", txtDescricao, 2, 0);
        ContatoPanel botoes = new ContatoPanel();
        botoes.add(btnAdicionar);
        botoes.add(btnRemover);
        addCampo(null, botoes, 0, 2);
        // Eight fixed columns: 0 to 2 describe the old product, 3 to 5 the new one, 6 is a search
        // checkbox and 7 the percentage, the only editable pair.
        tblItens.setModel(new StandardTableModel(new ArrayList()) {
            @Override
            public int getColumnCount() {
                return 8;
            }

            @Override
            public Class getColumnClass(int columnIndex) {
                return columnIndex == 6 ? Boolean.class : columnIndex == 7 ? Double.class : Object.class;
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return columnIndex >= 6;
            }

            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                AtFormItensLinProd i = (AtFormItensLinProd) getObject(rowIndex);
                // One lookup serves both halves: indices under 3 use the old product and the rest
                // use the new one, so a row whose new product is not chosen yet shows empty cells
                // on the right.
                Produto p = columnIndex < 3 ? i.getProdutoAnterior() : i.getProdutoAtual();
                switch (columnIndex) {
                    case 0:
                    case 3:
                        return p != null ? p.getIdentificador() : null;
                    case 1:
                    case 4:
                        return p != null ? p.getCodigoAuxiliar() : null;
                    case 2:
                    case 5:
                        return p != null ? p.getNome() : null;
                    case 6:
                        // Always unticked, so the checkbox never stays checked and each tick acts
                        // as a fresh request to search.
                        return Boolean.FALSE;
                    default:
                        return i.getPercReajuste();
                }
            }

            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                AtFormItensLinProd i = (AtFormItensLinProd) getObject(rowIndex);
                // Only a tick opens the single-product finder; a null result keeps the product
                // chosen before, and an untick does nothing.
                if (columnIndex == 6 && Boolean.TRUE.equals(aValue)) {
                    Produto atual = (Produto) FinderFrame.findOne(CoreDAOFactory.getInstance().getProdutoDAO());
                    if (atual != null) {
                        i.setProdutoAtual(atual);
                    }
                } else if (columnIndex == 7) {
                    // A cleared percentage becomes 0.0, which leaves quantities unchanged when the
                    // update is applied.
                    i.setPercReajuste(aValue != null ? (Double) aValue : 0.0);
                }
                // Refreshing the whole row makes columns 3 to 5 show the new product and resets
                // column 6 to unticked.
                fireTableRowsUpdated(rowIndex, rowIndex);
            }
        });
        tblItens.setColumnModel(new AtFormItensLinProdColumnModel());
        addCampo("Produtos", new JScrollPane(tblItens), 0, 4);
        txtIdentificador.setReadOnly();
        txtDataCadastro.setReadOnly();
        tblItens.setReadWrite();
        btnAdicionar.addActionListener(e -> {
            // Each picked product becomes its own row with only the old product set.
            for (Object o : FinderFrame.find(CoreDAOFactory.getInstance().getProdutoDAO())) {
                AtFormItensLinProd i = new AtFormItensLinProd();
                i.setProdutoAnterior((Produto) o);
                tblItens.addRow(i);
            }
        });
        btnRemover.addActionListener(e -> tblItens.deleteSelectedRowsFromStandardTableModel());
    }

    /**
     * Puts the title label at (x, y) and the component just below at (x, y + 1), anchored top-left
     * with a 5-pixel gap. For example, Descrição gets its label in row 0 and its field in row 1 of
     * column 2; the untitled buttons sit alone in row 3.
     */
    private void addCampo(String titulo, Component campo, int x, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = campo instanceof JScrollPane || campo instanceof ContatoPanel ? 3 : 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        if (titulo != null) {
            ContatoLabel label = new ContatoLabel();
            label.setText(titulo);
            add(label, c);
        }
        c.gridy = y + 1;
        // Only the scroll pane fills its area and takes all spare width and height, so resizing
        // grows the table, not the fields.
        if (campo instanceof JScrollPane) {
            c.fill = GridBagConstraints.BOTH;
            c.weightx = 1;
            c.weighty = 1;
        }
        add(campo, c);
    }

    @Override
    public void currentObjectToScreen() {
        AtualizacaoFormulacoesLinProd vo = (AtualizacaoFormulacoesLinProd) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            tblItens.addRows(new ArrayList<>(vo.getItens()), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Every call builds a new update instead of changing the loaded one; the identifier from
        // the screen ties it to the saved record, and the company is always the logged one.
        AtualizacaoFormulacoesLinProd vo = new AtualizacaoFormulacoesLinProd();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDescricao(txtDescricao.getText());
        for (Object o : tblItens.getObjects()) {
            AtFormItensLinProd i = (AtFormItensLinProd) o;
            i.setAtualizacaoFormulacoes(vo);
            vo.getItens().add(i);
        }
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        AtualizacaoFormulacoesLinProd vo = (AtualizacaoFormulacoesLinProd) currentObject;
        if (vo.getItens().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um produto.");
            return false;
        }
        for (AtFormItensLinProd i : vo.getItens()) {
            if (i.getProdutoAtual() == null) {
                DialogsHelper.showError("Pesquise o produto atual do produto " + i.getProdutoAnterior().getNome() + ".");
                return false;
            }
        }
        return true;
    }

    /**
     * Saved, the update is made in the active formulations that use the products replaced.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        // Read before the save, so the branch below depends on whether the record had no
        // identifier when confirmed; an edited update is saved but not applied again.
        boolean nova = ((AtualizacaoFormulacoesLinProd) currentObject).getIdentificador() == null;
        super.confirmAction();
        if (!nova) {
            return;
        }
        for (AtFormItensLinProd i : ((AtualizacaoFormulacoesLinProd) currentObject).getItens()) {
            // HQL lookup of formulation items whose grade colour belongs to the old product and
            // whose formula has ativo = 1; inactive formulations keep the old product.
            List<ItemGradeFormulaProduto> usos = CoreBdUtil.getInstance().getSession().createQuery("from ItemGradeFormulaProduto i where i.gradeCor.produtoGrade.produto = :produto and i.gradeFormulaProduto.ativo = 1")
                    .setParameter("produto", i.getProdutoAnterior()).list();
            // The new product's grade colours in identifier order, so the first one (lowest
            // identifier) is the fallback when no colour matches.
            List<GradeCor> grades = CoreBdUtil.getInstance().getSession().createQuery("from GradeCor g where g.produtoGrade.produto = :produto order by g.identificador")
                    .setParameter("produto", i.getProdutoAtual()).list();
            // With no grade colours the new product has nowhere to go, so this row is skipped and
            // its formulations stay as they were.
            if (grades.isEmpty()) {
                continue;
            }
            for (ItemGradeFormulaProduto uso : usos) {
                // Starts from the fallback, then every grade whose non-null colour equals the
                // item's current colour overrides it; when several match, the last in identifier
                // order wins.
                GradeCor grade = grades.get(0);
                for (GradeCor g : grades) {
                    if (g.getCor() != null && g.getCor().equals(uso.getGradeCor().getCor())) {
                        grade = g;
                    }
                }
                uso.setGradeCor(grade);
                // The quantity scales by the percentage: 2.0 at 10 becomes 2.0 times 1.1 = 2.2,
                // 4.0 at -25 becomes 3.0, and 0 leaves it unchanged.
                uso.setQuantidade(uso.getQuantidade() * (1 + i.getPercReajuste() / 100.0));
            }
            Service.saveOrUpdateCollection(usos);
        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        tblItens.clear();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(AtualizacaoFormulacoesLinProd.class);
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }
}
