/*
 * Lists, in a read-only table, every grade that EscolherItemTerceirosFrame.findGrades returns for
 * a partner, date, movement type and stock type. Each grade comes with its product and a
 * third-party balance computed for it. The grades can come from third-party notes or own notes.
 * Each row is stored as an Object array {product, grade colour, balance}, which the anonymous
 * table model spreads over five columns. Lookup failures and an empty result are both raised as
 * FrameDependenceException before any dialog is built.
 */
package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoMovimento;
import contato.swing.ContatoDialog;
import contato.swing.ContatoTable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.swing.JScrollPane;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.fiscal.notafiscal.EscolherItemTerceirosFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.model.DepurarEstoqueTerceirosColumnModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.utilities.saldoestoqueterceiros.SaldoEstoqueTerceirosUtilities;

/**
 * Shows the open third-party stock of a partner at a date, grade by grade: the grades of the
 * notes behind the partner's third-party stock of the movement and stock type, each with its
 * balance.
 */
public class DepurarEstoqueTerceirosFrame {

    public static void openDialog(Pessoa parceiro, Date data, TipoMovimento tipoMovimento, Short tipoEstoque) throws FrameDependenceException {
        List linhas = new ArrayList();
        try {
            // tipoMovimento and its identificador must not be null, since the identifier is
            // unboxed with intValue for both queries.
            for (Object g : EscolherItemTerceirosFrame.findGrades(tipoMovimento.getIdentificador().intValue(), tipoEstoque, parceiro, data, null)) {
                // Any grade that is not a GradeItemNotaTerceiros is cast to
                // GradeItemNotaFiscalPropria. Another type would throw here, and the catch below
                // rewraps the error.
                GradeCor gradeCor = g instanceof GradeItemNotaTerceiros ? ((GradeItemNotaTerceiros) g).getGradeCor() : ((GradeItemNotaFiscalPropria) g).getGradeCor();
                Produto produto = g instanceof GradeItemNotaTerceiros ? ((GradeItemNotaTerceiros) g).getItemNotaTerceiros().getProduto()
                        : ((GradeItemNotaFiscalPropria) g).getItemNotaFiscalPropria().getProduto();
                // One balance query runs per grade, with the grade object passed along with its
                // colour, so the work grows with the number of grades found.
                Double saldo = SaldoEstoqueTerceirosUtilities.findSaldoEstoqueTerceirosGradeCor(gradeCor, tipoEstoque, tipoMovimento.getIdentificador().intValue(), parceiro, g, data);
                linhas.add(new Object[]{produto, gradeCor, saldo});
            }
        } catch (Exception ex) {
            // Any failure in the loop, including a failed cast, becomes a FrameDependenceException
            // with the cause kept and its message appended.
            throw new FrameDependenceException("Erro ao calcular o estoque de terceiros do parceiro.\n" + ex.getMessage(), ex);
        }
        // An empty result is reported as an exception, not as an empty dialog, so callers must
        // catch FrameDependenceException to show it.
        if (linhas.isEmpty()) {
            throw new FrameDependenceException("O parceiro não possui estoque de terceiros até a data informada.");
        }
        ContatoTable tabela = new ContatoTable();
        tabela.setModel(new StandardTableModel(linhas) {
            @Override
            public int getColumnCount() {
                return 5;
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }

            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                // Columns 0 to 2 read the product's identificador, codigoAuxiliar and nome. Column
                // 3 returns the GradeCor object itself and column 4 the balance as returned, which
                // may be null.
                Object[] l = (Object[]) getObject(rowIndex);
                Produto p = (Produto) l[0];
                switch (columnIndex) {
                    case 0:
                        return p.getIdentificador();
                    case 1:
                        return p.getCodigoAuxiliar();
                    case 2:
                        return p.getNome();
                    case 3:
                        return l[1];
                    case 4:
                        return l[2];
                }
                return null;
            }
        });
        tabela.setColumnModel(new DepurarEstoqueTerceirosColumnModel());
        tabela.setReadOnly();
        ContatoDialog dialog = new ContatoDialog(MainFrame.getInstance(), true);
        JScrollPane scroll = new JScrollPane();
        scroll.setViewportView(tabela);
        dialog.setContentPane(scroll);
        dialog.setTitle("Estoque de Terceiros");
        // Fixed size of 800 by 400. setLocationRelativeTo(null) centres the dialog on the screen.
        dialog.setSize(800, 400);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }
}
