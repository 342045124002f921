/*
 * Modal dialog where the user lists packaging types and counts, turned into new empty dispatch
 * boxes. Rows are Object arrays of {packaging, quantity} held in a list backing the table model;
 * the packaging column is edited through a combo of all packagings. showDialog blocks while the
 * dialog is open. If it was confirmed, it creates one box per unit, numbered on from the highest
 * existing box number, with the current user, the current date and the billing options' volume
 * option.
 */
package mentor.gui.frame.vendas.expedicao;

import com.touchcomp.basementor.model.vo.Embalagem;
import com.touchcomp.basementor.model.vo.EmbalagemExpedicao;
import com.touchcomp.basementor.model.vo.ItemEmbalagemExpedicao;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.expedicao.model.InformaEmbTableModel;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionDatabase;

import org.apache.log4j.Logger;

/**
 * The boxes to add to a dispatch: rows of a packaging type and how many boxes of it. Confirming
 * gives one new empty box per unit, numbered after the highest number of the boxes already
 * there; cancelling gives none.
 */
public class InformarEmbalagensFrame extends JDialog {

    private static final Logger logger = Logger.getLogger(InformarEmbalagensFrame.class);
    private final ContatoTable tblEmbalagens = new ContatoTable();
    /**
     * Table rows backing the model; each is an Object array holding the packaging at index 0 and
     * the quantity at index 1.
     */
    private final List<Object[]> linhas = new ArrayList<>();
    /**
     * Set only by the Confirmar button; closing the dialog any other way leaves it false, so no
     * boxes are made.
     */
    private boolean confirmado;

    /**
     * Private, so the dialog is only built and read through showDialog.
     */
    private InformarEmbalagensFrame() {
        super(MainFrame.getInstance(), "Informar Embalagens", true);
        tblEmbalagens.setModel(new InformaEmbTableModel(linhas));
        StandardColumnModel colunas = new StandardColumnModel();
        colunas.addColumn(colunas.criaColuna(0, 30, true, "Embalagem"));
        colunas.addColumn(colunas.criaColuna(1, 10, true, "Quantidade"));
        ContatoComboBox combo = new ContatoComboBox();
        try {
            // The combo lists all packagings ordered by name; if the search fails, an error is
            // logged, a message is shown and the combo stays empty.
            combo.setModel(new DefaultComboBoxModel(DAOFactory.getInstance().getEmbalagemDAO().findAll("nome").toArray()));
        } catch (ExceptionDatabase ex) {
            logger.error(ex.getClass(), ex);
            JOptionPane.showMessageDialog(MainFrame.getInstance(), "Erro ao pesquisar as embalagens.");
        }
        colunas.getColumn(0).setCellEditor(new DefaultCellEditor(combo));
        tblEmbalagens.setColumnModel(colunas);
        tblEmbalagens.setReadWrite();

        ContatoButton btnAdicionar = new ContatoButton("Adicionar");
        // A new row starts with the default packaging from the billing options and a quantity of
        // 1.
        btnAdicionar.addActionListener(e -> tblEmbalagens.addRow(new Object[]{StaticObjects.getOpcoesFaturamento().getEmbalagem(), 1}));
        ContatoButton btnRemover = new ContatoButton("Remover");
        btnRemover.addActionListener(e -> tblEmbalagens.deleteSelectedRowsFromStandardTableModel());
        ContatoButton btnConfirmar = new ContatoButton("Confirmar");
        btnConfirmar.addActionListener(e -> {
            // A cell still being edited is committed first, so its value is counted; if the editor
            // rejects the value, the dialog stays open.
            if (tblEmbalagens.isEditing() && !tblEmbalagens.getCellEditor().stopCellEditing()) {
                return;
            }
            confirmado = true;
            dispose();
        });
        ContatoButton btnCancelar = new ContatoButton("Cancelar");
        btnCancelar.addActionListener(e -> dispose());
        ContatoPanel botoes = new ContatoPanel();
        botoes.add(btnAdicionar);
        botoes.add(btnRemover);
        botoes.add(btnConfirmar);
        botoes.add(btnCancelar);
        getContentPane().add(new JScrollPane(tblEmbalagens), BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);
        setSize(500, 350);
        setLocationRelativeTo(null);
    }

    /**
     * The new boxes (EmbalagemExpedicao), never null. A row without a packaging type or with no
     * quantity gives no box.
     */
    public static List<EmbalagemExpedicao> showDialog(List<EmbalagemExpedicao> existentes) {
        InformarEmbalagensFrame d = new InformarEmbalagensFrame();
        // The dialog is modal, so this call returns only after it is disposed.
        d.setVisible(true);
        List<EmbalagemExpedicao> novas = new ArrayList<>();
        if (!d.confirmado) {
            return novas;
        }
        // The next number comes after the highest existing one, ignoring boxes without a number.
        // For example, existing numbers 1, 3 and null give nr = 3, and a row of two boxes is
        // numbered 4 and 5.
        int nr = 0;
        for (EmbalagemExpedicao e : existentes) {
            if (e.getNrEmbalagem() != null && e.getNrEmbalagem() > nr) {
                nr = e.getNrEmbalagem();
            }
        }
        for (Object o : d.tblEmbalagens.getObjects()) {
            Object[] linha = (Object[]) o;
            // A row whose first cell is not an Embalagem, or whose quantity is empty, is skipped.
            if (!(linha[0] instanceof Embalagem) || linha[1] == null) {
                continue;
            }
            // The quantity is cut to an int, so 2.7 gives two boxes, and zero or a negative value
            // gives none.
            for (int i = 0; i < ((Number) linha[1]).intValue(); i++) {
                EmbalagemExpedicao e = new EmbalagemExpedicao();
                e.setUsuario(StaticObjects.getUsuario());
                e.setDataConferencia(new Date());
                e.setNrEmbalagem(++nr);
                e.setOpcaoCaixa(StaticObjects.getOpcoesFaturamento().getOpcaoVolume());
                e.setEmbalagem((Embalagem) linha[0]);
                // Each box starts with an empty item list to be filled later.
                e.setItemEmbalagemExpedicao(new ArrayList<ItemEmbalagemExpedicao>());
                novas.add(e);
            }
        }
        return novas;
    }
}
