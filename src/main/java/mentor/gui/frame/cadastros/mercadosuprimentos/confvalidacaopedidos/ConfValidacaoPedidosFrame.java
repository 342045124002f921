/*
 * Edits a ConfigValPedidos record with its list of rules in the upper table and, for the rule
 * selected there, its user groups in the lower one. The lower table is refilled from the selected
 * rule's group list whenever the selection or that list changes, and the group buttons edit the
 * rule's list directly. screenToCurrentObject keeps the loaded record, sets its description and
 * replaces its rules with the rows of the upper table, and isValidBeforeSave then requires a
 * description.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.confvalidacaopedidos;

import com.touchcomp.basementor.model.vo.ConfigValPedidos;
import com.touchcomp.basementor.model.vo.ConfigValPedidosItGrupo;
import com.touchcomp.basementor.model.vo.ConfigValPedidosItem;
import com.touchcomp.basementor.model.vo.Grupo;

import contato.swing.ContatoButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;

import java.util.ArrayList;
import java.util.List;

import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.mercadosuprimentos.confvalidacaopedidos.model.ConfValPedGrUsuColumnModel;
import mentor.gui.frame.cadastros.mercadosuprimentos.confvalidacaopedidos.model.ConfValPedItemColumnModel;
import mentor.gui.frame.cadastros.mercadosuprimentos.confvalidacaopedidos.model.ConfValPedItemTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * The order validation settings (ConfigValPedidos) that the invoicing and mobile options pick: its
 * rules, each of an order or of an order item, with its expression evaluator, whether active, and
 * the user groups of the rule selected.
 */
public class ConfValidacaoPedidosFrame extends BasePanel {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoTextField txtDescricao = new ContatoTextField();
    private final ContatoTable tblItens = new ContatoTable();
    private final ContatoTable tblGrupos = new ContatoTable();

