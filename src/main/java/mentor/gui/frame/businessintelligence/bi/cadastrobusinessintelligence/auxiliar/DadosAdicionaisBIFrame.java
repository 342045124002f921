/*
 * Keeps a JTree whose nodes wrap DadoAdicionalBI objects beside one form that edits whichever node
 * is selected. buildDadosAdicionais loads the tree from a top-level list. valueChanged then saves
 * the form into the previous item with screenToDado before dadoToScreen shows the new one, and
 * getDadosAdicionais saves once more before reading the root's children back. The field
 * selecionado links the form to the item it writes into; it is null when the root or nothing is
 * selected, and then screenToDado does nothing. afterShow supplies the class combo's choices.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar;

import com.touchcomp.basementor.model.vo.DadoAdicionalBI;
import com.touchcomp.basementor.model.vo.ValorFixoDadoAdicional;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.InformarExpressaoDadoAdicionalBIFrame;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model.ValorFixoColumnModel;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model.ValorFixoTableModel;

/**
 * Panel of the BI screen that edits the additional data (the report's parameters) as a tree: each
 * item may hold child items. The fields show the selected item and are written back into it when
 * another item is selected or the list is read. Value kind 2 offers the fixed values of the table.
 */
public class DadosAdicionaisBIFrame extends ContatoPanel implements ActionListener, TreeSelectionListener {

    /**
     * Fully qualified class names offered as the parameter class; screenToDado stores the chosen
     * name as a string, and novoDado defaults to the String entry.
     */
    private static final String[] CLASSES = {String.class.getName(), Integer.class.getName(), Long.class.getName(),
        Short.class.getName(), Double.class.getName(), Date.class.getName(), java.sql.Date.class.getName()};
    /**
     * The position of each label is the stored tipoInfValor (0 typed value, 1 search, 2 fixed
     * values), so reordering these changes what saved items mean.
     */
    private static final String[] TIPOS_VALOR = {"Valor informado", "Pesquisa", "Valores fixos"};

    /**
     * Its user object is a plain label, not a DadoAdicionalBI, so valueChanged checks isRoot
     * before casting; its direct children are the top-level items getDadosAdicionais returns.
     */
    private final DefaultMutableTreeNode root = new DefaultMutableTreeNode("Dados Adicionais");
    /**
     * Item the form currently edits, or null; screenToDado writes into it, and add-child, remove,
     * expression and the value buttons require it.
     */
    private DadoAdicionalBI selecionado;
    private JTree treeDados;
    private ContatoButton btnAdicionar;
    private ContatoButton btnAdicionarFilho;
    private ContatoButton btnRemover;
    private ContatoButton btnExpressao;
    private ContatoButton btnAdicionarValor;
    private ContatoButton btnRemoverValor;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtChave;
    private ContatoComboBox cmbClasse;
    private ContatoComboBox cmbTipoInfValor;
    private ContatoTextField txtValor;
    private ContatoTextField txtClassePesquisa;
    private ContatoTextField txtMetodoPesquisa;
    private ContatoCheckBox chcPermitirAlterarValor;
    private ContatoCheckBox chcValorObrigatorio;
    private ContatoCheckBox chcUtilizarTextoFormatado;
    private ContatoTextArea txtObservacao;
    private ContatoTable tblValorFixo;
    /**
     * Kept as a field so dadoToScreen can point the columns at the item being edited.
     */
    private ValorFixoColumnModel valorFixoColumnModel;

    public DadosAdicionaisBIFrame() {
        initComponents();
    }

