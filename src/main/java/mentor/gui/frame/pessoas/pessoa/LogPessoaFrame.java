/*
 * Shows a modal, read-only table of one person's change logs, newest first, giving the date, a
 * readable field name and the previous content. The private constructor runs the query and fills
 * the table, so showDialog is the only way to create and open the dialog. campo turns each stored
 * field code into a label.
 */
package mentor.gui.frame.pessoas.pessoa;

import com.touchcomp.basementor.model.vo.LogPessoa;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.util.List;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

/**
 * The changes logged on a person (LogPessoa): when, which field (the codes PessoaService logs)
 * and the value it had before.
 */
public class LogPessoaFrame extends JDialog {

    private LogPessoaFrame(Pessoa pessoa) {
        // The dialog is modal over the main frame. A null person still opens it, with an empty
        // name in the title and an empty table.
        super(MainFrame.getInstance(), "Logs da Pessoa " + (pessoa != null ? pessoa.getNome() : ""), true);
        DefaultTableModel model = new DefaultTableModel(new Object[]{"Data", "Campo", "Conteúdo Anterior"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        // A person without an identifier has not been saved and cannot have logs, so the query is
        // skipped and the table stays empty.
        if (pessoa != null && pessoa.getIdentificador() != null) {
            // Sorts by change date, newest first, and breaks ties by field code in ascending
            // order.
            List<LogPessoa> logs = CoreBdUtil.getInstance().getSession()
                    .createQuery("from LogPessoa l where l.pessoa = :pessoa order by l.dataAlteracao desc, l.codCampo")
                    .setParameter("pessoa", pessoa).list();
            for (LogPessoa l : logs) {
                model.addRow(new Object[]{DateUtil.dateToStr(l.getDataAlteracao(), "dd/MM/yyyy"), campo(l.getCodCampo()), l.getConteudoAnterior()});
            }
        }
        getContentPane().add(new JScrollPane(new JTable(model)));
        setSize(600, 350);
        setLocationRelativeTo(null);
    }

    /**
     * The field a log code stands for, as PessoaService.salvarPessoa writes them.
     */
    static String campo(Integer cod) {
        // A null code shows as an empty cell, and codes not listed below fall through to their
        // number, so 7 is shown as "7".
        if (cod == null) {
            return "";
        }
        switch (cod) {
            case 3:
                return "Nome";
            case 4:
                return "País";
            case 5:
                return "CNPJ";
            case 6:
                return "CPF";
            case 8:
                return "Cidade";
            case 9:
                return "Suframa";
            case 10:
                return "Logradouro";
            case 11:
                return "Número";
            case 12:
                return "Complemento";
            case 13:
                return "Bairro";
            default:
                return String.valueOf(cod);
        }
    }

    public static void showDialog(Pessoa pessoa) {
        new LogPessoaFrame(pessoa).setVisible(true);
    }
}