    public ConfValidacaoPedidosFrame() {
        // The identifier is for display only; screenToCurrentObject never reads it back.
        txtIdentificador.setEditable(false);
        ConfValPedItemTableModel itens = new ConfValPedItemTableModel(new ArrayList());
        tblItens.setModel(itens);
        tblItens.setColumnModel(new ConfValPedItemColumnModel());
        tblItens.setReadWrite();
        // Column 4 of the rule table becomes a button whose clicks are handed to the rule table
        // model as its listener.
        new ContatoButtonColumn(tblItens, 4, "Cadastrar/Alterar").setButtonColumnListener(itens);
        // On each selection change the group table is refilled with the selected rule's groups, or
        // emptied when no rule is selected.
        tblItens.getSelectionModel().addListSelectionListener(e -> {
            ConfigValPedidosItem item = (ConfigValPedidosItem) tblItens.getSelectedObject();
            tblGrupos.addRows(item != null ? item.getGrupoUsuarios() : new ArrayList(), false);
        });
        // The group table's model is built inline: column 0 is the link's identifier and column 1
        // the Grupo it points to.
        tblGrupos.setModel(new StandardTableModel(new ArrayList()) {
            @Override
            public int getColumnCount() {
                return 2;
            }

            @Override
            public Object getValueAt(int row, int column) {
                ConfigValPedidosItGrupo g = (ConfigValPedidosItGrupo) getObject(row);
                return column == 0 ? g.getIdentificador() : g.getGrupoUsuarios();
            }
        });
        tblGrupos.setColumnModel(new ConfValPedGrUsuColumnModel());
        ContatoButton adicionar = new ContatoButton();
        adicionar.setText("Adicionar Regra");
        adicionar.addActionListener(e -> {
            // A new rule starts active, with validation type 0 and an empty group list, so the
            // group buttons can add to it at once.
            ConfigValPedidosItem item = new ConfigValPedidosItem();
            item.setAtivo((short) 1);
            item.setTipoValidacao((short) 0);
            item.setGrupoUsuarios(new ArrayList());
            tblItens.addRow(item);
        });
        ContatoButton remover = new ContatoButton();
        remover.setText("Remover Regra");
        // Rules deleted here leave the record only when screenToCurrentObject rebuilds its list
        // from the table.
        remover.addActionListener(e -> tblItens.deleteSelectedRowsFromStandardTableModel(true));
        ContatoButton adicionarGrupo = new ContatoButton();
        adicionarGrupo.setText("Adicionar Grupo");
        // Whatever the finder returns, null included, goes to adicionarGrupos, which ignores a
        // null.
        adicionarGrupo.addActionListener(e -> adicionarGrupos(FinderFrame.find(CoreDAOFactory.getInstance().getDAOGrupo())));
        ContatoButton removerGrupo = new ContatoButton();
        removerGrupo.setText("Remover Grupo");
        removerGrupo.addActionListener(e -> {
            ConfigValPedidosItem item = (ConfigValPedidosItem) tblItens.getSelectedObject();
            // With no rule selected the button does nothing; otherwise the selected links are
            // taken out of the rule's list and the table is redrawn from that list.
            if (item != null) {
                item.getGrupoUsuarios().removeAll(tblGrupos.getSelectedObjects());
                tblGrupos.addRows(item.getGrupoUsuarios(), false);
            }
        });
        Celulas.add(this, "Identificador", txtIdentificador, 0, 0, 80);
        Celulas.add(this, "Descrição", txtDescricao, 1, 0, 300);
        Celulas.add(this, null, adicionar, 0, 1);
        Celulas.add(this, null, remover, 1, 1);
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblItens);
        Celulas.addArea(this, "Regras", scroll, 0, 2, 3);
        Celulas.add(this, null, adicionarGrupo, 0, 3);
        Celulas.add(this, null, removerGrupo, 1, 3);
        ContatoScrollPane scrollGrupos = new ContatoScrollPane();
        scrollGrupos.setViewportView(tblGrupos);
        Celulas.addArea(this, "Grupos de Usuários da regra selecionada", scrollGrupos, 0, 4, 3);
    }

    /**
     * The user groups picked come in as groups of the rule selected.
     */
    private void adicionarGrupos(List grupos) {
        ConfigValPedidosItem item = (ConfigValPedidosItem) tblItens.getSelectedObject();
        // The null check comes before the selection check, so a null result shows no error even
        // when no rule is selected.
        if (grupos == null) {
            return;
        }
        if (item == null) {
            DialogsHelper.showError("Selecione uma regra.");
            return;
        }
        // Each picked Grupo is wrapped in a new ConfigValPedidosItGrupo added to the rule; picking
        // a group the rule already has adds a second link to it.
        for (Object o : grupos) {
            ConfigValPedidosItGrupo g = new ConfigValPedidosItGrupo();
            g.setGrupoUsuarios((Grupo) o);
            item.getGrupoUsuarios().add(g);
        }
        tblGrupos.addRows(item.getGrupoUsuarios(), false);
    }

    @Override
    public void currentObjectToScreen() {
        ConfigValPedidos vo = (ConfigValPedidos) currentObject;
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        txtDescricao.setText(vo.getDescricao());
        tblItens.addRows(vo.getItens(), false);
        // Selecting the first rule fires the selection listener, so the group table shows that
        // rule's groups at once; with no rules nothing is selected.
        if (!vo.getItens().isEmpty()) {
            tblItens.setRowSelectionInterval(0, 0);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // The loaded record is reused when there is one, so its identifier and any fields not on
        // this form are kept; otherwise a new record is made.
        ConfigValPedidos vo = currentObject instanceof ConfigValPedidos ? (ConfigValPedidos) currentObject : new ConfigValPedidos();
        vo.setDescricao(txtDescricao.getText());
        // Clearing and refilling the record's own list makes it match the table, with rules added
        // or removed there, and each rule is pointed back at this record.
        vo.getItens().clear();
        for (Object o : tblItens.getObjects()) {
            ((ConfigValPedidosItem) o).setConfigValPedidos(vo);
            vo.getItens().add((ConfigValPedidosItem) o);
        }
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // The cast relies on screenToCurrentObject having already set currentObject.
        if (!TextValidation.validateRequired(((ConfigValPedidos) currentObject).getDescricao())) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOConfigValPedidos();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }
}