    /**
     * Builds a two-column grid: row 0 holds the add and remove buttons spanning both columns, and
     * row 1 holds the tree on the left with weight 0.3 and the item form on the right with weight
     * 0.7.
     */
    private void initComponents() {
        setLayout(new GridBagLayout());
        treeDados = new JTree(new DefaultTreeModel(root));
        treeDados.addTreeSelectionListener(this);
        btnAdicionar = botao("Adicionar");
        btnAdicionarFilho = botao("Adicionar filho");
        btnRemover = botao("Remover");
        btnExpressao = botao("Expressão");
        btnAdicionarValor = botao("Adicionar valor");
        btnRemoverValor = botao("Remover valor");
        txtDescricao = new ContatoTextField();
        txtChave = new ContatoTextField();
        cmbClasse = new ContatoComboBox();
        cmbTipoInfValor = new ContatoComboBox(TIPOS_VALOR);
        txtValor = new ContatoTextField();
        txtClassePesquisa = new ContatoTextField();
        txtMetodoPesquisa = new ContatoTextField();
        chcPermitirAlterarValor = new ContatoCheckBox();
        chcPermitirAlterarValor.setText("Permitir alterar valor");
        chcValorObrigatorio = new ContatoCheckBox();
        chcValorObrigatorio.setText("Valor obrigatório");
        chcUtilizarTextoFormatado = new ContatoCheckBox();
        chcUtilizarTextoFormatado.setText("Utilizar texto formatado");
        txtObservacao = new ContatoTextArea();
        txtObservacao.setRows(3);
        tblValorFixo = new ContatoTable();
        // Starts with no rows; dadoToScreen swaps rows in through addRows.
        tblValorFixo.setModel(new ValorFixoTableModel(null));
        valorFixoColumnModel = new ValorFixoColumnModel();
        tblValorFixo.setColumnModel(valorFixoColumnModel);

        ContatoPanel pnlBotoes = new ContatoPanel();
        pnlBotoes.add(btnAdicionar, new GridBagConstraints());
        pnlBotoes.add(btnAdicionarFilho, new GridBagConstraints());
        pnlBotoes.add(btnRemover, new GridBagConstraints());
        adicionar(this, pnlBotoes, 0, 0, 2, GridBagConstraints.NONE, 0);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 0.3;
        c.weighty = 0.1;
        c.insets = new Insets(3, 5, 5, 3);
        add(new JScrollPane(treeDados), c);

        ContatoPanel pnlDado = new ContatoPanel();
        int y = 0;
        y = campo(pnlDado, "Descrição", txtDescricao, y);
        y = campo(pnlDado, "Chave", txtChave, y);
        y = campo(pnlDado, "Classe do parâmetro", cmbClasse, y);
        y = campo(pnlDado, "Tipo de informação do valor", cmbTipoInfValor, y);
        y = campo(pnlDado, "Valor", txtValor, y);
        y = campo(pnlDado, "Classe de pesquisa", txtClassePesquisa, y);
        y = campo(pnlDado, "Método de pesquisa", txtMetodoPesquisa, y);
        adicionar(pnlDado, chcPermitirAlterarValor, 0, y++, 1, GridBagConstraints.NONE, 0);
        adicionar(pnlDado, chcValorObrigatorio, 0, y++, 1, GridBagConstraints.NONE, 0);
        adicionar(pnlDado, chcUtilizarTextoFormatado, 0, y++, 1, GridBagConstraints.NONE, 0);
        y = campo(pnlDado, "Observação", new JScrollPane(txtObservacao), y);
        ContatoPanel pnlValores = new ContatoPanel();
        pnlValores.add(btnExpressao, new GridBagConstraints());
        pnlValores.add(btnAdicionarValor, new GridBagConstraints());
        pnlValores.add(btnRemoverValor, new GridBagConstraints());
        adicionar(pnlDado, pnlValores, 0, y++, 1, GridBagConstraints.NONE, 0);
        // Only the fixed-value table gets vertical weight, so it takes the form's spare height.
        adicionar(pnlDado, new JScrollPane(tblValorFixo), 0, y, 1, GridBagConstraints.BOTH, 0.1);
        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = 1;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 0.7;
        c.weighty = 0.1;
        add(pnlDado, c);
    }

    /**
     * Every button shares this panel as listener; actionPerformed tells them apart by event
     * source.
     */
    private ContatoButton botao(String texto) {
        ContatoButton b = new ContatoButton();
        b.setText(texto);
        b.addActionListener(this);
        return b;
    }

