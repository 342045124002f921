/*
 * openDialog runs findGrades first, then builds a dialog around this panel, and the constructor
 * wraps each grade found in a row array with a selection flag. The table model reads the grade's
 * note kind, product, grade and quantity and lets only the flag be edited; Confirmar copies the
 * flagged grades into selecionados and closes the dialog. openDialog reads selecionados once
 * setVisible comes back, so the result depends on the button handlers having run before that.
 */
package mentor.gui.frame.fiscal.notafiscal;

import com.touchcomp.basementor.model.vo.EstoqueTerceiros;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import contato.swing.ContatoButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.swing.JScrollPane;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentorcore.database.mentor.CoreBdUtil;
import org.hibernate.query.Query;

/**
 * Picks the grades of notes that put stock with (or took stock from) a partner, so a new item
 * can return or settle it: the partner's original third-party stock entries of the movement and
 * stock type up to the date, of the product when one is given. Returns the grades marked, or null
 * when cancelled.
 */
public class EscolherItemTerceirosFrame extends ContatoPanel {

    private final ContatoTable tblGrades = new ContatoTable();
    /**
     * Stays null unless Confirmar is pressed; openDialog returns it as it is.
     */
    private List selecionados;

    private EscolherItemTerceirosFrame(List grades, ContatoDialog dialog) {
        setLayout(new BorderLayout());
        List linhas = new ArrayList();
        for (Object g : grades) {
            // Each row is {grade, flag}: element 0 is the grade and element 1 says whether it is
            // marked, starting false.
            linhas.add(new Object[]{g, Boolean.FALSE});
        }
        tblGrades.setModel(new StandardTableModel(linhas) {
            @Override
            public int getColumnCount() {
                return 5;
            }

            @Override
            public Class getColumnClass(int columnIndex) {
                return columnIndex == 4 ? Boolean.class : Object.class;
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return columnIndex == 4;
            }

            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                Object[] linha = (Object[]) getObject(rowIndex);
                Object g = linha[0];
                // A grade that isn't a GradeItemNotaTerceiros is cast to
                // GradeItemNotaFiscalPropria, the other kind findGrades collects.
                boolean terceiros = g instanceof GradeItemNotaTerceiros;
                switch (columnIndex) {
                    case 0:
                        return terceiros ? "Terceiros" : "Própria";
                    case 1:
                        return terceiros ? ((GradeItemNotaTerceiros) g).getItemNotaTerceiros().getProduto()
                                : ((GradeItemNotaFiscalPropria) g).getItemNotaFiscalPropria().getProduto();
                    case 2:
                        return terceiros ? ((GradeItemNotaTerceiros) g).getGradeCor() : ((GradeItemNotaFiscalPropria) g).getGradeCor();
                    case 3:
                        return terceiros ? ((GradeItemNotaTerceiros) g).getQuantidade() : ((GradeItemNotaFiscalPropria) g).getQuantidade();
                    case 4:
                        return linha[1];
                }
                return null;
            }

            // Only Boolean.TRUE marks a row; any other value, null included, stores false.
            @Override
            public void setValueAt(Object value, int rowIndex, int columnIndex) {
                ((Object[]) getObject(rowIndex))[1] = Boolean.TRUE.equals(value);
            }
        });
        // Column indexes 0 to 4 match the cases of getValueAt above, with the flag last.
        StandardColumnModel colunas = new StandardColumnModel();
        colunas.addColumn(colunas.criaColuna(0, 10, true, "Nota"));
        colunas.addColumn(colunas.criaColuna(1, 40, true, "Produto"));
        colunas.addColumn(colunas.criaColuna(2, 20, true, "Grade"));
        colunas.addColumn(colunas.criaColuna(3, 10, true, "Quantidade"));
        colunas.addColumn(colunas.criaColuna(4, 5, true, "Selecionar"));
        tblGrades.setColumnModel(colunas);
        // The table is writable so the flag column, the only one isCellEditable allows, can be
        // ticked.
        tblGrades.setReadWrite();
        JScrollPane scroll = new JScrollPane();
        scroll.setViewportView(tblGrades);
        add(scroll, BorderLayout.CENTER);
        ContatoButton btnConfirmar = new ContatoButton();
        btnConfirmar.setText("Confirmar");
        // Collects the flagged grades in table order; with none flagged the result is an empty
        // list, not null, which tells a confirm with no choice apart from a cancel.
        btnConfirmar.addActionListener(e -> {
            selecionados = new ArrayList();
            for (Object o : tblGrades.getObjects()) {
                Object[] linha = (Object[]) o;
                if (Boolean.TRUE.equals(linha[1])) {
                    selecionados.add(linha[0]);
                }
            }
            dialog.dispose();
        });
        ContatoButton btnCancelar = new ContatoButton();
        btnCancelar.setText("Cancelar");
        // Closing here leaves selecionados untouched, so it stays null.
        btnCancelar.addActionListener(e -> dialog.dispose());
        ContatoPanel botoes = new ContatoPanel();
        botoes.setLayout(new FlowLayout(FlowLayout.RIGHT));
        botoes.add(btnConfirmar);
        botoes.add(btnCancelar);
        add(botoes, BorderLayout.SOUTH);
    }

    /**
     * The grades behind the partner's original third-party stock entries.
     */
    public static List findGrades(int tipoMovimento, Short tipoEstoque, Pessoa parceiro, Date data, Produto produto) {
        // Takes only entries with no parent entry, belonging to the partner, whose nature of
        // operation has the given stock type and movement type, dated up to the date, oldest
        // first.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from EstoqueTerceiros e where e.estoqueTerceirosMae is null"
                + " and e.pessoaParceiro = :parceiro and e.naturezaOperacao.tipoEstoque = :tipoEstoque"
                + " and e.naturezaOperacao.tipoMovimento.identificador = :tipoMovimento and e.data <= :data order by e.data");
        q.setParameter("parceiro", parceiro);
        q.setParameter("tipoEstoque", tipoEstoque);
        q.setParameter("tipoMovimento", (long) tipoMovimento);
        // Without a date, entries up to now are taken.
        q.setParameter("data", data != null ? data : new Date());
        List grades = new ArrayList();
        for (Object o : q.list()) {
            EstoqueTerceiros e = (EstoqueTerceiros) o;
            // The third-party note's grade wins when an entry has both; entries with neither are
            // skipped, and a grade reached by several entries is listed once.
            Object grade = e.getGradeItemNotaTerceiros() != null ? e.getGradeItemNotaTerceiros() : e.getGradeItemNotaPropria();
            if (grade == null || grades.contains(grade)) {
                continue;
            }
            Produto p = grade instanceof GradeItemNotaTerceiros ? ((GradeItemNotaTerceiros) grade).getItemNotaTerceiros().getProduto()
                    : ((GradeItemNotaFiscalPropria) grade).getItemNotaFiscalPropria().getProduto();
            // The product filter runs in memory with equals; a null product keeps every grade, so
            // a grade of product P is kept when produto is null or P and dropped for any other
            // product.
            if (produto == null || produto.equals(p)) {
                grades.add(grade);
            }
        }
        return grades;
    }

    public static Object openDialog(int tipoMovimento, Short tipoEstoque, Pessoa parceiro, Date data, Produto produto) {
        ContatoDialog dialog = new ContatoDialog(MainFrame.getInstance(), true);
        // The query runs before the dialog opens; with no grades the table is simply empty.
        EscolherItemTerceirosFrame frame = new EscolherItemTerceirosFrame(findGrades(tipoMovimento, tipoEstoque, parceiro, data, produto), dialog);
        dialog.setContentPane(frame);
        dialog.setTitle("Itens de Terceiros");
        dialog.setSize(800, 400);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        // Read after setVisible returns: the marked grades, an empty list, or null when the dialog
        // closed without Confirmar.
        return frame.selecionados;
    }
}
