/*
 * A modal dialog that shows person kinds in a single-selection list. A double click or Enter
 * stores the selected kind in result and disposes the dialog. The caller reads getResult once
 * setVisible returns. If nothing is selected, escolher leaves result null and keeps the dialog
 * open. The default list pairs short codes 0 to 9 with a CoreBaseDAO for each entity class and a
 * label, and a caller may pass its own list instead.
 */
package mentor.gui.frame.financeiro.titulo;

import com.touchcomp.basementor.model.vo.AgenciaValores;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.OutroCredor;
import com.touchcomp.basementor.model.vo.OutroDevedor;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.Transportador;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.utilities.impl.pessoa.UtilityPessoa;

/**
 * Modal choice of the kind of person (client, supplier, employee...) whose records are searched;
 * a double click or Enter picks it, closing leaves no result.
 */
public class TipoPessoaFrame extends JDialog {

    private final JList<UtilityPessoa.TipoPessoa> lstTipos;

    /**
     * Stays null until a choice is made. Closing the window does not go through escolher, so a
     * closed dialog reports null.
     */
    private UtilityPessoa.TipoPessoa result;

    /**
     * Every kind of person, by the codes of the titles' persons.
     */
    public TipoPessoaFrame(Frame parent, boolean modal) {
        // Builds a fresh default list, with new DAO instances, each time this constructor runs.
        this(parent, modal, getTiposPessoa());
    }

    public TipoPessoaFrame(Frame parent, boolean modal, List tiposPessoas) {
        super(parent, modal);
        setTitle("Tipo de Pessoa");
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // The raw list is copied into a TipoPessoa array, so any element of another type fails
        // here with ArrayStoreException.
        lstTipos = new JList<>(((List<UtilityPessoa.TipoPessoa>) tiposPessoas).toArray(new UtilityPessoa.TipoPessoa[0]));
        lstTipos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        lstTipos.setVisibleRowCount(10);
        lstTipos.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent e) {
                // A single click only moves the selection. Only a second click counts as a choice.
                if (e.getClickCount() > 1) {
                    escolher();
                }
            }
        });
        lstTipos.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent e) {
                if (e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
                    escolher();
                }
            }
        });
        getContentPane().add(new JScrollPane(lstTipos));
        setSize(300, 260);
    }

    private void escolher() {
        // getSelectedValue returns null when no row is selected. In that case the dialog stays
        // open and result is null again.
        result = lstTipos.getSelectedValue();
        if (result != null) {
            dispose();
        }
    }

    public UtilityPessoa.TipoPessoa getResult() {
        return result;
    }

    /**
     * The codes run 0 to 9 in list order, so each kind's position equals its code. The label is
     * what the list displays.
     */
    private static List getTiposPessoa() {
        List tipos = new ArrayList();
        tipos.add(new UtilityPessoa.TipoPessoa((short) 0, new CoreBaseDAO(Empresa.class), "Empresa"));
        tipos.add(new UtilityPessoa.TipoPessoa((short) 1, new CoreBaseDAO(Cliente.class), "Cliente"));
        tipos.add(new UtilityPessoa.TipoPessoa((short) 2, new CoreBaseDAO(Representante.class), "Representante"));
        tipos.add(new UtilityPessoa.TipoPessoa((short) 3, new CoreBaseDAO(AgenciaValores.class), "Agência de Valores"));
        tipos.add(new UtilityPessoa.TipoPessoa((short) 4, new CoreBaseDAO(Fornecedor.class), "Fornecedor"));
        tipos.add(new UtilityPessoa.TipoPessoa((short) 5, new CoreBaseDAO(OutroDevedor.class), "Outro Devedor"));
        tipos.add(new UtilityPessoa.TipoPessoa((short) 6, new CoreBaseDAO(OutroCredor.class), "Outro Credor"));
        tipos.add(new UtilityPessoa.TipoPessoa((short) 7, new CoreBaseDAO(Transportador.class), "Transportador"));
        tipos.add(new UtilityPessoa.TipoPessoa((short) 8, new CoreBaseDAO(Pessoa.class), "Pessoa"));
        tipos.add(new UtilityPessoa.TipoPessoa((short) 9, new CoreBaseDAO(Colaborador.class), "Colaborador"));
        return tipos;
    }
}