    /**
     * Puts the label and its component on two consecutive rows of the single column and returns
     * the next free row; called with y 4 it uses rows 4 and 5 and returns 6.
     */
    private int campo(ContatoPanel pnl, String rotulo, Component comp, int y) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(rotulo);
        adicionar(pnl, lbl, 0, y, 1, GridBagConstraints.NONE, 0);
        adicionar(pnl, comp, 0, y + 1, 1, GridBagConstraints.HORIZONTAL, 0);
        return y + 2;
    }

    /**
     * Components that do not stretch get no horizontal weight, while stretching ones get 0.1 so
     * they widen with the panel.
     */
    private void adicionar(ContatoPanel pnl, Component comp, int x, int y, int largura, int fill, double pesoY) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = largura;
        c.fill = fill;
        c.weightx = fill == GridBagConstraints.NONE ? 0 : 0.1;
        c.weighty = pesoY;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(0, 5, 3, 5);
        pnl.add(comp, c);
    }

    /**
     * A new model is set on each call, which also resets the combo's selection.
     */
    public void afterShow() {
        cmbClasse.setModel(new DefaultComboBoxModel(CLASSES));
    }

    /**
     * Shows the items and their children, with nothing selected.
     */
    public void buildDadosAdicionais(List<DadoAdicionalBI> dados) {
        // Cleared first, so any selection event raised while the tree is rebuilt finds no item to
        // write the form into.
        selecionado = null;
        root.removeAllChildren();
        if (dados != null) {
            for (DadoAdicionalBI d : dados) {
                root.add(criarNodo(d));
            }
        }
        ((DefaultTreeModel) treeDados.getModel()).reload();
        // getRowCount grows as rows expand, so this loop also opens nested levels: expanding row 0
        // reveals its children as the following rows, which the loop then reaches.
        for (int i = 0; i < treeDados.getRowCount(); i++) {
            treeDados.expandRow(i);
        }
        dadoToScreen(null);
    }

    /**
     * Recursively wraps an item and its descendants. Null child and fixed-value lists on the
     * passed objects are first replaced with empty ones, so later adding and table code can use
     * them without null checks.
     */
    private DefaultMutableTreeNode criarNodo(DadoAdicionalBI d) {
        if (d.getDadoAdicionalBIFilhos() == null) {
            d.setDadoAdicionalBIFilhos(new LinkedList<DadoAdicionalBI>());
        }
        if (d.getValorFixo() == null) {
            d.setValorFixo(new LinkedList<ValorFixoDadoAdicional>());
        }
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(d);
        for (DadoAdicionalBI f : d.getDadoAdicionalBIFilhos()) {
            node.add(criarNodo(f));
        }
        return node;
    }

    /**
     * The top-level items, with what is being edited written into the selected one.
     */
    public List<DadoAdicionalBI> getDadosAdicionais() {
        screenToDado();
        List<DadoAdicionalBI> ret = new LinkedList<>();
        // Only the root's direct children are returned; nested items travel inside their parent's
        // DadoAdicionalBIFilhos list.
        for (int i = 0; i < root.getChildCount(); i++) {
            ret.add((DadoAdicionalBI) ((DefaultMutableTreeNode) root.getChildAt(i)).getUserObject());
        }
        return ret;
    }

    /**
     * Also sets selecionado, so it must run only after screenToDado has saved the previous item.
     */
    private void dadoToScreen(DadoAdicionalBI d) {
        selecionado = d;
        valorFixoColumnModel.setDadoAdicional(d);
        if (d == null) {
            txtDescricao.setText(null);
            txtChave.setText(null);
            txtValor.setText(null);
            txtClassePesquisa.setText(null);
            txtMetodoPesquisa.setText(null);
            txtObservacao.setText(null);
            // With no item, only the text fields and the table are cleared; the combos and check
            // boxes keep their last values.
            tblValorFixo.addRows(new LinkedList(), false);
            return;
        }
        txtDescricao.setText(d.getDescricaoParametro());
        txtChave.setText(d.getChaveParametro());
        cmbClasse.setSelectedItem(d.getClasseParametro());
        // A null kind shows as index 0, typed value.
        cmbTipoInfValor.setSelectedIndex(d.getTipoInfValor() == null ? 0 : d.getTipoInfValor());
        txtValor.setText(d.getValorParametro());
        txtClassePesquisa.setText(d.getClassePesquisa());
        txtMetodoPesquisa.setText(d.getMetodoPesquisa());
        chcPermitirAlterarValor.setSelectedFlag(d.getPermitirAlterarValor());
        chcValorObrigatorio.setSelectedFlag(d.getValorObrigatorio());
        chcUtilizarTextoFormatado.setSelectedFlag(d.getUtilizarTextoFormatado());
        txtObservacao.setText(d.getObservacao());
        tblValorFixo.addRows(d.getValorFixo(), false);
    }

    /**
     * Copies every form field into the selected item and replaces its fixed-value list with the
     * current table rows.
     */
    private void screenToDado() {
        DadoAdicionalBI d = selecionado;
        if (d == null) {
            return;
        }
        d.setDescricaoParametro(txtDescricao.getText());
        d.setChaveParametro(txtChave.getText());
        d.setClasseParametro((String) cmbClasse.getSelectedItem());
        // getSelectedIndex is -1 when nothing is selected; max clamps that to 0.
        d.setTipoInfValor((short) Math.max(cmbTipoInfValor.getSelectedIndex(), 0));
        d.setValorParametro(txtValor.getText());
        d.setClassePesquisa(txtClassePesquisa.getText());
        d.setMetodoPesquisa(txtMetodoPesquisa.getText());
        d.setPermitirAlterarValor(chcPermitirAlterarValor.isSelectedFlag());
        d.setValorObrigatorio(chcValorObrigatorio.isSelectedFlag());
        d.setUtilizarTextoFormatado(chcUtilizarTextoFormatado.isSelectedFlag());
        d.setObservacao(txtObservacao.getText());
        // A new list is built from the table rows, and each value is pointed back at this item
        // before the list replaces the item's own.
        List<ValorFixoDadoAdicional> valores = new LinkedList<>(tblValorFixo.getObjects());
        for (ValorFixoDadoAdicional v : valores) {
            v.setDadoAdicional(d);
        }
        d.setValorFixo(valores);
    }

    private DefaultMutableTreeNode getNodoSelecionado() {
        TreePath path = treeDados.getSelectionPath();
        return path == null ? null : (DefaultMutableTreeNode) path.getLastPathComponent();
    }

    @Override
    public void valueChanged(TreeSelectionEvent e) {
        // The form still shows the previously selected item here, so it is saved before
        // selecionado changes.
        screenToDado();
        // Notifies the model that the old node changed, so the tree redraws it after its fields
        // were saved.
        if (e.getOldLeadSelectionPath() != null) {
            ((DefaultTreeModel) treeDados.getModel()).nodeChanged((DefaultMutableTreeNode) e.getOldLeadSelectionPath().getLastPathComponent());
        }
        DefaultMutableTreeNode node = getNodoSelecionado();
        // The root or an empty selection shows an empty form.
        dadoToScreen(node == null || node.isRoot() ? null : (DadoAdicionalBI) node.getUserObject());
    }

    /**
     * Defaults for a new item: String class, typed value, value changeable, not required, plain
     * text.
     */
    private DadoAdicionalBI novoDado() {
        DadoAdicionalBI d = new DadoAdicionalBI();
        d.setClasseParametro(String.class.getName());
        d.setTipoInfValor((short) 0);
        d.setPermitirAlterarValor((short) 1);
        d.setValorObrigatorio((short) 0);
        d.setUtilizarTextoFormatado((short) 0);
        return d;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // When selecionado is non-null, this is the non-root node wrapping it.
        DefaultMutableTreeNode node = getNodoSelecionado();
        if (e.getSource() == btnAdicionar || e.getSource() == btnAdicionarFilho) {
            DefaultMutableTreeNode pai = root;
            if (e.getSource() == btnAdicionarFilho) {
                if (selecionado == null) {
                    DialogsHelper.showInfo("Selecione um dado adicional.");
                    return;
                }
                // A child is appended both to the parent item's list, which is what gets saved,
                // and to the tree, which is what is shown; criarNodo wraps the same object just
                // added to the list.
                pai = node;
                selecionado.getDadoAdicionalBIFilhos().add(novoDado());
                pai.add(criarNodo(selecionado.getDadoAdicionalBIFilhos().get(selecionado.getDadoAdicionalBIFilhos().size() - 1)));
            } else {
                pai.add(criarNodo(novoDado()));
            }
            ((DefaultTreeModel) treeDados.getModel()).nodeStructureChanged(pai);
            treeDados.setSelectionPath(new TreePath(((DefaultMutableTreeNode) pai.getLastChild()).getPath()));
        } else if (e.getSource() == btnRemover) {
            if (selecionado == null) {
                DialogsHelper.showInfo("Selecione um dado adicional.");
                return;
            }
            DefaultMutableTreeNode pai = (DefaultMutableTreeNode) node.getParent();
            // Top-level items exist only as root children, so only a nested item must also leave
            // its parent's list.
            if (!pai.isRoot()) {
                ((DadoAdicionalBI) pai.getUserObject()).getDadoAdicionalBIFilhos().remove(selecionado);
            }
            // Cleared before the node is removed, so the selection event from the removal does not
            // write the form into the removed item.
            selecionado = null;
            ((DefaultTreeModel) treeDados.getModel()).removeNodeFromParent(node);
            dadoToScreen(null);
        } else if (selecionado == null) {
            DialogsHelper.showInfo("Selecione um dado adicional.");
        } else if (e.getSource() == btnExpressao) {
            // The dialog returns the expression to keep, which may be null; a non-null one is
            // linked back to this item.
            selecionado.setDadoAdicionalBIExp(InformarExpressaoDadoAdicionalBIFrame.show(selecionado.getDadoAdicionalBIExp()));
            if (selecionado.getDadoAdicionalBIExp() != null) {
                selecionado.getDadoAdicionalBIExp().setDadoAdicionalBI(selecionado);
            }
        } else if (e.getSource() == btnAdicionarValor) {
            ValorFixoDadoAdicional v = new ValorFixoDadoAdicional();
            v.setDadoAdicional(selecionado);
            // New rows go straight into the table and reach the item's list only when screenToDado
            // copies the table.
            tblValorFixo.addRow(v);
        } else if (e.getSource() == btnRemoverValor) {
            // Removed rows likewise leave the item's list only at the next screenToDado.
            tblValorFixo.deleteSelectedRowsFromStandardTableModel();
        }
    }
}
