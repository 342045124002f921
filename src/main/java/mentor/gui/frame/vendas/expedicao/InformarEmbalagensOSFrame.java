/*
 * Modal dialog that lists production packages not yet in a dispatch and turns the ones the user
 * picks into dispatch boxes for an order. showDialog collects the order's grade colors, queries
 * the matching packages of the logged company, and shows them in a read-only table. After
 * confirmation it builds one sealed box per selected row. The box is filled only with the package
 * items whose grade color belongs to the order, and weight and volume are summed from those items.
 */
package mentor.gui.frame.vendas.expedicao;

import com.touchcomp.basementor.model.vo.EmbalagemExpedicao;
import com.touchcomp.basementor.model.vo.EmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemEmbalagemExpedicao;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Pedido;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * The production packages (EmbalagemProducaoOS) of the logged company that are not in a
 * dispatch yet and hold some grade of the order, to choose those that go into the dispatch.
 * Each package chosen gives a sealed box with the package's items of the order's grades, its
 * packaging, and weights from the packaging and the items, numbered from 1.
 */
public class InformarEmbalagensOSFrame extends JDialog {

    /**
     * Packages in the same order as the table rows, so a model row index is also an index into
     * this list.
     */
    private final List<EmbalagemProducaoOS> embalagens;
    private final JTable tblEmbalagens;
    private boolean confirmado;

    private InformarEmbalagensOSFrame(List<EmbalagemProducaoOS> embalagens) {
        super(MainFrame.getInstance(), "Embalagens de Produção", true);
        this.embalagens = embalagens;
        // Anonymous model that makes every cell read-only; the table is only used for selecting
        // rows.
        DefaultTableModel model = new DefaultTableModel(new Object[]{"Id.", "Código de Barras", "Data Abertura", "Embalagem", "Qtd. Itens"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        // Rows are added in list order, keeping model indexes aligned with the list.
        for (EmbalagemProducaoOS e : embalagens) {
            model.addRow(new Object[]{e.getIdentificador(), e.getCodigoBarras(), e.getDataAbertura(), e.getEmbalagem(), e.getQtdTotalItens()});
        }
        tblEmbalagens = new JTable(model);
        ContatoButton btnConfirmar = new ContatoButton("Confirmar");
        btnConfirmar.addActionListener(e -> {
            confirmado = true;
            dispose();
        });
        ContatoButton btnCancelar = new ContatoButton("Cancelar");
        btnCancelar.addActionListener(e -> dispose());
        ContatoPanel botoes = new ContatoPanel();
        botoes.add(btnConfirmar);
        botoes.add(btnCancelar);
        getContentPane().add(new JScrollPane(tblEmbalagens), BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);
        setSize(650, 400);
        setLocationRelativeTo(null);
    }

    /**
     * The boxes of the packages chosen, never null.
     */
    public static List<EmbalagemExpedicao> showDialog(Pedido pedido) {
        // The order's grade colors, gathered once and used both as the query filter and to pick
        // the items that go into each box.
        Set<GradeCor> grades = new HashSet<>();
        for (ItemPedido i : pedido.getItemPedido()) {
            for (GradeItemPedido g : i.getGradeItemPedido()) {
                grades.add(g.getGradeCor());
            }
        }
        List<EmbalagemExpedicao> caixas = new ArrayList<>();
        // An order with no grades returns no boxes without running the query.
        if (grades.isEmpty()) {
            return caixas;
        }
        // The join gives one row per matching item, so distinct returns each package once. Only
        // active packages of the logged company, not yet linked to a dispatch and holding at least
        // one of the order's grade colors, are listed, ordered by identifier.
        List<EmbalagemProducaoOS> embalagens = CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct e from EmbalagemProducaoOS e join e.itemEmbalagemProducaoOS i"
                        + " where e.embalagemExpedicao is null and (e.inativaExpedicao is null or e.inativaExpedicao <> 1)"
                        + " and e.empresa = :empresa and i.gradeCor in (:grades) order by e.identificador")
                .setParameter("empresa", StaticObjects.getLogedEmpresa())
                .setParameterList("grades", grades).list();
        InformarEmbalagensOSFrame d = new InformarEmbalagensOSFrame(embalagens);
        d.setVisible(true);
        // Cancelling or closing the dialog returns the empty list.
        if (!d.confirmado) {
            return caixas;
        }
        // Numbering starts at 1 for each call, whatever boxes the dispatch already has.
        int nr = 1;
        for (int linha : d.tblEmbalagens.getSelectedRows()) {
            // Selected rows are view indexes; converting them gives the right list entry even if
            // the rows are sorted.
            EmbalagemProducaoOS embOs = embalagens.get(d.tblEmbalagens.convertRowIndexToModel(linha));
            EmbalagemExpedicao caixa = new EmbalagemExpedicao();
            double peso = 0D;
            double volume = 0D;
            for (ItemEmbalagemProducaoOS itemEmb : embOs.getItemEmbalagemProducaoOS()) {
                // Package items of grades outside the order are left out of the box and out of its
                // weight and volume.
                if (grades.contains(itemEmb.getGradeCor())) {
                    ItemEmbalagemExpedicao item = new ItemEmbalagemExpedicao();
                    item.setEmbalagemExpedicao(caixa);
                    item.setGradeCor(itemEmb.getGradeCor());
                    item.setQuantidade(itemEmb.getQuantidade());
                    caixa.getItemEmbalagemExpedicao().add(item);
                    // Net weight adds the unit weight times the quantity; for example, unit weight
                    // 0.5 and quantity 4 add 2.0.
                    peso += item.getGradeCor().getProdutoGrade().getProduto().getPesoUnitario() * item.getQuantidade();
                    volume += item.getGradeCor().getProdutoGrade().getProduto().getVolume() * item.getQuantidade();
                }
            }
            caixa.setLacraEmbalagem((short) 1);
            caixa.setOpcaoCaixa(StaticObjects.getOpcoesFaturamento().getOpcaoVolume());
            caixa.setEmbalagem(embOs.getEmbalagem());
            caixa.setEmbalagemProdOS(embOs);
            caixa.setPesoLiquido(peso);
            // Gross weight is the packaging weight plus the net weight, for example 0.3 + 2.0 =
            // 2.3; without a packaging it equals the net weight.
            caixa.setPesoBruto(embOs.getEmbalagem() != null ? embOs.getEmbalagem().getPeso() + peso : peso);
            // The box's capacity comes from the packaging, while the used volume is the sum over
            // the items taken.
            caixa.setVolume(embOs.getEmbalagem() != null ? embOs.getEmbalagem().getVolume() : null);
            caixa.setVolumeUtilizado(volume);
            caixa.setUsuario(StaticObjects.getUsuario());
            caixa.setDataConferencia(new Date());
            caixa.setNrEmbalagem(nr++);
            caixas.add(caixa);
        }
        return caixas;
    }
}
