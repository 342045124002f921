package mentor.gui.frame.estoque.comunicadoproducao;

import com.touchcomp.basementor.model.vo.ItemComProdOutrosCustos;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;

import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.gui.frame.estoque.comunicadoproducao.model.OutrosCustosItemComProdColumnModel;
import mentor.gui.frame.estoque.comunicadoproducao.model.OutrosCustosItemComProdTableModel;

/**
 * The other costs of a production item (from own or third-party notes and RPS), shown in a
 * read-only table; the screens put them back on the item from getItens.
 */
public class OutrosCustosPanel extends ContatoPanel {

    private final ContatoTable tblOutrosCustos = new ContatoTable();

    public OutrosCustosPanel() {
        setLayout(new BorderLayout());
        tblOutrosCustos.setModel(new OutrosCustosItemComProdTableModel(new ArrayList()));
        tblOutrosCustos.setColumnModel(new OutrosCustosItemComProdColumnModel());
        tblOutrosCustos.setReadOnly();
        add(new JScrollPane(tblOutrosCustos), BorderLayout.CENTER);
    }

    public void setItemComunicadoProducao(ItemComunicadoProducao item) {
        tblOutrosCustos.clear();
        if (item != null && item.getItensOutrosCustos() != null) {
            tblOutrosCustos.addRows(item.getItensOutrosCustos(), false);
        }
    }

    public List<ItemComProdOutrosCustos> getItens() {
        return new ArrayList<ItemComProdOutrosCustos>(tblOutrosCustos.getObjects());
    }

    @Override
    public void clear() {
        tblOutrosCustos.clear();
    }
}
